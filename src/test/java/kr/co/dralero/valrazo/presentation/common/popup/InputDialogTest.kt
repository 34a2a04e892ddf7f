/*
 * Drives InputDialog inside a bare Robolectric activity. The test sets the hint and text, shows
 * the dialog, then finds its two buttons by view id. It clicks the confirm button and collects
 * what the listener receives.
 */
package kr.co.dralero.valrazo.presentation.common.popup

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import app.res.ViewIds
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The text-input dialog (folder names, the withdrawal reason): its confirm button hands the typed text to the caller. */
@RunWith(RobolectricTestRunner::class)
class InputDialogTest {

    @Test
    fun theConfirmButtonHandsTheTypedTextToTheCaller() {
        val activity = Robolectric.buildActivity(Activity::class.java).create().get()
        val confirmed = mutableListOf<String>()
        val dialog = InputDialog(activity, object : InputDialog.Listener {
            override fun onConfirm(dialog: InputDialog, text: String) { confirmed += text }
            // Cancel only dismisses. This test never clicks it, so only onConfirm can add to the
            // list.
            override fun onCancel(dialog: InputDialog) = dialog.dismiss()
        })
        dialog.setHint("폴더 이름")
        dialog.setText("여름 선크림")
        dialog.show()
        // Idling the main looper runs whatever show() queued, so the dialog's content is in place
        // before the lookups below.
        shadowOf(Looper.getMainLooper()).idle()

        // primary_text is the cancel button and secondary_text the confirm button; the label
        // assertion below pins that mapping.
        val cancel = dialog.findViewById<TextView>(ViewIds.primary_text)!!
        val confirm = dialog.findViewById<TextView>(ViewIds.secondary_text)!!
        assertEquals(listOf("취소", "확인"), listOf(cancel.text.toString(), confirm.text.toString()))
        // The click hands over the text set earlier, unchanged, through onConfirm.
        confirm.performClick()
        assertEquals(listOf("여름 선크림"), confirmed)
    }
}
