/*
 * Holds two shared lazy-list item composables for the point list: content1 emits only a SPACING_32
 * Spacer, and content2 emits an empty state with the InfoLine icon, top alignment, the point-empty
 * title and the empty description. Each lambda class unboxes its three generic arguments in invoke
 * and forwards them to renderItem, which either skips the group or draws it. Each content field
 * wraps one companion instance under its own key, and that key matches the key its renderItem
 * passes to traceEventStart.
 */
package kr.co.dralero.valrazo.presentation.event.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.res.stringResource
import kotlin.jvm.internal.Lambda
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon
import kr.co.valrazo.designsystem.foundation.spacing.Spacer
import kr.co.valrazo.designsystem.foundation.spacing.SpacingSize
import kr.co.valrazo.designsystem.template.emptyState.EmptyStateAlignment
import kr.co.valrazo.designsystem.template.emptyState.EmptyStateTemplate
import app.res.StringRes

internal object EventBenefitPointItemSingletons {

  private class EventBenefitPointItemContent1 : Lambda<Unit>(3), Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
      // The casts throw ClassCastException on other argument types; the flags are converted from a
      // boxed Number.
      renderItem(p1 as LazyItemScope, p2 as Composer, (p3 as Number).toInt())
    }

    fun renderItem(
        scope: LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
      // Skipped only when the flags match the pattern and the composer is skipping; otherwise the
      // Spacer is emitted again.
      if (changed and 0b1010001 == 0b0010000 && composer.skipping) {
        composer.skipToGroupEnd()
      } else {
        if (isTraceInProgress()) {
          traceEventStart(415846957, changed, -1, "kr.co.dralero.valrazo.presentation.event.view.ComposableSingletons\$EventBenefitPointItemKt.lambda-1.<anonymous> (EventBenefitPointItem.kt:137)")
        }
        Spacer(SpacingSize.SPACING_32, null, composer, 6, 2)
        if (isTraceInProgress()) {
          traceEventEnd()
        }
      }
    }

    companion object {
      val instance: Function3<Any?, Any?, Any?, Unit> = EventBenefitPointItemContent1()
    }
  }

  private class EventBenefitPointItemContent2 : Lambda<Unit>(3), Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
      // The same unboxing as in the first item: p1 becomes the scope, p2 the composer and p3 the
      // Int flags.
      renderItem(p1 as LazyItemScope, p2 as Composer, (p3 as Number).toInt())
    }

    fun renderItem(
        scope: LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
      // As in the first item, the empty state is skipped only for the matching flags while the
      // composer is skipping.
      if (changed and 0b1010001 == 0b0010000 && composer.skipping) {
        composer.skipToGroupEnd()
      } else {
        if (isTraceInProgress()) {
          traceEventStart(252495812, changed, -1, "kr.co.dralero.valrazo.presentation.event.view.ComposableSingletons\$EventBenefitPointItemKt.lambda-2.<anonymous> (EventBenefitPointItem.kt:141)")
        }
        val icon = HdsIcon.GeneralIcon.InfoLine
        val alignment = EmptyStateAlignment.Top
        // Both strings are read with stringResource inside composition, so they follow the current
        // resource configuration; the three trailing nulls before the composer leave those
        // arguments unset.
        EmptyStateTemplate.EmptyStateWithIcon(
          stringResource(StringRes.point_empty_title, composer, 0),
          stringResource(StringRes.empty_description, composer, 0),
          null,
          alignment,
          icon,
          null,
          null,
          null,
          composer,
          27648,
          228)
        if (isTraceInProgress()) {
          traceEventEnd()
        }
      }
    }

    companion object {
      val instance: Function3<Any?, Any?, Any?, Unit> = EventBenefitPointItemContent2()
    }
  }

  /**
   * content1 and content2 use different keys, 415846957 and 252495812, so the two items stay
   * separate groups even though both are declared in this object.
   */
  val content1: Function3<LazyItemScope, Composer, Int, Any?> = composableLambdaInstance(415846957, false, EventBenefitPointItemContent1.instance)

  /**
   * The key 252495812 matches the one that EventBenefitPointItemContent2 passes to
   * traceEventStart.
   */
  val content2: Function3<LazyItemScope, Composer, Int, Any?> = composableLambdaInstance(252495812, false, EventBenefitPointItemContent2.instance)
}
