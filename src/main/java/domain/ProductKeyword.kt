package domain

/**
 * A keyword chip of a compared product (CompareViewModel.BindingAdapters.bindKeywords shows it as
 * the `keyword` string with text).
 */
data class ProductKeyword(
    val text: String,
)
