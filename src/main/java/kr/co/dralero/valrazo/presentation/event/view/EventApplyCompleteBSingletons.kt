/*
 * Holds one shared lazy-list item composable whose only output is a SPACING_32 Spacer. invoke
 * takes the generic three-argument call, casts it to a LazyItemScope, a Composer and Int flags,
 * and forwards these to renderItem. content registers the single companion instance under the key
 * that the trace calls also use.
 */
package kr.co.dralero.valrazo.presentation.event.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import kotlin.jvm.internal.Lambda
import kr.co.valrazo.designsystem.foundation.spacing.Spacer
import kr.co.valrazo.designsystem.foundation.spacing.SpacingSize

internal object EventApplyCompleteBSingletons {

  private class EventApplyCompleteBContent : Lambda<Unit>(3), Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
      // The casts throw ClassCastException if the call passes other types; p3 is read as Number so
      // a boxed Int converts with toInt.
      renderItem(p1 as LazyItemScope, p2 as Composer, (p3 as Number).toInt())
    }

    fun renderItem(
        scope: LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
      // The item is skipped only when the changed flags match the pattern and the composer is
      // skipping; every other case emits the Spacer again.
      if (changed and 0b1010001 == 0b0010000 && composer.skipping) {
        composer.skipToGroupEnd()
      } else {
        if (isTraceInProgress()) {
          traceEventStart(-2100654530, changed, -1, "kr.co.dralero.valrazo.presentation.event.view.ComposableSingletons\$EventApplyCompleteBActivityKt.lambda-1.<anonymous> (EventApplyCompleteBActivity.kt:361)")
        }
        // The Spacer is the item's entire content, so this item adds only SPACING_32 of space to
        // the list.
        Spacer(SpacingSize.SPACING_32, null, composer, 6, 2)
        if (isTraceInProgress()) {
          traceEventEnd()
        }
      }
    }

    companion object {
      val instance: Function3<Any?, Any?, Any?, Unit> = EventApplyCompleteBContent()
    }
  }

  val content: Function3<LazyItemScope, Composer, Int, Any?> = composableLambdaInstance(-2100654530, false, EventApplyCompleteBContent.instance)
}
