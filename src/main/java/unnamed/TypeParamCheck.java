package unnamed;

public abstract class TypeParamCheck<X>
{
    // Whether the declared type variable differs from an artificial one built for the same declaration.
    public static final boolean typeParamMismatch;
    static {
        // Evaluated once at class load; true when artificial type variables never compare equal to
        // the ones the runtime reports.
        typeParamMismatch = !TypeParamCheck.class.getTypeParameters()[0].equals(TypeVariables.newTypeVariable(TypeParamCheck.class, "X"));
    }
}
