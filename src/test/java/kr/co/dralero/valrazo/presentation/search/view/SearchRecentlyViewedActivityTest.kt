package kr.co.dralero.valrazo.presentation.search.view

import android.app.Activity
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import app.user2.UserProfile
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.data.db.AppDatabase
import kr.co.dralero.valrazo.presentation.search.viewmodel.SearchViewModel2
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The product pick screen (SearchContract) opens on its recently viewed list, which loads the user's viewed products,
 * and a picked product goes back to the caller with its section title.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class SearchRecentlyViewedActivityTest {

    @Test
    fun aPickedProductGoesBackToTheCaller() {
        // a signed-in user who has viewed a product
        val app = RuntimeEnvironment.getApplication()
        AppDatabase.getDatabase(app).userEditor().setUser(UserProfile("1", "token-1", "수분요정", null, null, null, null, false, false, false))
        server.store.insert("product_history", mapOf("user_id" to 1, "product_id" to 3))
        val intent = SearchContract.productSearchIntent(RuntimeEnvironment.getApplication(), 91)
        // Created and started (the list fragment's view is made on start), not made visible.
        val controller = Robolectric.buildActivity(SearchRecentlyViewedActivity::class.java, intent).create().start()
        val activity = controller.get()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<SearchProductRecentlyViewedFragment>().single()
        val viewModel = ViewModelProvider(fragment)[SearchViewModel2::class.java]

        // The stand-in answers on io threads; the state is set from the view model's scope.
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.uiState.value !is SearchViewModel2.SearchUiState.Success && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val state = viewModel.uiState.value as SearchViewModel2.SearchUiState.Success
        // Only the ingredient pick (89) asks for the pending drafts.
        assertTrue(state.draftReviewProducts.isEmpty())
        assertTrue(state.recentlyViewedProducts.isNotEmpty())

        val picked = state.recentlyViewedProducts.first()
        viewModel.handleIntent(SearchViewModel2.SearchIntent.RecentlyProductClick(picked, 0, "최근 본 제품"))
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val result = SearchContract().parseResult(shadowOf(activity).resultCode, shadowOf(activity).resultIntent)!!
        assertEquals(picked.encryptedProductId, result.encryptedProductId)
        assertEquals("최근 본 제품", result.itemName)
        start.awaitHttpCalls()
        AppDatabase.getDatabase(app).userEditor().clearUser()
    }

    companion object {
        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            server = BackendServer.startForApp()
            FacebookSdk.setFacebookDomain("localhost")
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            server.shutdown()
        }
    }
}
