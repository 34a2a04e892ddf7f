package app.navigation

import android.content.Context
import android.content.Intent

/**
 * Opens the e-mail sign-in screen; [disableEmailAutoFill] leaves the address field empty.
 */
interface LoginEmailIntentFactory {
    fun createIntent(context: Context, disableEmailAutoFill: Boolean = false): Intent
}
