/*
 * Builds and wires the alert style preference screen, choosing its behaviour by the integer kind
 * given at construction. Kinds 0 and 2 add preferences to a group: kind 0 adds line colour, line
 * type and width, and kind 2 adds note visibility, note position, bold, italic and font size. Each
 * added preference is paired with a new binder whose kind matches the type that branch casts to.
 * The other kinds take a single preference, seed it from editor.model.alertParams and attach a
 * listener that gets the editor.
 */
package unnamed

import androidx.preference.EditTextPreference
import androidx.preference.Preference
import androidx.preference.PreferenceGroup
import androidx.preference.SwitchPreference

import com.zalveria.android.R
import com.zalveria.android.model.enums.Color
import com.zalveria.android.model.enums.LineType
import com.zalveria.android.model.enums.Width
import com.zalveria.android.ui.preference.ColorPreference
import com.zalveria.android.ui.preference.SegmentPreference
import com.zalveria.android.ui.preference.ShapeTitlePositionPreference

class AlertStyleSettingsBinder(
    private val editor: AlertStylePreferences,
    private val kind: Int,
) : (Any) -> Unit {

    /**
     * The arg is cast according to kind, so a kind paired with the wrong preference type fails
     * with a ClassCastException.
     */
    override fun invoke(arg: Any) {
        when (kind) {
            // Line style group: the three preferences get binders of kind 4, 5 and 6, which cast
            // to ColorPreference, SegmentPreference<LineType> and SegmentPreference<Width>.
            0 -> {
                val group = arg as PreferenceGroup
                editor.preferenceCreator.addColorPreference(
                    group,
                    "KEY_BUY_COLOR",
                    editor.activity.getString(R.string.order_edit_line_color),
                    lineColor = Color.ChartAlert,
                    block = AlertStyleSettingsBinder(editor, 4)
                )
                // The LinkedHashMap built from values() keeps the segments in the enum's
                // declaration order, each mapped to its previewRes drawable.
                editor.preferenceCreator.addSegmentPreference(
                    group,
                    "KEY_LINE_TYPE",
                    editor.activity.getString(R.string.shape_edit_style_group_line_type),
                    iconRes = R.drawable.ic_brush_dark,
                    iconResByValue = LinkedHashMap(LineType.values().associateWith { element -> element.previewRes }),
                    block = AlertStyleSettingsBinder(editor, 5)
                )
                editor.preferenceCreator.addSegmentPreference(
                    group,
                    "KEY_LINE_WIDTH",
                    editor.activity.getString(R.string.shape_edit_style_group_line_thickness),
                    iconRes = 0,
                    iconResByValue = LinkedHashMap(Width.values().associateWith { element -> element.previewRes }),
                    block = AlertStyleSettingsBinder(editor, 6)
                )
            }
            // Kind 1 is the block given to the font size preference below; its listener receives
            // both the preference and the editor.
            1 -> {
                val pref = arg as EditTextPreference
                pref.onPreferenceChangeListener =
                    ChartAlertPreferenceListener(pref, editor)
            }
            // Note group, added in this order: show note, note position, bold, italic, then font
            // size.
            2 -> {
                val group = arg as PreferenceGroup
                editor.preferenceCreator.addSwitchPreferenceSimple(
                    group, "KEY_SHOW_NOTE",
                    editor.activity.getString(R.string.chart_edit_alert_show_note),
                    R.drawable.ic_text,
                    block = AlertStyleSettingsBinder(editor, 7),
                )
                editor.preferenceCreator.addShapeTitlePositionPreference(
                    group, "KEY_NOTE_POSITION",
                    R.string.shape_edit_title_group_position,
                    block = AlertStyleSettingsBinder(editor, 8),
                )
                editor.preferenceCreator.addSwitchPreferenceSimple(
                    group, "KEY_BOLD",
                    editor.activity.getString(R.string.shape_edit_style_group_title_bold),
                    R.drawable.ic_text_bold,
                    block = AlertStyleSettingsBinder(editor, 9),
                )
                editor.preferenceCreator.addSwitchPreferenceSimple(
                    group, "KEY_ITALIC",
                    editor.activity.getString(R.string.shape_edit_style_group_title_italic),
                    block = AlertStyleSettingsBinder(editor, 10),
                )
                // Font size is bounded from 7 to 30 and starts at alertParams.fontSize. Its block
                // reuses kind 1, which casts to EditTextPreference.
                editor.preferenceCreator.addIntegerPreferenceRes(
                    group,
                    "KEY_FONT_SIZE",
                    R.string.shape_edit_style_group_title_font_size,
                    7,
                    30,
                    editor.model.alertParams.fontSize,
                    block = AlertStyleSettingsBinder(editor, 1),
                )
            }
            // No branch here creates a kind 3 binder. It only attaches a click listener and seeds
            // no value.
            3 -> {
                val pref = arg as Preference
                pref.onPreferenceClickListener = PreferenceClickListener(editor)
            }
            // Kinds 4 to 10 follow one pattern: copy the current value from alertParams into the
            // widget, then attach that setting's change listener.
            4 -> {
                val colorPref = arg as ColorPreference
                // The colour is seeded from alertParams.defaultColor.
                colorPref.setColor(editor.model.alertParams.defaultColor)
                colorPref.setOnPreferenceChangeListener(ColorChangeListener(editor))
            }
            5 -> {
                @Suppress("UNCHECKED_CAST")
                val pref = arg as SegmentPreference<LineType>
                pref.setSelectedValue(editor.model.alertParams.lineType)
                pref.onPreferenceChangeListener = AlertLineTypeListener(editor)
            }
            6 -> {
                @Suppress("UNCHECKED_CAST")
                val pref = arg as SegmentPreference<Width>
                pref.setSelectedValue(editor.model.alertParams.lineWidth)
                pref.onPreferenceChangeListener = WidthChangeListener(editor)
            }
            7 -> {
                val pref = arg as SwitchPreference
                pref.isChecked = editor.model.alertParams.showNote
                pref.onPreferenceChangeListener = ShowNoteChangeListener(editor)
            }
            8 -> {
                with(arg as ShapeTitlePositionPreference) {
                    position = editor.model.alertParams.notePosition
                    // The shape type is always HORIZONTAL_LINE, whatever the alert's params hold.
                    shapeType = ShapeType.HORIZONTAL_LINE
                    onPreferenceChangeListener = AlertTitlePositionListener(editor)
                }
            }
            9 -> {
                val pref = arg as SwitchPreference
                pref.isChecked = editor.model.alertParams.bold
                pref.onPreferenceChangeListener = BoldChangeListener(editor)
            }
            else -> {
                val pref = arg as SwitchPreference
                pref.isChecked = editor.model.alertParams.italic
                pref.onPreferenceChangeListener = AlertStyleToggleListener(editor)
            }
        }
    }
}
