package kr.co.valrazo.designsystem.component.button

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import component.ButtonSize

/**
 * Container, Text 버튼의 layout 크기 정의
 */
data class HDSContainerTextButtonSizes(
    // === 높이 (Height) ===
    val heightXS: Dp = 24.0.dp,
    val heightS: Dp = 32.0.dp,
    val heightM: Dp = 44.0.dp,
    val heightL: Dp = 48.0.dp,
    val heightXL: Dp = 52.0.dp,

    // === 모서리 반경 (Border Radius) ===
    val radiusXS: Dp = 4.dp,
    val radiusS: Dp = 4.dp,
    val radiusM: Dp = 8.dp,
    val radiusL: Dp = 8.dp,
    val radiusXL: Dp = 8.dp,

    // === 좌우 패딩 (Horizontal Padding) ===
    val horizontalPaddingXS: Dp = 8.0.dp,
    val horizontalPaddingS: Dp = 12.0.dp,
    val horizontalPaddingM: Dp = 16.0.dp,
    val horizontalPaddingL: Dp = 18.0.dp,
    val horizontalPaddingXL: Dp = 20.0.dp,

    // === 아이콘, 텍스트 간 간격 ===
    val contentSpacing: Dp = 2.dp,

    // === 아이콘 크기 ===
    val iconSizeXS: Dp = 16.0.dp,
    val iconSizeS: Dp = 16.0.dp,
    val iconSizeM: Dp = 20.0.dp,
    val iconSizeL: Dp = 20.0.dp,
    val iconSizeXL: Dp = 20.0.dp,

    // === Spinner Inset/stroke ===
    val spinnerPaddingXS: Dp = 1.33f.dp,
    val spinnerPaddingS: Dp = 1.33f.dp,
    val spinnerPaddingM: Dp = 1.67f.dp,
    val spinnerPaddingL: Dp = 1.67f.dp,
    val spinnerPaddingXL: Dp = 1.67f.dp,
    val spinnerStrokeWidthXS: Dp = 1.0.dp,
    val spinnerStrokeWidthS: Dp = 1.0.dp,
    val spinnerStrokeWidthM: Dp = 1.25.dp,
    val spinnerStrokeWidthL: Dp = 1.25.dp,
    val spinnerStrokeWidthXL: Dp = 1.25.dp,
) {
    /**
     * 주어진 사이즈에 대한 높이 반환
     */
    fun getHeight(size: ButtonSize): Dp = when (size) {
        // There is no else branch, so adding a ButtonSize value stops compilation here and in
        // every getter below until that value is mapped.
        ButtonSize.XS -> heightXS
        ButtonSize.S -> heightS
        ButtonSize.M -> heightM
        ButtonSize.L -> heightL
        ButtonSize.XL -> heightXL
    }

    /**
     * 주어진 사이즈에 대한 좌우 패딩 반환
     */
    fun getHorizontalPadding(size: ButtonSize): Dp = when (size) {
        ButtonSize.XS -> horizontalPaddingXS
        ButtonSize.S -> horizontalPaddingS
        ButtonSize.M -> horizontalPaddingM
        ButtonSize.L -> horizontalPaddingL
        ButtonSize.XL -> horizontalPaddingXL
    }

    /**
     * 주어진 사이즈에 대한 아이콘 크기 반환
     */
    fun getIconSize(size: ButtonSize): Dp = when (size) {
        // Icon size stops growing at 20dp from M up, while height keeps rising from 44dp to 52dp.
        ButtonSize.XS -> iconSizeXS
        ButtonSize.S -> iconSizeS
        ButtonSize.M -> iconSizeM
        ButtonSize.L -> iconSizeL
        ButtonSize.XL -> iconSizeXL
    }

    /**
     * 주어진 사이즈에 대한 모서리 반경 반환
     */
    fun getRadius(size: ButtonSize): Dp = when (size) {
        // Radius has only two steps, 4dp for XS and S and 8dp from M up, so it does not follow
        // height.
        ButtonSize.XS -> radiusXS
        ButtonSize.S -> radiusS
        ButtonSize.M -> radiusM
        ButtonSize.L -> radiusL
        ButtonSize.XL -> radiusXL
    }

    /**
     * XS and S share a 1.33dp spinner inset and M, L and XL share 1.67dp, the same split as the
     * stroke widths below.
     */
    fun getSpinnerPadding(size: ButtonSize): Dp = when (size) {
        ButtonSize.XS -> spinnerPaddingXS
        ButtonSize.S -> spinnerPaddingS
        ButtonSize.M -> spinnerPaddingM
        ButtonSize.L -> spinnerPaddingL
        ButtonSize.XL -> spinnerPaddingXL
    }

    /**
     * Stroke is 1.0dp for XS and S and 1.25dp from M up.
     */
    fun getSpinnerStrokeWidth(size: ButtonSize): Dp = when (size) {
        ButtonSize.XS -> spinnerStrokeWidthXS
        ButtonSize.S -> spinnerStrokeWidthS
        ButtonSize.M -> spinnerStrokeWidthM
        ButtonSize.L -> spinnerStrokeWidthL
        ButtonSize.XL -> spinnerStrokeWidthXL
    }
}
