/*
 * Immutable width and height pair, checked by ObjectsUtils.isValidDimension at construction and
 * compared by value.
 */
package unnamed;

public final class SizeValue {
    public final int width;
    public final int height;

    public SizeValue(int width, int height) {
        super();
        this.width = width;
        this.height = height;
        // The fields are assigned before the checks, but an invalid width or height throws
        // IllegalArgumentException, so no invalid instance is returned.
        if(!ObjectsUtils.isValidDimension(width)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        if(!ObjectsUtils.isValidDimension(height)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
    }

    @Override
    public boolean equals(Object obj) {
        if(this == obj) {
            return true;
        }
        if(!(obj instanceof SizeValue)) {
            return false;
        }
        if(this.width != ((SizeValue)obj).width) {
            return false;
        }
        // Equal only when both width and height match.
        return this.height == ((SizeValue)obj).height;
    }

    @Override
    public int hashCode() {
        // Hash is width times 31 plus height; for example, width 2 and height 3 give 65.
        return this.height + this.width * 0x1F;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("Size(width=");
        builder.append(this.width);
        builder.append(", height=");
        return Interpolation.appendClosing(builder, this.height, ')');
    }
}
