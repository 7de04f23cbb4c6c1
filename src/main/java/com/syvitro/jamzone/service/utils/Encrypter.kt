/*
 * Contract for storing content under a key chosen by id and reading it back. The content comes
 * back either as a Reader, which may be null, or as a plain file that can be opened directly.
 */
package com.syvitro.jamzone.service.utils

import java.io.File
import java.io.IOException
import java.io.Reader
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.NoSuchPaddingException

interface Encrypter {
    @Throws(
        IOException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        NoSuchPaddingException::class
    )
    fun encrypt(id: String, content: ByteArray, file: File)
    fun decrypt(id: String, file: File): Reader?
    fun decryptFile(id: String, file: File): File
}
