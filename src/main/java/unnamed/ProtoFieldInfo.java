/*
 * Immutable value object holding a field number, a tag, the tag's size and a JSON name, with
 * equals, hashCode and toString all based on those four values. create computes the size from the
 * field number and stores the given tag without checking it.
 */
package unnamed;

public final class ProtoFieldInfo {
    public final int fieldNumber;
    public final int tag;
    public final int tagSize;
    public final String jsonName;

    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ProtoFieldInfo)) {
            return false;
        }
        ProtoFieldInfo that = (ProtoFieldInfo) o;
        if (this.fieldNumber != that.fieldNumber) {
            return false;
        }
        // jsonName.equals throws NullPointerException if this object's jsonName is null, and
        // hashCode does the same.
        if (this.tag == that.tag && this.tagSize == that.tagSize && this.jsonName.equals(that.jsonName)) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // Each field is mixed in by XOR followed by multiplying by the constant 1000003, so equal
        // objects always hash equally. Example: fieldNumber 1 starts from 1 ^ 1000003 = 1000002.
        return ((((((this.fieldNumber ^ 1000003) * 1000003) ^ this.tag) * 1000003) ^ this.tagSize) * 1000003) ^ this.jsonName.hashCode();
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("ProtoFieldInfo{fieldNumber=").append(this.fieldNumber).append(", tag=").append(this.tag).append(", tagSize=").append(this.tagSize).append(", jsonName=");
        sb.append(this.jsonName);
        sb.append("}");
        return sb.toString();
    }

    public ProtoFieldInfo(int fieldNumber, int tag, int tagSize, String jsonName) {
        this.fieldNumber = fieldNumber;
        this.tag = tag;
        this.tagSize = tagSize;
        this.jsonName = jsonName;
    }

    public static ProtoFieldInfo create(int fieldNumber, int tag, String jsonName) {
        // tagSize is SizeHelper.varint32Size of the field number shifted left by 3. Example: field
        // 16 passes 128.
        return new ProtoFieldInfo(fieldNumber, tag, SizeHelper.varint32Size(fieldNumber << 3), jsonName);
    }
}
