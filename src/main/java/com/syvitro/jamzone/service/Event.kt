/*
 * Base analytics event: an id plus string params, empty by default.
 */
package com.syvitro.jamzone.service

open class Event(val id: String, val params: Map<String, String> = emptyMap())
