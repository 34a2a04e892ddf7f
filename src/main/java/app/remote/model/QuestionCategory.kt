package app.remote.model

/**
 * A category of the 1:1 question form (a top category or one of its sub-categories), shown by name.
 */
interface QuestionCategory {
    val name: String
}
