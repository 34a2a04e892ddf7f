package app.product4

/**
 * Whether an ingredient keyword matched its name or one of its aliases.
 */
enum class DomainKeywordType {
    NAME,
    ALIAS,
}
