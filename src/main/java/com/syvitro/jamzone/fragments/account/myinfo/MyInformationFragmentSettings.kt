package com.syvitro.jamzone.fragments.account.myinfo

/**
 * MyInformation fragment for Settings edition
 */
class MyInformationFragmentSettings : MyInformationFragment()
