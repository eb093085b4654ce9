/*
 * Constraint block that starts the composable right after the referenced item's end and links its
 * top and bottom to the parent, centring it vertically.
 */
package unnamed

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainToReference(val reference: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
    override fun invoke(p1: ConstrainScope): Unit {
        val constrainScope = p1
        constrainScope.start.linkTo(reference.end)
        constrainScope.top.linkTo(constrainScope.parent.top)
        constrainScope.bottom.linkTo(constrainScope.parent.bottom)
        return Unit
    }
}
