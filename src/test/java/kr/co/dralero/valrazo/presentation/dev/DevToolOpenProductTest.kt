package kr.co.dralero.valrazo.presentation.dev

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.res.StringRes
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.presentation.productdetail.view.ProductDetailActivity
import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ProductDetailViewModel
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The dev tool's product shortcut (jobs.md F20.2): a typed product id and the field's arrow open that product's detail.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class DevToolOpenProductTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun theProductIdFieldsArrowOpensThatProduct() {
        // Shown (Compose lays out only in a window), and destroyed at the end.
        val controller = Robolectric.buildActivity(DevToolActivity::class.java,
            DevToolActivity.DevToolIntentFactory().createIntent(app)).setup()
        try {
            shadowOf(Looper.getMainLooper()).idle()
            val hint = app.getString(StringRes.dev_tool_product_detail_product_hint)
            val field = nodes(controller.get()).first { textOf(it) == hint }
                .let { generateSequence(it) { node -> node.parent }.first { node -> node.config.getOrNull(SemanticsActions.SetText) != null } }
            field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("12"))
            shadowOf(Looper.getMainLooper()).idle()

            // The arrow: the clickable inside the field that is not the text field itself.
            val refreshed = nodes(controller.get()).first { it.id == field.id }
            val arrow = descendants(refreshed).drop(1).first { it.config.getOrNull(SemanticsActions.OnClick) != null }
            arrow.config[SemanticsActions.OnClick].action!!.invoke()
            shadowOf(Looper.getMainLooper()).idle()

            val next = shadowOf(controller.get()).nextStartedActivity
            assertEquals(ProductDetailActivity::class.java.name, next.component?.className)
            assertEquals(12, next.getIntExtra(ProductDetailViewModel.EXTRA_PRODUCT_ID, -1))
        } finally {
            controller.pause().stop().destroy()
        }
    }

    private fun nodes(activity: DevToolActivity): List<SemanticsNode> =
        views(activity.window.decorView).filterIsInstance<ViewRootForTest>().flatMap { descendants(it.semanticsOwner.unmergedRootSemanticsNode) }

    private fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } }
            ?: emptyList())

    private fun descendants(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::descendants)

    private fun textOf(node: SemanticsNode): String =
        node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text } ?: ""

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
