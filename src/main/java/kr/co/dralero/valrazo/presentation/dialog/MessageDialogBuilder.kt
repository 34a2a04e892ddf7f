package kr.co.dralero.valrazo.presentation.dialog

/** The one-button message dialog under the name some screens build it by. */
typealias MessageDialogBuilder = MessageDialog
