/*
 * Binds an award screen layout to an AwardViewModel. Two LiveData sources on the view model drive
 * the screen: the selected award state feeds a title, two images, a background colour and an
 * included banner, and a boolean state switches between an included loading layout and the main
 * content. Setters and LiveData callbacks only set bits in dirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the object lock, updates only the views
 * whose inputs changed, then runs the two included bindings. invalidateAll sets a one-time bit, so
 * the first pass also applies fixed margins and the title click listener, which calls emitReset on
 * the view model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kr.co.dralero.valrazo.BR;
import app.res.DimenResourceIds;
import app.res.LayoutIds;
import app.res.ViewIds;
import kr.co.dralero.valrazo.presentation.award.viewmodel.AwardViewModel;
import kr.co.dralero.valrazo.presentation.view.ScrollableImageView;
import callback.ClickListenerImpl;
import ui.adapter.ViewBindingAdapters;
import state.AwardListState;
import app.image2.ImageLoadHelper;
import image2.ImageSize;

/**
 * Implements the click handler so the listener built in the constructor can route clicks back
 * through _internalCallbackOnClick.
 */
public class AwardHomeBinding extends ActivityAwardBinding implements ClickListenerImpl.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Sized for the 13 slots that mapBindings fills, indexed 0 to 12 as the three-argument
        // constructor reads them.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // The view in slot 1 hosts the loading layout, whose binding lands in slot 7; the view in
        // slot 2 hosts the banner layout, whose binding lands in slot 6.
        sIncludes.setIncludes(1, 
            new String[] {"layout_award_home_loading"},
            new int[] {7},
            new int[] {LayoutIds.layout_award_home_loading});
        sIncludes.setIncludes(2, 
            new String[] {"layout_award_banner"},
            new int[] {6},
            new int[] {LayoutIds.layout_award_banner});
        // Views without binding tags are found by ID and placed in slots 8 to 12, and these
        // numbers must match the casts in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.compose_toolbar, 8);
        sViewsWithIds.put(ViewIds.fl_container, 9);
        sViewsWithIds.put(ViewIds.award_scroll, 10);
        sViewsWithIds.put(ViewIds.awards, 11);
        sViewsWithIds.put(ViewIds.button_scroll_top, 12);
    }
    // views
    @NonNull
    public final FrameLayout flContainer;
    @NonNull
    public final ConstraintLayout constraintRoot;
    // listeners
    public final View.OnClickListener clickListener;

    public AwardHomeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public AwardHomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable local fields, ids 0 to 3, which onFieldChange
        // dispatches on. The slot order must match the superclass constructor's parameter order.
        super(bindingComponent, root, 4
            , (NestedScrollView) bindings[10]
            , (RecyclerView) bindings[11]
            , (ScrollableImageView) bindings[12]
            , (ComposeView) bindings[8]
            , (ImageView) bindings[4]
            , (FrameLayout) bindings[9]
            , (ConstraintLayout) bindings[0]
            , (BannerBinding) bindings[6]
            , (LayoutAwardHomeLoadingBinding) bindings[7]
            , (TextView) bindings[5]
            , (ImageView) bindings[3]
            );
        this.flContainer = (FrameLayout) bindings[1];
        // Clears the tag that mapBindings used to find the view once mapping no longer needs it.
        this.flContainer.setTag(null);
        this.constraintRoot = (ConstraintLayout) bindings[2];
        this.constraintRoot.setTag(null);
        this.thumbnailImage.setTag(null);
        this.composeToolbar.setTag(null);
        this.titleText.setTag(null);
        this.badgeImage.setTag(null);
        // Registers both included bindings as children so their changes reach onFieldChange and
        // their pending work counts here.
        setContainedBinding(this.bannerBinding);
        setContainedBinding(this.loadingBinding);
        setRootTag(root);
        // listeners
        clickListener = new ClickListenerImpl(this, 1);
        // Schedules the first binding pass; until it runs, the views keep their layout defaults.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x20 alone selects every block in
                // executeBindings: each mask tested there (0x3c, 0x34, 0x38, 0x20) contains it.
                dirtyFlags = 0x20L;
        }
        // Included bindings keep their own flags, so each must be invalidated separately.
        bannerBinding.invalidateAll();
        loadingBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (bannerBinding.hasPendingBindings()) {
            return true;
        }
        if (loadingBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the view model id is handled; any other id returns false so the caller can tell the
        // variable was not taken.
        if (BR.viewModel == variableId) {
            setViewModel((AwardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AwardViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is in both the 0x34 and 0x38 masks, so a new view model re-reads both
            // LiveData sources and re-registers observers on them.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        // requestRebind schedules executeBindings instead of running it now, so several setter
        // calls collapse into one pass.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included bindings get the same owner so the data they observe follows the same
        // lifecycle.
        bannerBinding.setLifecycleOwner(lifecycleOwner);
        loadingBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to a contained binding or to updateLiveDataRegistration.
        // Ids 2 and 3 are the two LiveData sources registered in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingState((BannerBinding) object, fieldId);
            case 1 :
                return onChangeBannerState((LayoutAwardHomeLoadingBinding) object, fieldId);
            case 2 :
                return onChangeAwardsLiveData((LiveData<AwardListState>) object, fieldId);
            case 3 :
                return onChangeButtonLiveData((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeLoadingState(BannerBinding LoadingState, int fieldId) {
        // Only a whole-object change (BR._all) marks the bit. Returning true tells the caller that
        // a rebind is needed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeBannerState(LayoutAwardHomeLoadingBinding BannerState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 is in the 0x34 mask, so an emission here refreshes the title, images, banner and
     * background on the next pass.
     */
    public final boolean onChangeAwardsLiveData(LiveData<AwardListState> AwardsLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 is only in the 0x38 branch, so an emission here re-evaluates only the loading and
     * content visibility.
     */
    public final boolean onChangeButtonLiveData(LiveData<Boolean> ButtonLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock. A change that arrives during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once into a local so a concurrent setViewModel cannot swap the model partway
        // through the pass.
        AwardViewModel viewModel = this.viewModel;
        String awardsLiveDataTitle;
        boolean awardsLiveDataNotNull;
        boolean buttonLiveDataBoolean;
        boolean buttonLiveDataNotBoolean;
        boolean awardsNotEmpty;
        String awardsLiveDataImageUrl;
        int awardsLiveDataCount;
        int viewModelBackgroundColor;
        String awardsLiveDataSubtitle;
        String awardsLiveDataBadgeImageUrl;

        // 0x3c covers the award state, the button state, the view model and the full-invalidate
        // bit. When none is set, every value takes its default and no view block below runs.
        if ((dirtyFlags & 0x3cL) != 0) {
            if ((dirtyFlags & 0x34L) != 0) {
                    // read viewModel.selectedAwardState
                    LiveData<AwardListState> awardsLiveData = viewModel != null ? viewModel.getSelectedAwardState() : null;
                    // Moves the observer on local field 2 to whichever LiveData the current view
                    // model returns; a null LiveData drops the old observer.
                    updateLiveDataRegistration(2, awardsLiveData);
                    AwardListState awardListState = awardsLiveData != null ? (AwardListState) awardsLiveData.getValue() : null;
                    Integer awardsLiveDataAwardId;
                    List<?> awards;
                    if (awardListState != null) {
                        awardsLiveDataCount = awardListState.getCount();
                        awardsLiveDataAwardId = awardListState.getAwardId();
                        awardsLiveDataTitle = awardListState.getTitle();
                        awards = awardListState.getAwards();
                        awardsLiveDataImageUrl = awardListState.getImageUrl();
                        awardsLiveDataSubtitle = awardListState.getSubtitle();
                        awardsLiveDataBadgeImageUrl = awardListState.getBadgeImageUrl();
                    } else {
                        awardsLiveDataCount = 0;
                        awardsLiveDataAwardId = null;
                        awardsLiveDataTitle = null;
                        awards = null;
                        awardsLiveDataImageUrl = null;
                        awardsLiveDataSubtitle = null;
                        awardsLiveDataBadgeImageUrl = null;
                    }
                    // check if the state is null or not
                    awardsLiveDataNotNull = awardListState != null;
                    // The award id is null when there is no state, and backgroundColorFor decides
                    // the colour for that case. A missing view model gives 0, which
                    // convertColorToDrawable turns into a transparent colour.
                    viewModelBackgroundColor = viewModel != null ? viewModel.backgroundColorFor(awardsLiveDataAwardId) : 0;
                    // read !viewModel.selectedAwardState.awards.empty
                    awardsNotEmpty = !(awards != null ? awards.isEmpty() : false);
            } else {
                awardsLiveDataNotNull = false;
                awardsLiveDataCount = 0;
                viewModelBackgroundColor = 0;
                awardsNotEmpty = false;
                awardsLiveDataTitle = null;
                awardsLiveDataImageUrl = null;
                awardsLiveDataSubtitle = null;
                awardsLiveDataBadgeImageUrl = null;
            }
            if ((dirtyFlags & 0x38L) != 0) {
                    // read viewModel.buttonLiveData
                    LiveData<Boolean> buttonLiveData = viewModel != null ? viewModel.getButtonEnabledState() : null;
                    updateLiveDataRegistration(3, buttonLiveData);

                    // read safeUnbox(viewModel.buttonLiveData)
                    buttonLiveDataBoolean = ViewDataBinding.safeUnbox(buttonLiveData != null ? (Boolean) buttonLiveData.getValue() : null);
                    // read !safeUnbox(viewModel.buttonLiveData)
                    buttonLiveDataNotBoolean = ViewDataBinding.safeUnbox(!buttonLiveDataBoolean);
            } else {
                buttonLiveDataBoolean = false;
                buttonLiveDataNotBoolean = false;
            }
        } else {
            buttonLiveDataBoolean = false;
            awardsLiveDataNotNull = false;
            awardsNotEmpty = false;
            awardsLiveDataCount = 0;
            viewModelBackgroundColor = 0;
            buttonLiveDataNotBoolean = false;
            awardsLiveDataImageUrl = null;
            awardsLiveDataSubtitle = null;
            awardsLiveDataBadgeImageUrl = null;
            awardsLiveDataTitle = null;
        }
        // Runs on new award state, a new view model or a full invalidate, using only the values
        // computed in the 0x34 branch above.
        if ((dirtyFlags & 0x34L) != 0) {
            ImageSize imageSize = ImageSize.ORIGINAL;
            ImageLoadHelper.loadResized(this.thumbnailImage, awardsLiveDataImageUrl, imageSize, 0, 0);
            this.bannerBinding.setCount(awardsLiveDataCount);
            this.bannerBinding.setDescription(awardsLiveDataSubtitle);
            ViewBindingAdapters.setVisible(this.bannerBinding.getRoot(), awardsNotEmpty);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.constraintRoot, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelBackgroundColor));
            this.titleText.setText(awardsLiveDataTitle);
            ViewBindingAdapters.setVisible(this.titleText, awardsLiveDataNotNull);
            ImageLoadHelper.loadResized(this.badgeImage, awardsLiveDataBadgeImageUrl, imageSize, 0, 0);
        }
        // Runs only on a full invalidate, from the constructor or an explicit invalidateAll. Later
        // passes leave the banner margins and the title click listener as they were set.
        if ((dirtyFlags & 0x20L) != 0) {
            this.bannerBinding.setTopMargin(getRoot().getResources().getDimension(DimenResourceIds.dp_48));
            this.bannerBinding.setStartMargin(getRoot().getResources().getDimension(DimenResourceIds.dp_20));
            this.bannerBinding.setEndMargin(getRoot().getResources().getDimension(DimenResourceIds.dp_20));
            this.bannerBinding.setBottomMargin(getRoot().getResources().getDimension(DimenResourceIds.dp_20));
            this.titleText.setOnClickListener(this.clickListener);
        }
        // The two visibilities are complementary: true shows the loading layout and hides the
        // content root, and false does the reverse.
        if ((dirtyFlags & 0x38L) != 0) {
            ViewBindingAdapters.setVisible(this.loadingBinding.getRoot(), buttonLiveDataBoolean);
            ViewBindingAdapters.setVisible(this.constraintRoot, buttonLiveDataNotBoolean);
        }
        // The included bindings run after this binding has pushed its values into them, so the
        // banner shows the new count, description and margins in the same frame.
        executeBindingsOn(bannerBinding);
        executeBindingsOn(loadingBinding);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        AwardViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The view model can be null before setViewModel is called, so a click does nothing until
        // one is set.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.emitReset();
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bannerBinding
        flag 1 (0x2L): loadingBinding
        flag 2 (0x4L): viewModel.selectedAwardState
        flag 3 (0x8L): viewModel.buttonEnabledState
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
