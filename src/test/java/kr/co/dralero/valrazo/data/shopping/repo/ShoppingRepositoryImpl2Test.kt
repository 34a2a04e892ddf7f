package kr.co.dralero.valrazo.data.shopping.repo

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import api.valrazo.ShopApi
import api.valrazo.ValrazoApi
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kr.co.dralero.valrazo.data.refreshOnce
import kr.co.dralero.valrazo.domain.shopping.usecase.IsShoppingEnabledUseCase
import kr.co.dralero.valrazo.domain.shopping.usecase.SetMarketingConsentUseCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import shop.entity.ShoppingTabTooltip

@RunWith(RobolectricTestRunner::class)
class ShoppingRepositoryImpl2Test {

    private inline fun <reified T> none(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    private val prefs = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("shopping-tooltip-test", Context.MODE_PRIVATE)
    private fun repository() = ShoppingRepositoryImpl2(none<ValrazoApi>(), none<ShopApi>(), prefs, Dispatchers.Unconfined)

    // MainViewModel shows the shopping tab's tooltip only when its period differs from the one stored here.
    @Test
    fun theLastShownTabTooltipIsReadBackAndNoneReadsEmpty() {
        assertEquals(ShoppingTabTooltip("", "", ""), repository().getSaleGoodsConfig())

        repository().setSaleGoodsConfig(ShoppingTabTooltip("2024-03-01", "2024-03-31", "할인"))

        assertEquals(ShoppingTabTooltip("2024-03-01", "2024-03-31", "할인"), repository().getSaleGoodsConfig())
    }

    // ShoppingViewModel hides the my-shopping tooltip once its "do not show again" box was checked.
    @Test
    fun theMyShoppingTooltipStaysHiddenOnceDoNotShowAgainIsChecked() {
        assertFalse(IsShoppingEnabledUseCase(repository()).execute())
        SetMarketingConsentUseCase(repository()).setMarketingConsent(true)
        assertTrue(IsShoppingEnabledUseCase(repository()).execute())
    }

    // A refreshed shopping goods list (the category's goods on the shopping tab) loads from a new paging source.
    @Test
    fun aRefreshOfTheGoodsListLoadsFromANewPagingSource() {
        refreshOnce(runBlocking {
            repository().fetchMitaRex("001", null, 0, 20, emptyList(), null, null, null, null, null, null, null).first
        })
    }
}
