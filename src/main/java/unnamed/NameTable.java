/*
 * Serializes a list of names into a binary string table. The constructor encodes each name into a
 * byte chunk, records the chunk's offset, and precomputes padding, section starts and total
 * length. write then emits the header, five counts and positions, the offsets, the chunks and the
 * padding, in that order. Names are encoded either as UTF-8 or as two-byte characters, and each
 * name gets an empty list, so the list section is dropped.
 */
package unnamed;

import android.util.Pair;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class NameTable {
    /**
     * Selects the chunk encoding and makes write emit flag 256 instead of 0.
     */
    public final boolean utf8;
    /**
     * Offset of each chunk from the start of the string data, in the order the names were given.
     */
    public final ArrayList offsets = new ArrayList();
    public final ArrayList listOffsets = new ArrayList();
    public final ArrayList chunks = new ArrayList();
    public final ArrayList lists = new ArrayList();
    /**
     * Number of zero bytes written after the string data so that its length becomes a multiple of
     * 4.
     */
    public final int padding;
    public final int stringCount;
    public final int pendingCount;
    public final int dataStart;
    public final int mapStart;
    public final int totalLength;
    public final ResultCanvas header;

    public NameTable(boolean utf8, String... names) {
        this.utf8 = utf8;
        int dataSize = 0;
        int pendingSize = 0;
        for (String name : names) {
            byte[] nameChunk;
            if (utf8) {
                // Chunk layout: the length in chars, the length in bytes, the UTF-8 bytes, then
                // one zero byte. Both lengths are narrowed to short before they are encoded.
                byte[] nameBytes = name.getBytes(StandardCharsets.UTF_8);
                byte[][] parts = new byte[][] {
                    SerialDescriptorFactoryKt.encodeUtf8Length((short)name.length()),
                    SerialDescriptorFactoryKt.encodeUtf8Length((short)nameBytes.length),
                    nameBytes,
                    new byte[1]
                };
                int nameSize = 0;
                for (byte[] part : parts) {
                    nameSize += part.length;
                }
                nameChunk = new byte[nameSize];
                int pos = 0;
                for (byte[] part : parts) {
                    System.arraycopy(part, 0, nameChunk, pos, part.length);
                    pos += part.length;
                }
            } else {
                // Chunk layout: two length bytes, two bytes per char, then two zero bytes. For
                // example, "ab" gives 2*2+4 = 8 bytes, with the chars at indices 2 to 5 and the
                // terminator at 6 and 7.
                char[] chars = name.toCharArray();
                nameChunk = new byte[(chars.length * 2) + 4];
                byte[] lengthBytes = SerialDescriptorFactoryKt.encodeUtf16Length((short)chars.length);
                nameChunk[0] = lengthBytes[0];
                nameChunk[1] = lengthBytes[1];
                for (int i = 0; i < chars.length; i++) {
                    byte[] charBytes = SerialDescriptorFactoryKt.encodeChar(chars[i]);
                    nameChunk[(i * 2) + 2] = charBytes[0];
                    nameChunk[(i * 2) + 3] = charBytes[1];
                }
                nameChunk[(chars.length * 2) + 2] = 0;
                nameChunk[(chars.length * 2) + 3] = 0;
            }
            Pair<byte[], List> nameData = new Pair<byte[], List>(nameChunk, (List)Collections.emptyList());
            // The offset is taken before dataSize grows, so the first chunk sits at 0 and each
            // later one starts right after the previous chunk.
            this.offsets.add(dataSize);
            dataSize += ((byte[])nameData.first).length;
            this.chunks.add(nameData.first);
            this.lists.add((List)nameData.second);
        }
        // Every entry list is empty here; a non-empty one is not supported.
        for (List list : (List<List>)this.lists) {
            Iterator iterator = list.iterator();
            if (iterator.hasNext()) {
                if (iterator.next() == null) {
                    this.offsets.add(dataSize);
                    throw null;
                }
                throw new ClassCastException();
            }
            this.listOffsets.add(pendingSize);
            // Each list takes 12 bytes per entry plus 4 more, so an empty list takes 4 bytes.
            pendingSize += (list.size() * 12) + 4;
        }
        // For example, dataSize 10 gives remainder 2 and padding 2, while dataSize 12 gives
        // padding 0.
        int remainder = dataSize % 4;
        this.padding = remainder == 0 ? 0 : 4 - remainder;
        this.stringCount = this.chunks.size();
        // chunks gets exactly one entry per name, so this count is 0 and hasPending is false. The
        // list offsets and lists are then cleared, and mapStart becomes 0.
        this.pendingCount = this.chunks.size() - names.length;
        boolean hasPending = (this.chunks.size() - names.length) > 0;
        if (!hasPending) {
            this.listOffsets.clear();
            this.lists.clear();
        }
        // The 28-byte header plus one 4-byte offset per string. For example, 3 names with 10 data
        // bytes give mapSize 40, dataStart 40, padding 2 and totalLength 52.
        int mapSize = (this.stringCount * 4) + 28;
        this.dataStart = mapSize + (this.listOffsets.size() * 4);
        int paddedDataSize = dataSize + this.padding;
        this.mapStart = hasPending ? this.dataStart + paddedDataSize : 0;
        this.totalLength = this.dataStart + paddedDataSize + (hasPending ? pendingSize : 0);
        // Chunk header: type 1, header size 28.
        this.header = new ResultCanvas(this.totalLength, (short)1, (short)28);
    }

    /**
     * The output must match the constructor's sizes. Since dataStart counts 28 header bytes and
     * five 4-byte ints follow, header.write has to emit the remaining 8 bytes for the offsets to
     * start at the right place.
     */
    public final void write(ByteArrayOutputStream stream) throws IOException {
        this.header.write(stream);
        stream.write(SerialDescriptorFactoryKt.encodeInt(this.stringCount));
        stream.write(SerialDescriptorFactoryKt.encodeInt(this.pendingCount));
        stream.write(SerialDescriptorFactoryKt.encodeInt(this.utf8 ? 256 : 0));
        stream.write(SerialDescriptorFactoryKt.encodeInt(this.dataStart));
        stream.write(SerialDescriptorFactoryKt.encodeInt(this.mapStart));
        for (Integer offset : (List<Integer>)this.offsets) {
            stream.write(SerialDescriptorFactoryKt.encodeInt(offset));
        }
        for (Integer offset : (List<Integer>)this.listOffsets) {
            stream.write(SerialDescriptorFactoryKt.encodeInt(offset));
        }
        for (byte[] chunk : (List<byte[]>)this.chunks) {
            stream.write(chunk);
        }
        if (this.padding > 0) {
            stream.write(new byte[this.padding]);
        }
        // lists was cleared in the constructor, so this loop writes nothing.
        for (List list : (List<List>)this.lists) {
            Iterator iterator = list.iterator();
            if (iterator.hasNext()) {
                iterator.next();
                throw new ClassCastException();
            }
            stream.write(SerialDescriptorFactoryKt.encodeInt(-1));
        }
    }
}
