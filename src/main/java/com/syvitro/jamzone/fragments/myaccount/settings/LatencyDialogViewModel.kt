/*
 * Loads a demo jam from JamManager on request and publishes it to observers through jamLiveData.
 */
package com.syvitro.jamzone.fragments.myaccount.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syvitro.jamzone.model.Jam
import com.syvitro.jamzone.service.jam.JamManager
import kotlinx.coroutines.launch

class LatencyDialogViewModel(val jamManager: JamManager) : ViewModel() {

    private val _jamLiveData = MutableLiveData<Jam>()
    val jamLiveData: LiveData<Jam> = _jamLiveData

    fun getJam() {
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so assigning value directly is allowed
            // here, and each getJam call starts a fresh load.
            _jamLiveData.value = jamManager.getDemoJam()
        }
    }
}
