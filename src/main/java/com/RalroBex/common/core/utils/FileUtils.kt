package com.ralroBex.common.core.utils

/**
 * gets file extension including . dot symbol eg. .png
 */
fun getExtension(uri: String?): String {
    if (uri == null) {
        return ""
    }

    var extension = ""

    // Takes the text from the last dot: "a.tar.gz" gives ".gz". Without a dot the result is "".
    val idx = uri.lastIndexOf(".")
    if (idx >= 0) {
        extension = uri.substring(idx)
    }

    return extension
}
