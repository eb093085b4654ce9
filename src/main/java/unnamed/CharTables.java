/*
 * Builds two fixed lookup tables once, when the class loads. charInfoTable has an entry for every
 * index 0 to 127, packed from a group number looked up for that index. charTypeTable holds 112
 * bytes that default to -2, with a few ranges overwritten.
 */
package unnamed;

public abstract class CharTables {
    public static final short[] charInfoTable;
    public static final byte[] charTypeTable;

    static {
        charInfoTable = new short[128];
        charTypeTable = new byte[112];
        // Scratch map from each index to a group number 0 to 10. The ranges below cover 0 to 127
        // with no gaps and no overlaps.
        byte[] charmap_type = new byte[128];
        CharTables.fillRange(charmap_type, ((byte)1), 0, 15);
        CharTables.fillRange(charmap_type, ((byte)2), 16, 31);
        CharTables.fillRange(charmap_type, ((byte)3), 32, 63);
        CharTables.fillRange(charmap_type, ((byte)0), 64, 65);
        CharTables.fillRange(charmap_type, ((byte)4), 66, 95);
        CharTables.fillRange(charmap_type, ((byte)5), 96, 96);
        CharTables.fillRange(charmap_type, ((byte)6), 97, 108);
        CharTables.fillRange(charmap_type, ((byte)7), 0x6D, 0x6D);
        CharTables.fillRange(charmap_type, ((byte)6), 0x6E, 0x6F);
        CharTables.fillRange(charmap_type, ((byte)8), 0x70, 0x70);
        CharTables.fillRange(charmap_type, ((byte)9), 0x71, 0x73);
        CharTables.fillRange(charmap_type, ((byte)10), 0x74, 0x74);
        CharTables.fillRange(charmap_type, ((byte)0), 0x75, 127);
        CharTables.fillRange(CharTables.charTypeTable, ((byte)-2), 0, CharTables.charTypeTable.length - 1);
        CharTables.fillRange(CharTables.charTypeTable, ((byte)-1), 8, 11);
        CharTables.fillRange(CharTables.charTypeTable, ((byte)0), 24, 27);
        CharTables.fillRange(CharTables.charTypeTable, ((byte)16), 0x28, 0x2B);
        CharTables.fillRange(CharTables.charTypeTable, ((byte)0), 0x3A, 0x3B);
        CharTables.fillRange(CharTables.charTypeTable, ((byte)0), 72, 73);
        CharTables.fillRange(CharTables.charTypeTable, ((byte)16), 89, 91);
        CharTables.fillRange(CharTables.charTypeTable, ((byte)16), 104, 104);
        byte[] keywordsTable = new byte[]{0, 0, 0, 0, 0x1F, 15, 15, 15, 7, 7, 7};
        byte[] tagList = new byte[]{-2, -2, -2, -2, 0, 0x30, 16, 0x40, 80, 0x20, 0x60};
        int i;
        for(i = 0; i < 128; ++i) {
            byte type = charmap_type[i];
            // Each entry is (keywordsTable[group] & index) << 8, ORed with tagList[group]. For
            // index 100, group 6 gives (15 & 100) << 8 = 1024, and OR 16 makes 1040. Groups 0 to 3
            // have mask 0 and tag -2, so their entries are -2.
            CharTables.charInfoTable[i] = ((short)((keywordsTable[type] & i) << 8 | tagList[type]));
        }
    }

    /**
     * Both ends are inclusive, and nothing is written when from > to.
     */
    public static void fillRange(byte[] table, byte value, int from, int to) {
        while(from <= to) {
            table[from] = value;
            ++from;
        }
    }
}
