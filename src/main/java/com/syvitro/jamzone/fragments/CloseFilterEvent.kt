/*
 * Declares an empty marker class that carries no data, only its type.
 */
package com.syvitro.jamzone.fragments

class CloseFilterEvent
