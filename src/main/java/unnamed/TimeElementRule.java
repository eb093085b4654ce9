/*
 * Implements ElementRule for one integer element and dispatches every operation on kind, the
 * element's index. getValue derives the number from fields a to d of the net.time4j.f context.
 * applyValue, used by setValue, either shifts the value by a difference in lax mode or, in strict
 * mode, replaces fields once isValidValue accepts the number. getMaximum and isValidValue both
 * narrow the stored maximum depending on the context.
 */
package unnamed;

/**
 * <p>Element rule for the integer elements of a time of day.</p>
 */
public final class TimeElementRule
    implements ElementRule
{

    //~ Felder ------------------------------------------------------------------

    public final PlainTimeElement element;
    /**
     * Copied from element.index. The switches handle indices 1 to 13, and any other index reaches
     * their default branches.
     */
    public final int kind;
    /**
     * Inclusive bounds checked by isValidValue; getMaximum may report one less than maximum for
     * certain elements.
     */
    public final int minimum;
    public final int maximum;

    //~ Konstruktoren -----------------------------------------------------------

    public TimeElementRule(
        PlainTimeElement element,
        int minimum,
        int maximum
    ) {
        super();

        this.element = element;
        this.kind = element.index;
        this.minimum = minimum;
        this.maximum = maximum;

    }

    //~ Methoden ----------------------------------------------------------------

    @Override
    public Object getValue(ChronoEntity context) {

        int value;
        net.time4j.f time = (net.time4j.f) context;

        switch (this.kind) {
            case 1: // in 12-Stunden-Form (alterierend)
                // Example: time.a of 0, 12 or 24 gives 12, and 15 gives 3.
                if ((value = time.a % 12) == 0) {
                    return Integer.valueOf(12);
                }
                return Integer.valueOf(value);
            case 2: // in 24-Stunden-Form mit Mitternacht als 24
                // Example: time.a of 0 or 24 gives 24, and 7 gives 7.
                if ((value = time.a % 24) == 0) {
                    return Integer.valueOf(24);
                }
                return Integer.valueOf(value);
            case 3: // in 12-Stunden-Form
                // Unlike kind 1, a zero remainder stays 0, so time.a of 12 or 24 reads 0.
                return Integer.valueOf(time.a % 12);
            case 4: // in 24-Stunden-Form
                return Integer.valueOf(time.a % 24);
            case 5: // in 24-Stunden-Form (ISO)
                return Integer.valueOf(time.a);
            case 6:
                return Integer.valueOf(time.b);
            case 7:
                return Integer.valueOf(time.a * 60 + time.b);
            case 8:
                return Integer.valueOf(time.c);
            case 9:
                // Example: time.a 1, time.b 2 and time.c 3 give 3723.
                return Integer.valueOf(
                    time.a * 3600
                    + time.b * 60
                    + time.c
                );
            case 10:
                // Integer division truncates: time.d of 123456789 gives 123 here and 123456 for
                // kind 11.
                return Integer.valueOf(time.d / 1000000);
            case 11:
                return Integer.valueOf(time.d / 1000);
            case 12:
                return Integer.valueOf(time.d);
            case 13:
                return Integer.valueOf((int) (net.time4j.f.K(time) / 1000000L));
            default:
                throw new UnsupportedOperationException(this.element.name());
        }

    }

    @Override
    public Object setValue(
        ChronoEntity context,
        Object value,
        boolean lenient
    ) {

        // The casts require a net.time4j.f context and an Integer value; a null value reaches
        // applyValue, which throws IllegalArgumentException.
        return applyValue((net.time4j.f) context, (Integer) value, lenient);

    }

    @Override
    public Object getMinimum(ChronoEntity context) {

        return Integer.valueOf(this.minimum);

    }

    @Override
    public Object getMaximum(ChronoEntity context) {

        net.time4j.f time = (net.time4j.f) context;

        // When time.a is 24, kinds 6, 8, 10, 11 and 12 report 0 as their maximum, matching the
        // rule in isValidValue.
        if (time.a == 24) {
            switch (this.kind) {
                case 6:
                case 8:
                case 10:
                case 11:
                case 12:
                    return Integer.valueOf(0);
                default:
                    // no break
            }
        }

        // the upper bound is only reachable when the time is a whole unit of the element
        int nano = time.d;
        int max = this.maximum;
        PlainTimeElement elem = this.element;

        // For these five elements, the stored maximum is reported only when the context meets that
        // element's condition. For example, net.time4j.f.z needs time.d of 0, and net.time4j.f.D
        // needs time.d divisible by 1000000; otherwise maximum minus 1 is returned.
        if ((elem == net.time4j.f.D && nano % 1000000 != 0)
            || (elem == net.time4j.f.v && !time.P())
            || (elem == net.time4j.f.x && !time.Q())
            || (elem == net.time4j.f.z && nano != 0)
            || (elem == net.time4j.f.E && nano % 1000 != 0)
        ) {
            return Integer.valueOf(max - 1);
        }

        return Integer.valueOf(max);

    }

    @Override
    public boolean isValid(
        ChronoEntity context,
        Object value
    ) {

        return isValidValue(
            (net.time4j.f) context,
            (Integer) value
        );

    }

    @Override
    public DateFieldSpec getPrevious(ChronoEntity context) {

        // Kinds 10 to 13, and any other kind not listed, get null.
        switch (this.kind) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                return net.time4j.f.w;
            case 6:
            case 7:
                return net.time4j.f.y;
            case 8:
            case 9:
                return net.time4j.f.C;
            default:
                // no break
        }
        return null;

    }

    @Override
    public DateFieldSpec getNext(ChronoEntity context) {

        // Mirrors getPrevious case for case.
        switch (this.kind) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                return net.time4j.f.w;
            case 6:
            case 7:
                return net.time4j.f.y;
            case 8:
            case 9:
                return net.time4j.f.C;
            default:
                // no break
        }
        return null;

    }

    public boolean isValidValue(
        net.time4j.f time,
        Integer value
    ) {

        // A null or out-of-range value fails at once; the later checks only narrow what the bounds
        // allow.
        if ((value == null)
            || (value.intValue() < this.minimum)
            || (value.intValue() > this.maximum)
        ) {
            return false;
        } else if (value.intValue() == this.maximum) {
            switch (this.kind) {
                case 5:
                    return time.P();
                case 7:
                    return time.Q();
                case 9:
                    return (time.d == 0);
                case 13:
                    return (time.d % 1000000 == 0);
                default:
                    // no break
            }
        }

        // Regardless of the bounds, a context with time.a of 24 admits only 0 for kinds 6, 8, 10,
        // 11 and 12.
        if (time.a == 24) {
            switch (this.kind) {
                case 6:
                case 8:
                case 10:
                case 11:
                case 12:
                    if (value.intValue() != 0) {
                        return false;
                    }
                    break;
                default:
                    // no break
            }
        }

        return true;

    }

    @SuppressWarnings("deprecation")
    public net.time4j.f applyValue(
        net.time4j.f time,
        Integer v,
        boolean lax
    ) {

        net.time4j.f result;
        int value;
        int hour;
        int minute;
        int second;
        int nano;

        // A null value is refused in both modes, before lax is considered.
        if (v == null) {
            throw new IllegalArgumentException("Missing element value.");
        } else if (lax) {
            value = v.intValue();
            ChronoElement elem = this.element;
            // In lax mode, minimum and maximum are not checked; elements that are not listed throw
            // UnsupportedOperationException.
            if ((elem == net.time4j.f.v)
                || (elem == net.time4j.f.u)
                || (elem == net.time4j.f.t)
            ) {
                // All three hour forms read their current value via time.l(elem), and the shift in
                // hours is the difference between value and that current value.
                result = (net.time4j.f) time.E(
                    MathUtils.safeAdd(value, -((Integer) time.l(elem))),
                    ClockUnit.HOURS
                );
                return result;
            } else if (elem == net.time4j.f.w) {
                // The difference is passed to time.E in ClockUnit.MINUTES; for example, value 70
                // with time.b of 50 gives 20.
                minute = MathUtils.safeAdd(
                    value,
                    -time.b
                );
                result = (net.time4j.f) time.E(minute, ClockUnit.MINUTES);
                return result;
            } else if (elem == net.time4j.f.y) {
                int diff = MathUtils.safeAdd(
                    value,
                    -time.c
                );
                result = (net.time4j.f) time.E(diff, ClockUnit.SECONDS);
                return result;
            } else if (elem == net.time4j.f.A) {
                // The current fraction is read through time.l rather than from a field, and the
                // difference goes to time.E in ClockUnit.MILLIS. The micro branch below works the
                // same way.
                Integer fraction = (Integer) time.l(net.time4j.f.A);
                value = MathUtils.safeAdd(
                    value,
                    -fraction.intValue()
                );
                result = (net.time4j.f) time.E(value, ClockUnit.MILLIS);
                return result;
            } else if (elem == net.time4j.f.B) {
                Integer fraction = (Integer) time.l(net.time4j.f.B);
                value = MathUtils.safeAdd(
                    value,
                    -fraction.intValue()
                );
                result = (net.time4j.f) time.E(value, ClockUnit.MICROS);
                return result;
            } else if (elem == net.time4j.f.C) {
                value = MathUtils.safeAdd(
                    value,
                    -time.d
                );
                result = (net.time4j.f) time.E(value, ClockUnit.NANOS);
                return result;
            } else if (elem == net.time4j.f.D) {
                int millis = MathUtils.floorMod(value, 86400000);
                nano = time.d % 1000000;
                // If millis and nano are both zero, the sign of value picks a fixed constant:
                // positive gives net.time4j.f.n, while zero or negative gives net.time4j.f.m.
                if ((millis == 0) && (nano == 0)) {
                    if (value > 0) {
                        result = net.time4j.f.n;
                    } else {
                        result = net.time4j.f.m;
                    }

                    return result;
                }

                result = net.time4j.f.G(millis, nano);
                return result;
            } else if (elem == net.time4j.f.x) {
                int minutes = MathUtils.floorMod(value, 1440);
                // Same sign rule as the millis branch, but conditioned on time.Q().
                if ((minutes == 0) && time.Q()) {
                    if (value > 0) {
                        result = net.time4j.f.n;
                    } else {
                        result = net.time4j.f.m;
                    }
                    return result;
                }

                // Any other minute count goes through the strict path with lax false, so
                // isValidValue must accept it or IllegalArgumentException is thrown.
                result = applyValue(time, minutes, false);
                return result;
            } else if (elem == net.time4j.f.z) {
                int seconds = MathUtils.floorMod(value, 86400);
                if ((seconds == 0) && (time.d == 0)) {
                    if (value > 0) {
                        result = net.time4j.f.n;
                    } else {
                        result = net.time4j.f.m;
                    }
                    return result;
                }

                // Seconds likewise go through the strict path and its range check.
                result = applyValue(time, seconds, false);
                return result;
            } else {
                throw new UnsupportedOperationException(elem.name());
            }
        } else if (this.isValidValue(time, v)) {
            value = v.intValue();
        } else {
            throw new IllegalArgumentException("Value out of range: " + v);
        }

        // Starts from the context's four fields, so each kind overwrites only what it sets and the
        // rest carries over.
        hour = time.a;
        minute = time.b;
        second = time.c;
        nano = time.d;

        switch (this.kind) {
            case 1:
                // Example: value 12 with time.a of 15 becomes 0, then 12; value 5 becomes 17. When
                // time.a is 24, no 12 is added.
                if (value == 12) {
                    value = 0;
                }
                if ((time.a >= 12) && (time.a != 24)) {
                    value += 12;
                }
                hour = value;
                break;
            case 2:
                // A value of 24 is written as hour 0.
                if (value == 24) {
                    value = 0;
                }
                hour = value;
                break;
            case 3:
                if ((time.a >= 12) && (time.a != 24)) {
                    value += 12;
                }
                hour = value;
                break;
            case 4:
            case 5:
                hour = value;
                break;
            case 6:
                minute = value;
                break;
            case 7:
                // Example: 150 splits into hour 2 and minute 30; kind 9 below splits 3723 into 1,
                // 2 and 3.
                hour = value / 60;
                minute = value % 60;
                break;
            case 8:
                second = value;
                break;
            case 9:
                hour = value / 3600;
                value %= 3600;
                minute = value / 60;
                second = value % 60;
                break;
            case 10:
                // Replaces the millisecond part and keeps the rest: value 5 with nano 123456789
                // gives 5456789. Kind 11 keeps the last three digits instead.
                nano = 1000000 * value + (nano % 1000000);
                break;
            case 11:
                nano = 1000 * value + (nano % 1000);
                break;
            case 12:
                nano = value;
                break;
            case 13:
                // Kind 13 builds its result through net.time4j.f.G from value and the part of nano
                // below 1000000, skipping the field-wise path.
                result = net.time4j.f.G(
                    value,
                    nano % 1000000
                );
                return result;
            default:
                throw new UnsupportedOperationException(this.element.name());
        }

        // Every field-wise kind ends here, passing the adjusted four fields and true to
        // net.time4j.f.S.
        result = net.time4j.f.S(
            hour, minute, second, nano, true
        );
        return result;

    }

}
