/*
 * Exception with a fixed message, raised to signal that an advertisement is missing.
 */
package com.zalveria.android.feature.advert.data

class AdvertMissingException : Exception("Advertisement missing exception")
