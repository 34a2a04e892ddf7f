package app.model.more

import app.ui.listener.SaleGoods
import shop.entity.DailySpecialsGoodsEntity

fun DailySpecialsGoodsEntity.toDailySpecialsGoods(): DailySpecialsGoods {
    // The entity's goods detail is converted through SaleGoods.fromDetail, and
    // notificationReceiving is copied as is.
    return DailySpecialsGoods(dailySpecialsId, SaleGoods.fromDetail(goods), notificationReceiving)
}
