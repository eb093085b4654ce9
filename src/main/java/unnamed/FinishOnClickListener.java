/*
 * Closes the given activity when a view with this listener is clicked; mode selects a switch
 * branch, but every branch calls finish().
 */
package unnamed;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public final class FinishOnClickListener implements View.OnClickListener {

    public final int mode;
    public final AppCompatActivity activity;

    public FinishOnClickListener(AppCompatActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // A mode of 0 and any other value, including negatives, reach the same finish() call.
        switch (mode) {
            case 0:
                activity.finish();
                return;
            default:
                activity.finish();
                return;
        }
    }
}
