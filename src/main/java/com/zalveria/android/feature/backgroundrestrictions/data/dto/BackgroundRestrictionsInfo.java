/*
 * Immutable holder for a list of VendorRestrictions entries, built by
 * BackgroundRestrictionsInfoJsonAdapter; equality and hashing delegate to the list, so two
 * instances match when their lists hold equal entries in the same order.
 */
package com.zalveria.android.feature.backgroundrestrictions.data.dto;

import com.squareup.moshi.JsonClass;

import java.util.List;

import java.util.Objects;

@JsonClass(generateAdapter = true)
public final class BackgroundRestrictionsInfo {

    public final List<VendorRestrictions> vendors;

    public BackgroundRestrictionsInfo(List<VendorRestrictions> vendors) {
        this.vendors = vendors;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BackgroundRestrictionsInfo)) {
            return false;
        }
        BackgroundRestrictionsInfo that = (BackgroundRestrictionsInfo) other;
        return Objects.equals(this.vendors, that.vendors);
    }

    public int hashCode() {
        // Dereferences vendors directly, so it relies on the list being non-null, which the
        // adapter ensures by rejecting a null or absent list.
        return this.vendors.hashCode();
    }

    public String toString() {
        return "BackgroundRestrictionsInfo(vendors=" + this.vendors + ")";
    }
}
