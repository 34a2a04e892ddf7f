/*
 * Holds one shared composable lambda that draws the applied-event six-month guide text, styled
 * with the body typography token and the palette text color. The lambda class is created once in
 * its companion, and content wraps that instance with composableLambdaInstance under the same key
 * that the trace calls use.
 */
package kr.co.dralero.valrazo.presentation.event.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import theme.ColorPalette
import kotlin.jvm.internal.Lambda
import app.res.StringRes
import typography.TypographyFlags
import app.typography.TypographyTokens
import app.typography.toTextStyle

internal object ApplyEventHeaderSingletons {

  private class ApplyEventHeaderContent : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
      // The body runs unless the changed flags match the skip pattern while the composer is
      // skipping; in that case skipToGroupEnd keeps the previous output.
      if (changed and 0b1011 != 0b0010 || !composer.skipping) {
        if (isTraceInProgress()) {
          // Tracing runs only while a trace is in progress, and each traceEventStart here is
          // paired with the traceEventEnd after the text call.
          traceEventStart(2006942342, changed, -1, "kr.co.dralero.valrazo.presentation.event.view.ComposableSingletons\$ApplyEventHeaderAdapterKt.lambda-1.<anonymous> (ApplyEventHeaderAdapter.kt:135)")
        }
        // stringResource and toTextStyle take the composer, so they have to run inside this body
        // during composition rather than when the object is created.
        val six_month_guide = stringResource(StringRes.applied_event_six_month_guide, composer, 0)
        val guideStyle: TextStyle = TypographyTokens.bodyToken().toTextStyle(ColorPalette.textColor(), composer, TypographyFlags.STABLE, 0)
        val modifier = androidx.compose.foundation.layout.t1_2.y(
            androidx.compose.foundation.layout.t1_2.h(Modifier, 0.0f, 1, null), null, false, 3, null)

        // The guide string and the style are passed alongside a modifier that gets Dp values 20,
        // 16, 20 and 12 on top of the one built above.
        androidx.compose.material3.o1_2.a(
            six_month_guide,
            androidx.compose.foundation.layout.f1_2.l(
                modifier,
                Dp(20f),
                Dp(16f),
                Dp(20f),
                Dp(12f)),
            0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, guideStyle, composer, 48, 0, 65532)
        if (isTraceInProgress()) {
          traceEventEnd()
        }
      } else {
        composer.skipToGroupEnd()
      }
    }

    companion object {
      val instance: Function2<Composer, Int, Unit> = ApplyEventHeaderContent()
    }
  }

  /**
   * The key 2006942342 is the same value passed to traceEventStart, so the lambda and its trace
   * entries share one identifier.
   */
  val content: Function2<Composer, Int, Any?> = composableLambdaInstance(2006942342, false, ApplyEventHeaderContent.instance)
}
