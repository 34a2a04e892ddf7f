/*
 * Declares the binding for a review photo filter sheet. It holds seventeen view references fixed
 * at construction and three variables: a click listener, the chosen sort order and the list of
 * selected tags. A subclass applies the variables through the abstract setters, and each getter
 * reads back its protected field, so it shows a value only after a subclass has stored one. There
 * is no inflate or bind here, so instances come from a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import java.util.List;

import app.common.SortOrder;

/**
 * Abstract binding of fragment_filter_images_bottom_dialog (the review photo filter sheet: the two
 * sort orders, the six image type toggles, reset, close and apply). Fields in the order of
 * ReviewFilterBinding's super(...) call.
 */
public abstract class BaseReviewFilterBinding extends ViewDataBinding {
    public final Button btnApply;

    public final CoordinatorLayout coordinatorLayout;

    public final TextView filterTextView;

    /**
     * The two sort choices are plain TextViews, unlike the six ToggleButtons below.
     */
    public final TextView sortTimeText;

    public final TextView sortUsefulText;

    public final ImageView btnClose;

    /**
     * There are six independent toggles, and nothing in this class ties their checked state to
     * mSelectedTags.
     */
    public final ToggleButton beforeAfterToggle;

    public final ToggleButton formulationToggle;

    public final ToggleButton spreadToggle;

    public final ToggleButton colorToggle;

    public final ToggleButton packageToggle;

    public final ToggleButton etcToggle;

    public final TextView btnReset;

    public final TextView multipleChoiceTextView;

    public final TextView orderTextView;

    public final ConstraintLayout typeContainer;

    public final TextView typeTextView;

    protected View.OnClickListener mClickListener;

    protected SortOrder mSortType;

    /**
     * This is a raw List, so its element type goes unchecked and callers that read it must cast
     * each element themselves.
     */
    protected List mSelectedTags;

    /**
     * Seventeen views follow the three ViewDataBinding arguments. Swapping two views of the same
     * type, such as two toggles, still compiles but wires the wrong view to the field.
     */
    public BaseReviewFilterBinding(Object paramObject, View paramView, int paramInt, Button btnApply,
            CoordinatorLayout coordinatorLayout, TextView filterTextView, TextView sortTimeText,
            TextView sortUsefulText, ImageView btnClose, ToggleButton beforeAfterToggle,
            ToggleButton formulationToggle, ToggleButton spreadToggle, ToggleButton colorToggle,
            ToggleButton packageToggle, ToggleButton etcToggle, TextView btnReset,
            TextView multipleChoiceTextView, TextView orderTextView, ConstraintLayout typeContainer,
            TextView typeTextView) {
        super(paramObject, paramView, paramInt);
        this.btnApply = btnApply;
        this.coordinatorLayout = coordinatorLayout;
        this.filterTextView = filterTextView;
        this.sortTimeText = sortTimeText;
        this.sortUsefulText = sortUsefulText;
        this.btnClose = btnClose;
        this.beforeAfterToggle = beforeAfterToggle;
        this.formulationToggle = formulationToggle;
        this.spreadToggle = spreadToggle;
        this.colorToggle = colorToggle;
        this.packageToggle = packageToggle;
        this.etcToggle = etcToggle;
        this.btnReset = btnReset;
        this.multipleChoiceTextView = multipleChoiceTextView;
        this.orderTextView = orderTextView;
        this.typeContainer = typeContainer;
        this.typeTextView = typeTextView;
    }

    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    public SortOrder getSortType() {
        return mSortType;
    }

    /**
     * Returns the field's reference itself, so changes made to the list through it also appear in
     * later reads.
     */
    public List getSelectedTags() {
        return mSelectedTags;
    }

    public abstract void setClickListener(View.OnClickListener clickListener);

    public abstract void setSortType(SortOrder sortType);

    public abstract void setSelectedTags(List selectedTags);
}
