package com.zalveria.android.util;

/**
 * Implementations return false to let the default back handling run.
 */
public interface OnBackPressedListener {
    /**
     * @return true if back event was handled
     */
    boolean onBackPressed();
}
