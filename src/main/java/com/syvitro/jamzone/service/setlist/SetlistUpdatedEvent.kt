/*
 * A marker event with no fields, so only its type carries meaning.
 */
package com.syvitro.jamzone.service.setlist

class SetlistUpdatedEvent
