/*
 * Field marker annotation retained at runtime, so reflective code can detect it.
 */
package com.syvitro.jamzone.service.utils

@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class GsonExclude
