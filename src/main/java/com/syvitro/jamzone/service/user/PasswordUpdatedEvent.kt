/*
 * Marker event with no fields; only its type carries meaning.
 */
package com.syvitro.jamzone.service.user

class PasswordUpdatedEvent
