/*
 * Holds one compile-time string, a feedback form address, in a singleton object.
 */
package com.ralroBex.dealder.constants

object Constants {
    const val GOOGLE_FORM_LINK = "https://forms.gle/EXAMPLE_FORM_ID"
}
