package kr.co.dralero.valrazo.presentation.productdetail.view

import android.os.Looper
import android.view.View
import app.user2.UserProfile
import backend.BackendServer
import backend.int
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.R
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.data.db.AppDatabase
import kr.co.dralero.valrazo.presentation.common.popup.FolderListDialog
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The product action bar (favorite button), in its section of the product screen (app graph, backend stand-in):
 * the button shows the signed-in user's favorite state of the loaded product, and a tap on a favorite
 * removes it at the backend and unselects the button; a tap on another product opens the user's folders, and
 * the folder picked there keeps the product (the button is selected).
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class ProductActionFragmentTest {

    // AppDatabase outlives the test's application: sign out, so later tests start with no user
    @After
    fun signOut() {
        start.awaitHttpCalls()
        AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).userEditor().clearUser()
    }

    private fun idleUntil(condition: () -> Boolean) {
        var waited = 0
        while (!condition() && waited < 750) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(20)
            waited++
        }
    }

    @Test
    fun theFavoriteButtonFollowsTheProductAndRemovesTheFavorite() {
        // user 1 of the stand-in keeps product 3 in their default favorite folder
        AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).userEditor()
            .setUser(UserProfile("1", "token-1", "수분요정", null, null, null, null, false, false, false))
        val intent = ProductDetailActivity.DefaultIntentFactory()
            .openIdList(RuntimeEnvironment.getApplication(), 3, null, null, false)
        // Started, not shown; destroyed at the end.
        val controller = Robolectric.buildActivity(ProductDetailActivity::class.java, intent).create().start()
        val fragment = controller.get().supportFragmentManager
            .findFragmentById(R.id.fragment_product_action_section) as ProductActionFragment
        val favoriteButton = fragment.requireView().findViewById<View>(R.id.layout_bottom)!!

        idleUntil { favoriteButton.isSelected }
        assertTrue(favoriteButton.isSelected)
        // The row says what it is, in its selected (favourite) colour.
        val word = (favoriteButton as android.view.ViewGroup).getChildAt(1) as android.widget.TextView
        assertEquals(listOf("즐겨찾기", true), listOf(word.text.toString(), word.isSelected))

        favoriteButton.performClick()
        idleUntil { !favoriteButton.isSelected }
        assertFalse(favoriteButton.isSelected)
        assertEquals("즐겨찾기를 취소했어요", ShadowToast.getTextOfLatestToast())
        controller.stop().destroy()
    }

    @Test
    fun aProductIsKeptInTheFolderPickedInThePopup() {
        // product 1 is in none of user 1's folders
        AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).userEditor()
            .setUser(UserProfile("1", "token-1", "수분요정", null, null, null, null, false, false, false))
        val intent = ProductDetailActivity.DefaultIntentFactory()
            .openIdList(RuntimeEnvironment.getApplication(), 1, null, null, false)
        val controller = Robolectric.buildActivity(ProductDetailActivity::class.java, intent).create().start()
        val fragment = controller.get().supportFragmentManager
            .findFragmentById(R.id.fragment_product_action_section) as ProductActionFragment
        val favoriteButton = fragment.requireView().findViewById<View>(R.id.layout_bottom)!!
        val detailViewModel = androidx.lifecycle.ViewModelProvider(controller.get())[
            kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ProductDetailViewModel::class.java]
        idleUntil { detailViewModel.productDetail.value != null }
        assertFalse(favoriteButton.isSelected)

        favoriteButton.performClick()
        idleUntil { ((ShadowDialog.getLatestDialog() as? FolderListDialog)?.adapter?.count ?: 0) > 0 }
        val popup = ShadowDialog.getLatestDialog() as FolderListDialog
        popup.onItemSelected!!.invoke(popup, 0, popup.adapter!!.getItem(0)!!)
        idleUntil { favoriteButton.isSelected }
        assertTrue(favoriteButton.isSelected)
        // The row says what it is, in its selected (favourite) colour.
        val word = (favoriteButton as android.view.ViewGroup).getChildAt(1) as android.widget.TextView
        assertEquals(listOf("즐겨찾기", true), listOf(word.text.toString(), word.isSelected))
        assertEquals("즐겨찾기에 추가했어요", ShadowToast.getTextOfLatestToast())
        // the stand-in keeps product 1 among user 1's favorites
        assertTrue(server.store.all("favorite").any { it.int("user_id") == 1 && it.int("product_id") == 1 })
        controller.stop().destroy()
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
