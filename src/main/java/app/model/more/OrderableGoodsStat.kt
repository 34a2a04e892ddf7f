/*
 * Holds a thumbnail image URL and a count of orderable goods.
 */
package app.model.more

data class OrderableGoodsStat(val thumbnailImage: String, val count: Int)
