/*
 * Chained setter interface for a record's attributes, context, severity, name and timestamp. Each
 * setter returns a ProviderResult, and emit returns nothing.
 */
package unnamed;

import j$.time.Instant;

public interface ProviderResult {
    ProviderResult setAttribute(String key, String value);

    ProviderResult setAttribute(AttributeRef key, Object value);

    ProviderResult setContext(Payload payload);

    ProviderResult setLevel(Severity severity);

    ProviderResult setName(String name);

    ProviderResult setTimestamp(Instant time);

    void emit();
}
