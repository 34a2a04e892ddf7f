/*
 * Holds a ComposeView next to a RecyclerView. The class is abstract and offers no inflate or bind
 * method, so an instance can only come from a subclass.
 */
package app.databinding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ComposeRecyclerBinding extends androidx.databinding.ViewDataBinding {
  public final ComposeView composeView;

  public final RecyclerView recyclerView;

  public ComposeRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView composeView, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.composeView = composeView;
    this.recyclerView = recyclerView;
  }
}
