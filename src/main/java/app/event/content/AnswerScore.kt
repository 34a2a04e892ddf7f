package app.event.content

/**
 * Per-question settings of a scored (objective) question; see ObjectiveTypeConfig.
 */
abstract class AnswerScore
