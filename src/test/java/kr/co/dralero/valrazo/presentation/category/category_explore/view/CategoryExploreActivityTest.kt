/*
 * Starts a local backend once for the class, builds the category explore activity from an intent
 * made by its intent factory, then polls the view model's top-bar loading state before checking
 * what the view model took from the intent and loaded. The backend has to be up before the
 * activity is created, and it is shut down after the last test.
 */
package kr.co.dralero.valrazo.presentation.category.category_explore.view

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.presentation.category.category_explore.viewmodel.CategoryExploreViewModel
import kr.co.dralero.valrazo.presentation.category.category_explore.viewmodel.CategoryExploreViewModel.InitExtras
import kr.co.dralero.valrazo.presentation.category.category_explore.viewmodel.CategoryExploreViewModel.TopBarState.LoadingState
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
 * The category explore screen opened by its intent factory (the deep link's ReviewWriteNavigator),
 * in the app's own graph: the four extras reach the view model, and the category tree of the
 * backend stand-in puts the requested second-level category in the top bar with its "전체" tab.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class CategoryExploreActivityTest {

    @Test
    fun theIntentsCategoryOpensInTheTopBar() {
        // The values 3, 12, true and "FREDV" are expected back unchanged and in this order in
        // InitExtras below, and the true one also sets the sort state's purchasable flag.
        val intent = CategoryExploreActivity.IntentFactory()
            .openReviewWrite(RuntimeEnvironment.getApplication(), 3, 12, true, "FREDV")
        // Only create() is run, so the activity is never resumed or shown.
        val activity = Robolectric.buildActivity(CategoryExploreActivity::class.java, intent).create().get()
        // A provider bound to the activity returns the view model already held in the activity's
        // store, if the activity created one, rather than a new one.
        val viewModel = ViewModelProvider(activity)[CategoryExploreViewModel::class.java]

        var waited = 0
        // Polls at most 750 rounds until the top bar reports LoadingState.Not. Each round is 100
        // ms of looper time plus a 20 ms real sleep, about 15 s of wall time in all, and the sleep
        // lets work on other threads progress.
        while (viewModel.primaryHolder.value.topBarLoadingState != LoadingState.Not && waited < 750) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(20)
            waited++
        }
        // A final idle runs whatever the last round posted, so the state is settled even when the
        // loop ended on its count.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(InitExtras(3, 12, true, "FREDV"), viewModel.initExtras)
        assertTrue(viewModel.sortState.value.purchasable)
        val topBar = viewModel.primaryHolder.value
        // The top bar holds the requested category 3, and the selected tab is the 전체 entry
        // carrying the same id 3, not the 12 passed alongside it.
        assertEquals(3, topBar.topBarCategory?.id)
        assertEquals("전체", topBar.selectedCategory?.name)
        assertEquals(3, topBar.selectedCategory?.id)
    }

    companion object {
        /**
         * This is assigned in startBackend before any test runs. If startup fails first,
         * stopBackend throws on the unset lateinit.
         */
        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            server = BackendServer.startForApp()
            // Sets the Facebook SDK's domain to localhost for the app started in these tests.
            FacebookSdk.setFacebookDomain("localhost")
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            server.shutdown()
        }
    }
}
