/*
 * Serves as a map forEach callback. For each entry it measures the size with writer, records it in
 * output's sizes array, and adds a varint length prefix, baseSize and the size to totalSize. For
 * example, size 200 with baseSize 1 adds varintSize(200) + 1 + 200.
 */
package unnamed;

import j$.util.function.BiConsumer$_CC;

import java.util.function.BiConsumer;

public final class OffsetAccumulator implements BiConsumer {
    public int totalSize;
    public int baseSize;
    public ObjectSchema writer;
    public ExtensionRegistry output;

    @Override
    public final void accept(Object key, Object value) {
        // The slot is reserved before measuring, so each entry's size is stored at the index
        // nextIndex returned for it.
        int index = this.output.nextIndex();
        int size = this.writer.measureSize(key, value, this.output);
        this.output.sizes[index] = size;
        this.totalSize += SizeHelper.varintSize(size) + this.baseSize + size;
    }

    public BiConsumer andThen(BiConsumer biConsumer) {
        return BiConsumer$_CC.$default$andThen(this, biConsumer);
    }
}
