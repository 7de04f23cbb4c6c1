package com.syvitro.jamzone.service

/**
 * Event which should be committed every time setlists from the server have been updated
 */
class SetlistUpdatedEvent
