package com.syvitro.jamzone.fragments.myaccount.settings.myinstrument

/**
 * Posted when [MyInstrumentsFragment] is destroyed.
 */
object InstrumentChangedEvent
