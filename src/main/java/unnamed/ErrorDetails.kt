/*
 * Holds the id, numeric code and message of a failed response; toString labels it Error(...).
 */
package unnamed

data class ErrorDetails(val errorId: Long, val errorCode: Int, val message: String) : ResponseResult() {
    override fun toString() = "Error(id=$errorId, code=$errorCode, message=$message)"
}
