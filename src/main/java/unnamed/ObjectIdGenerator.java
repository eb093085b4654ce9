/*
 * Builds a 32-character uppercase id from the current time, a process-wide counter, the process id
 * and a per-process hash seed. The constructor packs time, counter and pid into ten big-endian
 * bytes and hex-encodes them. It then appends twelve characters of the seed, which is computed
 * once when the class loads.
 */
package unnamed;

import com.google.firebase.crashlytics.internal.common.CommonUtils;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

public final class ObjectIdGenerator {
    /**
     * Shared by all instances; incrementAndGet gives each id in the process its own counter value,
     * though only the low 16 bits are kept.
     */
    public static final AtomicLong sequence = new AtomicLong(0);
    public static final String uniqueSeed =
            CommonUtils.sha1(UUID.randomUUID().toString() + System.currentTimeMillis());

    public final String objectId;

    public ObjectIdGenerator() {
        final Date date = new Date();
        final long realTime = date.getTime();
        // Seconds since the epoch, cast to int. For example, 5123 ms gives 5 seconds and 123 ms,
        // encoded as 00 00 00 05 and 00 7B.
        final long timeSeconds = realTime / 1000L;
        long timeMilliseconds = realTime % 1000L;
        final byte[] timeSecondsBytes = toBytes((int) timeSeconds);
        final byte timeSecondsByteZero = timeSecondsBytes[0];
        final byte timeSecondsByteOne = timeSecondsBytes[1];
        final byte timeSecondsByteTwo = timeSecondsBytes[2];
        final byte timeSecondsByteThree = timeSecondsBytes[3];
        final byte[] timeMillisecondsBytes = toShortBytes(timeMilliseconds);
        final byte timeMillisecondsByteZero = timeMillisecondsBytes[0];
        final byte timeMillisecondsByteOne = timeMillisecondsBytes[1];
        final long sequenceNumber = sequence.incrementAndGet();
        final byte[] sequenceBytes = toShortBytes(sequenceNumber);
        final byte sequenceByteZero = sequenceBytes[0];
        final byte sequenceByteOne = sequenceBytes[1];
        final int pid = android.os.Process.myPid();
        // Only the low 16 bits of the process id fit in its two bytes.
        final short spid = ((Integer) pid).shortValue();
        final byte[] pidBytes = toShortBytes(spid);
        final byte pidByteZero = pidBytes[0];
        final byte pidByteOne = pidBytes[1];
        final String hexified = CommonUtils.hexify(
                new byte[]{
                        timeSecondsByteZero,
                        timeSecondsByteOne,
                        timeSecondsByteTwo,
                        timeSecondsByteThree,
                        timeMillisecondsByteZero,
                        timeMillisecondsByteOne,
                        sequenceByteZero,
                        sequenceByteOne,
                        pidByteZero,
                        pidByteOne
                });
        // Ten bytes give twenty hex characters: 12 for the time, 4 for the counter and 4 for the
        // pid, followed by 12 from the seed.
        this.objectId =
                String.format(
                        Locale.US,
                        "%s%s%s%s",
                        hexified.substring(0, 12),
                        hexified.substring(12, 16),
                        hexified.subSequence(16, 20),
                        uniqueSeed.substring(0, 12))
                        .toUpperCase(Locale.US);
    }

    private static byte[] toBytes(final int intSigned) {
        final ByteBuffer bb = ByteBuffer.allocate(4 /*Integer.BYTES*/);
        bb.putInt(intSigned);
        bb.order(ByteOrder.BIG_ENDIAN);
        ((Buffer) bb).position(0);
        return bb.array();
    }

    /**
     * Keeps only the low 16 bits, so 70000 becomes 4464 and is written as 11 70. ByteBuffer writes
     * big-endian by default, so the high byte comes first.
     */
    public static byte[] toShortBytes(final long longSigned) {
        final ByteBuffer bb = ByteBuffer.allocate(2 /*Short.BYTES*/);
        bb.putShort((short) longSigned);
        bb.order(ByteOrder.BIG_ENDIAN);
        ((Buffer) bb).position(0);
        return bb.array();
    }

    @Override
    public final String toString() {
        return objectId;
    }
}
