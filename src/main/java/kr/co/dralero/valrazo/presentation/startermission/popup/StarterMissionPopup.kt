package kr.co.dralero.valrazo.presentation.startermission.popup

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import kr.co.dralero.valrazo.presentation.startermission.StarterMissionViewModel

/**
 * The starter mission popup of the screens that count a mission (shopping home, review write, free
 * trial, ranking): a frameless dialog showing MissionPopupContent for the screen's
 * StarterMissionViewModel. The content closes the dialog when the user leaves it through a button
 * or when the mission cannot be loaded.
 */
class StarterMissionPopup(
    private val context: Context,
    private val viewModel: StarterMissionViewModel,
) {

    fun create(): AlertDialog {
        val composeView = ComposeView(context)
        val dialog = AlertDialog.Builder(context)
            .setView(composeView)
            .create()
        // A plain dialog's window has no lifecycle of its own: the content lives as long as the
        // screen that shows it. Compose looks the owners up from the window's content root.
        (context as? ComponentActivity)?.let { activity ->
            dialog.window?.decorView?.let { root ->
                root.setViewTreeLifecycleOwner(activity)
                root.setViewTreeViewModelStoreOwner(activity)
                root.setViewTreeSavedStateRegistryOwner(activity)
            }
        }
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        composeView.setContent {
            MissionPopupContent(viewModel = viewModel, onDismiss = dialog::dismiss)
        }
        return dialog
    }
}
