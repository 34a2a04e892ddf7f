package kr.co.dralero.valrazo.presentation.mypage.mypage

import androidx.compose.ui.graphics.Color

/**
 * The hint line under the nickname field of the edit-my-info screen: the text of the last nickname
 * check and its colour. An empty text shows the default validation hint, a null colour the neutral
 * grey (see DefaultInformation's NickName row).
 */
data class NickNameDescription(
    val text: String,
    val color: Color? = null,
)
