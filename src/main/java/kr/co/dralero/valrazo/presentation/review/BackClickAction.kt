/*
 * Logs a back-button analytics event for the review detail screen, then closes that screen.
 */
package kr.co.dralero.valrazo.presentation.review

import androidx.core.os.bundleOf
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker

class BackClickAction(private val activity: ReviewDetailActivity) : Function0<Unit> {
	override fun invoke() {
		EventTracker.logEnumEvent(
			activity,
			AnalyticsLogger.EventName.SCREEN_BACK,
			bundleOf("ui_name" to "back_btn")
		)
		// Called after logging, so the activity is still alive when it serves as the logging
		// context.
		activity.finish()
	}
}
