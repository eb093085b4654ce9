package unnamed;

import com.google.common.primitives.UnsignedLongs;

import java.util.Comparator;

public enum UnsignedLongArrayComparator implements Comparator {
    INSTANCE;

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        long[] jArr;
        long[] jArr2;
        jArr = (long[]) obj;
        jArr2 = (long[]) obj2;
        // Elements compare as unsigned, so -1L sorts above 1L.
        int min = Math.min(jArr.length, jArr2.length);
        for (int i = 0; i < min; i++) {
            long j = jArr[i];
            long j2 = jArr2[i];
            if (j != j2) {
                return UnsignedLongs.compare(j, j2);
            }
        }
        // With an equal prefix the shorter array comes first, e.g. {1} before {1, 0}. Both lengths
        // are non-negative, so the difference cannot overflow.
        return jArr.length - jArr2.length;
    }

    @Override // java.lang.Enum
    public final String toString() {
        return "UnsignedLongs.lexicographicalComparator()";
    }
}
