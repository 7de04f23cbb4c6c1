/*
 * Forwards song emissions to the activity's review manager, which decides whether to ask the user
 * for an app review.
 */
package com.syvitro.jamzone

import com.syvitro.jamzone.model.SongItem
import com.syvitro.jamzone.service.utils.FlowData
import kotlinx.coroutines.flow.FlowCollector

class SongFlowCollector(
    private val activity: MainActivity
): FlowCollector<FlowData<SongItem>> {
    override suspend fun emit(value: FlowData<SongItem>) {
        value.data?.let {
            // Emissions with null data or with success false never reach the review manager.
            if (value.success){
                activity.appReviewManager.maybeRequestReview(activity, it)
            }
        }
    }

}
