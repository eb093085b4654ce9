/*
 * A DurationStrategy that measures and adds amounts in a TimeUnit2 or a TimeUnit3 unit, depending
 * on which constructor ran. For TimeUnit2, difference counts whole units between the a parts, then
 * uses the b_3 parts to move the count one toward zero. For TimeUnit3, it turns the DAYS gap into
 * seconds or nanoseconds, adds the difference of the b_3 values, and divides down to the unit.
 * between casts and calls difference; plus shifts the a part directly or through DurationOperator.
 */
package unnamed;

public final class TimeSpanCalculator
    implements DurationStrategy
{
    /**
     * Exactly one of unit and timeUnit is set; difference and plus check unit for null to choose a
     * branch.
     */
    public final TimeUnit2 unit;
    public final TimeUnit3 timeUnit;

    public TimeSpanCalculator(TimeUnit2 unit)
    {
        super();
        this.unit = unit;
        this.timeUnit = null;
    }

    public TimeSpanCalculator(TimeUnit3 timeUnit)
    {
        super();
        this.unit = null;
        this.timeUnit = timeUnit;
    }

    public final long difference(net.time4j.g first, net.time4j.g second)
    {
        TimeUnit2 unit = this.unit;
        if(unit != null)
        {
            long amount = first.a.F(second.a, unit);
            // The correction applies only to a non-zero amount, and only when unit is DAYS or G of
            // the advanced first.a against second.a gives 0. Then, if O of the two b_3 values has
            // the same sign as amount, the count moves one toward zero; for example, 3 becomes 2.
            if((amount != 0L) && ((unit == TimeUnit2.DAYS) || (((net.time4j.e) first.a.E(amount, unit)).G(second.a) == 0)))
            {
                net.time4j.f firstTime = first.b_3;
                net.time4j.f secondTime = second.b_3;
                if((amount > 0L) && (firstTime.O(secondTime) > 0))
                {
                    return amount - 1L;
                }
                if((amount < 0L) && (firstTime.O(secondTime) < 0))
                {
                    amount += 1L;
                }
            }
            return amount;
        }

        Duration2 firstDate = first.a;
        net.time4j.f firstTime = first.b_3;
        net.time4j.e secondDate = second.a;
        net.time4j.f secondTime = second.b_3;
        // When first is after second, the arguments are swapped and the result negated, so the
        // code below only sees first not after second.
        if(firstDate.isAfter(secondDate))
        {
            return -this.difference(second, first);
        }

        long days = first.a.F(second.a, TimeUnit2.DAYS);
        TimeUnit3 timeUnit = this.timeUnit;
        // When the DAYS count is 0, only the b_3 values matter, measured by F in timeUnit.
        if(days == 0L)
        {
            return firstTime.F(secondTime, timeUnit);
        }

        long result;
        // Units ordered at or before SECONDS, ordinals 0 to 2, are counted in seconds; later units
        // are counted in nanoseconds.
        if(timeUnit.compareTo(TimeUnit3.SECONDS) <= 0)
        {
            long seconds = AppLockNavigator.multiply(days, 86400L);
            NanoElement secondOfDay = net.time4j.f.z;
            result = AppLockNavigator.add(seconds, AppLockNavigator.subtract(((Integer) secondTime.l(secondOfDay)).longValue(), ((Integer) firstTime.l(secondOfDay)).longValue()));
            // The seconds total drops by one when first.d is greater than second.d; for example,
            // 10 becomes 9.
            if(firstTime.d > secondTime.d)
            {
                result -= 1L;
            }
        }
        else
        {
            long nanos = AppLockNavigator.multiply(days, 86400000000000L);
            LongElement nanoOfDay = net.time4j.f.F;
            result = AppLockNavigator.add(nanos, AppLockNavigator.subtract((Long) secondTime.l(nanoOfDay), (Long) firstTime.l(nanoOfDay)));
        }

        // result is in seconds for units up to seconds, otherwise in nanoseconds
        switch(timeUnit.ordinal())
        {
            // Integer division drops any remainder. For example, 2 days plus 3600 seconds at
            // ordinal 0 gives 176400 / 3600 = 49.
            case 0:
                return result / 3600L;
            case 1:
                return result / 60L;
            case 2:
                return result;
            case 3:
                return result / 1000000L;
            case 4:
                return result / 1000L;
            case 5:
                return result;
            default:
                // Ordinals above 5 are rejected with the unit's name.
                throw new UnsupportedOperationException(timeUnit.name());
        }
    }

    @Override
    public final long between(ChronoEntity start, Chronology end)
    {
        // Both arguments are cast to net.time4j.g, so any other type fails with
        // ClassCastException.
        return this.difference((net.time4j.g) start, (net.time4j.g) end);
    }

    @Override
    public final Object plus(ChronoEntity entity, long amount)
    {
        net.time4j.g timestamp = (net.time4j.g) entity;
        TimeUnit2 unit = this.unit;
        net.time4j.e date;
        net.time4j.f time;
        if(unit != null)
        {
            // Adding in a TimeUnit2 unit moves only the a part, through E, and keeps b_3
            // unchanged.
            date = (net.time4j.e) timestamp.a.E(amount, unit);
            time = timestamp.b_3;
        }
        else
        {
            net.time4j.f currentTime = timestamp.b_3;
            DayOverflow overflow;
            if(amount == 0L)
            {
                // A zero amount with currentTime.a below 24 keeps the time and adds zero days
                // without calling DurationOperator. Any other case, including a of 24, goes
                // through plusDuration.
                if(currentTime.a < 24)
                {
                    overflow = new DayOverflow(0L, currentTime);
                } else
                {
                    overflow = (DayOverflow) DurationOperator.plusDuration(DayOverflow.class, this.timeUnit, currentTime, amount);
                }
            }
            else
            {
                overflow = (DayOverflow) DurationOperator.plusDuration(DayOverflow.class, this.timeUnit, currentTime, amount);
            }

            // The overflow's day count is added to the a part as DAYS, and the new b_3 value comes
            // from the overflow.
            date = (net.time4j.e) timestamp.a.E(overflow.days(), TimeUnit2.DAYS);
            time = overflow.time();
        }

        return new net.time4j.g(date, time);
    }
}
