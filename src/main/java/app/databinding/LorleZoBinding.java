/*
 * Keeps a header, a banner strip and a collection list in sync with a LorleZoViewModel and a title
 * text. Setters and observable callbacks only OR bits into mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits under the lock, re-reads only the view-model
 * values whose bits are set, re-registers listeners on them, and writes to the views. Whether the
 * banner list is empty decides three margins, and whether the subtitle is empty decides a fourth.
 * Bits: 0x1 banners, 0x2 subtitle, 0x4 title, 0x8 items, 0x10 titleText, 0x20 viewModel, 0x40 full
 * invalidation.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.res.DimenResourceIds;
import app.res.IndexConstants;
import app.res.ViewIds;
import kr.co.dralero.valrazo.presentation.common.custom.RecyclerViewHeader;
import kr.co.dralero.valrazo.presentation.lorlezo.viewmodel.LorleZoViewModel;
import kr.co.dralero.valrazo.presentation.util.RecyclerViewUtilsKt;
import kr.co.dralero.valrazo.presentation.view.ValraZoIndicator;
import kr.co.dralero.valrazo.presentation.view.MeasureHeightAutoRollingViewPager;
import kr.co.dralero.valrazo.presentation.view.NestedScrollableHost;
import kr.co.dralero.valrazo.presentation.view.ScrollableImageView;
import ui.adapter.ViewFloatBindingAdapter;

public class LorleZoBinding extends LorleZoBaseBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 8 to 16 are found by view id. Slots 0 to 7 hold views found through their binding tags,
   * and the constructor clears those tags after mapping.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(ViewIds.compose_toolbar, 8);
    sViewsWithIds.put(ViewIds.valrazo_plus_header, 9);
    sViewsWithIds.put(ViewIds.valrazo_plus_banner_nested, 10);
    sViewsWithIds.put(ViewIds.valrazo_plus_banner, 11);
    sViewsWithIds.put(ViewIds.valrazo_plus_spanner, 12);
    sViewsWithIds.put(ViewIds.compose_total_empty_state, 13);
    sViewsWithIds.put(ViewIds.compose_collect_empty_state, 14);
    sViewsWithIds.put(ViewIds.compose_content_empty_state, 15);
    sViewsWithIds.put(ViewIds.btn_valrazo_plus_top, 16);
  }
  // views
  public final LinearLayout headerLayout;
  public final LinearLayout bannerLayout;

  public long mDirtyFlags = -1L;

  public LorleZoBinding(DataBindingComponent bindingComponent, View view) {
    // The size 17 must exceed the largest slot, 16.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 17, sIncludes, sViewsWithIds));
  }

  public LorleZoBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    // The 4 is the number of observed local fields, matching the updateRegistration slots 0 to 3
    // used in executeBindings.
    super(bindingComponent, view, 4
        , (ConstraintLayout) bindings[2]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (ScrollableImageView) bindings[16]
        , (ComposeView) bindings[14]
        , (ComposeView) bindings[15]
        , (ComposeView) bindings[8]
        , (ComposeView) bindings[13]
        , (MeasureHeightAutoRollingViewPager) bindings[11]
        , (NestedScrollableHost) bindings[10]
        , (RecyclerViewHeader) bindings[9]
        , (RecyclerView) bindings[1]
        , (TextView) bindings[7]
        , (LinearLayout) bindings[12]
        , (ValraZoIndicator) bindings[6]
        );
    // Only the tag-mapped views are cleared. The id-mapped views at slots 8 to 16 keep their tags.
    this.headerContainer.setTag(null);
    this.titleView.setTag(null);
    this.subtitleView.setTag(null);
    this.contentList.setTag(null);
    this.headerTitleView.setTag(null);
    this.indicator.setTag(null);
    this.headerLayout = (LinearLayout) bindings[0];
    this.headerLayout.setTag(null);
    this.bannerLayout = (LinearLayout) bindings[3];
    this.bannerLayout.setTag(null);
    setRootTag(view);
    // Sets the full-invalidation bit so the first pass computes every expression.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x40 appears in every mask in executeBindings (0x6f, 0x61, 0x62, 0x64, 0x68, 0x50), so a
      // full invalidation recomputes and rewrites everything.
      mDirtyFlags = 0x40L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field ids are the first argument of the updateRegistration calls in
    // executeBindings: 0 banners, 1 subtitle, 2 title, 3 items. Any other id returns false and
    // triggers no rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelBanners(((androidx.databinding.ObservableList) object), fieldId);
      case 1 :
        return onChangeViewModelSubtitle(((androidx.databinding.ObservableField) object), fieldId);
      case 2 :
        return onChangeViewModelTitle(((androidx.databinding.ObservableField) object), fieldId);
      case 3 :
        return onChangeViewModelItems(((androidx.databinding.ObservableList) object), fieldId);
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Unknown ids return false so the caller knows the variable was not taken. A value of the
    // wrong type fails with ClassCastException at the cast.
    if (IndexConstants.titleText == variableId) {
      setTitleText(((CharSequence) variable));
    } else if (IndexConstants.viewModel == variableId) {
      setViewModel(((LorleZoViewModel) variable));
    } else {
      return false;
    }
    return true;
  }

  @Override
  public void setTitleText(CharSequence titleText) {
    this.mTitleText = titleText;
    synchronized (this) {
      // Only the header title depends on this bit, so a pass with just 0x10 skips every view-model
      // read. 0x10 & 0x6f is 0.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(IndexConstants.titleText);
    super.requestRebind();
  }
  @Override
  public void setViewModel(LorleZoViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      // A new view model re-reads all four observables, because 0x20 is part of masks 0x61, 0x62,
      // 0x64 and 0x68.
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(IndexConstants.viewModel);
    super.requestRebind();
  }

  private boolean onChangeViewModelBanners(androidx.databinding.ObservableList ViewModelBanners, int fieldId) {
    // Only a change reported with field id _all marks the banners dirty and returns true. Other
    // ids leave the flags alone and return false.
    if (fieldId == IndexConstants._all) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  /**
   * Same rule as the banners callback, but it marks bit 0x2.
   */
  private boolean onChangeViewModelSubtitle(androidx.databinding.ObservableField ViewModelSubtitle, int fieldId) {
    if (fieldId == IndexConstants._all) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  /**
   * Same rule, but it marks bit 0x4 for the title.
   */
  private boolean onChangeViewModelTitle(androidx.databinding.ObservableField ViewModelTitle, int fieldId) {
    if (fieldId == IndexConstants._all) {
      synchronized (this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  /**
   * Same rule, but it marks bit 0x8 for the collection items.
   */
  private boolean onChangeViewModelItems(androidx.databinding.ObservableList ViewModelItems, int fieldId) {
    if (fieldId == IndexConstants._all) {
      synchronized (this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    // The flags are copied and reset inside one lock. A change that arrives during this pass then
    // sets fresh bits for the next pass instead of being wiped out.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Both variables are read once, so the whole pass works on one consistent value, even if a
    // setter runs meanwhile.
    java.lang.CharSequence titleText = this.mTitleText;
    java.lang.String viewModelSubtitleJavaLangObjectableGetObservableValue = null;
    LorleZoViewModel viewModel = this.mViewModel;
    java.lang.String viewModelTitleJavaLangObjectableGetObservableValue = null;
    androidx.databinding.ObservableList viewModelBanners = null;
    androidx.databinding.ObservableField viewModelSubtitle = null;
    float bannerMarginEnd = 0;
    androidx.databinding.ObservableField viewModelTitle = null;
    float subtitleMarginStart = 0;
    float headerMarginEnd = 0;
    androidx.databinding.ObservableList ViewModelItems = null;
    float indicatorMarginStart = 0;
    boolean isBannerEmpty = false;
    boolean viewModelSubtitleJavaLangObjectableGetObservableValueEmpty = false;

    // 0x6f covers every bit except 0x10. A pass caused only by setTitleText leaves the view model
    // untouched.
    if ((dirtyFlags & 0x6fL) != 0) {

      // Runs for full invalidation, a new view model or a banner list change (0x40 | 0x20 | 0x1).
      if ((dirtyFlags & 0x61L) != 0) {
        if (viewModel != null) {
          viewModelBanners = viewModel.getBanners();
        }
        // Moves listener slot 0 onto the current list. When the view model or list is null, the
        // old listener is dropped and no new one is added.
        updateRegistration(0, viewModelBanners);

        // A missing list counts as empty, so a null view model gives the collapsed layout.
        // Example: with 0 banners, all three margins below resolve from dp_0. With 3 banners they
        // come from dp_38, dp_16 and dp_25.
        isBannerEmpty = (viewModelBanners != null ? viewModelBanners.size() : 0) == 0;
        if ((dirtyFlags & 0x61L) != 0) {
          dirtyFlags |= isBannerEmpty ? 0x5100L : 0x2880L;
        }

        // without banners the margins collapse to zero
        bannerMarginEnd = bannerLayout.getResources().getDimension(isBannerEmpty ? DimenResourceIds.dp_0 : DimenResourceIds.dp_38);
        indicatorMarginStart = indicator.getResources().getDimension(isBannerEmpty ? DimenResourceIds.dp_0 : DimenResourceIds.dp_16);
        headerMarginEnd = headerContainer.getResources().getDimension(isBannerEmpty ? DimenResourceIds.dp_0 : DimenResourceIds.dp_25);
      }

      // Runs for full invalidation, a new view model or a subtitle change (0x40 | 0x20 | 0x2).
      if ((dirtyFlags & 0x62L) != 0) {
        if (viewModel != null) {
          viewModelSubtitle = viewModel.getBannerSubtitle();
        }
        updateRegistration(1, viewModelSubtitle);

        if (viewModelSubtitle != null) {
          // The field's value is cast to String, so any other type stored there fails here with
          // ClassCastException.
          viewModelSubtitleJavaLangObjectableGetObservableValue = (String) viewModelSubtitle.get();
        }

        // Null and "" both count as empty. Either one makes the start margin dp_0, while any text
        // gives dp_2.
        viewModelSubtitleJavaLangObjectableGetObservableValueEmpty = TextUtils.isEmpty(viewModelSubtitleJavaLangObjectableGetObservableValue);
        if ((dirtyFlags & 0x62L) != 0) {
          dirtyFlags |= viewModelSubtitleJavaLangObjectableGetObservableValueEmpty ? 0x400L : 0x200L;
        }

        subtitleMarginStart = subtitleView.getResources().getDimension(viewModelSubtitleJavaLangObjectableGetObservableValueEmpty ? DimenResourceIds.dp_0 : DimenResourceIds.dp_2);
      }

      // The title needs only its text. There is no margin logic, and null leaves the text unset.
      if ((dirtyFlags & 0x64L) != 0) {
        if (viewModel != null) {
          viewModelTitle = viewModel.getBannerTitle();
        }
        updateRegistration(2, viewModelTitle);

        if (viewModelTitle != null) {
          viewModelTitleJavaLangObjectableGetObservableValue = (String) viewModelTitle.get();
        }
      }

      if ((dirtyFlags & 0x68L) != 0) {
        if (viewModel != null) {
          ViewModelItems = viewModel.getCollectionItems();
        }
        // The list is registered even when null, so a later non-null list gets a fresh listener on
        // the next pass.
        updateRegistration(3, ViewModelItems);
      }
    }

    // Each write uses the same mask as the block that computed its value. Without that, the
    // default 0 or null would overwrite the views in passes that skipped the computation.
    if ((dirtyFlags & 0x61L) != 0) {
      ViewFloatBindingAdapter.setMarginEnd(this.headerContainer, headerMarginEnd);
      ViewFloatBindingAdapter.setMarginStart(this.indicator, indicatorMarginStart);
      ViewFloatBindingAdapter.setMarginEnd(this.bannerLayout, bannerMarginEnd);
    }
    if ((dirtyFlags & 0x64L) != 0) {
      TextViewBindingAdapter.setText(this.titleView, viewModelTitleJavaLangObjectableGetObservableValue);
    }
    if ((dirtyFlags & 0x62L) != 0) {
      ViewFloatBindingAdapter.setMarginStart(this.subtitleView, subtitleMarginStart);
      TextViewBindingAdapter.setText(this.subtitleView, viewModelSubtitleJavaLangObjectableGetObservableValue);
    }
    if ((dirtyFlags & 0x68L) != 0) {
      // The list, or null when there is no view model, is handed to the RecyclerView helper on
      // full invalidation, a new view model or an item change.
      RecyclerViewUtilsKt.replaceLorleZoItemsObservable(contentList, ViewModelItems);
    }
    // 0x50 is full invalidation or setTitleText. View-model changes never rewrite the header
    // title.
    if ((dirtyFlags & 0x50L) != 0) {
      TextViewBindingAdapter.setText(this.headerTitleView, titleText);
    }
  }
}
