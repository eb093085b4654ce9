/*
 * Holds a doctype token while it is built: a name buffer, public and system identifier buffers, a
 * separate publicId string and a quirks flag; reset puts all of them back to the constructor's
 * values.
 */
package unnamed;

public final class DoctypeToken extends AbstractTokeniser {
    public final TaggedHolder doctypeName;
    public String publicId;
    public final TaggedHolder publicIdBuffer;
    public final TaggedHolder systemIdBuffer;
    public boolean forceQuirks;

    public DoctypeToken() {
        super(1);
        this.publicId = null;
        this.forceQuirks = false;
        this.doctypeName = new TaggedHolder(28, false);
        this.publicIdBuffer = new TaggedHolder(28, false);
        this.systemIdBuffer = new TaggedHolder(28, false);
    }

    @Override
    public final void reset() {
        // Both positions become -1 and every buffer and flag is cleared, so a reused token carries
        // nothing from the previous one.
        this.startPos = -1;
        this.endPos = -1;
        this.doctypeName.clearBuilder();
        this.publicId = null;
        this.publicIdBuffer.clearBuilder();
        this.systemIdBuffer.clearBuilder();
        this.forceQuirks = false;
    }

    @Override
    public final String toString() {
        // Only the name appears; the identifiers and forceQuirks are left out.
        return "<!doctype " + this.doctypeName.toString() + ">";
    }
}
