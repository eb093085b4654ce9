/*
 * Combines several MessageInfoFactory instances into one, asking them in array order; the first
 * factory that supports a type answers for it.
 */
package unnamed;

public final class CompositeMessageInfoFactory implements MessageInfoFactory {
   /**
    * Must be set before use: a null array makes either method throw a NullPointerException, and an
    * empty one supports no type.
    */
   public MessageInfoFactory[] factories;

   @Override
   public final boolean isSupported(Class messageType) {
      MessageInfoFactory[] factories = this.factories;
      int count = factories.length;

      for(int i = 0; i < count; ++i) {
         if (factories[i].isSupported(messageType)) {
            return true;
         }
      }

      return false;
   }

   @Override
   public final MessageInfo messageInfoFor(Class messageType) {
      MessageInfoFactory[] factories = this.factories;
      int count = factories.length;

      for(int i = 0; i < count; ++i) {
         MessageInfoFactory factory = factories[i];
         if (factory.isSupported(messageType)) {
            return factory.messageInfoFor(messageType);
         }
      }

      // Reached only when no factory in the array supports the type.
      StringBuilder message = new StringBuilder("No factory is available for message type: ");
      message.append(messageType.getName());
      throw new UnsupportedOperationException(message.toString());
   }
}
