/*
 * Maps a file to its sibling with .enc appended, e.g. song.json to song.json.enc.
 */
@file:JvmName("AesEncrypterKt")

package com.syvitro.jamzone.service.utils

import java.io.File

internal fun File.toEncrypted() = File(parentFile, "$name.enc")
