/*
 * Lets Gson parse into a reified generic type: an anonymous TypeToken subclass keeps T's type
 * arguments, such as List<String>.
 */
@file:JvmName("GsonUtilsKt")

package com.syvitro.jamzone.service.utils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

internal const val EXCEPTION_MSG: String = "Unexpected JSON type: "
inline fun <reified T> gsonTypeToken(): Type = object : TypeToken<T>() {}.type

inline fun <reified T> Gson.fromGson(str: String): T = fromJson(str, gsonTypeToken<T>())
