/*
 * Builds two read-only sets once, at class load. The first holds the HTTP status codes 429, 502,
 * 503 and 504. The second holds values mapped from seven small integer codes.
 */
package unnamed;

import j$.util.Collection$_EL;
import j$.util.DesugarCollections;
import j$.util.stream.Collectors;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class RetryCodes {
    public static final Set<Integer> RETRYABLE_STATUS_CODES;
    public static final Set ERROR_TYPES;

    static {
        List<Integer> retryableTypesList = Arrays.asList(new Integer[]{429, 502, 503, 504});
        Set<Integer> unmodifiableSet = DesugarCollections.unmodifiableSet(new HashSet(retryableTypesList));
        RETRYABLE_STATUS_CODES = unmodifiableSet;
        HashSet hashSet = new HashSet();
        hashSet.add(1);
        hashSet.add(4);
        hashSet.add(8);
        hashSet.add(10);
        hashSet.add(11);
        hashSet.add(14);
        hashSet.add(15);
        // Each code is passed through CodeMapper with mode 5 and the results are collected into a
        // set, so codes that map to the same value become one entry. Adding to either set throws
        // UnsupportedOperationException.
        ERROR_TYPES = DesugarCollections.unmodifiableSet((Set) Collection$_EL.stream(hashSet).map(new CodeMapper(5)).collect(Collectors.toSet()));
    }
}
