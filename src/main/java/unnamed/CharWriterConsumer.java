/*
 * IOConsumer holding one char, which it passes along with each Writer it receives to a
 * FilterCollectionWriter helper.
 */
package unnamed;

import java.io.Writer;
import java.util.function.Consumer;

import org.apache.commons.io.function.IOConsumer;
import org.apache.commons.io.output.FilterCollectionWriter;

/**
 * Consumes character in a {@link Writer}.
 *
 */
public final class CharWriterConsumer implements IOConsumer<Writer> {

  public final char character;

  public CharWriterConsumer(char character) {
    this.character = character;
  }

  @Override
  public final void accept(final Writer writer) {
    FilterCollectionWriter.s(character, writer);
  }

  @Override
  public final IOConsumer andThen(IOConsumer consumer) {
    // Composition and adaptation to a plain Consumer are delegated to helpers in the commons-io
    // function package, passing this consumer along.
    return org.apache.commons.io.function.f.a(this, consumer);
  }

  @Override
  public final Consumer asConsumer() {
    return org.apache.commons.io.function.f.b(this);
  }
}
