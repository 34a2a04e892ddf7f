package kr.co.dralero.valrazo.presentation.mypage.picktem.viewmodel

/**
 * One-off results of the item pick screen that MyProductsViewModel sets and the screen handles,
 * then clears back to [Idle].
 */
sealed class MyProductsEffect {
    data object Idle : MyProductsEffect()

    /** The user has no skin type yet: the profile must be filled in first. */
    data object NicknameRequired : MyProductsEffect()

    data object Failed : MyProductsEffect()

    /** The product can't be added (hair care); [productName] names it in the message. */
    data class ShowMessage(val productName: String) : MyProductsEffect()

    data object AlreadyAdded : MyProductsEffect()

    data object Saved : MyProductsEffect()

    data object DialogHidden : MyProductsEffect()
}
