/*
 * Builds ShoppingHomeViewModel on two reflection proxies. One is a session repository whose
 * observeAccount emits numbered ShortcutEntity values; both shortcut use cases read it. The other
 * is a sale-goods service whose refreshSaleGoods returns or throws per test. The view model gets
 * an unconfined test dispatcher, so loadShoppingData runs to the end inside the call and items and
 * banners can be read right after it.
 */
package kr.co.dralero.valrazo.presentation.shopping.viewmodel

import app.home.entity.ShortcutEntity
import app.model.more.MoreAction
import app.session.UserSessionRepository
import java.lang.reflect.Proxy
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kr.co.dralero.valrazo.domain.home.usecase.GetShortcutsUseCase
import kr.co.dralero.valrazo.domain.shopping.usecase.ObserveHomeUseCase
import kr.co.dralero.valrazo.domain.shopping.usecase.ShoppingDataUseCase
import kr.co.dralero.valrazo.domain.shopping.usecase.ShoppingShortcutsFlowUseCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import salegoods.SaleGoodsService
import shop.entity.RollingBannerEntity

/** The shopping tab's home shows the banner and shortcut sections ShoppingHomeViewModel loads. */
@OptIn(ExperimentalCoroutinesApi::class)
class ShoppingHomeViewModelTest {

    /**
     * The number i shows up in the id, title, image and tab query, so an item can be traced back
     * to its position.
     */
    private fun shortcut(i: Int) = ShortcutEntity(i, "shortcut $i", "img$i", "", "valrazo://main-shopping?tab=$i")

    /**
     * Shortcuts are numbered 1 to shortcutCount, none when it is 0; banners runs on each
     * refreshSaleGoods call, so a test can make it throw.
     */
    private fun viewModel(shortcutCount: Int, banners: () -> List<RollingBannerEntity>): ShoppingHomeViewModel {
        val sessions = Proxy.newProxyInstance(
            UserSessionRepository::class.java.classLoader, arrayOf(UserSessionRepository::class.java)
        ) { _, method, _ ->
            when (method.name) {
                "observeAccount" -> flowOf((1..shortcutCount).map(::shortcut))
                else -> null
            }
        } as UserSessionRepository
        // IllegalStateException is unchecked, so one thrown by banners leaves the proxy as it is,
        // not wrapped in UndeclaredThrowableException.
        val saleGoods = Proxy.newProxyInstance(
            SaleGoodsService::class.java.classLoader, arrayOf(SaleGoodsService::class.java)
        ) { _, method, _ ->
            if (method.name == "refreshSaleGoods") banners() else null
        } as SaleGoodsService
        return ShoppingHomeViewModel(
            ShoppingDataUseCase(saleGoods),
            ShoppingShortcutsFlowUseCase(GetShortcutsUseCase(sessions), ObserveHomeUseCase(sessions)),
            UnconfinedTestDispatcher(),
        )
    }

    @Test
    fun manyShortcutsShowNinePlusMoreAndTheBanners() {
        val banner = RollingBannerEntity("deal", "valrazo://deal-event?id=3", "img", 12, 0)
        val viewModel = viewModel(shortcutCount = 12) { listOf(banner) }
        var finished = false
        viewModel.loadShoppingData { finished = true }

        assertTrue(finished)
        // Twelve shortcuts become ten items, and the last one has type MORE.
        assertEquals(10, viewModel.items.value.size)
        assertEquals(MoreAction.MORE, viewModel.items.value.last().type)
        // The 12 given to the banner must come back as adPurchaseIndex.
        assertEquals(listOf(12), viewModel.banners.value.map { it.adPurchaseIndex })
    }

    @Test
    fun failedBannersStillShowTheShortcuts() {
        val viewModel = viewModel(shortcutCount = 3) { throw IllegalStateException("offline") }
        viewModel.loadShoppingData {}

        // With only three shortcuts no MORE entry is added, and their order is kept.
        assertEquals(listOf("shortcut 1", "shortcut 2", "shortcut 3"), viewModel.items.value.map { it.title })
        assertTrue(viewModel.banners.value.isEmpty())
    }
}
