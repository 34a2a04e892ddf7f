package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract binding of question_category_spinner_title (the closed question-category spinner: the
 * category name and the drop-down arrow); SkinTypeItemBinding is its concrete class. selected
 * shows the row at full strength (gray1 text, opaque arrow), unselected dims it.
 */
public abstract class SkinTypeItemBase
        extends ViewDataBinding {
    public final TextView title;
    public final ImageView icon;
    protected boolean selected;

    public SkinTypeItemBase(Object paramObject, View paramView, int paramInt, TextView paramTextView, ImageView paramImageView) {
        super(paramObject, paramView, paramInt);
        this.title = paramTextView;
        this.icon = paramImageView;
    }

    public boolean getSelected() {
        return selected;
    }

    public abstract void setSelected(boolean paramBoolean);
}
