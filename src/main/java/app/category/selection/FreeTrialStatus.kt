package app.category.selection

/**
 * Raw event status codes as the server sends them: 0 open, 1 applied, 2 winner announcement,
 * 3 recruitment closed, 4 event closed.
 */
enum class FreeTrialStatus(val value: Int) {
    OPEN(0),
    APPLIED(1),
    WINNER_ANNOUNCED(2),
    RECRUITMENT_CLOSED(3),
    EVENT_CLOSED(4)
}
