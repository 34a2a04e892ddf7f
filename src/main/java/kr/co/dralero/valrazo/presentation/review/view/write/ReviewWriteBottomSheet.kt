/*
 * Two modal bottom sheets for review writing, each drawn inside HDSBottomSheet with a sheet state
 * that the caller owns and passes in. The guide sheet shows a title, a subtitle, a numbered list
 * of rules read from a string array resource, and a footer, all inside one vertically scrolling
 * column. The photo upload sheet shows two full-width tappable rows, and each row calls its own
 * callback. Nothing in either sheet changes the sheet state, so showing and hiding are left to the
 * caller.
 */
package kr.co.dralero.valrazo.presentation.review.view.write

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.palette.TextColors
import color.IconTint
import app.model.size.GarmentSize
import app.model.size.LineMode
import app.res.ResourceIds
import app.res.StringRes
import app.typography.TypographyTokens
import app.typography.toTextStyle
import kr.co.valrazo.designsystem.component.title.HDSTitle
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon
import kr.co.valrazo.designsystem.foundation.spacing.SpacingDimens
import kr.co.valrazo.designsystem.foundation.spacing.SpacingSize
import kr.co.valrazo.designsystem.template.bottomSheet.BottomSheetState
import kr.co.valrazo.designsystem.template.bottomSheet.HDSBottomSheet

/**
 * The caller's modifier is applied only to the outer scrolling column. The inner padded column and
 * the rule rows use fresh modifiers.
 */
@Composable
fun ReviewWriteGuideBottomSheet(
    modifier: Modifier = Modifier,
    sheetState: BottomSheetState,
) {
    HDSBottomSheet(
        state = sheetState
    ) {
        // The column scrolls because the number of rules comes from resources, so a long list can
        // be taller than the sheet.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
        ) {
            HDSTitle(
                title = stringResource(id = StringRes.review_write_guide_bottom_sheet_title),
                titleSize = GarmentSize.M,
                line = LineMode.SingleLine,
            )
            // This padding sits inside the scrolling column, so it scrolls along with the text.
            Column(
                modifier = Modifier
                    .padding(start = 20.dp, top = 16.dp, end = 20.dp, bottom = 20.dp)
            ) {
                Text(
                    text = stringResource(id = StringRes.review_write_guide_bottom_sheet_subtitle),
                    style = TypographyTokens.body.toTextStyle(color = TextColors.secondary)
                )

                Spacer(modifier = Modifier.size(SpacingSize.SPACING_24.dp))

                // The number of rows comes from the array's length. An empty array draws no rows,
                // so the subtitle's spacer is followed directly by the footer.
                val rules = stringArrayResource(id = ResourceIds.review_write_guide_bottom_sheet_rules)
                // Labels are one-based: index 0 is shown as "1".
                rules.forEachIndexed { index, rule ->
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        // Number and rule text share the first baseline
                        Text(
                            text = (index + 1).toString(),
                            modifier = Modifier.alignBy(FirstBaseline),
                            style = TypographyTokens.caption.toTextStyle(color = TextColors.primary)
                        )
                        // Both texts use alignBy(FirstBaseline), which overrides the row's Top
                        // alignment for them. When a rule wraps onto several lines, its number
                        // stays level with the first line.
                        Text(
                            text = rule,
                            modifier = Modifier.alignBy(FirstBaseline),
                            style = TypographyTokens.caption.toTextStyle(color = TextColors.primary)
                        )
                    }

                    // Only the last rule is followed by the SPACING_24 gap before the footer.
                    // Every earlier rule gets SpacingDimens.medium(). With three rules, indices 0
                    // and 1 get medium and index 2 gets SPACING_24.
                    if (index == rules.lastIndex) {
                        Spacer(modifier = Modifier.size(SpacingSize.SPACING_24.dp))
                    } else {
                        Spacer(modifier = Modifier.size(SpacingDimens.medium()))
                    }
                }

                Text(
                    text = stringResource(id = StringRes.review_write_guide_bottom_sheet_footer),
                    style = TypographyTokens.body.toTextStyle(color = TextColors.secondary)
                )

                // This spacer adds to the inner column's 20dp bottom padding.
                Spacer(modifier = Modifier.size(SpacingSize.SPACING_24.dp))
            }
        }
    }
}

/**
 * Both callbacks default to empty lambdas, so a row tap does nothing unless the caller passes a
 * handler.
 */
@Composable
fun ReviewWritePhotoUploadBottomSheet(
    modifier: Modifier = Modifier,
    sheetState: BottomSheetState,
    onDefaultUploadClick: () -> Unit = {},
    onGuideUploadClick: () -> Unit = {},
) {
    HDSBottomSheet(
        state = sheetState
    ) {
        // Because padding comes before verticalScroll, the 24dp bottom padding lies outside the
        // scrolling viewport and does not move with the content.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(bottom = 24.dp)
                .verticalScroll(rememberScrollState())
        ) {
            // clickable is placed before padding, so the whole full-width, 52dp-high row is the
            // touch target, including the side padding.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(52.dp)
                    .clickable(onClick = onDefaultUploadClick)
                    .padding(start = 20.dp, end = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // With a null contentDescription, accessibility services skip the icon, and the
                // row's Text is what gets read out.
                Icon(
                    painter = HdsIcon.GeneralIcon.PictureFill.painterResource(),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = IconTint,
                )
                Text(
                    text = stringResource(id = StringRes.review_write_photo_upload_bottom_sheet_default),
                    style = TypographyTokens.label.toTextStyle(color = TextColors.primary)
                )
            }
            // This row has the same layout as the default row but uses a different icon, string
            // and callback.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(52.dp)
                    .clickable(onClick = onGuideUploadClick)
                    .padding(start = 20.dp, end = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Icon(
                    painter = HdsIcon.GeneralIcon.CompareEmpty.painterResource(),
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp),
                    tint = IconTint,
                )
                Text(
                    text = stringResource(id = StringRes.review_write_photo_upload_bottom_sheet_guide),
                    style = TypographyTokens.label.toTextStyle(color = TextColors.primary)
                )
            }
        }
    }
}
