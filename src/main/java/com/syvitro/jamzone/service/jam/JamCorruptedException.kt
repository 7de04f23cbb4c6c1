/*
 * Carries a jam's id and underlying cause, with a fixed message.
 */
package com.syvitro.jamzone.service.jam

class JamCorruptedException(val jamId : Long, cause : Throwable) : Exception("Jam $jamId local files are corrupted and have been cleared", cause)
