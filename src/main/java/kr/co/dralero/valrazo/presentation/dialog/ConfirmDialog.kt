package kr.co.dralero.valrazo.presentation.dialog

import android.content.Context

/**
 * A question with a positive and a negative answer; the buttons and their handlers are set by
 * the caller as on [AlertDialogBuilder].
 */
class ConfirmDialog(context: Context) : AlertDialogBuilder(context)
