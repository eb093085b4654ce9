/*
 * Reads, writes and bounds one integer element of a net.time4j.e value, chosen by a type code from
 * 14 to 19. extractValue reads the element and withValue builds the changed value. getMinimum,
 * getMaximum and isValid give its limits, using weeksInYear and weeksInYear2 for codes 18 and 19.
 * getValue, getInt, applyValue and applyInt only cast and delegate to extractValue or withValue.
 * Every switch throws UnsupportedOperationException with the element's name for a code outside 14
 * to 19.
 */
package unnamed;

public final class DateElementRule implements ElementValueRule {
    public final DateFieldSpec element;
    public final String name;
    /**
     * Selects the branch in every method and is fixed for the object's life.
     */
    public final int type;

    /**
     * Passes the source both as the element and for its typeCode, so an ElementSource2 is always
     * itself a DateFieldSpec.
     */
    public DateElementRule(ElementSource2 d) {
        this(d.typeCode, d);
    }

    /**
     * Returns 90 or 91 when groupIndex(b, 1, 3, 1) gives 1 (91 only if isLeapYear(a)), 91 when it
     * gives 2, and 92 for any other index. Serves as the upper bound for code 18.
     */
    public static int weeksInYear(net.time4j.e date) {
        int quarter = ComposeNodeHelper.groupIndex(date.b, 1, 3, 1);
        if (quarter != 1) {
            return quarter != 2 ? 92 : 91;
        }
        return ActivityViewFinder.isLeapYear(date.a) ? 91 : 90;
    }

    /**
     * Counts how many of the values c, c+7, c+14 and so on fit within lengthOfMonth(a, b).
     * Example: with a length of 31 and c of 3, the loop stops at week 4 because 5*7+3 = 38 exceeds
     * 31, giving (3+28-1)/7+1 = 5; with c of 4 it stops at week 3 and gives 4. Serves as the upper
     * bound for code 19.
     */
    public static int weeksInYear2(net.time4j.e date) {
        int monthLength = ActivityViewFinder.lengthOfMonth(date.a, date.b);
        byte b = date.c;
        int week = 0;
        // Stops at the first count whose next step would pass the length, so week ends as the
        // largest k with k*7+c within it.
        while (true) {
            int nextWeek = week + 1;
            if ((nextWeek * 7) + b > monthLength) {
                return ((b + (week * 7)) - 1) / 7 + 1;
            }
            week = nextWeek;
        }
    }

    /**
     * Codes 14, 15 and 17 return stored constants, with 17 choosing between k and j by
     * isLeapYear(a); codes 16, 18 and 19 compute the bound from the given value.
     */
    @Override
    public final Object getMaximum(TemporalEntity entity) {
        net.time4j.e plainDate = (net.time4j.e) entity;
        switch (this.type) {
            case 14:
                return net.time4j.e.g;
            case 15:
                return net.time4j.e.i;
            case 16:
                return Integer.valueOf(ActivityViewFinder.lengthOfMonth(plainDate.a, plainDate.b));
            case 17:
                if (ActivityViewFinder.isLeapYear(plainDate.a)) {
                    return net.time4j.e.k;
                }
                return net.time4j.e.j;
            case 18:
                return Integer.valueOf(weeksInYear(plainDate));
            case 19:
                return Integer.valueOf(weeksInYear2(plainDate));
            default:
                throw new UnsupportedOperationException(this.name);
        }
    }

    /**
     * Codes 14 to 16 return a, b and c as stored, 17 uses getDayOfYear(), 18 uses K(date) and 19
     * uses groupIndex(c, 1, 7, 1).
     */
    public final int extractValue(net.time4j.e date) {
        switch (this.type) {
            case 14:
                return date.a;
            case 15:
                return date.b;
            case 16:
                return date.c;
            case 17:
                return date.getDayOfYear();
            case 18:
                return net.time4j.e.K(date);
            case 19:
                return ComposeNodeHelper.groupIndex(date.c, 1, 7, 1);
            default:
                throw new UnsupportedOperationException(this.name);
        }
    }

    @Override
    public final Object applyValue(TemporalEntity entity, Object element, boolean lenient) {
        net.time4j.e plainDate = (net.time4j.e) entity;
        // A non-Integer element throws ClassCastException; a null one reaches the
        // IllegalArgumentException below.
        Integer num = (Integer) element;
        if (num != null) {
            return withValue(plainDate, num.intValue(), lenient);
        } else {
            throw new IllegalArgumentException("Missing element value.");
        }
    }

    /**
     * Only code 14 has its own minimum; codes 15 to 19 share the constant h_2.
     */
    @Override
    public final Object getMinimum(TemporalEntity entity) {
        net.time4j.e plainDate = (net.time4j.e) entity;
        switch (this.type) {
            case 14:
                return net.time4j.e.f;
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
                return net.time4j.e.h_2;
            default:
                throw new UnsupportedOperationException(this.name);
        }
    }

    @Override
    public final Object getValue(TemporalEntity entity) {
        return Integer.valueOf(extractValue((net.time4j.e) entity));
    }

    /**
     * Lenient mode applies to every code: it moves the value by difference(value, current) in the
     * DateUnit that B.k returns for the element, and no range check is made on this path.
     */
    public final net.time4j.e withValue(net.time4j.e date, int value, boolean lenient) {
        DateFieldSpec dateFieldSpec = this.element;
        if (lenient) {
            DateUnit unit = (DateUnit) net.time4j.e.B.k(dateFieldSpec);
            return (net.time4j.e) date.E(AppLockNavigator.difference(value, extractValue(date)), unit);
        }
        // In strict mode each branch returns the same object when the element already equals
        // value, so no new instance is built.
        int type = this.type;
        if (type == 14) {
            int year = date.a;
            int month = date.b;
            if (year == value) {
                return date;
            }
            // Keeps b and clamps c to lengthOfMonth(value, b). Example: c of 31 with
            // lengthOfMonth(value, b) returning 30 passes 30 to T.
            return net.time4j.e.T(value, month, Math.min(ActivityViewFinder.lengthOfMonth(value, month), date.c), true);
        } else if (type == 15) {
            int year = date.a;
            int month = date.b;
            if (month == value) {
                return date;
            }
            // Same clamping with value in the second position: c of 31 and a length of 28 gives
            // 28.
            return net.time4j.e.T(year, value, Math.min(ActivityViewFinder.lengthOfMonth(year, value), date.c), true);
        } else if (type == 16) {
            if (date.c == value) {
                return date;
            }
            // No clamping here: c is replaced by value as given.
            return net.time4j.e.T(date.a, date.b, value, true);
        } else if (type == 17) {
            if (date.getDayOfYear() == value) {
                return date;
            }
            // Rebuilds from a and the requested day-of-year value through S.
            return net.time4j.e.S(date.a, value);
        } else if (type == 18) {
            // Rejects values outside 1 to weeksInYear(date) with "Out of range: " plus the number,
            // then moves by the gap in DAYS. Example: K(date) of 10 and value 25 adds 15 days.
            if (value >= 1 && value <= weeksInYear(date)) {
                return (net.time4j.e) date.E(((long) value) - ((long) net.time4j.e.K(date)), TimeUnit2.DAYS);
            }
            throw new IllegalArgumentException(MoshiAdapters.appendNumber(value, "Out of range: "));
        } else if (type == 19) {
            // Checks 1 to weeksInYear2(date), then moves by whole WEEKS. Example: c of 10 gives a
            // current index of (10-1)/7+1 = 2, so value 4 adds 2 weeks.
            if (lenient || (value >= 1 && value <= weeksInYear2(date))) {
                return (net.time4j.e) date.E(((long) value) - ((long) (((date.c - 1) / 7) + 1)), TimeUnit2.WEEKS);
            }
            throw new IllegalArgumentException(MoshiAdapters.appendNumber(value, "Out of range: "));
        } else {
            throw new UnsupportedOperationException(this.name);
        }
    }

    /**
     * A null value yields false rather than an exception; code 15 accepts 1 to 12, 16 accepts up
     * to lengthOfMonth(a, b) and 17 accepts up to 366 or 365 by isLeapYear(a).
     */
    @Override
    public final boolean isValid(TemporalEntity entity, Object element) {
        net.time4j.e plainDate = (net.time4j.e) entity;
        Integer num = (Integer) element;
        if (num == null) {
            return false;
        }
        int intValue = num.intValue();
        switch (this.type) {
            case 14:
                // Accepts -999,999,999 to 999,999,999 inclusive.
                return intValue >= -999999999 && intValue <= 999999999;
            case 15:
                return intValue >= 1 && intValue <= 12;
            case 16:
                return intValue >= 1 && intValue <= ActivityViewFinder.lengthOfMonth(plainDate.a, plainDate.b);
            case 17:
                return intValue >= 1 && intValue <= (ActivityViewFinder.isLeapYear(plainDate.a) ? 366 : 365);
            case 18:
                return intValue >= 1 && intValue <= weeksInYear(plainDate);
            case 19:
                return intValue >= 1 && intValue <= weeksInYear2(plainDate);
            default:
                throw new UnsupportedOperationException(this.name);
        }
    }

    /**
     * Both child-element lookups ignore the entity: code 14 gives t, code 15 gives u, and codes 16
     * to 19 return null.
     */
    @Override
    public final DateFieldSpec lowerChildElement(TemporalEntity entity) {
        net.time4j.e plainDate = (net.time4j.e) entity;
        switch (this.type) {
            case 14:
                return net.time4j.e.t;
            case 15:
                return net.time4j.e.u;
            case 16:
            case 17:
            case 18:
            case 19:
                return null;
            default:
                throw new UnsupportedOperationException(this.name);
        }
    }

    @Override
    public final DateFieldSpec upperChildElement(TemporalEntity entity) {
        net.time4j.e plainDate = (net.time4j.e) entity;
        switch (this.type) {
            case 14:
                return net.time4j.e.t;
            case 15:
                return net.time4j.e.u;
            case 16:
            case 17:
            case 18:
            case 19:
                return null;
            default:
                throw new UnsupportedOperationException(this.name);
        }
    }

    /**
     * Primitive-int form of applyValue, with no boxing and no null check.
     */
    @Override
    public final Object applyInt(TemporalEntity entity, int value, boolean lenient) {
        return withValue((net.time4j.e) entity, value, lenient);
    }

    @Override
    public final int getInt(TemporalEntity entity) {
        return extractValue((net.time4j.e) entity);
    }

    /**
     * Caches element.name() so every UnsupportedOperationException message uses it.
     */
    public DateElementRule(int type, DateFieldSpec element) {
        this.element = element;
        this.name = element.name();
        this.type = type;
    }
}
