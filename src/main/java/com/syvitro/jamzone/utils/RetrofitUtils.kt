/*
 * The reified type lets callers write retrofit.get<Api>() without passing a Class.
 */
package com.syvitro.jamzone.utils

import retrofit2.Retrofit

inline fun <reified T> Retrofit.get(): T {
    return create(T::class.java)
}
