/*
 * Abstract protobuf-style field writer. Subclasses supply the primitive, string, byte, tag and map
 * operations, and the final helpers here build nested writes from them. Message, map entry and
 * schema fields all follow the same order: writeTag, then the body through this writer, then
 * endMessage, so subclasses must treat writeTag and endMessage as a matched pair. writeMap
 * brackets its entries with startMap and endMap.
 */
package unnamed;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class ProtoWriter2 implements AutoCloseable {
  public static final PoolKey DEFAULT_SCHEMA;

  static {
    // Reading the counter makes sure ExtensionRegistry is initialized first.
    final AtomicInteger counter = ExtensionRegistry.counter;
    DEFAULT_SCHEMA = new PoolKey( (byte) 0, 3 );
  }

  public ProtoWriter2() {
  }

  public abstract void flush() throws IOException;

  public abstract void endMessage();

  public abstract void writeInt32( final ProtoFieldInfo fieldInfo, final int n );

  public abstract void writeInt64( final ProtoFieldInfo fieldInfo, final long n );

  public abstract void writeFixed32( final ProtoFieldInfo fieldInfo, final int n );

  public abstract void writeFixed64( final ProtoFieldInfo fieldInfo, final long n );

  public abstract void writeBool( final ProtoFieldInfo fieldInfo, final boolean b );

  /**
   * By default extReg is ignored and the string goes through writeString. Subclasses can override
   * this to use the registry.
   */
  public void writeStringField( final ProtoFieldInfo fieldInfo, final String s,
                                final ExtensionRegistry extReg ) {
    writeString( fieldInfo, s );
  }

  public abstract void writeString( final ProtoFieldInfo fieldInfo, final String s );

  /**
   * Likewise ignores extReg and defers to writeLazyString.
   */
  public void writeLazyStringField( final ProtoFieldInfo fieldInfo, final String s,
                                    final ExtensionRegistry extReg ) {
    this.writeLazyString( fieldInfo, s );
  }

  public abstract void writeLazyString( final ProtoFieldInfo fieldInfo, final String s );

  public abstract void writeDouble( final ProtoFieldInfo fieldInfo, final double n );

  public abstract  void writeBytes( final ProtoFieldInfo fieldInfo, final byte[] array );

  public abstract void writeMessageList( final ProtoFieldInfo fieldInfo, final List list,
                                         final ObjectCodec codec,
                                         final ExtensionRegistry extReg )
      throws IOException;

  public abstract void writeStringWithTag( final ProtoFieldInfo fieldInfo, final String s,
                                           final int n,
                                           final ExtensionRegistry extReg ) throws IOException;

  public abstract void writeBeginGroup( final ProtoFieldInfo fieldInfo, final int n )
      throws IOException;
  public abstract void writeMessageArray( final ProtoFieldInfo fieldInfo, final WritableMessage[] array );

  public abstract void writeTag( final ProtoFieldInfo fieldInfo, final int n );

  public abstract void writeRawBytes( final String s, final byte[] array );

  public final void writeNonEmptyStringField( final ProtoFieldInfo fieldInfo, final String s,
                                              final ExtensionRegistry extReg )
      throws IOException {
    // A null or empty string writes nothing at all.
    if ( s != null && !s.isEmpty() ) {
      // With strings enabled, the text is written with the registry's tag. Otherwise s itself is
      // not used, and the bytes returned by extReg.resolve(byte[].class) are written instead.
      if ( extReg.stringsEnabled ) {
        this.writeStringWithTag( fieldInfo, s, extReg.tag(),
            extReg );
      }
      else {
        this.writeBytes( fieldInfo,(byte[]) extReg.resolve( byte[].class ) );
      }
    }
  }

  public abstract void writeListField( final ProtoFieldInfo fieldInfo, final List list );

  public final void writeMapEntryField( final ProtoFieldInfo fieldInfo, final Object o,
                                        final Object o2, final ObjectSchema schema,
                                        final ExtensionRegistry extReg )
      throws IOException {
    // The registry's tag opens the entry, the schema writes o and o2 through this writer, and
    // endMessage closes it. Leaving out endMessage would leave the entry open.
    this.writeTag( fieldInfo, extReg.tag() );
    schema.writeEntry( this, o, o2, extReg );
    this.endMessage();
  }
  public final void writeMessageField( final ProtoFieldInfo fieldInfo, final WritableMessage message ) {
    // Same open, body, close order as above, but the message supplies its own tag and writes its
    // own body.
    this.writeTag( fieldInfo, message.tag() );
    message.writeTo( this );
    this.endMessage();
  }

  public final void writeMessageWithSchema( final ProtoFieldInfo fieldInfo,
                                            final EncodableMessage codec, final ExtensionRegistry extReg )
      throws IOException {
    // Unlike writeMapEntryField, the body here is written by the shared AddressKey instance rather
    // than by a schema.
    final AddressKey key = AddressKey.INSTANCE;
    this.writeTag( fieldInfo, extReg.tag() );
    key.write( this, codec, extReg );
    this.endMessage();
  }

  public final void writeMap(final ProtoFieldInfo fieldInfo, final Map m, final ObjectSchema schema, final ExtensionRegistry extReg,
                             final PoolKey poolKey) {
    try {
      // startMap and endMap run even for an empty map, so an empty map still produces the
      // bracketing output.
      this.startMap( fieldInfo );
      if ( !m.isEmpty() ) {
        // The holder comes from the registry under poolKey. All four of its fields are set before
        // forEach, so it writes through this writer with this schema and registry.
        final ObjectHolder consumer = (ObjectHolder) extReg.obtain(poolKey, new DefaultObjectSupplier( 3 ));
        consumer.fieldInfo = fieldInfo;
        consumer.writer = this;
        consumer.schema = schema;
        consumer.context = extReg;
        try {
          m.forEach(  consumer  );
        }
        catch ( final UncheckedIOException ex ) {
          throw ex.getCause();
        }
      }
      this.endMap();
    }
    catch ( final Throwable t ) {
      // I/O errors are passed on without being declared.
      throw ProtoWriter2.<RuntimeException>sneakyThrow( t );
    }
  }

  public final void writeBytesField( final ProtoFieldInfo fieldInfo,
                                     final byte[] array ) {
    // An empty array writes nothing. A null array throws NullPointerException here.
    if(array.length == 0) {
      return;
    }
    this.writeBytes( fieldInfo, array );
  }

  public abstract void writeBytesNoTag( final ProtoFieldInfo fieldInfo,
                                        final byte[] array );


  public abstract void writeObject( final ProtoFieldInfo fieldInfo, final WireValue schema );

  public abstract void startMap(final ProtoFieldInfo fieldInfo) throws IOException;
  public abstract void endMap() throws IOException;

  /**
   * The cast to T is erased, so the throwable is thrown unchanged while the compiler treats it as
   * unchecked. The RuntimeException return type only lets callers write throw sneakyThrow(t).
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow( final Throwable thrown ) throws T {
    throw (T) thrown;
  }
}
