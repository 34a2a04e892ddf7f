/*
 * Holds one shared lazy-list item composable for the free-trial list that emits a SPACING_12
 * Spacer and then a v1_2.a call given a modifier that includes a 50 dp value. invoke unboxes the
 * three generic arguments into a LazyItemScope, a Composer and Int flags for renderItem. content
 * registers the single companion instance under the key that the trace calls use.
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

internal object EventBenefitFreeTrialSingletons {

  private class EventBenefitFreeTrialContent : Lambda<Unit>(3), Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
      // The casts throw if a caller passes other types; p3 may be any Number and is narrowed with
      // toInt.
      renderItem(p1 as LazyItemScope, p2 as Composer, (p3 as Number).toInt())
    }

    fun renderItem(
        scope: LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
      // The group is skipped only when the flags match the pattern and the composer is skipping;
      // any other state renders the item again.
      if (changed and 0b1010001 == 0b0010000 && composer.skipping) {
        composer.skipToGroupEnd()
      } else {
        if (isTraceInProgress()) {
          traceEventStart(2097970386, changed, -1, "kr.co.dralero.valrazo.presentation.event.view.ComposableSingletons\$EventBenefitFreeTrialKt.lambda-1.<anonymous> (EventBenefitFreeTrial.kt:209)")
        }
        Spacer(SpacingSize.SPACING_12, null, composer, 6, 2)
        // Emitted after the Spacer with the same composer, so in the item it comes below the 12
        // spacing.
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
      val instance: Function3<Any?, Any?, Any?, Unit> = EventBenefitFreeTrialContent()
    }
  }

  /**
   * The key 2097970386 equals the value given to traceEventStart in renderItem, tying the lambda
   * to its trace entries.
   */
  val content: Function3<LazyItemScope, Composer, Int, Any?> = composableLambdaInstance(2097970386, false, EventBenefitFreeTrialContent.instance)
}
