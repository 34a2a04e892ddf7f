package app.catalog

/**
 * One functionality text of a material, as the API's functionality_list gives it.
 */
typealias FunctionalityEntity = String
