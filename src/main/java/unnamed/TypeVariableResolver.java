package unnamed;

import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

/** 
 * Leaves type variables of the encapsulated variable's declaration as they are and delegates
 * all others to the parent resolver.
 */
public final class TypeVariableResolver extends TypeResolver {
  public final TypeResolver parent;
  public final TypeVariable variable;

  public TypeVariableResolver(TypeVariable variable, TypeResolver parent) {
    this.parent = parent;
    this.variable = variable;
  }

  @Override
  public Type resolveVariable(TypeVariable var, TypeVariableResolver resolver) {
    // Matches by generic declaration, not by name. All variables of the same class or method stay
    // unresolved, and the rest go to the parent.
    if (var.getGenericDeclaration().equals(variable.getGenericDeclaration())) {
      return var;
    }
    return parent.resolveVariable(var, resolver);
  }
}
