/*
 * Abstract data binding for fragment_hwahaeevent. It exposes a RecyclerView for category tabs, a
 * SwipeRefreshLayout around the event RecyclerView, a ScrollTopButton and a Guideline, plus one
 * Boolean variable, mCategoryVisible. The getter returns that field, and the setter is abstract
 * and left to the concrete subclass. Both inflate overloads pass fragment_hwahaeevent to
 * ViewDataBinding.inflateInternal; the shorter one uses the default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.res.LayoutIds;
import java.lang.Boolean;
import kr.co.dralero.valrazo.presentation.event.view.ScrollTopButton;

/**
 * Abstract binding for fragment_hwahaeevent (concrete: FragmentHwahaeeventBinding). The shopping tab's
 * event list: category tabs, the pull-to-refresh event list and its back-to-top button.
 */
public abstract class EventFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView eventCategoryTab;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RecyclerView eventRecyclerView;

  @NonNull
  public final ScrollTopButton myGoodBackButton;

  @NonNull
  public final Guideline myGoodGuideline;

  /**
   * This is a boxed Boolean with three possible states: null before any value is set, TRUE and
   * FALSE. Code that reads it through getCategoryVisible must handle null before unboxing.
   */
  @Nullable
  public Boolean mCategoryVisible;

  /**
   * The view arguments are stored in the order given. The two RecyclerView arguments share a type,
   * so swapping them would still compile but bind the wrong views.
   */
  public EventFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView eventCategoryTab, SwipeRefreshLayout swipeRefreshLayout, RecyclerView eventRecyclerView, ScrollTopButton myGoodBackButton, Guideline myGoodGuideline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.eventCategoryTab = eventCategoryTab;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.eventRecyclerView = eventRecyclerView;
    this.myGoodBackButton = myGoodBackButton;
    this.myGoodGuideline = myGoodGuideline;
  }

  public abstract void setCategoryVisible(@Nullable Boolean categoryVisible);

  @Nullable
  public Boolean getCategoryVisible() {
    return mCategoryVisible;
  }

  @NonNull
  public static EventFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EventFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EventFragmentBinding>inflateInternal(inflater, LayoutIds.fragment_hwahaeevent, root, attachToRoot, component);
  }
}
