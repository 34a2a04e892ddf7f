/*
 * Holds one shared composable lambda that emits a layout node directly instead of calling a layout
 * function. It derives a measure policy from an alignment, opens a reusable node, creates or
 * reuses a ComposeUiNode, and writes the measure policy, composition locals, composite key hash
 * and modifier into it. It then emits one child whose modifier combines a 24 dp size and a brush
 * built from a two-color list, and closes the node with endNode.
 */
package kr.co.dralero.valrazo.presentation.event.view

import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.Dp
import kotlin.jvm.internal.Lambda

internal object EventApplyCompleteASingletons {

  private class EventApplyCompleteAContent : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
      if (changed and 0b1011 != 0b0010 || !composer.skipping) {
        if (isTraceInProgress()) {
          traceEventStart(1082408452, changed, -1, "kr.co.dralero.valrazo.presentation.event.view.ComposableSingletons\$EventApplyCompleteAActivityKt.lambda-1.<anonymous> (EventApplyCompleteAActivity.kt:132)")
        }
        // Inlined box layout node that holds a gradient-filled child box
        val boxModifier = androidx.compose.foundation.layout.t1_2.f(Modifier, 0f, 1, null)
        val alignment = androidx.compose.ui.c_2.a
        val measurePolicy: MeasurePolicy = androidx.compose.foundation.layout.j_2.h(alignment.o(), false)
        // The composite key hash is read for this group before the node is opened, so the value
        // written to the node matches this position in the composition.
        val compositeKeyHash = androidx.compose.runtime.j_2.a(composer, 0)
        // The current composition locals are captured here and handed to the node, so the node
        // resolves the same locals as the surrounding composition.
        val localMap: CompositionLocalMap = composer.currentCompositionLocalMap
        val materializedModifier = androidx.compose.ui.h_2.f(composer, boxModifier)
        val factory = ComposeUiNode.Constructor
        // Emitting a node requires the composer's applier to be an Applier; the check runs before
        // any node is started.
        if (composer.applier !is Applier<*>) {
          androidx.compose.runtime.j_2.c()
        }
        // startReusableNode opens the node group and is matched by endNode; the child call has to
        // sit between the two so its output attaches under this node.
        composer.startReusableNode()
        // On first insertion a new node is built from ComposeUiNode.Constructor; on recomposition
        // the node already in the slot table is reused.
        if (composer.inserting) {
          composer.createNode(factory)
        } else {
          composer.useNode()
        }
        val updater: Composer = androidx.compose.runtime.b4_2.a(composer)
        androidx.compose.runtime.b4_2.b(updater, measurePolicy, ComposeUiNode.SetMeasurePolicy)
        androidx.compose.runtime.b4_2.b(updater, localMap, ComposeUiNode.SetResolvedCompositionLocals)
        val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
        // The hash is written on insertion or when it differs from the remembered one; for
        // example, a stored 7 and a new 9 trigger updateRememberedValue and apply, while equal
        // hashes skip both.
        if (updater.inserting || updater.rememberedValue() != compositeKeyHash) {
          updater.updateRememberedValue(compositeKeyHash)
          updater.apply(compositeKeyHash, setCompositeKeyHash)
        }
        androidx.compose.runtime.b4_2.b(updater, materializedModifier, ComposeUiNode.SetModifier)
        val boxScope = androidx.compose.foundation.layout.m_2.a
        val stripModifier = androidx.compose.foundation.layout.t1_2.i(
            androidx.compose.foundation.layout.t1_2.h(Modifier, 0f, 1, null),
            Dp(24f))
        val brushCompanion = androidx.compose.ui.graphics.m1_2.b
        val colorCompanion = androidx.compose.ui.graphics.w1_2.b
        // This two-element list is the color list given to the brush, so its order is the order of
        // colors the brush receives.
        val colors = listOf(colorCompanion.d(), colorCompanion.f())
        // The child receives the same composer and is emitted before endNode, which makes it this
        // node's only child.
        androidx.compose.foundation.layout.j_2.a(
            boxScope.a(
                androidx.compose.foundation.e_2.b(
                    stripModifier,
                    androidx.compose.ui.graphics.m1_2.a_2.k(brushCompanion, colors, 0f, 0f, 0, 14, null),
                    null,
                    0f,
                    6,
                    null),
                alignment.b()),
            composer,
            0
        )
        composer.endNode()
        if (isTraceInProgress()) {
          traceEventEnd()
        }
      } else {
        composer.skipToGroupEnd()
      }
    }

    companion object {
      val instance: Function2<Composer, Int, Unit> = EventApplyCompleteAContent()
    }
  }

  val content: Function2<Composer, Int, Any?> = composableLambdaInstance(1082408452, false, EventApplyCompleteAContent.instance)
}
