/*
 * Builds a makeup collection screen as one vertical column of three sections: a colour cosmetics
 * check prompt, a personal colour ranking and a new makeup list. All three get the same view
 * model, and each caller callback is passed unchanged to the section that raises it.
 */
package kr.co.dralero.valrazo.presentation.make_up.makeup_collection.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.hilt.navigation.compose.hiltViewModel
import model.ColorFilter
import kr.co.dralero.valrazo.presentation.make_up.makeup_collection.viewmodel.MakeupCollectionViewModel
import newmakeup.NewMakeupClickListener
import ranking3.RankingProductDetail
import pigment.model.SkinToneGuide

/**
 * The view model defaults to the Hilt-provided instance, so the sections share its state unless a
 * caller passes its own. Only the product click listener is optional and does nothing by default.
 */
@Composable
fun MakeupCollection(
    viewModel: MakeupCollectionViewModel = hiltViewModel(),
    newMakeupClickListener: NewMakeupClickListener,
    onNewMakeupCardsImpression: () -> Unit,
    onNewMakeupCardImpression: (Int, Int) -> Unit,
    brandInputButtonClickListener: () -> Unit,
    checkColorCosmeticsBtnClickListener: () -> Unit,
    personalColorSkinToneClickListener: (SkinToneGuide) -> Unit,
    personalColorCategoryClickListener: (ColorFilter) -> Unit,
    personalColorProductClickListener: (RankingProductDetail) -> Unit = {},
    personalColorRankingDetailClickListener: () -> Unit,
    onPersonalColorSectionImpression: () -> Unit,
) {
    // Children are stacked from the top and centred horizontally, so the call order below sets the
    // on-screen order.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        CheckColorCosmeticsInfo(
            viewModel = viewModel,
            clickListener = checkColorCosmeticsBtnClickListener,
        )

        PersonalColorRankingSection(
            viewModel = viewModel,
            skinToneTabClickListener = personalColorSkinToneClickListener,
            categoryClickListener = personalColorCategoryClickListener,
            onProductClickListener = personalColorProductClickListener,
            onRankingDetailClickListener = personalColorRankingDetailClickListener,
            onImpression = onPersonalColorSectionImpression,
        )

        // The new makeup section comes last, below the ranking section.
        NewMakeupSection(
            clickListener = newMakeupClickListener,
            viewModel = viewModel,
            onCardsImpression = onNewMakeupCardsImpression,
            onCardImpression = onNewMakeupCardImpression,
            brandInputButtonClickListener = brandInputButtonClickListener,
        )
    }
}
