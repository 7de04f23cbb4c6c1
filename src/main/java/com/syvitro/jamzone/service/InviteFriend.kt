package com.syvitro.jamzone.service

import com.syvitro.jamzone.service.analytics.SelectContentEvent

/**
 * Both arguments are fixed, so every instance reports identical content.
 */
class InviteFriend : SelectContentEvent("invite Friends", "invite_friends")
