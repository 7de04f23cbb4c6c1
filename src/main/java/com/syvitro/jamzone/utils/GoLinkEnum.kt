/*
 * Names the help and account pages the app can open. Each constant builds its link by formatting
 * the golink string resource with the site URL and the constant's exact name, so renaming a
 * constant changes its link.
 */
package com.syvitro.jamzone.utils

import android.content.Context

import com.syvitro.jamzone.R

enum class GoLinkEnum {
    TERMSLNK,
    TERMSFREELNK,
    TERMSPROLNK,
    PRIVACYLNK,
    FAQLNK,
    MANAGEAMAZONSUBSCRIPTIONHELPLNK,
    MANAGEAPPLESUBSCRIPTIONHELPLNK,
    CANCELAMAZONSUBSCRIPTIONHELPLNK,
    CANCELAPPLESUBSCRIPTIONHELPLNK,
    CANCELANDROIDSUBSCRIPTIONHELPLNK,
    MYSUBSCRIPTIONLNK;

    fun createGoLink(context: Context): String {
        val siteURL = context.getString(R.string.SITE_URL)
        return context.getString(R.string.golink, siteURL, name)
    }
}
