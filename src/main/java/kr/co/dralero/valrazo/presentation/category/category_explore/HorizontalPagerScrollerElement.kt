/*
 * Supplies Compose with a modifier element that builds a PagerScrollerNode from a pager state and
 * a view configuration. On recomposition it copies both values into the existing node instead of
 * rebuilding it, and equality over the same two values decides whether that update is needed.
 */
package kr.co.dralero.valrazo.presentation.category.category_explore

import android.view.ViewConfiguration
import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.node.ModifierNodeElement

public class HorizontalPagerScrollerElement(
    public val pagerState: PagerState,
    public val viewConfiguration: ViewConfiguration
) : ModifierNodeElement<PagerScrollerNode>() {
    public override fun create(): PagerScrollerNode = PagerScrollerNode(pagerState, viewConfiguration)

    public override fun update(node: PagerScrollerNode) {
        updateNode(node)
    }

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HorizontalPagerScrollerElement) return false

        if (pagerState != other.pagerState) return false
        if (viewConfiguration != other.viewConfiguration) return false

        return true
    }

    public override fun hashCode(): Int {
        var result = pagerState.hashCode()
        result = 31 * result + viewConfiguration.hashCode()
        return result
    }

    /**
     * Overwrites the node's two properties in place, so the drag state the node holds survives
     * recomposition.
     */
    fun updateNode(node: PagerScrollerNode) {
        node.pagerState = pagerState
        node.viewConfiguration = viewConfiguration
    }
}
