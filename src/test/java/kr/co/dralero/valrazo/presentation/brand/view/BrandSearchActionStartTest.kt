package kr.co.dralero.valrazo.presentation.brand.view

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.lifecycle.ViewModelProvider
import app.product4.SearchBrandProductResultEntity
import app.res.ViewIds
import backend.BackendServer
import com.facebook.FacebookSdk
import kotlinx.coroutines.flow.StateFlow
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.presentation.brand.viewmodel.BrandSearchViewModel
import kr.co.dralero.valrazo.presentation.brand.viewmodel.BrandSearchViewModel.BrandSearchState
import kr.co.dralero.valrazo.presentation.search.BrandSearchActivity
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
import start.Walk
import java.time.Duration

/**
 * Job F14.2's action: a keyword typed into a brand's search lists that brand's matching products, with
 * the category chip the server's filters give (shown: the screen composes its results).
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class BrandSearchActionStartTest {

    private fun composeViews(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { composeViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun idle(times: Int) = repeat(times) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(30)
    }

    @Test
    fun aKeywordListsTheBrandsMatchingProducts() {
        val intent = Intent(RuntimeEnvironment.getApplication(), BrandSearchProductActivity::class.java)
            .putExtra("brandId", 1).putExtra("brandName", "라온뷰티")
        val controller = Robolectric.buildActivity(BrandSearchProductActivity::class.java, intent).create().start().resume().visible()
        idle(5)
        val viewModel = ViewModelProvider(controller.get())[BrandSearchViewModel::class.java]

        viewModel.handleIntent(BrandSearchViewModel.BrandSearchIntent.ImeActionClick("토너"))
        repeat(400) { if (viewModel.uiStateFlow.value !is BrandSearchState.Success) idle(1) }
        // The results are composed (filters, list) in the screen's layout pass.
        composeViews(controller.get().window.decorView).forEach { it.view.requestLayout() }
        idle(20)
        // The page's products arrive on an io thread (a loaded machine may take seconds, and a few layout passes).
        repeat(300) {
            val loaded = ((viewModel.uiStateFlow.value as BrandSearchState.Success).loadResult as StateFlow<SearchBrandProductResultEntity>).value
            if (loaded.products.isEmpty()) {
                composeViews(controller.get().window.decorView).forEach { it.view.requestLayout() }
                idle(1)
            }
        }

        val state = viewModel.uiStateFlow.value as BrandSearchState.Success
        val result = (state.loadResult as StateFlow<SearchBrandProductResultEntity>).value
        // Brand 1's one toner of the stand-in, not the other brands' toners.
        assertEquals(listOf("수분 진정 토너"), result.products.map { it.name })
        controller.pause().stop().destroy()
    }

    /** The brand search's field, typed into: its clear button and search icon lie beside it, and a touch on the button empties it. */
    @Test
    fun theClearButtonBesideTheFieldEmptiesIt() {
        Walk().use { walk ->
            walk.screen(BrandSearchActivity::class.java.name)
            listOf("tap:브랜드명을 검색해 보세요", "type:라온").forEach(walk::step)
            val field = walk.top.findViewById<EditText>(ViewIds.edit_search_text)!!
            val clear = walk.top.findViewById<ImageView>(ViewIds.clear_button)!!
            val at = IntArray(2).also(clear::getLocationInWindow)
            val search = IntArray(2).also(walk.top.findViewById<View>(ViewIds.img_search_button)!!::getLocationInWindow)
            val fieldAt = IntArray(2).also(field::getLocationInWindow)
            assertTrue(clear.isShown && clear.drawable != null && at[0] >= fieldAt[0] + field.width && search[0] > at[0])
            assertTrue(at[1] < fieldAt[1] + field.height && search[1] < fieldAt[1] + field.height)
            walk.step("touch:${at[0] + clear.width / 2},${at[1] + clear.height / 2}")
            assertEquals("", field.text.toString())
        }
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
