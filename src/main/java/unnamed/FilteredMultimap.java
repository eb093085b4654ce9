/*
 * Multimap that exposes its underlying multimap and its entry predicate.
 */
package unnamed;

import com.google.common.base.Predicate;
import com.google.common.collect.Multimap;

public interface FilteredMultimap extends Multimap {
  Multimap unfiltered();
  Predicate entryPredicate();
}
