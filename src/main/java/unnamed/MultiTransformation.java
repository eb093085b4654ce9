/*
 * Combines several transformations into one that applies them in the given order, passing each
 * output to the next. Equality, hash and the disk cache key all follow the list, so two instances
 * with the same transformations in the same order compare equal and add the same bytes to a
 * digest.
 */
package unnamed;

import android.content.Context;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class MultiTransformation implements Transformation {
    public final List transformations;

    /**
     * An empty array is rejected. Arrays.asList wraps the array, so the list has a fixed size and
     * follows the argument order.
     */
    public MultiTransformation(Transformation... transformationArr) {
        if (transformationArr.length == 0) {
            throw new IllegalArgumentException("MultiTransformation must contain at least one Transformation");
        }
        this.transformations = Arrays.asList(transformationArr);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj instanceof MultiTransformation) {
            return this.transformations.equals(((MultiTransformation) obj).transformations);
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.transformations.hashCode();
    }

    @Override
    public final Resource2 transform(Context context, Resource2 resource, int i, int i2) {
        Iterator iterator = this.transformations.iterator();
        Resource2 resource2 = resource;
        while (iterator.hasNext()) {
            Resource2 transform = ((Transformation) iterator.next()).transform(context, resource2, i, i2);
            // release intermediate results that are neither the input nor the new result
            if (resource2 != null && !resource2.equals(resource) && !resource2.equals(transform)) {
                // Example: with input R and steps A and B that give X and then Y, X is recycled
                // after B runs, while R and Y are kept for the caller.
                resource2.recycle();
            }
            resource2 = transform;
        }
        // With a single transformation, this is just that step's result.
        return resource2;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        Iterator iterator = this.transformations.iterator();
        while (iterator.hasNext()) {
            ((Transformation) iterator.next()).updateDiskCacheKey(messageDigest);
        }
    }
}
