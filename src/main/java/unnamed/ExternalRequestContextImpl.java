/*
 * Immutable value carrying one nullable product id, with equals and hashCode based on that id
 * alone.
 */
package unnamed;

import com.google.android.datatransport.cct.internal.ExternalPRequestContext;

public final class ExternalRequestContextImpl extends ExternalPRequestContext {

  public final Integer originAssociatedProductId;

  public ExternalRequestContextImpl(Integer originAssociatedProductId) {
    this.originAssociatedProductId = originAssociatedProductId;
  }

  @Override
  public Integer getOriginAssociatedProductId() {
    return originAssociatedProductId;
  }

  @Override
  public String toString() {
    return "ExternalPRequestContext{"
        + "originAssociatedProductId="
        + originAssociatedProductId
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Equality accepts any ExternalPRequestContext, reading the other side through its getter, and
    // treats two null ids as equal.
    if (o instanceof ExternalPRequestContext) {
      ExternalPRequestContext that = (ExternalPRequestContext) o;
      return (this.originAssociatedProductId == null
          ? that.getOriginAssociatedProductId() == null
          : this.originAssociatedProductId.equals(that.getOriginAssociatedProductId()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    // Example: id 7 gives 1000003 XOR 7 = 1000004; a null id gives 1000003.
    h$ *= 1000003;
    h$ ^= (originAssociatedProductId == null) ? 0 : originAssociatedProductId.hashCode();
    return h$;
  }

}
