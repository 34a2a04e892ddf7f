/*
 * Abstract binding for one child award page: a header view, a product RecyclerView and a top
 * button, plus three variables, which are the view model, the award header and a
 * MainActivityCallback listener. The constructor stores the views, and each variable sits in a
 * field that its getter reads and the concrete subclass sets through the abstract setter. The
 * inflate overloads inflate item_award_detail_sub_tab, with or without a parent and component. The
 * bind overloads attach to a view that is already inflated, and every path relies on the mapper
 * returning a subclass of this type.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.res.LayoutIds;
import kr.co.dralero.valrazo.presentation.award.model.AwardHeader;
import kr.co.dralero.valrazo.presentation.award.viewmodel.AwardDetailViewModel;
import kr.co.dralero.valrazo.presentation.main.view.MainActivityCallback;

/**
 * Abstract binding for item_award_detail_sub_tab. One child award page: header and product list.
 */
public abstract class FragmentAwardDetailSubTabBinding extends ViewDataBinding {
  @NonNull
  public final View headerView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView topButton;

  /**
   * The three variable fields are nullable and stay null until their setters run. They are public,
   * so direct writes skip any rebind the setters request.
   */
  @Nullable
  public AwardDetailViewModel mViewModel;

  @Nullable
  public AwardHeader mAwardHeader;

  @Nullable
  public MainActivityCallback mListener;

  /**
   * _localFieldCount is passed straight to the superclass, and the views must follow the order the
   * subclass reads them from its bindings array.
   */
  public FragmentAwardDetailSubTabBinding(Object _bindingComponent, View _root, int _localFieldCount, View headerView, RecyclerView recyclerView, ImageView topButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerView = headerView;
    this.recyclerView = recyclerView;
    this.topButton = topButton;
  }

  /**
   * Implementations decide how the model reaches the header and list views.
   */
  public abstract void setViewModel(@Nullable AwardDetailViewModel viewModel);

  @Nullable
  public AwardDetailViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setAwardHeader(@Nullable AwardHeader awardHeader);

  @Nullable
  public AwardHeader getAwardHeader() {
    return mAwardHeader;
  }

  public abstract void setListener(@Nullable MainActivityCallback listener);

  @Nullable
  public MainActivityCallback getListener() {
    return mListener;
  }

  @NonNull
  public static FragmentAwardDetailSubTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAwardDetailSubTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates into root only when attachToRoot is true, and otherwise root just supplies layout
    // params.
    return ViewDataBinding.<FragmentAwardDetailSubTabBinding>inflateInternal(inflater, LayoutIds.item_award_detail_sub_tab, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAwardDetailSubTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAwardDetailSubTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false attach return a detached root view.
    return ViewDataBinding.<FragmentAwardDetailSubTabBinding>inflateInternal(inflater, LayoutIds.item_award_detail_sub_tab, null, false, component);
  }

  @NonNull
  public static FragmentAwardDetailSubTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAwardDetailSubTabBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind looks up the binding for the view's item_award_detail_sub_tab layout,
    // so the view must come from that layout.
    return (FragmentAwardDetailSubTabBinding) ViewDataBinding.bind(component, view, LayoutIds.item_award_detail_sub_tab);
  }
}
