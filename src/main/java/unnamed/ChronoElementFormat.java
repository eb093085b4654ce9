/*
 * Three locale filters over parsed chrono entities, chosen by the variant integer. Variant 0 turns
 * period-name text held under the a elements into a DayPeriod of AM or PM. Variant 1 builds a date
 * under e.o from historic era elements. Variant 2 writes an integer shifted by 2333 into e.p.
 * Every LocaleFilter method switches on the same variant, so accepts, acceptsType, getSupportedSet
 * and filterResult agree for one instance. The static resolveHistoricCalendar reads format
 * attributes, including a colon-separated historic variant string, and both variant 1 methods use
 * it.
 */
package unnamed;

import j$.util.DesugarCollections;

import java.text.ParseException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;
import java.util.SortedMap;

public final class ChronoElementFormat implements LocaleFilter {
    /**
     * Picks the branch in every overridden method and is fixed at construction; values other than
     * 0, 1 and 2 fall to the default branches.
     */
    public final int variant;

    public ChronoElementFormat(int i) {
        this.variant = i;
    }

    /**
     * Checks in a fixed order. Calendar type julian returns r. A value stored under
     * calendarHistory is returned as is. Any type other than historic falls back to a.m(locale).
     * Only historic with a HISTORIC_VARIANT string is parsed. The calendar type defaults to
     * iso8601 when absent, which takes the locale fallback.
     */
    public static net.time4j.history.a resolveHistoricCalendar(Locale locale, FormatAttributes formatAttributes) {
        int variantIndex;
        if (((String) formatAttributes.getOrDefault(FieldRegistry.CALENDAR_TYPE, "iso8601")).equals("julian")) {
            return net.time4j.history.a.r;
        }
        ClassKey classKey = HistoryEraKeys.calendarHistory;
        if (formatAttributes.contains(classKey)) {
            return (net.time4j.history.a) formatAttributes.get(classKey);
        }
        if (!((String) formatAttributes.getOrDefault(FieldRegistry.CALENDAR_TYPE, "iso8601")).equals("historic")) {
            return net.time4j.history.a.m(locale);
        }
        ClassKey classKey2 = FieldRegistry.HISTORIC_VARIANT;
        if (!formatAttributes.contains(classKey2)) {
            return net.time4j.history.a.m(locale);
        }
        String str = (String) formatAttributes.get(classKey2);
        ClassKey classKey3 = net.time4j.history.a.p;
        // The prefix is required; substring(9) removes exactly its nine characters, so
        // historic-SWEDEN:x leaves SWEDEN:x.
        if (!str.startsWith("historic-")) {
            throw new IllegalArgumentException("Variant does not start with \"historic-\": ".concat(str));
        }
        // Segment 0 names the variant. Later segments are read by position, so the string must
        // hold every segment the chosen branch indexes, or the array access throws
        // ArrayIndexOutOfBoundsException.
        String[] split = str.substring(9).split(":");
        // Only a remainder made of colons alone yields zero segments; an empty remainder gives one
        // empty name, which the switch below rejects.
        if (split.length == 0) {
            throw new IllegalArgumentException("Invalid variant description.");
        }
        String str2 = split[0];
        if (str2 == null) {
            throw new NullPointerException("Name is null");
        }
        // Unknown names throw IllegalArgumentException; each known name gets a fixed index that
        // toVariantIndex maps before dispatch.
        switch (str2) {
            case "INTRODUCTION_ON_1582_10_15":
                variantIndex = 4;
                break;
            case "PROLEPTIC_JULIAN":
                variantIndex = 1;
                break;
            case "PROLEPTIC_GREGORIAN":
                variantIndex = 2;
                break;
            case "PROLEPTIC_BYZANTINE":
                variantIndex = 6;
                break;
            case "SWEDEN":
                variantIndex = 3;
                break;
            case "SINGLE_CUTOVER_DATE":
                variantIndex = 5;
                break;
            default:
                throw new IllegalArgumentException("No enum constant net.time4j.history.internal.HistoricVariant."
                        .concat(str2));
        }
        // Results 0 and 1 return the constants r and q, and 5 returns s, without reading any
        // option segments. Result 2 starts from v with options from segment 1. Results 3 and 4
        // read a cutover through a.f, so their options start at segment 2. Any other result throws
        // UnsupportedOperationException.
        int i = ComposeNodeHelper.toVariantIndex(variantIndex);
        if (i != 0) {
            if (i != 1) {
                net.time4j.history.a aVar;
                int i2;
                if (i != 2) {
                    if (i != 3) {
                        if (i != 4) {
                            if (i != 5) {
                                throw new UnsupportedOperationException(HashUtils.calendarReformName(variantIndex));
                            }
                            return net.time4j.history.a.s;
                        }
                        aVar = net.time4j.history.a.o(net.time4j.history.a.f(str, split));
                    } else {
                        // Result 3 accepts the parsed cutover only if it equals e.T(1582, 10, 15,
                        // true), and then uses the fixed u instead of the parsed value.
                        if (!net.time4j.history.a.f(str, split).equals(net.time4j.e.T(1582, 10, 15, true))) {
                            throw new IllegalArgumentException("Inconsistent cutover date: ".concat(str));
                        }
                        aVar = net.time4j.history.a.u;
                    }
                    // i2 is the index of the first option segment: 2 after a cutover segment, 1
                    // otherwise.
                    i2 = 2;
                } else {
                    aVar = net.time4j.history.a.v;
                    i2 = 1;
                }
                // Options are matched by position, not by search: leap years at i2, new-year
                // strategy at i2 + 1, era preference at i2 + 2. A segment with a different key is
                // ignored, but it must still exist.
                String[] split2 = split[i2].split("=");
                if (split2[0].equals("ancient-julian-leap-years")) {
                    String substringRange = ValueUtils.substringRange(1, 1, split2[1]);
                    if (!substringRange.isEmpty()) {
                        String[] split3 = substringRange.split(",");
                        int[] iArr = new int[split3.length];
                        for (int i4 = 0; i4 < split3.length; i4++) {
                            // Each listed entry n is stored as 1 - n, so a list 45,42 becomes
                            // -44,-41. An array equal to LeapYears.DEFAULT_ARRAY reuses the shared
                            // DEFAULT instead of a new instance.
                            iArr[i4] = 1 - Integer.parseInt(split3[i4]);
                        }
                        aVar = aVar.q(Arrays.equals(iArr, LeapYears.DEFAULT_ARRAY) ? LeapYears.DEFAULT : new LeapYears(iArr));
                    }
                }
                String[] split4 = split[i2 + 1].split("=");
                if (split4[0].equals("new-year-strategy")) {
                    String str3 = split4[1];
                    // The value's first and last characters are dropped before splitting on
                    // commas. Each entry is RULE or RULE->n, where a missing n means
                    // Integer.MAX_VALUE, and later entries are chained onto the first with and().
                    String[] split5 = str3.substring(1, str3.length() - 1).split(",");
                    NewYearStrategy newYearStrategy = null;
                    for (int i5 = 0; i5 < split5.length; i5++) {
                        String[] split6 = split5[i5].split("->");
                        NewYearRule valueOf = NewYearRule.valueOf(split6[0]);
                        int parseInt = split6.length == 2 ? Integer.parseInt(split6[1]) : Integer.MAX_VALUE;
                        if (newYearStrategy == null) {
                            // A first entry of BEGIN_OF_JANUARY->567 yields null, so the next
                            // entry is again treated as the first; if it is the only entry, s
                            // receives null.
                            newYearStrategy = (valueOf == NewYearRule.BEGIN_OF_JANUARY && parseInt == 567) ? null : valueOf.toStrategy(parseInt);
                        } else {
                            newYearStrategy = newYearStrategy.and(valueOf.toStrategy(parseInt));
                        }
                    }
                    aVar = aVar.s(newYearStrategy);
                }
                String[] split7 = split[i2 + 2].split("=");
                if (split7[0].equals("era-preference")) {
                    // A value of default leaves the era preference as it is. Otherwise three comma
                    // parts are read after fixed prefixes of 5, 7 and 5 characters: an Era name
                    // and two dates parsed by OffsetPatterns.parseDate.
                    String substringRange2 = ValueUtils.substringRange(1, 1, split7[1]);
                    if (!substringRange2.equals("default")) {
                        String[] split8 = substringRange2.split(",");
                        try {
                            Era valueOf2 = Era.valueOf(split8[0].substring(5));
                            net.time4j.e g = OffsetPatterns.parseDate(split8[1].substring(7));
                            net.time4j.e g2 = OffsetPatterns.parseDate(split8[2].substring(5));
                            // Only ordinals 2, 3 and 4, HISPANIC, BYZANTINE and AB_URBE_CONDITA,
                            // are accepted. A date parse failure is rethrown as
                            // IllegalArgumentException naming the whole variant string.
                            int ordinal = valueOf2.ordinal();
                            if (ordinal == 2) {
                                return aVar.r(new EraPreference(Era.HISPANIC, g, g2));
                            }
                            if (ordinal == 3) {
                                return aVar.r(new EraPreference(Era.BYZANTINE, g, g2));
                            }
                            if (ordinal == 4) {
                                return aVar.r(new EraPreference(Era.AB_URBE_CONDITA, g, g2));
                            }
                            throw new IllegalArgumentException("BC/AD not allowed as era preference: ".concat(str));
                        } catch (ParseException e) {
                            throw new IllegalArgumentException("Invalid date syntax: ".concat(str));
                        }
                    }
                }
                // Reached when the era preference is default or its segment carries another key.
                return aVar;
            }
            return net.time4j.history.a.q;
        }
        return net.time4j.history.a.r;
    }

    /**
     * Variant 0 accepts any a instance, 1 any HistoricYear, 2 only the single element
     * calendar.a.i; other variants accept nothing.
     */
    @Override // unnamed.LocaleFilter
    public final boolean accepts(DateFieldSpec dateFieldSpec) {
        switch (this.variant) {
            case 0:
                return dateFieldSpec instanceof net.time4j.a;
            case 1:
                return dateFieldSpec instanceof HistoricYear;
            case 2:
                return dateFieldSpec == net.time4j.calendar.a.i;
            default:
                return false;
        }
    }

    /**
     * Variant 0 accepts f and any subtype of it, while 1 and 2 require exactly e, so a subclass of
     * e is refused.
     */
    @Override // unnamed.LocaleFilter
    public final boolean acceptsType(Class cls) {
        switch (this.variant) {
            case 0:
                return net.time4j.f.class.isAssignableFrom(cls);
            case 1:
                return cls == net.time4j.e.class;
            case 2:
                return cls == net.time4j.e.class;
            default:
                return false;
        }
    }

    /**
     * Returns the entity itself, or the result of its with calls, depending on the variant; the
     * default branch and every case whose elements are absent return it unchanged.
     */
    @Override // unnamed.LocaleFilter
    public final ChronoEntity filterResult(ChronoEntity chronoEntity, Locale locale, FormatAttributes formatAttributes) {
        switch (this.variant) {
            case 0:
                // Runs only when none of f.p, f.v, f.u and f.s is set; otherwise the entity is
                // returned unchanged.
                if (!chronoEntity.contains(net.time4j.f.p) && !chronoEntity.contains(net.time4j.f.v)
                        && !chronoEntity.contains(net.time4j.f.u) && !chronoEntity.contains(net.time4j.f.s)) {
                    ClassKey classKey = FormatPatterns.PATTERNS_KEY;
                    // An explicit FormatPatterns attribute wins; otherwise patterns come from the
                    // calendar type (default iso8601) and the locale. getSupportedSet makes the
                    // same choice, so both build the same elements.
                    FormatPatterns formatPatterns = formatAttributes.contains(classKey) ? (FormatPatterns) formatAttributes.get(classKey) : FormatPatterns.of((String) formatAttributes.getOrDefault(FieldRegistry.CALENDAR_TYPE, "iso8601"), locale);
                    // The a element built with false is tried first. Its branch always returns, so
                    // the element built with true is consulted only when this one is absent.
                    net.time4j.a aVar = new net.time4j.a(false, formatPatterns);
                    if (chronoEntity.contains(aVar)) {
                        // the text may hold several alternative period names separated by '|'
                        String text = (String) chronoEntity.get(aVar);
                        DayPeriod dayPeriod3 = null;
                        int i2 = 0;
                        int i3 = 0;
                        while (true) {
                            // Each pass takes the text up to the next '|' or to the end. indexOf++
                            // turns -1 into 0, which the check after matching uses to detect the
                            // last alternative.
                            int indexOf = text.indexOf(124, i3);
                            String substring = indexOf == -1 ? text.substring(i3) : text.substring(i3, indexOf);
                            indexOf++;
                            // i2 counts alternatives; with more than one, the a element is cleared
                            // once a result is stored.
                            i2++;
                            boolean hasDayPeriods = formatPatterns.hasDayPeriods();
                            SortedMap sortedMap3 = formatPatterns.periods;
                            matching:
                            {
                                // midnight and noon map straight to AM and PM, but only when the
                                // patterns have day periods and no earlier alternative has
                                // produced a result.
                                if (hasDayPeriods && dayPeriod3 == null) {
                                    if (substring.equals("midnight")) {
                                        dayPeriod3 = DayPeriod.AM;
                                        break matching;
                                    }
                                    if (substring.equals("noon")) {
                                        dayPeriod3 = DayPeriod.PM;
                                        break matching;
                                    }
                                }
                                // Every period whose name equals the alternative is evaluated, not
                                // only the first, and each result is reconciled with the one held
                                // so far.
                                for (net.time4j.f fVar : (Set<net.time4j.f>) sortedMap3.keySet()) {
                                    if (((String) sortedMap3.get(fVar)).equals(substring)) {
                                        int i;
                                        PlainTimeElement plainTimeElement2 = net.time4j.f.r;
                                        // i is the value of f.r with 12 read as 0, else the value
                                        // of f.t, else -1 when neither is set; -1 means no value
                                        // can settle an ambiguous period.
                                        if (chronoEntity.contains(plainTimeElement2)) {
                                            i = ((Integer) chronoEntity.get(plainTimeElement2)).intValue();
                                            if (i == 12) {
                                                i = 0;
                                            }
                                        } else {
                                            PlainTimeElement plainTimeElement3 = net.time4j.f.t;
                                            i = chronoEntity.contains(plainTimeElement3) ? ((Integer) chronoEntity.get(plainTimeElement3)).intValue() : -1;
                                        }
                                        byte periodHour = fVar.a;
                                        // A key whose a field is 24 is compared as f.m instead.
                                        net.time4j.f periodStart = periodHour == 24 ? net.time4j.f.m : fVar;
                                        // the period ends where the next one starts, wrapping to the first
                                        Iterator it = sortedMap3.keySet().iterator();
                                        net.time4j.f nextStart;
                                        do {
                                            if (!it.hasNext()) {
                                                nextStart = (net.time4j.f) sortedMap3.firstKey();
                                                break;
                                            }
                                            nextStart = (net.time4j.f) it.next();
                                        } while (periodStart.O(nextStart) >= 0);
                                        DayPeriod dayPeriod4;
                                        // When periodHour is 12 or more, the result is PM if
                                        // nextStart.O(fVar) is positive or nextStart matches f.m.
                                        // Otherwise i decides: with periodHour 21, i = 2 gives 2 +
                                        // 12 = 14 < 21, so AM, while i = 10 gives 22, so PM.
                                        if (periodHour >= 12) {
                                            if (nextStart.O(fVar) > 0 || nextStart.O(net.time4j.f.m) == 0) {
                                                dayPeriod4 = DayPeriod.PM;
                                            } else if (i == -1) {
                                                dayPeriod4 = null;
                                            } else if (i + 12 < periodHour) {
                                                dayPeriod4 = DayPeriod.AM;
                                            } else {
                                                dayPeriod4 = DayPeriod.PM;
                                            }
                                        } else if (nextStart.O(net.time4j.f.R(12)) <= 0) {
                                            dayPeriod4 = DayPeriod.AM;
                                        } else if (i == -1) {
                                            dayPeriod4 = null;
                                        } else if (i >= periodHour) {
                                            dayPeriod4 = DayPeriod.AM;
                                        } else {
                                            dayPeriod4 = DayPeriod.PM;
                                        }
                                        if (dayPeriod4 != null) {
                                            // A result that disagrees with the one already held is
                                            // settled only by the name. A night-prefixed name
                                            // gives AM when i < 6, and an afternoon-prefixed name
                                            // gives AM when i >= 6. Any other name, or i = -1,
                                            // clears the held result and moves to the next period
                                            // key.
                                            if (dayPeriod3 != null && dayPeriod3 != dayPeriod4) {
                                                if (i == -1) {
                                                    dayPeriod3 = null;
                                                    continue;
                                                }
                                                if (substring.startsWith("night")) {
                                                    dayPeriod4 = i < 6 ? DayPeriod.AM : DayPeriod.PM;
                                                } else {
                                                    if (!substring.startsWith("afternoon")) {
                                                        dayPeriod3 = null;
                                                        continue;
                                                    }
                                                    dayPeriod4 = i >= 6 ? DayPeriod.AM : DayPeriod.PM;
                                                }
                                            }
                                            dayPeriod3 = dayPeriod4;
                                        }
                                    }
                                }
                            }
                            // After the last alternative, a held result is written to f.q. When
                            // several alternatives were given, the a element is also cleared; with
                            // a single alternative it is left in place.
                            if (indexOf <= 0) {
                                if (dayPeriod3 != null) {
                                    chronoEntity = chronoEntity.with(net.time4j.f.q, dayPeriod3);
                                    if (i2 > 1) {
                                        return chronoEntity.with(aVar, (Object) null);
                                    }
                                }
                                return chronoEntity;
                            }
                            i3 = indexOf;
                        }
                    }
                    net.time4j.a aVar2 = new net.time4j.a(true, formatPatterns);
                    if (chronoEntity.contains(aVar2)) {
                        // Only am and midnight give AM; any other text, including an unrecognised
                        // one, gives PM, and the text element is cleared.
                        if (((String) chronoEntity.get(aVar2)).equals("am") || ((String) chronoEntity.get(aVar2)).equals("midnight")) {
                            return chronoEntity.with(net.time4j.f.q, DayPeriod.AM).with(aVar2, (Object) null);
                        }
                        return chronoEntity.with(net.time4j.f.q, DayPeriod.PM).with(aVar2, (Object) null);
                    }
                }
                return chronoEntity;
            case 1:
                // The era comes from the entity, or is AD when ERA_MODE (default SMART) is
                // automatic; with no era the entity is returned unchanged.
                net.time4j.history.a resolveHistoricCalendar = resolveHistoricCalendar(locale, formatAttributes);
                HistoricEraElement historicEraElement = resolveHistoricCalendar.g;
                Era era2 = chronoEntity.contains(historicEraElement) ? (Era) chronoEntity.get(historicEraElement) : ((EraMode) formatAttributes.getOrDefault(FieldRegistry.ERA_MODE, EraMode.SMART)).isAutomatic() ? Era.AD : null;
                if (era2 != null) {
                    HistoricElement historicElement = resolveHistoricCalendar.h;
                    // Needs the h value. When k and l are also present, a full date is built from
                    // the era and the h, k and l values, using the NewYearPhase under a.p (default
                    // DUAL_DATING), and stored under e.o.
                    if (chronoEntity.contains(historicElement)) {
                        int i4 = chronoEntity.getInt(historicElement);
                        HistoricElement historicElement2 = resolveHistoricCalendar.k;
                        if (chronoEntity.contains(historicElement2)) {
                            HistoricElement historicElement3 = resolveHistoricCalendar.l;
                            if (chronoEntity.contains(historicElement3)) {
                                net.time4j.e c = resolveHistoricCalendar.c(HistoricDates.of(era2, i4, chronoEntity.getInt(historicElement2), chronoEntity.getInt(historicElement3), (NewYearPhase) formatAttributes.getOrDefault(net.time4j.history.a.p, NewYearPhase.DUAL_DATING), resolveHistoricCalendar.h()));
                                chronoEntity.with(historicEraElement, (Object) null);
                                chronoEntity.with(historicElement, (Object) null);
                                chronoEntity.with(historicElement2, (Object) null);
                                chronoEntity.with(historicElement3, (Object) null);
                                return chronoEntity.with(net.time4j.e.o, c);
                            }
                        }
                        // Without both k and l, the m value is applied through v to the date c
                        // gives for the era and year, and the result is stored under e.o. The year
                        // comes from HistoricYear.ALTERNATE_YEAR when present, else from h.
                        HistoricElement historicElement4 = resolveHistoricCalendar.m;
                        if (chronoEntity.contains(historicElement4)) {
                            int i5 = chronoEntity.getInt(historicElement4);
                            HistoricYear historicYear = HistoricYear.ALTERNATE_YEAR;
                            return chronoEntity.with(net.time4j.e.o, (net.time4j.e) resolveHistoricCalendar.c(resolveHistoricCalendar.e(era2, chronoEntity.contains(historicYear) ? chronoEntity.getInt(historicYear) : i4)).v(i5, historicElement4));
                        }
                    }
                    return chronoEntity;
                }
                return chronoEntity;
            case 2:
                IntegerType integerType = net.time4j.calendar.a.i;
                if (!chronoEntity.contains(integerType)) {
                    return chronoEntity;
                }
                // Stores the value of calendar.a.i minus 2333 under e.p, so 4350 becomes 2017; the
                // source element stays.
                return chronoEntity.withInt(chronoEntity.getInt(integerType) - 2333, net.time4j.e.p);
            default:
                return chronoEntity;
        }
    }

    /**
     * Variant 0 offers the a element built with false, and adds the one built with true only when
     * no explicit FormatPatterns attribute is set. Variant 1 returns the resolved object's o set,
     * and variant 2 an empty set. Any other variant returns an empty set for a locale without a
     * country, else h.a(locale).j.
     */
    @Override // unnamed.LocaleFilter
    public final Set getSupportedSet(Locale locale, FormatAttributes formatAttributes) {
        switch (this.variant) {
            case 0:
                ClassKey classKey = FormatPatterns.PATTERNS_KEY;
                FormatPatterns formatPatterns = formatAttributes.contains(classKey) ? (FormatPatterns) formatAttributes.get(classKey) : FormatPatterns.of((String) formatAttributes.getOrDefault(FieldRegistry.CALENDAR_TYPE, "iso8601"), locale);
                HashSet hashSet = new HashSet();
                hashSet.add(new net.time4j.a(false, formatPatterns));
                if (!formatAttributes.contains(classKey)) {
                    hashSet.add(new net.time4j.a(true, formatPatterns));
                }
                return DesugarCollections.unmodifiableSet(hashSet);
            case 1:
                return resolveHistoricCalendar(locale, formatAttributes).o;
            case 2:
                return Collections.EMPTY_SET;
            default:
                return locale.getCountry().isEmpty() ? Collections.EMPTY_SET : net.time4j.h.a(locale).j;
        }
    }
}
