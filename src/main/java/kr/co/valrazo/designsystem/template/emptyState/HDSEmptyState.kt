/*
 * Draws an empty-state block: an optional image, a centered title and description, and an optional
 * button, stacked in one column. The public overload turns an icon and button text into composable
 * slots and passes them to the private slot-based overload, which adds fixed spacing and applies
 * the alignment mode. The preview functions show several configurations, each inside a
 * fixed-height box within one scrollable column.
 */
package kr.co.valrazo.designsystem.template.emptyState

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import colors.DefaultIconColor
import colors.PreviewIconColor
import app.ui.palette.TextColors

import component.ButtonPriority
import component.ButtonSize
import component.ButtonState

import kr.co.valrazo.designsystem.component.button.HDSSolidButton
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon

import app.typography.TypographyTokens
import app.typography.toTextStyle

/**
 * Slot-based layout. A null image or button draws nothing, including the spacer tied to it, so the
 * column holds only the title and description.
 */
@Composable
private fun HDSEmptyState(
    title: String,
    description: String,
    modifier: Modifier = Modifier,
    alignment: EmptyStateAlignment = EmptyStateAlignment.Center,
    image: (@Composable () -> Unit)? = null,
    button: (@Composable () -> Unit)? = null
) {
    Column(
        // Top keeps a fixed offset from the top, Center fills the available space
        modifier = modifier.run {
            // For Center, the 40dp bottom padding shortens the area that Arrangement.Center works
            // in, so the content sits 20dp above the true middle. For Top, the column is only as
            // tall as its content and starts 100dp below the top. Both chains are added after the
            // caller's modifier.
            when (alignment) {
                EmptyStateAlignment.Top -> this.padding(top = 100.dp).fillMaxWidth()
                EmptyStateAlignment.Center -> padding(bottom = 40.dp).fillMaxWidth().fillMaxHeight()
            }
        },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The 8dp gap comes after the image, so no gap is left above the title when there is no
        // image.
        image?.also {
            it.invoke()
            Spacer(Modifier.height(8.dp))
        }

        Text(
            text = title,
            textAlign = TextAlign.Center,
            style = TypographyTokens.Header4.toTextStyle(TextColors.black),
        )

        Spacer(Modifier.height(8.dp))

        Text(
            text = description,
            textAlign = TextAlign.Center,
            style =
                TypographyTokens.Body2.toTextStyle(TextColors.gray),
        )

        // The 24dp gap comes before the button and only when a button exists, so the description
        // stays last with no trailing space otherwise.
        button?.also {
            Spacer(Modifier.height(24.dp))
            it.invoke()
        }
    }
}

/**
 * Public entry point. A null icon gives no image and a null buttonText gives no button; in that
 * case onClickButton is never used. The colorFilter applies only when an icon is given.
 */
@Composable
fun HDSEmptyState(
	title: String,
	description: String,
	modifier: Modifier = Modifier,
	alignment: EmptyStateAlignment = EmptyStateAlignment.Center,
	icon: HdsIcon? = null,
	colorFilter: ColorFilter = ColorFilter.tint(DefaultIconColor),
	buttonText: String? = null,
	onClickButton: () -> Unit = {},
) {
	// The named arguments image and button exist only on the private overload, so this call
	// resolves there and does not call itself.
	HDSEmptyState(
		title = title,
		description = description,
		modifier = modifier,
		alignment = alignment,
		image = icon?.let {
			{
				// Fixed 40dp icon with an empty content description. It is tinted by colorFilter,
				// which defaults to DefaultIconColor.
				Image(
					painter = painterResource(it.iconRes),
					contentDescription = "",
					modifier = Modifier
						.size(40.dp),
					colorFilter = colorFilter
				)
			}
		},
		button = buttonText?.let {
			{
				// The button is always Primary, size M and Enabled. Its label is the non-null
				// buttonText.
				HDSSolidButton(
					priority = ButtonPriority.Primary,
					size = ButtonSize.M,
					state = ButtonState.Enabled,
					text = it,
					onClick = onClickButton,
				)
			}
		},
	)
}

@Preview
@Composable
fun PreviewHDSEmptyState() {
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
    ) {
        // Each case gets a bounded height because Center alignment fills the maximum height it is
        // given inside the scrolling column.
        Box(modifier = Modifier.height(400.dp)) {
            PreviewHDSEmptyState1()
        }

        Divider()

        Box(modifier = Modifier.height(400.dp)) {
            PreviewHDSEmptyState2()
        }

        Divider()

        Box(modifier = Modifier.height(400.dp)) {
            PreviewHDSEmptyState3()
        }

        Divider()

        Box(modifier = Modifier.height(400.dp)) {
            PreviewHDSEmptyState4()
        }

        Divider()

        // The Top case gets 800dp, so its 100dp offset and the content-sized column are visible.
        Box(modifier = Modifier.height(800.dp)) {
            PreviewHDSEmptyState5()
        }

        Divider()

        Box(modifier = Modifier.height(400.dp)) {
            PreviewHDSEmptyState6()
        }

        Divider()

        Box(modifier = Modifier.height(400.dp)) {
            PreviewHDSEmptyState7()
        }
    }
}

/**
 * Defaults only: Center alignment, no icon and no button.
 */
@Preview
@Composable
private fun PreviewHDSEmptyState1() =
    HDSEmptyState(
        title = "찜한 상품이 없어요",
        description = "쇼핑하면서 상품을 찜하면 여기에 표시돼요",
    )

@Preview
@Composable
private fun PreviewHDSEmptyState2() =
    HDSEmptyState(
        title = "찜한 상품이 없어요",
        description = "쇼핑하면서 상품을 찜하면 여기에 표시돼요",
        icon = HdsIcon.GeneralIcon.InfoLine,
        colorFilter = ColorFilter.tint(PreviewIconColor),
    )

@Preview
@Composable
private fun PreviewHDSEmptyState3() =
    HDSEmptyState(
        title = "문의한 내용이 없어요",
        description = "문의하신 내용은 판매자가 확인 후 답변드려요",
        icon = HdsIcon.GeneralIcon.InfoLine,
        buttonText = "문의하기",
    )

@Preview
@Composable
private fun PreviewHDSEmptyState4() =
    HDSEmptyState(
        title = "문의한 내용이 없어요",
        description = "문의하신 내용은 판매자가 확인 후 답변드려요",
        icon = HdsIcon.GeneralIcon.InfoLine,
        buttonText = "문의하기",
    )

/**
 * Top alignment combined with an icon and a button.
 */
@Preview
@Composable
private fun PreviewHDSEmptyState5() =
    HDSEmptyState(
        title = "alignment top 설정",
        description = "문의하신 내용은 판매자가 확인 후 답변드려요",
        alignment = EmptyStateAlignment.Top,
        icon = HdsIcon.GeneralIcon.InfoLine,
        buttonText = "문의하기",
    )

@Preview
@Composable
private fun PreviewHDSEmptyState6() =
    HDSEmptyState(
        title = "문의한 내용이 없어요",
        description = "문의하신 내용은 판매자가 확인 후 답변드려요",
        alignment = EmptyStateAlignment.Center,
        icon = HdsIcon.GeneralIcon.InfoLine,
        buttonText = "문의하기",
    )

/**
 * A button without an icon, so the title is the first element drawn.
 */
@Preview
@Composable
private fun PreviewHDSEmptyState7() =
    HDSEmptyState(
        title = "문의한 내용이 없어요",
        description = "문의하신 내용은 판매자가 확인 후 답변드려요",
        alignment = EmptyStateAlignment.Center,
        buttonText = "문의하기",
    )
