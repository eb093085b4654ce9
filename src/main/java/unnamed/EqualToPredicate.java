/*
 * Guava Predicate that matches inputs equal to one fixed target. Its equality, hash code and text
 * all derive from that target, so predicates with equal targets are equal.
 */
package unnamed;

import com.google.common.annotations.GwtIncompatible;
import com.google.common.annotations.J2ktIncompatible;
import com.google.common.base.Predicate;

import java.io.Serializable;

public final class EqualToPredicate implements Predicate, Serializable {
  public final Object target;

  public EqualToPredicate(Object target) {
    this.target = target;
  }

  @Override
  public final boolean apply(Object input) {
    // Calls equals on the target, so a null target throws, while a null input yields false under
    // the equals contract.
    return target.equals(input);
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj instanceof EqualToPredicate) {
      EqualToPredicate that = (EqualToPredicate) obj;
      return target.equals(that.target);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    return target.hashCode();
  }

  @Override
  public final String toString() {
    return "Predicates.equalTo(" + target + ")";
  }

  @GwtIncompatible
  @J2ktIncompatible
  private static final long serialVersionUID = 0;
}
