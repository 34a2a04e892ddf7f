/*
 * Holds the views of the activity_new_signup layout for data binding: two Compose views and a
 * fragment container. A subclass constructor hands each view in once, and the fields stay final.
 * The static inflate and bind methods create or find the binding through ViewDataBinding and cast
 * it to this type. Every overload without a component argument falls back to
 * DataBindingUtil.getDefaultComponent().
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import app.res.LayoutIds;

/**
 * Abstract binding for activity_new_signup: a Compose top bar, a fragment container and a Compose content view.
 * ComposeScreenBinding is the concrete class.
 */
public abstract class ComposeScreenBaseBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final ComposeView composeViewTopBar;

  @NonNull
  public final FragmentContainerView fragmentContainerView;

  /**
   * The view arguments must arrive in the same order as the fields they fill, and _localFieldCount
   * is passed to ViewDataBinding unchanged.
   */
  public ComposeScreenBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ComposeView composeView, ComposeView composeViewTopBar, FragmentContainerView fragmentContainerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.composeView = composeView;
    this.composeViewTopBar = composeViewTopBar;
    this.fragmentContainerView = fragmentContainerView;
  }

  @NonNull
  public static ComposeScreenBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ComposeScreenBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (ComposeScreenBaseBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.activity_new_signup, root, attachToRoot, component);
  }

  @NonNull
  public static ComposeScreenBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the root view comes back detached, and
    // LayoutInflater ignores the layout_ attributes of the layout's root element.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ComposeScreenBaseBinding bind(@NonNull View view) {
    return (ComposeScreenBaseBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.activity_new_signup);
  }
}
