/*
 * Stores jams as encrypted files in one directory per song id and loads them back into Jam
 * objects. Full jams live under filesDir/jams and previews under cacheDir/preview. Writes and
 * reads go through an AesEncrypter keyed by the id string. A load decrypts the song, tracks,
 * structure, tiles and waveform concurrently on a supervisor IO scope. If a load fails with a bad
 * padding anywhere in the cause chain, the local copy is deleted and JamCorruptedException is
 * thrown. Construction creates the directories and re-encrypts the bundled demo assets under id 0.
 */
package com.syvitro.jamzone.service.jam

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.syvitro.jamzone.model.Jam
import com.syvitro.jamzone.model.Song
import com.syvitro.jamzone.model.StructureItem
import com.syvitro.jamzone.model.Tile
import com.syvitro.jamzone.model.Track
import com.syvitro.jamzone.service.utils.AesEncrypter
import com.syvitro.jamzone.service.utils.Encrypter
import java.io.File
import java.io.IOException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.util.SortedSet
import javax.crypto.NoSuchPaddingException
import kotlin.collections.sortedSetOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import org.apache.commons.io.IOUtils
import timber.log.Timber
import javax.crypto.BadPaddingException

/**
 * Walks the cause chain recursively and returns true as soon as any link is a BadPaddingException.
 */
private fun Throwable.isCausedByBadPadding(): Boolean {
    return when {
        this is BadPaddingException -> true

        this.cause == null -> false

        this.cause != null -> this.cause!!.isCausedByBadPadding()

        else -> false
    }
}

class JamLoader(
    val context: Context,
    val gson: Gson,
    val downloadedJamDao: DownloadedJamDao
) {
    /**
     * Passed to the encrypter, and wiped at the start of every load and by both cleanup methods.
     */
    private val playingCacheDir = File(context.cacheDir, "playing")
    private val jamsDir = File(context.filesDir.toString() + "/jams")
    private val previewsDir = File(context.cacheDir.toString() + "/preview")
    private val encrypter: Encrypter = AesEncrypter(context, playingCacheDir)
    // A failed read (e.g. a corrupted jam) must not cancel the scope, or every later load fails too.
    private val IOScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Id of the bundled demo jam; its directory name "0" is also the one that clean() keeps.
     */
    private var DEMO = 0L
    /**
     * Properties initialise in declaration order, so encrypter and DEMO already exist when this
     * block calls writeFile. Moving the block above them would break demo copying.
     */
    init {
        jamsDir.mkdirs()
        previewsDir.mkdirs()
        copyDemoAsset()
    }

    private fun copyDemoAsset() {
        // Lists the asset folder named "0". Every file in it is re-encrypted into jams/0 on each
        // construction, overwriting the earlier copy.
        context.assets.list(DEMO.toString())?.forEach { fileName ->
            val content = context.assets.open("$DEMO/$fileName").use { IOUtils.toByteArray(it) }
            writeFile(DEMO, false, fileName, content)
        }
    }

    /**
     * For example, id 42 with preview=true maps to cacheDir/preview/42, and with preview=false to
     * filesDir/jams/42.
     */
    private fun getLocation(id: Long, preview: Boolean): File {
        return if (preview) {
            File(previewsDir, id.toString())
        } else {
            File(jamsDir, id.toString())
        }
    }

    @Throws(
        IOException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        NoSuchPaddingException::class
    )
    /**
     * The parameter named dir is the song id. It selects the directory and is also the encryption
     * id, which must match the id later used to decrypt.
     */
    fun writeFile(dir: Long, preview: Boolean, filename: String, content: ByteArray) {
        val location = getLocation(dir, preview)
        location.mkdirs()
        val file = File(location, filename)
        encrypter.encrypt(dir.toString(), content, file)
    }

    /**
     * Checks only that the jam directory exists, not that its files are complete.
     */
    fun exist(id : Long, preview : Boolean) : Boolean {
        val location = getLocation(id, preview)
        return location.exists()
    }

    /**
     * Preview and playing caches are removed wholesale. A full jam directory survives only if the
     * DAO record for its id, non-preview, is AVAILABLE. A missing record gives a null status, so
     * that directory is deleted as well.
     */
    fun clean() {
        if (playingCacheDir.exists()) {
            playingCacheDir.deleteRecursively()
        }
        if (previewsDir.exists()) {
            previewsDir.deleteRecursively()
        }
        if (jamsDir.exists()) {
            jamsDir.listFiles().filter { it.name != DEMO.toString() }.forEach { file ->
                try {
                    // A non-numeric directory name throws NumberFormatException. The catch logs it
                    // and keeps the directory, and the loop carries on with the remaining entries.
                    val jamId = file.name.toLong()
                    val downloadedJam = downloadedJamDao.get(jamId, false)
                    if(downloadedJam?.status != LoadingStatus.AVAILABLE) {
                        Timber.i("delete ${file.absolutePath}")
                        file.deleteRecursively()
                    }
                } catch (e: Exception) {
                    Timber.w(e)
                }
            }
        }
    }

    /**
     * Also removes the demo jam; only constructing a new JamLoader copies it back.
     */
    fun deleteAllJams() {
        if (playingCacheDir.exists()) {
            playingCacheDir.deleteRecursively()
        }
        if (previewsDir.exists()) {
            previewsDir.deleteRecursively()
        }
        if (jamsDir.exists()) {
            jamsDir.deleteRecursively()
        }
    }

    fun deleteJam(id : Long, preview : Boolean) : Boolean {
        val jamDir = getLocation(id, preview)
        return jamDir.deleteRecursively()
    }

    suspend fun loadDemoJam(): Jam {
        return loadJamFromFile(DEMO, false)
    }

    /**
     * The five reads run in IOScope, not the caller's job, so cancelling the caller does not
     * cancel them. Awaiting in sequence rethrows the first failure met in that order. Only
     * IOExceptions are checked for corruption; anything else propagates unchanged.
     */
    suspend fun loadJamFromFile(id: Long, preview: Boolean): Jam {
        // clean encrypted cache directory
        if (playingCacheDir.exists()) {
            playingCacheDir.deleteRecursively()
        }
        val file = getLocation(id, preview)
        try {
            val songDeferred = IOScope.async { getSong(id, file, preview) }
            val tracksDeferred = IOScope.async { getTracks(id.toString(), file) }
            val structureDeferred = IOScope.async { getStructure(id.toString(), file) }
            val tilesDeferred = IOScope.async { getTiles(id.toString(), file) }
            val waveformDeferred = IOScope.async { loadWaveform(id.toString(), file) }
            return Jam(
                songDeferred.await(),
                tracksDeferred.await(),
                structureDeferred.await(),
                tilesDeferred.await(),
                waveformDeferred.await()
            )
        } catch (e: IOException) {
            // A bad padding means the encrypted files are corrupted: drop the local copy
            if (e.isCausedByBadPadding()) {
                Timber.w(e, "Jam $id has corrupted encrypted files — clearing local cache")
                file.deleteRecursively()
                throw JamCorruptedException(id, e)
            }
            throw e
        }
    }

    /**
     * The id and the preview flag passed in override whatever the decrypted JSON held for those
     * fields.
     */
    private fun getSong(id: Long, dir: File, isDemo: Boolean): Song {
        return encrypter.decrypt(id.toString(), File(dir, "song.json")).use {
            val jsonString = IOUtils.toString(it)
            Timber.d(jsonString)
            gson.fromJson(jsonString, Song::class.java).apply {
                this.id = id
                this.preview = isDemo
            }
        }
    }

    /**
     * A null decrypt result, or JSON that Gson parses to null, both yield an empty set.
     */
    private fun getStructure(id: String, dir: File): SortedSet<StructureItem> {
        encrypter.decrypt(id, File(dir, "structure.json"))?.use {
            val type = object : TypeToken<SortedSet<StructureItem>>() {}.type
            return gson.fromJson(it, type) ?: sortedSetOf<StructureItem>()
        }
        return sortedSetOf()
    }

    private fun getTiles(id: String, dir: File): List<Tile> {
        encrypter.decrypt(id, File(dir, "tiles.json"))?.use {
            val type = object : TypeToken<List<Tile>>() {}.type
            return gson.fromJson(it, type) ?: emptyList()
        }
        return emptyList()
    }

    /**
     * After parsing, every track's audio file is decrypted concurrently and assigned to the same
     * Track objects. awaitAll fails as soon as any one decryption fails.
     */
    private suspend fun getTracks(id: String, dir: File): List<Track> {
        encrypter.decrypt(id, File(dir, "tracks.json"))?.use {
            val type = object : TypeToken<List<Track>>() {}.type
            val tracks: List<Track> = gson.fromJson(it, type)
            tracks.map {
                IOScope.async {
                    it.file = encrypter.decryptFile(id, File(dir, it.filename))
                }
            }.awaitAll()
            return tracks
        }
        return emptyList()
    }

    /**
     * Unlike the JSON readers, this has no null fallback; the decrypted file is read fully into
     * memory.
     */
    private fun loadWaveform(id: String, dir: File): ByteArray {
        return encrypter.decryptFile(id, File(dir, "waveform.bin")).readBytes()
    }
}
