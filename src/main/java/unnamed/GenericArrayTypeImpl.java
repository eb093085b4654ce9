/*
 * Implements GenericArrayType for one component type, stored after normalization, with equality
 * and hashing based only on that component.
 */
package unnamed;

import com.google.common.base.Joiner;

import j$.util.Objects;

import java.io.Serializable;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;

public final class GenericArrayTypeImpl implements GenericArrayType, Serializable {
    private static final long serialVersionUID = 0;
    public final Type genericComponentType;

    public GenericArrayTypeImpl(Type type) {
        this.genericComponentType = GenericTypeSupport.CURRENT.normalize(type);
    }

    @Override
    public final boolean equals(Object obj) {
        // Accepts any GenericArrayType, including other implementations, and compares only
        // component types.
        if (!(obj instanceof GenericArrayType)) {
            return false;
        }
        return Objects.equals(this.genericComponentType, ((GenericArrayType) obj).getGenericComponentType());
    }

    @Override
    public final Type getGenericComponentType() {
        return this.genericComponentType;
    }

    @Override
    public final int hashCode() {
        return this.genericComponentType.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        Joiner joiner = TypeFormatting.JOINER;
        Type type = this.genericComponentType;
        // Class components print by getName and others by toString; for String.class the result is
        // java.lang.String[].
        sb.append(type instanceof Class ? ((Class) type).getName() : type.toString());
        sb.append("[]");
        return sb.toString();
    }
}
