/*
 * Renders a compact rounded chip whose border, fill and label color all follow the selected flag.
 * When selected, border and fill take selectedColor and the label takes selectedTextColor;
 * otherwise the border uses gray7, the fill is transparent and the label uses color_b3b3b3.
 * Selection is not stored here, so the caller must flip selected inside onClick.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import kr.co.valrazo.designsystem.extentions.fixedSpacingSp
import kr.co.valrazo.designsystem.extentions.dpToSp
import kr.co.dralero.valrazo.R

@Composable
fun ValraZoRadioButton(
    selectedColor: Color,
    selectedTextColor: Color = Color.White,
    selected: Boolean,
    text: String,
    onClick: () -> Unit = {}
) {
    // Border and background come before clickable and padding, so the painted shape and the click
    // area cover the full 26dp box while padding only insets the label; widthIn keeps short labels
    // at least 44dp wide.
    Box(
        modifier = Modifier
            .widthIn(min = 44.dp)
            .height(26.dp)
            .border(
                1.dp,
                color = if (selected) selectedColor else colorResource(R.color.gray7),
                shape = RoundedCornerShape(2.dp)
            )
            .background(if (selected) selectedColor else Color.Transparent, RoundedCornerShape(2.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 10.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            fontStyle = FontStyle.Normal,
            fontWeight = FontWeight.W500,
            fontSize = 13.dpToSp(),
            fontFamily = FontFamily.Default,
            color = if (selected) selectedTextColor else colorResource(R.color.color_b3b3b3),
            lineHeight = 16.dpToSp(),
            letterSpacing = (-0.2).fixedSpacingSp(),
        )
    }
}
