/*
 * Gets attributes by casting itself to AttributeCarrierBase and reading its holder's payload.
 */
package unnamed;

public abstract class AttributeHolderBase implements AttributeHolder {
   @Override
   public final Payload getAttributes() {
      AttributeCarrierBase attributeCarrierBase = (AttributeCarrierBase) this;
      return attributeCarrierBase.holder.getPayload();
   }
}
