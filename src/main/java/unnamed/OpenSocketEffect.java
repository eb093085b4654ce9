/*
 * A SocketEffect that carries a delay and an interrupt flag. equals, hashCode and toString all use
 * exactly those two fields.
 */
package unnamed;

public final class OpenSocketEffect extends SocketEffect {
   public final long delay;
   public final boolean interrupt;

   public OpenSocketEffect(long delay, int mask) {
      // Bit 1 of mask forces delay to 0 and bit 2 clears interrupt. For example, mask 0 keeps the
      // given delay with interrupt true, and mask 3 gives delay 0 with interrupt false.
      long resolvedDelay = (mask & 1) != 0 ? 0L : delay;
      boolean resolvedInterrupt = (mask & 2) == 0;
      this.delay = resolvedDelay;
      this.interrupt = resolvedInterrupt;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof OpenSocketEffect)) {
         return false;
      }
      OpenSocketEffect effect = (OpenSocketEffect) other;
      if (this.delay != effect.delay) {
         return false;
      }
      return this.interrupt == effect.interrupt;
   }

   @Override
   public final int hashCode() {
      return Long.hashCode(this.delay) * 31 + Boolean.hashCode(this.interrupt);
   }

   @Override
   public final String toString() {
      return "OpenSocketEffect(delay=" + this.delay + ", interrupt=" + this.interrupt + ')';
   }
}
