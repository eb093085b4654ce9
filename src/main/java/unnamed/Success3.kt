package unnamed

/** A Success message.*/
data class Success(
val topic: String,
val reason: String,
) : BaseWrapper()
