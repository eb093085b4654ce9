/*
 * Rebuilds a trusted web activity display mode from a Bundle, using the integer ID stored under a
 * fixed key.
 */
package unnamed;

import android.os.Bundle;

import androidx.browser.trusted.TrustedWebActivityDisplayMode;

public abstract class TrustedWebDisplayModes {
    public static TrustedWebActivityDisplayMode parse(Bundle bundle) {
        int id = bundle.getInt("androidx.browser.trusted.displaymode.KEY_ID");
        // IDs 1 to 5 select immersive, browser, minimal UI, tabbed and window controls overlay;
        // only immersive reads the bundle further. Any other value, including 0 when the key is
        // absent, gives the default mode.
        return (TrustedWebActivityDisplayMode)(id != 1 ? (id != 2 ? (id != 3 ? (id != 4 ? (id != 5 ? new TrustedWebActivityDisplayMode.DefaultMode() : new TrustedWebActivityDisplayMode.WindowControlsOverlayMode()) : new TrustedWebActivityDisplayMode.TabbedMode()) : new TrustedWebActivityDisplayMode.MinimalUiMode()) : new TrustedWebActivityDisplayMode.BrowserMode()) : TrustedWebActivityDisplayMode.ImmersiveMode.fromBundle(bundle));
    }
}
