/*
 * Declares locale-aware string builders in several widths and styles. Most methods take a Locale,
 * a TimeUnit4 and a PluralCategory. Seven methods swap the unit for a boolean flag, formatIndexed
 * takes an int index in place of the category, and formatShort takes only the Locale. The
 * interface defines no defaults, so each implementation must supply all nineteen methods.
 */
package unnamed;

import java.util.Locale;

public interface LocaleFormatter {
    public String formatAlternate(Locale locale, TimeUnit4 unit, PluralCategory category);

    public String formatCompact(Locale locale, TimeUnit4 unit, PluralCategory category);

    public String formatCompactSigned(Locale locale, TimeUnit4 unit, PluralCategory category);

    public String formatFlagged(Locale locale, boolean flag, PluralCategory category);

    public String formatFlaggedFull(Locale locale, boolean flag, PluralCategory category);

    public String formatFlaggedNarrow(Locale locale, boolean flag, PluralCategory category);

    public String formatFull(Locale locale, TimeUnit4 unit, PluralCategory category);

    /**
     * This is the only method keyed by an int rather than a PluralCategory, and the interface sets
     * no range for that index.
     */
    public String formatIndexed(Locale locale, TimeUnit4 unit, int index);

    public String formatLong(Locale locale, TimeUnit4 unit, PluralCategory category);

    public String formatMedium(Locale locale, TimeUnit4 unit, PluralCategory category);

    public String formatNarrow(Locale locale, TimeUnit4 unit, PluralCategory category);

    public String formatPlural(Locale locale, TimeUnit4 unit, PluralCategory category);

    public String formatPluralSigned(Locale locale, TimeUnit4 unit, PluralCategory category);

    /**
     * Because it takes only a Locale, its result cannot vary by unit, flag or plural category.
     */
    public String formatShort(Locale locale);

    public String formatShortFlagged(Locale locale, boolean flag, PluralCategory category);

    public String formatSignedLong(Locale locale, boolean flag, PluralCategory category);

    public String formatSignedShort(Locale locale, boolean flag, PluralCategory category);

    public String formatSignedWide(Locale locale, boolean flag, PluralCategory category);

    public String formatWide(Locale locale, TimeUnit4 unit, PluralCategory category);
}
