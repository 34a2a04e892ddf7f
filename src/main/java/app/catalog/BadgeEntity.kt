package app.catalog

/**
 * A badge is its code string, which BadgeMapper turns into a Badge (unknown codes are skipped).
 */
typealias BadgeEntity = String
