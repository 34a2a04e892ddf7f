package domain

/**
 * The user's total points earned from pigment image uploads.
 */
data class PigmentTotal(val count: Int)
