/*
 * Links a daily-specials id to one MitaRex goods item and a notification flag.
 */
package shop.entity

data class DailySpecialsGoodsEntity(
    val dailySpecialsId: Int,
    val goods: MitaRex,
    val notificationReceiving: Boolean
)
