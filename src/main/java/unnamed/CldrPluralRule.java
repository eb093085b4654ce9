/*
 * Maps a whole-number count to a plural category through a fixed table of rules chosen by two
 * numbers. The kind field picks one of two rule sets, and ruleId picks a rule within that set.
 * Each rule tests the count, often through its last one, two or three decimal digits, and returns
 * the first category whose test matches. In the kind 0 set, a count that no rule claims breaks out
 * to the final return of OTHER; the other set returns OTHER directly from each rule and from its
 * default. Instances keep no mutable state, so one instance can serve any number of lookups.
 */
package unnamed;

/**
 * The rule is fixed at construction. The constructor takes ruleId before kind, the reverse of the
 * field order.
 */
public final class CldrPluralRule extends PluralRule {
   /**
    * Zero selects the first rule set; every other value selects the second.
    */
   public final int kind;
   /**
    * Index into the chosen set. Ids with no case fall back to OTHER in both sets.
    */
   public final int ruleId;

   public CldrPluralRule(int ruleId, int kind) {
      this.kind = kind;
      this.ruleId = ruleId;
   }

   /**
    * Negative counts give negative remainders under Java's % operator, so the last-digit tests
    * compare against negative values and rarely match.
    */
   @Override
   public final PluralCategory getCategory(long count) {
      switch (this.kind) {
         case 0:
            // Each case either returns a category or breaks to the shared OTHER at the end of the
            // method.
            switch (this.ruleId) {
               case 0:
                  // Only exactly 1 is ONE; 0 and 2 both end as OTHER.
                  if (count != 1L) {
                     break;
                  }

                  return PluralCategory.ONE;
               case 1:
                  // 0 and 1 are ONE; 2 is OTHER.
                  if (count != 0L && count != 1L) {
                     break;
                  }

                  return PluralCategory.ONE;
               case 2:
                  // ONE covers 0, 1 and every count from 11 to 99, so 50 is ONE while 10 and 100
                  // are OTHER.
                  if (count != 0L && count != 1L && (count < 11L || count > 99L)) {
                     break;
                  }

                  return PluralCategory.ONE;
               case 3:
                  // The count must end in 1 but not in 11: 21 and 101 are ONE, while 11 and 111
                  // are OTHER.
                  if (count % 10L != 1L || count % 100L == 11L) {
                     break;
                  }

                  return PluralCategory.ONE;
               case 4:
                  // 61 is ONE; 311 is OTHER because its last two digits are 11.
                  if (count % 10L != 1L || count % 100L == 11L) {
                     break;
                  }

                  return PluralCategory.ONE;
               case 5:
                  // Counts 1 to 3 are ONE outright. Beyond that only the last digit counts, so 14,
                  // 16 and 19 are OTHER, while 0, 5 and 25 are ONE.
                  if (count >= 1L && count <= 3L) {
                     return PluralCategory.ONE;
                  }

                  count %= 10L;
                  if (count == 4L || count == 6L || count == 9L) {
                     break;
                  }

                  return PluralCategory.ONE;
               case 6: {
                  // ZERO is tested first, so 10 is ZERO, 21 is ONE and 22 is OTHER.
                  long lastDigit = count % 10L;
                  if (lastDigit == 0L) {
                     return PluralCategory.ZERO;
                  }

                  long lastTwoDigits = count % 100L;
                  // This check comes before the last-digit-1 test, which keeps 11 and 111 at ZERO
                  // instead of ONE.
                  if (lastTwoDigits >= 11L && lastTwoDigits <= 19L) {
                     return PluralCategory.ZERO;
                  }

                  if (lastDigit == 1L) {
                     return PluralCategory.ONE;
                  }
                  break;
               }
               case 7:
                  // Only the exact counts 0 and 1 get their own categories.
                  if (count == 0L) {
                     return PluralCategory.ZERO;
                  }

                  if (count == 1L) {
                     return PluralCategory.ONE;
                  }
                  break;
               case 8:
                  // 1 is ONE and 2 is TWO. 22 is OTHER because the whole count is compared.
                  if (count == 1L) {
                     return PluralCategory.ONE;
                  }

                  if (count == 2L) {
                     return PluralCategory.TWO;
                  }
                  break;
               case 9:
                  // 0 and 1 are ONE, 2 through 10 are FEW, and 11 and above are OTHER.
                  if (count != 0L && count != 1L) {
                     if (count >= 2L && count <= 10L) {
                        return PluralCategory.FEW;
                     }
                     break;
                  }

                  return PluralCategory.ONE;
               case 10:
                  // 0 joins FEW here. After the count is cut to its last two digits, 102 and 119
                  // are FEW while 20 and 120 are OTHER. 101 is OTHER because the ONE test ran on
                  // the full count.
                  if (count == 1L) {
                     return PluralCategory.ONE;
                  }

                  if (count == 0L) {
                     return PluralCategory.FEW;
                  }

                  count %= 100L;
                  if (count >= 2L && count <= 19L) {
                     return PluralCategory.FEW;
                  }
                  break;
               case 11: {
                  // Only the last two digits count: 21 and 121 are ONE, 11 is OTHER, 23 is FEW,
                  // and 12 to 14 and 25 are OTHER.
                  count %= 100L;
                  long lastDigit = count % 10L;
                  if (lastDigit == 1L && count != 11L) {
                     return PluralCategory.ONE;
                  }

                  if (lastDigit >= 2L && lastDigit <= 4L && count != 12L && count != 13L && count != 14L) {
                     return PluralCategory.FEW;
                  }
                  break;
               }
               case 12:
                  // The nested tests use the full count: 1 and 11 are ONE, 2 and 12 are TWO, 3 to
                  // 10 and 13 to 19 are FEW, and 20 and above are OTHER.
                  if (count != 1L && count != 11L) {
                     if (count != 2L && count != 12L) {
                        if (count < 3L || count > 10L) {
                           if (count >= 13L && count <= 19L) {
                              return PluralCategory.FEW;
                           }
                           break;
                        }

                        return PluralCategory.FEW;
                     }

                     return PluralCategory.TWO;
                  }

                  return PluralCategory.ONE;
               case 13:
                  // The count is cut to its last two digits first, so 101 is ONE, 102 is TWO, 103
                  // and 104 are FEW, and 111 is OTHER.
                  count %= 100L;
                  if (count == 1L) {
                     return PluralCategory.ONE;
                  }

                  if (count == 2L) {
                     return PluralCategory.TWO;
                  }

                  if (count == 3L || count == 4L) {
                     return PluralCategory.FEW;
                  }
                  break;
               case 14:
                  // MANY needs a count of at least 11 that ends in 0, so 20 and 100 are MANY while
                  // 10 and 0 are OTHER.
                  if (count == 1L) {
                     return PluralCategory.ONE;
                  }

                  if (count == 2L) {
                     return PluralCategory.TWO;
                  }

                  if (count >= 11L && count % 10L == 0L) {
                     return PluralCategory.MANY;
                  }
                  break;
               case 15:
                  // 1 is ONE, 2 to 4 are FEW, and everything else is OTHER.
                  if (count == 1L) {
                     return PluralCategory.ONE;
                  }

                  if (count >= 2L && count <= 4L) {
                     return PluralCategory.FEW;
                  }
                  break;
               case 16: {
                  // Only an exact 1 is ONE; 21 goes on to the MANY test below.
                  if (count == 1L) {
                     return PluralCategory.ONE;
                  }

                  long lastDigit = count % 10L;
                  long lastTwoDigits = count % 100L;
                  // FEW takes a last digit of 2 to 4 outside the 12 to 14 teens, so 22 and 104 are
                  // FEW.
                  if (lastDigit >= 2L && lastDigit <= 4L && lastTwoDigits != 12L && lastTwoDigits != 13L && lastTwoDigits != 14L) {
                     return PluralCategory.FEW;
                  }

                  // The break is taken only when no MANY condition holds. For 12 the FEW test
                  // failed on the teen check, but the last-two-digits range matches here, giving
                  // MANY. 0, 5, 21 and 25 are MANY through their last digit.
                  if ((lastDigit < 0L || lastDigit > 1L) && (lastDigit < 5L || lastDigit > 9L) && (lastTwoDigits < 12L || lastTwoDigits > 14L)) {
                     break;
                  }

                  return PluralCategory.MANY;
               }
               case 17: {
                  // With only two digits kept, 0 and 10 reach MANY through a last digit of 0, and
                  // 111 reaches it through the 11 to 14 range.
                  count %= 100L;
                  long lastDigit = count % 10L;
                  if (lastDigit == 1L && count != 11L) {
                     return PluralCategory.ONE;
                  }

                  if (lastDigit >= 2L && lastDigit <= 4L && count != 12L && count != 13L && count != 14L) {
                     return PluralCategory.FEW;
                  }

                  if (lastDigit == 0L || lastDigit >= 5L && lastDigit <= 9L || count >= 11L && count <= 14L) {
                     return PluralCategory.MANY;
                  }
                  break;
               }
               case 18: {
                  count %= 100L;
                  long lastDigit = count % 10L;
                  // Teens 11 to 19 are excluded from both tests: 21 is ONE, 22 and 29 are FEW, and
                  // 15 and 10 are OTHER.
                  if (lastDigit == 1L && (count < 11L || count > 19L)) {
                     return PluralCategory.ONE;
                  }

                  if (lastDigit >= 2L && lastDigit <= 9L && (count < 11L || count > 19L)) {
                     return PluralCategory.FEW;
                  }
                  break;
               }
               case 19: {
                  // 0 joins FEW alongside last two digits of 2 to 10. 101 is OTHER because ONE
                  // needs the exact count 1, while 111 is MANY.
                  if (count == 1L) {
                     return PluralCategory.ONE;
                  }

                  long lastTwoDigits = count % 100L;
                  if (count == 0L || lastTwoDigits >= 2L && lastTwoDigits <= 10L) {
                     return PluralCategory.FEW;
                  }

                  if (lastTwoDigits >= 11L && lastTwoDigits <= 19L) {
                     return PluralCategory.MANY;
                  }
                  break;
               }
               case 20: {
                  long lastDigit = count % 10L;
                  long lastTwoDigits = count % 100L;
                  // Counts ending in 11, 71 or 91 are excluded from ONE, so 21 is ONE but 71 and
                  // 91 are OTHER. Likewise 22 is TWO but 72 is OTHER.
                  if (lastDigit == 1L && lastTwoDigits != 11L && lastTwoDigits != 71L && lastTwoDigits != 91L) {
                     return PluralCategory.ONE;
                  }

                  if (lastDigit == 2L && lastTwoDigits != 12L && lastTwoDigits != 72L && lastTwoDigits != 92L) {
                     return PluralCategory.TWO;
                  }

                  // FEW takes a last digit of 3, 4 or 9 outside the 10s, 70s and 90s, so 23 and
                  // 109 are FEW while 13, 74 and 99 are OTHER.
                  if ((lastDigit == 3L || lastDigit == 4L || lastDigit == 9L)
                     && (lastTwoDigits < 10L || lastTwoDigits > 19L)
                     && (lastTwoDigits < 70L || lastTwoDigits > 79L)
                     && (lastTwoDigits < 90L || lastTwoDigits > 99L)) {
                     return PluralCategory.FEW;
                  }

                  // Nonzero multiples of 1000000 are MANY; 0 itself stays OTHER.
                  if (count != 0L && count % 1000000L == 0L) {
                     return PluralCategory.MANY;
                  }
                  break;
               }
               case 21:
                  if (count == 1L) {
                     return PluralCategory.ONE;
                  }

                  if (count == 2L) {
                     return PluralCategory.TWO;
                  }

                  // These are exact ranges on the full count: 3 to 6 are FEW, 7 to 10 are MANY,
                  // and 11 and up are OTHER.
                  if (count >= 3L && count <= 6L) {
                     return PluralCategory.FEW;
                  }

                  if (count >= 7L && count <= 10L) {
                     return PluralCategory.MANY;
                  }
                  break;
               case 22: {
                  // lastDigit is taken before count is cut to its last two digits. Any count
                  // ending in 1 or 2, including 11, is ONE or TWO. FEW catches 0, 20, 100 and 140,
                  // while 30 is OTHER.
                  long lastDigit = count % 10L;
                  count %= 100L;
                  if (lastDigit == 1L) {
                     return PluralCategory.ONE;
                  }

                  if (lastDigit == 2L) {
                     return PluralCategory.TWO;
                  }

                  if (count == 0L || count == 20L || count == 40L || count == 60L || count == 80L) {
                     return PluralCategory.FEW;
                  }
                  break;
               }
               case 23: {
                  if (count == 0L) {
                     return PluralCategory.ZERO;
                  }

                  if (count == 1L) {
                     return PluralCategory.ONE;
                  }

                  if (count == 2L) {
                     return PluralCategory.TWO;
                  }

                  // After the exact counts 0, 1 and 2, only the last two digits decide: 103 is
                  // FEW, 111 is MANY, and 100, 101 and 102 are OTHER.
                  long lastTwoDigits = count % 100L;
                  if (lastTwoDigits >= 3L && lastTwoDigits <= 10L) {
                     return PluralCategory.FEW;
                  }

                  if (lastTwoDigits >= 11L && lastTwoDigits <= 99L) {
                     return PluralCategory.MANY;
                  }
                  break;
               }
               case 24:
                  // Only the exact counts 0, 1, 2, 3 and 6 get categories; 4 and 5 are OTHER.
                  if (count == 0L) {
                     return PluralCategory.ZERO;
                  }

                  if (count == 1L) {
                     return PluralCategory.ONE;
                  }

                  if (count == 2L) {
                     return PluralCategory.TWO;
                  }

                  if (count == 3L) {
                     return PluralCategory.FEW;
                  }

                  if (count == 6L) {
                     return PluralCategory.MANY;
                  }
                  break;
               case 25:
                  // Only the last two digits count here: 201 is ONE, 202 is TWO and 304 is FEW.
                  count %= 100L;
                  if (count == 1L) {
                     return PluralCategory.ONE;
                  }

                  if (count == 2L) {
                     return PluralCategory.TWO;
                  }

                  if (count == 3L || count == 4L) {
                     return PluralCategory.FEW;
                  }
                  break;
               case 26:
                  if (count == 0L) {
                     return PluralCategory.ZERO;
                  }

                  if (count == 1L) {
                     return PluralCategory.ONE;
                  }

                  // The remainder lies within -99..99, so the int cast keeps its value. Endings 1,
                  // 21, 41, 61 and 81 are MANY, so 21 is MANY while the exact 1 was already ONE
                  // above. Other endings fall through the empty default to OTHER.
                  switch ((int)(count % 100L)) {
                     case 1:
                     case 21:
                     case 41:
                     case 61:
                     case 81:
                        return PluralCategory.MANY;
                     case 2:
                     case 22:
                     case 42:
                     case 62:
                     case 82:
                        return PluralCategory.TWO;
                     case 3:
                     case 23:
                     case 43:
                     case 63:
                     case 83:
                        return PluralCategory.FEW;
                     default:
                  }
            }
            // Reached from every break above and from ruleIds that the first set has no case for.
            // The method then returns OTHER.
            break;
         default:
            // In this set every rule returns OTHER itself when its tests fail. ruleId 0, or any id
            // without a case, goes straight to the default.
            switch (this.ruleId) {
               case 1: {
                  long lastDigit = count % 10L;
                  long lastTwoDigits = count % 100L;
                  // ONE takes a last digit of 1 or 2 outside 11 and 12, so 22 and 101 are ONE
                  // while 12 and 3 are OTHER.
                  if ((lastDigit == 1L || lastDigit == 2L) && lastTwoDigits != 11L && lastTwoDigits != 12L) {
                     return PluralCategory.ONE;
                  }

                  return PluralCategory.OTHER;
               }
               case 2:
                  if (count == 1L) {
                     return PluralCategory.ONE;
                  }

                  return PluralCategory.OTHER;
               case 3:
                  // Only the exact counts 1 and 5 are ONE.
                  if (count == 1L || count == 5L) {
                     return PluralCategory.ONE;
                  }

                  return PluralCategory.OTHER;
               case 4:
                  // 1 through 4 are ONE; 0 and 5 are OTHER.
                  if (count >= 1L && count <= 4L) {
                     return PluralCategory.ONE;
                  }

                  return PluralCategory.OTHER;
               case 5: {
                  long lastDigit = count % 10L;
                  // && binds tighter than ||, so the zero-digit case needs a nonzero count. 10 and
                  // 16 are MANY, while 0 is OTHER.
                  if (lastDigit == 6L || lastDigit == 9L || lastDigit == 0L && count != 0L) {
                     return PluralCategory.MANY;
                  }

                  return PluralCategory.OTHER;
               }
               case 6:
                  // Only these four exact counts are MANY; 18 and 88 are OTHER.
                  if (count == 8L || count == 11L || count == 80L || count == 800L) {
                     return PluralCategory.MANY;
                  }

                  return PluralCategory.OTHER;
               case 7: {
                  long lastTwoDigits = count % 100L;
                  if (count == 1L) {
                     return PluralCategory.ONE;
                  }

                  // 0, and last two digits of 2 to 20, 40, 60 or 80, are MANY. So 102 and 140 are
                  // MANY, while 21 and 101 are OTHER.
                  if (count == 0L || lastTwoDigits >= 2L && lastTwoDigits <= 20L || lastTwoDigits == 40L || lastTwoDigits == 60L || lastTwoDigits == 80L) {
                     return PluralCategory.MANY;
                  }

                  return PluralCategory.OTHER;
               }
               case 8:
                  if (count == 1L) {
                     return PluralCategory.ONE;
                  }

                  // The count must end in 4 but not in 14: 4 and 24 are MANY, and 14 is OTHER.
                  if (count % 10L == 4L && count % 100L != 14L) {
                     return PluralCategory.MANY;
                  }

                  return PluralCategory.OTHER;
               case 9: {
                  long lastDigit = count % 10L;
                  long lastTwoDigits = count % 100L;
                  // Each test excludes its own teen: 21 is ONE, 22 is TWO, 23 is FEW, and 11 to 13
                  // are OTHER.
                  if (lastDigit == 1L && lastTwoDigits != 11L) {
                     return PluralCategory.ONE;
                  }

                  if (lastDigit == 2L && lastTwoDigits != 12L) {
                     return PluralCategory.TWO;
                  }

                  if (lastDigit == 3L && lastTwoDigits != 13L) {
                     return PluralCategory.FEW;
                  }

                  return PluralCategory.OTHER;
               }
               case 10:
                  // Exact counts only; 2 and 3 share TWO.
                  if (count == 1L) {
                     return PluralCategory.ONE;
                  }

                  if (count == 2L || count == 3L) {
                     return PluralCategory.TWO;
                  }

                  if (count == 4L) {
                     return PluralCategory.FEW;
                  }

                  return PluralCategory.OTHER;
               case 11:
                  // 1 and 3 are ONE, so 3 never reaches TWO or FEW.
                  if (count == 1L || count == 3L) {
                     return PluralCategory.ONE;
                  }

                  if (count == 2L) {
                     return PluralCategory.TWO;
                  }

                  if (count == 4L) {
                     return PluralCategory.FEW;
                  }

                  return PluralCategory.OTHER;
               case 12: {
                  long lastDigit = count % 10L;
                  long lastTwoDigits = count % 100L;
                  // Like the ONE and TWO tests, MANY skips the teens: 27 and 108 are MANY, and 17
                  // is OTHER.
                  if (lastDigit == 1L && lastTwoDigits != 11L) {
                     return PluralCategory.ONE;
                  }

                  if (lastDigit == 2L && lastTwoDigits != 12L) {
                     return PluralCategory.TWO;
                  }

                  if ((lastDigit == 7L || lastDigit == 8L) && lastTwoDigits != 17L && lastTwoDigits != 18L) {
                     return PluralCategory.MANY;
                  }

                  return PluralCategory.OTHER;
               }
               case 13: {
                  long lastDigit = count % 10L;
                  long lastTwoDigits = count % 100L;
                  long lastThreeDigits = count % 1000L;
                  // The order of tests settles overlaps. 120 ends in 20 and so is ONE before the
                  // hundreds test runs. 300 is FEW, 0 and 40 are MANY, and 10 and 1000 are OTHER.
                  if (lastDigit == 1L || lastDigit == 2L || lastDigit == 5L || lastDigit == 7L || lastDigit == 8L
                     || lastTwoDigits == 20L || lastTwoDigits == 50L || lastTwoDigits == 70L || lastTwoDigits == 80L) {
                     return PluralCategory.ONE;
                  }

                  if (lastDigit == 3L || lastDigit == 4L || lastThreeDigits == 100L || lastThreeDigits == 200L
                     || lastThreeDigits == 300L || lastThreeDigits == 400L || lastThreeDigits == 500L
                     || lastThreeDigits == 600L || lastThreeDigits == 700L || lastThreeDigits == 800L
                     || lastThreeDigits == 900L) {
                     return PluralCategory.FEW;
                  }

                  if (count == 0L || lastDigit == 6L || lastTwoDigits == 40L || lastTwoDigits == 60L || lastTwoDigits == 90L) {
                     return PluralCategory.MANY;
                  }

                  return PluralCategory.OTHER;
               }
               case 14:
                  // Exact counts: 1 is ONE, 2 and 3 are TWO, 4 is FEW, 6 is MANY, and 5 and 7
                  // upward are OTHER.
                  if (count == 1L) {
                     return PluralCategory.ONE;
                  }

                  if (count == 2L || count == 3L) {
                     return PluralCategory.TWO;
                  }

                  if (count == 4L) {
                     return PluralCategory.FEW;
                  }

                  if (count == 6L) {
                     return PluralCategory.MANY;
                  }

                  return PluralCategory.OTHER;
               case 15:
                  // ONE takes 1, 5 and 7 to 10; 11 and above are OTHER.
                  if (count == 1L || count == 5L || count >= 7L && count <= 10L) {
                     return PluralCategory.ONE;
                  }

                  if (count == 2L || count == 3L) {
                     return PluralCategory.TWO;
                  }

                  if (count == 4L) {
                     return PluralCategory.FEW;
                  }

                  if (count == 6L) {
                     return PluralCategory.MANY;
                  }

                  return PluralCategory.OTHER;
               case 16:
                  // ZERO covers 0 and 7 to 9; 10 and above are OTHER.
                  if (count == 0L || count >= 7L && count <= 9L) {
                     return PluralCategory.ZERO;
                  }

                  if (count == 1L) {
                     return PluralCategory.ONE;
                  }

                  if (count == 2L) {
                     return PluralCategory.TWO;
                  }

                  if (count == 3L || count == 4L) {
                     return PluralCategory.FEW;
                  }

                  if (count == 5L || count == 6L) {
                     return PluralCategory.MANY;
                  }

                  return PluralCategory.OTHER;
               case 17: {
                  long lastDigit = count % 10L;
                  long lastTwoDigits = count % 100L;
                  // This rule gives only FEW or OTHER: 22 and 33 are FEW, and 12 and 13 are OTHER.
                  if ((lastDigit == 2L || lastDigit == 3L) && lastTwoDigits != 12L && lastTwoDigits != 13L) {
                     return PluralCategory.FEW;
                  }

                  return PluralCategory.OTHER;
               }
               case 18: {
                  long lastDigit = count % 10L;
                  long lastTwoDigits = count % 100L;
                  // 23 and 103 are FEW; 13 and 113 are OTHER.
                  if (lastDigit == 3L && lastTwoDigits != 13L) {
                     return PluralCategory.FEW;
                  }

                  return PluralCategory.OTHER;
               }
               case 19: {
                  long lastDigit = count % 10L;
                  // FEW takes a last digit of 6 or 9, or exactly 10: 16 and 29 are FEW, and 20 is
                  // OTHER.
                  if (lastDigit == 6L || lastDigit == 9L || count == 10L) {
                     return PluralCategory.FEW;
                  }

                  return PluralCategory.OTHER;
               }
               case 20:
                  // Exact counts; 10 and above are OTHER.
                  if (count == 1L || count == 5L || count == 7L || count == 8L || count == 9L) {
                     return PluralCategory.ONE;
                  }

                  if (count == 2L || count == 3L) {
                     return PluralCategory.TWO;
                  }

                  if (count == 4L) {
                     return PluralCategory.FEW;
                  }

                  if (count == 6L) {
                     return PluralCategory.MANY;
                  }

                  return PluralCategory.OTHER;
               case 21:
                  // 1 and 11 are ONE, 2 and 12 are TWO, 3 and 13 are FEW, and the rest are OTHER.
                  if (count == 1L || count == 11L) {
                     return PluralCategory.ONE;
                  }

                  if (count == 2L || count == 12L) {
                     return PluralCategory.TWO;
                  }

                  if (count == 3L || count == 13L) {
                     return PluralCategory.FEW;
                  }

                  return PluralCategory.OTHER;
               case 22: {
                  long lastTwoDigits = count % 100L;
                  // ONE takes last two digits of 1 to 4 within the 0s, 20s, 40s, 60s or 80s, so 1,
                  // 23 and 184 are ONE. Only an ending of exactly 05 is MANY, so 5 and 105 are
                  // MANY and 25 is OTHER.
                  if (lastTwoDigits >= 1L && lastTwoDigits <= 4L || lastTwoDigits >= 21L && lastTwoDigits <= 24L
                     || lastTwoDigits >= 41L && lastTwoDigits <= 44L || lastTwoDigits >= 61L && lastTwoDigits <= 64L
                     || lastTwoDigits >= 81L && lastTwoDigits <= 84L) {
                     return PluralCategory.ONE;
                  }

                  if (lastTwoDigits == 5L) {
                     return PluralCategory.MANY;
                  }

                  return PluralCategory.OTHER;
               }
               // Covers ruleId 0 and every id with no case here.
               default:
                  return PluralCategory.OTHER;
            }
      }

      // Reached only through a break in the first rule set.
      return PluralCategory.OTHER;
   }
}
