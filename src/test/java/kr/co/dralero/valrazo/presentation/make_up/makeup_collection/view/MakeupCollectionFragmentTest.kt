package kr.co.dralero.valrazo.presentation.make_up.makeup_collection.view

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.res.ViewIds
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.presentation.make_up.makeup_collection.adapter.MakeupCategoryFilterAdapter
import kr.co.dralero.valrazo.presentation.make_up.makeup_collection.viewmodel.MakeupCollectionViewModel
import kr.co.dralero.valrazo.presentation.make_up.pigment_review.view.SyroRexWriteActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The make-up collection fragment in the app's own graph. No first-commit line places it (the home
 * tab pager that held it is lost), so the test hosts it as the child fragment it must be, under a
 * plain parent fragment in a landed Hilt screen; created and started, not shown.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class MakeupCollectionFragmentTest {

    /** A parent with one container, like the home tab pager the fragment was a page of. */
    class ParentFragment : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FrameLayout(inflater.context).apply { id = CONTAINER }
    }

    private fun start(): MakeupCollectionFragment {
        val app = RuntimeEnvironment.getApplication()
        val intent = SyroRexWriteActivity.IntentFactory().openSettings(app)
        val activity = Robolectric.buildActivity(SyroRexWriteActivity::class.java, intent).create().start().get()
        val parent = ParentFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, parent).commitNow()
        val fragment = MakeupCollectionFragment()
        parent.childFragmentManager.beginTransaction().add(CONTAINER, fragment).commitNow()
        return fragment
    }

    private fun section(fragment: MakeupCollectionFragment, id: Int): View =
        fragment.requireView().findViewById<View>(id)!!

    private fun idleUntil(done: () -> Boolean) {
        // The loads run on io threads and are handed to the main thread.
        var waited = 0
        while (!done() && waited++ < 300) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    @Test
    fun theCollectionShowsTheStandInsMakeupCategories() {
        val fragment = start()
        val ranking = section(fragment, ViewIds.ranking_section)
        val chips = ranking.findViewById<RecyclerView>(ViewIds.category_recycler)!!
        val products = ranking.findViewById<RecyclerView>(ViewIds.product_recycler)!!
        idleUntil { (chips.adapter?.itemCount ?: 0) > 0 && (products.adapter?.itemCount ?: 0) > 0 }

        // the stand-in's make-up sub-categories, the first one selected, and its ranking below
        assertEquals(3, chips.adapter!!.itemCount)
        assertEquals("립 랭킹 보기", ranking.findViewById<TextView>(ViewIds.more_text_view)!!.text.toString())
        val viewModel = ViewModelProvider(fragment)[MakeupCollectionViewModel::class.java]
        assertEquals(viewModel.topRankingProductsState.value!!.size, products.adapter!!.itemCount)
        // no load failed on the way (an early ranking call before the categories gave ranking 0)
        assertNull(viewModel.error.value)
    }

    @Test
    fun aShoppingChipMovesTheSelectionAndRenamesTheMoreRow() {
        val fragment = start()
        val shopping = section(fragment, ViewIds.shopping_section)
        val chips = shopping.findViewById<RecyclerView>(ViewIds.category_recycler)!!
        idleUntil { (chips.adapter?.itemCount ?: 0) > 0 }
        val adapter = chips.adapter as MakeupCategoryFilterAdapter

        // the chip's click as the adapter reports it: the filter and its position
        adapter.clickEvent(adapter.currentList[2], 2)
        shadowOf(Looper.getMainLooper()).idle()

        val viewModel = ViewModelProvider(fragment)[MakeupCollectionViewModel::class.java]
        assertEquals("MU03", viewModel.findSelectedCategoryFilter()!!.code)
        assertEquals("아이 쇼핑 상품 보기", shopping.findViewById<TextView>(ViewIds.more_text_view)!!.text.toString())
    }

    companion object {
        private const val CONTAINER = 0x7f0a7e01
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
