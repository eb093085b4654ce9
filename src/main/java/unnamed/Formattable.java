/*
 * Contract for an element that formats chrono entities, parses time instants and names itself per
 * locale.
 */
package unnamed;

import java.util.Locale;

public interface Formattable {
   Printer getPrinter();

   int getLength();

   Object format(ChronoEntity entity, FormatContext context, boolean firstFlag, boolean secondFlag);

   String getName(Locale locale);

   TimeInstant parse(Object value, FormatContext context);
}
