/*
 * Wraps a reflected Method as seen from a specific owner type, so that its generic signature is
 * reported with the owner's type variables resolved.
 */
package unnamed;

import com.google.common.reflect.TypeToken;

import java.lang.reflect.Method;
import java.lang.reflect.Type;

public final class TypeResolvedMethod extends InvokableMethod {
    public final TypeToken ownerType;

    public TypeResolvedMethod(TypeToken ownerType, Method method) {
        super(method);
        this.ownerType = ownerType;
    }

    @Override
    public final Type[] getGenericExceptionTypes() {
        // Exception and return types go through the covariant resolver; parameter types go through
        // the invariant one.
        return this.ownerType.getCovariantTypeResolver().resolveTypesInPlace(((Method) this.member).getGenericExceptionTypes());
    }

    @Override
    public final Type[] getGenericParameterTypes() {
        return this.ownerType.getInvariantTypeResolver().resolveTypesInPlace(((Method) this.member).getGenericParameterTypes());
    }

    @Override
    public final Type getGenericReturnType() {
        return this.ownerType.getCovariantTypeResolver().resolveType(((Method) this.member).getGenericReturnType());
    }

    @Override
    public final TypeToken getOwnerType() {
        return this.ownerType;
    }

    @Override
    public final String toString() {
        // Prefixes the owner token, so an owner of List<String> gives
        // "java.util.List<java.lang.String>." followed by the superclass's text.
        return this.ownerType + "." + super.toString();
    }
}
