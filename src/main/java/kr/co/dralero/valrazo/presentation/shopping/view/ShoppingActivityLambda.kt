package kr.co.dralero.valrazo.presentation.shopping.view

import androidx.compose.runtime.Composable
import kr.co.valrazo.designsystem.foundation.shadow.HdsShadow
import token.HdsTokenProperty

/**
 * The shadow under the shopping header (ShoppingActivity's composeShadow, shown once the goods list is scrolled):
 * the design system's top shadow. Holds no state.
 */
@Composable
fun ShoppingHeaderShadow() {
    HdsShadow(HdsTokenProperty.Shadow.TOP)
}
