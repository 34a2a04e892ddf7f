/*
 * Setters store optional texts, listeners and callbacks on the builder, and build() turns them
 * into a frameless AlertDialog that hosts Compose content. The activity is held only weakly and is
 * looked up in build(), so a builder can outlive its screen, but building then fails. Button
 * listeners are read when a button is clicked, not when the dialog is built.
 */
package kr.co.dralero.valrazo.presentation.treasure.dialog

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.activity.ComponentActivity
import androidx.annotation.StringRes
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import java.lang.ref.WeakReference

/**
 * Builds the treasure reward popup: the received [point] with optional top/bottom texts and up to
 * two buttons, drawn by [PointReceivedDialogContent]. Every button closes the dialog before its
 * listener runs.
 */
class TreasureRewardDialogBuilder(
    private val activityRef: WeakReference<out Activity>,
    private val point: Int,
) {
    /**
     * The listener receives the built dialog, so it can dismiss or inspect that dialog itself.
     */
    fun interface BottomButtonClickListener<T> {
        fun onClick(dialog: T)
    }

    /**
     * String resource ids; a field left null passes a null text to the content.
     */
    @StringRes
    private var topDescription: Int? = null

    @StringRes
    private var bottomDescription: Int? = null

    @StringRes
    private var solidButtonText: Int? = null
    /**
     * Read when the button is clicked, so it is null if setSolidButton was never called.
     */
    private var solidButtonListener: BottomButtonClickListener<AlertDialog>? = null

    @StringRes
    private var containerButtonText: Int? = null
    private var containerButtonListener: BottomButtonClickListener<AlertDialog>? = null

    /**
     * Invoked through the content's onImpression callback, not through the dialog's own show.
     */
    private var onShow: (() -> Unit)? = null
    /**
     * Handed to AlertDialog.Builder in build(), so it has to be set before build() to take effect.
     */
    private var onCancelListener: DialogInterface.OnCancelListener? = null

    /**
     * Each setter returns this builder for chaining; calling one again overwrites the earlier
     * value.
     */
    fun setTopDescription(@StringRes text: Int) = apply { topDescription = text }

    fun setBottomDescription(@StringRes text: Int) = apply { bottomDescription = text }

    /**
     * The text and the listener are stored together, so a button's label never comes without its
     * listener.
     */
    fun setSolidButton(@StringRes text: Int, listener: BottomButtonClickListener<AlertDialog>) = apply {
        solidButtonText = text
        solidButtonListener = listener
    }

    fun setContainerButton(@StringRes text: Int, listener: BottomButtonClickListener<AlertDialog>) = apply {
        containerButtonText = text
        containerButtonListener = listener
    }

    /** Runs once the popup content is on screen. */
    fun setOnShow(onShow: () -> Unit) = apply { this.onShow = onShow }

    fun setOnCancelListener(listener: DialogInterface.OnCancelListener) = apply { onCancelListener = listener }

    fun build(): AlertDialog {
        // The weak reference is empty once the activity has been collected; build() then throws
        // IllegalStateException.
        val activity = checkNotNull(activityRef.get()) { "activity is gone" }
        val composeView = ComposeView(activity)
        val dialog = AlertDialog.Builder(activity)
            .setView(composeView)
            .setOnCancelListener(onCancelListener)
            .create()
        // A dialog window has no lifecycle of its own; the content follows the activity's. Compose
        // looks the owners up from the window's content view, so they go on the dialog's decor view.
        if (activity is ComponentActivity) {
            // Throws if the dialog has no window. Activities that are not a ComponentActivity get
            // no owners set here.
            val decorView = checkNotNull(dialog.window).decorView
            decorView.setViewTreeLifecycleOwner(activity)
            decorView.setViewTreeViewModelStoreOwner(activity)
            decorView.setViewTreeSavedStateRegistryOwner(activity)
        }
        // A transparent window background, so only the composable's own shape shows.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        composeView.setContent {
            // Resource ids are resolved against the activity here, inside the composition.
            PointReceivedDialogContent(
                point = point,
                topDescription = topDescription?.let { activity.getString(it) },
                bottomDescription = bottomDescription?.let { activity.getString(it) },
                solidButtonText = solidButtonText?.let { activity.getString(it) },
                onSolidButtonClick = { solidButtonListener?.onClick(dialog) },
                containerButtonText = containerButtonText?.let { activity.getString(it) },
                onContainerButtonClick = { containerButtonListener?.onClick(dialog) },
                onDismiss = { dialog.dismiss() },
                onImpression = { onShow?.invoke() },
            )
        }
        // Returned without being shown; the caller calls show().
        return dialog
    }
}
