/*
 * Base binding for a brand search screen, holding the result list, the search input, empty and
 * count text views and a divider. It declares no inflate helpers and no variables, only these view
 * references.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import kr.co.dralero.valrazo.presentation.search.BrandSearchEditTextView;

public abstract class BrandSearchBinding
        extends ViewDataBinding {
    public final LinearLayout container;
    public final ListView resultList;
    public final BrandSearchEditTextView searchInput;
    public final TextView emptyText;
    public final TextView countText;
    public final View divider;

    /**
     * paramView is the layout root handed to ViewDataBinding, while paramView2 becomes the
     * divider; the two must not be swapped.
     */
    public BrandSearchBinding(Object paramObject, View paramView, int paramInt, LinearLayout paramLinearLayout, ListView paramListView, BrandSearchEditTextView paramBrandSearchEditTextView, TextView paramTextView1, TextView paramTextView2, View paramView2) {
        super(paramObject, paramView, paramInt);
        this.container = paramLinearLayout;
        this.resultList = paramListView;
        this.searchInput = paramBrandSearchEditTextView;
        this.emptyText = paramTextView1;
        this.countText = paramTextView2;
        this.divider = paramView2;
    }
}
