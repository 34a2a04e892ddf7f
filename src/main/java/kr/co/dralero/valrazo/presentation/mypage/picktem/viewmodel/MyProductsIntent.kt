/*
 * Actions the item pick screen sends to MyProductsViewModel, from loading and editing the list to
 * saving it.
 */
package kr.co.dralero.valrazo.presentation.mypage.picktem.viewmodel

import app.bridge.UiIntent
import app.notification.MyProductEntity

/**
 * What the item pick screen asks of MyProductsViewModel.
 */
sealed class MyProductsIntent : UiIntent {
    data object CheckNickname : MyProductsIntent()

    data object Refresh : MyProductsIntent()

    /**
     * Holds the id exactly as the product search returned it, and is sent only when that id is not
     * null.
     */
    data class AddEncryptedProduct(val encryptedId: String) : MyProductsIntent()

    data object HideDialog : MyProductsIntent()

    data class RemoveProduct(val product: MyProductEntity) : MyProductsIntent()

    data object SaveProducts : MyProductsIntent()
}
