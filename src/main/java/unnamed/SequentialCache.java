/*
 * A general holder whose three Object fields and int index mean different things depending on
 * which constructor built it. The EllipticCurve constructor feeds createCurve, which clones the
 * base curve and sets its coordinate system, processor and intents. The Supplier constructor feeds
 * nextElement, which replays stored elements in order and then pulls new ones from the supplier.
 * The columns constructor builds a per-id flag array, a ResultCanvas and a DataTable.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

public final class SequentialCache {
   public int index;
   public final Object base;
   public Object store;
   public final Object source;

   public SequentialCache(int index, String base, ArrayList store, ArrayList source) {
      this.index = index;
      this.base = base;
      this.store = store;
      this.source = source;
   }

   /**
    * Here index is the coordinate system, store the processor and source the intents, all consumed
    * by createCurve.
    */
   public SequentialCache(EllipticCurve curve, int coordinateSystem, CurveProcessor processor, PaidSubscriptionIntents intents) {
      this.base = curve;
      this.index = coordinateSystem;
      this.store = processor;
      this.source = intents;
   }

   /**
    * Index starts at 0 and the store starts empty, so the first nextElement call asks the
    * supplier. The consumer is kept in base, and nothing here reads it.
    */
   public SequentialCache(Supplier supplier, Consumer consumer) {
      this.store = new ArrayList<>();
      this.source = supplier;
      this.base = consumer;
   }

   public SequentialCache(List columns) {
      // Index becomes the id of the element that getFromEnd(1, columns) returns, plus one. For
      // example, an id of 4 gives index 5.
      this.index = ((ColumnSpec)ComposeAndSavedStateUtils.getFromEnd(1, columns)).id + 1;
      HashSet columnIds = new HashSet();

      for (ColumnSpec column : (List<ColumnSpec>) columns) {
         columnIds.add(column.id);
      }

      // One int slot for each id from 0 to index - 1. Slots for ids present in columns get
      // 1073741824, and the others stay 0.
      this.source = new int[this.index];

      for (short i = 0; i < this.index; i++) {
         if (columnIds.contains(i)) {
            int[] flags = (int[])this.source;
            flags[i] = 1073741824;
         }
      }

      // Canvas size grows by 4 per id slot on top of 16. With index 5 it is 5 * 4 + 16 = 36.
      this.store = new ResultCanvas(this.index * 4 + 16, (short)514, (short)16);
      this.base = new DataTable(columns, columnIds, this.index);
   }

   /**
    * Requires the EllipticCurve constructor; other constructors make the casts here fail. It
    * throws if the coordinate system is unsupported or if cloneCurve hands back the base object
    * itself, so the base curve is never modified.
    */
   public EllipticCurve createCurve() {
      if (((EllipticCurve)this.base).supportsCoordinateSystem(this.index)) {
         EllipticCurve curve = ((EllipticCurve)this.base).cloneCurve();
         if (curve != (EllipticCurve)this.base) {
            // The three fields are written while holding the clone's monitor, so code that reads
            // them under the same lock sees them together.
            synchronized(curve) {
               curve.coordinateSystem = this.index;
               curve.curveProcessor = (CurveProcessor)this.store;
               curve.subscriptionIntents = (PaidSubscriptionIntents)this.source;
               return curve;
            }
         } else {
            throw new IllegalStateException("implementation returned current curve");
         }
      } else {
         throw new IllegalStateException("unsupported coordinate system");
      }
   }

   /**
    * Requires the Supplier constructor. For example, with two stored elements and index 0, the
    * first two calls return them in order. The third call gets a new element from the supplier,
    * appends it and leaves index 3.
    */
   public Object nextElement() {
      int position = this.index;
      ArrayList elements = (ArrayList)this.store;
      if (position < elements.size()) {
         return elements.get(this.index++);
      } else {
         Object element = ((Supplier)this.source).get();
         elements.add(element);
         ++this.index;
         return element;
      }
   }
}
