package kr.co.dralero.valrazo.presentation.ingredient.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.databinding.IngredientSafetyBinding
import app.res.LayoutIds
import android.os.Looper
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The ingredient detail opened by the intent factory bound for ProductListNavigator, in the app's
 * own graph: it starts with its injected fields.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class IngredientDetailActivityStartTest {

    @Test
    fun theScreenStartsWithItsInjectedFields() {
        val app = RuntimeEnvironment.getApplication()
        val intent = IngredientDetailActivity.IngredientDetailIntentFactory()
            .openProductList(app, 7, null, null, true)
        // Created, not shown: a shown screen keeps later Compose tests from idling.
        val activity = Robolectric.buildActivity(IngredientDetailActivity::class.java, intent).create().get()
        shadowOf(Looper.getMainLooper()).idle()

        // The tabs are set up once the product loads (onResume); created, the screen has its
        // injected fields and its toolbar.
        assertNotNull(activity.createFaqIntent)
        assertFalse(activity.isFinishing)
    }

    /**
     * The ingredient tab's safety summary of a product with no 20-kind and no allergy ingredients draws the "off" icons
     * (missing from the resources, the shown screen crashed on product 3).
     */
    @Test
    fun theSafetySummaryWithoutFlaggedIngredientsBinds() {
        val binding = DataBindingUtil.inflate<IngredientSafetyBinding>(
            LayoutInflater.from(RuntimeEnvironment.getApplication()), LayoutIds.layout_ingredientdetail_safety_abstract, null, false,
        )
        binding.executePendingBindings()
        assertFalse(binding.hasPendingBindings())
    }

    /**
     * The safety tab of product 5, shown: each hazard grade's row holds its label and, at its end, its count and bar
     * (the labels stood in one column and the counts in another, under them).
     */
    @Test
    fun eachHazardGradeRowHoldsItsCount() {
        start.Walk().use { walk ->
            walk.screen(IngredientDetailActivity::class.java.name, mapOf("productId" to "5"))
            assertTrue(walk.texts().toString(), walk.waitFor("낮은 위험"))
            fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
            val texts = views(walk.top.window.decorView).filterIsInstance<TextView>().filter { it.isShown && it.width > 0 }
            fun middle(v: View) = IntArray(2).also { v.getLocationInWindow(it) }[1] + v.height / 2

            val rows = listOf("낮은 위험", "중간 위험", "높은 위험", "등급 미정").map { label ->
                val y = middle(texts.single { it.text.toString() == label })
                texts.count { it.text.endsWith("개") && Math.abs(middle(it) - y) <= 1 }
            }
            assertEquals(listOf(1, 1, 1, 1), rows)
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
