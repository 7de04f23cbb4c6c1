/*
 * Holds the main screen's selected tab as a shared flow, and asks the purchase manager to refresh
 * purchased tracks once, when the view model is created.
 */
package com.syvitro.jamzone

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syvitro.jamzone.service.purchasedtracks.PurchasedManager
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent.inject

class MainActivityViewModel: ViewModel() {

    private val purchasedManager: PurchasedManager by inject(PurchasedManager::class.java)

    /**
     * This flow has no replay, so a tab emitted before anyone collects is lost, and collectors
     * that join later only receive later tabs.
     */
    private val _selectedTab = MutableSharedFlow<TabList>()
    val selectedTab: SharedFlow<TabList> = _selectedTab

    init {
        purchasedManager.refreshPurchasedTracks()
    }

    fun setSelectedTab(tab: TabList) {
        viewModelScope.launch {
            _selectedTab.emit(tab)
        }
    }
}
