/*
 * Has no fields or methods, so only its type distinguishes it.
 */
package com.syvitro.jamzone.service

class PasswordUpdatedEvent
