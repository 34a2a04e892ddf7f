/*
 * Holds a SwipeRefreshLayout, a RecyclerView, a ComposeView and a ScrollableImageView for a
 * pull-to-refresh list, with no variables or inflate methods.
 */
package app.databinding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kr.co.dralero.valrazo.presentation.view.ScrollableImageView;

public abstract class SwipeRefreshListBinding extends androidx.databinding.ViewDataBinding {
  public final ScrollableImageView imageView;

  public final ComposeView composeView;

  public final RecyclerView recyclerView;

  /**
   * After a pull, SwipeRefreshLayout keeps showing its spinner until setRefreshing(false) is
   * called, so the code that loads data must clear it.
   */
  public final SwipeRefreshLayout swipeRefresh;

  public SwipeRefreshListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ScrollableImageView imageView, ComposeView composeView, RecyclerView recyclerView,
      SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.composeView = composeView;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }
}
