/*
 * Renders the AI recommendation header inside the row's compose view. The nickname is appended
 * with the design system's title styling and followed by a localized postfix, and the combined
 * text is shown as a medium-size title with 16 dp of bottom padding.
 */
package kr.co.dralero.valrazo.presentation.shopping.adapter

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import databinding.AiRecommendTitleBinding
import app.model.size.GarmentSize
import app.res.StringRes
import kr.co.valrazo.designsystem.component.title.HDSTitle
import kr.co.valrazo.designsystem.component.title.appendTitleText

class AiRecommendationTitleViewHolder(
    val binding: AiRecommendTitleBinding
) : ShoppingRecommendationAdapter.ViewHolder(binding.root) {

    fun bindNickname(nickname: String) {
        binding.composeView.setContent {
            val title = buildAnnotatedString {
                appendTitleText(nickname)
                // stringResource is composable, so the postfix is resolved here inside setContent
                // rather than before it.
                append(stringResource(StringRes.shopping_ai_recommendation_title_postfix))
            }
            HDSTitle(
                modifier = Modifier.padding(bottom = 16.dp),
                title = title,
                titleSize = GarmentSize.M
            )
        }
    }
}
