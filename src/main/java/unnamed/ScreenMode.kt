package unnamed

import androidx.annotation.StringRes
import com.zalveria.android.R

/** Whether the widget configure screen sets up a newly placed widget or edits a configured one. */
enum class ScreenMode(@StringRes val titleRes: Int) {
    NEW(R.string.widget_new_title),
    EDIT(R.string.widget_edit_title),
}
