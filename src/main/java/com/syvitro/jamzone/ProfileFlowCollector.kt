/*
 * Reacts to each profile emission on the main activity. When a profile is present, it updates the
 * bottom navigation's subscription item and pushes the user's identity and subscription tier to
 * the Batch profile. It reads the tier and user id from the activity's userManager, not from the
 * emitted ProfileInfo.
 */
package com.syvitro.jamzone

import com.batch.android.Batch
import com.syvitro.jamzone.model.ProfileInfo
import com.syvitro.jamzone.model.SubscriptionLevel
import com.syvitro.jamzone.service.utils.FlowData
import kotlinx.coroutines.flow.FlowCollector

class ProfileFlowCollector(
    private val activity: MainActivity,

): FlowCollector<FlowData<ProfileInfo?>> {
    override suspend fun emit(value: FlowData<ProfileInfo?>) {
        // Emissions whose data is null are ignored, leaving the tab visibility and the Batch
        // profile as they were.
        if(value.data != null){
            // The subscription tab is only shown to users without a subscription
            activity.binding.bottomNavigation?.menu?.findItem(R.id.subscriptionFragment)?.isVisible =  (activity.userManager.subscriptionLevel == SubscriptionLevel.NONE)
            // The Batch profile is identified with the current token's user id before the
            // attribute edit below.
            Batch.Profile.identify(activity.userManager.token.userId)
            // Each subscription level maps to a lowercase label; for example PREMIUM is stored as
            // "premium", and the edit is applied by save().
            Batch.Profile.editor()
                .setAttribute(
                    "subscription_type",
                    when(activity.userManager.subscriptionLevel){
                        SubscriptionLevel.NONE -> { "free" }
                        SubscriptionLevel.PREMIUM ->  { "premium" }
                        SubscriptionLevel.PRO ->  { "pro" }
                        }
                ).save()
        }


    }
}
