package app.type

/**
 * A condition-check notice: a title and description lines, each with an optional bold part.
 */
data class ConditionCheckEntity(
    val title: String,
    val descriptions: List<Description>,
) {
    data class Description(
        val text: String,
        val boldText: String?,
    )
}
