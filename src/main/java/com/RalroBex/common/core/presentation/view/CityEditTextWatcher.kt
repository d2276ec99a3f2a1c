/*
 * Text watcher that passes the edited text to block after each change, but only while userTyping
 * is true.
 */
package com.ralroBex.common.core.presentation.view

import android.text.Editable
import android.text.TextWatcher

class CityEditTextWatcher(val block: (CharSequence?) -> Any) : TextWatcher {

    /**
     * While this is false, every edit skips block, including programmatic setText calls.
     */
    var userTyping: Boolean = true

    override fun afterTextChanged(s: Editable?) {
        if (userTyping) {
            block(s)
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

}
