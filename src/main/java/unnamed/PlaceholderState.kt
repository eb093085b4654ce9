/*
 * Represents a placeholder drawable for an image with an Initial, Loading or Success status;
 * constructing it with Failure throws.
 */
package unnamed

import android.graphics.drawable.Drawable

data class PlaceholderState(
    override val status: PlaceholderStatus,
    val placeholder: Drawable?
) : ImageState() {

    init {
        // A placeholder state is not allowed for a failed load
        when (status) {
            PlaceholderStatus.Initial, PlaceholderStatus.Success -> {
            }
            // The message does not name the rejected status.
            PlaceholderStatus.Failure -> throw IllegalArgumentException("Failed requirement.")
            PlaceholderStatus.Loading -> {
            }
        }
    }

    override fun toString() = "Placeholder(status=$status, placeholder=$placeholder)"
}
