/*
 * Renders a profile section's basic-information block as a vertical list of labelled rows: title,
 * email, nickname with a duplicate-check button, password, gender, birth year and a has-baby
 * choice. Every value comes from the caller and every edit leaves through a callback, so the
 * parent owns the state and must feed new values back in before the UI changes. The data rows
 * share a 36dp height, 16dp side padding and an 80dp label column, which lines up their value
 * columns. Some rows are shown only when a flag or a non-empty value allows it.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kr.co.dralero.valrazo.data.user.UserCategory
import kr.co.valrazo.designsystem.extentions.fixedFontSize
import kr.co.valrazo.designsystem.extentions.fixedSpacingSp
import palette.asteriskColor
import kr.co.dralero.valrazo.R

@Composable
private fun Age(
    birthYear: Int?,
    showBirthYear: () -> Unit = {},
) {
    Row(
        Modifier
            .fillMaxWidth()
            .height(36.dp)
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Label and asterisk share one fixed 80dp slot, so the box starts at the same x as the
        // values in the email and nickname rows.
        Row(Modifier.width(80.dp)) {
            Text(
                text = stringResource(R.string.birth),
                fontStyle = FontStyle.Normal,
                fontWeight = FontWeight.Normal,
                fontSize = fixedFontSize(13),
                fontFamily = FontFamily.Default,
                color = colorResource(R.color.warm_gray_5),
                lineHeight = fixedFontSize(16),
                letterSpacing = (-0.2).fixedSpacingSp(),
                style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = true)),
            )
            Text(
                text = " *",
                fontStyle = FontStyle.Normal,
                fontWeight = FontWeight.Bold,
                fontSize = fixedFontSize(13),
                fontFamily = FontFamily.Default,
                color = asteriskColor,
                lineHeight = fixedFontSize(16),
                letterSpacing = (-0.2).fixedSpacingSp(),
                style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = true)),
            )
        }
        // Width is 49% of what the row offers, but no less than 162dp, because widthIn sets the
        // minimum before the fraction is applied; with 400dp offered the box is 196dp wide, and
        // with 300dp it is 162dp rather than 147dp.
        Box(
            modifier = Modifier
                .widthIn(min = 162.dp)
                .fillMaxWidth(0.49f)
                .fillMaxHeight()
                .background(colorResource(R.color.color_ebebeb))
                .clickable(onClick = showBirthYear),
            contentAlignment = Alignment.Center,
        ) {
            // A null year shows as an empty string, so an unset year leaves a blank tappable box
            // rather than the word "null".
            Text(
                text = birthYear?.toString().orEmpty(),
                fontStyle = FontStyle.Normal,
                fontWeight = FontWeight.Normal,
                fontSize = fixedFontSize(13),
                fontFamily = FontFamily.Default,
                color = Color.Black,
                lineHeight = fixedFontSize(15),
                style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = true)),
            )
        }
        Spacer(modifier = Modifier.size(4.dp))
        // Aligned to the row's bottom instead of its centre, so this smaller suffix sits toward
        // the baseline of the box beside it.
        Text(
            modifier = Modifier.align(Alignment.Bottom),
            text = stringResource(R.string.born_in_year),
            fontStyle = FontStyle.Normal,
            fontWeight = FontWeight.Normal,
            fontSize = fixedFontSize(12),
            fontFamily = FontFamily.Default,
            color = colorResource(R.color.warm_gray_5),
            lineHeight = fixedFontSize(14),
            style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = true)),
        )
    }
}

@Composable
fun DefaultInformation(
    email: String?,
    nickName: String,
    description: NickNameDescription,
    hasPassword: Boolean,
    genderType: UserCategory?,
    birthYear: Int?,
    hasBaby: Boolean?,
    canBabyAppear: Boolean,
    canCheckNickname: Boolean,
    onNickNameTextChanged: (String) -> Unit = {},
    onVerifyNickName: (String) -> Unit = {},
    onChangePassword: () -> Unit = {},
    onGenderTypeChanged: (UserCategory) -> Unit = {},
    showBirthYear: () -> Unit = {},
    onHasBabyChanged: (Boolean?) -> Unit = {},
) {
    Column {
        Title()

        // email
        if (!email.isNullOrEmpty()) {
            Spacer(modifier = Modifier.size(20.dp))
            Email(email = email)
        }

        // nickname
        Spacer(modifier = Modifier.size(12.dp))
        NickName(
            nickName = nickName,
            description = description,
            canCheckNickname = canCheckNickname,
            onNickNameTextChanged = onNickNameTextChanged,
            onVerifyNickName = onVerifyNickName,
        )

        // The password row has no spacer of its own and follows the nickname description directly;
        // it appears only when hasPassword is true.
        if (hasPassword) {
            // Password
            Password(onChangePassword = onChangePassword)
        }

        // Gender
        Spacer(modifier = Modifier.size(12.dp))
        Gender(genderType = genderType, onGenderTypeChanged = onGenderTypeChanged)

        // Age
        Spacer(modifier = Modifier.size(12.dp))
        Age(
            birthYear = birthYear,
            showBirthYear = showBirthYear,
        )

        // This 12dp spacer is added even when canBabyAppear is false, so the section ends with the
        // same bottom gap either way.
        Spacer(modifier = Modifier.size(12.dp))
        if (canBabyAppear) {
            // have baby
            HasBaby(
                hasBaby = hasBaby,
                onClick = onHasBabyChanged,
            )
        }
    }
}

@Composable
private fun Email(email: String) {
    Row(
        Modifier
            .fillMaxWidth()
            .height(36.dp)
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            modifier = Modifier.width(80.dp),
            text = stringResource(R.string.email2),
            fontStyle = FontStyle.Normal,
            fontWeight = FontWeight.Normal,
            fontSize = fixedFontSize(13),
            fontFamily = FontFamily.Default,
            color = colorResource(R.color.warm_gray_5),
            lineHeight = fixedFontSize(16),
            letterSpacing = (-0.2).fixedSpacingSp(),
            style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = true)),
        )
        Text(
            modifier = Modifier
                .padding(start = 4.dp)
                .fillMaxWidth(),
            text = email,
            fontStyle = FontStyle.Normal,
            fontWeight = FontWeight.Normal,
            fontSize = fixedFontSize(13),
            fontFamily = FontFamily.Default,
            color = colorResource(R.color.black),
            lineHeight = fixedFontSize(15),
            style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = true)),
        )
    }
}

@Composable
private fun Gender(
    genderType: UserCategory?,
    onGenderTypeChanged: (UserCategory) -> Unit = {},
) {
    Row(
        Modifier
            .fillMaxWidth()
            .height(36.dp)
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Row(Modifier.width(80.dp)) {
            Text(
                text = stringResource(R.string.gender),
                fontStyle = FontStyle.Normal,
                fontWeight = FontWeight.Normal,
                fontSize = fixedFontSize(13),
                fontFamily = FontFamily.Default,
                color = colorResource(R.color.warm_gray_5),
                lineHeight = fixedFontSize(16),
                letterSpacing = (-0.2).fixedSpacingSp(),
                style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = true)),
            )
            Text(
                text = " *",
                fontStyle = FontStyle.Normal,
                fontWeight = FontWeight.Bold,
                fontSize = fixedFontSize(13),
                fontFamily = FontFamily.Default,
                color = asteriskColor,
                lineHeight = fixedFontSize(16),
                letterSpacing = (-0.2).fixedSpacingSp(),
                style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = true)),
            )
        }
        ValraZoRadioButton(
            selectedColor = colorResource(R.color.primary90),
            selected = genderType == UserCategory.FEMALE,
            text = stringResource(R.string.female),
        ) {
            // The callback fires only when the choice changes, so tapping the selected option
            // sends nothing and, unlike the has-baby row, a gender can't be cleared once set.
            if (genderType != UserCategory.FEMALE) {
                onGenderTypeChanged(UserCategory.FEMALE)
            }
        }
        Spacer(modifier = Modifier.size(8.dp))
        ValraZoRadioButton(
            selectedColor = colorResource(R.color.primary90),
            selected = genderType == UserCategory.MALE,
            text = stringResource(R.string.male),
        ) {
            if (genderType != UserCategory.MALE) {
                onGenderTypeChanged(UserCategory.MALE)
            }
        }
    }
}

@Composable
private fun HasBaby(
    hasBaby: Boolean?,
    onClick: (Boolean?) -> Unit = {},
) {
    Row(
        Modifier
            .fillMaxWidth()
            .height(36.dp)
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column {
            Row(Modifier.width(80.dp)) {
                Text(
                    text = stringResource(R.string.has_baby),
                    fontStyle = FontStyle.Normal,
                    fontWeight = FontWeight.Normal,
                    fontSize = fixedFontSize(13),
                    fontFamily = FontFamily.Default,
                    color = colorResource(R.color.warm_gray_5),
                    lineHeight = fixedFontSize(16),
                    letterSpacing = (-0.2).fixedSpacingSp(),
                    style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = true)),
                )
            }
            Text(
                text = "(${stringResource(R.string.less_six_age)})",
                fontStyle = FontStyle.Normal,
                fontWeight = FontWeight.Normal,
                fontSize = fixedFontSize(9),
                fontFamily = FontFamily.Default,
                color = colorResource(R.color.gray4),
                lineHeight = fixedFontSize(10),
                letterSpacing = (-0.2).fixedSpacingSp(),
                style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = true)),
            )
        }
        // Selecting the already selected option clears the answer
        ValraZoRadioButton(
            selectedColor = colorResource(R.color.primary90),
            selected = hasBaby == true,
            text = stringResource(R.string.have),
        ) {
            // Tap on "have": true becomes null, while null or false becomes true.
            if (hasBaby == true) {
                onClick.invoke(null)
            } else {
                onClick.invoke(true)
            }
        }
        Spacer(modifier = Modifier.size(8.dp))
        ValraZoRadioButton(
            selectedColor = colorResource(R.color.primary90),
            selected = hasBaby == false,
            text = stringResource(R.string.do_not_have),
        ) {
            // Tap on "do not have": false becomes null, while null or true becomes false.
            if (hasBaby == false) {
                onClick.invoke(null)
            } else {
                onClick.invoke(false)
            }
        }
    }
}

@Composable
private fun NickName(
    nickName: String,
    description: NickNameDescription,
    canCheckNickname: Boolean,
    onNickNameTextChanged: (String) -> Unit,
    onVerifyNickName: (String) -> Unit,
) {
    Row(
        Modifier
            .fillMaxWidth()
            .height(36.dp)
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            modifier = Modifier.width(80.dp),
            text = stringResource(R.string.nickname),
            fontStyle = FontStyle.Normal,
            fontWeight = FontWeight.Normal,
            fontSize = fixedFontSize(13),
            fontFamily = FontFamily.Default,
            color = colorResource(R.color.warm_gray_5),
            lineHeight = fixedFontSize(16),
            letterSpacing = (-0.2).fixedSpacingSp(),
            style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = true)),
        )
        Column(Modifier.fillMaxWidth()) {
            Box(contentAlignment = Alignment.Center) {
                // Each keystroke goes straight to onNickNameTextChanged; the field shows nickName
                // as passed, so if the caller does not store the new text, typing has no visible
                // effect.
                BasicTextField(
                    value = nickName,
                    onValueChange = onNickNameTextChanged,
                    modifier = Modifier
                        .padding(start = 4.dp)
                        .fillMaxWidth(),
                    textStyle = TextStyle.Default.copy(
                        color = Color.Black,
                        fontSize = fixedFontSize(13),
                        fontWeight = FontWeight.Normal,
                        fontStyle = FontStyle.Normal,
                        lineHeight = fixedFontSize(15),
                    ),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                    singleLine = true,
                )
                // The check button is drawn over the end of the full-width field in the same Box.
                // When canCheckNickname is true it is filled and bordered in b3b3b3 with white
                // text and is clickable. When false it is white with a gray9 border and gray7
                // text, and clicks are disabled.
                Box(
                    modifier = Modifier
                        .padding(end = 4.dp)
                        .size(62.dp, 28.dp)
                        .background(
                            colorResource(if (canCheckNickname) R.color.color_b3b3b3 else R.color.white),
                            RoundedCornerShape(100.dp),
                        )
                        .border(
                            1.dp,
                            colorResource(if (canCheckNickname) R.color.color_b3b3b3 else R.color.gray9),
                            RoundedCornerShape(100.dp),
                        )
                        .align(Alignment.CenterEnd)
                        .clickable(enabled = canCheckNickname, onClick = { onVerifyNickName(nickName) }),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = stringResource(R.string.duplicate_check),
                        textAlign = TextAlign.Center,
                        color = if (canCheckNickname) Color.White else colorResource(R.color.gray7),
                        fontSize = fixedFontSize(12),
                        fontWeight = FontWeight.Normal,
                        lineHeight = fixedFontSize(16),
                        fontStyle = FontStyle.Normal,
                        style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = true)),
                    )
                }
            }
            UnderLine()
        }
    }
    // This spacer and the row below sit under the nickname row in the caller's Column, giving a
    // 4dp gap before the description.
    Spacer(modifier = Modifier.size(4.dp))
    Row(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // An empty 80dp slot stands in for the label, so the description starts under the text
        // field.
        Spacer(modifier = Modifier.width(80.dp))
        Text(
            text = description.text.ifEmpty { stringResource(R.string.nickname_validation_default) },
            textAlign = TextAlign.Center,
            color = description.color ?: colorResource(R.color.color_7b7b7b),
            fontSize = fixedFontSize(12),
            fontWeight = FontWeight.Normal,
            fontStyle = FontStyle.Normal,
            style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = true)),
        )
    }
}

@Composable
private fun Password(onChangePassword: () -> Unit = {}) {
    Row(
        Modifier
            .fillMaxWidth()
            .height(36.dp)
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            modifier = Modifier.width(80.dp),
            text = stringResource(R.string.password),
            fontStyle = FontStyle.Normal,
            fontWeight = FontWeight.Normal,
            fontSize = fixedFontSize(13),
            fontFamily = FontFamily.Default,
            color = colorResource(R.color.warm_gray_5),
            lineHeight = fixedFontSize(16),
            letterSpacing = (-0.2).fixedSpacingSp(),
            style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = true)),
        )
        Column(
            Modifier
                .fillMaxWidth()
                .clickable(onClick = onChangePassword),
        ) {
            Box(contentAlignment = Alignment.Center) {
                Text(
                    modifier = Modifier
                        .padding(start = 4.dp)
                        .fillMaxWidth(),
                    text = "******",
                    color = Color.Black,
                    fontSize = fixedFontSize(13),
                    fontWeight = FontWeight.Normal,
                    lineHeight = fixedFontSize(15),
                    fontStyle = FontStyle.Normal,
                    style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = true)),
                )
                // Keeps the row as tall as the nickname row with its button
                Spacer(modifier = Modifier.size(62.dp, 28.dp))
            }
            UnderLine()
        }
    }
}

@Composable
private fun Title() {
    Row(
        Modifier
            .fillMaxWidth()
            .height(32.dp)
            .background(colorResource(R.color.cool_gray_2))
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(R.string.default_information),
            fontStyle = FontStyle.Normal,
            fontWeight = FontWeight.Bold,
            fontSize = fixedFontSize(15),
            fontFamily = FontFamily.Default,
            color = colorResource(R.color.warm_gray_5),
            lineHeight = fixedFontSize(19),
            letterSpacing = (-0.2).fixedSpacingSp(),
            style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = true)),
        )
    }
}

@Composable
private fun UnderLine(
    modifier: Modifier = Modifier,
) {
    // The colour is read outside the Canvas because colorResource is composable and can't be
    // called inside onDraw.
    val color = colorResource(R.color.primary90)
    // With a 5dp height the side edges are short upward ticks; on a density of 3 the canvas is
    // 15px tall and the stroke 3px wide.
    Canvas(
        modifier = modifier
            .fillMaxWidth()
            .height(5.dp),
        onDraw = {
            // Bottom edge plus both side edges
            val path = Path().apply {
                // Each edge is its own moveTo and lineTo segment: the bottom runs right to left,
                // the left side top to bottom and the right side bottom to top, and no top edge is
                // drawn.
                moveTo(size.width, size.height)
                lineTo(0f, size.height)
                moveTo(0f, 0f)
                lineTo(0f, size.height)
                moveTo(size.width, size.height)
                lineTo(size.width, 0f)
                close()
            }
            drawPath(
                path = path,
                color = color,
                style = Stroke(width = 1.dp.toPx(), cap = StrokeCap.Square),
            )
        },
    )
}
