/*
 * Kinds of change that SetlistChangeEvent carries: a setlist was added, removed or altered.
 */
package com.syvitro.jamzone.service

enum class SetlistChangeEventType {
    ADD, REMOVE, CHANGE
}
