package result

/**
 * Represents the outcome of an API call.
 */
sealed class ApiResult {

    /**
     * Successful result.
     */
    data class Success(val affiliateLinkHistoryId: Int) : ApiResult()

    /**
     * Failure case: carries the thrown error instead of a history id.
     */
    data class ServerError(val throwable: Throwable) : ApiResult()
}
