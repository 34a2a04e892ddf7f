/*
 * Builds, at compile time, the map of view models that Hilt's view-model factory draws on inside a
 * ViewModelComponent. Each abstract method is a Dagger @Binds declaration that is never called at
 * run time: Dagger reads its parameter type as the concrete class, its return type as the map's
 * value type and its @LazyClassKey as the map key. Because the key annotation is lazy, Dagger keys
 * the generated map by class-name strings, so a view model class is loaded only when it is looked
 * up. The entries are independent of one another and of their order, and no two of them may carry
 * the same key.
 */
package modules;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * The view-model map HiltViewModelFactory creates view models from: one entry per view model with an
 * @Inject constructor, keyed by its class. Written by build/tools/vm-modules.py (rerun it after adding a
 * view model); stage-di.py drops the entries of view models that are not landed.
 */
@Module
@InstallIn(ViewModelComponent.class)
public interface ViewModelBindsModule {
    /**
     * The pattern every entry below follows: Dagger resolves AuthenticationViewModel through its
     * own binding, upcasts it to ViewModel and adds it under that class's key. If the class had no
     * injectable constructor or other binding, the component would fail to compile instead of
     * failing at run time.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.authentication.AuthenticationViewModel.class)
    @HiltViewModelMap
    ViewModel bindAuthenticationViewModel(kr.co.dralero.valrazo.presentation.authentication.AuthenticationViewModel viewModel);

    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.award.viewmodel.AwardCategoryViewModel.class)
    @HiltViewModelMap
    ViewModel bindAwardCategoryViewModel(kr.co.dralero.valrazo.presentation.award.viewmodel.AwardCategoryViewModel viewModel);

    /**
     * No scope annotation is added here, so how many AwardDetailViewModel instances exist depends
     * only on that class's own binding; an unscoped binding yields a new one per request.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.award.viewmodel.AwardDetailViewModel.class)
    @HiltViewModelMap
    ViewModel bindAwardDetailViewModel(kr.co.dralero.valrazo.presentation.award.viewmodel.AwardDetailViewModel viewModel);

    /**
     * Keyed by AwardProductListViewModel's name string; the class itself is not loaded while the
     * map is built, only when its entry is requested.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.award.viewmodel.AwardProductListViewModel.class)
    @HiltViewModelMap
    ViewModel bindAwardProductListViewModel(kr.co.dralero.valrazo.presentation.award.viewmodel.AwardProductListViewModel viewModel);

    /**
     * This method only contributes a map entry, so removing it drops AwardViewModel from the map
     * without changing any direct injection of that class elsewhere.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.award.viewmodel.AwardViewModel.class)
    @HiltViewModelMap
    ViewModel bindAwardViewModel(kr.co.dralero.valrazo.presentation.award.viewmodel.AwardViewModel viewModel);

    /**
     * The brand.viewmodel entries begin with BrandSearchViewModel, contributed in the same way as
     * the award ones, under its own distinct key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.brand.viewmodel.BrandSearchViewModel.class)
    @HiltViewModelMap
    ViewModel bindBrandSearchViewModel(kr.co.dralero.valrazo.presentation.brand.viewmodel.BrandSearchViewModel viewModel);

    /**
     * BrandViewModel's key must differ from every other key in this interface; Dagger rejects two
     * map contributions with an equal key at build time.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.brand.viewmodel.BrandViewModel.class)
    @HiltViewModelMap
    ViewModel bindBrandViewModel(kr.co.dralero.valrazo.presentation.brand.viewmodel.BrandViewModel viewModel);

    /**
     * The category_explore package has two explore classes, this one and
     * CategoryExploreViewModel3; being different classes, each needs its own entry.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.category.category_explore.viewmodel.CategoryExploreViewModel.class)
    @HiltViewModelMap
    ViewModel bindCategoryExploreViewModel(kr.co.dralero.valrazo.presentation.category.category_explore.viewmodel.CategoryExploreViewModel viewModel);

    /**
     * The trailing 3 is part of the class name and so part of the key; the method name carries it
     * as well, keeping method names distinct.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.category.category_explore.viewmodel.CategoryExploreViewModel3.class)
    @HiltViewModelMap
    ViewModel bindCategoryExploreViewModel3(kr.co.dralero.valrazo.presentation.category.category_explore.viewmodel.CategoryExploreViewModel3 viewModel);

    /**
     * Bound to the base ViewModel type only, so users of the map see MoreProductsViewModel as a
     * ViewModel and not through its own type.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.category.category_explore.viewmodel.MoreProductsViewModel.class)
    @HiltViewModelMap
    ViewModel bindMoreProductsViewModel(kr.co.dralero.valrazo.presentation.category.category_explore.viewmodel.MoreProductsViewModel viewModel);

    /**
     * The single category_tab entry; CategoryTabViewModel's binding is looked up when this entry's
     * provider is first invoked.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.category.category_tab.viewmodel.CategoryTabViewModel.class)
    @HiltViewModelMap
    ViewModel bindCategoryTabViewModel(kr.co.dralero.valrazo.presentation.category.category_tab.viewmodel.CategoryTabViewModel viewModel);

    /**
     * ConditionCheckViewModel sits directly in the conditioncheck package, not in a viewmodel
     * subpackage; the key is its full name either way.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.conditioncheck.ConditionCheckViewModel.class)
    @HiltViewModelMap
    ViewModel bindConditionCheckViewModel(kr.co.dralero.valrazo.presentation.conditioncheck.ConditionCheckViewModel viewModel);

    /**
     * DealEventViewModel, from dealevent.viewmodel, is contributed like the rest; its constructor
     * dependencies must all be resolvable in ViewModelComponent or its parents.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.dealevent.viewmodel.DealEventViewModel.class)
    @HiltViewModelMap
    ViewModel bindDealEventViewModel(kr.co.dralero.valrazo.presentation.dealevent.viewmodel.DealEventViewModel viewModel);

    /**
     * Nothing in this method limits DevToolViewModel to any build type, so it is in the map
     * wherever this module is installed.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.dev.DevToolViewModel.class)
    @HiltViewModelMap
    ViewModel bindDevToolViewModel(kr.co.dralero.valrazo.presentation.dev.DevToolViewModel viewModel);

    /**
     * The event.viewmodel group, the largest run of entries in this interface, starts with
     * AdSurveyViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.event.viewmodel.AdSurveyViewModel.class)
    @HiltViewModelMap
    ViewModel bindAdSurveyViewModel(kr.co.dralero.valrazo.presentation.event.viewmodel.AdSurveyViewModel viewModel);

    /**
     * AppAlarmViewModel is contributed under its own class key; its dependencies are resolved from
     * the same ViewModelComponent graph.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.event.viewmodel.AppAlarmViewModel.class)
    @HiltViewModelMap
    ViewModel bindAppAlarmViewModel(kr.co.dralero.valrazo.presentation.event.viewmodel.AppAlarmViewModel viewModel);

    /**
     * Although BaseToolbarActivity's name reads like a screen, this method compiles only if that
     * class is assignable to ViewModel, so in this graph it is treated as a view model keyed by
     * its own class.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.event.viewmodel.BaseToolbarActivity.class)
    @HiltViewModelMap
    ViewModel bindBaseToolbarActivity(kr.co.dralero.valrazo.presentation.event.viewmodel.BaseToolbarActivity viewModel);

    /**
     * EventBannerAdViewModel joins the map through the same upcast to ViewModel that every other
     * entry uses.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.event.viewmodel.EventBannerAdViewModel.class)
    @HiltViewModelMap
    ViewModel bindEventBannerAdViewModel(kr.co.dralero.valrazo.presentation.event.viewmodel.EventBannerAdViewModel viewModel);

    /**
     * EventBenefitViewModel's entry; deleting it while keeping the class leaves the map without a
     * way to build it.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.event.viewmodel.EventBenefitViewModel.class)
    @HiltViewModelMap
    ViewModel bindEventBenefitViewModel(kr.co.dralero.valrazo.presentation.event.viewmodel.EventBenefitViewModel viewModel);

    /**
     * EventDetailViewModel and EventDetailViewModel2 below are separate classes, so each has its
     * own key and both can be created side by side.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.event.viewmodel.EventDetailViewModel.class)
    @HiltViewModelMap
    ViewModel bindEventDetailViewModel(kr.co.dralero.valrazo.presentation.event.viewmodel.EventDetailViewModel viewModel);

    /**
     * The suffix 2 keeps both the key and the method name apart from EventDetailViewModel's.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.event.viewmodel.EventDetailViewModel2.class)
    @HiltViewModelMap
    ViewModel bindEventDetailViewModel2(kr.co.dralero.valrazo.presentation.event.viewmodel.EventDetailViewModel2 viewModel);

    /**
     * EventFormViewModel's entry; the key string is its fully qualified name, so a package move
     * changes the key to match.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.event.viewmodel.EventFormViewModel.class)
    @HiltViewModelMap
    ViewModel bindEventFormViewModel(kr.co.dralero.valrazo.presentation.event.viewmodel.EventFormViewModel viewModel);

    /**
     * EventLogsViewModel is bound with no qualifier on the parameter, so Dagger uses the
     * unqualified binding of that class.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.event.viewmodel.EventLogsViewModel.class)
    @HiltViewModelMap
    ViewModel bindEventLogsViewModel(kr.co.dralero.valrazo.presentation.event.viewmodel.EventLogsViewModel viewModel);

    /**
     * EventPointViewModel's provider is held in the map and invoked only when that view model is
     * requested.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.event.viewmodel.EventPointViewModel.class)
    @HiltViewModelMap
    ViewModel bindEventPointViewModel(kr.co.dralero.valrazo.presentation.event.viewmodel.EventPointViewModel viewModel);

    /**
     * EventViewModel is the base name of a numbered series here; each numbered class gets its own
     * separate entry.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.event.viewmodel.EventViewModel.class)
    @HiltViewModelMap
    ViewModel bindEventViewModel(kr.co.dralero.valrazo.presentation.event.viewmodel.EventViewModel viewModel);

    /**
     * EventViewModel2, a class distinct from EventViewModel, so it needs its own entry and key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.event.viewmodel.EventViewModel2.class)
    @HiltViewModelMap
    ViewModel bindEventViewModel2(kr.co.dralero.valrazo.presentation.event.viewmodel.EventViewModel2 viewModel);

    /**
     * EventViewModel3 keeps the numbered series; the method name mirrors the number so each method
     * name stays unique.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.event.viewmodel.EventViewModel3.class)
    @HiltViewModelMap
    ViewModel bindEventViewModel3(kr.co.dralero.valrazo.presentation.event.viewmodel.EventViewModel3 viewModel);

    /**
     * EventViewModel5 is contributed the same way; only classes with an entry in this map can be
     * built through it.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.event.viewmodel.EventViewModel5.class)
    @HiltViewModelMap
    ViewModel bindEventViewModel5(kr.co.dralero.valrazo.presentation.event.viewmodel.EventViewModel5 viewModel);

    /**
     * EventWebViewModel's entry; its constructor parameters come from the ViewModelComponent graph
     * like every other entry's.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.event.viewmodel.EventWebViewModel.class)
    @HiltViewModelMap
    ViewModel bindEventWebViewModel(kr.co.dralero.valrazo.presentation.event.viewmodel.EventWebViewModel viewModel);

    /**
     * EventWinnerTargetListViewModel is keyed by its own class, not by any of the EventWinner
     * classes next to it.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.event.viewmodel.EventWinnerTargetListViewModel.class)
    @HiltViewModelMap
    ViewModel bindEventWinnerTargetListViewModel(kr.co.dralero.valrazo.presentation.event.viewmodel.EventWinnerTargetListViewModel viewModel);

    /**
     * EventWinnerViewModel and EventWinnerViewModel2 below are different classes with separate
     * keys.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.event.viewmodel.EventWinnerViewModel.class)
    @HiltViewModelMap
    ViewModel bindEventWinnerViewModel(kr.co.dralero.valrazo.presentation.event.viewmodel.EventWinnerViewModel viewModel);

    /**
     * The suffix 2 distinguishes this key and method name from EventWinnerViewModel's.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.event.viewmodel.EventWinnerViewModel2.class)
    @HiltViewModelMap
    ViewModel bindEventWinnerViewModel2(kr.co.dralero.valrazo.presentation.event.viewmodel.EventWinnerViewModel2 viewModel);

    /**
     * FreeTrialViewModel's entry inside the event.viewmodel package group.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.event.viewmodel.FreeTrialViewModel.class)
    @HiltViewModelMap
    ViewModel bindFreeTrialViewModel(kr.co.dralero.valrazo.presentation.event.viewmodel.FreeTrialViewModel viewModel);

    /**
     * SurveyCompleteViewModel is contributed here; a build fails if it is not a ViewModel subtype.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.event.viewmodel.SurveyCompleteViewModel.class)
    @HiltViewModelMap
    ViewModel bindSurveyCompleteViewModel(kr.co.dralero.valrazo.presentation.event.viewmodel.SurveyCompleteViewModel viewModel);

    /**
     * TotalEventViewModel's entry, resolved lazily through its provider when it is asked for.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.event.viewmodel.TotalEventViewModel.class)
    @HiltViewModelMap
    ViewModel bindTotalEventViewModel(kr.co.dralero.valrazo.presentation.event.viewmodel.TotalEventViewModel viewModel);

    /**
     * VisibilityViewModel is contributed like the others; the key alone decides which entry the
     * factory picks.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.event.viewmodel.VisibilityViewModel.class)
    @HiltViewModelMap
    ViewModel bindVisibilityViewModel(kr.co.dralero.valrazo.presentation.event.viewmodel.VisibilityViewModel viewModel);

    /**
     * The last event.viewmodel entry, WinnerAnnounceCountViewModel, keyed by its own class.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.event.viewmodel.WinnerAnnounceCountViewModel.class)
    @HiltViewModelMap
    ViewModel bindWinnerAnnounceCountViewModel(kr.co.dralero.valrazo.presentation.event.viewmodel.WinnerAnnounceCountViewModel viewModel);

    /**
     * FirstPurchaseDealViewModel lives directly in firstpurchasedeal; its key is that full name.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.firstpurchasedeal.FirstPurchaseDealViewModel.class)
    @HiltViewModelMap
    ViewModel bindFirstPurchaseDealViewModel(kr.co.dralero.valrazo.presentation.firstpurchasedeal.FirstPurchaseDealViewModel viewModel);

    /**
     * The home.viewmodel group starts with BrandNotificationTalkViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.home.viewmodel.BrandNotificationTalkViewModel.class)
    @HiltViewModelMap
    ViewModel bindBrandNotificationTalkViewModel(kr.co.dralero.valrazo.presentation.home.viewmodel.BrandNotificationTalkViewModel viewModel);

    /**
     * HomeActionViewModel's entry; its dependencies are resolved from the same component as the
     * other home entries.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.home.viewmodel.HomeActionViewModel.class)
    @HiltViewModelMap
    ViewModel bindHomeActionViewModel(kr.co.dralero.valrazo.presentation.home.viewmodel.HomeActionViewModel viewModel);

    /**
     * HomeBannerViewModel is bound to ViewModel with no scope added here.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.home.viewmodel.HomeBannerViewModel.class)
    @HiltViewModelMap
    ViewModel bindHomeBannerViewModel(kr.co.dralero.valrazo.presentation.home.viewmodel.HomeBannerViewModel viewModel);

    /**
     * HomeNowPopularProductViewModel's entry, loaded by name only when it is looked up.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.home.viewmodel.HomeNowPopularProductViewModel.class)
    @HiltViewModelMap
    ViewModel bindHomeNowPopularProductViewModel(kr.co.dralero.valrazo.presentation.home.viewmodel.HomeNowPopularProductViewModel viewModel);

    /**
     * HomeSearchTrendsViewModel is contributed under its own class key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.home.viewmodel.HomeSearchTrendsViewModel.class)
    @HiltViewModelMap
    ViewModel bindHomeSearchTrendsViewModel(kr.co.dralero.valrazo.presentation.home.viewmodel.HomeSearchTrendsViewModel viewModel);

    /**
     * HomeSkinTypeCategoryViewModel's entry; a missing binding for it would break the build here.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.home.viewmodel.HomeSkinTypeCategoryViewModel.class)
    @HiltViewModelMap
    ViewModel bindHomeSkinTypeCategoryViewModel(kr.co.dralero.valrazo.presentation.home.viewmodel.HomeSkinTypeCategoryViewModel viewModel);

    /**
     * HomeStatusViewModel joins the map through the same upcast as its neighbours.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.home.viewmodel.HomeStatusViewModel.class)
    @HiltViewModelMap
    ViewModel bindHomeStatusViewModel(kr.co.dralero.valrazo.presentation.home.viewmodel.HomeStatusViewModel viewModel);

    /**
     * HomeUserViewModel's entry within the home group.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.home.viewmodel.HomeUserViewModel.class)
    @HiltViewModelMap
    ViewModel bindHomeUserViewModel(kr.co.dralero.valrazo.presentation.home.viewmodel.HomeUserViewModel viewModel);

    /**
     * HomeViewModel heads a numbered series; each numbered class below is a separate key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.home.viewmodel.HomeViewModel.class)
    @HiltViewModelMap
    ViewModel bindHomeViewModel(kr.co.dralero.valrazo.presentation.home.viewmodel.HomeViewModel viewModel);

    /**
     * HomeViewModel2 is a distinct class from HomeViewModel and gets its own entry.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.home.viewmodel.HomeViewModel2.class)
    @HiltViewModelMap
    ViewModel bindHomeViewModel2(kr.co.dralero.valrazo.presentation.home.viewmodel.HomeViewModel2 viewModel);

    /**
     * HomeViewModel4's entry; the method name carries the same number as the class.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.home.viewmodel.HomeViewModel4.class)
    @HiltViewModelMap
    ViewModel bindHomeViewModel4(kr.co.dralero.valrazo.presentation.home.viewmodel.HomeViewModel4 viewModel);

    /**
     * HomeViewModel5 is contributed like the other numbered home classes.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.home.viewmodel.HomeViewModel5.class)
    @HiltViewModelMap
    ViewModel bindHomeViewModel5(kr.co.dralero.valrazo.presentation.home.viewmodel.HomeViewModel5 viewModel);

    /**
     * RecentlyProductIngredientSimilarViewModel's entry, keyed by its full name in home.viewmodel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.home.viewmodel.RecentlyProductIngredientSimilarViewModel.class)
    @HiltViewModelMap
    ViewModel bindRecentlyProductIngredientSimilarViewModel(kr.co.dralero.valrazo.presentation.home.viewmodel.RecentlyProductIngredientSimilarViewModel viewModel);

    /**
     * RegisterTypeViewModel is bound here; its constructor dependencies must be resolvable in
     * ViewModelComponent.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.home.viewmodel.RegisterTypeViewModel.class)
    @HiltViewModelMap
    ViewModel bindRegisterTypeViewModel(kr.co.dralero.valrazo.presentation.home.viewmodel.RegisterTypeViewModel viewModel);

    /**
     * ReviewPicksViewModel's entry; its key differs from the review package classes further down.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.home.viewmodel.ReviewPicksViewModel.class)
    @HiltViewModelMap
    ViewModel bindReviewPicksViewModel(kr.co.dralero.valrazo.presentation.home.viewmodel.ReviewPicksViewModel viewModel);

    /**
     * TodaySpecialPriceViewModel is contributed under its own class key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.home.viewmodel.TodaySpecialPriceViewModel.class)
    @HiltViewModelMap
    ViewModel bindTodaySpecialPriceViewModel(kr.co.dralero.valrazo.presentation.home.viewmodel.TodaySpecialPriceViewModel viewModel);

    /**
     * TopBarSearchViewModel's entry, separate from the search.viewmodel classes later in the map.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.home.viewmodel.TopBarSearchViewModel.class)
    @HiltViewModelMap
    ViewModel bindTopBarSearchViewModel(kr.co.dralero.valrazo.presentation.home.viewmodel.TopBarSearchViewModel viewModel);

    /**
     * ValraZoWeekViewModel closes the home.viewmodel group.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.home.viewmodel.ValraZoWeekViewModel.class)
    @HiltViewModelMap
    ViewModel bindValraZoWeekViewModel(kr.co.dralero.valrazo.presentation.home.viewmodel.ValraZoWeekViewModel viewModel);

    /**
     * The ingredient.viewmodel group starts with IngredientDetailViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.ingredient.viewmodel.IngredientDetailViewModel.class)
    @HiltViewModelMap
    ViewModel bindIngredientDetailViewModel(kr.co.dralero.valrazo.presentation.ingredient.viewmodel.IngredientDetailViewModel viewModel);

    /**
     * IngredientHistoryViewModel's entry, resolved when the factory asks for that class.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.ingredient.viewmodel.IngredientHistoryViewModel.class)
    @HiltViewModelMap
    ViewModel bindIngredientHistoryViewModel(kr.co.dralero.valrazo.presentation.ingredient.viewmodel.IngredientHistoryViewModel viewModel);

    /**
     * SafetyViewModel is contributed with no qualifier, so Dagger uses the class's unqualified
     * binding.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.ingredient.viewmodel.SafetyViewModel.class)
    @HiltViewModelMap
    ViewModel bindSafetyViewModel(kr.co.dralero.valrazo.presentation.ingredient.viewmodel.SafetyViewModel viewModel);

    /**
     * SimilarIngredientHintViewModel's entry, keyed by its own class name string.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.ingredient.viewmodel.SimilarIngredientHintViewModel.class)
    @HiltViewModelMap
    ViewModel bindSimilarIngredientHintViewModel(kr.co.dralero.valrazo.presentation.ingredient.viewmodel.SimilarIngredientHintViewModel viewModel);

    /**
     * SimilarIngredientProductViewModel closes the ingredient.viewmodel group.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.ingredient.viewmodel.SimilarIngredientProductViewModel.class)
    @HiltViewModelMap
    ViewModel bindSimilarIngredientProductViewModel(kr.co.dralero.valrazo.presentation.ingredient.viewmodel.SimilarIngredientProductViewModel viewModel);

    /**
     * This CompareViewModel is the inner_beauty.compare one; a class with the same simple name in
     * search.viewmodel has its own entry and a different key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.inner_beauty.compare.viewmodel.CompareViewModel.class)
    @HiltViewModelMap
    ViewModel bindCompareViewModel(kr.co.dralero.valrazo.presentation.inner_beauty.compare.viewmodel.CompareViewModel viewModel);

    /**
     * FoodViewModel from inner_beauty.food, contributed under its own class key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.inner_beauty.food.viewmodel.FoodViewModel.class)
    @HiltViewModelMap
    ViewModel bindFoodViewModel(kr.co.dralero.valrazo.presentation.inner_beauty.food.viewmodel.FoodViewModel viewModel);

    /**
     * LinkViewModel sits directly in the link package; its key is that full name.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.link.LinkViewModel.class)
    @HiltViewModelMap
    ViewModel bindLinkViewModel(kr.co.dralero.valrazo.presentation.link.LinkViewModel viewModel);

    /**
     * The lorlezo.viewmodel group starts with BeautyOnReadViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.lorlezo.viewmodel.BeautyOnReadViewModel.class)
    @HiltViewModelMap
    ViewModel bindBeautyOnReadViewModel(kr.co.dralero.valrazo.presentation.lorlezo.viewmodel.BeautyOnReadViewModel viewModel);

    /**
     * LorleZoCommentViewModel's entry; its provider runs only when the class is requested.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.lorlezo.viewmodel.LorleZoCommentViewModel.class)
    @HiltViewModelMap
    ViewModel bindLorleZoCommentViewModel(kr.co.dralero.valrazo.presentation.lorlezo.viewmodel.LorleZoCommentViewModel viewModel);

    /**
     * LorleZoEditorViewModel is contributed here with no scope added.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.lorlezo.viewmodel.LorleZoEditorViewModel.class)
    @HiltViewModelMap
    ViewModel bindLorleZoEditorViewModel(kr.co.dralero.valrazo.presentation.lorlezo.viewmodel.LorleZoEditorViewModel viewModel);

    /**
     * LorleZoItemsViewModel's entry, keyed apart from LorleZoViewModel below.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.lorlezo.viewmodel.LorleZoItemsViewModel.class)
    @HiltViewModelMap
    ViewModel bindLorleZoItemsViewModel(kr.co.dralero.valrazo.presentation.lorlezo.viewmodel.LorleZoItemsViewModel viewModel);

    /**
     * LorleZoViewModel closes the lorlezo.viewmodel group.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.lorlezo.viewmodel.LorleZoViewModel.class)
    @HiltViewModelMap
    ViewModel bindLorleZoViewModel(kr.co.dralero.valrazo.presentation.lorlezo.viewmodel.LorleZoViewModel viewModel);

    /**
     * MainViewModel's entry, bound to ViewModel like every other map value.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.main.viewmodel.MainViewModel.class)
    @HiltViewModelMap
    ViewModel bindMainViewModel(kr.co.dralero.valrazo.presentation.main.viewmodel.MainViewModel viewModel);

    /**
     * The make_up packages begin here with CheckColorCosmeticsViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.make_up.checkcolorcosmetics.viewmodel.CheckColorCosmeticsViewModel.class)
    @HiltViewModelMap
    ViewModel bindCheckColorCosmeticsViewModel(kr.co.dralero.valrazo.presentation.make_up.checkcolorcosmetics.viewmodel.CheckColorCosmeticsViewModel viewModel);

    /**
     * PopularColorCosmeticsViewModel shares the checkcolorcosmetics package with the entry above
     * but has its own key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.make_up.checkcolorcosmetics.viewmodel.PopularColorCosmeticsViewModel.class)
    @HiltViewModelMap
    ViewModel bindPopularColorCosmeticsViewModel(kr.co.dralero.valrazo.presentation.make_up.checkcolorcosmetics.viewmodel.PopularColorCosmeticsViewModel viewModel);

    /**
     * SyroRexEventViewModel, from eventpigmentreview, is keyed apart from the SyroRex classes in
     * pigment_review.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.make_up.eventpigmentreview.viewmodel.SyroRexEventViewModel.class)
    @HiltViewModelMap
    ViewModel bindSyroRexEventViewModel(kr.co.dralero.valrazo.presentation.make_up.eventpigmentreview.viewmodel.SyroRexEventViewModel viewModel);

    /**
     * MakeupCollectionViewModel's entry from makeup_collection.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.make_up.makeup_collection.viewmodel.MakeupCollectionViewModel.class)
    @HiltViewModelMap
    ViewModel bindMakeupCollectionViewModel(kr.co.dralero.valrazo.presentation.make_up.makeup_collection.viewmodel.MakeupCollectionViewModel viewModel);

    /**
     * PigmentHistoryViewModel's entry; its package segment pigmentHistory is part of the key
     * string as written.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.make_up.pigmentHistory.viewmodel.PigmentHistoryViewModel.class)
    @HiltViewModelMap
    ViewModel bindPigmentHistoryViewModel(kr.co.dralero.valrazo.presentation.make_up.pigmentHistory.viewmodel.PigmentHistoryViewModel viewModel);

    /**
     * The pigment_review.view_model entries start with PigmentProductSearchViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.make_up.pigment_review.view_model.PigmentProductSearchViewModel.class)
    @HiltViewModelMap
    ViewModel bindPigmentProductSearchViewModel(kr.co.dralero.valrazo.presentation.make_up.pigment_review.view_model.PigmentProductSearchViewModel viewModel);

    /**
     * SyroRexDetailViewModel's entry, separate from the other SyroRex keys.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.make_up.pigment_review.view_model.SyroRexDetailViewModel.class)
    @HiltViewModelMap
    ViewModel bindSyroRexDetailViewModel(kr.co.dralero.valrazo.presentation.make_up.pigment_review.view_model.SyroRexDetailViewModel viewModel);

    /**
     * SyroRexViewModel is contributed under its own class key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.make_up.pigment_review.view_model.SyroRexViewModel.class)
    @HiltViewModelMap
    ViewModel bindSyroRexViewModel(kr.co.dralero.valrazo.presentation.make_up.pigment_review.view_model.SyroRexViewModel viewModel);

    /**
     * SyroRexWriteViewModel closes the pigment_review.view_model entries.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.make_up.pigment_review.view_model.SyroRexWriteViewModel.class)
    @HiltViewModelMap
    ViewModel bindSyroRexWriteViewModel(kr.co.dralero.valrazo.presentation.make_up.pigment_review.view_model.SyroRexWriteViewModel viewModel);

    /**
     * SelectSkinToneViewModel from selectskintone, contributed like the rest.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.make_up.selectskintone.viewmodel.SelectSkinToneViewModel.class)
    @HiltViewModelMap
    ViewModel bindSelectSkinToneViewModel(kr.co.dralero.valrazo.presentation.make_up.selectskintone.viewmodel.SelectSkinToneViewModel viewModel);

    /**
     * TorroVexSharedViewModel is created per request like any map entry; nothing here makes it
     * shared across screens.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.make_up.torrovex.viewmodel.TorroVexSharedViewModel.class)
    @HiltViewModelMap
    ViewModel bindTorroVexSharedViewModel(kr.co.dralero.valrazo.presentation.make_up.torrovex.viewmodel.TorroVexSharedViewModel viewModel);

    /**
     * TorroVexViewModel's entry; its key differs from TorroVexViewModel2 below.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.make_up.torrovex.viewmodel.TorroVexViewModel.class)
    @HiltViewModelMap
    ViewModel bindTorroVexViewModel(kr.co.dralero.valrazo.presentation.make_up.torrovex.viewmodel.TorroVexViewModel viewModel);

    /**
     * TorroVexViewModel2, a separate class, so it needs its own key and method.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.make_up.torrovex.viewmodel.TorroVexViewModel2.class)
    @HiltViewModelMap
    ViewModel bindTorroVexViewModel2(kr.co.dralero.valrazo.presentation.make_up.torrovex.viewmodel.TorroVexViewModel2 viewModel);

    /**
     * The mypage.favorite.viewmodel group starts with FavoriteBrandViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.mypage.favorite.viewmodel.FavoriteBrandViewModel.class)
    @HiltViewModelMap
    ViewModel bindFavoriteBrandViewModel(kr.co.dralero.valrazo.presentation.mypage.favorite.viewmodel.FavoriteBrandViewModel viewModel);

    /**
     * FavoriteFolderViewModel's entry, keyed by its own class.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.mypage.favorite.viewmodel.FavoriteFolderViewModel.class)
    @HiltViewModelMap
    ViewModel bindFavoriteFolderViewModel(kr.co.dralero.valrazo.presentation.mypage.favorite.viewmodel.FavoriteFolderViewModel viewModel);

    /**
     * FavoriteIngredientViewModel is contributed with no qualifier or scope.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.mypage.favorite.viewmodel.FavoriteIngredientViewModel.class)
    @HiltViewModelMap
    ViewModel bindFavoriteIngredientViewModel(kr.co.dralero.valrazo.presentation.mypage.favorite.viewmodel.FavoriteIngredientViewModel viewModel);

    /**
     * FavoriteViewModel closes the favorite group.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.mypage.favorite.viewmodel.FavoriteViewModel.class)
    @HiltViewModelMap
    ViewModel bindFavoriteViewModel(kr.co.dralero.valrazo.presentation.mypage.favorite.viewmodel.FavoriteViewModel viewModel);

    /**
     * This MyPageViewModel is the one in mypage.mypage; another MyPageViewModel in
     * mypage.mypage.viewmodel is a different class with a different key, bound further down.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.mypage.mypage.MyPageViewModel.class)
    @HiltViewModelMap
    ViewModel bindMyPageViewModel(kr.co.dralero.valrazo.presentation.mypage.mypage.MyPageViewModel viewModel);

    /**
     * The mypage.mypage.viewmodel entries start with EditorListViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.mypage.mypage.viewmodel.EditorListViewModel.class)
    @HiltViewModelMap
    ViewModel bindEditorListViewModel(kr.co.dralero.valrazo.presentation.mypage.mypage.viewmodel.EditorListViewModel viewModel);

    /**
     * FaqViewModel's entry; resolved only when the factory asks for that class.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.mypage.mypage.viewmodel.FaqViewModel.class)
    @HiltViewModelMap
    ViewModel bindFaqViewModel(kr.co.dralero.valrazo.presentation.mypage.mypage.viewmodel.FaqViewModel viewModel);

    /**
     * FollowingUserViewModel is contributed under its own class key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.mypage.mypage.viewmodel.FollowingUserViewModel.class)
    @HiltViewModelMap
    ViewModel bindFollowingUserViewModel(kr.co.dralero.valrazo.presentation.mypage.mypage.viewmodel.FollowingUserViewModel viewModel);

    /**
     * The method name spells out the package words because bindMyPageViewModel is already taken by
     * the mypage.mypage class of the same simple name.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.mypage.mypage.viewmodel.MyPageViewModel.class)
    @HiltViewModelMap
    ViewModel bindMypageViewmodelMyPageViewModel(kr.co.dralero.valrazo.presentation.mypage.mypage.viewmodel.MyPageViewModel viewModel);

    /**
     * MyPageViewModel2, numbered apart from both MyPageViewModel classes.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.mypage.mypage.viewmodel.MyPageViewModel2.class)
    @HiltViewModelMap
    ViewModel bindMyPageViewModel2(kr.co.dralero.valrazo.presentation.mypage.mypage.viewmodel.MyPageViewModel2 viewModel);

    /**
     * MyPageViewModel3's entry in the numbered mypage series.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.mypage.mypage.viewmodel.MyPageViewModel3.class)
    @HiltViewModelMap
    ViewModel bindMyPageViewModel3(kr.co.dralero.valrazo.presentation.mypage.mypage.viewmodel.MyPageViewModel3 viewModel);

    /**
     * MyPageViewModel4 closes the numbered mypage series.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.mypage.mypage.viewmodel.MyPageViewModel4.class)
    @HiltViewModelMap
    ViewModel bindMyPageViewModel4(kr.co.dralero.valrazo.presentation.mypage.mypage.viewmodel.MyPageViewModel4 viewModel);

    /**
     * PointListViewModel's entry, keyed by its class.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.mypage.mypage.viewmodel.PointListViewModel.class)
    @HiltViewModelMap
    ViewModel bindPointListViewModel(kr.co.dralero.valrazo.presentation.mypage.mypage.viewmodel.PointListViewModel viewModel);

    /**
     * ProductRequestHistoryViewModel is contributed here with no scope.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.mypage.mypage.viewmodel.ProductRequestHistoryViewModel.class)
    @HiltViewModelMap
    ViewModel bindProductRequestHistoryViewModel(kr.co.dralero.valrazo.presentation.mypage.mypage.viewmodel.ProductRequestHistoryViewModel viewModel);

    /**
     * QuestionWriteViewModel's entry; its dependencies come from the ViewModelComponent graph.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.mypage.mypage.viewmodel.QuestionWriteViewModel.class)
    @HiltViewModelMap
    ViewModel bindQuestionWriteViewModel(kr.co.dralero.valrazo.presentation.mypage.mypage.viewmodel.QuestionWriteViewModel viewModel);

    /**
     * UserInfoViewModel is bound to ViewModel like its neighbours.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.mypage.mypage.viewmodel.UserInfoViewModel.class)
    @HiltViewModelMap
    ViewModel bindUserInfoViewModel(kr.co.dralero.valrazo.presentation.mypage.mypage.viewmodel.UserInfoViewModel viewModel);

    /**
     * UserProfileViewModel closes the mypage.mypage.viewmodel group.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.mypage.mypage.viewmodel.UserProfileViewModel.class)
    @HiltViewModelMap
    ViewModel bindUserProfileViewModel(kr.co.dralero.valrazo.presentation.mypage.mypage.viewmodel.UserProfileViewModel viewModel);

    /**
     * The mypage.picktem.viewmodel entries begin with MyProductsViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.mypage.picktem.viewmodel.MyProductsViewModel.class)
    @HiltViewModelMap
    ViewModel bindMyProductsViewModel(kr.co.dralero.valrazo.presentation.mypage.picktem.viewmodel.MyProductsViewModel viewModel);

    /**
     * PickViewModel's entry, the other picktem class.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.mypage.picktem.viewmodel.PickViewModel.class)
    @HiltViewModelMap
    ViewModel bindPickViewModel(kr.co.dralero.valrazo.presentation.mypage.picktem.viewmodel.PickViewModel viewModel);

    /**
     * This ProductDetailViewModel2 is the product.viewmodel one; the class of the same name in
     * productdetail.viewmodel is bound separately with a longer method name.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.product.viewmodel.ProductDetailViewModel2.class)
    @HiltViewModelMap
    ViewModel bindProductDetailViewModel2(kr.co.dralero.valrazo.presentation.product.viewmodel.ProductDetailViewModel2 viewModel);

    /**
     * The productdetail.pigment.viewmodel entries start with PigmentDetailViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.productdetail.pigment.viewmodel.PigmentDetailViewModel.class)
    @HiltViewModelMap
    ViewModel bindPigmentDetailViewModel(kr.co.dralero.valrazo.presentation.productdetail.pigment.viewmodel.PigmentDetailViewModel viewModel);

    /**
     * PigmentRequestViewModel's entry, keyed by its own class.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.productdetail.pigment.viewmodel.PigmentRequestViewModel.class)
    @HiltViewModelMap
    ViewModel bindPigmentRequestViewModel(kr.co.dralero.valrazo.presentation.productdetail.pigment.viewmodel.PigmentRequestViewModel viewModel);

    /**
     * PigmentViewModel is contributed here; its key differs from the make_up pigment classes.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.productdetail.pigment.viewmodel.PigmentViewModel.class)
    @HiltViewModelMap
    ViewModel bindPigmentViewModel(kr.co.dralero.valrazo.presentation.productdetail.pigment.viewmodel.PigmentViewModel viewModel);

    /**
     * SimilarPigmentViewModel closes the productdetail.pigment group.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.productdetail.pigment.viewmodel.SimilarPigmentViewModel.class)
    @HiltViewModelMap
    ViewModel bindSimilarPigmentViewModel(kr.co.dralero.valrazo.presentation.productdetail.pigment.viewmodel.SimilarPigmentViewModel viewModel);

    /**
     * The productdetail.viewmodel group, the second largest here, starts with
     * AdRecommendViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.productdetail.viewmodel.AdRecommendViewModel.class)
    @HiltViewModelMap
    ViewModel bindAdRecommendViewModel(kr.co.dralero.valrazo.presentation.productdetail.viewmodel.AdRecommendViewModel viewModel);

    /**
     * BusinessInfoViewModel's entry, resolved when first requested.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.productdetail.viewmodel.BusinessInfoViewModel.class)
    @HiltViewModelMap
    ViewModel bindBusinessInfoViewModel(kr.co.dralero.valrazo.presentation.productdetail.viewmodel.BusinessInfoViewModel viewModel);

    /**
     * GoodsAskViewModel is contributed under its own class key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.productdetail.viewmodel.GoodsAskViewModel.class)
    @HiltViewModelMap
    ViewModel bindGoodsAskViewModel(kr.co.dralero.valrazo.presentation.productdetail.viewmodel.GoodsAskViewModel viewModel);

    /**
     * GoodsCTAViewModel's entry; its upper-case letters are part of the key string as written.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.productdetail.viewmodel.GoodsCTAViewModel.class)
    @HiltViewModelMap
    ViewModel bindGoodsCTAViewModel(kr.co.dralero.valrazo.presentation.productdetail.viewmodel.GoodsCTAViewModel viewModel);

    /**
     * GoodsImageViewModel is bound here with no scope added.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.productdetail.viewmodel.GoodsImageViewModel.class)
    @HiltViewModelMap
    ViewModel bindGoodsImageViewModel(kr.co.dralero.valrazo.presentation.productdetail.viewmodel.GoodsImageViewModel viewModel);

    /**
     * IngredientTabViewModel's entry, separate from IngredientViewModel below.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.productdetail.viewmodel.IngredientTabViewModel.class)
    @HiltViewModelMap
    ViewModel bindIngredientTabViewModel(kr.co.dralero.valrazo.presentation.productdetail.viewmodel.IngredientTabViewModel viewModel);

    /**
     * IngredientViewModel from productdetail, keyed apart from the ingredient.viewmodel classes.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.productdetail.viewmodel.IngredientViewModel.class)
    @HiltViewModelMap
    ViewModel bindIngredientViewModel(kr.co.dralero.valrazo.presentation.productdetail.viewmodel.IngredientViewModel viewModel);

    /**
     * MaximumBenefitViewModel's entry, keyed by its class.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.productdetail.viewmodel.MaximumBenefitViewModel.class)
    @HiltViewModelMap
    ViewModel bindMaximumBenefitViewModel(kr.co.dralero.valrazo.presentation.productdetail.viewmodel.MaximumBenefitViewModel viewModel);

    /**
     * PopularProductsViewModel is contributed like the rest of productdetail.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.productdetail.viewmodel.PopularProductsViewModel.class)
    @HiltViewModelMap
    ViewModel bindPopularProductsViewModel(kr.co.dralero.valrazo.presentation.productdetail.viewmodel.PopularProductsViewModel viewModel);

    /**
     * ProductDetailItemsViewModel's entry within productdetail.viewmodel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ProductDetailItemsViewModel.class)
    @HiltViewModelMap
    ViewModel bindProductDetailItemsViewModel(kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ProductDetailItemsViewModel viewModel);

    /**
     * ProductDetailReviewViewModel is keyed apart from the review classes elsewhere.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ProductDetailReviewViewModel.class)
    @HiltViewModelMap
    ViewModel bindProductDetailReviewViewModel(kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ProductDetailReviewViewModel viewModel);

    /**
     * ProductDetailScrollViewModel's entry; it is created per request like every map entry.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ProductDetailScrollViewModel.class)
    @HiltViewModelMap
    ViewModel bindProductDetailScrollViewModel(kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ProductDetailScrollViewModel viewModel);

    /**
     * ProductDetailTabViewModel is contributed under its own class key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ProductDetailTabViewModel.class)
    @HiltViewModelMap
    ViewModel bindProductDetailTabViewModel(kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ProductDetailTabViewModel viewModel);

    /**
     * ProductDetailViewModel's entry, the base of the ProductDetailViewModel2 pair.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ProductDetailViewModel.class)
    @HiltViewModelMap
    ViewModel bindProductDetailViewModel(kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ProductDetailViewModel viewModel);

    /**
     * The package words in the method name keep it distinct from bindProductDetailViewModel2,
     * which binds the product.viewmodel class of the same simple name.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ProductDetailViewModel2.class)
    @HiltViewModelMap
    ViewModel bindProductdetailViewmodelProductDetailViewModel2(kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ProductDetailViewModel2 viewModel);

    /**
     * ProductFolderViewModel's entry in productdetail.viewmodel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ProductFolderViewModel.class)
    @HiltViewModelMap
    ViewModel bindProductFolderViewModel(kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ProductFolderViewModel viewModel);

    /**
     * ProductReviewViewModel is contributed with no qualifier, using the class's unqualified
     * binding.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ProductReviewViewModel.class)
    @HiltViewModelMap
    ViewModel bindProductReviewViewModel(kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ProductReviewViewModel viewModel);

    /**
     * This RecommendationViewModel is the productdetail one; the recommendation.viewmodel class of
     * the same simple name has its own entry further down.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.productdetail.viewmodel.RecommendationViewModel.class)
    @HiltViewModelMap
    ViewModel bindRecommendationViewModel(kr.co.dralero.valrazo.presentation.productdetail.viewmodel.RecommendationViewModel viewModel);

    /**
     * RecommendedDealViewModel's entry, keyed by its class.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.productdetail.viewmodel.RecommendedDealViewModel.class)
    @HiltViewModelMap
    ViewModel bindRecommendedDealViewModel(kr.co.dralero.valrazo.presentation.productdetail.viewmodel.RecommendedDealViewModel viewModel);

    /**
     * RelatedGoodsViewModel is contributed here; its key differs from
     * search.viewmodel.RelatedViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.productdetail.viewmodel.RelatedGoodsViewModel.class)
    @HiltViewModelMap
    ViewModel bindRelatedGoodsViewModel(kr.co.dralero.valrazo.presentation.productdetail.viewmodel.RelatedGoodsViewModel viewModel);

    /**
     * ReviewProductViewModel's entry within productdetail.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ReviewProductViewModel.class)
    @HiltViewModelMap
    ViewModel bindReviewProductViewModel(kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ReviewProductViewModel viewModel);

    /**
     * This ReviewViewModel is the productdetail one; review.viewmodel.ReviewViewModel is bound
     * separately under a longer method name.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ReviewViewModel.class)
    @HiltViewModelMap
    ViewModel bindReviewViewModel(kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ReviewViewModel viewModel);

    /**
     * SampleGoodsReviewViewModel's entry, distinct from the sample package classes.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.productdetail.viewmodel.SampleGoodsReviewViewModel.class)
    @HiltViewModelMap
    ViewModel bindSampleGoodsReviewViewModel(kr.co.dralero.valrazo.presentation.productdetail.viewmodel.SampleGoodsReviewViewModel viewModel);

    /**
     * SelectedGoodsViewModel is contributed under its own class key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.productdetail.viewmodel.SelectedGoodsViewModel.class)
    @HiltViewModelMap
    ViewModel bindSelectedGoodsViewModel(kr.co.dralero.valrazo.presentation.productdetail.viewmodel.SelectedGoodsViewModel viewModel);

    /**
     * ShoppingNoticeViewModel's entry, separate from the shopping package classes.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ShoppingNoticeViewModel.class)
    @HiltViewModelMap
    ViewModel bindShoppingNoticeViewModel(kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ShoppingNoticeViewModel viewModel);

    /**
     * SpecialPriceGoodsViewModel is bound here with no scope.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.productdetail.viewmodel.SpecialPriceGoodsViewModel.class)
    @HiltViewModelMap
    ViewModel bindSpecialPriceGoodsViewModel(kr.co.dralero.valrazo.presentation.productdetail.viewmodel.SpecialPriceGoodsViewModel viewModel);

    /**
     * WeeklyBestSellerViewModel closes the productdetail.viewmodel group.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.productdetail.viewmodel.WeeklyBestSellerViewModel.class)
    @HiltViewModelMap
    ViewModel bindWeeklyBestSellerViewModel(kr.co.dralero.valrazo.presentation.productdetail.viewmodel.WeeklyBestSellerViewModel viewModel);

    /**
     * RankingHomeViewModel from ranking_home, contributed under its class key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.ranking.ranking_home.viewmodel.RankingHomeViewModel.class)
    @HiltViewModelMap
    ViewModel bindRankingHomeViewModel(kr.co.dralero.valrazo.presentation.ranking.ranking_home.viewmodel.RankingHomeViewModel viewModel);

    /**
     * BrandRankingViewModel's entry; it sits in rankingcompose, not in the brand package.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.ranking.rankingcompose.BrandRankingViewModel.class)
    @HiltViewModelMap
    ViewModel bindBrandRankingViewModel(kr.co.dralero.valrazo.presentation.ranking.rankingcompose.BrandRankingViewModel viewModel);

    /**
     * RankingComposeViewModel is the other rankingcompose entry.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.ranking.rankingcompose.RankingComposeViewModel.class)
    @HiltViewModelMap
    ViewModel bindRankingComposeViewModel(kr.co.dralero.valrazo.presentation.ranking.rankingcompose.RankingComposeViewModel viewModel);

    /**
     * RecentlyViewedViewModel sits directly in recentlyviewed; its key is that full name.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.recentlyviewed.RecentlyViewedViewModel.class)
    @HiltViewModelMap
    ViewModel bindRecentlyViewedViewModel(kr.co.dralero.valrazo.presentation.recentlyviewed.RecentlyViewedViewModel viewModel);

    /**
     * The package words in the method name keep it apart from bindRecommendationViewModel, which
     * binds the productdetail class of the same simple name.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.recommendation.viewmodel.RecommendationViewModel.class)
    @HiltViewModelMap
    ViewModel bindRecommendationViewmodelRecommendationViewModel(kr.co.dralero.valrazo.presentation.recommendation.viewmodel.RecommendationViewModel viewModel);

    /**
     * The review.viewmodel group starts with FittingFilterViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.review.viewmodel.FittingFilterViewModel.class)
    @HiltViewModelMap
    ViewModel bindFittingFilterViewModel(kr.co.dralero.valrazo.presentation.review.viewmodel.FittingFilterViewModel viewModel);

    /**
     * GoodsIdsViewModel's entry, keyed by its own class.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.review.viewmodel.GoodsIdsViewModel.class)
    @HiltViewModelMap
    ViewModel bindGoodsIdsViewModel(kr.co.dralero.valrazo.presentation.review.viewmodel.GoodsIdsViewModel viewModel);

    /**
     * ReviewPhotoViewModel is contributed here with no scope added.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.review.viewmodel.ReviewPhotoViewModel.class)
    @HiltViewModelMap
    ViewModel bindReviewPhotoViewModel(kr.co.dralero.valrazo.presentation.review.viewmodel.ReviewPhotoViewModel viewModel);

    /**
     * Named with package words because bindReviewViewModel already binds the productdetail
     * ReviewViewModel; the two keys differ by package.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.review.viewmodel.ReviewViewModel.class)
    @HiltViewModelMap
    ViewModel bindReviewViewmodelReviewViewModel(kr.co.dralero.valrazo.presentation.review.viewmodel.ReviewViewModel viewModel);

    /**
     * ReviewWriteViewModel's entry, separate from ReviewWriteViewModel2 below.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.review.viewmodel.ReviewWriteViewModel.class)
    @HiltViewModelMap
    ViewModel bindReviewWriteViewModel(kr.co.dralero.valrazo.presentation.review.viewmodel.ReviewWriteViewModel viewModel);

    /**
     * ReviewWriteViewModel2 closes the review.viewmodel group.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.review.viewmodel.ReviewWriteViewModel2.class)
    @HiltViewModelMap
    ViewModel bindReviewWriteViewModel2(kr.co.dralero.valrazo.presentation.review.viewmodel.ReviewWriteViewModel2 viewModel);

    /**
     * The sample.viewmodel group starts with GoodsReviewViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.sample.viewmodel.GoodsReviewViewModel.class)
    @HiltViewModelMap
    ViewModel bindGoodsReviewViewModel(kr.co.dralero.valrazo.presentation.sample.viewmodel.GoodsReviewViewModel viewModel);

    /**
     * HomeSampleViewModel's entry; it lives in sample, not in home.viewmodel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.sample.viewmodel.HomeSampleViewModel.class)
    @HiltViewModelMap
    ViewModel bindHomeSampleViewModel(kr.co.dralero.valrazo.presentation.sample.viewmodel.HomeSampleViewModel viewModel);

    /**
     * SampleGoodsViewModel is contributed under its own class key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.sample.viewmodel.SampleGoodsViewModel.class)
    @HiltViewModelMap
    ViewModel bindSampleGoodsViewModel(kr.co.dralero.valrazo.presentation.sample.viewmodel.SampleGoodsViewModel viewModel);

    /**
     * SampleViewModel closes the sample.viewmodel group.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.sample.viewmodel.SampleViewModel.class)
    @HiltViewModelMap
    ViewModel bindSampleViewModel(kr.co.dralero.valrazo.presentation.sample.viewmodel.SampleViewModel viewModel);

    /**
     * This IngredientSearchViewModel is the ingredient_search one; search.viewmodel has a class of
     * the same simple name bound under a longer method name.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.search.ingredient_search.viewmodel.IngredientSearchViewModel.class)
    @HiltViewModelMap
    ViewModel bindIngredientSearchViewModel(kr.co.dralero.valrazo.presentation.search.ingredient_search.viewmodel.IngredientSearchViewModel viewModel);

    /**
     * IngredientSearchViewModel2 in the numbered ingredient_search series.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.search.ingredient_search.viewmodel.IngredientSearchViewModel2.class)
    @HiltViewModelMap
    ViewModel bindIngredientSearchViewModel2(kr.co.dralero.valrazo.presentation.search.ingredient_search.viewmodel.IngredientSearchViewModel2 viewModel);

    /**
     * IngredientSearchViewModel3's entry; the number keeps both key and method name distinct.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.search.ingredient_search.viewmodel.IngredientSearchViewModel3.class)
    @HiltViewModelMap
    ViewModel bindIngredientSearchViewModel3(kr.co.dralero.valrazo.presentation.search.ingredient_search.viewmodel.IngredientSearchViewModel3 viewModel);

    /**
     * IngredientSearchViewModel4 closes the numbered ingredient_search series.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.search.ingredient_search.viewmodel.IngredientSearchViewModel4.class)
    @HiltViewModelMap
    ViewModel bindIngredientSearchViewModel4(kr.co.dralero.valrazo.presentation.search.ingredient_search.viewmodel.IngredientSearchViewModel4 viewModel);

    /**
     * Named with package words because bindCompareViewModel already binds the inner_beauty
     * CompareViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.search.viewmodel.CompareViewModel.class)
    @HiltViewModelMap
    ViewModel bindSearchViewmodelCompareViewModel(kr.co.dralero.valrazo.presentation.search.viewmodel.CompareViewModel viewModel);

    /**
     * The search.viewmodel group continues with FilterViewModel, keyed apart from
     * SearchFilterViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.search.viewmodel.FilterViewModel.class)
    @HiltViewModelMap
    ViewModel bindFilterViewModel(kr.co.dralero.valrazo.presentation.search.viewmodel.FilterViewModel viewModel);

    /**
     * The method name carries package words so it differs from bindIngredientSearchViewModel,
     * which binds the ingredient_search class.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.search.viewmodel.IngredientSearchViewModel.class)
    @HiltViewModelMap
    ViewModel bindSearchViewmodelIngredientSearchViewModel(kr.co.dralero.valrazo.presentation.search.viewmodel.IngredientSearchViewModel viewModel);

    /**
     * ProductCorrectionViewModel's entry, keyed by its class.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.search.viewmodel.ProductCorrectionViewModel.class)
    @HiltViewModelMap
    ViewModel bindProductCorrectionViewModel(kr.co.dralero.valrazo.presentation.search.viewmodel.ProductCorrectionViewModel viewModel);

    /**
     * ProductRegistrationViewModel is contributed here with no scope.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.search.viewmodel.ProductRegistrationViewModel.class)
    @HiltViewModelMap
    ViewModel bindProductRegistrationViewModel(kr.co.dralero.valrazo.presentation.search.viewmodel.ProductRegistrationViewModel viewModel);

    /**
     * RecommendKeywordsViewModel's entry within search.viewmodel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.search.viewmodel.RecommendKeywordsViewModel.class)
    @HiltViewModelMap
    ViewModel bindRecommendKeywordsViewModel(kr.co.dralero.valrazo.presentation.search.viewmodel.RecommendKeywordsViewModel viewModel);

    /**
     * RelatedViewModel is contributed under its own class key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.search.viewmodel.RelatedViewModel.class)
    @HiltViewModelMap
    ViewModel bindRelatedViewModel(kr.co.dralero.valrazo.presentation.search.viewmodel.RelatedViewModel viewModel);

    /**
     * SearchActionViewModel's entry; its dependencies come from the ViewModelComponent graph.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.search.viewmodel.SearchActionViewModel.class)
    @HiltViewModelMap
    ViewModel bindSearchActionViewModel(kr.co.dralero.valrazo.presentation.search.viewmodel.SearchActionViewModel viewModel);

    /**
     * SearchFilterViewModel, a separate key from FilterViewModel above.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.search.viewmodel.SearchFilterViewModel.class)
    @HiltViewModelMap
    ViewModel bindSearchFilterViewModel(kr.co.dralero.valrazo.presentation.search.viewmodel.SearchFilterViewModel viewModel);

    /**
     * SearchHistoryViewModel's entry, loaded by name only when it is looked up.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.search.viewmodel.SearchHistoryViewModel.class)
    @HiltViewModelMap
    ViewModel bindSearchHistoryViewModel(kr.co.dralero.valrazo.presentation.search.viewmodel.SearchHistoryViewModel viewModel);

    /**
     * SearchListViewModel is bound to ViewModel like its neighbours.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.search.viewmodel.SearchListViewModel.class)
    @HiltViewModelMap
    ViewModel bindSearchListViewModel(kr.co.dralero.valrazo.presentation.search.viewmodel.SearchListViewModel viewModel);

    /**
     * SearchOrderViewModel's entry within search.viewmodel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.search.viewmodel.SearchOrderViewModel.class)
    @HiltViewModelMap
    ViewModel bindSearchOrderViewModel(kr.co.dralero.valrazo.presentation.search.viewmodel.SearchOrderViewModel viewModel);

    /**
     * SearchResultViewModel is contributed with no qualifier or scope.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.search.viewmodel.SearchResultViewModel.class)
    @HiltViewModelMap
    ViewModel bindSearchResultViewModel(kr.co.dralero.valrazo.presentation.search.viewmodel.SearchResultViewModel viewModel);

    /**
     * SearchReviewViewModel's entry, keyed apart from the review package classes.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.search.viewmodel.SearchReviewViewModel.class)
    @HiltViewModelMap
    ViewModel bindSearchReviewViewModel(kr.co.dralero.valrazo.presentation.search.viewmodel.SearchReviewViewModel viewModel);

    /**
     * SearchSuggestViewModel and SearchSuggestionViewModel below are different classes with
     * separate keys.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.search.viewmodel.SearchSuggestViewModel.class)
    @HiltViewModelMap
    ViewModel bindSearchSuggestViewModel(kr.co.dralero.valrazo.presentation.search.viewmodel.SearchSuggestViewModel viewModel);

    /**
     * SearchSuggestionViewModel's entry; its name differs from the one above only by the ending.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.search.viewmodel.SearchSuggestionViewModel.class)
    @HiltViewModelMap
    ViewModel bindSearchSuggestionViewModel(kr.co.dralero.valrazo.presentation.search.viewmodel.SearchSuggestionViewModel viewModel);

    /**
     * SearchTabState's name does not end in ViewModel, but this method compiles only if the class
     * is assignable to ViewModel, so here it is a view model keyed by its own class.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.search.viewmodel.SearchTabState.class)
    @HiltViewModelMap
    ViewModel bindSearchTabState(kr.co.dralero.valrazo.presentation.search.viewmodel.SearchTabState viewModel);

    /**
     * SearchTrendViewModel's entry, separate from home's HomeSearchTrendsViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.search.viewmodel.SearchTrendViewModel.class)
    @HiltViewModelMap
    ViewModel bindSearchTrendViewModel(kr.co.dralero.valrazo.presentation.search.viewmodel.SearchTrendViewModel viewModel);

    /**
     * SearchViewModel heads a numbered series; each numbered class is its own key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.search.viewmodel.SearchViewModel.class)
    @HiltViewModelMap
    ViewModel bindSearchViewModel(kr.co.dralero.valrazo.presentation.search.viewmodel.SearchViewModel viewModel);

    /**
     * SearchViewModel2, a distinct class from SearchViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.search.viewmodel.SearchViewModel2.class)
    @HiltViewModelMap
    ViewModel bindSearchViewModel2(kr.co.dralero.valrazo.presentation.search.viewmodel.SearchViewModel2 viewModel);

    /**
     * SearchViewModel3's entry in the numbered search series.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.search.viewmodel.SearchViewModel3.class)
    @HiltViewModelMap
    ViewModel bindSearchViewModel3(kr.co.dralero.valrazo.presentation.search.viewmodel.SearchViewModel3 viewModel);

    /**
     * SearchViewModel4 is contributed like the other numbered search classes.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.search.viewmodel.SearchViewModel4.class)
    @HiltViewModelMap
    ViewModel bindSearchViewModel4(kr.co.dralero.valrazo.presentation.search.viewmodel.SearchViewModel4 viewModel);

    /**
     * SearchViewModel5 closes the numbered search series.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.search.viewmodel.SearchViewModel5.class)
    @HiltViewModelMap
    ViewModel bindSearchViewModel5(kr.co.dralero.valrazo.presentation.search.viewmodel.SearchViewModel5 viewModel);

    /**
     * TextSearchViewModel closes the search.viewmodel group.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.search.viewmodel.TextSearchViewModel.class)
    @HiltViewModelMap
    ViewModel bindTextSearchViewModel(kr.co.dralero.valrazo.presentation.search.viewmodel.TextSearchViewModel viewModel);

    /**
     * The shopping.viewmodel group starts with MyShoppingViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.shopping.viewmodel.MyShoppingViewModel.class)
    @HiltViewModelMap
    ViewModel bindMyShoppingViewModel(kr.co.dralero.valrazo.presentation.shopping.viewmodel.MyShoppingViewModel viewModel);

    /**
     * ProductAttributesViewModel's entry, keyed by its class.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.shopping.viewmodel.ProductAttributesViewModel.class)
    @HiltViewModelMap
    ViewModel bindProductAttributesViewModel(kr.co.dralero.valrazo.presentation.shopping.viewmodel.ProductAttributesViewModel viewModel);

    /**
     * ProductListViewModel is contributed here; its key differs from AwardProductListViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.shopping.viewmodel.ProductListViewModel.class)
    @HiltViewModelMap
    ViewModel bindProductListViewModel(kr.co.dralero.valrazo.presentation.shopping.viewmodel.ProductListViewModel viewModel);

    /**
     * ShippingInfoViewModel's entry within shopping.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.shopping.viewmodel.ShippingInfoViewModel.class)
    @HiltViewModelMap
    ViewModel bindShippingInfoViewModel(kr.co.dralero.valrazo.presentation.shopping.viewmodel.ShippingInfoViewModel viewModel);

    /**
     * ShoppingCategoryViewModel is contributed under its own class key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.shopping.viewmodel.ShoppingCategoryViewModel.class)
    @HiltViewModelMap
    ViewModel bindShoppingCategoryViewModel(kr.co.dralero.valrazo.presentation.shopping.viewmodel.ShoppingCategoryViewModel viewModel);

    /**
     * ShoppingGoodsViewModel's entry, resolved when first requested.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.shopping.viewmodel.ShoppingGoodsViewModel.class)
    @HiltViewModelMap
    ViewModel bindShoppingGoodsViewModel(kr.co.dralero.valrazo.presentation.shopping.viewmodel.ShoppingGoodsViewModel viewModel);

    /**
     * ShoppingHomeViewModel is bound with no scope added.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.shopping.viewmodel.ShoppingHomeViewModel.class)
    @HiltViewModelMap
    ViewModel bindShoppingHomeViewModel(kr.co.dralero.valrazo.presentation.shopping.viewmodel.ShoppingHomeViewModel viewModel);

    /**
     * ShoppingViewModel heads a numbered series whose classes each get a separate entry.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.shopping.viewmodel.ShoppingViewModel.class)
    @HiltViewModelMap
    ViewModel bindShoppingViewModel(kr.co.dralero.valrazo.presentation.shopping.viewmodel.ShoppingViewModel viewModel);

    /**
     * ShoppingViewModel2, a distinct class from ShoppingViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.shopping.viewmodel.ShoppingViewModel2.class)
    @HiltViewModelMap
    ViewModel bindShoppingViewModel2(kr.co.dralero.valrazo.presentation.shopping.viewmodel.ShoppingViewModel2 viewModel);

    /**
     * ShoppingViewModel3's entry in the numbered shopping series.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.shopping.viewmodel.ShoppingViewModel3.class)
    @HiltViewModelMap
    ViewModel bindShoppingViewModel3(kr.co.dralero.valrazo.presentation.shopping.viewmodel.ShoppingViewModel3 viewModel);

    /**
     * ShoppingViewModel6 closes the shopping.viewmodel group.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.shopping.viewmodel.ShoppingViewModel6.class)
    @HiltViewModelMap
    ViewModel bindShoppingViewModel6(kr.co.dralero.valrazo.presentation.shopping.viewmodel.ShoppingViewModel6 viewModel);

    /**
     * The sign.signin.view_model entries start with LoginEmailViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.sign.signin.view_model.LoginEmailViewModel.class)
    @HiltViewModelMap
    ViewModel bindLoginEmailViewModel(kr.co.dralero.valrazo.presentation.sign.signin.view_model.LoginEmailViewModel viewModel);

    /**
     * OldUserSignInViewModel's entry, keyed apart from SignInViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.sign.signin.view_model.OldUserSignInViewModel.class)
    @HiltViewModelMap
    ViewModel bindOldUserSignInViewModel(kr.co.dralero.valrazo.presentation.sign.signin.view_model.OldUserSignInViewModel viewModel);

    /**
     * SignInViewModel closes the signin entries.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.sign.signin.view_model.SignInViewModel.class)
    @HiltViewModelMap
    ViewModel bindSignInViewModel(kr.co.dralero.valrazo.presentation.sign.signin.view_model.SignInViewModel viewModel);

    /**
     * The sign.signup.view_model entries start with MarketingAgreementViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.sign.signup.view_model.MarketingAgreementViewModel.class)
    @HiltViewModelMap
    ViewModel bindMarketingAgreementViewModel(kr.co.dralero.valrazo.presentation.sign.signup.view_model.MarketingAgreementViewModel viewModel);

    /**
     * PhoneVerificationViewModel's entry, keyed by its class.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.sign.signup.view_model.PhoneVerificationViewModel.class)
    @HiltViewModelMap
    ViewModel bindPhoneVerificationViewModel(kr.co.dralero.valrazo.presentation.sign.signup.view_model.PhoneVerificationViewModel viewModel);

    /**
     * SignUpEmailViewModel is contributed here with no scope.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.sign.signup.view_model.SignUpEmailViewModel.class)
    @HiltViewModelMap
    ViewModel bindSignUpEmailViewModel(kr.co.dralero.valrazo.presentation.sign.signup.view_model.SignUpEmailViewModel viewModel);

    /**
     * SignUpViewModel and SignupViewModel further down differ only in letter case; keys and method
     * names are case-sensitive, so they are separate entries.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.sign.signup.view_model.SignUpViewModel.class)
    @HiltViewModelMap
    ViewModel bindSignUpViewModel(kr.co.dralero.valrazo.presentation.sign.signup.view_model.SignUpViewModel viewModel);

    /**
     * SignUpViewModel2 in the numbered signup series.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.sign.signup.view_model.SignUpViewModel2.class)
    @HiltViewModelMap
    ViewModel bindSignUpViewModel2(kr.co.dralero.valrazo.presentation.sign.signup.view_model.SignUpViewModel2 viewModel);

    /**
     * SignUpViewModel3's entry; the number keeps its key and method name distinct.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.sign.signup.view_model.SignUpViewModel3.class)
    @HiltViewModelMap
    ViewModel bindSignUpViewModel3(kr.co.dralero.valrazo.presentation.sign.signup.view_model.SignUpViewModel3 viewModel);

    /**
     * SignupViewModel, with a lower-case u, is a class and key distinct from SignUpViewModel
     * above.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.sign.signup.view_model.SignupViewModel.class)
    @HiltViewModelMap
    ViewModel bindSignupViewModel(kr.co.dralero.valrazo.presentation.sign.signup.view_model.SignupViewModel viewModel);

    /**
     * StarterMissionViewModel sits directly in startermission; its key is that full name.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.startermission.StarterMissionViewModel.class)
    @HiltViewModelMap
    ViewModel bindStarterMissionViewModel(kr.co.dralero.valrazo.presentation.startermission.StarterMissionViewModel viewModel);

    /**
     * TreasureViewModel's entry from the treasure package.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.treasure.TreasureViewModel.class)
    @HiltViewModelMap
    ViewModel bindTreasureViewModel(kr.co.dralero.valrazo.presentation.treasure.TreasureViewModel viewModel);

    /**
     * ToolbarViewModel, from the shared presentation.viewmodel package, is contributed like the
     * rest.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.viewmodel.ToolbarViewModel.class)
    @HiltViewModelMap
    ViewModel bindToolbarViewModel(kr.co.dralero.valrazo.presentation.viewmodel.ToolbarViewModel viewModel);

    /**
     * The votes packages begin with VoteDetailViewModel from votes.detail.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.votes.detail.VoteDetailViewModel.class)
    @HiltViewModelMap
    ViewModel bindVoteDetailViewModel(kr.co.dralero.valrazo.presentation.votes.detail.VoteDetailViewModel viewModel);

    /**
     * VotesHomeViewModel's entry from votes.home.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.votes.home.VotesHomeViewModel.class)
    @HiltViewModelMap
    ViewModel bindVotesHomeViewModel(kr.co.dralero.valrazo.presentation.votes.home.VotesHomeViewModel viewModel);

    /**
     * MyQuestionViewModel from votes.myquestion, keyed by its class.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.votes.myquestion.MyQuestionViewModel.class)
    @HiltViewModelMap
    ViewModel bindMyQuestionViewModel(kr.co.dralero.valrazo.presentation.votes.myquestion.MyQuestionViewModel viewModel);

    /**
     * TermsViewModel from votes.terms, contributed with no scope.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.votes.terms.TermsViewModel.class)
    @HiltViewModelMap
    ViewModel bindTermsViewModel(kr.co.dralero.valrazo.presentation.votes.terms.TermsViewModel viewModel);

    /**
     * WriteVoteViewModel, from votes.write, is the last entry; the map holds exactly the keys
     * declared in this interface plus any other modules contributing to it.
     */
    @Binds
    @IntoMap
    @LazyClassKey(kr.co.dralero.valrazo.presentation.votes.write.WriteVoteViewModel.class)
    @HiltViewModelMap
    ViewModel bindWriteVoteViewModel(kr.co.dralero.valrazo.presentation.votes.write.WriteVoteViewModel viewModel);
}
