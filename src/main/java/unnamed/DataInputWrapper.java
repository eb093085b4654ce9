/*
 * Adapts a DataInputStream over an in-memory byte stream to Guava's ByteArrayDataInput, whose
 * methods declare no checked exceptions. Each read forwards to the stream and rethrows any
 * IOException, including running out of bytes, as an unchecked IllegalStateException. readByte
 * alone separates end of data from other I/O failures.
 */
package unnamed;

import com.google.common.io.ByteArrayDataInput;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;

public final class DataInputWrapper implements ByteArrayDataInput {

   /**
    * Created once in the constructor; every read advances this one shared position, so calls
    * consume bytes strictly in order.
    */
   public final DataInputStream input;


   public DataInputWrapper(ByteArrayInputStream stream) {
      this.input = new DataInputStream(stream);
   }

   @Override
   public final boolean readBoolean() {
      try {
         return this.input.readBoolean();
      } catch (IOException e) {
         throw new IllegalStateException(e);
      }
   }

   @Override
   public final byte readByte() {
      try {
         return this.input.readByte();
      } catch (EOFException e) {
         throw new IllegalStateException(e);
      } catch (IOException e) {
         throw new AssertionError(e);
      }
   }

   @Override
   public final char readChar() {
      try {
         // Reads two bytes big-endian; a single leftover byte ends in EOFException, which is
         // wrapped like any other failure.
         return this.input.readChar();
      } catch (IOException e) {
         throw new IllegalStateException(e);
      }
   }

   @Override
   public final double readDouble() {
      try {
         return this.input.readDouble();
      } catch (IOException e) {
         throw new IllegalStateException(e);
      }
   }

   @Override
   public final float readFloat() {
      try {
         return this.input.readFloat();
      } catch (IOException e) {
         throw new IllegalStateException(e);
      }
   }

   @Override
   public final void readFully(byte[] buffer) {
      try {
         this.input.readFully(buffer);
      } catch (IOException e) {
         throw new IllegalStateException(e);
      }
   }

   @Override
   public final int readInt() {
      try {
         return this.input.readInt();
      } catch (IOException e) {
         throw new IllegalStateException(e);
      }
   }

   @Override
   public final String readLine() {
      try {
         // DataInputStream.readLine stops at \n, \r or \r\n and maps each byte to a char without
         // charset decoding. At end of data it returns null rather than throwing.
         return this.input.readLine();
      } catch (IOException e) {
         throw new IllegalStateException(e);
      }
   }

   @Override
   public final long readLong() {
      try {
         return this.input.readLong();
      } catch (IOException e) {
         throw new IllegalStateException(e);
      }
   }

   @Override
   public final short readShort() {
      try {
         return this.input.readShort();
      } catch (IOException e) {
         throw new IllegalStateException(e);
      }
   }

   @Override
   public final String readUTF() {
      try {
         // Reads a two-byte length and then that many bytes of modified UTF-8; malformed data
         // raises UTFDataFormatException, which is also wrapped.
         return this.input.readUTF();
      } catch (IOException e) {
         throw new IllegalStateException(e);
      }
   }

   @Override
   public final int readUnsignedByte() {
      try {
         return this.input.readUnsignedByte();
      } catch (IOException e) {
         throw new IllegalStateException(e);
      }
   }

   @Override
   public final int readUnsignedShort() {
      try {
         return this.input.readUnsignedShort();
      } catch (IOException e) {
         throw new IllegalStateException(e);
      }
   }

   @Override
   public final int skipBytes(int count) {
      try {
         // May skip fewer than count bytes when the data runs out, and reports how many were
         // skipped without throwing.
         return this.input.skipBytes(count);
      } catch (IOException e) {
         throw new IllegalStateException(e);
      }
   }

   @Override
   public final void readFully(byte[] buffer, int offset, int length) {
      try {
         this.input.readFully(buffer, offset, length);
      } catch (IOException e) {
         throw new IllegalStateException(e);
      }
   }
}
