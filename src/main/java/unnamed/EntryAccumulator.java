/*
 * Serves as the accumulator of a collector: each accept call applies keyFunction and valueFunction
 * to one input and stores the pair in the builder passed in, whose expected type is fixed by kind.
 * Kinds 0 to 8 name range maps, multimaps, enum-keyed accumulators, immutable maps and sorted
 * maps, and any other kind falls to an ImmutableBiMap builder. A builder of the wrong type for
 * kind fails with ClassCastException.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableBiMap;
import com.google.common.collect.ImmutableListMultimap;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableRangeMap;
import com.google.common.collect.ImmutableSetMultimap;
import com.google.common.collect.ImmutableSortedMap;
import com.google.common.collect.Multimap;
import com.google.common.collect.Range;

import j$.util.Objects;
import j$.util.stream.Stream;

import java.util.Collection;
import java.util.function.BiConsumer;
import java.util.function.Function;

/**
 * An accumulator for map-like builders; {@code kind} selects the kind of builder the key and
 * value computed from each input are put into.
 */
public final class EntryAccumulator implements BiConsumer {
  /**
   * Values 0 to 8 pick a specific builder type in accept; every other value, including negatives,
   * is treated as an ImmutableBiMap.Builder.
   */
  public final int kind;
  public final Function keyFunction;
  public final Function valueFunction;

  public EntryAccumulator(Function keyFunction, Function valueFunction, int kind) {
    this.kind = kind;
    this.keyFunction = keyFunction;
    this.valueFunction = valueFunction;
  }

  /**
   * In every branch keyFunction is applied before valueFunction, once each per input.
   */
  @Override
  public final void accept(Object builder, Object input) {
    switch (kind) {
      case 0:
        {
          ((ImmutableRangeMap.Builder) builder)
              .put((Range) keyFunction.apply(input), valueFunction.apply(input));
          return;
        }
      case 1:
        {
          // every value of the stream is added under the same key
          Collection collection = ((Multimap) builder).get(keyFunction.apply(input));
          // For this kind valueFunction must return a Stream; its elements go into the key's
          // collection in encounter order through forEachOrdered, and an empty stream adds
          // nothing.
          Stream stream = (Stream) valueFunction.apply(input);
          Objects.requireNonNull(collection);
          stream.forEachOrdered(new CollectionConsumer(collection, 2));
          return;
        }
      case 2:
        {
          // A null key or value throws NullPointerException whose message includes the input,
          // before anything is put.
          EnumMapAccumulator accumulator = (EnumMapAccumulator) builder;
          Enum key = (Enum) keyFunction.apply(input);
          Object value = valueFunction.apply(input);
          accumulator.put(
              Preconditions.checkNotNull(key, "Null key for input %s", input),
              Preconditions.checkNotNull(value, "Null value for input %s", input));
          return;
        }
      case 3:
        {
          ((ImmutableMap.Builder) builder).put(keyFunction.apply(input), valueFunction.apply(input));
          return;
        }
      case 4:
        {
          ((ImmutableListMultimap.Builder) builder)
              .put(keyFunction.apply(input), valueFunction.apply(input));
          return;
        }
      case 5:
        {
          ((ImmutableSortedMap.Builder) builder)
              .put(keyFunction.apply(input), valueFunction.apply(input));
          return;
        }
      // Unlike kind 4's list multimap, this set multimap keeps one copy of a repeated key and
      // value pair.
      case 6:
        {
          ((ImmutableSetMultimap.Builder) builder)
              .put(keyFunction.apply(input), valueFunction.apply(input));
          return;
        }
      case 7:
        {
          // Same handling as kind 2, null checks included.
          EnumMapAccumulator accumulator = (EnumMapAccumulator) builder;
          Enum key = (Enum) keyFunction.apply(input);
          Object value = valueFunction.apply(input);
          accumulator.put(
              Preconditions.checkNotNull(key, "Null key for input %s", input),
              Preconditions.checkNotNull(value, "Null value for input %s", input));
          return;
        }
      case 8:
        {
          ((Multimap) builder).put(keyFunction.apply(input), valueFunction.apply(input));
          return;
        }
      default:
        {
          ((ImmutableBiMap.Builder) builder)
              .put(keyFunction.apply(input), valueFunction.apply(input));
          return;
        }
    }
  }
}
