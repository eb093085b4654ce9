/*
 * Parcelable creator that rebuilds a ParcelableSparseArray from a Parcel, with or without a class
 * loader, and allocates typed arrays of it.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.material.internal.ParcelableSparseArray;

public final class ParcelableSparseArrayCreator implements Parcelable.ClassLoaderCreator {
    @Override // android.os.Parcelable.ClassLoaderCreator
    public final Object createFromParcel(Parcel source, ClassLoader loader) {
        return new ParcelableSparseArray(source, loader);
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel source) {
        // Without a loader argument, reading falls back to null as the class loader.
        return new ParcelableSparseArray(source, null);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        // Returns an array of length size whose elements all start as null.
        return new ParcelableSparseArray[size];
    }
}
