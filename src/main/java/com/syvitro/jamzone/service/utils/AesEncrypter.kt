/*
 * Encrypts content with AES under a key built from the caller's id and this device's Android ID,
 * and reads it back. Reading back therefore needs the same id on the same device. Ciphertext
 * always lives in the sibling file named by toEncrypted. decrypt streams it back as text, while
 * decryptFile writes a plaintext copy into cacheDirectory.
 */
package com.syvitro.jamzone.service.utils

import android.content.Context
import android.provider.Settings
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.Reader
import java.nio.charset.Charset
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.util.Arrays
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.CipherOutputStream
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.SecretKeySpec
import kotlin.math.min
import org.apache.commons.io.IOUtils

class AesEncrypter(context: Context, val cacheDirectory: File) : Encrypter {

    /**
     * Read once at construction and part of every key. If the lookup returns null, the string
     * template inserts the text null.
     */
    private val deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

    // Key is "<id>-<deviceId>" in UTF-8, zero-padded or truncated to 32 bytes
    private fun getKey(id: String): ByteArray {
        val secretKey = ByteArray(32)
        Arrays.fill(secretKey, 0.toByte())
        val key = "$id-$deviceId".toByteArray(Charset.forName("UTF-8"))
        // Example: id 42 and a 16-character ASCII device id give 19 bytes, followed by 13 zero
        // bytes. Any longer input keeps only its first 32 bytes.
        System.arraycopy(key, 0, secretKey, 0, min(key.size, 32))
        return secretKey
    }

    @Throws(InvalidKeyException::class, NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    private fun getCipher(id: String, mode: Int): Cipher {
        val secretKeySpec = SecretKeySpec(getKey(id), CIPHER)
        val instance = Cipher.getInstance(CIPHER)
        instance.init(mode, secretKeySpec)
        return instance
    }

    @Throws(
        IOException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        NoSuchPaddingException::class
    )
    override fun encrypt(id: String, content: ByteArray, file: File) {
        // Writes to the .enc sibling, never to file itself. use closes the cipher stream, which
        // also writes the final block.
        val cipherOutputStream =
            CipherOutputStream(FileOutputStream(file.toEncrypted()), getCipher(id, Cipher.ENCRYPT_MODE))
        cipherOutputStream.use {
            IOUtils.write(content, it)
        }
    }

    override fun decrypt(id: String, file: File): Reader? {
        val encryptedFile = file.toEncrypted()
        if (!encryptedFile.exists()) {
            return null
        }
        // Returns null only when no .enc file exists. Otherwise the caller owns the reader, must
        // close it, and gets text decoded with the platform default charset.
        return InputStreamReader(CipherInputStream(FileInputStream(encryptedFile), getCipher(id, Cipher.DECRYPT_MODE)))
    }

    override fun decryptFile(id: String, file: File): File {
        cacheDirectory.mkdirs()
        val encryptedFile = file.toEncrypted()
        // The copy keeps the plain file name, so decrypting the same file again overwrites the
        // earlier copy.
        val targetFile = File(cacheDirectory, file.name)
        try {
            CipherInputStream(FileInputStream(encryptedFile), getCipher(id, Cipher.DECRYPT_MODE)).use { cipherInputStream ->
                FileOutputStream(targetFile).use { fileOutputStream ->
                    IOUtils.copy(cipherInputStream, fileOutputStream)
                }
            }
        } catch (e: IOException) {
            // Removes the partial plaintext copy, including when the .enc file is missing, so a
            // failed copy leaves no truncated file in the cache.
            targetFile.delete()
            throw e
        }
        return targetFile
    }

    companion object {
        private const val CIPHER = "AES"
    }
}
