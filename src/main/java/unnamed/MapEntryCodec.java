/*
 * Serves as the ObjectSchema for a LabeledMessage paired with a Map: measureSize computes the
 * encoded size of a state field, the map entries and the label, and mergeFromReader writes those
 * same three fields in the same order. The MessageState built in measureSize is handed over
 * through the EncodingContext, so measureSize must run with the same registry before
 * mergeFromReader.
 */
package unnamed;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class MapEntryCodec implements ObjectSchema {

    public static final FieldCodec keyCodec;
    public static final FieldCodec valueCodec;
    public static final MapEntryCodec INSTANCE = new MapEntryCodec();

    static {
        AtomicInteger n = EncodingContext.COUNTER;
        keyCodec = new FieldCodec((byte)0, 3);
        valueCodec = new FieldCodec((byte)0, 3);
    }

    @Override
    public final int measureSize(Object messageObj, Object mapObj, EncodingContext registry) {
        LabeledMessage message = (LabeledMessage) messageObj;
        Map map = (Map) mapObj;

        MessageState messageState = MessageState.from(message);
        // Stored so the writing pass can retrieve this state instead of rebuilding it from the
        // message.
        registry.store(messageState);

        int sum=0;
        sum += MessageSizer.messageSize(MessageFields.STATE, messageState);
        sum += FieldSizes.mapSize(MessageFields.ENTRIES,map, ValueMapper.DEFAULT, registry, valueCodec);
        // The total is the sum of the three field sizes, matching the three fields written in
        // mergeFromReader.
        return sum + FieldSizes.stringSize(MessageFields.LABEL, message.label, registry);
    }

    @Override
    public final void mergeFromReader(ProtoWriter2 reader, Object objto , Object objfrom, EncodingContext registry) throws IOException {
        LabeledMessage message = (LabeledMessage) objto;
        Map map = (Map) objfrom;

        // Depends on the MessageState that measureSize stored on this same registry.
        MessageState messageState = (MessageState) registry.retrieve(MessageState.class);
        reader.writeMessageField(MessageFields.STATE, messageState);
        reader.writeMap(MessageFields.ENTRIES, map, ValueMapper.DEFAULT, registry, keyCodec);
        reader.writeNonEmptyStringField(MessageFields.LABEL, message.label, registry);
    }
}
