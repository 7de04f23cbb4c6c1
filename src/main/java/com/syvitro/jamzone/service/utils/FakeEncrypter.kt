/*
 * Implements Encrypter without encryption and ignores id. Content goes straight into the given
 * file, not a .enc sibling. decrypt throws if that file is missing rather than returning null, and
 * decryptFile returns the same file.
 */
package com.syvitro.jamzone.service.utils

import java.io.File
import java.io.FileReader
import java.io.IOException
import java.io.PrintStream
import java.io.Reader
import org.apache.commons.io.IOUtils

class FakeEncrypter : Encrypter {
    @Throws(IOException::class)
    override fun encrypt(id: String, content: ByteArray, file: File) {
        val fos = PrintStream(file)
        fos.use { IOUtils.write(content, fos) }
    }

    override fun decrypt(id: String, file: File): Reader? {
        return FileReader(file)
    }

    override fun decryptFile(id: String, file: File): File {
        return file
    }
}
