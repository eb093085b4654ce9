/*
 * Before the popup is shown, the soft keyboard is dismissed if the popup's configured height is
 * more than half the screen height. Smaller popups leave the keyboard as it is.
 */
package com.freshchat.consumer.sdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListPopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.freshchat.consumer.sdk.util.DisplayUtils;

public class KeyboardAwarePopupWindow extends ListPopupWindow {
    private Context context;

    public KeyboardAwarePopupWindow(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    public void show() {
        int screenHeight = DisplayUtils.getScreenHeight(context);
        // The cutoff is half the screen height. On a 2000-pixel screen it is 1000, so a popup
        // height of 1200 hides the keyboard and 800 does not. The WRAP_CONTENT and MATCH_PARENT
        // constants are negative, so those heights never trigger it.
        screenHeight = (int) (screenHeight * .5);
        if (getHeight() > screenHeight) {
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // An anchor view must be set before show() is called, because its root view's window
            // token is used to dismiss the keyboard.
            inputMethodManager.hideSoftInputFromWindow(getAnchorView().getRootView().getWindowToken(), 0);
        }
        super.show();
    }
}
