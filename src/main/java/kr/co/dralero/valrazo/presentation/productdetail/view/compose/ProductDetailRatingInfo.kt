/*
 * Shows a product's rating line: a clickable group of star icon, rating, review count and arrow,
 * plus an optional ingredient-composition button. Both go into a custom Layout whose
 * RatingInfoMeasurePolicy puts the group at the left and the button at the right edge, and takes
 * its height from the group alone. Taps go to the two callbacks, and the composable holds no state
 * of its own.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import color.HDSColorTokens
import color.primitiveIconPrimary
import component.ButtonPriority
import component.ButtonSize
import component.IconChangeSetting
import component.LineButtonState
import kr.co.valrazo.designsystem.component.button.HDSLineButton
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon.GeneralIcon
import app.model.ProductDetailRating
import kr.co.dralero.valrazo.R
import app.typography.TypographyTokens
import app.typography.toTextStyle

@Composable
fun ProductDetailRatingInfo(
	rating: ProductDetailRating,
	showIngredientComposition: Boolean,
	onClickRating: () -> Unit,
	onClickIngredientComposition: () -> Unit,
	modifier: Modifier = Modifier,
) {
	// Child order matters here: the measure policy uses the first child's height for the whole
	// layout and puts the second child at the right edge, so the rating Row must stay first and
	// the button second.
	Layout(
		content = {
			Row(
				modifier = Modifier
					.wrapContentSize()
					.clickable { onClickRating() },
				verticalAlignment = Alignment.CenterVertically,
			) {
				// 별 & 평점 & 리뷰수
				Icon(
					imageVector = ImageVector.vectorResource(id = GeneralIcon.Score.iconRes),
					contentDescription = null,
					modifier = Modifier.size(16.dp),
					tint = primitiveIconPrimary,
				)
				Spacer(modifier = Modifier.size(2.dp))
				// A rating of exactly 0.0 is shown as "-". Any other value, such as 4.5, is
				// formatted through the format_rating string resource.
				val ratingStr = if (rating.rating == 0.0) "-" else stringResource(
					id = R.string.format_rating,
					rating.rating,
				)
				Text(text = ratingStr, style = TypographyTokens.highlight.toTextStyle(color = HDSColorTokens.primitiveTypographyPrimary))
				Spacer(modifier = Modifier.size(2.dp))
				Text(
					text = stringResource(id = R.string.review_cnt, rating.reviewCount),
					style = TypographyTokens.body.toTextStyle(color = HDSColorTokens.primitiveTypographyPrimary),
				)
				Icon(
					imageVector = ImageVector.vectorResource(id = GeneralIcon.ArrowRight.iconRes),
					contentDescription = null,
					modifier = Modifier.size(12.dp),
					tint = HDSColorTokens.primitiveTypographyPrimary,
				)
			}
			// 성분 구성식
			if (showIngredientComposition) {
				// When showIngredientComposition is false, the Layout gets only one child and the
				// policy places just the rating row.
				val text = stringResource(id = R.string.view_ingredient_composition)
				// With unbounded = true the button can measure taller than the height it is
				// offered. The policy then moves it up by half of the extra height, so it stays
				// centred on the rating row.
				HDSLineButton(
					priority = ButtonPriority.Primary,
					size = ButtonSize.S,
					state = LineButtonState.Enabled,
					modifier = Modifier
						.wrapContentWidth()
						.wrapContentHeight(Alignment.CenterVertically, unbounded = true),
					text = text,
					icon = IconChangeSetting.Right(GeneralIcon.ArrowRight),
					onClick = { onClickIngredientComposition() },
				)
			}
		},
		modifier = modifier,
		measurePolicy = RatingInfoMeasurePolicy,
	)
}
