/*
 * Downloads a song's archive and unpacks it into local jam storage. It asks the backend for
 * download metadata at SD or HD kit quality, depending on the user's HD permission. It then
 * streams the archive into a temporary cache file and opens it as a password-protected 7z. Each
 * entry is handed to JamLoader.writeFile, and the temporary file is deleted whether or not
 * extraction succeeds. IO failures caused by interruption become InterruptedException. Any other
 * IOException is logged with the backend error and user details, then rethrown as a
 * ResponseException.
 */
package com.syvitro.jamzone.service.jam

import android.content.Context
import android.net.Uri
import com.syvitro.jamzone.model.SongDownloadResponse
import com.syvitro.jamzone.service.network.ResponseException
import com.syvitro.jamzone.service.user.UserManager
import com.syvitro.jamzone.utils.StringUtils
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InterruptedIOException
import java.nio.channels.ClosedByInterruptException
import org.apache.commons.compress.archivers.sevenz.SevenZFile
import org.apache.commons.io.IOUtils
import timber.log.Timber

class JamDownloader(
    private val context: Context,
    private val jamDownloadService: JamDownloadHttpService,
    private val jamLoader: JamLoader,
    private val userManager: UserManager
) {
    /**
     * Key for the HMAC that derives each archive's password from the song id in extractJava7.
     */
    private val zipPrivateKey = "ZIP_PRIVATE_KEY_PLACEHOLDER"

    suspend fun getDownloadResponse(id: Long): SongDownloadResponse {
        // The same allowKitHD flag is reported again as the second value of downloadJam's result.
        val kitQuality = if (userManager.allowKitHD) KitQuality.KIT_HD else KitQuality.KIT_SD

        return jamDownloadService.getMeta(id, kitQuality.value)
    }

    /**
     * Returns the metadata md5 paired with the user's HD permission as read after extraction
     * finishes.
     */
    suspend fun downloadJam(id: Long): Pair<String, Boolean> {
        return try {
            val response = getDownloadResponse(id)

            Timber.d("start downloading jam ${response.id}")
            val responseDownload = jamDownloadService.download(response.url)

            Timber.d("saving archive file ${response.id}")
            // The URL's last path segment becomes the temp-file suffix, so ".../song.7z" gives a
            // name like "tmp_123song.7z". A null segment falls back to the default ".tmp".
            val postfix = Uri.parse(response.url).lastPathSegment
            val temporaryFile = File.createTempFile("tmp_", postfix, context.cacheDir)
            try {
                // With a null body nothing is copied, and extraction runs on the empty temporary
                // file.
                val inputStream = responseDownload.body()?.byteStream()
                inputStream?.use { input ->
                    FileOutputStream(temporaryFile).use { output ->
                        IOUtils.copy(input, output)
                    }
                }
                Timber.d("extracting  ${response.id}")
                extractJava7(response.id, response.isPreview, temporaryFile)
            } finally {
                Timber.d("remove archive ${response.id}")
                // Runs after both success and failure, so archives never accumulate in the cache
                // directory.
                temporaryFile.delete()
            }
            Timber.d("jam ${response.id} downloaded")
            Pair(response.md5, userManager.allowKitHD)
        } catch (e: InterruptedIOException) {
            throw InterruptedException()
        } catch (e: ClosedByInterruptException) {
            throw InterruptedException()
        } catch (e: IOException) {
            // Only a ResponseException carries a parsed backend error body; every other
            // IOException falls back to the exception class and message.
            val responseExceptionCause = e as? ResponseException

            val errorSummary = responseExceptionCause?.errorResponse?.let { body ->
                "http=${body.code} error=${body.error} message=${body.message ?: body.messages}"
            } ?: "no backend response (${e.javaClass.simpleName}: ${e.message})"

            val userSummary = "sub=${userManager.subscriptionLevel} allowKitHD=${userManager.allowKitHD} " +
                    "userId=${userManager.userId}"

            Timber.e(e, "Error while downloading jam $id — $errorSummary | $userSummary")

            throw ResponseException("error while downloading jam", e)
        }
    }

    /**
     * Clears any earlier copy of this jam first, so files from a previous download never mix with
     * the new entries.
     */
    private fun extractJava7(id: Long, preview: Boolean, temporaryFile: File) {
        Timber.i("File downloaded to ${temporaryFile.absolutePath}, extract it v7")
        jamLoader.deleteJam(id, preview)

        // The archive password is the HMAC of the song id, encoded as UTF-16LE
        val hmac = StringUtils.hmac(zipPrivateKey, id.toString())
        val password = hmac.toByteArray(charset("UTF-16LE"))

        // Each read() on sevenZFile returns bytes of the current entry only and -1 at its end.
        // Each file is therefore buffered whole in memory, in 2,048,000-byte chunks, before it is
        // encrypted and written.
        SevenZFile(temporaryFile, password).use { sevenZFile ->
            run {
                var entry = sevenZFile.nextEntry
                while (entry != null) {
                    if (entry.isDirectory) {
                        Timber.i("Found directory entry ${entry.name}")
                    } else {
                        // Rejects names that could escape the jam directory, because the name is
                        // joined directly onto it by writeFile.
                        if (!isRelativeEntryName(entry.name)) {
                            throw IOException("Invalid archive entry name ${entry.name}")
                        }
                        Timber.d("Extracting ${entry.name}")
                        ByteArrayOutputStream().use { out ->
                            val content = ByteArray(1024 * 2000)
                            var bytesRead = sevenZFile.read(content)
                            while (bytesRead != -1) {
                                out.write(content, 0, bytesRead)
                                bytesRead = sevenZFile.read(content)
                            }
                            jamLoader.writeFile(id, preview, entry.getName(), out.toByteArray())
                        }
                    }
                    entry = sevenZFile.nextEntry
                }
            }
        }
    }

    /**
     * Backslashes are converted first, so "..\\x" is caught too. For example, "/etc/x" and
     * "a/../b" are rejected, while "a/..b" passes because its segment is "..b", not "..".
     */
    private fun isRelativeEntryName(name: String): Boolean {
        val normalized = name.replace('\\', '/')
        if (normalized.startsWith("/")) {
            return false
        }
        return normalized.split('/').none { it == ".." }
    }
}
