/*
 * Binds the fragment_simple_text_bottom_sheet layout to a title and a message string. Every
 * inflate overload converges on the four-argument one, which passes the layout id to
 * inflateInternal. This class offers no bind overload, so its own API can only create the views by
 * inflating.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.res.LayoutIds;

public abstract class SimpleTextBottomSheetBinding
        extends ViewDataBinding {
    /**
     * Both are null until a subclass stores values through the abstract setters; the getters just
     * return them.
     */
    protected String title;
    protected String message;

    public SimpleTextBottomSheetBinding(Object paramObject, View paramView, int paramInt) {
        super(paramObject, paramView, paramInt);
    }

    public static SimpleTextBottomSheetBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
        return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
    }

    public static SimpleTextBottomSheetBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean, Object paramObject) {
        return (SimpleTextBottomSheetBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.fragment_simple_text_bottom_sheet, paramViewGroup, paramBoolean, paramObject);
    }

    public static SimpleTextBottomSheetBinding inflate(LayoutInflater paramLayoutInflater) {
        // Null parent and false: the sheet's root is returned unattached to any parent.
        return inflate(paramLayoutInflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public abstract void setTitle(String param);

    public abstract void setMessage(String param);
}
