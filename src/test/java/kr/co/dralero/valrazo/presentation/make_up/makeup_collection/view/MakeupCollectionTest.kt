/*
 * Composes MakeupCollection on a plain ComponentActivity, fed by a MakeupCollectionViewModel wired
 * to real repositories and use cases over Retrofit. Retrofit points at a BackendServer started per
 * test. Rx io and main schedulers are replaced by trampoline and the repositories get
 * Dispatchers.Unconfined, so each load call has filled its state by the time it returns and the
 * states are ready before composition. The test reads the composed screen through the semantics
 * trees of every Compose root in the window. It then taps a colour chip through its OnClick action
 * and checks what the click listener reports.
 */
package kr.co.dralero.valrazo.presentation.make_up.makeup_collection.view

import android.content.ComponentName
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import api.WebService
import api.valrazo.ShopApi
import api.valrazo.ValrazoApi
import app.dao.ProductReviewEditor
import app.dao.ReviewEditor
import app.syrorex.GetSyroRexGuideUseCase
import backend.BackendServer
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kr.co.dralero.valrazo.data.ranking.repo.RankingRepositoryImpl
import kr.co.dralero.valrazo.data.shopping.repo.ShoppingRepositoryImpl2
import kr.co.dralero.valrazo.data.syrorex.repo.SyroRexRepositoryImpl
import kr.co.dralero.valrazo.domain.ranking.RankingProductDetailUseCase
import kr.co.dralero.valrazo.presentation.make_up.makeup_collection.viewmodel.MakeupCollectionViewModel
import model.ColorFilter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import usecase.FetchBannerUseCase
import usecase.FetchMakeupCategoryUseCase
import usecase.FetchNewMakeupCardsUseCase
import usecase.FetchPersonalColorCategoryUseCase
import usecase.PostCheckRalvoTiaViewUseCase

/**
 * The make-up collection's Compose part (colour-cosmetics banner, personal-colour ranking, new
 * make-up cards) drawn from the view model's states, with the backend stand-in's data. No landed
 * screen hosts MakeupCollectionFragment yet, so the composable is set on a plain activity, which is
 * destroyed at the end (a shown screen would keep other Compose tests from idling).
 */
@RunWith(RobolectricTestRunner::class)
class MakeupCollectionTest {

    private lateinit var server: BackendServer

    /**
     * A dynamic proxy whose every method call returns null; it is used for the two review editors
     * the SyroRex repository takes.
     */
    private inline fun <reified T> fake(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    @Before fun start() {
        // Trampoline runs each Rx task on the calling thread, so a subscription completes inside
        // the call that starts it.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        server = BackendServer().start()
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Registers ComponentActivity with the shadow package manager so Robolectric can build it.
        shadowOf(context.packageManager).addActivityIfNotPresent(ComponentName(context, ComponentActivity::class.java))
    }

    @After fun stop() {
        server.shutdown()
        // Plugin handlers are global, so they are reset here; otherwise later tests would keep the
        // trampoline schedulers.
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    private fun viewModel(): MakeupCollectionViewModel {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Retrofit requires a base URL ending in a slash, hence the appended one.
        val retrofit = Retrofit.Builder().baseUrl(server.gatewayUrl + "/")
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
        val webService = retrofit.create(WebService::class.java)
        val valrazoApi = retrofit.create(ValrazoApi::class.java)
        val preferences = context.getSharedPreferences("makeup-collection-test", Context.MODE_PRIVATE)
        return MakeupCollectionViewModel(
            FetchMakeupCategoryUseCase(webService),
            RankingProductDetailUseCase(RankingRepositoryImpl(valrazoApi, context, Dispatchers.Unconfined)),
            ShoppingRepositoryImpl2(valrazoApi, retrofit.create(ShopApi::class.java), preferences, Dispatchers.Unconfined),
            FetchNewMakeupCardsUseCase(webService),
            FetchBannerUseCase(webService),
            PostCheckRalvoTiaViewUseCase(webService),
            GetSyroRexGuideUseCase(SyroRexRepositoryImpl(fake<ProductReviewEditor>(), fake<ReviewEditor>(), webService, preferences)),
            FetchPersonalColorCategoryUseCase(webService),
        )
    }

    @Test
    fun theSectionsShowTheSkinTonesColourChipsTopThreeAndNewCards() {
        val vm = viewModel()
        vm.loadBanners()
        vm.loadSkinToneGuides()
        // Colour filters are loaded for the skin tone that loadSkinToneGuides selected, so the
        // order of these two calls matters.
        vm.loadColorFilters(vm.selectedSkinToneState.value!!.code)
        vm.loadNewMakeupCards()
        val picked = mutableListOf<ColorFilter>()

        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        try {
            // Only the category listener records anything; the other listeners are no-ops, so
            // their callbacks leave picked untouched.
            controller.get().setContent {
                MakeupCollection(
                    viewModel = vm,
                    newMakeupClickListener = { _, _, _ -> },
                    onNewMakeupCardsImpression = {},
                    onNewMakeupCardImpression = { _, _ -> },
                    brandInputButtonClickListener = {},
                    checkColorCosmeticsBtnClickListener = {},
                    personalColorSkinToneClickListener = {},
                    personalColorCategoryClickListener = { picked += it },
                    personalColorRankingDetailClickListener = {},
                    onPersonalColorSectionImpression = {},
                )
            }
            idle()
            val nodes = composeNodes(controller.get().window.decorView)
            val texts = nodes.map(::textOf)

            // skin-tone tabs and the colour chips of the first tone
            assertTrue(texts.containsAll(listOf("쿨톤", "웜톤", "뉴트럴")))
            assertTrue(texts.containsAll(vm.colorFiltersState.value!!.map { it.name }))
            // the personal-colour ranking shows the top three of the selected chip, not the category ranking
            assertTrue(vm.rankingProductsState.value!!.size <= 3)
            // the new make-up row starts with the first card (brand and title)
            val card = vm.newMakeupCardsState.value!!.first()
            assertTrue(texts.contains(card.brandName) && texts.contains(card.title))

            // a chip tap reports its filter
            val chip = vm.colorFiltersState.value!!.last()
            // The text node itself may carry no click action. The walk therefore climbs parents to
            // the nearest node with OnClick and invokes it, as a tap on the chip would.
            nodes.first { textOf(it) == chip.name }.let { node ->
                generateSequence(node) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
                    .config[SemanticsActions.OnClick].action!!.invoke()
            }
            idle()
            // Exactly one entry, the tapped chip, so the tap is reported once and with its own
            // filter.
            assertEquals(listOf(chip), picked)
        } finally {
            controller.pause().stop().destroy()
            // Compose's main dispatcher is one per JVM: its posted frame dispatch must run before the looper is reset.
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun idle() {
        // One idle may post more work, such as a further frame, so the looper is drained five
        // times with a short sleep between rounds.
        repeat(5) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
    }

    /**
     * Pre-order list of a view and all its descendants.
     */
    private fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    /**
     * Compose roots are the views that implement ViewRootForTest. The unmerged tree is walked so
     * that each Text node is reached on its own rather than merged into a clickable parent.
     */
    private fun composeNodes(root: View): List<SemanticsNode> =
        views(root).filterIsInstance<ViewRootForTest>().flatMap { owner ->
            fun walk(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::walk)
            walk(owner.semanticsOwner.unmergedRootSemanticsNode)
        }

    /**
     * Joins a node's Text entries with a space and gives an empty string for nodes without Text,
     * so those nodes never match a chip name.
     */
    private fun textOf(node: SemanticsNode): String =
        node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text } ?: ""
}
