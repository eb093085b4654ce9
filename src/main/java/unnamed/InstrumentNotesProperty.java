/*
 * Property reference to the notes property of InstrumentData, read through getNotes; the shared
 * NOTES instance carries the name, flags, getter signature and owner class.
 */
package unnamed;

import com.zalveria.android.model.entities.InstrumentData;

public final class InstrumentNotesProperty extends SimplePropertyReference {
   public static final InstrumentNotesProperty NOTES = new InstrumentNotesProperty(
         "notes", 0, "getNotes()Ljava/util/List;", InstrumentData.class
   );

   public InstrumentNotesProperty(String name, int flags, String signature, Class owner) {
      super(name, flags, signature, owner);
   }

   @Override
   public final Object get(Object obj) {
      return ((InstrumentData)obj).getNotes();
   }
}
