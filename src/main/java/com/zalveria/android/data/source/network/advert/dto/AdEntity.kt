/*
 * Holds one ad read from the network. Every field is a nullable String that defaults to null, so
 * any field not supplied stays null.
 */
package com.zalveria.android.data.source.network.advert.dto

data class AdEntity (
    val active : String? = null,
    val bannerid : String? = null,
    val callToAction: String? = null,
    val company: String? = null,
    val description: String? = null,
    val image: String? = null,
    val logo: String? = null,
    val statimp: String? = null,
    val statlink: String? = null,
    val title: String? = null,
    val zoneid: String? = null,
    val zonekey: String? = null
)
