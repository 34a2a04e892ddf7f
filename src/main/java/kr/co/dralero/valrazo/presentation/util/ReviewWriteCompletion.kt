package kr.co.dralero.valrazo.presentation.util

import android.app.Activity

/**
 * Tells the screen that opened the review form that a review was written or changed, so it can
 * reload what it shows (the result reaches it when the form closes).
 */
fun onReviewWriteComplete(activity: Activity) {
    activity.setResult(Activity.RESULT_OK)
}
