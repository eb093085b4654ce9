/*
 * Feeds primitives, strings and funneled objects to a Guava Hasher by reducing each multi-byte put
 * to single putByte calls, while putByte and the ranged putBytes are left to subclasses. Doubles
 * and floats go through their long and int forms, and booleans become one byte.
 */
package unnamed;

import com.google.common.hash.Funnel;
import com.google.common.hash.Hasher;

import java.nio.charset.Charset;

public abstract class AbstractPrimitiveHasher implements Hasher {
   @Override
   public final Hasher putBoolean(boolean value) {
      // A boolean always takes exactly one byte: true writes 1, false writes 0.
      return this.putByte(value ? (byte)1 : (byte)0);
   }

   @Override
   public Hasher putBytes(byte[] bytes) {
      // Hands the whole array to the ranged overload, from offset 0 to its full length.
      return this.putBytes(bytes, 0, bytes.length);
   }

   // Multi-byte values are written in little-endian order
   @Override
   public Hasher putChar(char value) {
      this.putByte((byte)value);
      this.putByte((byte)(value >>> 8));
      return this;
   }

   @Override
   public final Hasher putDouble(double value) {
      // Raw bits keep each NaN bit pattern distinct, so two NaNs with different bits hash
      // differently.
      return this.putLong(Double.doubleToRawLongBits(value));
   }

   @Override
   public final Hasher putFloat(float value) {
      return this.putInt(Float.floatToRawIntBits(value));
   }

   @Override
   public Hasher putInt(int value) {
      // For example, 0x12345678 is written as the bytes 0x78, 0x56, 0x34, 0x12.
      this.putByte((byte)value);
      this.putByte((byte)(value >>> 8));
      this.putByte((byte)(value >>> 16));
      this.putByte((byte)(value >>> 24));
      return this;
   }

   @Override
   public Hasher putLong(long value) {
      // The shift takes the values 0, 8, and so on up to 56, which gives eight bytes with the
      // lowest first.
      for (int i = 0; i < 64; i += 8) {
         this.putByte((byte)(value >>> i));
      }
      return this;
   }

   @Override
   public final Hasher putObject(Object instance, Funnel funnel) {
      funnel.funnel(instance, this);
      return this;
   }

   @Override
   public Hasher putShort(short value) {
      this.putByte((byte)value);
      this.putByte((byte)(value >>> 8));
      return this;
   }

   @Override
   public Hasher putString(CharSequence charSequence, Charset charset) {
      // The whole string is encoded into a new array before any byte is put, unlike
      // putUnencodedChars, which writes two bytes per char.
      return this.putBytes(charSequence.toString().getBytes(charset));
   }

   @Override
   public final Hasher putUnencodedChars(CharSequence charSequence) {
      int length = charSequence.length();
      for (int i = 0; i < length; i++) {
         this.putChar(charSequence.charAt(i));
      }
      return this;
   }
}
