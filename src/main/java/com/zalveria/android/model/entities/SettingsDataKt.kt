/*
 * Maps SettingsData to and from the websocket DTO. Outgoing DTOs always carry the current
 * SETTINGS_DATA_VERSION and no session id, and null fields in incoming DTOs fall back to the same
 * defaults SettingsData declares.
 */
@file:JvmName("SettingsDataKt")

package com.zalveria.android.model.entities

import com.zalveria.android.model.enums.InstrumentSearchSort
import com.zalveria.android.network.websocket.entity.dto.SettingsDataDto

import unnamed.AlertSort
import unnamed.SortOrder

const val SETTINGS_DATA_VERSION = 1
const val MAX_IGNORED_SETTINGS_DATA_VERSION = 2

fun SettingsData.toDto() = SettingsDataDto(
    version = SETTINGS_DATA_VERSION,
    instrumentSearchSort = this.instrumentSearchSort,
    balanceSort = this.balanceSort,
    supportId = this.supportId,
    alert = SettingsDataDto.Alert(
        sort = this.alertSort
    )
)

/**
 * For example, a DTO whose version and alert are both null yields version 1 and AlertSort.DEFAULT.
 */
fun SettingsDataDto.toModel() = SettingsData(
    version = this.version ?: SETTINGS_DATA_VERSION,
    instrumentSearchSort = this.instrumentSearchSort ?: InstrumentSearchSort.SymbolExchange,
    balanceSort = this.balanceSort ?: SortOrder.TargetAmountDesc,
    supportId = this.supportId,
    alertSort = this.alert?.sort ?: AlertSort.DEFAULT,
    // userSessionId keeps its generated default
)
