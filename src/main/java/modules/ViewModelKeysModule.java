/*
 * Registers the classes that Hilt's view-model factory may build through its view-model map. Each
 * static provider adds one entry, keyed by a class and valued with the constant true, to a map
 * marked with the KeySet qualifier. Dagger gathers these @IntoMap contributions into one map in
 * the activity-retained component, which the activity and fragment components below it can also
 * see. Application code never calls these methods; Dagger invokes them when it builds the map.
 * Because every value is identical, only which keys are present carries information.
 */
package modules;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * The key set HiltViewModelFactory checks before it asks the view-model map: one entry per view model
 * of ViewModelBindsModule. Written by build/tools/vm-modules.py.
 */
@Module
@InstallIn(ActivityRetainedComponent.class)
public final class ViewModelKeysModule {
    /**
     * Private and never called. Every provider is static, so Dagger reaches each one through the
     * class and needs no module instance. The constructor exists only to stop anything else from
     * creating one.
     */
    private ViewModelKeysModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.authentication.AuthenticationViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideAuthenticationViewModelKey() {
        // This value is the same constant in every provider here, so entries differ only by their
        // keys. Taking a class out of the set means deleting its provider; changing this value
        // would leave the key in the map.
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.award.viewmodel.AwardCategoryViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideAwardCategoryViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.award.viewmodel.AwardDetailViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideAwardDetailViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.award.viewmodel.AwardProductListViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideAwardProductListViewModelKey() {
        return true;
    }

    /**
     * AwardViewModel comes after AwardProductListViewModel because, comparing "AwardP" with
     * "AwardV", 'P' (80) is below 'V' (86). Providers run in ASCII order of their fully qualified
     * class names, but that order has no effect on the map's contents.
     */
    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.award.viewmodel.AwardViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideAwardViewModelKey() {
        return true;
    }

    /**
     * BrandSearchViewModel and BrandViewModel share a package but are separate classes, so each
     * needs its own key. The map holds one entry per distinct class name.
     */
    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.brand.viewmodel.BrandSearchViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideBrandSearchViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.brand.viewmodel.BrandViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideBrandViewModelKey() {
        return true;
    }

    /**
     * This starts three category_explore entries. CategoryExploreViewModel and
     * CategoryExploreViewModel3 are different classes and therefore different keys. The trailing
     * digit is part of the class name and so part of the key string, for example
     * ...category_explore.viewmodel.CategoryExploreViewModel3.
     */
    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.category.category_explore.viewmodel.CategoryExploreViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideCategoryExploreViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.category.category_explore.viewmodel.CategoryExploreViewModel3.class)
    @HiltViewModelMap.KeySet
    static boolean provideCategoryExploreViewModel3Key() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.category.category_explore.viewmodel.MoreProductsViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideMoreProductsViewModelKey() {
        return true;
    }

    /**
     * The key is the full class name, package included. Moving CategoryTabViewModel from
     * category_tab into category_explore would change this key even if the class body stayed the
     * same, and the literal here would have to follow it.
     */
    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.category.category_tab.viewmodel.CategoryTabViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideCategoryTabViewModelKey() {
        return true;
    }

    /**
     * Single-class packages such as conditioncheck, dealevent and dev each add exactly one entry.
     * The provider name is the simple class name wrapped as provide…Key, which is unique as long
     * as no other keyed class shares that simple name.
     */
    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.conditioncheck.ConditionCheckViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideConditionCheckViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.dealevent.viewmodel.DealEventViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideDealEventViewModelKey() {
        return true;
    }

    /**
     * DevToolViewModel is keyed like every other class. Nothing in this module depends on build
     * type, so this key is present in any build that compiles the module.
     */
    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.dev.DevToolViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideDevToolViewModelKey() {
        return true;
    }

    /**
     * This starts the event.viewmodel block, which has 23 entries, the third largest after
     * productdetail.viewmodel and search.viewmodel. For the map, numbered names such as
     * EventViewModel, EventViewModel2, EventViewModel3 and EventViewModel5 are unrelated keys;
     * nothing here links them.
     */
    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.event.viewmodel.AdSurveyViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideAdSurveyViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.event.viewmodel.AppAlarmViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideAppAlarmViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.event.viewmodel.BaseToolbarActivity.class)
    @HiltViewModelMap.KeySet
    static boolean provideBaseToolbarActivityKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.event.viewmodel.EventBannerAdViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideEventBannerAdViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.event.viewmodel.EventBenefitViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideEventBenefitViewModelKey() {
        return true;
    }

    /**
     * EventDetailViewModel and EventDetailViewModel2 differ only by the trailing digit. Their
     * provider names and their keys must both stay distinct: Java rejects two no-argument methods
     * with the same name, and Dagger rejects a map key contributed twice.
     */
    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.event.viewmodel.EventDetailViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideEventDetailViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.event.viewmodel.EventDetailViewModel2.class)
    @HiltViewModelMap.KeySet
    static boolean provideEventDetailViewModel2Key() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.event.viewmodel.EventFormViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideEventFormViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.event.viewmodel.EventLogsViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideEventLogsViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.event.viewmodel.EventPointViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideEventPointViewModelKey() {
        return true;
    }

    /**
     * EventViewModel sorts after EventPointViewModel and before EventViewModel2, because a name
     * that is a prefix of another comes first in ASCII order. The keys themselves are simply
     * compared as separate strings.
     */
    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.event.viewmodel.EventViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideEventViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.event.viewmodel.EventViewModel2.class)
    @HiltViewModelMap.KeySet
    static boolean provideEventViewModel2Key() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.event.viewmodel.EventViewModel3.class)
    @HiltViewModelMap.KeySet
    static boolean provideEventViewModel3Key() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.event.viewmodel.EventViewModel5.class)
    @HiltViewModelMap.KeySet
    static boolean provideEventViewModel5Key() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.event.viewmodel.EventWebViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideEventWebViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.event.viewmodel.EventWinnerTargetListViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideEventWinnerTargetListViewModelKey() {
        return true;
    }

    /**
     * EventWinnerTargetListViewModel is listed before EventWinnerViewModel because 'T' (84)
     * precedes 'V' (86). Reordering these providers would not change the resulting map.
     */
    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.event.viewmodel.EventWinnerViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideEventWinnerViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.event.viewmodel.EventWinnerViewModel2.class)
    @HiltViewModelMap.KeySet
    static boolean provideEventWinnerViewModel2Key() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.event.viewmodel.FreeTrialViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideFreeTrialViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.event.viewmodel.SurveyCompleteViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideSurveyCompleteViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.event.viewmodel.TotalEventViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideTotalEventViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.event.viewmodel.VisibilityViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideVisibilityViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.event.viewmodel.WinnerAnnounceCountViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideWinnerAnnounceCountViewModelKey() {
        return true;
    }

    /**
     * This is the only entry from firstpurchasedeal. Its key is the fully qualified name
     * kr.co.dralero.valrazo.presentation.firstpurchasedeal.FirstPurchaseDealViewModel.
     */
    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.firstpurchasedeal.FirstPurchaseDealViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideFirstPurchaseDealViewModelKey() {
        return true;
    }

    /**
     * This starts 18 home.viewmodel entries. Deleting one of these providers removes only its key.
     * The matching view-model map binding lives elsewhere, so the two have to be added and removed
     * together or the factory's check and its lookup will disagree.
     */
    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.home.viewmodel.BrandNotificationTalkViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideBrandNotificationTalkViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.home.viewmodel.HomeActionViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideHomeActionViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.home.viewmodel.HomeBannerViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideHomeBannerViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.home.viewmodel.HomeNowPopularProductViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideHomeNowPopularProductViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.home.viewmodel.HomeSearchTrendsViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideHomeSearchTrendsViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.home.viewmodel.HomeSkinTypeCategoryViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideHomeSkinTypeCategoryViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.home.viewmodel.HomeStatusViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideHomeStatusViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.home.viewmodel.HomeUserViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideHomeUserViewModelKey() {
        return true;
    }

    /**
     * HomeViewModel comes after HomeUserViewModel because, comparing "HomeU" with "HomeV", 'U'
     * (85) is below 'V' (86). It comes before HomeViewModel2 because it is a prefix of that name.
     */
    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.home.viewmodel.HomeViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideHomeViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.home.viewmodel.HomeViewModel2.class)
    @HiltViewModelMap.KeySet
    static boolean provideHomeViewModel2Key() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.home.viewmodel.HomeViewModel4.class)
    @HiltViewModelMap.KeySet
    static boolean provideHomeViewModel4Key() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.home.viewmodel.HomeViewModel5.class)
    @HiltViewModelMap.KeySet
    static boolean provideHomeViewModel5Key() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.home.viewmodel.RecentlyProductIngredientSimilarViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideRecentlyProductIngredientSimilarViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.home.viewmodel.RegisterTypeViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideRegisterTypeViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.home.viewmodel.ReviewPicksViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideReviewPicksViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.home.viewmodel.TodaySpecialPriceViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideTodaySpecialPriceViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.home.viewmodel.TopBarSearchViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideTopBarSearchViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.home.viewmodel.ValraZoWeekViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideValraZoWeekViewModelKey() {
        return true;
    }

    /**
     * This starts five ingredient.viewmodel entries, from IngredientDetailViewModel to
     * SimilarIngredientProductViewModel. They are distinct from the ingredient-search classes
     * keyed further down, which live under search.
     */
    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.ingredient.viewmodel.IngredientDetailViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideIngredientDetailViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.ingredient.viewmodel.IngredientHistoryViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideIngredientHistoryViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.ingredient.viewmodel.SafetyViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideSafetyViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.ingredient.viewmodel.SimilarIngredientHintViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideSimilarIngredientHintViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.ingredient.viewmodel.SimilarIngredientProductViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideSimilarIngredientProductViewModelKey() {
        return true;
    }

    /**
     * A second class with the simple name CompareViewModel is keyed later from search.viewmodel.
     * Both fit in the same map without clashing because each key is a fully qualified name. Only
     * the Java method names had to be told apart, and this one, first in listing order, keeps the
     * plain form provideCompareViewModelKey.
     */
    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.inner_beauty.compare.viewmodel.CompareViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideCompareViewModelKey() {
        return true;
    }

    /**
     * inner_beauty has two subpackages, compare and food, each with one keyed class.
     * FoodViewModel's key is ...inner_beauty.food.viewmodel.FoodViewModel.
     */
    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.inner_beauty.food.viewmodel.FoodViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideFoodViewModelKey() {
        return true;
    }

    /**
     * LinkViewModel sits directly in the link package with no viewmodel subpackage, so its key is
     * ...presentation.link.LinkViewModel. The literal must match the class's real package exactly.
     */
    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.link.LinkViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideLinkViewModelKey() {
        return true;
    }

    /**
     * This starts five lorlezo.viewmodel entries. BeautyOnReadViewModel sorts first because 'B'
     * (66) precedes 'L' (76).
     */
    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.lorlezo.viewmodel.BeautyOnReadViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideBeautyOnReadViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.lorlezo.viewmodel.LorleZoCommentViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideLorleZoCommentViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.lorlezo.viewmodel.LorleZoEditorViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideLorleZoEditorViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.lorlezo.viewmodel.LorleZoItemsViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideLorleZoItemsViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.lorlezo.viewmodel.LorleZoViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideLorleZoViewModelKey() {
        return true;
    }

    /**
     * This is the only main.viewmodel entry. Like every entry, it is independent of the others:
     * nothing in this set records which view model belongs to which screen.
     */
    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.main.viewmodel.MainViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideMainViewModelKey() {
        return true;
    }

    /**
     * These 13 make_up entries span seven subpackages: checkcolorcosmetics, eventpigmentreview,
     * makeup_collection, pigmentHistory, pigment_review, selectskintone and torrovex. The capital
     * H in pigmentHistory is part of the key string and must match the real package name exactly.
     */
    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.make_up.checkcolorcosmetics.viewmodel.CheckColorCosmeticsViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideCheckColorCosmeticsViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.make_up.checkcolorcosmetics.viewmodel.PopularColorCosmeticsViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean providePopularColorCosmeticsViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.make_up.eventpigmentreview.viewmodel.SyroRexEventViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideSyroRexEventViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.make_up.makeup_collection.viewmodel.MakeupCollectionViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideMakeupCollectionViewModelKey() {
        return true;
    }

    /**
     * pigmentHistory sorts before pigment_review because 'H' (72) is below '_' (95). This is ASCII
     * order, not case-insensitive order.
     */
    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.make_up.pigmentHistory.viewmodel.PigmentHistoryViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean providePigmentHistoryViewModelKey() {
        return true;
    }

    /**
     * This subpackage is spelled view_model, with an underscore. The key follows the class's
     * actual package, so the literal uses view_model as written.
     */
    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.make_up.pigment_review.view_model.PigmentProductSearchViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean providePigmentProductSearchViewModelKey() {
        return true;
    }

    /**
     * Two classes here, SyroRexDetailViewModel and SyroRexViewModel, share a name stem with
     * eventpigmentreview.SyroRexEventViewModel. All three have different simple names, so their
     * provider names need no package prefix.
     */
    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.make_up.pigment_review.view_model.SyroRexDetailViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideSyroRexDetailViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.make_up.pigment_review.view_model.SyroRexViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideSyroRexViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.make_up.pigment_review.view_model.SyroRexWriteViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideSyroRexWriteViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.make_up.selectskintone.viewmodel.SelectSkinToneViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideSelectSkinToneViewModelKey() {
        return true;
    }

    /**
     * This starts three torrovex entries. TorroVexSharedViewModel is listed before
     * TorroVexViewModel because 'S' (83) precedes 'V' (86).
     */
    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.make_up.torrovex.viewmodel.TorroVexSharedViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideTorroVexSharedViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.make_up.torrovex.viewmodel.TorroVexViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideTorroVexViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.make_up.torrovex.viewmodel.TorroVexViewModel2.class)
    @HiltViewModelMap.KeySet
    static boolean provideTorroVexViewModel2Key() {
        return true;
    }

    /**
     * This starts four mypage.favorite entries: FavoriteBrandViewModel, FavoriteFolderViewModel,
     * FavoriteIngredientViewModel and FavoriteViewModel.
     */
    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.mypage.favorite.viewmodel.FavoriteBrandViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideFavoriteBrandViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.mypage.favorite.viewmodel.FavoriteFolderViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideFavoriteFolderViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.mypage.favorite.viewmodel.FavoriteIngredientViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideFavoriteIngredientViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.mypage.favorite.viewmodel.FavoriteViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideFavoriteViewModelKey() {
        return true;
    }

    /**
     * This class, directly in mypage.mypage, has the same simple name as
     * mypage.mypage.viewmodel.MyPageViewModel further down. It comes first in ASCII order because
     * 'M' (77) precedes 'v' (118), so it keeps provideMyPageViewModelKey. The later class takes
     * its package segments as a prefix.
     */
    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.mypage.mypage.MyPageViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideMyPageViewModelKey() {
        return true;
    }

    /**
     * This starts twelve mypage.mypage.viewmodel entries, from EditorListViewModel to
     * UserProfileViewModel, including the second MyPageViewModel.
     */
    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.mypage.mypage.viewmodel.EditorListViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideEditorListViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.mypage.mypage.viewmodel.FaqViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideFaqViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.mypage.mypage.viewmodel.FollowingUserViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideFollowingUserViewModelKey() {
        return true;
    }

    /**
     * This is the second MyPageViewModel. The last two package segments, mypage and viewmodel, are
     * capitalised and prepended, giving provideMypageViewmodelMyPageViewModelKey. That keeps the
     * method name unique; the key itself already differs by package.
     */
    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.mypage.mypage.viewmodel.MyPageViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideMypageViewmodelMyPageViewModelKey() {
        return true;
    }

    /**
     * MyPageViewModel2, 3 and 4 share this package with the prefixed MyPageViewModel. Their simple
     * names are unique, so their providers keep the plain naming.
     */
    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.mypage.mypage.viewmodel.MyPageViewModel2.class)
    @HiltViewModelMap.KeySet
    static boolean provideMyPageViewModel2Key() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.mypage.mypage.viewmodel.MyPageViewModel3.class)
    @HiltViewModelMap.KeySet
    static boolean provideMyPageViewModel3Key() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.mypage.mypage.viewmodel.MyPageViewModel4.class)
    @HiltViewModelMap.KeySet
    static boolean provideMyPageViewModel4Key() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.mypage.mypage.viewmodel.PointListViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean providePointListViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.mypage.mypage.viewmodel.ProductRequestHistoryViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideProductRequestHistoryViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.mypage.mypage.viewmodel.QuestionWriteViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideQuestionWriteViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.mypage.mypage.viewmodel.UserInfoViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideUserInfoViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.mypage.mypage.viewmodel.UserProfileViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideUserProfileViewModelKey() {
        return true;
    }

    /**
     * The two picktem entries, MyProductsViewModel and PickViewModel, end the mypage group.
     */
    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.mypage.picktem.viewmodel.MyProductsViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideMyProductsViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.mypage.picktem.viewmodel.PickViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean providePickViewModelKey() {
        return true;
    }

    /**
     * This class shares the simple name ProductDetailViewModel2 with
     * productdetail.viewmodel.ProductDetailViewModel2. It is listed first because "product." sorts
     * before "productdetail": '.' (46) is below 'd' (100). It therefore keeps the plain provider
     * name.
     */
    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.product.viewmodel.ProductDetailViewModel2.class)
    @HiltViewModelMap.KeySet
    static boolean provideProductDetailViewModel2Key() {
        return true;
    }

    /**
     * This starts four productdetail.pigment.viewmodel entries. These sort before
     * productdetail.viewmodel because 'p' (112) precedes 'v' (118).
     */
    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.productdetail.pigment.viewmodel.PigmentDetailViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean providePigmentDetailViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.productdetail.pigment.viewmodel.PigmentRequestViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean providePigmentRequestViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.productdetail.pigment.viewmodel.PigmentViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean providePigmentViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.productdetail.pigment.viewmodel.SimilarPigmentViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideSimilarPigmentViewModelKey() {
        return true;
    }

    /**
     * This starts the largest block, 27 productdetail.viewmodel entries from AdRecommendViewModel
     * to WeeklyBestSellerViewModel. Three simple names in this block, ProductDetailViewModel2,
     * RecommendationViewModel and ReviewViewModel, also occur in other packages.
     */
    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.productdetail.viewmodel.AdRecommendViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideAdRecommendViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.productdetail.viewmodel.BusinessInfoViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideBusinessInfoViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.productdetail.viewmodel.GoodsAskViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideGoodsAskViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.productdetail.viewmodel.GoodsCTAViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideGoodsCTAViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.productdetail.viewmodel.GoodsImageViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideGoodsImageViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.productdetail.viewmodel.IngredientTabViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideIngredientTabViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.productdetail.viewmodel.IngredientViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideIngredientViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.productdetail.viewmodel.MaximumBenefitViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideMaximumBenefitViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.productdetail.viewmodel.PopularProductsViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean providePopularProductsViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ProductDetailItemsViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideProductDetailItemsViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ProductDetailReviewViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideProductDetailReviewViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ProductDetailScrollViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideProductDetailScrollViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ProductDetailTabViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideProductDetailTabViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ProductDetailViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideProductDetailViewModelKey() {
        return true;
    }

    /**
     * This is the second ProductDetailViewModel2. The prefix built from productdetail and
     * viewmodel gives provideProductdetailViewmodelProductDetailViewModel2Key. The two keys,
     * ...product.viewmodel.ProductDetailViewModel2 and
     * ...productdetail.viewmodel.ProductDetailViewModel2, are different strings, so the map keeps
     * both.
     */
    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ProductDetailViewModel2.class)
    @HiltViewModelMap.KeySet
    static boolean provideProductdetailViewmodelProductDetailViewModel2Key() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ProductFolderViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideProductFolderViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ProductReviewViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideProductReviewViewModelKey() {
        return true;
    }

    /**
     * This RecommendationViewModel comes first in listing order and keeps the plain provider name.
     * The one in recommendation.viewmodel gets a prefixed name instead.
     */
    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.productdetail.viewmodel.RecommendationViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideRecommendationViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.productdetail.viewmodel.RecommendedDealViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideRecommendedDealViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.productdetail.viewmodel.RelatedGoodsViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideRelatedGoodsViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ReviewProductViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideReviewProductViewModelKey() {
        return true;
    }

    /**
     * This ReviewViewModel precedes review.viewmodel.ReviewViewModel in listing order, so this
     * provider keeps the unprefixed name provideReviewViewModelKey.
     */
    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ReviewViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideReviewViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.productdetail.viewmodel.SampleGoodsReviewViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideSampleGoodsReviewViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.productdetail.viewmodel.SelectedGoodsViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideSelectedGoodsViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ShoppingNoticeViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideShoppingNoticeViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.productdetail.viewmodel.SpecialPriceGoodsViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideSpecialPriceGoodsViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.productdetail.viewmodel.WeeklyBestSellerViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideWeeklyBestSellerViewModelKey() {
        return true;
    }

    /**
     * The three ranking entries come from two subpackages, ranking_home and rankingcompose.
     * ranking_home sorts first because '_' (95) is below 'c' (99).
     */
    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.ranking.ranking_home.viewmodel.RankingHomeViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideRankingHomeViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.ranking.rankingcompose.BrandRankingViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideBrandRankingViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.ranking.rankingcompose.RankingComposeViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideRankingComposeViewModelKey() {
        return true;
    }

    /**
     * This is the only recentlyviewed entry. Its key is
     * ...presentation.recentlyviewed.RecentlyViewedViewModel.
     */
    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.recentlyviewed.RecentlyViewedViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideRecentlyViewedViewModelKey() {
        return true;
    }

    /**
     * This is the second RecommendationViewModel. The prefix from recommendation and viewmodel
     * yields provideRecommendationViewmodelRecommendationViewModelKey, distinct from the
     * productdetail provider's name.
     */
    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.recommendation.viewmodel.RecommendationViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideRecommendationViewmodelRecommendationViewModelKey() {
        return true;
    }

    /**
     * This starts six review.viewmodel entries, from FittingFilterViewModel to
     * ReviewWriteViewModel2.
     */
    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.review.viewmodel.FittingFilterViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideFittingFilterViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.review.viewmodel.GoodsIdsViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideGoodsIdsViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.review.viewmodel.ReviewPhotoViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideReviewPhotoViewModelKey() {
        return true;
    }

    /**
     * This is the second ReviewViewModel. It is prefixed with Review and Viewmodel from its
     * package, so Java sees two differently named methods and Dagger sees two different keys.
     */
    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.review.viewmodel.ReviewViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideReviewViewmodelReviewViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.review.viewmodel.ReviewWriteViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideReviewWriteViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.review.viewmodel.ReviewWriteViewModel2.class)
    @HiltViewModelMap.KeySet
    static boolean provideReviewWriteViewModel2Key() {
        return true;
    }

    /**
     * This starts four sample.viewmodel entries. GoodsReviewViewModel here has a different simple
     * name from productdetail's SampleGoodsReviewViewModel, so no prefix is needed.
     */
    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.sample.viewmodel.GoodsReviewViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideGoodsReviewViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.sample.viewmodel.HomeSampleViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideHomeSampleViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.sample.viewmodel.SampleGoodsViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideSampleGoodsViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.sample.viewmodel.SampleViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideSampleViewModelKey() {
        return true;
    }

    /**
     * This starts four ingredient_search entries. This IngredientSearchViewModel precedes the one
     * in search.viewmodel because 'i' (105) is below 'v' (118), so it keeps the plain provider
     * name.
     */
    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.search.ingredient_search.viewmodel.IngredientSearchViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideIngredientSearchViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.search.ingredient_search.viewmodel.IngredientSearchViewModel2.class)
    @HiltViewModelMap.KeySet
    static boolean provideIngredientSearchViewModel2Key() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.search.ingredient_search.viewmodel.IngredientSearchViewModel3.class)
    @HiltViewModelMap.KeySet
    static boolean provideIngredientSearchViewModel3Key() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.search.ingredient_search.viewmodel.IngredientSearchViewModel4.class)
    @HiltViewModelMap.KeySet
    static boolean provideIngredientSearchViewModel4Key() {
        return true;
    }

    /**
     * This starts 24 search.viewmodel entries. This CompareViewModel is the second of that simple
     * name, so the segments search and viewmodel prefix it:
     * provideSearchViewmodelCompareViewModelKey.
     */
    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.search.viewmodel.CompareViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideSearchViewmodelCompareViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.search.viewmodel.FilterViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideFilterViewModelKey() {
        return true;
    }

    /**
     * This is the second IngredientSearchViewModel, prefixed as
     * provideSearchViewmodelIngredientSearchViewModelKey. Its key,
     * ...search.viewmodel.IngredientSearchViewModel, differs from
     * ...search.ingredient_search.viewmodel.IngredientSearchViewModel.
     */
    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.search.viewmodel.IngredientSearchViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideSearchViewmodelIngredientSearchViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.search.viewmodel.ProductCorrectionViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideProductCorrectionViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.search.viewmodel.ProductRegistrationViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideProductRegistrationViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.search.viewmodel.RecommendKeywordsViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideRecommendKeywordsViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.search.viewmodel.RelatedViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideRelatedViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.search.viewmodel.SearchActionViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideSearchActionViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.search.viewmodel.SearchFilterViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideSearchFilterViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.search.viewmodel.SearchHistoryViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideSearchHistoryViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.search.viewmodel.SearchListViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideSearchListViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.search.viewmodel.SearchOrderViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideSearchOrderViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.search.viewmodel.SearchResultViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideSearchResultViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.search.viewmodel.SearchReviewViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideSearchReviewViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.search.viewmodel.SearchSuggestViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideSearchSuggestViewModelKey() {
        return true;
    }

    /**
     * SearchSuggestViewModel precedes SearchSuggestionViewModel because, after "SearchSuggest",
     * 'V' (86) is below 'i' (105). These are two separate keys despite their near-identical names.
     */
    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.search.viewmodel.SearchSuggestionViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideSearchSuggestionViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.search.viewmodel.SearchTabState.class)
    @HiltViewModelMap.KeySet
    static boolean provideSearchTabStateKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.search.viewmodel.SearchTrendViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideSearchTrendViewModelKey() {
        return true;
    }

    /**
     * SearchViewModel through SearchViewModel5 are five distinct keys; each digit-suffixed class
     * needs its own provider.
     */
    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.search.viewmodel.SearchViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideSearchViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.search.viewmodel.SearchViewModel2.class)
    @HiltViewModelMap.KeySet
    static boolean provideSearchViewModel2Key() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.search.viewmodel.SearchViewModel3.class)
    @HiltViewModelMap.KeySet
    static boolean provideSearchViewModel3Key() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.search.viewmodel.SearchViewModel4.class)
    @HiltViewModelMap.KeySet
    static boolean provideSearchViewModel4Key() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.search.viewmodel.SearchViewModel5.class)
    @HiltViewModelMap.KeySet
    static boolean provideSearchViewModel5Key() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.search.viewmodel.TextSearchViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideTextSearchViewModelKey() {
        return true;
    }

    /**
     * This starts eleven shopping.viewmodel entries, from MyShoppingViewModel to
     * ShoppingViewModel6.
     */
    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.shopping.viewmodel.MyShoppingViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideMyShoppingViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.shopping.viewmodel.ProductAttributesViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideProductAttributesViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.shopping.viewmodel.ProductListViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideProductListViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.shopping.viewmodel.ShippingInfoViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideShippingInfoViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.shopping.viewmodel.ShoppingCategoryViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideShoppingCategoryViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.shopping.viewmodel.ShoppingGoodsViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideShoppingGoodsViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.shopping.viewmodel.ShoppingHomeViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideShoppingHomeViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.shopping.viewmodel.ShoppingViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideShoppingViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.shopping.viewmodel.ShoppingViewModel2.class)
    @HiltViewModelMap.KeySet
    static boolean provideShoppingViewModel2Key() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.shopping.viewmodel.ShoppingViewModel3.class)
    @HiltViewModelMap.KeySet
    static boolean provideShoppingViewModel3Key() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.shopping.viewmodel.ShoppingViewModel6.class)
    @HiltViewModelMap.KeySet
    static boolean provideShoppingViewModel6Key() {
        return true;
    }

    /**
     * This starts three sign.signin entries. Like pigment_review, this package uses view_model,
     * and the literals follow that spelling.
     */
    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.sign.signin.view_model.LoginEmailViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideLoginEmailViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.sign.signin.view_model.OldUserSignInViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideOldUserSignInViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.sign.signin.view_model.SignInViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideSignInViewModelKey() {
        return true;
    }

    /**
     * This starts seven sign.signup.view_model entries, from MarketingAgreementViewModel to
     * SignupViewModel.
     */
    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.sign.signup.view_model.MarketingAgreementViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideMarketingAgreementViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.sign.signup.view_model.PhoneVerificationViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean providePhoneVerificationViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.sign.signup.view_model.SignUpEmailViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideSignUpEmailViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.sign.signup.view_model.SignUpViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideSignUpViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.sign.signup.view_model.SignUpViewModel2.class)
    @HiltViewModelMap.KeySet
    static boolean provideSignUpViewModel2Key() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.sign.signup.view_model.SignUpViewModel3.class)
    @HiltViewModelMap.KeySet
    static boolean provideSignUpViewModel3Key() {
        return true;
    }

    /**
     * SignupViewModel differs from SignUpViewModel only in the case of one letter. Java class
     * names are case-sensitive, so it is a separate key, listed last because 'U' (85) precedes 'u'
     * (117).
     */
    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.sign.signup.view_model.SignupViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideSignupViewModelKey() {
        return true;
    }

    /**
     * startermission and treasure each contribute a single class keyed directly under its feature
     * package.
     */
    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.startermission.StarterMissionViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideStarterMissionViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.treasure.TreasureViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideTreasureViewModelKey() {
        return true;
    }

    /**
     * ToolbarViewModel sits in presentation.viewmodel itself, outside any feature package, so its
     * key is ...presentation.viewmodel.ToolbarViewModel.
     */
    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.viewmodel.ToolbarViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideToolbarViewModelKey() {
        return true;
    }

    /**
     * This starts five votes entries, one per subpackage: detail, home, myquestion, terms and
     * write.
     */
    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.votes.detail.VoteDetailViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideVoteDetailViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.votes.home.VotesHomeViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideVotesHomeViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.votes.myquestion.MyQuestionViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideMyQuestionViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.votes.terms.TermsViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideTermsViewModelKey() {
        return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.votes.write.WriteVoteViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideWriteVoteViewModelKey() {
        return true;
    }
}
