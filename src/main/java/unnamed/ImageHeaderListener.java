/*
 * Passes every ImageDecoder header callback, with its decoder, image info and source, straight to
 * FingerprintIconView.Companion.a.
 */
package unnamed;

import android.graphics.ImageDecoder;

import dev.skomlach.biometric.compat.impl.dialogs.FingerprintIconView;

public final class ImageHeaderListener implements ImageDecoder.OnHeaderDecodedListener {
    public final void onHeaderDecoded(ImageDecoder imageDecoder, ImageDecoder.ImageInfo imageInfo, ImageDecoder.Source source) {
        FingerprintIconView.Companion.a(imageDecoder, imageInfo, source);
    }
}
