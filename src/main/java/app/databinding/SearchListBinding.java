/*
 * Holds a search screen's views: an image, a ComposeView, an EditText input, a ListView, a linear
 * layout and an empty text view. It declares no variables, setters or inflate methods; the views
 * are fixed at construction and read through the final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;

public abstract class SearchListBinding extends androidx.databinding.ViewDataBinding {
  public final ImageView image;

  public final ComposeView composeView;

  public final EditText searchInput;

  public final ListView list;

  public final LinearLayout layout;

  /**
   * This view is separate from the ListView, so showing it when the list has no rows is up to the
   * caller, unless it is set as the list's empty view.
   */
  public final TextView emptyText;

  public SearchListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, ComposeView composeView, EditText searchInput, ListView list,
      LinearLayout layout, TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.composeView = composeView;
    this.searchInput = searchInput;
    this.list = list;
    this.layout = layout;
    this.emptyText = emptyText;
  }
}
