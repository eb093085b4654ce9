/*
 * Constraint block for a Compose ConstraintLayout child that starts at the referenced element's
 * end edge and is centered vertically in the parent.
 */
package unnamed

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class EndConstraintLambda(
    private val reference: ConstrainedLayoutReference
): (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            start.linkTo(reference.end)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        }
    }
}
