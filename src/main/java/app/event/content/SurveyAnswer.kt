package app.event.content

/**
 * An answer to one survey question; its kind follows the question type.
 */
abstract class SurveyAnswer
