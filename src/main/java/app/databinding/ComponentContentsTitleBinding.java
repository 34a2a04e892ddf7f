/*
 * Abstract binding base for the contents title component: it holds the title TextView and four
 * public fields for title, style, icon and more-click listener. Each field has a getter here and
 * an abstract setter that the concrete binding implements. Static inflate methods create that
 * binding through inflateInternal with the component_contents_title layout id.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;
import kr.co.dralero.valrazo.presentation.view.ViewStyle;

/**
 * Binding of component_contents_title: the section title of the design system (title text, style,
 * an optional trailing icon and its "more" click).
 */
public abstract class ComponentContentsTitleBinding extends ViewDataBinding {
    public final TextView tvTitle;
    /**
     * Public plain fields: assigning them directly does not call the setter, so no rebind is
     * requested and the views do not update.
     */
    public String mTitle;
    public ViewStyle mStyle;
    /**
     * Nullable in practice; a null icon is a valid value that the concrete binding treats as no
     * icon.
     */
    public Drawable mIcon;
    public View.OnClickListener mMoreClickListener;

    public ComponentContentsTitleBinding(Object paramObject, View paramView, int paramInt, TextView paramTextView) {
        super(paramObject, paramView, paramInt);
        this.tvTitle = paramTextView;
    }

    public static ComponentContentsTitleBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
        return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
    }

    public static ComponentContentsTitleBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean, Object paramObject) {
        // The cast requires the binding registered for this layout id to extend this class.
        return (ComponentContentsTitleBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.component_contents_title, paramViewGroup, paramBoolean, paramObject);
    }

    public String getTitle() {
        return mTitle;
    }

    public abstract void setTitle(String title);

    public ViewStyle getStyle() {
        return mStyle;
    }

    /**
     * Stored by the concrete binding in mStyle; getStyle returns that field.
     */
    public abstract void setStyle(ViewStyle style);

    public Drawable getIcon() {
        return mIcon;
    }

    public abstract void setIcon(Drawable icon);

    public View.OnClickListener getMoreClickListener() {
        return mMoreClickListener;
    }

    public abstract void setMoreClickListener(View.OnClickListener moreClickListener);
}
