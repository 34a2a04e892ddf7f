/*
 * Extension helpers for screens. They show message and confirm dialogs, show and hide the soft
 * keyboard, and scroll RecyclerView, ListView and ScrollView. They also open the store listing and
 * read window size, system bar sizes and display metrics. The helpers are mostly independent. The
 * resource-based confirm dialog resolves its strings and delegates to the text-based one.
 * dpToPixels rounds the result of dpToPxFloat. getBottomInset combines hasNavigationBar with
 * getNavigationBarHeight.
 */
package kr.co.dralero.valrazo.presentation.util

import dagger.hilt.android.internal.managers.FragmentComponentManager
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.util.DisplayMetrics
import android.util.Size
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ListView
import android.widget.ScrollView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textfield.TextInputLayout

import kotlin.math.roundToInt

import app.res.StringRes
import app.res.ViewIds
import logging.Logger2
import androidx.window.layout.WindowMetricsCalculator as WindowMetricsCalculatorUtils
import android.app.AlertDialog.Builder as ActivityAlertDialogBuilder
import kr.co.dralero.valrazo.presentation.dialog.AlertDialogBuilder
import kr.co.dralero.valrazo.presentation.dialog.MessageDialog

fun Context.showResourceDialog(resId: Int) {
    MessageDialog(this)
        .setMessage(resId)
        .show()
}

fun Context.showTextDialog(message: CharSequence) {
    MessageDialog(this)
        .setMessage(message)
        .show()
}

fun Context.showDataReceiveFailDialog() {
    MessageDialog(this).setMessage(StringRes.data_receive_fail).show()
}

fun Activity.showDataReceiveFailAlert() {
    ActivityAlertDialogBuilder(this)
        .setMessage(StringRes.data_receive_fail)
        .create().show()
}

fun EditText.showKeyboard(activity: FragmentActivity, flag: Int = InputMethodManager.SHOW_IMPLICIT) {
    (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(this, flag)
}

fun FragmentActivity.focusAndShowKeyboard(editText: EditText, flag: Int = InputMethodManager.SHOW_IMPLICIT) {
    editText.requestFocus()
    editText.showKeyboard(this, flag)
}

fun Activity.showResourceAlert(resId: Int) {
    ActivityAlertDialogBuilder(this)
        .setMessage(resId)
        .create().show()
}

fun Activity.showTextAlert(message: CharSequence) {
    ActivityAlertDialogBuilder(this)
        .setMessage(message)
        .create().show()
}

fun Activity.showNoUserKillAlert() {
    val message = getString(StringRes.kill_by_none_user)
    showTextAlert(message)
}


fun Context.showResourceConfirmDialog(
    messageRes: Int,
    titleRes: Int? = null,
    positiveRes: Int = StringRes.valrazo_yes,
    negativeRes: Int = StringRes.valrazo_no,
    callback: (Boolean) -> Unit
) {
    // getText keeps styled text, and the title is resolved only when titleRes is non-null, so a
    // null titleRes produces a dialog with no title.
    showTextConfirmDialog(getText(messageRes), titleRes?.let { getText(it) }, positiveRes, negativeRes, callback)
}

fun Context.showTextConfirmDialog(
    message: CharSequence,
    title: CharSequence? = null,
    positiveRes: Int = StringRes.valrazo_yes,
    negativeRes: Int = StringRes.valrazo_no,
    callback: (Boolean) -> Unit
) {
    AlertDialogBuilder(this).apply {
        title?.let { setTitle(it) }
        setMessage(message)
        // Both buttons report through the same callback: true for the positive button, false for
        // the negative one.
        setPositiveButton(positiveRes) { _, _, _ -> callback(true) }
        setNegativeButton(negativeRes) { _, _, _ -> callback(false) }
        show()
    }
}

fun RecyclerView.smoothScrollToPosition(position: Int) {
    val smoothScroller = object : LinearSmoothScroller(context) {
        override fun calculateDtToFit(
            viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int
        ): Int {
            // Aligns the item's center with the list's center rather than snapping to an edge.
            // Example: view 100..300 (center 200) in box 0..1000 (center 500) gives a dt of 300.
            val viewCenter = viewStart + (viewEnd - viewStart) / 2
            val boxCenter = boxStart + (boxEnd - boxStart) / 2
            return boxCenter - viewCenter
        }

        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            // Milliseconds per pixel. At 420 dpi this is about 0.238 ms, so 1000 px takes about
            // 238 ms before the scroller's own adjustments.
            return 100f / displayMetrics.densityDpi
        }
    }

    smoothScroller.targetPosition = position
    // Nothing scrolls when no layout manager is attached.
    layoutManager?.startSmoothScroll(smoothScroller)
}

fun Context.openPlayStore() {
    // The market: scheme is tried first. The http store URL is used only when no activity handles
    // it.
    try {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + "kr.co.dralero.valrazo")
            ).apply {
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
        )
    } catch (ex: ActivityNotFoundException) {
        Logger2.e(ex)

        // With no browser either, the ActivityNotFoundException is logged and nothing opens.
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + "kr.co.dralero.valrazo")
                ).apply {
                    flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                }
            )
        } catch (e: ActivityNotFoundException) {
            Logger2.e(e)
        }
    }
}

fun TextInputLayout.applyErrorTextPadding() {
    // If the error TextView isn't present, nothing changes. Otherwise only the top padding is
    // replaced with 8 pixels, and left, right and bottom keep their current values.
    findViewById<TextView>(ViewIds.textinput_error)?.apply {
        val paddingStart = paddingLeft
        val paddingTop = 8
        val paddingEnd = paddingRight
        val paddingBottom = paddingBottom
        setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom)
    }
}

fun Activity.getWindowSize(): Size {
    val bounds = WindowMetricsCalculatorUtils.getOrCreate().computeCurrentWindowMetrics(this).bounds
    // Example: bounds (0, 0, 1080, 2340) give a Size of 1080 x 2340.
    val width = bounds.right - bounds.left
    val height = bounds.bottom - bounds.top
    return Size(width, height)
}

fun CharSequence.truncateText(maxLength: Int): CharSequence {
    // Example: "abcdef" with maxLength 3 gives "abc…", four characters. maxLength must not be
    // negative or subSequence throws. A truncated result is a plain String, so any spans are
    // dropped.
    return if (this.length > maxLength) {
        "${this.subSequence(0, maxLength)}…"
    } else {
        this
    }
}

/**
 * The cast throws if the context found is not an Activity.
 */
fun Context.getActivity(): Activity = FragmentComponentManager.findActivity(this) as Activity

fun Context.getAppName(): CharSequence {
    val pm = packageManager
    val ai = applicationInfo
    return ai.loadLabel(pm)
}

fun Context.getRealDisplayMetrics(): DisplayMetrics {
    val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager?

    return when {
        // On R and later, the context's own display is read; a null display fails checkNotNull
        // with IllegalStateException. Older versions go through the WindowManager default display,
        // using getRealMetrics from P and getMetrics below P.
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
            DisplayMetrics().apply { checkNotNull(display).getRealMetrics(this) }
        }

        Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> {
            DisplayMetrics().apply { checkNotNull(wm).defaultDisplay.getRealMetrics(this) }
        }

        else -> {
            DisplayMetrics().apply { checkNotNull(wm).defaultDisplay.getMetrics(this) }
        }
    }
}

fun Context.getNavigationBarHeight(): Int {
    // getIdentifier returns 0 when the platform has no such dimen, so the height falls back to 0.
    val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
    return if (resourceId > 0) {
        resources.getDimensionPixelOffset(resourceId)
    } else 0
}

fun Context.dpToPxFloat(dp: Int): Float {
    val displayMetrics = DisplayMetrics()
    val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
    windowManager.defaultDisplay.getMetrics(displayMetrics)
    return (dp * displayMetrics.density)
}

fun Context.dpToPixels(dp: Int): Int {
    return dpToPxFloat(dp).roundToInt()
}

fun Context.getBottomInset(): Int {
    // if no navigation bar, no bottom inset
    return if (hasNavigationBar()) getNavigationBarHeight() else 0
}

fun Context.getStatusBarHeight(): Int {
    val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
    return if (resourceId > 0) {
        resources.getDimensionPixelOffset(resourceId)
    } else 0
}

fun Context.hasNavigationBar(): Boolean {
    val hasNavigationBar: Boolean
    val id = resources.getIdentifier("config_showNavigationBar", "bool", "android")
    // A missing config resource is treated as having no navigation bar.
    hasNavigationBar = if (id > 0) {
        resources.getBoolean(id)
    } else {
        false
    }
    return hasNavigationBar
}

fun EditText.hideKeyboard(activity: FragmentActivity) {
    (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(this.windowToken, 0)
}

fun FragmentActivity.clearFocusAndHideKeyboard() {
    // Only an EditText focus is handled. Any other focused view keeps its focus and the keyboard
    // is left as is.
    when (val currentFocus = currentFocus) {
        is EditText -> {
            currentFocus.hideKeyboard(this)
            currentFocus.clearFocus()
        }
    }
}

fun TextView.isEllipsized(): Boolean {
    return layout?.let {
        // Only the last line is checked, because that is where a maxLines ellipsis appears. No
        // layout yet means false.
        it.lineCount > 0 && it.getEllipsisCount(it.lineCount - 1) > 0
    } ?: false
}

fun TextView.loopCheckEllipsized(retryCount: Int = 5, block: (Boolean) -> Unit) {
    // Each attempt posts one check to the view's queue and retries while layout is still null.
    // With the default 5, block runs once: either with the result, or with false after five posted
    // checks.
    if (retryCount <= 0) {
        block.invoke(false)
        return
    }

    post {
        if (layout != null) {
            block.invoke(isEllipsized())
        } else {
            loopCheckEllipsized(retryCount - 1, block)
        }
    }
}

/**
 * 지연 시간 후 ListView를 타겟 위치로 이동합니다.
 *
 * @receiver ListView
 * @param position 타겟 위치 (index)
 * @param offset 타겟 위치로부터의 position offset
 * @param delayMillis 이동 지연 시간 (ms)
 */
fun ListView.postScrollPositionFromTop(position: Int, offset: Int = 0, delayMillis: Long = 300) {
    // The selection is applied once, after the delay, with offset pixels between the list top and
    // the item.
    postDelayed(
        { setSelectionFromTop(position, offset) },
        delayMillis
    )
}

/**
 * 지연 시간 후 ScrollView를 타겟 뷰의 상단 위치로 부드럽게 스크롤합니다.
 *
 * @receiver ScrollView
 * @param targetView 타겟 위치
 * @param delayMillis 이동 지연 시간 (ms)
 * @param offset 타겟 위치로부터의 position offset
 */
fun ScrollView.postSmoothScrollToViewTop(targetView: View, delayMillis: Long = 300, offset: Int = 0) {
    // The target's top is converted into this ScrollView's coordinates now, at call time. Layout
    // changes during the delay are not reflected, and a positive offset leaves that many pixels
    // above the target.
    val rect: Rect = Rect().also { offsetDescendantRectToMyCoords(targetView, it) }
    postDelayed(
        { smoothScrollTo(0, rect.top - offset) },
        delayMillis
    )
}
