package kr.co.dralero.valrazo.presentation.mypage.mypage.viewmodel

/**
 * Snack bars of the my-page tab. Not a data class: every change is a new value, so a repeated
 * request (a second permission denial) shows the snack bar again.
 */
class MyPageSnackBarState(val showPermissionSnackBar: Boolean = false)
