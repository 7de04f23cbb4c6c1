/*
 * Base analytics event: a Firebase event name plus string parameters, empty by default.
 */
package com.syvitro.jamzone.service.analytics

open class Event(val id: String, val params: Map<String, String> = mapOf())
