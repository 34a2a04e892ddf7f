/*
 * Holds the four LinearLayout containers of the custom toolbar layout, passed in by a subclass
 * constructor and never reassigned. The class has no inflate method and no variables, so code
 * reaches the containers through these final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout_custom_toolbar_wrapper: the containers CustomToolbarWrapper adds its home,
 * title and right-hand buttons to.
 */
public abstract class ToolbarWrapperBinding
        extends ViewDataBinding {
    public final LinearLayout buttonWrapper;
    public final LinearLayout filterButtonContainer;
    public final LinearLayout homeWrapper;
    public final LinearLayout titleWrapper;

    /**
     * The four containers arrive by position; swapping two arguments would compile, since all four
     * are LinearLayouts, but would fill the wrong fields.
     */
    public ToolbarWrapperBinding(Object paramObject, View paramView, int paramInt, LinearLayout paramButtonWrapper, LinearLayout paramFilterButtonContainer, LinearLayout paramHomeWrapper, LinearLayout paramTitleWrapper) {
        super(paramObject, paramView, paramInt);
        this.buttonWrapper = paramButtonWrapper;
        this.filterButtonContainer = paramFilterButtonContainer;
        this.homeWrapper = paramHomeWrapper;
        this.titleWrapper = paramTitleWrapper;
    }
}
