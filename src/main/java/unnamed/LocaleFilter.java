package unnamed;

import java.util.Locale;
import java.util.Set;

/**
 * Used for adjusting formatting details using {@link Locale} and formatter attributes.
 */
public interface LocaleFilter {

    /**
     * Overrides a formatting result.
     *
     * @param entity original entity
     * @param locale locale
     * @param attrs formatter attributes
     * @return the resulting entity
     */
    ChronoEntity filterResult(ChronoEntity entity, Locale locale, FormatAttributes attrs);

    /**
     * Gets a locale-dependent set of supported {@link DateFieldSpec}s.
     *
     * @param locale locale
     * @param attrs formatter attributes
     * @return locale-dependent set of supported <code>DateFieldSpec</code>s
     */
    Set getSupportedSet(Locale locale, FormatAttributes attrs);

    /**
     * Checks if a field is acceptable by this filter.
     *
     * @param field the field to be checked
     * @return true if the field is acceptable by this filter
     */
    boolean accepts(DateFieldSpec field);

    /**
     * Checks if a class is acceptable by this filter.
     *
     * @param dateClass the class to be checked
     * @return true if the class is acceptable by this filter
     */
    boolean acceptsType(Class dateClass);
}
