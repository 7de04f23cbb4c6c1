/*
 * Wraps a Retrofit-built InvitationHttpService so callers can send an invitation by email and
 * first name, or fetch the Referrals list, both as suspend calls.
 */
package com.syvitro.jamzone.service

import com.syvitro.jamzone.model.Referrals
import org.greenrobot.eventbus.EventBus
import retrofit2.Retrofit

class InvitationService(retrofit: Retrofit, val eventBus: EventBus) {

    private val service = retrofit.create(InvitationHttpService::class.java)

    suspend fun inviteFriends(email: String, firstname: String) {

        service.sendInvitation(email, firstname)

    }

    suspend fun listFriends(): Referrals {

        return service.listFriends()

    }

}
