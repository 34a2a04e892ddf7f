/*
 * Reads first-purchase support info from ValrazoApi and keeps only its event id and point. It also
 * stores an int page size in SharedPreferences under one fixed key, so the value survives process
 * restarts.
 */
package kr.co.dralero.valrazo.data.shopping.repo

import javax.inject.Inject
import android.content.SharedPreferences
import androidx.core.content.edit
import api.valrazo.ValrazoApi
import shop.entity.FirstShoppingSupportEntity
import io.reactivex.Single
import salegoods.SaleGoodsPageSize
import app.scheduling.subscribeOnIoThread

internal class SupportPointRepositoryImpl @Inject constructor(private val webservice: ValrazoApi, private val sharedPreferences: SharedPreferences) :
    SaleGoodsPageSize {

    override fun observeSearch(applicationId: String): Single<FirstShoppingSupportEntity> {
        return webservice.getFirstPurchaseInfo(applicationId)
            .subscribeOnIoThread()
            .doOnSuccess { }
            .map { response -> FirstShoppingSupportEntity(response.eventId, response.point) }
    }

    override fun setPageSize(offset: Int) {
        // edit applies asynchronously by default. The in-memory value changes at once, so a
        // following getPageSize already sees it.
        sharedPreferences.edit {
            putInt(KEY_LAST_FIRST_SHOPPING_SUPPORT_POINT, offset)
        }
    }

    override fun getPageSize(): Int {
        // Returns 0 when nothing has been stored yet.
        return sharedPreferences.getInt(KEY_LAST_FIRST_SHOPPING_SUPPORT_POINT, 0)
    }

    companion object {
        private const val KEY_LAST_FIRST_SHOPPING_SUPPORT_POINT = "KEY_LAST_FIRST_SHOPPING_SUPPORT_POINT"
    }
}
