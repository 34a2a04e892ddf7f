package kr.co.dralero.valrazo.presentation.search.view

import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.ComposeView
import colors.AppColors

/**
 * Composable content for the ComposeView that TextSearchResultAllFragment builds. The composer
 * invokes it with a bitmask of changed flags.
 */
class ComposeContentLambda(
    private val view: ComposeView,
    private val fragment: TextSearchResultAllFragment,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // When the changed flags report nothing new and the composer may skip, the whole group is
        // skipped. This returns before any trace event starts, so there is no unpaired end.
        if ((changed and 0x0000000b) == 0x00000002 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }

        // Tracing is gated on isTraceInProgress both here and at the end, so the start and end
        // events stay paired.
        if (isTraceInProgress()) {
            traceEventStart(-354175017, changed, -1, "kr.co.dralero.valrazo.presentation.search.view.TextSearchResultAllFragment.onCreateView.<anonymous>.<anonymous> (TextSearchResultAllFragment.kt:264)")
        }

        view.setViewCompositionStrategy(androidx.compose.ui.platform.s3_2.d_2.b)

        val modifier = androidx.compose.foundation.e_2.d(
            androidx.compose.foundation.layout.t1_2.f(Modifier, 0.0f, 1, null),
            AppColors.backgroundColor(),
            null,
            2,
            null
        )

        // Box layout node hosting the search result content
        androidx.compose.foundation.layout.j_2.h(androidx.compose.ui.c_2.a.o(), false)
            .let { measurePolicy ->
                val currentCompositeKeyHash = androidx.compose.runtime.j_2.a(composer, 0)
                val compositionLocals = composer.currentCompositionLocalMap
                val combinedModifier = androidx.compose.ui.h_2.f(composer, modifier)
                ComposeUiNode.Constructor.let { nodeCompanion ->
                    if (composer.applier !is Applier<*>) {
                        androidx.compose.runtime.j_2.c()
                    }
                    // A new node is created only while inserting. On recomposition the existing
                    // node is reused through useNode.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeCompanion)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).let {
                        it.set(
                            measurePolicy,
                            ComposeUiNode.SetMeasurePolicy
                        )
                        it.set(
                            compositionLocals,
                            ComposeUiNode.SetResolvedCompositionLocals
                        )
                        ComposeUiNode.SetCompositeKeyHash.let { setCompositeKeyHash ->
                            if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash) {
                                composer.updateRememberedValue(
                                    currentCompositeKeyHash
                                )
                                composer.apply(
                                    currentCompositeKeyHash,
                                    setCompositeKeyHash
                                )
                            }
                        }
                        it.set(
                            combinedModifier,
                            ComposeUiNode.SetModifier
                        )
                        // The search result content is emitted between startReusableNode and
                        // endNode, which makes it the children of this node.
                        fragment.searchResultContent(
                            ComposeViewAction(view),
                            composer,
                            64,
                        )
                    }
                    composer.endNode()
                }
            }

        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
