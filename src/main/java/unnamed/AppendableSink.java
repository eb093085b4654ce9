/*
 * Adapts an Appendable to the LoopEffect append methods, and the mode field picks the path on
 * every call. Mode 0 writes through the general Appendable interface and rethrows any IOException
 * as jsoup's unchecked SerializationException. Any other mode casts the target to StringBuilder,
 * so such an instance must be built with a StringBuilder or its first append throws
 * ClassCastException. Each append returns this, so calls can be chained, and toString returns the
 * written text only in mode 1.
 */
package unnamed;

import java.io.IOException;

import org.jsoup.SerializationException;

public final class AppendableSink extends LoopEffect {
    public final int $mode;
    public final Appendable output;

    public AppendableSink(Appendable appendable, int mode) {
        super(15);
        this.$mode = mode;
        this.output = appendable;
    }

    @Override // unnamed.LoopEffect
    public final LoopEffect appendChar(char c) {
        switch (this.$mode) {
            case 0:
                try {
                    this.output.append(c);
                    return this;
                } catch (IOException e) {
                    throw new SerializationException(e);
                }
            default:
                StringBuilder sb = (StringBuilder) this.output;
                sb.append(c);
                return this;
        }
    }

    @Override // unnamed.LoopEffect
    public final LoopEffect appendChars(char[] chars, int length) {
        switch (this.$mode) {
            case 0:
                try {
                    // Appendable has no char-array overload, so the first length chars are copied
                    // into a String first; a length beyond chars.length makes the String
                    // constructor throw.
                    this.output.append(new String(chars, 0, length));
                    return this;
                } catch (IOException e) {
                    throw new SerializationException(e);
                }
            default:
                StringBuilder sb = (StringBuilder) this.output;
                // StringBuilder can append straight from the array range, so this path needs no
                // intermediate String.
                sb.append(chars, 0, length);
                return this;
        }
    }

    @Override // unnamed.LoopEffect
    public final LoopEffect appendString(String str) {
        switch (this.$mode) {
            case 0:
                try {
                    this.output.append(str);
                    return this;
                } catch (IOException e) {
                    throw new SerializationException(e);
                }
            default:
                StringBuilder sb = (StringBuilder) this.output;
                sb.append((CharSequence) str);
                return this;
        }
    }

    @Override
    public String toString() {
        switch (this.$mode) {
            case 1:
                return ((StringBuilder) this.output).toString();
            default:
                // Every mode except 1, including mode 0, returns the superclass's text rather than
                // what was written.
                return super.toString();
        }
    }
}
