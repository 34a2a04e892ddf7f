/*
 * Tests LorleZoViewModel against an EditorRepository proxy that returns two fixed image banners
 * and pages of two previews numbered from the requested offset. Each test loads, idles the main
 * looper so the results are delivered, and then reads the view model's lists and observable
 * fields.
 */
package kr.co.dralero.valrazo.presentation.lorlezo.viewmodel

import app.lorlezo.LorleZoImageBanner
import app.lorlezo.LorleZoPreview
import io.reactivex.Single
import java.lang.reflect.Proxy
import kr.co.dralero.valrazo.data.lorlezo.model.AllCollection
import kr.co.dralero.valrazo.data.lorlezo.repo.EditorRepository
import kr.co.dralero.valrazo.domain.shopping.usecase.GetCartCountUseCase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class LorleZoViewModelTest {

    /**
     * Unlike a name-only proxy, answer also receives the call's arguments. Proxy passes null for
     * methods without parameters, so null becomes an empty array.
     */
    private inline fun <reified T> stub(noinline answer: (String, Array<Any?>) -> Any? = { name, _ -> throw UnsupportedOperationException(name) }): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args ?: emptyArray())
        } as T

    private val banners = listOf(
        LorleZoImageBanner(12, "first", "valrazo://lorlezo-content?id=1", "first subtitle", "image-12"),
        LorleZoImageBanner(13, "second", "valrazo://lorlezo-content?id=3", "second subtitle", "image-13")
    )

    /** Each page of contents is two contents numbered from the requested offset. */
    private val repository = stub<EditorRepository> { name, args ->
        when (name) {
            "fetchEditorIds" -> Single.just(banners)
            "fetchCollectionItems" -> {
                val offset = args[0] as Int
                Single.just(listOf(offset + 1, offset + 2).map { LorleZoPreview(it, "title $it", "editor", "image $it") })
            }
            else -> throw UnsupportedOperationException(name)
        }
    }

    /**
     * The second and third collaborators are proxies with the default answer, so any call on them
     * throws.
     */
    private val viewModel = LorleZoViewModel(repository, stub(), GetCartCountUseCase(stub()))

    @Test
    fun reloadedBannersReplaceTheOldOnesAndTheFirstNamesTheHeader() {
        // Two loads before idling must leave the two banners once, not four, and the header fields
        // must come from the first banner.
        viewModel.loadBanners()
        viewModel.loadBanners()
        ShadowLooper.idleMainLooper()
        assertEquals(banners, viewModel.banners.toList())
        assertEquals("first", viewModel.bannerTitle.get())
        assertEquals("first subtitle", viewModel.bannerSubtitle.get())
    }

    @Test
    fun aLaterPageIsAppendedToTheLoadedContents() {
        viewModel.loadCollection(0, AllCollection())
        ShadowLooper.idleMainLooper()
        // The second page starts at offset 2, the current size, so items 3 and 4 follow items 1
        // and 2.
        viewModel.loadCollection(viewModel.collectionItems.size, AllCollection())
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(1, 2, 3, 4), viewModel.collectionItems.map { (it as LorleZoPreview).index })
    }
}
