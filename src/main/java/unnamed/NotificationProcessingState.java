/*
 * Holds three independent flags, set only through their setters, which isProcessed combines into
 * one answer.
 */
package unnamed;

public final class NotificationProcessingState {
   private boolean isDeniedByLifecycleCallback;
   private boolean isOneSignalPayload;
   private boolean isWorkManagerProcessing;

   public final boolean isProcessed() {
      boolean processed;
      // The result is false only when isOneSignalPayload is true and both other flags are false;
      // flipping any one of the three gives true. A fresh instance has all flags false, so
      // isProcessed starts true.
      if (this.isOneSignalPayload && !this.isDeniedByLifecycleCallback && !this.isWorkManagerProcessing) {
         processed = false;
      } else {
         processed = true;
      }

      return processed;
   }

   public final boolean isWorkManagerProcessing() {
      return this.isWorkManagerProcessing;
   }

   public final void setDeniedByLifecycleCallback(boolean isDeniedByLifecycleCallback) {
      this.isDeniedByLifecycleCallback = isDeniedByLifecycleCallback;
   }

   public final void setOneSignalPayload(boolean isOneSignalPayload) {
      this.isOneSignalPayload = isOneSignalPayload;
   }

   public final void setWorkManagerProcessing(boolean isWorkManagerProcessing) {
      this.isWorkManagerProcessing = isWorkManagerProcessing;
   }
}
