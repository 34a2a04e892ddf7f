package kr.co.dralero.valrazo.presentation.make_up.makeup_collection.view

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.res.ViewIds
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.data.db.AppDatabase
import kr.co.dralero.valrazo.presentation.make_up.checkcolorcosmetics.view.CheckColorCosmeticsActivity
import kr.co.dralero.valrazo.presentation.make_up.checkcolorcosmetics.view.SearchCheckRalvoTiaActivity
import kr.co.dralero.valrazo.presentation.make_up.makeup_collection.adapter.MakeupCategoryFilterAdapter
import kr.co.dralero.valrazo.presentation.make_up.makeup_collection.viewmodel.MakeupCollectionViewModel
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.Walk

/**
 * The make-up collection fragment in the app's own graph, in its screen (MakeupCollectionActivity, the
 * link valrazo-makeup-main): opened from the link as a user opens it, or created and started, not shown.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class MakeupCollectionFragmentTest {

    private fun start(): MakeupCollectionFragment {
        val activity = Robolectric.buildActivity(MakeupCollectionActivity::class.java).create().start().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.fragments.single().childFragmentManager.fragments.single() as MakeupCollectionFragment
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

    /** The make-up main link after sign-in shows the collection's sections with the stand-in's data; its colour check finds a typed keyword's product. */
    @Test
    fun theMakeupLinkShowsTheCollectionAndItsColourCheckFindsATypedKeyword() {
        Walk().use { walk ->
            walk.signIn("user1@valrazo.test", "pass1!")
            assertEquals(MakeupCollectionActivity::class.java, walk.link("valrazo.link://valrazo-makeup-main").javaClass)
            // the colour-check entry, the personal-colour ranking's skin tones and its first category's (립) products, this week's new make-up
            assertTrue(walk.texts().toString(), walk.waitFor { "내 컬러 제품 확인하기" in it && "쿨톤" in it && "데일리핏 글로우 립밤" in it && "픽서 미스트" in it })
            // the header counts the users who opened the colour check (six, user 5 twice)
            assertTrue(walk.texts().toString(), walk.texts().any { it.startsWith("6명이") })
            assertEquals(SearchCheckRalvoTiaActivity::class.java, walk.step("tap:내 컬러 제품 확인하기").javaClass)
            walk.step("type:틴트")
            // the typed keyword's results in place of the popular colours
            assertTrue(walk.texts().toString(), walk.waitFor { "벨벳 틴트" in it && "매트 립스틱" !in it })
            val check = walk.step("tap:벨벳 틴트")
            assertEquals(CheckColorCosmeticsActivity::class.java, check.javaClass)
            // the result's button box keeps to its words, so the product under it shows on the screen
            assertTrue(walk.texts().toString(), walk.waitFor { "제품 보러 가기" in it })
            assertTrue(check.findViewById<View>(ViewIds.btn_move_to_product)!!.height in 1 until check.window.decorView.height / 3)
        }
        start.awaitHttpCalls()
        AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).userEditor().clearUser()
    }

    /** The personal-colour ranking follows the picked skin tone: 베이스's top three by the share of that tone among their photos. */
    @Test
    fun thePersonalColourRankingFollowsThePickedTone() {
        Walk().use { walk ->
            walk.signIn("user1@valrazo.test", "pass1!")
            walk.link("valrazo.link://valrazo-makeup-main")
            val names = listOf("한결 수분 선쿠션", "코랄빈 쿠션 파운데이션", "아이엘 픽서 미스트", "온새미로 커버 컨실러")
            val (sun, cushion, mist, concealer) = names
            fun shows(tone: String, expected: List<String>) {
                walk.step("tap:$tone")
                walk.waitFor { texts -> texts.filter { it in names } == expected }
                assertEquals(expected, walk.texts().filter { it in names })
            }
            walk.step("tap:베이스")
            shows("웜톤", listOf(sun, cushion, mist))
            shows("쿨톤", listOf(concealer, mist, cushion))
        }
        start.awaitHttpCalls()
        AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).userEditor().clearUser()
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
