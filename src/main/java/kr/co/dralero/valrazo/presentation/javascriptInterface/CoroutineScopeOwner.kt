package kr.co.dralero.valrazo.presentation.javascriptInterface

import android.app.Activity
import app.bridge.UiIntent
import java.lang.ref.WeakReference

/**
 * The screen side of a web bridge: a weak reference to the activity (dialogs are shown only while
 * it is alive and not finishing) and the callback that receives UI requests from the page.
 */
interface CoroutineScopeOwner {
    val activityRef: WeakReference<Activity>?

    val uiIntentCallback: ((UiIntent) -> Unit)?
}
