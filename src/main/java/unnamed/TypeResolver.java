/*
 * Rewrites a reflective Type so that each wildcard without a lower bound becomes a new type
 * variable named after a capture number and its upper bounds. Classes, type variables and
 * lower-bounded wildcards are returned unchanged. Array components, parameterized type arguments
 * and owner types are rewritten recursively. Each nested step builds a new resolver or
 * TypeVariableCapturer around the same AtomicInteger, so capture numbers from one counter stay
 * distinct.
 */
package unnamed;

import com.google.common.base.Joiner;
import com.google.common.base.Preconditions;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.concurrent.atomic.AtomicInteger;

public class TypeResolver {
    public final AtomicInteger counter;
    /**
     * Shared instance whose counter starts at 0, so its first capture is numbered 1.
     */
    public static final TypeResolver INSTANCE = new TypeResolver(new AtomicInteger());

    public TypeResolver(AtomicInteger atomicInteger) {
        this.counter = atomicInteger;
    }

    public final Type canonicalize(Type type) {
        Preconditions.checkNotNull(type);
        if (type instanceof Class) {
            return type;
        }
        if (type instanceof TypeVariable) {
            return type;
        }
        boolean z = type instanceof GenericArrayType;
        AtomicInteger atomicInteger = this.counter;
        if (z) {
            GenericArrayType genericArrayType = (GenericArrayType) type;
            return ReflectTypes.newArrayType(new TypeResolver(atomicInteger).canonicalize(genericArrayType.getGenericComponentType()));
        }
        if (type instanceof ParameterizedType) {
            ParameterizedType parameterizedType = (ParameterizedType) type;
            Class cls = (Class) parameterizedType.getRawType();
            TypeVariable[] typeParameters = cls.getTypeParameters();
            Type[] actualTypeArguments = parameterizedType.getActualTypeArguments();
            for (int i = 0; i < actualTypeArguments.length; i++) {
                // Each argument is paired with the raw class's type parameter at the same index,
                // and the array is filled in place before the new type is built from it.
                actualTypeArguments[i] = new TypeVariableCapturer(atomicInteger, typeParameters[i]).canonicalize(actualTypeArguments[i]);
            }
            TypeResolver typeResolver = new TypeResolver(atomicInteger);
            Type ownerType = parameterizedType.getOwnerType();
            return ReflectTypes.newParameterizedTypeWithOwner(ownerType == null ? null : typeResolver.canonicalize(ownerType), cls, actualTypeArguments);
        }
        // A Type implementation that is not a Class, TypeVariable, GenericArrayType,
        // ParameterizedType or WildcardType stops canonicalize with an AssertionError.
        if (!(type instanceof WildcardType)) {
            throw new AssertionError("must have been one of the known types");
        }
        WildcardType wildcardType = (WildcardType) type;
        // With the counter at 0, a wildcard with upper bound Number becomes a variable named
        // "capture#1-of ? extends class java.lang.Number", since Joiner joins each bound's
        // toString with '&'.
        return wildcardType.getLowerBounds().length == 0 ? captureWildcard(wildcardType.getUpperBounds()) : type;
    }

    public TypeVariable captureWildcard(Type[] typeArr) {
        int incrementAndGet = this.counter.incrementAndGet();
        String join = Joiner.on('&').join(typeArr);
        return ReflectTypes.newTypeVariable(TypeResolver.class, "capture#" + incrementAndGet + "-of ? extends " + join, typeArr);
    }
}
