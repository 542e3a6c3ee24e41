/*
 * Describes one file part for a multipart upload, and toString prints it under an Apptics-prefixed
 * name.
 */
package com.zoho.apptics.core.network

import java.io.File

data class MultiPartFormData(val name: String, val fileName: String, val contentType: String, val file: File) {
    override fun toString(): String {
        return "AppticsMultiPartFormData(name=$name, fileName=$fileName, contentType=$contentType, file=$file)"
    }
}
