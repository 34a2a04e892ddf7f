package kr.co.dralero.valrazo.presentation.productdetail.view.review.ingredient

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.user2.UserProfile
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.R
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.data.db.AppDatabase
import kr.co.dralero.valrazo.presentation.productdetail.view.ProductDetailActivity
import kr.co.dralero.valrazo.presentation.productdetail.view.SimpleTextBottomSheetDialog
import org.junit.AfterClass
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.assertSame
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The product detail ingredient tab, added to the product screen (app graph, backend stand-in):
 * injected, with its description container inflated from its binding.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class IngredientFragmentStartTest {

    @Test
    fun theTabStartsInTheProductScreenWithItsDescription() {
        val intent = ProductDetailActivity.DefaultIntentFactory()
            .openIdList(RuntimeEnvironment.getApplication(), 1, null, null, false)
        // Started, not shown; destroyed at the end.
        val controller = Robolectric.buildActivity(ProductDetailActivity::class.java, intent).create().start()
        val fragment = IngredientFragment()
        controller.get().supportFragmentManager.beginTransaction()
            .add(android.R.id.content, fragment, "ingredient")
            .commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        assertSame(fragment.binding.root, fragment.view)
        assertNotNull(fragment.binding.descriptionContainer.binding.safety)
        // The safety summary stacks its parts: the hazard grades below the title and score, the rows below them.
        val safety = fragment.binding.descriptionContainer.binding.safety.root
        // Compose content is measured only in a window: the search below the rows is left out here.
        safety.requireViewById<View>(R.id.compose_search_product).visibility = View.GONE
        safety.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        safety.layout(0, 0, 1080, safety.measuredHeight)
        val grades = safety.requireViewById<View>(R.id.safety_hazard_grades)
        assertTrue(grades.top > 0)
        assertTrue(safety.requireViewById<View>(R.id.allergy_layout).top >= grades.bottom)
        controller.stop().destroy()
    }

    /** The sheet sizes itself from the activity context's display, which Robolectric gives only to real activity contexts. */
    @Test
    fun theIngredientInfoLabelOpensTheIngredientInfoSheet() {
        System.setProperty("robolectric.createActivityContexts", "true")
        // The shown product screen's review list reads the signed-in user (the app always has one after its launch).
        val users = AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).userEditor()
        users.setUser(UserProfile("1", "token-1", "수분요정", null, null, null, null, false, false, false))
        try {
            val intent = ProductDetailActivity.DefaultIntentFactory()
                .openIdList(RuntimeEnvironment.getApplication(), 1, null, null, false)
            // Shown: the description binds its label's listener on a frame of an attached screen.
            val controller = Robolectric.buildActivity(ProductDetailActivity::class.java, intent).setup()
            val fragment = IngredientFragment()
            controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment, "ingredient").commitNow()
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))

            fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
            views(fragment.requireView()).filterIsInstance<TextView>().single { it.text == fragment.getString(R.string.ingredient_info) }.performClick()
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))

            // The sheet's title and message are the remote config's (its app defaults here).
            val sheet = fragment.childFragmentManager.fragments.filterIsInstance<SimpleTextBottomSheetDialog>().single()
            assertTrue(sheet.dialog!!.isShowing && views(sheet.requireView()).any { it is TextView && it.text == "성분이란?" })
            controller.pause().stop().destroy()
        } finally {
            start.awaitHttpCalls()
            users.clearUser()
            System.clearProperty("robolectric.createActivityContexts")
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
