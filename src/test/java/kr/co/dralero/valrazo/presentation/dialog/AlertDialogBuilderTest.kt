/*
 * Exercises the app's dialog helpers on a Robolectric activity. A param put on an
 * AlertDialogBuilder after its button handler is set still reaches that handler; the back key
 * dismisses a builder dialog; the text confirm dialog answers false on its negative button; the
 * message dialog runs its callback on its button. Each test clicks a real dialog button or sends a
 * key, then idles the main looper so posted handling runs before the assertion.
 */
package kr.co.dralero.valrazo.presentation.dialog

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.view.KeyEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import kr.co.dralero.valrazo.presentation.util.showTextConfirmDialog

@RunWith(RobolectricTestRunner::class)
class AlertDialogBuilderTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun positiveButtonHandlerGetsParamsPutLater() {
        var received: Any? = null
        val builder = AlertDialogBuilder(activity)
            .setMessage("message")
            .setPositiveButton("ok") { _, _, params -> received = params["reason"] }
        // Put after setPositiveButton, so the handler must read params when clicked, not when it
        // was registered.
        builder.putParam("reason", "later")
        builder.show()

        builder.getDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("later", received)
    }

    @Test
    fun backKeyDismissesAlthoughNotCancelable() {
        val builder = AlertDialogBuilder(activity).setMessage("message")
        builder.show()
        assertTrue(builder.isShowing())

        // Only a down event is sent; it alone must dismiss the dialog.
        builder.getDialog().dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(builder.isShowing())
    }

    @Test
    fun confirmDialogAnswersNoForItsNegativeButton() {
        // The sign-in's account questions and the block/unblock questions act only on a yes.
        var answer: Boolean? = null
        activity.showTextConfirmDialog("message") { answer = it }

        // The test holds no reference to the helper's dialog, so it takes the latest one the
        // shadow recorded.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // false, not null: the callback must run on the negative button too.
        assertEquals(false, answer)
    }

    @Test
    fun messageDialogRunsItsCallbackOnItsButton() {
        var called = false
        MessageDialog.showMessageWithCallback(activity, "message") { called = true }

        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(called)
    }
}
