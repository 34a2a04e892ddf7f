package app.vote.model

/**
 * Result of reporting a vote question: 404 means the vote is gone, 409 that the user reported it
 * already; any other failure is Error.
 */
sealed class VoteReportResult {
    data object Success : VoteReportResult()
    data object NotFound : VoteReportResult()
    data class Duplicate(val throwable: Throwable) : VoteReportResult()
    data class Error(val throwable: Throwable) : VoteReportResult()
}
