/*
 * Draws medal badges as fixed 30 by 37 dp images inside a Box that carries the caller's modifier.
 * NumberMedalView picks one of three numbered medal drawables from a rank number, while
 * RecommendMedalView always shows the recommend medal.
 */
package kr.co.dralero.valrazo.presentation.ranking.rankingcompose.widget

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.res.DrawableRes

@Composable
fun NumberMedalView(
    modifier: Modifier = Modifier,
    number: Int = 1
) {
    // Only 1 and 2 map to their own drawable; any other value, including 0, negatives or 4, falls
    // through to the number 3 medal.
    val numberMedal = when (number) {
        1 -> DrawableRes.ic_medal_number_1
        2 -> DrawableRes.ic_medal_number_2
        else -> DrawableRes.ic_medal_number_3
    }

    Box(modifier = modifier) {
        Image(
            painter = painterResource(id = numberMedal),
            contentDescription = "numberMedal",
            modifier = Modifier.size(width = 30.dp, height = 37.dp),
        )
    }
}

@Composable
fun RecommendMedalView(
    modifier: Modifier = Modifier
) {
    Box(modifier = modifier) {
        Image(
            painter = painterResource(id = DrawableRes.ic_medal_recommand),
            contentDescription = "recommendMedal",
            modifier = Modifier.size(width = 30.dp, height = 37.dp)
        )
    }
}
