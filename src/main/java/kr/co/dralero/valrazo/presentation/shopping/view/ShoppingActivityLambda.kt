package kr.co.dralero.valrazo.presentation.shopping.view

import token.HdsTokenProperty
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import kotlin.jvm.internal.Lambda
import kr.co.valrazo.designsystem.foundation.shadow.HdsShadow

/**
 * Holds no state, so one instance serves every composition.
 */
private object ShoppingActivityLambda : Lambda<Unit>(2), kotlin.jvm.functions.Function2<Composer, Int, Unit> {

    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // Skip only when nothing changed and the composer allows skipping.
        if ((changed and 11) != 2 || !composer.skipping) {
            // Trace events are sent only while a trace is recorded, and start and end must stay
            // paired.
            if (isTraceInProgress()) {
                traceEventStart(
                    -1916766349,
                    changed,
                    -1,
                    "kr.co.dralero.valrazo.presentation.shopping.view.ComposableSingletons\$ShoppingActivityKt.lambda-1.<anonymous> (ShoppingActivity.kt:298)"
                )
            }
            HdsShadow(HdsTokenProperty.Shadow.TOP, composer, 6)
            if (isTraceInProgress()) {
                traceEventEnd()
                return
            }
            return
        }
        // When skipped, this group's earlier composition is kept as it is.
        composer.skipToGroupEnd()
    }
}
