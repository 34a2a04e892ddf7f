package kr.co.dralero.valrazo.presentation.search

import android.content.Context
import kr.co.valrazo.designsystem.simulator.component.loadingspinner.LoadingSpinnerDialog
import common.Resource

internal class ContextResultHandler(
    private val progress: LoadingSpinnerDialog,
    private val activity: ProductReviewActivity,
    private val context: Context
) : (Resource<Any?>) -> Unit {
    override fun invoke(result: Resource<Any?>) {
        onResult(result)
    }

    private fun onResult(result: Resource<Any?>) {
        progress.dismiss()

        // The spinner closes before the result is shown, whether the request succeeded or failed.
        activity.showContextResult(context, result, ContextResultCallback(activity))
    }
}
