package kr.co.dralero.valrazo.presentation.dialog

/**
 * The app's alert dialog builder is [AlertDialogWrapper] (AlertDialog.Builder underneath, not
 * cancelable by touch, Back dismisses).
 */
typealias AlertDialogBuilder = AlertDialogWrapper
