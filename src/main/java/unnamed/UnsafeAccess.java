/*
 * Decides once, at class load, whether sun.misc.Unsafe can be used, and offers thin static
 * wrappers over UnsafeHolder.unsafe for reading bytes, longs, objects and offsets.
 */
package unnamed;

import java.lang.reflect.Field;

public abstract class UnsafeAccess {
   public static final boolean unsafeAvailable;

   static {
      String version = System.getProperty("java.specification.version");
      double specVersion;
      if(version != null) {
         try {
            specVersion = Double.parseDouble(version);
         } catch (NumberFormatException e) {
            specVersion = -1.0D;
         }
      } else {
         specVersion = -1.0D;
      }

      String defaultEnabled;
      // An absent or unparsable version gives -1 and a default of false; "17" or "1.8" parse to at
      // most 22 and default to true, while "23" defaults to false.
      if(specVersion != -1.0D && specVersion <= 22.0D) {
         defaultEnabled = "true";
      } else {
         defaultEnabled = "false";
      }

      boolean enabled = Boolean.parseBoolean(ConfigurationLocales.getString("otel.java.experimental.exporter.unsafe.enabled", defaultEnabled));
      boolean available = false;
      if(enabled) {
         try {
            // Passing false loads the class without initializing it; a ClassNotFoundException
            // leaves the flag false.
            Class.forName("sun.misc.Unsafe", false, UnsafeAccess.class.getClassLoader());
            if(UnsafeHolder.unsafe != null) {
               available = true;
            }
         } catch (ClassNotFoundException e) {
         }
      }

      unsafeAvailable = available;
   }

   /**
    * None of the wrappers checks unsafeAvailable before using UnsafeHolder.unsafe.
    */
   public static int byteArrayBaseOffset() {
      return UnsafeHolder.unsafe.arrayBaseOffset(byte[].class);
   }

   /**
    * Takes offset before target but passes target first, as Unsafe expects; getObject does the
    * same.
    */
   public static byte getByte(long offset, String target) {
      return UnsafeHolder.unsafe.getByte(target, offset);
   }

   public static long getLong(Object target, long offset) {
      return UnsafeHolder.unsafe.getLong(target, offset);
   }

   public static Object getObject(long offset, String target) {
      return UnsafeHolder.unsafe.getObject(target, offset);
   }

   public static long objectFieldOffset(Field field) {
      return UnsafeHolder.unsafe.objectFieldOffset(field);
   }
}
