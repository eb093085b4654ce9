/*
 * Builds or refreshes entries of several preference kinds inside a PreferenceGroup. Every add
 * method follows the same path: look up an existing preference by key and cast it to the expected
 * type, or create a new one. It then copies the shared persistent flag, key and title onto it,
 * attaches it with addPreference, and finally runs the caller's block on it. Because lookup comes
 * first, calling a method again with the same key updates the entry in place instead of
 * duplicating it. The Res variants only resolve string resources through context and delegate to
 * the string versions.
 */
package unnamed

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceGroup
import androidx.preference.PreferenceScreen
import androidx.preference.SwitchPreference
import com.zalveria.android.R
import com.zalveria.android.model.enums.Color
import com.zalveria.android.model.enums.ShapeTitlePosition
import com.zalveria.android.ui.preference.AppSeekBarPreference
import com.zalveria.android.ui.preference.ColorPreference
import com.zalveria.android.ui.preference.SegmentPreference
import com.zalveria.android.ui.preference.ShapeTitlePositionPreference
import com.zalveria.android.ui.preference.TTEditTextPreference
import com.zalveria.android.ui.preference.TTPreferenceCategory
import java.math.BigDecimal

/**
 * Adds preferences to a group, reusing an existing preference with the same key when present,
 * applies the common settings and then hands the preference to `block` for further setup.
 */
class PreferenceBuilder(val context: Context, val persistent: Boolean) {

    /**
     * Resolves titleRes through the builder's context and delegates, using the screen itself as
     * the group.
     */
    fun addCategoryRes(prefScreen: PreferenceScreen, key: String, @StringRes titleRes: Int, block: TTPreferenceCategory.() -> Unit) =
            addCategory(prefScreen, key, context.getString(titleRes), block)

    fun addCategory(preferenceGroup: PreferenceGroup, key: String, title: String, block: TTPreferenceCategory.() -> Unit) {
        // A preference already registered under key but of another type makes this cast throw
        // ClassCastException; the same holds for every lookup below.
        val pref = (preferenceGroup.findPreference(key) as TTPreferenceCategory?) ?: TTPreferenceCategory(preferenceGroup.context)
        pref.isPersistent = persistent
        pref.key = key
        pref.title = title
        // Summary is cleared on each call so a reused category does not keep an old one.
        pref.summary = null
        preferenceGroup.addPreference(pref)
        // The block runs after the category is attached, so anything it adds goes into a group
        // that is already part of preferenceGroup.
        block(pref)
    }

    fun addListPreferenceRes(
            preferenceGroup: PreferenceGroup, @Suppress("SameParameterValue") key: String,
            @StringRes titleRes: Int, @StringRes dialogTitleRes: Int, entryValues: ArrayList<String>, entries: ArrayList<String>,
            block: ListPreference.() -> Unit
    ) = addListPreference(
        preferenceGroup, key, context.getString(titleRes), context.getString(dialogTitleRes), entryValues, entries, block)

    fun addListPreference(
            preferenceGroup: PreferenceGroup, key: String, title: String, dialogTitle: String,
            entryValues: List<String>, entries: ArrayList<String>, block: ListPreference.() -> Unit
    ) {
        val pref = (preferenceGroup.findPreference(key) as ListPreference?) ?: ListPreference(preferenceGroup.context)
        pref.isPersistent = persistent
        pref.key = key
        pref.title = title
        pref.dialogTitle = dialogTitle
        // ListPreference pairs entryValues and entries by index, so both lists must have the same
        // size and order: entryValues[i] is what gets stored, entries[i] is what is shown.
        pref.entryValues = entryValues.toTypedArray()
        pref.entries = entries.toTypedArray()
        preferenceGroup.addPreference(pref)
        block(pref)
    }

    fun addIntegerPreferenceRes(preferenceGroup: PreferenceGroup, @Suppress("SameParameterValue") key: String,
                                @StringRes titleRes: Int, minValue: Int?, maxValue: Int?, value: Int,
                                block: TTEditTextPreference.() -> Unit) =
            addIntegerPreference(preferenceGroup, key, context.getString(titleRes), minValue, maxValue, value, block)

    fun addIntegerPreference(
            preferenceGroup: PreferenceGroup, key: String, title: String, minValue: Int?, maxValue: Int?, value: Int,
            block: TTEditTextPreference.() -> Unit
    ) {
        val pref = (preferenceGroup.findPreference(key) as TTEditTextPreference?) ?: TTEditTextPreference(context)
        pref.isPersistent = persistent
        pref.key = key
        pref.title = title
        pref.dialogTitle = title
        // Text, default and summary all come from value; for value 5 the text and default are "5"
        // and the summary is the current_value string formatted with "5".
        pref.summary = context.getString(R.string.current_value, "$value")
        pref.text = "$value"
        pref.setDefaultValue("$value")

        // Both bounds must be non-null here, because the !! conversions throw otherwise. For
        // minValue 1 and maxValue 10 the validator gets BigDecimal 1 and 10, and the dialog
        // message reads "1 – 10".
        val min = BigDecimal.valueOf(minValue!!.toLong())
        val max = BigDecimal.valueOf(maxValue!!.toLong())
        pref.inputValidator = DecimalRangeValidator(min, max)
        pref.setDialogMessage("$minValue – $maxValue")
        // The binder is handed the same value and bounds that the validator uses.
        pref.setOnBindEditTextListener(IntegerRangeBinder(value, minValue, maxValue))

        preferenceGroup.addPreference(pref)

        block(pref)
    }

    fun addDecimalPreference(
            preferenceGroup: PreferenceGroup,
            key: String,
            title: String,
            minValue: BigDecimal? = null,
            maxValue: BigDecimal? = null,
            value: BigDecimal,
            block: TTEditTextPreference.() -> Unit
    ) {
        val pref = (preferenceGroup.findPreference(key) as TTEditTextPreference?) ?: TTEditTextPreference(context)
        pref.isPersistent = persistent
        pref.key = key
        pref.title = title
        pref.dialogTitle = title

        // toPlainString keeps the text free of exponent notation: a value of 1E+3 is written as
        // "1000", and 2.50 keeps its scale as "2.50".
        pref.text = value.toPlainString()
        pref.setDefaultValue(value.toPlainString())
        pref.summary = context.getString(R.string.current_value, value.toPlainString())

        // A validator is installed only when a lower bound is given; maxValue may still be null
        // and is passed through unchanged.
        if (minValue != null) {
            pref.inputValidator = DecimalRangeValidator(minValue, maxValue)
        }

        // The range hint needs both ends, so a one-sided range shows no dialog message.
        if (minValue != null && maxValue != null)
            pref.setDialogMessage("${minValue.toPlainString()} – ${maxValue.toPlainString()}")

        // The binder is always set and receives null for any missing bound.
        pref.setOnBindEditTextListener(DecimalEditTextBinder(minValue, maxValue, value))
        preferenceGroup.addPreference(pref)
        block(pref)
    }

    fun addColorPreference(preferenceGroup: PreferenceGroup, key: String, title: String = context.getString(R.string.color),
                           @DrawableRes icon: Int = 0, lineColor: Color? = null, block: ColorPreference.() -> Unit) {
        // The picker widget layout is applied only to a newly created preference; a reused one
        // keeps the layout it already has.
        val pref = (preferenceGroup.findPreference(key) as ColorPreference?) ?: ColorPreference(preferenceGroup.context).also { it.widgetLayoutResource = R.layout.pref_layout_picker }
        // Clearing is enabled exactly when a lineColor is supplied, and defaultColor is
        // overwritten even with null.
        pref.clearing = lineColor != null
        pref.defaultColor = lineColor
        pref.isPersistent = persistent
        pref.key = key
        pref.title = title
        // An icon value of 0 means no icon is set, which leaves any icon already present.
        if (icon != 0) pref.setIcon(icon)
        preferenceGroup.addPreference(pref)
        block(pref)
    }

    fun addShapeTitlePositionPreference(preferenceGroup: PreferenceGroup, key: String, titleRes: Int, block: ShapeTitlePositionPreference.() -> Unit) {
        val title = context.getString(titleRes)
        val pref = (preferenceGroup.findPreference(key) as ShapeTitlePositionPreference?) ?: ShapeTitlePositionPreference(context).also {
            it.widgetLayoutResource = R.layout.pref_layout_picker
            // Position starts at DEFAULT only for a new preference; a reused one keeps its current
            // position.
            it.position = ShapeTitlePosition.DEFAULT
        }
        pref.isPersistent = persistent
        pref.key = key
        pref.title = title
        preferenceGroup.addPreference(pref)
        block(pref)
    }

    fun <T : Any> addSegmentPreference(
            preferenceGroup: PreferenceGroup, key: String, title: String, @DrawableRes iconRes: Int,
            iconResByValue: LinkedHashMap<T, Int>, block: SegmentPreference<T>.() -> Unit)
    {
        // The cast is unchecked, so T is not verified against the values a reused preference
        // already holds.
        val pref = (preferenceGroup.findPreference(key) as SegmentPreference<T>?) ?: SegmentPreference(preferenceGroup.context)
        pref.isPersistent = persistent
        pref.key = key
        pref.title = title
        if (iconRes != 0) pref.setIcon(iconRes)
        // The map is cleared before putAll so a reused preference drops values missing from
        // iconResByValue, while the LinkedHashMap's insertion order is kept. notifyChanged then
        // signals that the preference changed so it can be redrawn with the new entries.
        pref.iconResByValue.apply {
            clear()
            putAll(iconResByValue)
            pref.notifyChanged()
        }
        preferenceGroup.addPreference(pref)
        block(pref)
    }

    fun addResetPreference(preferenceGroup: PreferenceGroup, @StringRes titleRes: Int, @DrawableRes iconRes: Int, block: Preference.() -> Unit) {
        val title = context.getString(titleRes)
        // The key is fixed, so this builder puts at most one reset entry into a group, and
        // repeated calls update that one entry.
        val pref = preferenceGroup.findPreference<Preference>("KEY_RESET") ?: Preference(preferenceGroup.context)
        pref.isPersistent = persistent
        pref.key = "KEY_RESET"
        pref.title = title
        if (iconRes != 0) pref.setIcon(iconRes)
        preferenceGroup.addPreference(pref)
        block(pref)
    }

    fun addSwitchPreferenceRes(preferenceGroup: PreferenceGroup, key: String, @StringRes titleRes: Int, @StringRes summaryRes: Int = 0, @DrawableRes icon: Int = 0,
                               block: SwitchPreference.() -> Unit
    ) {
        val title = context.getString(titleRes)
        // A summaryRes of 0 becomes a null summary.
        val summary = if (summaryRes != 0) context.getString(summaryRes) else null
        addSwitchPreference(preferenceGroup, key, title, summary, icon, block)
    }

    fun addSwitchPreferenceSimple(preferenceGroup: PreferenceGroup, key: String, title: String, icon: Int = 0, block: SwitchPreference.() -> Unit) =
            addSwitchPreference(preferenceGroup, key, title, null, icon, block)

    fun addSwitchPreference(
            preferenceGroup: PreferenceGroup, key: String, title: String, summary: String?,
            icon: Int, block: SwitchPreference.() -> Unit
    ) {
        val pref = (preferenceGroup.findPreference(key) as SwitchPreference?) ?: SwitchPreference(preferenceGroup.context)
        pref.isPersistent = persistent
        pref.key = key
        pref.title = title
        // A null summary leaves the existing summary untouched, so a reused switch keeps its
        // previous text.
        if (summary != null) pref.summary = summary
        if (icon != 0) pref.setIcon(icon)
        preferenceGroup.addPreference(pref)
        block(pref)
    }

    fun addSeekBarPreference(preferenceGroup: PreferenceGroup, key: String, @StringRes titleRes: Int, block: AppSeekBarPreference.() -> Unit) {
        val title = context.getString(titleRes)
        // Only the shared settings are applied here; range and value are left for block to set.
        val pref = (preferenceGroup.findPreference(key) as AppSeekBarPreference?) ?: AppSeekBarPreference(preferenceGroup.context)
        pref.isPersistent = persistent
        pref.key = key
        pref.title = title
        preferenceGroup.addPreference(pref)
        block(pref)
    }
}
