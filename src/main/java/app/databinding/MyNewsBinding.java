/*
 * Gives typed access to a screen layout made of a news RecyclerView and a toolbar. inflate builds
 * the binding from activity_my_news without a parent, and callers use the two public fields
 * directly.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class MyNewsBinding extends ViewDataBinding {
  // views
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView newsList;
  @NonNull
  public final kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper toolbar;

  public MyNewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView newsList,
      kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.newsList = newsList;
    this.toolbar = toolbar;
  }

  @NonNull
    public static MyNewsBinding inflate(@NonNull LayoutInflater inflater) {
  
    DataBindingComponent bindingComponent = DataBindingUtil.getDefaultComponent();
    // Delegates with the default component, which is null unless one was registered through
    // DataBindingUtil.
    return inflate(inflater, bindingComponent);
  }

  @NonNull
    public static MyNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
  
    // The root is returned unattached, with no parent to resolve its layout parameters against.
    return ViewDataBinding.<MyNewsBinding>inflateInternal(inflater, app.res.LayoutIds.activity_my_news, null, false, component);
  }
}
