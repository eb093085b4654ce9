/*
 * Models list entries that can be parceled, either a Header with an id and title or an Item that
 * adds an optional subtitle. Each entry writes its strings to a Parcel in field order, and its
 * CREATOR (HeaderCreator or ItemCreator) reads them back in that same order.
 */
package com.zalveria.android.feature.alert.advanced.presentation.model

import android.os.Parcel
import android.os.Parcelable

interface AdvAlertOperandOption : Parcelable {

    data class Header(val id: String, val title: String) : AdvAlertOperandOption {

        override fun describeContents(): Int {

            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {

            dest.writeString(id)
            dest.writeString(title)
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<Header> = HeaderCreator()
        }
    }

    data class Item(
        val id: String,
        val title: String,
        val subtitle: String?
    ) : AdvAlertOperandOption {

        override fun describeContents(): Int {

            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {

            dest.writeString(id)
            dest.writeString(title)
            // subtitle may be null; writeString records the null, and ItemCreator reads it back
            // without a non-null assertion.
            dest.writeString(subtitle)
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<Item> = ItemCreator()
        }
    }
}
