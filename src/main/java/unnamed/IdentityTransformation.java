/*
 * Passes everything through: updateDiskCacheKey adds nothing to the digest, and transform returns
 * the same resource object, ignoring the context and requested width and height.
 */
package unnamed;

import android.content.Context;

import java.security.MessageDigest;

/**
 * A transformation that does no transformation.
 */
public final class IdentityTransformation implements Transformation {
	public static final IdentityTransformation instance = new IdentityTransformation();

	@Override
	public void updateDiskCacheKey(final MessageDigest messageDigest) {

	}

	@Override
	public Resource2 transform(final Context context, final Resource2 resource, final int outWidth, final int outHeight) {
		return resource;
	}
}
