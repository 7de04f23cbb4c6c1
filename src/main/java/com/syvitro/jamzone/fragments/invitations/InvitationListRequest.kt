/*
 * Declares an empty class with no members, state or behaviour.
 */
package com.syvitro.jamzone.fragments.invitations

class InvitationListRequest
