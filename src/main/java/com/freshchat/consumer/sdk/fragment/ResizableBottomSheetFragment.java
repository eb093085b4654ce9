/*
 * Shows a bottom sheet dialog whose height is either a caller-set content height plus the measured
 * title height, or the full screen dimension for the current orientation minus the status and
 * navigation bars. Screen metrics are read once in onCreate. The sheet view and title height are
 * captured when the dialog is shown, and the sheet opens straight to expanded with no peek.
 * expand, setCustomHeight and configuration changes each recompute the height and reapply it, so
 * they rely on onShow having already set bottomSheet.
 */
package com.freshchat.consumer.sdk.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.freshchat.consumer.sdk.R;
import com.freshchat.consumer.sdk.common.SystemBarUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public abstract class ResizableBottomSheetFragment extends BottomSheetDialogFragment {

    private int customHeight;
    /**
     * Starts at 0, which is not portrait, so getScreenSize uses the shorter dimension until an
     * orientation is set.
     */
    private int orientation;
    private FrameLayout bottomSheet;
    private DisplayMetrics displayMetrics = new DisplayMetrics();
    // 1: height capped at the custom height, 2: full available height
    private int sheetState = 1;
    private int titleHeight;

    /**
     * setLayoutParams makes the sheet lay out again, so the new height shows at once.
     */
    private void updateSheetHeight() {
        final ViewGroup.MarginLayoutParams lp =
            (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
        lp.height = computeHeight(orientation);
        bottomSheet.setLayoutParams(lp);
    }

    public void expand() {
        // Skips a redundant relayout when the sheet is already at full height.
        if (sheetState != 2) {
            sheetState = 2;
            updateSheetHeight();
        }
    }

    public void setCustomHeight(final int height) {
        sheetState = 1;
        // The caller passes the content height only; titleHeight stays 0 until onShow has measured
        // the title.
        customHeight = height + titleHeight;
        updateSheetHeight();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Stores the orientation before recomputing, because computeHeight picks the screen
        // dimension from it.
        orientation = newConfig.orientation;
        updateSheetHeight();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() != null && getActivity().getWindowManager() != null) {
            getActivity()
                .getWindowManager()
                .getDefaultDisplay()
                .getMetrics(displayMetrics);
        }
    }

    @Override
    public @NonNull Dialog onCreateDialog(@NonNull Bundle savedInstanceState) {
        final BottomSheetDialog dialog =
            (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                bottomSheet = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
                if (bottomSheet != null) {
                    View titleLayout = dialog.findViewById(R.id.freshchat_calendar_bottomsheet_title_layout);
                    if (titleLayout != null) {
                        titleHeight = titleLayout.getHeight();
                    }
                    BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                    // With collapse skipped and peek at 0, the sheet shows only fully expanded.
                    behavior.setSkipCollapsed(true);
                    behavior.setPeekHeight(0);
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }
        });
        return dialog;
    }

    /**
     * Portrait takes the longer side and any other orientation the shorter. For example, with
     * 1080x2340 metrics, portrait gives 2340 and landscape gives 1080.
     */
    private int getScreenSize(int orientation) {
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (displayMetrics.heightPixels > displayMetrics.widthPixels) {
                return displayMetrics.heightPixels;
            }
            return displayMetrics.widthPixels;
        }
        if (displayMetrics.heightPixels < displayMetrics.widthPixels) {
            return displayMetrics.heightPixels;
        }
        return displayMetrics.widthPixels;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    private int computeHeight(int orientation) {
        int screenSize = getScreenSize(orientation);
        int statusBarHeight = 0;
        int navigationBarHeight = 0;

        if (getContext() != null) {
            statusBarHeight = SystemBarUtils.getStatusBarHeight(getContext());
            navigationBarHeight = SystemBarUtils.getNavigationBarHeight(getContext());
        }

        // For example, a screen size of 2340 with a status bar of 60 and a navigation bar of 120
        // gives 2160.
        final int height = screenSize - (statusBarHeight + navigationBarHeight);
        int resolvedHeight = height;

        // In state 1 a custom height of 900 gives 900, while 2500 falls back to 2160; state 2
        // always uses the full height.
        if (sheetState != 2 && customHeight < height) {
            resolvedHeight = customHeight;
        }
        return resolvedHeight;
    }
}
