/*
 * Represents a reflective wildcard type with exactly one upper bound and at most one lower bound;
 * when a lower bound is present, the upper bound must be Object. The constructor validates the
 * bounds through SerialKind, equality defers to SerialKind.typesEqual against any WildcardType,
 * and toString renders the source form.
 */
package unnamed;

import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;

public final class WildcardTypeImpl implements WildcardType {
    public final Type lowerBound;
    public final Type upperBound;

    /**
     * Rejects more than one lower bound or anything other than exactly one upper bound; e.g. upper
     * {Object} and lower {String} gives a "super" wildcard over String.
     */
    public WildcardTypeImpl(Type[] upperBounds, Type[] lowerBounds) {
        if (lowerBounds.length > 1) {
            throw new IllegalArgumentException();
        }
        if (upperBounds.length != 1) {
            throw new IllegalArgumentException();
        }
        if (lowerBounds.length == 1) {
            // Calling getClass only forces a NullPointerException when the bound is null.
            lowerBounds[0].getClass();
            SerialKind.checkNotPrimitive(lowerBounds[0]);
            if (upperBounds[0] != Object.class) {
                throw new IllegalArgumentException();
            }
            this.upperBound = Object.class;
            this.lowerBound = lowerBounds[0];
            return;
        }
        upperBounds[0].getClass();
        SerialKind.checkNotPrimitive(upperBounds[0]);
        this.lowerBound = null;
        this.upperBound = upperBounds[0];
    }

    @Override // java.lang.reflect.WildcardType
    public Type[] getUpperBounds() {
        // A new array is built on every call, so changes to the returned array never reach this
        // object.
        return new Type[]{this.upperBound};
    }

    @Override // java.lang.reflect.WildcardType
    public Type[] getLowerBounds() {
        Type type = this.lowerBound;
        // With no lower bound, the shared SerialKind.EMPTY_TYPES array is returned.
        return type != null ? new Type[]{type} : SerialKind.EMPTY_TYPES;
    }

    @Override
    public boolean equals(Object obj) {
        return (obj instanceof WildcardType) && SerialKind.typesEqual(this, (WildcardType) obj);
    }

    @Override
    public int hashCode() {
        Type type = this.lowerBound;
        // Adding 31 to each hash and using 1 for a missing lower bound keeps a missing bound
        // distinct from one whose hash is 0.
        return (type != null ? type.hashCode() + 31 : 1) ^ (this.upperBound.hashCode() + 31);
    }

    @Override
    public String toString() {
        if (this.lowerBound != null) {
            return "? super " + SerialKind.typeToString(this.lowerBound);
        }
        Type type = this.upperBound;
        // An Object upper bound prints as a bare "?", anything else as "? extends" followed by the
        // bound.
        return type == Object.class ? "?" : "? extends " + SerialKind.typeToString(type);
    }
}
