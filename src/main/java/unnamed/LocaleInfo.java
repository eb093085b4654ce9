/*
 * Contract for reading a language and a time-zone ID, both annotated as never null.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface LocaleInfo {
    @NotNull
    String getLanguage();

    @NotNull
    String getTimeZoneId();
}
