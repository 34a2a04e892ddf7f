/*
 * Holds an event id and a banner image, classified by a nested three-value enum.
 */
package shop.entity

data class PopularDealEventEntity(
    val eventId: Int,
    val bannerImageUrl: String,
    val type: PopularDealEventType
){
    enum class PopularDealEventType { SHOPPING_TAB, EVENT, HIDDEN }
}
