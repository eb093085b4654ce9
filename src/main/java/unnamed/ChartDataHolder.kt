package unnamed

data class ChartDataHolder(
    val sessionTopic: String,
    val method: String,
    val params: String,
    val chainId: String
) : AppLockNavigator() {

    // The expiry is always null; it still takes part in the hash and the text form.
    override fun hashCode(): Int =
        (((sessionTopic.hashCode() * 31 + method.hashCode()) * 31 + params.hashCode()) * 31 + chainId.hashCode()) * 31

    /**
     * The text form is labelled Request, not with this class name, and always ends with
     * expiry=null.
     */
    override fun toString(): String =
        "Request(sessionTopic=$sessionTopic, method=$method, params=$params, chainId=$chainId, expiry=null)"
}
