package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.io.BaseEncoding;
import com.google.common.io.ByteSource;
import com.google.common.io.CharSource;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

/**
 * A byte source that reads data from a {@link CharSource}, either decoding it with a given
 * {@link BaseEncoding} or encoding it with a given {@link Charset}.
 */
public final class EncodedByteSource extends ByteSource {
  // 0: decode with a BaseEncoding, 1: encode with a Charset
  public final int mode;
  public final CharSource encodedSource;
  /**
   * Holds a BaseEncoding in mode 0 and a Charset in mode 1; every use casts by mode.
   */
  public final Object encoder;

  public EncodedByteSource(BaseEncoding encoding, CharSource source) {
    this.mode = 0;
    this.encodedSource = source;
    this.encoder = encoding;
  }

  @Override
  public CharSource asCharSource(Charset charset) {
    switch (this.mode) {
      case 1:
        // When the charset matches, the original char source is returned instead of decoding the
        // bytes again.
        return charset.equals((Charset) this.encoder) ? this.encodedSource : super.asCharSource(charset);
      default:
        return super.asCharSource(charset);
    }
  }

  @Override
  public final InputStream openStream() throws IOException {
    switch (this.mode) {
      case 0:
        // Mode 0 reads the chars as encoded text and returns the decoded bytes.
        return ((BaseEncoding) this.encoder).decodingStream(this.encodedSource.openStream());
      default:
        // Mode 1 returns the characters encoded with the charset.
        return new EncodingInputStream(this.encodedSource.openStream(), (Charset) this.encoder);
    }
  }

  @Override
  public String toString() {
    switch (this.mode) {
      case 1:
        return this.encodedSource.toString() + ".asByteSource(" + (Charset) this.encoder + ")";
      default:
        return super.toString();
    }
  }

  public EncodedByteSource(CharSource source, Charset charset) {
    this.mode = 1;
    this.encodedSource = source;
    // Only this constructor checks its argument for null; the BaseEncoding one stores its
    // arguments as given.
    this.encoder = (Charset) Preconditions.checkNotNull(charset);
  }
}
