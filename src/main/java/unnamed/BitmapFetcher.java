/*
 * Turns an in-memory input into an ImageFetcher result, with kind fixing the input type. Kind 0
 * wraps a Bitmap as a BitmapDrawable. Kind 1 copies a ByteBuffer into a ByteBuffer2 and returns it
 * as a source paired with a ResourceLoader. Every other kind takes a Drawable and rasterizes
 * vector ones first. All paths tag the result DrawableStyle.MEMORY and take the Context from the
 * request.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import java.nio.ByteBuffer;

public final class BitmapFetcher implements ImageFetcher {
    public final Object input;
    public final ImageRequestOptions request;
    public final int kind;

    public BitmapFetcher(Object input, ImageRequestOptions request, int kind) {
        this.kind = kind;
        this.input = input;
        this.request = request;
    }

    @Override
    public Object fetch(ContinuationHandle continuationHandle) {
        switch (this.kind){
            case 0->{
                var bitmap = (Bitmap) this.input;
                var context = this.request.context;
                // The request's Context supplies the Resources, so the drawable is built with that
                // context's display density.
                var drawable = new BitmapDrawable(context.getResources(), bitmap);

                return new DrawableItem(
                        drawable,
                        false,
                        DrawableStyle.MEMORY
                );
            }
            case 1->{
                var buffer = (ByteBuffer) this.input;
                ByteBuffer2 source;
                // The finally block resets the position to 0 even if the write throws, so a later
                // fetch of the same input sees the whole buffer again.
                try {
                    source = new ByteBuffer2();
                    source.write(buffer);
                }
                finally {
                    // Rewind so the buffer can be read again.
                    buffer.position(0);
                }

                var context = this.request.context;
                var decoder = new ResourceLoader(
                        context,
                        5
                );

                // The copied source and the loader are passed together inside a CloseableDelegate,
                // and the middle argument here is null.
                return new SourceFetchResult(
                        new CloseableDelegate(
                                source,
                                decoder,
                                null
                        ),
                        null,
                        DrawableStyle.MEMORY
                );
            }
        }
        // Reached only for kinds other than 0 and 1, since both of those return above.
        var drawable = (Drawable) this.input;
        boolean isVector;
        Bitmap.Config[] configs = ComponentSelectedAction.configs;
        // The platform VectorDrawable and the compat VectorDrawableCompat are both treated as
        // vectors.
        if (drawable instanceof VectorDrawable || drawable instanceof VectorDrawableCompat) {
            isVector = true;
        } else {
            isVector = false;
        }

        // Vector drawables are rasterized to a bitmap.
        if (isVector) {
            // The request's config, its cache fields and its allowHardware flag are all passed
            // through to the rasterizing call.
            Bitmap bitmap = Action3.drawableToBitmap(drawable, this.request.config, this.request.memoryCache, this.request.diskCache, this.request.allowHardware);
            Context context = this.request.context;
            var bitmapDrawable = new BitmapDrawable(context.getResources(), bitmap);
            drawable = bitmapDrawable;
        }

        // The second argument is true only when the drawable was rasterized here; any other
        // drawable is returned as given, with false.
        return new DrawableItem(
                drawable,
                isVector,
                DrawableStyle.MEMORY
        );
    }
}
