/*
 * Immutable value describing one vendor's background restrictions: a name, a manufacturer list, a
 * url, optional award and position numbers, and explanation and solution texts.
 * VendorRestrictionsJsonAdapter fills it, with the two snake_case JSON keys mapped by @Json on the
 * constructor parameters; equals, hashCode and toString cover all eight fields.
 */
package com.zalveria.android.feature.backgroundrestrictions.data.dto;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.List;

import java.util.Objects;

@JsonClass(generateAdapter = true)
public final class VendorRestrictions {

    public final String name;

    public final List<String> manufacturer;

    public final String url;

    /**
     * award and position are the only fields the adapter lets stay null, either from a JSON null
     * or from a missing key.
     */
    public final Integer award;

    public final Integer position;

    public final String explanation;

    public final String userSolution;

    public final String developerSolution;

    public VendorRestrictions(
            String name,
            List<String> manufacturer,
            String url,
            Integer award,
            Integer position,
            String explanation,
            @Json(name = "user_solution") String userSolution,
            @Json(name = "developer_solution") String developerSolution
    ) {
        this.name = name;
        this.manufacturer = manufacturer;
        this.url = url;
        this.award = award;
        this.position = position;
        this.explanation = explanation;
        this.userSolution = userSolution;
        this.developerSolution = developerSolution;
    }

    /**
     * Takes every field explicitly with no defaults, so it behaves like calling the constructor;
     * callers must pass the unchanged values from this instance themselves.
     */
    public final VendorRestrictions copy(
            String name,
            List<String> manufacturer,
            String url,
            Integer award,
            Integer position,
            String explanation,
            @Json(name = "user_solution") String userSolution,
            @Json(name = "developer_solution") String developerSolution
    ) {
        return new VendorRestrictions(name, manufacturer, url, award, position, explanation, userSolution, developerSolution);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VendorRestrictions)) {
            return false;
        }
        VendorRestrictions that = (VendorRestrictions) other;
        // Objects.equals accepts null on both sides, so this comparison holds even for null award
        // or position.
        return Objects.equals(this.name, that.name)
                && Objects.equals(this.manufacturer, that.manufacturer)
                && Objects.equals(this.url, that.url)
                && Objects.equals(this.award, that.award)
                && Objects.equals(this.position, that.position)
                && Objects.equals(this.explanation, that.explanation)
                && Objects.equals(this.userSolution, that.userSolution)
                && Objects.equals(this.developerSolution, that.developerSolution);
    }

    public int hashCode() {
        // Folds the fields in declaration order with multiplier 31, treating a null award or
        // position as 0; with name hash h and manufacturer hash m, the first two steps give h*31 +
        // m. The other six fields are dereferenced directly, so they must be non-null, as the
        // adapter ensures.
        int hash = this.name.hashCode();
        hash = (hash * 31) + this.manufacturer.hashCode();
        hash = (hash * 31) + this.url.hashCode();
        hash = (hash * 31) + (this.award == null ? 0 : this.award.hashCode());
        hash = (hash * 31) + (this.position == null ? 0 : this.position.hashCode());
        hash = (hash * 31) + this.explanation.hashCode();
        hash = (hash * 31) + this.userSolution.hashCode();
        hash = (hash * 31) + this.developerSolution.hashCode();
        return hash;
    }

    public String toString() {
        return "VendorRestrictions(name=" + this.name
                + ", manufacturer=" + this.manufacturer
                + ", url=" + this.url
                + ", award=" + this.award
                + ", position=" + this.position
                + ", explanation=" + this.explanation
                + ", userSolution=" + this.userSolution
                + ", developerSolution=" + this.developerSolution
                + ")";
    }
}
