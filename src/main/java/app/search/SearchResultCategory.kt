/*
 * Describes one category node that nests child categories of the same type, each with its own
 * depth.
 */
package app.search

data class SearchResultCategory(val chipName: String, val name: String, val code: String, val depth: Int, val child: List<SearchResultCategory>)
