/*
 * Collects one tag while it is being read: a name, a self-closing flag and an attribute list
 * created on first use. Name text passes through tagNameBuffer and is normalized into tagName.
 * Attribute text gathers in attrNameBuffer and attrValueBuffer until finalizeAttribute moves one
 * pair into the list and empties both buffers. resetTag returns all of these fields to their unset
 * state so the instance can be reused, and reset delegates to it.
 */
package unnamed;

import org.jsoup.helper.ValidationException;

public abstract class AbstractTagToken extends AbstractTokeniser {
    public AttributeList attributes;
    public String tagName;
    public final TaggedHolder tagNameBuffer = new TaggedHolder(28, false);
    public boolean selfClosingFlag = false;
    public final TaggedHolder attrNameBuffer = new TaggedHolder(28, false);
    public final TaggedHolder attrValueBuffer = new TaggedHolder(28, false);
    /**
     * Set when an attribute was given an explicitly empty value, so finalizeAttribute stores ""
     * rather than null when the value buffer is empty; cleared after each attribute.
     */
    public boolean hasEmptyAttrValue = false;

    public AbstractTagToken(int i, s64Holder owner) {
        super(i);
    }

    @Override
    public void reset() {
        resetTag();
    }

    public final void appendAttrValueChar(char c, int i, int i2) {
        this.attrValueBuffer.appendChar(c);
    }

    /**
     * If a builder is active, the code point is appended to it. If the holder has only a String,
     * that String is first moved into a borrowed builder. An empty holder just stores the code
     * point as a String. For [0x41, 0x42] on an empty buffer, "A" is stored as a String, then a
     * builder takes "A" and appends "B".
     */
    public final void appendAttrValueCodePoints(int i, int i2, int[] iArr) {
        for (int i3 : iArr) {
            TaggedHolder taggedHolder = this.attrValueBuffer;
            StringBuilder sb = (StringBuilder) taggedHolder.first;
            if (sb != null) {
                sb.appendCodePoint(i3);
            } else if (((String) taggedHolder.second) != null) {
                StringBuilder b = JoinFormatter.borrowBuilder();
                taggedHolder.first = b;
                b.append((String) taggedHolder.second);
                taggedHolder.second = null;
                ((StringBuilder) taggedHolder.first).appendCodePoint(i3);
            } else {
                taggedHolder.second = String.valueOf(Character.toChars(i3));
            }
        }
    }

    public final void appendTagName(String str) {
        // NUL characters become U+FFFD, the Unicode replacement character, before the name is
        // buffered.
        String replace = str.replace((char) 0, (char) 65533);
        TaggedHolder taggedHolder = this.tagNameBuffer;
        taggedHolder.appendString(replace);
        this.tagName = AreaAction.normalize(taggedHolder.toStringAndClear());
    }

    public final void setTagName(String str) {
        TaggedHolder taggedHolder = this.tagNameBuffer;
        // Clearing first makes this call replace any pending name rather than append to it.
        taggedHolder.clearBuilder();
        taggedHolder.second = str;
        this.tagName = AreaAction.normalize(taggedHolder.toStringAndClear());
    }

    public final void finalizeAttribute() {
        // Created on first use, so tags without attributes keep attributes null.
        if (this.attributes == null) {
            this.attributes = new AttributeList();
        }
        TaggedHolder taggedHolder = this.attrNameBuffer;
        boolean hasName = taggedHolder.hasContent();
        TaggedHolder taggedHolder2 = this.attrValueBuffer;
        // Attributes beyond 512 per tag are dropped, and so are names that trim to empty, but the
        // buffers below are still cleared.
        if (hasName && this.attributes.size() < 512) {
            String trim = taggedHolder.toStringAndClear().trim();
            if (!trim.isEmpty()) {
                // Value precedence: buffered text first, then "" if the value was marked
                // explicitly empty, else null for an attribute written without a value.
                String stringAndClear = taggedHolder2.hasContent() ? taggedHolder2.toStringAndClear() : this.hasEmptyAttrValue ? "" : null;
                this.attributes.add(trim, stringAndClear);
            }
        }
        // Always cleared and the flag reset, so a dropped attribute cannot leak into the next one.
        taggedHolder.clearBuilder();
        taggedHolder2.clearBuilder();
        this.hasEmptyAttrValue = false;
    }

    public final String requireTagName() {
        String str = this.tagName;
        // Null and empty names are both rejected with ValidationException.
        if (str == null || str.isEmpty()) {
            throw new ValidationException("Must be false");
        }
        return this.tagName;
    }

    public AbstractTagToken resetTag() {
        // -1 marks both positions as not yet set.
        this.startPos = -1;
        this.endPos = -1;
        this.tagNameBuffer.clearBuilder();
        this.tagName = null;
        this.selfClosingFlag = false;
        this.attributes = null;
        this.attrNameBuffer.clearBuilder();
        this.attrValueBuffer.clearBuilder();
        this.hasEmptyAttrValue = false;
        return this;
    }

    public final String currentTagName() {
        // Reads the pending name buffer and returns "[unset]" when it yields an empty string.
        String stringAndClear = this.tagNameBuffer.toStringAndClear();
        return stringAndClear.isEmpty() ? "[unset]" : stringAndClear;
    }
}
