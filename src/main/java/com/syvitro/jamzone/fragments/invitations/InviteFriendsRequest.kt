/*
 * Declares InviteFriendsRequest, an empty class whose instances carry no data.
 */
package com.syvitro.jamzone.fragments.invitations

class InviteFriendsRequest
