/*
 * Holds one shared lazy-list item composable that emits a SPACING_12 Spacer followed by a v1_2.a
 * call given a modifier that includes a 50 dp value. invoke casts the generic three-argument call
 * into scope, composer and flags and passes them to renderItem, which either skips the group or
 * emits both parts. content wraps the companion instance with composableLambdaInstance under the
 * key also passed to traceEventStart.
 */
package kr.co.dralero.valrazo.presentation.event.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import kotlin.jvm.internal.Lambda
import kr.co.valrazo.designsystem.foundation.spacing.Spacer
import kr.co.valrazo.designsystem.foundation.spacing.SpacingSize

internal object EventBenefitEventItemSingletons {

  private class EventBenefitEventItemContent : Lambda<Unit>(3), Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
      // A wrong argument type fails here with ClassCastException; the flags arrive boxed and are
      // converted through Number.
      renderItem(p1 as LazyItemScope, p2 as Composer, (p3 as Number).toInt())
    }

    fun renderItem(
        scope: LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
      // Skipping needs both the matching flag pattern and a skipping composer; otherwise both
      // children are emitted again.
      if (changed and 0b1010001 == 0b0010000 && composer.skipping) {
        composer.skipToGroupEnd()
      } else {
        if (isTraceInProgress()) {
          traceEventStart(1460931499, changed, -1, "kr.co.dralero.valrazo.presentation.event.view.ComposableSingletons\$EventBenefitEventItemKt.lambda-1.<anonymous> (EventBenefitEventItem.kt:168)")
        }
        Spacer(SpacingSize.SPACING_12, null, composer, 6, 2)
        // This call follows the Spacer with the same composer, so its output comes after the 12
        // spacing in the item.
        androidx.compose.foundation.layout.v1_2.a(
            androidx.compose.foundation.layout.t1_2.i(
                androidx.compose.foundation.layout.t1_2.h(Modifier, 0f, 1, null),
                Dp(50f)
            ),
            composer,
            6
        )
        if (isTraceInProgress()) {
          traceEventEnd()
        }
      }
    }

    companion object {
      val instance: Function3<Any?, Any?, Any?, Unit> = EventBenefitEventItemContent()
    }
  }

  /**
   * The key 1460931499 matches the traceEventStart key, so this item's lambda and its trace
   * entries share one identifier.
   */
  val content: Function3<LazyItemScope, Composer, Int, Any?> = composableLambdaInstance(1460931499, false, EventBenefitEventItemContent.instance)
}
