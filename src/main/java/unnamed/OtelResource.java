/*
 * An immutable protocol-buffer message for a resource. It holds a list of attributes, a count of
 * dropped attributes and a list of entity references, while unknown fields travel through the base
 * class. The constructor passes both lists through LoopEffect.immutableCopyOf, tagged with their
 * field names, and hands the shared SERIALIZER to the superclass. equals compares all four parts,
 * and hashCode caches its result in the inherited cachedSize field.
 */
package unnamed;

import java.util.List;
import okio.ByteString;

/**
 * Resource information of OpenTelemetry.
 */
public final class OtelResource
        extends ProtoMessage {
    private static final long serialVersionUID = 0L;
    public static final BatchMessageAdapter SERIALIZER;

    // Attributes describing the resource.
    public final List attributes;

    // Number of attributes that had to be dropped.
    public final int droppedAttributesCount;

    // Entities associated with this resource.
    public final List entityRefs;

    static {
        FieldEncoding encoding = FieldEncoding.VARINT;
        ProtoSyntax syntax = ProtoSyntax.PROTO_2;
        SERIALIZER = new BatchMessageAdapter(OtelResource.class);
    }

    public OtelResource(
            CopyOnWriteList attributes,
            int droppedAttributesCount,
            CopyOnWriteList entityRefs,
            ByteString unknownFields) {
        super(
                SERIALIZER,
                unknownFields);
        this.attributes =
                LoopEffect.immutableCopyOf("attributes", attributes);
        this.droppedAttributesCount = droppedAttributesCount;
        this.entityRefs =
                LoopEffect.immutableCopyOf("entity_refs", entityRefs);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof OtelResource)) return false;
        OtelResource that = (OtelResource) other;
        return this.getUnknownFields().equals(that.getUnknownFields())
                && this.attributes.equals(that.attributes)
                && LoopEffect.valuesEqual(this.droppedAttributesCount, that.droppedAttributesCount)
                && this.entityRefs.equals(that.entityRefs);
    }

    @Override
    public int hashCode() {
        // cachedSize doubles as the hash cache here; zero means the hash is not yet computed, so a
        // hash that happens to be zero is recomputed on each call.
        int result = this.cachedSize;
        if (result == 0) {
            result = this.getUnknownFields().hashCode();
            // Combines the parts with a times-37 step, in the same order that equals checks them.
            result = result * 37 + this.attributes.hashCode();
            result = result * 37 + this.droppedAttributesCount;
            result = result * 37 + this.entityRefs.hashCode();
            this.cachedSize = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (!this.attributes.isEmpty()) {
            builder.append(", attributes=").append(this.attributes);
        }
        builder.append(", dropped_attributes_count=").append(this.droppedAttributesCount);
        if (!this.entityRefs.isEmpty()) {
            builder.append(", entity_refs=").append(this.entityRefs);
        }
        // Each part is appended with a leading ", ", and replacing the first two characters with
        // the prefix turns the first separator into the opening. The dropped count is always
        // appended, so the builder is never empty here. Example: a count of 3 with empty lists
        // gives Resource{dropped_attributes_count=3}.
        return builder.replace(0, 2, "Resource{").append('}').toString();
    }
}
