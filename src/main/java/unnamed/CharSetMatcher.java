/*
 * Tests whether a char is in a fixed set held in an open-addressed hash table of chars, using the
 * 64-bit filter in bits to reject most misses before probing. A separate flag covers char 0,
 * because 0 marks an empty table slot. setBits writes the same set into a BitSet.
 */
package unnamed;

import java.util.BitSet;

public final class CharSetMatcher extends NamedCharMatcher {
    public final long bits;
    public final boolean matchesNull;
    public final char[] table;

    public CharSetMatcher(char[] table, long bits, boolean matchesNull, String str) {
        super(str);
        this.table = table;
        this.bits = bits;
        this.matchesNull = matchesNull;
    }

    @Override
    public boolean matches(char c) {
        long bits = this.bits;
        if (c == 0) {
            return this.matchesNull;
        }
        // A long shift uses only the low six bits of c, so this checks bit c mod 64. For 'A' (65)
        // it checks bit 1, and a clear bit means c is certainly absent.
        if (((bits >> c) & 1) == 1) {
            char[] table = this.table;
            // Masking only works when table.length is a power of two.
            int mask = table.length - 1;
            // open addressing: probe from the hashed slot until an empty slot or a full cycle
            int start = Integer.rotateLeft(-862048943 * c, 15) * 461845907 & mask;
            int index = start;
            do {
                char candidate = table[index];
                if (candidate == 0) {
                    return false;
                }
                if (candidate == c) {
                    return true;
                }
                index = (index + 1) & mask;
            } while (index != start);
        }
        return false;
    }

    @Override
    public void setBits(BitSet bitSet) {
        if (this.matchesNull) {
            bitSet.set(0);
        }
        for (char c : this.table) {
            if (c != 0) {
                bitSet.set(c);
            }
        }
    }
}
