package unnamed

/**
 * HTTP result for a request.
 *
 * @param statusCode the resulting HTTP status code
 * @param payload the resulting content as a [String]
 * @param throwable an exception if it failed
 * @param retryAfterSeconds If a rate limit has been reached this will be the amount of time to wait before trying again.
 * @param retryLimit If a rate limit has been reached this will be the limit of the time frame of requests.
 */
internal class HttpResult(
    val statusCode: Int,
    val payload: String?,
    val throwable: Throwable? = null,
    val retryAfterSeconds: Int? = null,
    val retryLimit: Int? = null
) {

    /**
     * Returns 'true' if the status code is 200, 201, 202 or 304.
     */
    val isSuccess: Boolean
        get() = statusCode == 200 || statusCode == 202
                || statusCode == 304 || statusCode == 201

}
