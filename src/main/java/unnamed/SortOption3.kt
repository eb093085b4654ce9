package unnamed

import androidx.annotation.StringRes
import com.zalveria.android.R

/**
 * Order of the alert list: newest created, triggered, activated or expiring alerts first; the
 * title heads the section of the alerts that have that time. key is the stored form.
 */
enum class SortOption3(val key: String, @StringRes val titleRes: Int) {
    Created("created", R.string.alert_sort_group_created),
    Triggered("triggered", R.string.alert_sort_group_triggered),
    Activated("activated", R.string.alert_sort_group_activated2),
    Expiration("expiration", R.string.alert_sort_group_expiration2);

    companion object {
        val DEFAULT = Created

        val options: List<SortOption3> = entries

        val fallbackOption = DEFAULT
    }
}

typealias AlertSort = SortOption3

/** The icon beside an alert row's date: which of the alert's times the list is sorted by. */
val SortOption3.iconRes: Int
    get() = when (this) {
        SortOption3.Created -> R.drawable.ic_add_alert_300_12
        SortOption3.Triggered -> R.drawable.ic_trigger_alert_300_12
        SortOption3.Activated -> R.drawable.ic_active_alert_300_12
        SortOption3.Expiration -> R.drawable.ic_expire_alert_300_12
    }
