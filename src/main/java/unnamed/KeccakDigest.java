/*
 * MessageDigest that runs a Keccak sponge held in a KeccakState: engineUpdate absorbs input bytes,
 * and engineDigest pads the input, switches to squeezing and copies out the output bytes. It then
 * re-initialises the state so the same digest can be reused. The state starts with 25 lanes and a
 * 192-byte queue and is initialised with 256. clone copies the lanes, queue and counters into a
 * fresh state so that two digests never share arrays.
 */
package unnamed;

import java.security.MessageDigest;

public final class KeccakDigest extends MessageDigest implements Cloneable {

    /**
     * Replaced by each clone and mutated in place by every update and digest call.
     */
    public KeccakState state;

    public KeccakDigest() {
        this(initialState());
    }

    private KeccakDigest(KeccakState initial) {
        super("Keccak-" + initial.outputLength);
        this.state = initial;
    }

    private static KeccakState initialState() {
        KeccakState initial = new KeccakState();
        initial.lanes = new long[25];
        initial.dataQueue = new byte[192];
        initial.init(256);
        return initial;
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        KeccakDigest copy = (KeccakDigest) super.clone();
        Object companion = KeccakState.Companion;
        KeccakState source = this.state;
        KeccakState target = new KeccakState();
        long[] lanes = target.lanes = new long[25];
        byte[] queue = target.dataQueue = new byte[192];
        long[] sourceLanes = source.lanes;
        System.arraycopy(sourceLanes, 0, lanes, 0, sourceLanes.length);
        byte[] sourceQueue = source.dataQueue;
        System.arraycopy(sourceQueue, 0, queue, 0, sourceQueue.length);
        target.rate = source.rate;
        target.bitsInQueue = source.bitsInQueue;
        target.outputLength = source.outputLength;
        target.squeezing = source.squeezing;
        copy.state = target;
        return copy;
    }

    @Override
    public final byte[] engineDigest() {
        KeccakState keccak = this.state;
        int outputBits = keccak.outputLength;
        byte[] digest = new byte[outputBits / 8];
        long outputLength = outputBits;
        byte[] queue = keccak.dataQueue;
        if (!keccak.squeezing) {
            long[] lanes = keccak.lanes;
            int queuedBits = keccak.bitsInQueue;
            int byteIndex = queuedBits >> 3;
            // Sets the first padding bit just after the last queued bit, e.g. 72 queued bits set
            // bit 0 of byte 9 and leave 73.
            queue[byteIndex] = (byte) (int) (queue[byteIndex] | (byte) (1L << (queuedBits & 0x7)));
            int paddedBits = queuedBits + 1;
            keccak.bitsInQueue = paddedBits;
            if (paddedBits == keccak.rate) {
                // If that single bit filled the block, it is absorbed at once and the rest of the
                // padding goes into an empty block.
                keccak.absorbBlock(0, queue);
                keccak.bitsInQueue = 0;
            }
            int remainingBits = keccak.bitsInQueue;
            int fullLanes = remainingBits >> 6;
            int partialBits = remainingBits & 0x3F;
            int offset = 0;
            // XORs whole 64-bit lanes from the queue, then the low partialBits of the next lane;
            // e.g. 73 bits are one full lane plus 9 bits.
            for (int lane = 0; lane < fullLanes; lane++) {
                lanes[lane] = (lanes[lane] ^ ByteConversions.littleEndianToLong(offset, queue));
                offset += 8;
            }
            if (partialBits > 0) {
                lanes[fullLanes] ^= ((1L << partialBits) - 1L & ByteConversions.littleEndianToLong(offset, queue));
            }
            // The last padding bit is the top bit of the last lane inside the rate; e.g. a rate of
            // 1088 bits gives lane 1087 >> 6 = 16.
            lanes[(keccak.rate - 1 >> 6)] ^= 0x8000000000000000L;
            keccak.permute();
            keccak.extract();
            keccak.bitsInQueue = keccak.rate;
            keccak.squeezing = true;
        }
        if (outputLength % 8L != 0L) {
            throw new IllegalStateException("outputLength not a multiple of 8");
        }
        long produced = 0L;
        while (produced < outputLength) {
            if (keccak.bitsInQueue == 0) {
                keccak.permute();
                keccak.extract();
                keccak.bitsInQueue = keccak.rate;
            }
            // Copies at most what is left in the queue, starting where the earlier squeeze
            // stopped, and permutes again when the queue is empty.
            int chunk = (int) Math.min(keccak.bitsInQueue, outputLength - produced);
            System.arraycopy(queue, (keccak.rate - keccak.bitsInQueue) / 8, digest, (int) (produced / 8L), chunk / 8);
            long remaining = keccak.bitsInQueue - chunk;
            keccak.bitsInQueue = ((int) remaining);
            produced += chunk;
        }
        // Resets so the next update starts a new message.
        keccak.init(keccak.outputLength);
        return digest;
    }

    @Override
    public final void engineReset() {
        KeccakState keccak = this.state;
        keccak.init(keccak.outputLength);
    }

    @Override
    public final void engineUpdate(byte value) {
        // Wraps the byte in a one-element array because absorb only takes arrays.
        this.state.absorb(0, 1, new byte[] { value });
    }

    @Override
    public final void engineUpdate(byte[] input, int offset, int length) {
        this.state.absorb(offset, length, input);
    }
}
