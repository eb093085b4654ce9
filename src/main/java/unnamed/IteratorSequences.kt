/*
 * Companion helpers build sequences from an iterator, a nested sequence, a producer function or a
 * seed. The class itself only passes 0 to its ZeroSizeDefault base from either constructor.
 */
package unnamed

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.sequences.Sequence

open class IteratorSequences : ZeroSizeDefault {
    constructor() : super(0)

    /**
     * The Int argument is ignored, so both constructors produce the same base state.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(value: Int) : super(0)

    companion object {
        @JvmStatic
        fun fromIterator(iterator: Iterator<*>): SingleUseSequence {
            return SingleUseSequence(IteratorAdapter(iterator, 2))
        }

        @JvmStatic
        fun toFlattened(sequence: Sequence<*>): NestedSequence {
            // For a PairIterable input, its underlying sequence and stored transformer are reused.
            // The nesting then wraps the source once instead of stacking over the
            // already-transformed sequence.
            val iteratorSelector = SelectorFunction(5)
            // A sequence that already carries a transform is flattened from its source with that transform.
            return if (sequence is PairIterable<*>) {
                NestedSequence(sequence.sequence, sequence.transformer, iteratorSelector)
            } else {
                NestedSequence(sequence, SelectorFunction(6), iteratorSelector)
            }
        }

        @JvmStatic
        fun generateSequence(nextFunction: Function0<Any?>): SingleUseSequence {
            return SingleUseSequence(
                TransformingSequence(
                    nextFunction,
                    NextValueFunction(nextFunction, 11)
                )
            )
        }

        @JvmStatic
        fun sequenceFromSeed(
            seed: Any?,
            nextFunction: Function1<Any?, Any?>
        ): Sequence<*> {
            // A null seed returns the shared NoElementsSequence instead of building a generator
            // from it.
            return if (seed == null) {
                NoElementsSequence
            } else {
                TransformingSequence(DispatchingTask(seed, 1), nextFunction)
            }
        }
    }
}
