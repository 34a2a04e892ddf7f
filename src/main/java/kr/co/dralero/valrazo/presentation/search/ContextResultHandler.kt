/*
 * Adapts a Result callback: dismisses the loading spinner, then hands the result to the activity's
 * showContextResult with a ContextResultCallback bound to the same activity.
 */
package kr.co.dralero.valrazo.presentation.search

import android.content.Context
import kr.co.valrazo.designsystem.simulator.component.loadingspinner.LoadingSpinnerDialog
import result2.Result

internal class ContextResultHandler(
    private val progress: LoadingSpinnerDialog,
    private val activity: ProductReviewActivity,
    private val context: Context
) : (Result<Any?>) -> Unit {
    override fun invoke(result: Result<Any?>) {
        onResult(result)
    }

    private fun onResult(result: Result<Any?>) {
        // Dismissed before the result is shown, on success and failure alike.
        progress.dismiss()

        activity.showContextResult(context, result, ContextResultCallback(activity))
    }
}
