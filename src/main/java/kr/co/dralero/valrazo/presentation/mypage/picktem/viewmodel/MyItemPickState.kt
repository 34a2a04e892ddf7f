/*
 * Screen state that holds the loading flag and the user's products, empty by default.
 */
package kr.co.dralero.valrazo.presentation.mypage.picktem.viewmodel

import app.bridge.UiState
import app.notification.MyProductEntity

data class MyItemPickState(
    val showLoading: Boolean = false,
    val products: List<MyProductEntity> = emptyList(),
) : UiState
