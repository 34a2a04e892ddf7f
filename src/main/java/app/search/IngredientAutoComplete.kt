package app.search

data class IngredientAutoComplete(
    /**
     * ex: 레티놀(비타민A)
     */
    val text: String,
    /**
     * 비교할 텍스트 (ex: 레티놀)와의 공통 부분.
     */
    val highlightText: String,
    /**
     * ex: [레, 티, 놀]
     */
    val splitTexts: List<String>,
) {
    companion object {
        fun truncateText(text: String): String {
            // Keeps at most 99 characters; shorter text, including empty, is returned unchanged.
            val maxLength = 99
            return text.take(maxLength)
        }
    }
}
