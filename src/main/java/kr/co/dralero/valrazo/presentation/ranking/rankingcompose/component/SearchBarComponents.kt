/*
 * Provides two stateless search bars for the ranking screen, both drawn as a 44dp-high gray13 row
 * with 8dp rounded corners and a trailing 20dp search icon. The first only shows a hint and hands
 * every tap on the row to onClick, holding no text at all. The second holds no text state either:
 * the caller owns inputText and must write each onInputTextChange result back into it, or typed
 * characters will not appear. A search is started either by the keyboard's search action or by
 * tapping the icon, and both pass the current inputText.
 */
package kr.co.dralero.valrazo.presentation.ranking.rankingcompose.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.unit.doubleToSp
import kr.co.valrazo.designsystem.extentions.fixedFontSize as intToSp
import app.res.ColorRes
import app.res.DrawableRes
import app.res.StringRes

/**
 * 브랜드 검색바 뷰
 * 특징: 특정 크기(44dp 높이), 둥근 모서리(8dp 반경), gray13 배경 사용
 */
@Composable
fun BrandSearchBarView(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {}
) {
    // The whole row, hint and icon included, is one click target because clickable sits on the row
    // itself. The hint has weight(1f), so it gets all width left after the icon's 20dp plus its
    // 12dp end padding; on a 360dp row that leaves 360 − 32 = 328dp, which includes the hint's own
    // 12dp start and 8dp end padding.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(44.dp)  // 고정 높이: 44dp
            .background(
                color = colorResource(ColorRes.gray13),  // 배경색
                shape = RoundedCornerShape(8.dp)  // 둥근 모서리: 8dp
            )
            .clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 힌트 텍스트
        Text(
            text = stringResource(StringRes.ranking_brand_search_bar_hint),
            modifier = Modifier
                .padding(
                    start = 12.dp,
                    end = 8.dp
                )
                .weight(1f),
            color = colorResource(ColorRes.gray5),
            fontSize = intToSp(14),
            fontStyle = FontStyle.Normal,
            fontWeight = FontWeight.Normal,
            lineHeight = intToSp(17)
        )

        // 돋보기 아이콘
        Image(
            painter = painterResource(DrawableRes.ic_search),
            contentDescription = "search",
            modifier = Modifier
                .padding(
                    start = 0.dp,
                    top = 0.dp,
                    end = 12.dp,
                    bottom = 0.dp
                )
                .size(20.dp)
        )
    }
}

/**
 * 브랜드 검색창 입력 뷰
 * 특징: 텍스트 입력, 키보드 검색, 초기화 버튼 포함
 */
@Composable
fun BrandInputSearchBarView(
    modifier: Modifier = Modifier,
    onSearchClick: (String) -> Unit = {},  // 검색 버튼 클릭 콜백
    inputText: String = "",  // 현재 입력된 텍스트
    onInputTextChange: (String) -> Unit = {},  // 텍스트 변경 콜백
    onInputClear: () -> Unit = {}  // 입력 초기화 콜백
) {
    // Unlike the display bar, this row is not clickable, so focus goes to the text field and only
    // the two icons take taps. The onSearch lambda reads inputText from the latest composition, so
    // it sends the newest text only if the caller recomposes with each change. If the caller never
    // updates inputText, both search paths send the old value. singleLine with ImeAction.Search
    // makes the keyboard show a search key instead of inserting a newline.
    Row(
        modifier = modifier
            .background(
                color = colorResource(ColorRes.gray13),  // 배경색
                shape = RoundedCornerShape(8.dp)  // 둥근 모서리: 8dp
            )
            .fillMaxWidth()
            .height(44.dp),  // 고정 높이: 44dp
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 텍스트 입력 필드
        BasicTextField(
            value = inputText,
            onValueChange = onInputTextChange,
            keyboardOptions = KeyboardOptions(
                imeAction = ImeAction.Search
            ),
            keyboardActions = KeyboardActions(
                onSearch = {
                    // 키보드 검색 시 현재 텍스트로 검색 실행
                    onSearchClick(inputText)
                }
            ),
            singleLine = true,
            textStyle = TextStyle.Default.copy(
                color = colorResource(ColorRes.black),
                fontSize = intToSp(14),
                fontWeight = FontWeight.Normal,
                fontStyle = FontStyle.Normal,
                letterSpacing = doubleToSp(-0.2),
                lineHeight = intToSp(20)
            ),
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)  // 나머지 공간을 모두 차지
                .padding(
                    start = 12.dp,
                    end = 11.dp
                )
        )

        // 초기화 버튼 (텍스트가 있을 때만 표시)
        if (inputText.isNotEmpty()) {
            // The clear icon is shown only while inputText is non-empty, so with no text the
            // search icon sits directly after the field. Tapping it only calls onInputClear; the
            // caller must set inputText to empty for the icon to disappear. clickable comes after
            // size, so the tap area is the 20dp icon without its 8dp end padding.
            Image(
                painter = painterResource(DrawableRes.ic_gray_delete_alpha_20),
                contentDescription = null,
                modifier = Modifier
                    .padding(
                        start = 0.dp,
                        top = 0.dp,
                        end = 8.dp,
                        bottom = 0.dp
                    )
                    .size(20.dp)
                    .clickable { onInputClear() }
            )
        }

        // 돋보기 아이콘 (클릭 시 현재 텍스트로 검색 실행)
        Image(
            painter = painterResource(DrawableRes.ic_search),
            contentDescription = "search",
            modifier = Modifier
                .padding(
                    start = 0.dp,
                    top = 0.dp,
                    end = 12.dp,
                    bottom = 0.dp
                )
                .size(20.dp)
                .clickable { onSearchClick(inputText) }
        )
    }
}
