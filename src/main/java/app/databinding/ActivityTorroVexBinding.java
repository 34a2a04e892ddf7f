/*
 * Holds the in-my-pouch screen's toolbar and five nullable Boolean flags that feed its layout
 * bindings. Each flag pairs a plain getter, which reads the public m-field directly, with an
 * abstract setter left to a subclass. The getters therefore only see what that subclass or a
 * direct field write has stored. Instances come from inflate, which creates the views, or from
 * bind, which wraps an existing tree; the overloads without a component use the library default.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.res.LayoutIds;
import java.lang.Boolean;
import kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper;

/**
 * Abstract binding for activity_in_my_pouch. TorroVex (in my pouch) screen; the flags switch between intro, loading and content.
 */
public abstract class ActivityTorroVexBinding extends ViewDataBinding {
  @NonNull
  public final CustomToolbarWrapper toolbarWrapper;

  /**
   * Boxed Boolean rather than boolean, so null stands for not yet set and differs from false; all
   * five flags start null.
   */
  @Nullable
  public Boolean mIsSwitchOn;

  @Nullable
  public Boolean mIsTooltipVisible;

  @Nullable
  public Boolean mIsLoadingVisible;

  @Nullable
  public Boolean mIsIntroVisible;

  @Nullable
  public Boolean mIsContentVisible;

  public ActivityTorroVexBinding(Object _bindingComponent, View _root, int _localFieldCount, CustomToolbarWrapper toolbarWrapper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarWrapper = toolbarWrapper;
  }

  /**
   * Abstract, so the subclass decides how the value is stored and when the layout is refreshed.
   */
  public abstract void setIsSwitchOn(@Nullable Boolean isSwitchOn);

  @Nullable
  public Boolean getIsSwitchOn() {
    return mIsSwitchOn;
  }

  public abstract void setIsTooltipVisible(@Nullable Boolean isTooltipVisible);

  @Nullable
  public Boolean getIsTooltipVisible() {
    return mIsTooltipVisible;
  }

  public abstract void setIsLoadingVisible(@Nullable Boolean isLoadingVisible);

  @Nullable
  public Boolean getIsLoadingVisible() {
    return mIsLoadingVisible;
  }

  public abstract void setIsIntroVisible(@Nullable Boolean isIntroVisible);

  @Nullable
  public Boolean getIsIntroVisible() {
    return mIsIntroVisible;
  }

  public abstract void setIsContentVisible(@Nullable Boolean isContentVisible);

  @Nullable
  public Boolean getIsContentVisible() {
    return mIsContentVisible;
  }

  @NonNull
  public static ActivityTorroVexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTorroVexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The three- and four-argument forms honour a caller's parent; the two-argument forms below
    // pass a null root and never attach.
    return ViewDataBinding.<ActivityTorroVexBinding>inflateInternal(inflater, LayoutIds.activity_in_my_pouch, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTorroVexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTorroVexBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityTorroVexBinding>inflateInternal(inflater, LayoutIds.activity_in_my_pouch, null, false, component);
  }

  @NonNull
  public static ActivityTorroVexBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTorroVexBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must belong to this layout, because the cast assumes the binding built for it is of
    // this type.
    return (ActivityTorroVexBinding) ViewDataBinding.bind(component, view, LayoutIds.activity_in_my_pouch);
  }
}
