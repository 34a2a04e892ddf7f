/*
 * Pairs a daily-specials id with its sale goods and notification-receiving state.
 */
package app.model.more

import app.ui.listener.SaleGoods

data class DailySpecialsGoods (val dailySpecialsId: Int,
                          val goods: SaleGoods,
                          val notificationReceiving: Boolean)
