/*
 * Shows a sample product's review summary in one row: a thumbs-up icon, the satisfaction ratio and
 * the review count. Each value is passed into its own string resource. The composable reads only
 * the aggregation entity and keeps no state.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view.compose

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import color.HDSColorTokens
import app.product3.SampleGoodsReviewEntity
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon.GeneralIcon
import kr.co.dralero.valrazo.R
import app.typography.TypographyTokens
import app.typography.toTextStyle

@Composable
fun ProductDetailSampleReview(
	reviewAggregations: SampleGoodsReviewEntity.AggregationsEntity,
	modifier: Modifier = Modifier,
) {
	// The caller's modifier goes on the Row, so any padding or width the caller sets applies to
	// the whole summary.
	Row(
		modifier = modifier,
		verticalAlignment = Alignment.CenterVertically,
	) {
		Icon(
			imageVector = ImageVector.vectorResource(id = GeneralIcon.ThumbsUp.iconRes),
			contentDescription = null,
			modifier = Modifier.size(16.dp),
			tint = HDSColorTokens.primitiveIconSecondary,
		)
		Spacer(modifier = Modifier.size(4.dp))
		// This code does no scaling or rounding of satisfactionRatio; the value goes to the string
		// resource unchanged.
		Text(
			text = stringResource(
				id = R.string.sample_goods_satisfaction_percent,
				reviewAggregations.satisfactionRatio,
			),
			style = TypographyTokens.highlight.toTextStyle(color = HDSColorTokens.primitiveTypographyPrimary),
		)
		Spacer(modifier = Modifier.size(2.dp))
		// reviewCount is drawn in the smaller caption style, next to the ratio in the highlight
		// style.
		Text(
			text = stringResource(
				id = R.string.sample_goods_review_count,
				reviewAggregations.reviewCount,
			),
			style = TypographyTokens.caption.toTextStyle(color = HDSColorTokens.primitiveTypographyPrimary),
		)
	}
}
