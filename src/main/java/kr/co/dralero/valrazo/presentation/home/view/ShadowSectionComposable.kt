/*
 * Holds one composable lambda, created once, that draws the design system's shadow with the top
 * token.
 */
package kr.co.dralero.valrazo.presentation.home.view

import token.HdsTokenProperty
import androidx.compose.runtime.Composable
import kr.co.valrazo.designsystem.foundation.shadow.HdsShadow

@Suppress("ktlint:standard:function-naming")
internal val ShadowSectionComposable: @Composable () -> Unit = {
    HdsShadow(HdsTokenProperty.Shadow.TOP)
}
