/*
 * A time-axis element whose values are `HistoricDate` objects tied to one history instance. Its
 * default range runs from BC 45-01-01 to AD 9999-12-31. It supplies a `HistoricDateRule` only to
 * chronologies that support a particular element. Equality and deserialization both go through the
 * stored history.
 */
package unnamed;

import java.io.ObjectStreamException;

public final class HistoricDateType extends AbstractTimeAxis {
   private static final long serialVersionUID = -5386613740709845550L;
   private final net.time4j.history.a history;

   public HistoricDateType(net.time4j.history.a history) {
      super("HISTORIC_DATE");
      this.history = history;
   }

   /**
    * On deserialization, the stream copy is replaced with the object read from `history`, so the
    * fresh instance is not the one callers receive.
    */
   private Object readResolve() throws ObjectStreamException {
      return this.history.f;
   }

   @Override
   public final Class getType() {
      return HistoricDate.class;
   }

   @Override
   public final boolean isDateElement() {
      return true;
   }

   @Override
   public final Object getDefaultMaximum() {
      return HistoricDate.of(HistoricEra.AD, 9999, 12, 31);
   }

   @Override
   public final Object getDefaultMinimum() {
      return HistoricDate.of(HistoricEra.BC, 45, 1, 1);
   }

   @Override
   public final boolean isTimeElement() {
      return false;
   }

   @Override
   public final ElementRule derive(Chronology context) {
      // Returns null, meaning no rule, for a chronology that lacks the required element.
      return context.isSupported(net.time4j.e.o) ? new HistoricDateRule(0, this.history) : null;
   }

   @Override
   public final boolean doEquals(AbstractTimeAxis other) {
      // The cast assumes `other` is a `HistoricDateType`; any other subtype throws
      // `ClassCastException`. Two instances are equal when their histories are equal.
      return this.history.equals(((HistoricDateType)other).history);
   }
}
