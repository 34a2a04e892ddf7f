package model

/** One ingredient the insert screen's chip inputs offer for the typed text: its id and its name. */
data class IngredientSearchHint(
    val id: Int,
    val name: String,
)
