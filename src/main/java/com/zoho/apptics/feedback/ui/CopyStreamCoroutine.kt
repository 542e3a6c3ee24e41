/*
 * Copies an input stream into a file in buf-sized chunks, stopping when read signals end of
 * stream, then closes the input and the file output even if one close fails.
 */
package com.zoho.apptics.feedback.ui

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

internal suspend fun copyStreamCoroutine(imageFile: File, inputStream: InputStream, buf: ByteArray) {
    val fos = FileOutputStream(imageFile)
    try {
        var len: Int = inputStream.read(buf)
        while (len > 0) {
            fos.write(buf, 0, len)
            len = inputStream.read(buf)
        }
    } finally {
        try {
            inputStream.close()
        } finally {
            fos.close()
        }
    }
}
