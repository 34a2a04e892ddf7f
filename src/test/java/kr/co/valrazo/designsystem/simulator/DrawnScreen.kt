/*
 * Builds a plain ComponentActivity with Robolectric, sets the given composable as its content and
 * advances the main looper 500 ms so composition, layout and drawing finish before anything is
 * read. Reads go through the Compose root view, which a depth-first walk of the decor view finds.
 * textNodes searches that root's unmerged semantics tree, origin gives its offset in the window,
 * and draw paints the whole decor view into a bitmap. Pixels in that bitmap share window
 * coordinates with the semantics bounds.
 */
package kr.co.valrazo.designsystem.simulator

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Test aid: shows a composable in a created activity and reads what was laid out and drawn
 * (semantics nodes, and the window drawn into a bitmap; needs @GraphicsMode(NATIVE)).
 */
class DrawnScreen(content: @Composable () -> Unit) {
    /**
     * Declared before the init block so it is already built when setContent runs, since
     * initializers run in declaration order; setup() takes the activity through create, start and
     * resume.
     */
    val activity: ComponentActivity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    init {
        activity.setContent(content = content)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    val density: Float get() = activity.resources.displayMetrics.density

    /**
     * Lazy so the walk runs only after setContent has attached the compose view; the !! fails the
     * read if no ViewRootForTest exists.
     */
    private val root: View by lazy { findRoot(activity.window.decorView)!! }

    /** Top-left of the composable content in window pixels. */
    val origin: IntArray get() = IntArray(2).also { root.getLocationInWindow(it) }

    /**
     * Returns every node whose text parts, joined, equal the argument exactly, in depth-first
     * pre-order; the unmerged tree keeps text inside merged elements as its own node, and no match
     * gives an empty list.
     */
    fun textNodes(text: String): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        fun collect(node: SemanticsNode) {
            if (node.config.getOrNull(SemanticsProperties.Text)?.joinToString("") { it.text } == text) out += node
            node.children.forEach { collect(it) }
        }
        collect((root as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode)
        return out
    }

    fun draw(): Bitmap {
        val view = activity.window.decorView
        // createBitmap rejects a zero width or height, so this needs the decor view to have been
        // laid out.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    /**
     * Depth-first over children in index order, returning the first ViewRootForTest found, or
     * null.
     */
    private fun findRoot(view: View): View? {
        if (view is ViewRootForTest) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findRoot(view.getChildAt(i))?.let { return it }
        return null
    }
}
