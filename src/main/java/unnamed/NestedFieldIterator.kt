package unnamed

import java.util.ArrayDeque
import java.util.NoSuchElementException

/** Walks form elements depth-first, descending into field groups and yielding only plain fields. */
class NestedFieldIterator : Iterator<FormField> {

    @JvmField
    var stack = ArrayDeque<Iterator<FormElement>>()

    override fun hasNext(): Boolean {
        while (stack.isNotEmpty()) {
            // Exhausted iterators are popped here, so a true result means the top iterator has an
            // element ready.
            if (stack.peek()?.hasNext() == true) {
                return true
            }
            stack.pop()
        }
        return false
    }

    override fun next(): FormField {
        while (stack.isNotEmpty()) {
            if (stack.peek()?.hasNext() == true) {
                // A group pushes its own iterator and the loop continues, so empty groups are
                // skipped and nesting has no fixed depth.
                when (val item = stack.peek()?.next()) {
                    is FieldGroup -> stack.push(item.fields.iterator())
                    else -> return item as FormField
                }
            } else stack.pop()
        }
        // Reached only when every iterator on the stack is exhausted.
        throw NoSuchElementException("Next is null.")
    }
}
