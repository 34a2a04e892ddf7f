package report

/**
 * Outcome of a report sent as a flow: Accused when the report was taken, NotAccused when it was
 * not.
 */
enum class AccuseStatus {
    Accused,
    NotAccused,
}
