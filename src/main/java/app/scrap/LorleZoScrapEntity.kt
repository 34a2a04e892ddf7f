/*
 * Carries one scrapped item's id, title, image and type, its time, and its like, comment, scrap
 * and view counts.
 */
package app.scrap

data class LorleZoScrapEntity(
    //object
    val id: Int = 0,
    val title: String? = "",
    val imageUrl: String = "",
    val type: String? = "",

    //shared
    val time: String? = "",
    val likeCount: Int = 0,
    val commentCount: Int = 0,

    //info
    val scrapCount: Int = 0,
    val viewCount: Int = 0,
) {
    /**
     * The empty companion gives extension functions a LorleZoScrapEntity.Companion receiver.
     */
    companion object
}
