package kr.co.dralero.valrazo.presentation.category.category_explore

import android.view.ViewConfiguration
import androidx.compose.foundation.pager.c0_2
import androidx.compose.ui.j_2
import androidx.compose.ui.node.u0_2

/**
 * Changing either field must update equals, hashCode and updateNode together, or nodes keep stale
 * values.
 */
public class HorizontalPagerScrollerElement(
    public val pagerState: c0_2,
    public val viewConfiguration: ViewConfiguration
) : u0_2<PagerScrollerNode>() {
    public override fun c(): PagerScrollerNode = PagerScrollerNode(pagerState, viewConfiguration)

    public override fun h(node: j_2.c_2) {
        // Throws ClassCastException if given any node other than PagerScrollerNode.
        updateNode(node as PagerScrollerNode)
    }

    /**
     * Compares the same two fields that updateNode copies, so equal elements give a node the same
     * state.
     */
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

    fun updateNode(node: PagerScrollerNode) {
        node.pagerState = pagerState
        node.viewConfiguration = viewConfiguration
    }
}
