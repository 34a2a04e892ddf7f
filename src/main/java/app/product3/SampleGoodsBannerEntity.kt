/*
 * Holds a banner's id, image URL and link as immutable values.
 */
package app.product3

data class SampleGoodsBannerEntity(
    val id: Int,
    val imageUrl: String,
    val link: String,
)
