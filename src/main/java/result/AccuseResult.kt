package result

/**
 * Outcome of reporting a comment: success, one state per HTTP status the server answers with
 * (400, 401, 404, 409, 500), or Error carrying any other failure.
 */
sealed class AccuseResult {
    data object Success : AccuseResult()
    data object BadRequest : AccuseResult()
    data object Unauthorized : AccuseResult()
    data object NotFound : AccuseResult()
    data object Conflict : AccuseResult()
    data object ServerError : AccuseResult()
    data class Error(val throwable: Throwable) : AccuseResult()
}
