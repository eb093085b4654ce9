/*
 * Lets a bitmap transformation apply to drawable resources. The drawable is first converted by
 * ErrorMapper2.convert using Glide's shared bitmap pool. The wrapped transformation then runs on
 * the converted resource, and a changed result is wrapped back into a DrawableResource. Equality,
 * hash code and disk cache key come only from the wrapped transformation.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import java.security.MessageDigest;

public final class DrawableTransformation implements Transformation {
    public final Transformation transformation;
    /**
     * When true, a drawable that cannot be converted raises an error. Otherwise the original
     * resource passes through untouched.
     */
    public final boolean throwOnUnconvertible;

    public DrawableTransformation(Transformation transformation, boolean throwOnUnconvertible) {
        this.transformation = transformation;
        this.throwOnUnconvertible = throwOnUnconvertible;
    }

    /**
     * throwOnUnconvertible is ignored, so two wrappers around equal transformations compare equal
     * and share cache entries.
     */
    @Override
    public final boolean equals(Object other) {
        if (other instanceof DrawableTransformation) {
            DrawableTransformation that = (DrawableTransformation) other;
            return this.transformation.equals(that.transformation);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.transformation.hashCode();
    }

    @Override
    public final Resource2 transform(Context context, Resource2 resource, int outWidth, int outHeight) {
        BitmapPool bitmapPool = com.bumptech.glide.Glide.get(context).bitmapPool;
        Drawable drawable = (Drawable)resource.get();
        DrawableResource bitmapResourceForTransformation = ErrorMapper2.convert(bitmapPool, drawable, outWidth, outHeight);
        if (bitmapResourceForTransformation == null) {
            if (throwOnUnconvertible) {
                throw new IllegalArgumentException("Unable to convert " + drawable + " to a Bitmap");
            }
            // The untransformed resource is returned, so the caller still gets a usable drawable.
            return resource;
        }

        Resource2 transformed = this.transformation.transform(context, bitmapResourceForTransformation, outWidth, outHeight);
        // An equal result means the transformation changed nothing. The intermediate is recycled
        // and the original resource is returned instead of a needless copy.
        if (transformed.equals(bitmapResourceForTransformation)) {
            transformed.recycle();
            return resource;
        } else {
            Resources resources = context.getResources();
            return (new DrawableResource(resources, transformed));
        }
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest digest) {
        this.transformation.updateDiskCacheKey(digest);
    }
}
