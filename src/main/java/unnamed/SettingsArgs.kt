/*
 * Writes and reads the ChartSettingsActivity extras, a layout UUID and a ChartSettingsEntry
 * target, under the same two keys. The Bundle extensions and createIntent only forward to
 * SettingsArgs, so the key names live in one place.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.zalveria.android.feature.chart.settings.presentation.ChartSettingsActivity
import com.zalveria.android.util.extensions.bundleOf
import java.util.UUID

object SettingsArgs {

    /**
     * Up to S_V2 the deprecated untyped getSerializable is used, since the typed overload exists
     * only from API 33. Either way, a missing key makes the non-null cast throw.
     */
    fun readLayoutId(bundle: Bundle) = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
        @Suppress("DEPRECATION")
        (bundle.getSerializable("KEY_LAYOUT_ID") as UUID)
    } else {
        bundle.getSerializable("KEY_LAYOUT_ID", UUID::class.java) as UUID
    }

    fun readTarget(bundle: Bundle) = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
        @Suppress("DEPRECATION")
        (bundle.getSerializable("KEY_TARGET") as ChartSettingsEntry)
    } else {
        bundle.getSerializable("KEY_TARGET", ChartSettingsEntry::class.java) as ChartSettingsEntry
    }

    /**
     * Both values go in through putSerializable, which lets readLayoutId and readTarget restore
     * them from the same keys.
     */
    fun chartSettingsIntent(context: Context, layoutId: UUID, target: ChartSettingsEntry): Intent =
        Intent(context, ChartSettingsActivity::class.java).putExtras(
            bundleOf {
                putSerializable("KEY_LAYOUT_ID", layoutId)
                putSerializable("KEY_TARGET", target)
            }
        )
}

/** The chart layout whose settings ChartSettingsActivity shows. */
fun Bundle.layoutIdOf(): UUID = SettingsArgs.readLayoutId(this)

/** The settings page ChartSettingsActivity opens on. */
fun Bundle.targetOf(): ChartSettingsEntry = SettingsArgs.readTarget(this)

fun ChartSettingsActivity.Companion.createIntent(context: Context, layoutId: UUID, target: ChartSettingsEntry): Intent =
    SettingsArgs.chartSettingsIntent(context, layoutId, target)
