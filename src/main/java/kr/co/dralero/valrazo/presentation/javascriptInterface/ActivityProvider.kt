package kr.co.dralero.valrazo.presentation.javascriptInterface

import android.app.Activity

/**
 * Gives a JavaScript bridge the activity it acts on.
 */
interface ActivityProvider {
    val activity: Activity
}
