/*
 * Declares a memberless singleton whose one instance carries no data, only identity.
 */
package com.syvitro.jamzone

object AppResumedEvent
