/*
 * Builds a SelectContentEvent with a fixed label and identifier for inviting friends.
 */
package com.syvitro.jamzone.service

class InviteFriend : SelectContentEvent("invite Friends", "invite_friends")
