/*
 * Counts whole units between two temporal values, and adds units to one, using the unit and flags
 * fixed at construction. between reads the date element from both sides. For month-based units it
 * counts whole months through unitsBetween and divides; for weeks and days it counts days. When
 * both sides also carry a time element, it may then move a nonzero result one step toward zero.
 * addTo hands the same unit and flags to the static L.
 */
package unnamed;

public final class DurationCalculator implements DateUnitRule {

    public final TimeUnit2 unit;
    public final int flags;

    public DurationCalculator(TimeUnit2 unit, int flags) {
        this.unit = unit;
        this.flags = flags;
    }

    @Override
    public final long between(ChronoEntity chronoEntity, TemporalOther temporalOther) {
        // Both element values are cast to e, so a value of another type throws ClassCastException.
        DateElement dateElement = net.time4j.e.n;
        net.time4j.e startDate = (net.time4j.e) chronoEntity.get(dateElement);
        net.time4j.e endDate = (net.time4j.e) temporalOther.get(dateElement);
        TimeUnit2 unit = this.unit;
        long amount;
        // ordinals 0..5 are month based units, 6 are weeks and 7 are days
        switch (unit.ordinal()) {
            // Long division truncates toward zero, so 25 months gives 2 in the divide-by-12 case
            // and -25 gives -2, while 11999 months gives 0 in the divide-by-12000 case.
            case 0:
                amount = this.unitsBetween(startDate, endDate) / 12000L;
                break;
            case 1:
                amount = this.unitsBetween(startDate, endDate) / 1200L;
                break;
            case 2:
                amount = this.unitsBetween(startDate, endDate) / 120L;
                break;
            case 3:
                amount = this.unitsBetween(startDate, endDate) / 12L;
                break;
            case 4:
                amount = this.unitsBetween(startDate, endDate) / 3L;
                break;
            case 5:
                amount = this.unitsBetween(startDate, endDate);
                break;
            case 6: {
                long days;
                // Equal a fields use the day-of-year difference; otherwise both dates go through
                // A's toDays. For example, 20 days gives 20 / 7 = 2 weeks and -20 gives -2.
                if (startDate.a == endDate.a) {
                    days = endDate.getDayOfYear() - startDate.getDayOfYear();
                } else {
                    EpochDayConverter converter = net.time4j.e.A;
                    days = converter.toDays(endDate) - converter.toDays(startDate);
                }

                amount = days / 7L;
                break;
            }
            case 7: {
                if (startDate.a == endDate.a) {
                    amount = endDate.getDayOfYear() - startDate.getDayOfYear();
                    break;
                }
                EpochDayConverter converter = net.time4j.e.A;
                amount = converter.toDays(endDate) - converter.toDays(startDate);
                break;
            }
            default:
                // Any ordinal past 7 is rejected, with the unit's name as the message.
                throw new UnsupportedOperationException(unit.name());
        }

        // A zero count is returned as is. For units other than DAYS, the one-step correction only
        // applies when the E then G check of start against end returns 0.
        if (amount != 0L) {
            TimeElement timeElement = net.time4j.f.o;
            if (chronoEntity.contains(timeElement) && temporalOther.contains(timeElement)
                    && (unit == TimeUnit2.DAYS || ((net.time4j.e) startDate.E(amount, unit)).G(endDate) == 0)) {
                net.time4j.f startTime = (net.time4j.f) chronoEntity.get(timeElement);
                net.time4j.f endTime = (net.time4j.f) temporalOther.get(timeElement);
                // A count of 3 with a positive startTime.O(endTime) returns 2; a count of -3 with
                // a negative O result becomes -2 and is returned below.
                if (amount > 0L && startTime.O(endTime) > 0) {
                    return amount - 1L;
                }
                if (amount < 0L && startTime.O(endTime) < 0) {
                    amount += 1L;
                }
            }
        }

        return amount;
    }

    @Override
    public final Object addTo(ChronoEntity chronoEntity, long amount) {
        DateElement dateElement = net.time4j.e.n;
        net.time4j.e date = (net.time4j.e) chronoEntity.get(dateElement);
        // The new date is computed from the current one by L with this unit and flags, then
        // written back through with, and the result of with is returned.
        return chronoEntity.with(dateElement, net.time4j.e.L(this.unit, date, amount, this.flags));
    }

    public final long unitsBetween(net.time4j.e start, net.time4j.e end) {
        long endMonths = end.R();
        byte endDay = end.c;
        long startMonths = start.R();
        byte startDay = start.c;
        long months = endMonths - startMonths;
        int flags = this.flags;
        // For flags other than 2, 5 and 6, the c bytes decide. An R difference of 3 with end c 10
        // and start c 15 gives 2; a difference of -3 with end c 15 and start c 10 gives -2.
        if (flags != 5 && flags != 2 && flags != 6) {
            if (months > 0L && endDay < startDay) {
                return months - 1L;
            }
            if (months < 0L && endDay > startDay) {
                return months + 1L;
            }
        } else {
            // For flags 2, 5 and 6, start is instead moved by the month count through L with
            // MONTHS and the same flags, and the J or G result against end decides the correction.
            DateUnit monthUnit = TimeUnit2.MONTHS;
            if (months > 0L && net.time4j.e.L(monthUnit, start, months, flags).J(end)) {
                return months - 1L;
            }
            if (months < 0L && net.time4j.e.L(monthUnit, start, months, flags).G(end) < 0) {
                months += 1L;
            }
        }

        return months;
    }
}
