/*
 * Checks how FavoriteBrandViewModel reports favourite requests as booleans. The view model is
 * built from real use cases over an in-test ProductRepository, where clearFavorites fails and
 * removeFavorites succeeds, and over a UserRepository proxy that answers null to every call. The
 * @Before hook swaps the Android main scheduler for the trampoline, so the test reads each
 * result's value right after the call.
 */
package kr.co.dralero.valrazo.presentation.mypage.favorite.viewmodel

import androidx.paging.PagingData
import app.product.model.BrandEntity
import app.remote.UserRepository
import app.usecase.GetBrandsByIdsUseCase
import app.usecase.GetPagedProductsUseCase
import app.usecase.GetSettingsUseCase
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.Flow
import kr.co.dralero.valrazo.domain.user.usecase.GetUserNameUseCase
import kr.co.dralero.valrazo.domain.user.usecase.ObserveUserPreferenceUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repository.ProductRepository

@RunWith(RobolectricTestRunner::class)
class FavoriteBrandViewModelTest {

    @Before
    fun schedulers() {
        // Work handed to the Android main-thread scheduler runs at once on the test thread instead
        // of being queued.
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun reset() {
        // Puts the default handler back, so the trampoline does not carry over into other tests in
        // the same JVM.
        RxAndroidPlugins.reset()
    }

    private val products = object : ProductRepository {
        override fun pagedBrands(offset: Int, size: Int): Flowable<PagingData<BrandEntity>> = Flowable.empty()
        override fun removeFavorites(brandIds: List<Int>): Single<Boolean> = Single.just(true)
        // This failure is what loadUserFavorites is expected to turn into false.
        override fun clearFavorites(): Single<Boolean> = Single.error(IllegalStateException("offline"))
        // Throws as soon as it is called, so any use of it fails the test.
        override fun observeBrand(brandId: Int): Flow<app.catalog.BrandDetailEntity> = throw UnsupportedOperationException()
    }

    @Test
    fun favoritesReportFalseWhenTheRequestFails() {
        // A dynamic proxy whose every method returns null, so the user use cases get an instance
        // without a hand-written fake.
        val users = Proxy.newProxyInstance(UserRepository::class.java.classLoader, arrayOf(UserRepository::class.java)) { _, _, _ -> null } as UserRepository
        val viewModel = FavoriteBrandViewModel(
            GetPagedProductsUseCase(products),
            GetUserNameUseCase(users),
            ObserveUserPreferenceUseCase(users),
            GetBrandsByIdsUseCase(products),
            GetSettingsUseCase(products),
        )
        val cleared = viewModel.loadUserFavorites()
        val removed = viewModel.deleteFavoriteBrands(listOf(1, 2))
        // The failed clear reads as false and the successful remove reads as true.
        assertEquals(false, cleared.value)
        assertEquals(true, removed.value)
    }
}
