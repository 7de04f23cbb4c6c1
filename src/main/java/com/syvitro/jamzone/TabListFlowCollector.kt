/*
 * Passes every emitted TabList straight to the activity's checkTab.
 */
package com.syvitro.jamzone

import kotlinx.coroutines.flow.FlowCollector

class TabListFlowCollector(
    private val activity: MainActivity
): FlowCollector<TabList> {
    override suspend fun emit(value: TabList) {
        activity.checkTab(value)
    }

}
