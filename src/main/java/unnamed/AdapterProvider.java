package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Supplies an adapter on demand; mode 0 asks for the BaseEvent adapter and every other mode for
 * the IncomingEvent adapter.
 */
public final class AdapterProvider implements Function0 {
   public final int mode;
   public final AdapterHolder holder;

   public AdapterProvider(AdapterHolder holder, int mode) {
      this.mode = mode;
      this.holder = holder;
   }

   @Override
   public final Object invoke() {
      switch (this.mode) {
         case 0:
            return this.holder.adapters.adapter(BaseEvent.class);
         default:
            return this.holder.adapters.adapter(IncomingEvent.class);
      }
   }
}
