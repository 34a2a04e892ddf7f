/*
 * Loads a ranking theme and its product pages and publishes the results as LiveData and StateFlow
 * values for the screen. loadRanking fetches the theme detail, turns it into a RankingTheme,
 * stores it in theme, then calls loadCategoryProducts. That method picks a page use case by
 * rankingType and emits the theme paired with the result, which updateUiState turns into a
 * UiState. Page, category id, category list and selected category are shared mutable fields, and
 * resolveSubtitle reads the selected category, so applyCategories or selectCategory should run
 * before products load. changePage does nothing beyond storing the page until a theme has been
 * loaded.
 */
package kr.co.dralero.valrazo.presentation.ranking.rankingcompose

import dagger.hilt.android.lifecycle.HiltViewModel


import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.domain.ranking.RankingCombine
import app.domain.ranking.RankingShortcutEntity
import app.domain.ranking.RankingType
import app.pouch.PouchItemLoader
import app.scheduling.observeOnMainThread
import base.LoadingViewModel
import base.OneShot
import javax.inject.Inject
import logging.Logger2
import io.reactivex.Single
import domain.usecase.SuspendFetchUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.domain.ranking.RankingBrandThemeProductsUseCase
import kr.co.dralero.valrazo.domain.ranking.RankingGoodsPageUseCase
import kr.co.dralero.valrazo.domain.ranking.RankingProductsPageUseCase
import kr.co.dralero.valrazo.presentation.retrofit.subscribeBy
import io.reactivex.rxkotlin.addTo
import ranking2.RankingShortcut
import ranking2.toShortcut
import ranking3.RankingTheme
import ranking3.RankingUiType
import androidx.core.os.bundleOf

@HiltViewModel
class RankingComposeViewModel @Inject constructor(
    private val getRankingShortcutsUseCase: SuspendFetchUseCase,
    private val getRankingThemeDetailUseCase: PouchItemLoader,
    private val getCombineRankingProductsUseCase: RankingProductsPageUseCase,
    private val getCombineRankingGoodsUseCase: RankingGoodsPageUseCase,
    private val getCombineRankingBrandsUseCase: RankingBrandThemeProductsUseCase,
) : LoadingViewModel() {

    /**
     * categoryList below is the same list object seen read-only, so applyCategories changes are
     * visible through it.
     */
    private val _categoryList = mutableListOf<RankingShortcut>()
    val categoryList: List<RankingShortcut> = _categoryList

    private val _selectedCategoryLiveData = MutableLiveData<RankingShortcut>()
    val selectedCategoryLiveData: LiveData<RankingShortcut> = _selectedCategoryLiveData

    private var _page = 1
    val page: Int
        get() = _page

    private var _categoryId = 1
    val categoryId: Int
        get() = _categoryId

    private val _theme = MutableLiveData<RankingTheme>()
    val theme: LiveData<RankingTheme> = _theme

    private val _uiState = MutableLiveData<UiState>(UiState.LoadingState)
    val uiState: LiveData<UiState> = _uiState

    private val _rankingState = MutableLiveData<CategoryUiState>(CategoryUiState.Empty)
    val rankingState: LiveData<CategoryUiState> = _rankingState

    private val _categoryState = MutableLiveData<RankingUiState>()
    val categoryState: LiveData<RankingUiState> = _categoryState

    private val _navigation = MutableLiveData<Pair<RankingType, Bundle>>()
    val navigation: LiveData<Pair<RankingType, Bundle>> = _navigation

    private val _title = MutableStateFlow<String?>(null)
    val title: StateFlow<String?> = _title

    private val _subheader = MutableStateFlow("")
    val subheader: StateFlow<String> = _subheader

    private val _categoryEvent = MutableLiveData<OneShot<RankingShortcut>>()
    val categoryEvent: LiveData<OneShot<RankingShortcut>> = _categoryEvent

    /**
     * Added to the navigation bundle only when the theme's sub theme is not empty.
     */
    var filter: String = ""
    var keyword: String? = null

    fun fetchThemeProducts(theme: RankingTheme, page: Int) {
        loadCategoryProducts(theme, page)
            .observeOnMainThread()
            .subscribeBy(
                onSuccess = {
                    updateUiState(it.first, it.second)
                },
                onError = {
                    Logger2.logError(it)
                    _uiState.value = UiState.Error(it)
                }
            ).addTo(disposables)
    }

    fun loadRanking(ranking: RankingShortcut) {
        // Errors reach two places: doOnError sets rankingState to Error, and onError also sets
        // uiState to Error.
        getRankingThemeDetailUseCase.fetchItem(ranking.rankingId)
            .doOnSubscribe {
                _rankingState.postValue(CategoryUiState.Empty)
            }.doOnSuccess {
                ranking.englishName?.let { _subheader.value = it }
            }.doOnError {
                _rankingState.postValue(CategoryUiState.Error(it))
            }.flatMap {
                val theme = RankingTheme.fromEntity(it)
                _theme.postValue(theme)
                // The current page property is passed as the attribute id.
                loadCategoryProducts(theme, page)
            }.observeOnMainThread()
            .subscribeBy(
                onSuccess = {
                    updateUiState(it.first, it.second)
                },
                onError = {
                    Logger2.logError(it)
                    _uiState.value = UiState.Error(it)
                }
            ).addTo(disposables)
    }

    fun loadThemeCategories(themeId: Int, page: Int) {
        viewModelScope.launch {
            try {
                val categories = getRankingShortcutsUseCase.load().map { it.toShortcut() }
                // An empty list makes applyCategories throw from last(), so rankingState becomes
                // Error.
                applyCategories(themeId, page, categories)
            } catch (e: Throwable) {
                _rankingState.value = CategoryUiState.Error(e)
            }
        }
    }

    /**
     * The bundle always carries category_code and english_name; product_attribute_id is added only
     * for a sub theme other than the first, and filter only when the sub theme is not empty.
     */
    fun navigateToCategory(theme: RankingTheme, attributeId: Int) {
        val bundle = bundleOf(
            "category_code" to theme.findCategoryName(attributeId),
            "english_name" to theme.englishName
        )

        if (theme.isNotFirstSubTheme(attributeId)) {
            bundle.putInt("product_attribute_id", attributeId)
        }

        if (!theme.isEmptySubTheme) {
            bundle.putString("filter", filter)
        }

        _navigation.value = Pair(theme.rankingType, bundle)
    }

    fun applyCategories(themeId: Int, page: Int, categories: List<RankingShortcut>) {
        // Falls back to the last category when no id matches, e.g. themeId 5 with ids [1, 2, 3]
        // selects id 3; an empty list throws.
        val selectedCategory = categories.firstOrNull {
            it.rankingId == themeId
        } ?: categories.last()

        _selectedCategoryLiveData.value = selectedCategory
        _categoryEvent.value = OneShot(selectedCategory)
        _page = page
        // Replaces the previous contents of categoryList with the given categories.
        _categoryList.clear()
        _categoryList.addAll(categories)
    }

    fun updateUiState(theme: RankingTheme, combine: RankingCombine) {
        val isGoods = theme.rankingType == RankingType.SHOPPING
        // A brand result is valid only for a BRAND ranking type, and a product result only for
        // LIST or GRID ui types; other pairings become an Error with an empty Throwable. isGoods
        // is true only for SHOPPING.
        val result = when (combine) {
            is RankingCombine.RankingCombineBrand -> {
                when (theme.rankingType) {
                    RankingType.BRAND -> UiState.ContentState.Brand(combine)
                    else -> UiState.Error(Throwable())
                }
            }

            is RankingCombine.RankingCombineProduct -> {
                when (theme.uiType) {
                    RankingUiType.LIST -> {
                        UiState.ContentState.List(combine, isGoods)
                    }

                    RankingUiType.GRID -> {
                        UiState.ContentState.Grid(combine)
                    }

                    RankingUiType.BRAND -> {
                        UiState.Error(Throwable())
                    }
                }
            }
        }
        _uiState.value = result
    }

    fun showCategoryLoading() {
        _categoryState.value = RankingUiState.Loading
    }

    fun showEmptyState() {
        _categoryState.value = RankingUiState.Empty
    }

    fun showCategory(theme: RankingTheme) {
        _categoryState.value = RankingUiState.Category(theme)
    }

    /**
     * The fields and title are updated as soon as this is called, but LoadingState is posted only
     * when the Single is subscribed.
     */
    fun loadCategoryProducts(theme: RankingTheme, attributeId: Int): Single<Pair<RankingTheme, RankingCombine>> {
        val category = theme.findCategory(attributeId)
        val firstAttributeId = category?.attributes?.firstOrNull()?.id
        // Example: a category with id 7 whose first attribute id is 12 and no sub theme gives page
        // 7 and categoryId 12; with no category and no sub theme, page is -1 and categoryId is
        // attributeId.
        _page = category?.id ?: -1
        val subTheme = theme.getSubTheme(attributeId)
        _categoryId = subTheme?.id ?: firstAttributeId ?: attributeId
        _title.value = resolveSubtitle(theme, attributeId)

        // page and categoryId read the values just set above; postValue delivers on the main
        // thread later.
        _rankingState.postValue(CategoryUiState.Success(theme, page, categoryId))

        return when (theme.rankingType) {
            RankingType.BRAND -> getCombineRankingBrandsUseCase.getBrandThemeProducts(categoryId, ITEM_OFFSET, theme.maxRank)
            RankingType.SHOPPING -> {
                getCombineRankingGoodsUseCase.getAdProductsPage(categoryId, theme.isAdvertisedOutsideBrand, ITEM_OFFSET, theme.maxRank)
            }

            // DEEP_LINK has no product page here, so the Single fails right away and onError sets
            // uiState to Error.
            RankingType.DEEP_LINK -> Single.error(Throwable())
            else -> {
                getCombineRankingProductsUseCase.getProductAdPage(categoryId, theme.isAdvertisedOutsideBrand, ITEM_OFFSET, theme.maxRank)
            }
        }.map {
            theme to it
        }.doOnSubscribe { _uiState.postValue(UiState.LoadingState) }
    }

    /**
     * The new page is used both as the attribute id to fetch and as the one to navigate to.
     */
    fun changePage(page: Int) {
        _page = page

        _theme.value?.let { theme ->
            fetchThemeProducts(theme, page)
            navigateToCategory(theme, page)
        }
    }

    fun selectCategory(themeId: Int, page: Int) {
        // Unlike applyCategories there is no fallback: an unknown id sets the selection to null,
        // which makes resolveSubtitle return null.
        val selectedCategory = _categoryList.firstOrNull { it.rankingId == themeId }
        _selectedCategoryLiveData.value = selectedCategory
        _page = page
    }

    /**
     * Category rankings get the category name, real-time or skin rankings get the parent group
     * name or an empty string, and all others get null.
     */
    fun resolveSubtitle(theme: RankingTheme, attributeId: Int): String? {
        val selectedCategory = _selectedCategoryLiveData.value
        if (selectedCategory?.isCategory == true) {
            return theme.findCategoryName(attributeId)
        } else if (selectedCategory?.isRealTime == true || selectedCategory?.isSkin == true) {
            return theme.findCategory(attributeId)?.parentGroup?.name ?: ""
        }
        return null
    }

    fun isCategoryInTheme(): Boolean {
        // Returns false unless rankingState is Success and a theme has been loaded.
        val rankingState = rankingState.value as? CategoryUiState.Success ?: return false

        return theme.value?.isNotFirstSubTheme(rankingState.attributeId) ?: false
    }

    companion object {
        /**
         * Passed as the offset to each of the three page use cases.
         */
        private const val ITEM_OFFSET = 1
    }
}
