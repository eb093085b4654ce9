/*
 * Dialog click handler for the widget configuration screen. When built with saveOnConfirm true, a
 * click on any button sets the host activity's result to RESULT_OK with the widget ID under
 * appWidgetId and then finishes the activity. When saveOnConfirm is false, the click does nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.zalveria.android.feature.widget.presentation.WidgetConfigureFragment;

public final class WidgetConfigureClickListener implements DialogInterface.OnClickListener {

    public final WidgetConfigureFragment fragment;

    public final boolean saveOnConfirm;

    public WidgetConfigureClickListener(boolean saveOnConfirm, WidgetConfigureFragment fragment) {
        this.saveOnConfirm = saveOnConfirm;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (saveOnConfirm) {
            // appWidgetId is the key of AppWidgetManager.EXTRA_APPWIDGET_ID. requireActivity
            // throws IllegalStateException if the fragment is no longer attached when the dialog
            // is clicked.
            fragment.requireActivity().setResult(Activity.RESULT_OK,
                    new Intent().putExtra("appWidgetId", fragment.getWidgetId()));
            fragment.requireActivity().finish();
        }
    }
}
