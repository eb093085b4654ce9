/*
 * Marks items that carry a timestamp and groups a list of them into buckets keyed by the local
 * midnight of each item's time, in the device's default time zone. Buckets keep the order in which
 * their first item appeared, and items keep list order within a bucket.
 */
package com.zalveria.android.util.list;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public interface Chronological {

    Date getTime();

    final class Companion {

        public static final Companion $$INSTANCE = new Companion();

        private Companion() {
        }

        public final <T extends Chronological> Map<LocalDateTime, List<T>> groupByStartOfDay(List<? extends T> list) {
            Intrinsics.checkNotNullParameter(list, "<this>");

            Map<LocalDateTime, List<T>> result = new LinkedHashMap<>();

            for (T item : list) {
                Date time = item.getTime();
                // With days cut in the system zone, times of 23:30 and 00:10 fall into different
                // buckets.
                LocalDateTime startOfDay = LocalDateTime.ofInstant(time.toInstant(), ZoneId.systemDefault())
                        .truncatedTo(ChronoUnit.DAYS);

                List<T> ts;
                List<T> value = result.get(startOfDay);
                if (value == null) {
                    ts = null;
                } else {
                    // An existing bucket is copied into a new mutable list before the item is
                    // added, so the map's list for that day is replaced on each item.
                    ts = CollectionsKt.toMutableList(value);
                }

                if (ts == null) {
                    ts = new ArrayList<>();
                }

                ts.add(item);

                result.put(startOfDay, ts);
            }

            return result;
        }
    }

    Companion COMPANION = Companion.$$INSTANCE;
}
