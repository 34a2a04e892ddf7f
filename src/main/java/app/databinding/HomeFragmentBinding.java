/*
 * Binds the home screen layout. It has 37 view slots, one included footer layout with its own
 * child binding, and four settable variables. Setters store a value, raise a dirty bit and request
 * a rebind. Changes in the footer binding and in two LiveData values of the home view model arrive
 * through onFieldChange and raise their own bits. executeBindings takes and clears the bits under
 * the lock and recomputes only the expressions whose bits are set. It then writes visibility and
 * footer inputs and finally runs the footer's own bindings. invalidateAll, hasPendingBindings and
 * setLifecycleOwner all forward to the footer so it stays in step.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.model.more.Company;
import kr.co.dralero.valrazo.BR;
import ui.adapter.ViewBindingAdapters;

public class HomeFragmentBinding extends ShoppingHomeBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 3 includes one layout whose binding is placed at slot 5. The array size of 37
        // matches the slot count passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(37);
        sIncludes.setIncludes(3, 
            new String[] {"layout_valrazo_company_information"},
            new int[] {5},
            new int[] {app.res.LayoutIds.layout_valrazo_company_information});
        // Ids fill slots 6 to 36. Slots 0 to 5 (roots, include host, included binding and another
        // view) are found without an id entry.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(app.res.ViewIds.ll_valrazo_week_container, 6);
        sViewsWithIds.put(app.res.ViewIds.compose_small_valrazo_week, 7);
        sViewsWithIds.put(app.res.ViewIds.compose_search_bar, 8);
        sViewsWithIds.put(app.res.ViewIds.compose_big_valrazo_week, 9);
        sViewsWithIds.put(app.res.ViewIds.swipe_refresh_layout, 10);
        sViewsWithIds.put(app.res.ViewIds.pager_home_main, 11);
        sViewsWithIds.put(app.res.ViewIds.compose_home_search_trend, 12);
        sViewsWithIds.put(app.res.ViewIds.compose_banner, 13);
        sViewsWithIds.put(app.res.ViewIds.home_shortcut, 14);
        sViewsWithIds.put(app.res.ViewIds.home_user_vote_slot, 15);
        sViewsWithIds.put(app.res.ViewIds.fragment_home_recommendation_section, 16);
        sViewsWithIds.put(app.res.ViewIds.compose_home_sub_image_banner_with_user_vote, 17);
        sViewsWithIds.put(app.res.ViewIds.fragment_home_review_pick, 18);
        sViewsWithIds.put(app.res.ViewIds.compose_home_sub_image_banner, 19);
        sViewsWithIds.put(app.res.ViewIds.fragment_home_skin_type_category, 20);
        sViewsWithIds.put(app.res.ViewIds.fragment_now_popular_product, 21);
        sViewsWithIds.put(app.res.ViewIds.fragment_recently_product_ingredient_similar, 22);
        sViewsWithIds.put(app.res.ViewIds.fragment_today_speicial_price, 23);
        sViewsWithIds.put(app.res.ViewIds.fragment_home_only_valrazo_recommendation_selection, 24);
        sViewsWithIds.put(app.res.ViewIds.mdpick_container, 25);
        sViewsWithIds.put(app.res.ViewIds.home_hwahaeshopping_title_view, 26);
        sViewsWithIds.put(app.res.ViewIds.mdpick_item_container, 27);
        sViewsWithIds.put(app.res.ViewIds.valrazo_plus_container, 28);
        sViewsWithIds.put(app.res.ViewIds.home_valrazo_plus_title_view, 29);
        sViewsWithIds.put(app.res.ViewIds.lorlezo_summary_list, 30);
        sViewsWithIds.put(app.res.ViewIds.app_recommendation, 31);
        sViewsWithIds.put(app.res.ViewIds.app_compliment, 32);
        sViewsWithIds.put(app.res.ViewIds.brand_notification_talk, 33);
        sViewsWithIds.put(app.res.ViewIds.btn_now_top, 34);
        sViewsWithIds.put(app.res.ViewIds.compose_loading_spinner, 35);
        sViewsWithIds.put(app.res.ViewIds.compose_shadow, 36);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mFrameRoot;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mConstraintRoot;

    public HomeFragmentBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    public HomeFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields, matching onFieldChange cases 0 to 2.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[31]
            , (androidx.compose.ui.platform.ComposeView) bindings[33]
            , (kr.co.dralero.valrazo.presentation.view.ScrollableImageView) bindings[34]
            , (androidx.compose.ui.platform.ComposeView) bindings[13]
            , (androidx.compose.ui.platform.ComposeView) bindings[9]
            , (androidx.compose.ui.platform.ComposeView) bindings[12]
            , (androidx.compose.ui.platform.ComposeView) bindings[19]
            , (androidx.compose.ui.platform.ComposeView) bindings[17]
            , (androidx.compose.ui.platform.ComposeView) bindings[1]
            , (androidx.compose.ui.platform.ComposeView) bindings[35]
            , (androidx.compose.ui.platform.ComposeView) bindings[8]
            , (androidx.compose.ui.platform.ComposeView) bindings[36]
            , (androidx.compose.ui.platform.ComposeView) bindings[7]
            , (androidx.fragment.app.FragmentContainerView) bindings[24]
            , (androidx.fragment.app.FragmentContainerView) bindings[16]
            , (androidx.fragment.app.FragmentContainerView) bindings[18]
            , (androidx.fragment.app.FragmentContainerView) bindings[4]
            , (androidx.fragment.app.FragmentContainerView) bindings[20]
            , (androidx.fragment.app.FragmentContainerView) bindings[21]
            , (androidx.fragment.app.FragmentContainerView) bindings[22]
            , (androidx.fragment.app.FragmentContainerView) bindings[23]
            , (androidx.compose.ui.platform.ComposeView) bindings[29]
            , (androidx.compose.ui.platform.ComposeView) bindings[26]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.compose.ui.platform.ComposeView) bindings[14]
            , (androidx.compose.ui.platform.ComposeView) bindings[15]
            , (android.widget.LinearLayout) bindings[28]
            , (androidx.compose.ui.platform.ComposeView) bindings[30]
            , (IncludedLayoutBinding) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[27]
            , (androidx.core.widget.NestedScrollView) bindings[11]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[10]
            );
        // Layout tags on views the binding located are cleared once mapBindings has found them.
        this.extraLayout.setTag(null);
        this.fragmentFour.setTag(null);
        this.rvCarousel.setTag(null);
        // Makes the footer binding a child of this one, so its changes report back here through
        // local field 0.
        setContainedBinding(this.layoutFooter);
        this.mFrameRoot = (android.widget.FrameLayout) bindings[0];
        this.mFrameRoot.setTag(null);
        this.mConstraintRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mConstraintRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the invalidate-all bit. Every mask tested in executeBindings (0x88,
                // 0xa0, 0xc6, 0xc2, 0xc4) includes it, so the first pass evaluates every
                // expression.
                mDirtyFlags = 0x80L;
        }
        // The footer is invalidated too, because executeBindings only runs bindings it already has
        // pending.
        layoutFooter.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        // Pending work in the footer counts as pending here, since executeBindings runs it through
        // executeBindingsOn.
        if (layoutFooter.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each known BR id goes to its typed setter, and an unknown id makes the method return
        // false.
        if (BR.isEmptyState == variableId) {
            setEmptyState((java.lang.Boolean) variable);
        }
        else if (BR.firstPurchaseDealViewModel == variableId) {
            setFirstPurchaseDealViewModel((kr.co.dralero.valrazo.presentation.firstpurchasedeal.FirstPurchaseDealViewModel) variable);
        }
        else if (BR.isRefreshing == variableId) {
            setRefreshing((java.lang.Boolean) variable);
        }
        else if (BR.homeViewModel == variableId) {
            setHomeViewModel((kr.co.dralero.valrazo.presentation.home.viewmodel.HomeViewModel5) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFirstPurchaseDealViewModel(@Nullable kr.co.dralero.valrazo.presentation.firstpurchasedeal.FirstPurchaseDealViewModel FirstPurchaseDealViewModel) {
        // Only stores the reference. No dirty bit is raised and executeBindings never reads this
        // field.
        this.mFirstPurchaseDealViewModel = FirstPurchaseDealViewModel;
    }
    @Override
    public void setHomeViewModel(@Nullable kr.co.dralero.valrazo.presentation.home.viewmodel.HomeViewModel5 HomeViewModel) {
        // Bit 0x40 is the view-model bit. Every header and isLoading mask includes it, so a new
        // view model re-reads both LiveData values and re-registers observers on them.
        this.mHomeViewModel = HomeViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.homeViewModel);
        super.requestRebind();
    }
    @Override
    public void setRefreshing(@Nullable java.lang.Boolean Refreshing) {
        // Bit 0x20 drives only the refreshing visibility block (mask 0xa0).
        this.mIsRefreshing = Refreshing;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.isRefreshing);
        super.requestRebind();
    }
    @Override
    public void setEmptyState(@Nullable java.lang.Boolean EmptyState) {
        // Bit 0x8 drives only the empty-state visibility block (mask 0x88).
        this.mIsEmptyState = EmptyState;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.isEmptyState);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The footer gets the same lifecycle owner, so its LiveData observers follow the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        layoutFooter.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the footer binding, 1 is the header LiveData and 2 is the LiveData
        // registered at index 2 in executeBindings (the isLoading value).
        switch (localFieldId) {
            case 0 :
                return onChangeIncludedBinding((IncludedLayoutBinding) object, fieldId);
            case 1 :
                return onChangeHomeViewModelHeader((androidx.lifecycle.LiveData) object, fieldId);
            case 2 :
                return onChangeHomeViewModelEvent((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeIncludedBinding(IncludedLayoutBinding IncludedBinding, int fieldId) {
        // Only a whole-object change (BR._all) raises bit 0x1. Any other fieldId returns false and
        // requests no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeHomeViewModelHeader(androidx.lifecycle.LiveData homeViewModelHeader, int fieldId) {
        // A change in the header LiveData raises 0x2, which falls inside masks 0xc6 and 0xc2 and
        // re-reads the footer company.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeHomeViewModelEvent(androidx.lifecycle.MutableLiveData homeViewModelEvent, int fieldId) {
        // Raises 0x4, which falls inside masks 0xc6 and 0xc4, so only the loading value is
        // re-read.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock, so a setter that runs during this pass
        // marks a new rebind rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isEmptyState = mIsEmptyState;
        java.lang.Boolean isRefreshing = mIsRefreshing;
        androidx.lifecycle.LiveData homeViewModelHeader = null;
        androidx.lifecycle.LiveData homeViewModelIsLoading = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxHomeViewModelEventHomeWishListUpdated = false;
        java.lang.Boolean homeViewModelIsLoadingGetValue = null;
        kr.co.dralero.valrazo.presentation.home.viewmodel.HomeViewModel5 homeViewModel = mHomeViewModel;
        Company homeViewModelHeaderValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsEmptyState = false;
        int isEmptyStateViewVISIBLEViewGONE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsRefreshing = false;

        // For example, setEmptyState(true) sets 0x8, safeUnbox gives true and the value becomes
        // VISIBLE. A null or false value unboxes to false and gives GONE.
        if ((dirtyFlags & 0x88L) != 0) {


            //         is androidx.databinding.ViewDataBinding.safeUnbox(isEmptyState)
            androidxDatabindingViewDataBindingSafeUnboxIsEmptyState = androidx.databinding.ViewDataBinding.safeUnbox(isEmptyState);
            if((dirtyFlags & 0x88L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsEmptyState) {
                        // Bits 0x200 and 0x100 record which branch was taken. They sit only in the
                        // local copy and nothing later in this method reads them.
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


            //         is androidxDatabindingViewDataBindingSafeUnboxIsEmptyState ? View.VISIBLE : View.GONE
            isEmptyStateViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxIsEmptyState) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // A null isRefreshing unboxes to false.
        if ((dirtyFlags & 0xa0L) != 0) {


            //         is androidx.databinding.ViewDataBinding.safeUnbox(isRefreshing)
            androidxDatabindingViewDataBindingSafeUnboxIsRefreshing = androidx.databinding.ViewDataBinding.safeUnbox(isRefreshing);
        }
        // Both LiveData lookups are skipped unless the view model, an invalidate-all, or one of
        // the two LiveData values changed.
        if (((dirtyFlags & 0xc6L) != 0)) {

            if ((dirtyFlags & 0xc2L) != 0) {

                    if (homeViewModel != null) {
                        // read homeViewModel.header
                        homeViewModelHeader = homeViewModel.getHeader();
                    }
                // Points observer slot 1 at the current header LiveData, or drops it when the view
                // model or its header is null.
                updateLiveDataRegistration(1, homeViewModelHeader);


                // With no LiveData, the company stays null and the footer is given null.
                if (homeViewModelHeader != null) {
                    // read homeViewModel.header.getValue()
                    homeViewModelHeaderValue = (Company) homeViewModelHeader.getValue();
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (homeViewModel != null) {
                        // read homeViewModel.isLoading
                        homeViewModelIsLoading = homeViewModel.isLoading();
                    }
                // Points observer slot 2 at the isLoading LiveData. Its changes come back as local
                // field 2 and set bit 0x4.
                updateLiveDataRegistration(2, homeViewModelIsLoading);


                if (homeViewModelIsLoading != null) {
                    // read homeViewModel.isLoading.getValue()
                    homeViewModelIsLoadingGetValue = (java.lang.Boolean) homeViewModelIsLoading.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(homeViewModel.isLoading.getValue())
                androidxDatabindingViewDataBindingSafeUnboxHomeViewModelEventHomeWishListUpdated = androidx.databinding.ViewDataBinding.safeUnbox(((java.lang.Boolean) homeViewModelIsLoadingGetValue));
            }
        }
        if ((dirtyFlags & 0x88L) != 0) {

            // Both views share one visibility, so they are shown or hidden together.
            this.extraLayout.setVisibility(isEmptyStateViewVISIBLEViewGONE);
            this.mConstraintRoot.setVisibility(isEmptyStateViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xa0L) != 0) {

            // Passes the unboxed refreshing flag to the visibility adapter. When the flag is null,
            // the adapter receives false.
            ViewBindingAdapters.setVisible(this.fragmentFour, androidxDatabindingViewDataBindingSafeUnboxIsRefreshing);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // The footer company is set only when the header or view model changed or all bindings
            // were invalidated.
            this.layoutFooter.setCompany(homeViewModelHeaderValue);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            this.layoutFooter.setIsLoading(androidxDatabindingViewDataBindingSafeUnboxHomeViewModelEventHomeWishListUpdated);
        }
        // Runs the footer's pending bindings after its inputs are set, so it applies the new
        // company and loading values in the same pass.
        executeBindingsOn(layoutFooter);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
