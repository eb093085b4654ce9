/*
 * Converts indicator categories to and from UserStatus values.
 */
package com.zalveria.android.model.entities

import unnamed.UserStatus

/**
 * Категория индикаторов инстумента.
 */
enum class IndicatorCategory {
    IndA, IndB, IndC;

    fun toUserStatus(): UserStatus = when(this){
        IndA -> UserStatus.IndA
        IndB -> UserStatus.IndB
        IndC -> UserStatus.IndC
    }

    companion object {
        /**
         * Создаёт коллекцию категорий индикаторов по полученной коллекции UserStatus.
         */
        fun createFrom(statuses: List<UserStatus?>): List<IndicatorCategory> = mutableListOf<IndicatorCategory>().apply {
            statuses.filterNotNull().forEach { status ->
                val category = status.toString()
                // A status matches when its toString equals an enum name, ignoring case, so a
                // status that prints as indb yields IndB. Statuses that are null or match no name
                // are skipped, while order and duplicates are kept.
                IndicatorCategory.entries.find { category.equals(it.name, ignoreCase = true) }?.also { add(it) }
            }
        }
    }
}
