package com.ralroBex.common.core.utils

/**
 * gets file extension including . dot symbol eg. .png
 */
fun getExtension(uri: String?): String {
    if (uri == null) {
        return ""
    }

    var extension = ""

    // Takes the text from the last dot of the file name: "a.tar.gz" gives ".gz". Without a dot
    // after the last "/" ("dir.d/file") the result is "".
    val idx = uri.lastIndexOf(".")
    if (idx > uri.lastIndexOf("/")) {
        extension = uri.substring(idx)
    }

    return extension
}
