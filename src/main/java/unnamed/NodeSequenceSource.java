/*
 * Kotlin Sequence that also yields children and siblings of an int node.
 */
package unnamed;

import kotlin.sequences.Sequence;

public interface NodeSequenceSource extends Sequence {
    Sequence getChildren(int node);

    Sequence getSiblings(int node);
}
