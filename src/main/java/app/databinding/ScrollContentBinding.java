/*
 * Holds the views of a scrolling content layout: a NestedScrollView, a title, and four content
 * containers, two of them ConstraintLayouts and two LinearLayouts. It also holds two Boolean
 * flags. Only the constructor is given; it stores the views and does not assign either flag.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

public abstract class ScrollContentBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout contentOneContainer;
    @NonNull
    public final ConstraintLayout contentTwoContainer;
    @NonNull
    public final LinearLayout contentThreeContainer;
    @NonNull
    public final LinearLayout contentFourContainer;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final TextView titleTextView;
    /**
     * These are boxed Booleans, so each may be null as well as true or false, and code that
     * unboxes them must handle null.
     */
    public Boolean ingredientAmountFlagSeven;
    public Boolean ingredientAmountFlagThree;

    /**
     * Views are matched by position, in the order one, two, three, four, then the scroll view,
     * then the title.
     */
    public ScrollContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout contentOneContainer, ConstraintLayout contentTwoContainer,
        LinearLayout contentThreeContainer, LinearLayout contentFourContainer,
        NestedScrollView scrollView, TextView titleTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentOneContainer = contentOneContainer;
        this.contentTwoContainer = contentTwoContainer;
        this.contentThreeContainer = contentThreeContainer;
        this.contentFourContainer = contentFourContainer;
        this.scrollView = scrollView;
        this.titleTextView = titleTextView;
    }

}
