package unnamed

import java.util.ArrayDeque
import java.util.NoSuchElementException

/** Walks form elements depth-first, descending into field groups and yielding only plain fields. */
class NestedFieldIterator : Iterator<FormField> {

    @JvmField
    var stack = ArrayDeque<Iterator<FormElement>>()

    private var pending: FormField? = null

    override fun hasNext(): Boolean {
        if (pending != null) return true
        while (stack.isNotEmpty()) {
            // Exhausted iterators are popped and groups are entered here, so a true result means a
            // field is held ready for next.
            if (stack.peek()?.hasNext() == true) {
                when (val item = stack.peek()?.next()) {
                    is FieldGroup -> stack.push(item.fields.iterator())
                    else -> {
                        pending = item as FormField
                        return true
                    }
                }
                continue
            }
            stack.pop()
        }
        return false
    }

    override fun next(): FormField {
        pending?.let {
            pending = null
            return it
        }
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
