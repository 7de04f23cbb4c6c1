/*
 * An exception with no message or cause, recognised only by its type.
 */
package com.syvitro.smartchords

class JZException : Exception()
