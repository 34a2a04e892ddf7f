/*
 * Shows a bottom sheet that asks the user to review a product, with its thumbnail, brand and
 * product name, a five-star row and, in some cases, a write-review button. The sheet title depends
 * on the product type. Whether the product already has a rating decides which control starts
 * review writing: the stars when there is no rating, the button when there is one. ReviewRating
 * holds no state; it only draws the given score and reports taps.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage.view.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import colors.AppColors
import component.ButtonConfig
import component.ButtonGroupOrientation
import component.ButtonSize
import kr.co.valrazo.designsystem.extentions.noRippleClickable
import kr.co.valrazo.designsystem.component.button.HDSButtonGroup
import kr.co.valrazo.designsystem.component.productlist.BrandProductName
import kr.co.valrazo.designsystem.component.productlist.ThumbnailImage
import kr.co.valrazo.designsystem.component.productlist.ThumbnailScope
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon
import kr.co.valrazo.designsystem.foundation.spacing.Spacer
import kr.co.valrazo.designsystem.foundation.spacing.SpacingSize
import kr.co.valrazo.designsystem.template.bottomSheet.HDSBottomSheet
import kr.co.valrazo.designsystem.template.bottomSheet.BottomSheetState
import app.res.StringRes
import app.profile.ReviewRequestProduct

/**
 * Draws five stars, with the first `rating` of them tinted active; for example, rating 3 tints
 * indices 0 to 2 and leaves indices 3 and 4 inactive. Values of 0 or below light no star, and 5 or
 * above light all five.
 */
@Composable
fun ReviewRating(
    rating: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier.noRippleClickable { onClick() },
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        repeat(5) { index ->
            Icon(
                imageVector = ImageVector.vectorResource(
                    id = HdsIcon.GeneralIcon.Score.iconRes
                ),
                contentDescription = null,
                modifier = Modifier.size(32.dp),
                tint = if (index < rating) AppColors.starActive() else AppColors.starInactive()
            )
        }
    }
}

/**
 * 리뷰 요청 바텀 시트 컴포즈블
 */
@Composable
fun ReviewRequestBottomSheet(
    sheetState: BottomSheetState,
    product: ReviewRequestProduct,
    onClickReviewWrite: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Every product type other than ORDER falls through to the my-product title.
    val title = if (product.productType == ReviewRequestProduct.ProductType.ORDER) {
        stringResource(StringRes.my_page_review_write_order_product_title)
    } else {
        stringResource(StringRes.my_page_review_write_my_product_title)
    }

    HDSBottomSheet(
        title = title,
        state = sheetState
    ) {
        Column(
            modifier = modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(size = SpacingSize.SPACING_16)

            // 제품 썸네일 이미지
            ThumbnailScope.ThumbnailImage(
                thumbnail = product.thumbnailUrl,
                state = ThumbnailScope.ThumbnailState.PRODUCT,
                type = ThumbnailScope.ThumbnailType.SizedType(100),
                style = ThumbnailScope.ThumbnailStyle.OUTLINE
            )

            Spacer(size = SpacingSize.SPACING_12)

            // 제품명 및 브랜드명
            ThumbnailScope.BrandProductName(
                productName = product.productName,
                brandName = product.brandName
            )

            Spacer(size = SpacingSize.SPACING_16)

            // 리뷰 요청 평점 (CTA 버튼이 없을 때만 클릭 시 리뷰 작성)
            val showReviewWriteCta = product.reviewRating != null
            // A missing rating is drawn as zero lit stars.
            val rating = product.reviewRating ?: 0
            ReviewRating(
                rating = rating,
                onClick = { if (!showReviewWriteCta) onClickReviewWrite() }
            )

            Spacer(size = SpacingSize.SPACING_24)

            // 리뷰 작성 CTA 버튼
            if (showReviewWriteCta) {
                HDSButtonGroup(
                    type = ButtonGroupOrientation.Horizontal,
                    number = ButtonConfig.One(
                        solidButtonText = stringResource(StringRes.my_page_review_write_cta),
                        onSolidButtonClick = onClickReviewWrite
                    ),
                    size = ButtonSize.XL
                )
            }
        }
    }
}
