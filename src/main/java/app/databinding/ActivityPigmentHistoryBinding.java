/*
 * Abstract binding holding three views (the toolbar, the history list and a scroll-to-top button)
 * plus two bindable variables: an empty-state flag and a write-click listener. The variables are
 * meant to change only through the abstract setters that a concrete subclass implements. The
 * getters just read back the m-prefixed fields, which are null until set. Four inflate overloads
 * and two bind overloads create the binding, and all of them are keyed to
 * LayoutIds.activity_pigment_history.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.res.LayoutIds;
import java.lang.Boolean;
import kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper;

/**
 * Abstract binding for activity_pigment_history. Pigment review history screen.
 */
public abstract class ActivityPigmentHistoryBinding extends ViewDataBinding {
  @NonNull
  public final CustomToolbarWrapper toolbarWrapper;

  @NonNull
  public final RecyclerView historyList;

  @NonNull
  public final ImageView btnScrollToTop;

  /**
   * getIsEmptyState returns null until setIsEmptyState has stored a value; as a boxed Boolean,
   * that null stays distinct from false.
   */
  @Nullable
  public Boolean mIsEmptyState;

  /**
   * Null until setWriteClickListener stores a listener; getWriteClickListener returns it
   * unchanged.
   */
  @Nullable
  public OnClickListener mWriteClickListener;

  public ActivityPigmentHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount, CustomToolbarWrapper toolbarWrapper, RecyclerView historyList, ImageView btnScrollToTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarWrapper = toolbarWrapper;
    this.historyList = historyList;
    this.btnScrollToTop = btnScrollToTop;
  }

  /**
   * The getter below returns whatever the implementation kept in mIsEmptyState, so a subclass that
   * skips storing it leaves the getter reading null.
   */
  public abstract void setIsEmptyState(@Nullable Boolean isEmptyState);

  @Nullable
  public Boolean getIsEmptyState() {
    return mIsEmptyState;
  }

  /**
   * Same contract as setIsEmptyState, for mWriteClickListener.
   */
  public abstract void setWriteClickListener(@Nullable OnClickListener writeClickListener);

  @Nullable
  public OnClickListener getWriteClickListener() {
    return mWriteClickListener;
  }

  @NonNull
  public static ActivityPigmentHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPigmentHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPigmentHistoryBinding>inflateInternal(inflater, LayoutIds.activity_pigment_history, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPigmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload, which inflates with no parent and no attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPigmentHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityPigmentHistoryBinding>inflateInternal(inflater, LayoutIds.activity_pigment_history, null, false, component);
  }

  @NonNull
  public static ActivityPigmentHistoryBinding bind(@NonNull View view) {
    // For a root view already inflated from activity_pigment_history; the default component is
    // filled in.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPigmentHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPigmentHistoryBinding) ViewDataBinding.bind(component, view, LayoutIds.activity_pigment_history);
  }
}
