/*
 * Computes the Poly1305 accumulator over a message. init splits a 32-byte key into a clamped
 * multiplier r, held as five 26-bit limbs, and four pad words. update fills a 16-byte buffer, and
 * processBlock adds each block into the accumulator h and multiplies it by r modulo 2^130−5. init
 * must run before update. A full buffer is processed only when more input arrives, so the last
 * block stays buffered.
 */
package unnamed;

public final class Poly1305
{
    /**
     * Holds up to 16 pending input bytes; bufferLength counts how many are filled.
     */
    public final byte[] buffer = new byte[16];
    public int bufferLength = 0;
    /**
     * h0 to h4 form the accumulator as five 26-bit limbs, least significant first. A limb can
     * exceed 26 bits between the block add and the carry step.
     */
    public int h0;
    public int h1;
    public int h2;
    public int h3;
    public int h4;
    /**
     * pad0 to pad3 are key bytes 16 to 31 read as little-endian words.
     */
    public int pad0;
    public int pad1;
    public int pad2;
    public int pad3;
    /**
     * r0 to r4 are the clamped multiplier limbs at bit offsets 0, 26, 52, 78 and 104.
     */
    public int r0;
    public int r1;
    public int r2;
    public int r3;
    public int r4;
    /**
     * s1 to s4 are 5×r1 to 5×r4. A product that passes limb 4 is worth 2^130 times as much, and
     * 2^130 ≡ 5 mod 2^130−5, so those products use s instead of r.
     */
    public int s1;
    public int s2;
    public int s3;
    public int s4;

    /**
     * Widens x as unsigned 32 bits but sign-extends y. Limbs stay far below 2^31, so both factors
     * are non-negative and the 64-bit product is exact.
     */
    public static final long mulUnsigned(int x, int y)
    {
        long a = (long) x;
        long b = (long) y;
        return ((a & 4294967295L) * b);
    }

    public final void init(FunctionAdapter4 params)
    {
        byte[] key = (byte[])(params.value);

        // Any key other than exactly 32 bytes is rejected, including an empty one.
        if (key.length != 32)
        {
            throw new IllegalArgumentException("Poly1305 key must be 256 bits.");
        }

        int t0 = CoinDetailsNavigator.littleEndianToInt(0, key);
        int t1 = CoinDetailsNavigator.littleEndianToInt(4, key);
        int t2 = CoinDetailsNavigator.littleEndianToInt(8, key);
        int t3 = CoinDetailsNavigator.littleEndianToInt(12, key);
        // Slices key bytes 0 to 15 into 26-bit limbs. The masks also clear the bits Poly1305
        // clamping requires; for example, r4 keeps 20 bits, so bits 124 to 127 of r are zero.
        r0 = (t0       ) & 0x03ffffff;
        r1 = (t0 >>> 26 | t1 << 6) & 0x03ffff03;
        r2 = (t1 >>> 20 | t2 << 12) & 0x03ffc0ff;
        r3 = (t2 >>> 14 | t3 << 18) & 0x03f03fff;
        r4 = (t3 >>>  8) & 0x000fffff;

        s1 = r1 * 5;
        s2 = r2 * 5;
        s3 = r3 * 5;
        s4 = r4 * 5;

        pad0 = CoinDetailsNavigator.littleEndianToInt(16, key);
        pad1 = CoinDetailsNavigator.littleEndianToInt(20, key);
        pad2 = CoinDetailsNavigator.littleEndianToInt(24, key);
        pad3 = CoinDetailsNavigator.littleEndianToInt(28, key);

        // Resets the buffer and the accumulator, so calling init again starts a fresh computation.
        bufferLength = 0;
        h0 = h1 = h2 = h3 = h4 = 0;
    }

    public final void update(byte[] input, int offset, int length)
    {
        int consumedBytes = 0;
        // Each pass copies as much input as fits, and a full buffer is processed only when another
        // byte is waiting. For example, 32 bytes into an empty buffer process one block and leave
        // 16 bytes buffered; a length of 0 does nothing.
        while(length > consumedBytes)
        {
            int chunkSize;
            byte[] buf;

            if(this.bufferLength == 16)
            {
                this.processBlock();
                this.bufferLength = 0;
            }

            chunkSize = Math.min(length - consumedBytes, 16 - this.bufferLength);
            buf = this.buffer;
            System.arraycopy(input, offset + consumedBytes, buf, this.bufferLength, chunkSize);
            consumedBytes += chunkSize;
            this.bufferLength += chunkSize;
        }
    }

    public final void processBlock()
    {
        int n=this.bufferLength;
        byte[] buf=this.buffer;
        // A short final block gets a 0x01 byte after the data and zeros up to 16 bytes, as
        // Poly1305 defines for partial blocks. Full blocks get bit 128 added to h4 further down
        // instead.
        if(n<16)
        {
            buf[n]=(byte)1;
            int i=n+1;
            while(i<16)
            {
                buf[i]=(byte)0;
                i++;
            }
        }
        // Reads the block as four little-endian words. t1 to t3 are masked to unsigned, and t0 is
        // masked where it is combined with t1.
        long t0=CoinDetailsNavigator.littleEndianToInt(0,buf);
        long t1=CoinDetailsNavigator.littleEndianToInt(4,buf)&4294967295L;
        long t2=CoinDetailsNavigator.littleEndianToInt(8,buf)&4294967295L;
        long t3=CoinDetailsNavigator.littleEndianToInt(12,buf);
        t3=(t3&4294967295L);
        // Adds the block into h as five 26-bit slices, at the same bit offsets as the limbs of r.
        n=(int)(this.h0+(t0&67108863));
        this.h0=n;
        this.h1=(int)(this.h1+((t0&4294967295L|t1<<32)>>>26&67108863));
        this.h2=(int)(this.h2+((t1|t2<<32)>>>20&67108863));
        this.h3=(int)(this.h3+((t2|t3<<32)>>>14&67108863));
        n=(int)(this.h4+(t3>>>8));
        this.h4=n;
        // 16777216 is 2^24; in limb 4, which starts at bit 104, it sets bit 128 (4×26+24).
        if(this.bufferLength==16)
        {
            this.h4=(n+16777216);
        }
        // multiply the accumulator by r; s = 5 * r folds the wrap-around limbs
        t1=(((mulUnsigned(this.h0,this.r0)+mulUnsigned(this.h1,this.s4))
                 +mulUnsigned(this.h2,this.s3))
                 +mulUnsigned(this.h3,this.s2))
                 +mulUnsigned(this.h4,this.s1);
        // Each d_k sums h_i·r_j where i+j = k, and h_i·s_j where i+j = k+5 and wraps past limb 4;
        // t1 holds d0 and t3 holds d1.
        t3=(((mulUnsigned(this.h0,this.r1)+mulUnsigned(this.h1,this.r0))
                 +mulUnsigned(this.h2,this.s4))
                 +mulUnsigned(this.h3,this.s3))
                 +mulUnsigned(this.h4,this.s2);
        long d2=(((mulUnsigned(this.h0,this.r2)+mulUnsigned(this.h1,this.r1))
                 +mulUnsigned(this.h2,this.r0))
                 +mulUnsigned(this.h3,this.s4))
                 +mulUnsigned(this.h4,this.s3);
        long d3=(((mulUnsigned(this.h0,this.r3)+mulUnsigned(this.h1,this.r2))
                 +mulUnsigned(this.h2,this.r1))
                 +mulUnsigned(this.h3,this.r0))
                 +mulUnsigned(this.h4,this.s4);
        long d4=(((mulUnsigned(this.h0,this.r4)+mulUnsigned(this.h1,this.r3))
                 +mulUnsigned(this.h2,this.r2))
                 +mulUnsigned(this.h3,this.r1))
                 +mulUnsigned(this.h4,this.r0);
        // Carries move up 26 bits at a time from d0 to d4. t2 becomes the carried d1, t3 the
        // carried d2, and d2 is reused for the carried d4.
        t2=t3+(t1>>>26);
        t3=d2+(t2>>>26);
        this.h2 =(int)(t3&67108863);
        d3+=(t3>>>26);
        this.h3 =(int)(d3&67108863);
        d2=d4+(d3>>>26);
        this.h4 =(int)(d2&67108863);
        // The carry out of d4 is worth 2^130, which is 5 mod 2^130−5, so it is multiplied by 5 and
        // added to limb 0. Limb 0's own carry then goes into h1. h stays only partly reduced.
        n=(int)((d2>>>26)*5+(t1&67108863));
        this.h1 =((int)(t2&67108863)+(n>>>26));
        this.h0 =(n&67108863);

    }
}
