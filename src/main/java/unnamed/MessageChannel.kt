/*
 * Maps channel names to enum constants; fromString matches case-sensitively and returns
 * NOTIFICATION for null or unmatched text.
 */
package unnamed

enum class MessageChannel(private val nameValue: String) {

    IAM("iam"),
    NOTIFICATION("notification");

    fun equalsName(otherName: String): Boolean = nameValue == otherName

    override fun toString(): String = nameValue

    companion object {
        @JvmStatic
        fun fromString(text: String?): MessageChannel {
            return values().findLast { it.equalsName(text ?: "") } ?: NOTIFICATION
        }
    }
}
