/*
 * Declares per-entity operations: reading and matching a value, naming a previous and a next
 * DateFieldSpec, and three value conversion hooks.
 */
package unnamed;

import net.time4j.engine.ChronoEntity;

public interface ElementRule {
    DateFieldSpec getPrevious(ChronoEntity entity);

    DateFieldSpec getNext(ChronoEntity entity);

    Object getValue(ChronoEntity entity);

    boolean matches(ChronoEntity entity, Object value);

    Object parseValue(ChronoEntity chronology);

    Object printWith(ChronoEntity chronology, Object value, boolean oldStyle);

    Object appendTo(ChronoEntity chronology);
}
