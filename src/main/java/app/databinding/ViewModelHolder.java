package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout_delete_button_container (included as ContentListBinding.content): the bar
 * of an edit-mode list with its "delete all" and "delete selection" buttons.
 */
public abstract class ViewModelHolder
        extends ViewDataBinding {
    public final Button btnDeleteAll;
    public final Button btnDeleteSelection;

    public ViewModelHolder(Object paramObject, View paramView, int paramInt, Button paramButton, Button paramButton2) {
        super(paramObject, paramView, paramInt);
        this.btnDeleteAll = paramButton;
        this.btnDeleteSelection = paramButton2;
    }
}
