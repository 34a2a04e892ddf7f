package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of item_select_popup, one row of ItemSelectPopup: an optional icon, the text and a
 * check mark for multi-select lists.
 */
public abstract class ItemSelectBinding
        extends ViewDataBinding {
    public final ImageView checkView;
    public final ImageView iconView;
    public final TextView itemText;

    public ItemSelectBinding(Object paramObject, View paramView, int paramInt, ImageView paramCheckView, ImageView paramIconView, TextView paramItemText) {
        super(paramObject, paramView, paramInt);
        this.checkView = paramCheckView;
        this.iconView = paramIconView;
        this.itemText = paramItemText;
    }
}
