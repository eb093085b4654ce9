/*
 * Evaluates, sets and bounds week numbers for a plain date read from the ValueReader under
 * net.time4j.e.n. The week model in weekDef decides the period: a year (day of year, 365 or 366
 * days) when isEven is true, otherwise a month (field c, month length). Kind 0 uses getWeekNumber,
 * which can yield 0 or a value past the usual count. Any other kind uses computeWeekOfYear, which
 * moves days into the neighbouring period's weeks. getFirstDayOffset and getLengthOfPeriod supply
 * the start of week 1 and the period lengths that all the counts combine.
 */
package unnamed;

import j$.util.concurrent.ConcurrentHashMap;

public final class CategoryRelation implements ElementRule {

  /**
   * Selects the behaviour in every switch: 0 for the raw in-period week number, anything else for
   * the rolled-over week count.
   */
  public final int kind;
  public final CategoryElement weekDef;

  public CategoryRelation(CategoryElement categoryElement, int i) {
    this.kind = i;
    this.weekDef = categoryElement;
  }

  /**
   * Yields the largest allowed value: the week of the period's last day for kind 0, the number of
   * weeks in the date's period otherwise.
   */
  @Override public final Object appendTo(ValueReader valueReader) {
    switch (this.kind) {
      case 0:
        return getWeekNumber((net.time4j.e) valueReader.get(net.time4j.e.n), 1);
      default:
        return getWeeksInYear((net.time4j.e) valueReader.get(net.time4j.e.n));
    }
  }

  /**
   * A day before week 1 is counted from the previous period's week 1. For example, with previous
   * length 365, previous start 3 and day 1, the result is (365+1-3)/7+1 = 52. A day past this
   * period's last full week drops to week 1 of the next period.
   */
  public int computeWeekOfYear(net.time4j.e plainDate) {
    int dayOfYear;
    CategoryElement categoryElement = this.weekDef;
    if (categoryElement.isEven()) {
      dayOfYear = plainDate.getDayOfYear();
    } else {
      dayOfYear = plainDate.c;
    }
    int i = dayOfYear;
    int firstDayOffset = getFirstDayOffset(plainDate, 0);
    if (firstDayOffset <= i) {
      int i2 = BuilderAppender.divideOffset(i, firstDayOffset, 7, 1);
      // In month mode only weeks 1 to 4 are accepted without the check against the next period's
      // start.
      if (i2 < 53 && (categoryElement.isEven() || i2 < 5)) {
        return i2;
      }
      if (getFirstDayOffset(plainDate, 1) + getLengthOfPeriod(plainDate, 0) > i) {
        return i2;
      }
      return 1;
    }
    int firstDayOffset2 = getFirstDayOffset(plainDate, -1);
    return ((getLengthOfPeriod(plainDate, -1) + i) - firstDayOffset2) / 7 + 1;
  }

  @Override
  public final Object printWith(ValueReader valueReader, Object obj, boolean z) {
    switch (this.kind) {
      case 0:
        Integer num = (Integer) obj;
        ChronoElementKey chronoElementKey = net.time4j.e.n;
        net.time4j.e plainDate = (net.time4j.e) valueReader.get(chronoElementKey);
        boolean inRange = num != null;
        if (inRange && !z) {
          net.time4j.e current = (net.time4j.e) valueReader.get(chronoElementKey);
          inRange = num.intValue() >= getWeekNumber(current, -1) && num.intValue() <= getWeekNumber(current, 1);
        }
        if (!inRange) {
          throw new IllegalArgumentException("Invalid value: " + num + " (context=" + ((Object) valueReader) + ")");
        }
        int weekNumber = getWeekNumber(plainDate, 0);
        if (num.intValue() != weekNumber) {
          PlainDateEpochConverter plainDateEpochConverter = net.time4j.e.A;
          plainDate = (net.time4j.e) plainDateEpochConverter.fromDays(plainDateEpochConverter.toDays(plainDate) + ((num.intValue() - weekNumber) * 7));
        }
        return valueReader.with(chronoElementKey, plainDate);
      default:
        Integer num2 = (Integer) obj;
        ChronoElementKey chronoElementKey2 = net.time4j.e.n;
        net.time4j.e plainDate2 = (net.time4j.e) valueReader.get(chronoElementKey2);
        if (num2 != null && (z || isValidWeek(valueReader, num2))) {
          int weekOfYear = computeWeekOfYear(plainDate2);
          if (num2.intValue() != weekOfYear) {
            PlainDateEpochConverter plainDateEpochConverter2 = net.time4j.e.A;
            plainDate2 = (net.time4j.e) plainDateEpochConverter2.fromDays(plainDateEpochConverter2.toDays(plainDate2) + ((num2.intValue() - weekOfYear) * 7));
          }
          return valueReader.with(chronoElementKey2, plainDate2);
        }
        throw new IllegalArgumentException("Invalid value: " + num2 + " (context=" + ((Object) valueReader) + ")");
    }
  }

  /**
   * Serves only kind 0, through getPrevious with z true and getNext with z false. Near the end or
   * the start of the period, it moves the weekday to its maximum or minimum. If the day position
   * then wraps backwards or forwards, the week crosses the period edge, and the method returns
   * net.time4j.e.w in year mode or net.time4j.e.u in month mode. Otherwise it returns the local
   * weekday element.
   */
  public CalendarElement findBoundary(ValueReader valueReader, boolean z) {
    ChronoElementKey chronoElementKey = net.time4j.e.n;
    net.time4j.e plainDate = (net.time4j.e) valueReader.get(chronoElementKey);
    CategoryElement categoryElement = this.weekDef;
    net.time4j.h hVar = categoryElement.context;
    LocalDayOfWeekElement2 localDayOfWeekElement2 = hVar.i;
    int weekNumber = getWeekNumber((net.time4j.e) valueReader.get(chronoElementKey), 0);
    if (z) {
      if (weekNumber >= (categoryElement.isEven() ? 52 : 4)) {
        net.time4j.e plainDate2 = (net.time4j.e) plainDate.x(localDayOfWeekElement2, valueReader.getMaximum(localDayOfWeekElement2));
        if (categoryElement.isEven()) {
          if (plainDate2.getDayOfYear() < plainDate.getDayOfYear()) {
            return net.time4j.e.w;
          }
        } else if (plainDate2.c < plainDate.c) {
          return net.time4j.e.u;
        }
      }
    } else if (weekNumber <= 1) {
      net.time4j.e plainDate3 = (net.time4j.e) plainDate.x(localDayOfWeekElement2, valueReader.getMinimum(localDayOfWeekElement2));
      if (categoryElement.isEven()) {
        if (plainDate3.getDayOfYear() > plainDate.getDayOfYear()) {
          return net.time4j.e.w;
        }
      } else if (plainDate3.c > plainDate.c) {
        return net.time4j.e.u;
      }
    }
    return localDayOfWeekElement2;
  }

  /**
   * Yields the smallest allowed value: the week of the period's first day for kind 0, otherwise
   * always 1.
   */
  @Override public final Object parseValue(ValueReader valueReader) {
    switch (this.kind) {
      case 0:
        return getWeekNumber((net.time4j.e) valueReader.get(net.time4j.e.n), -1);
      default:
        return 1;
    }
  }

  /**
   * Returns the day of the period, shifted by i years or months, on which week 1 starts. That week
   * counts as week 1 only if at least hVar.b of its days lie inside the period. With hVar.b = 4:
   * weekday value 1 gives 1, 3 gives -1, and 5 gives 4. Months 0, 13 and 14 wrap into the adjacent
   * years, because i ranges from -1 to 2.
   */
  public int getFirstDayOffset(net.time4j.e plainDate, int i) {
    Timestamp timestamp;
    CategoryElement categoryElement = this.weekDef;
    if (categoryElement.isEven()) {
      timestamp = Timestamp.valueOf(SocketEffect.getDayOfWeek(plainDate.a + i, 1, 1));
    } else {
      int i2 = plainDate.a;
      int i3 = plainDate.b + i;
      if (i3 == 0) {
        i3 = 12;
        i2--;
      } else if (i3 == 13) {
        i2++;
        i3 = 1;
      } else if (i3 == 14) {
        i2++;
        i3 = 2;
      }
      timestamp = Timestamp.valueOf(SocketEffect.getDayOfWeek(i2, i3, 1));
    }
    net.time4j.h hVar = categoryElement.context;
    int e2 = timestamp.getValue(hVar);
    if (e2 <= 8 - hVar.b) {
      return 2 - e2;
    }
    return 9 - e2;
  }

  @Override public final Object getValue(ValueReader valueReader) {
    switch (this.kind) {
      case 0:
        return getWeekNumber((net.time4j.e) valueReader.get(net.time4j.e.n), 0);
      default:
        return computeWeekOfYear((net.time4j.e) valueReader.get(net.time4j.e.n));
    }
  }

  /**
   * Month mode wraps only months 0 and 13, so i here stays between -1 and 1.
   */
  public int getLengthOfPeriod(net.time4j.e plainDate, int i) {
    CategoryElement categoryElement = this.weekDef;
    if (categoryElement.isEven()) {
      if (SocketEffect.isLeapYear(plainDate.a + i)) {
        return 366;
      }
      return 365;
    }
    int i2 = plainDate.a;
    int i3 = plainDate.b + i;
    if (i3 == 0) {
      i3 = 12;
      i2--;
    } else if (i3 == 13) {
      i2++;
      i3 = 1;
    }
    return SocketEffect.getLengthOfMonth(i2, i3);
  }

  /**
   * Counts the weeks in the period that holds the date. If the date already lies in the next
   * period's week 1, the next period is measured instead, and a RuntimeException while doing so
   * falls back to one extra week. For example, start -2, length 366 and next start 3 give
   * (366+3+2)/7 = 53.
   */
  public int getWeeksInYear(net.time4j.e plainDate) {
    int dayOfYear;
    CategoryElement categoryElement = this.weekDef;
    if (categoryElement.isEven()) {
      dayOfYear = plainDate.getDayOfYear();
    } else {
      dayOfYear = plainDate.c;
    }
    int i = dayOfYear;
    int firstDayOffset = getFirstDayOffset(plainDate, 0);
    if (firstDayOffset <= i) {
      int firstDayOffset2 = getFirstDayOffset(plainDate, 1);
      int lengthOfPeriod = getLengthOfPeriod(plainDate, 0) + firstDayOffset2;
      if (lengthOfPeriod <= i) {
        try {
          int firstDayOffset3 = getFirstDayOffset(plainDate, 1);
          lengthOfPeriod = getFirstDayOffset(plainDate, 2) + getLengthOfPeriod(plainDate, 1);
          firstDayOffset = firstDayOffset3;
        } catch (RuntimeException unused) {
          lengthOfPeriod += 7;
        }
      }
      return (lengthOfPeriod - firstDayOffset) / 7;
    }
    int firstDayOffset4 = getFirstDayOffset(plainDate, -1);
    return ((getLengthOfPeriod(plainDate, -1) + firstDayOffset) - firstDayOffset4) / 7;
  }

  /**
   * Works out the weekday of the period's first day from its epoch day count and then applies the
   * same week-1 rule as getFirstDayOffset. floorDiv keeps days before week 1 non-positive: with
   * week 1 starting on day 4, day 1 gives floorDiv(-3, 7) + 1 = 0.
   */
  public int getWeekNumber(net.time4j.e plainDate, int i) {
    int dayOfYear;
    CategoryElement categoryElement = this.weekDef;
    if (categoryElement.isEven()) {
      dayOfYear = plainDate.getDayOfYear();
    } else {
      dayOfYear = plainDate.c;
    }
    plainDate.getClass();
    int i2 = plainDate.a;
    long j2 = net.time4j.e.A.toDays(plainDate) - dayOfYear;
    ConcurrentHashMap concurrentHashMap = net.time4j.h.k;
    net.time4j.h hVar = categoryElement.context;
    int e2 = Timestamp.valueOf(CloseableUtil.floorMod(7, j2 + 6) + 1).getValue(hVar);
    int i3 = 2 - e2;
    if (e2 > 8 - hVar.b) {
      i3 = 9 - e2;
    }
    // -1: first day of the period, 0: the given day, 1: last day of the period
    if (i != -1) {
      if (i != 0) {
        if (i == 1) {
          if (categoryElement.isEven()) {
            dayOfYear = SocketEffect.isLeapYear(i2) ? 366 : 365;
          } else {
            dayOfYear = SocketEffect.getLengthOfMonth(i2, plainDate.b);
          }
        } else {
          throw new AssertionError(ToStringAppender.prefixed(i, "Unexpected: "));
        }
      }
    } else {
      dayOfYear = 1;
    }
    return CloseableUtil.floorDiv(dayOfYear - i3, 7) + 1;
  }

  /**
   * Null is invalid. In year mode, 1 to 52 pass at once, 53 is checked against the real week
   * count, and every other value fails. In month mode, any value must lie between 1 and
   * getWeeksInYear for the date.
   */
  public boolean isValidWeek(ValueReader valueReader, Integer num) {
    if (num != null) {
      int intValue = num.intValue();
      CategoryElement categoryElement = this.weekDef;
      if (!categoryElement.isEven() || intValue < 1 || intValue > 52) {
        if (categoryElement.isEven() && intValue != 53) {
          return false;
        }
        net.time4j.e plainDate = (net.time4j.e) valueReader.get(net.time4j.e.n);
        if (intValue < 1 || intValue > getWeeksInYear(plainDate)) {
          return false;
        }
      }
      return true;
    }
    return false;
  }

  /**
   * Kind 0 accepts a week between the first-day and last-day week numbers, inclusive.
   */
  @Override public final boolean matches(ValueReader valueReader, Object obj) {
    switch (this.kind) {
      case 0:
        Integer num = (Integer) obj;
        if (num != null) {
          net.time4j.e plainDate = (net.time4j.e) valueReader.get(net.time4j.e.n);
          if (num.intValue() >= getWeekNumber(plainDate, -1) && num.intValue() <= getWeekNumber(plainDate, 1)) {
            return true;
          }
        }
        return false;
      default:
        return isValidWeek(valueReader, (Integer) obj);
    }
  }

  @Override public final DateFieldSpec getPrevious(ValueReader valueReader) {
    switch (this.kind) {
      case 0:
        return findBoundary(valueReader, true);
      default:
        return this.weekDef.context.i;
    }
  }

  @Override public final DateFieldSpec getNext(ValueReader valueReader) {
    switch (this.kind) {
      case 0:
        return findBoundary(valueReader, false);
      default:
        return this.weekDef.context.i;
    }
  }
}
