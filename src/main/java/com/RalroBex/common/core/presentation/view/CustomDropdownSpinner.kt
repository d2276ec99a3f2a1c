/*
 * Text view that acts as a dropdown. Each click inflates a new list popup, fills it from the items
 * given through setItems and shows it under the view. Picking a row writes that string into the
 * view's text, reports it to onOptionSelected and dismisses the popup.
 */
package com.ralroBex.common.core.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.PopupWindow

import androidx.appcompat.widget.AppCompatTextView

import com.ralroBex.common.R

class CustomDropdownSpinner(context: Context, attrs: AttributeSet?) :
    AppCompatTextView(context, attrs) {
    private var popupWindow: PopupWindow? = null
    private var items: List<String>? = null

    var onOptionSelected: ((String) -> Unit)? = null

    init {
        setOnClickListener {
            showDropdown()
        }
    }

    fun setItems(items: List<String>) {
        this.items = items
    }

    private fun showDropdown() {
        val inflater = LayoutInflater.from(context)
        val dropdownView = inflater.inflate(R.layout.custom_spinner_dropdown, null)
        val listView = dropdownView.findViewById<ListView>(R.id.custom_spinner_list)!!

        // If setItems was never called, the list is empty and the popup opens with no rows.
        val adapter = ArrayAdapter(context, R.layout.item_listview, items ?: emptyList<String>())
        listView.adapter = adapter


        // The popup is as wide as this view; focusable true lets an outside touch or the back key
        // dismiss it.
        popupWindow = PopupWindow(
            dropdownView, width,
            ViewGroup.LayoutParams.WRAP_CONTENT, true
        )
        popupWindow?.isOutsideTouchable = true
        popupWindow?.showAsDropDown(this, 0, dpToPx(16))
        listView.setOnItemClickListener { _, _, position, _ ->
            text = items?.get(position)
            onOptionSelected?.invoke(items?.get(position) ?: "")
            popupWindow?.dismiss()
        }
    }

    /**
     * Converts dp to whole pixels by truncating, e.g. 16 dp at density 2.75 gives 44 px.
     */
    private fun dpToPx(dp: Int): Int {
        val density = resources.displayMetrics.density
        return (dp * density).toInt()
    }
}
