package app.catalog

/**
 * One caution text of a material, as the API's precaution_list gives it.
 */
typealias MessageEntity = String
