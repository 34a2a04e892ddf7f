/*
 * Declares the abstract binding type for popup_folder_list. It holds the dialog's body group,
 * folder list and title view, which a subclass constructor passes in. The two-argument inflate
 * creates the layout with no parent. The four-argument inflate lets the caller choose a parent and
 * whether to attach to it, and the other overloads fill in the default component.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

/**
 * Binding of popup_folder_list: FolderListDialog's title, the body group and the folder list.
 */
public abstract class DialogFolderListBinding
        extends ViewDataBinding {
    public final LinearLayout categoryViewGroup;
    public final ListView folderList;
    public final TextView titleText;

    /**
     * The views arrive in the order body group, list, title, which differs from the field order
     * below the class header only in naming.
     */
    public DialogFolderListBinding(Object paramObject, View paramView, int paramInt, LinearLayout paramCategoryViewGroup, ListView paramFolderList, TextView paramTitleText) {
        super(paramObject, paramView, paramInt);
        this.categoryViewGroup = paramCategoryViewGroup;
        this.folderList = paramFolderList;
        this.titleText = paramTitleText;
    }

    public static DialogFolderListBinding inflate(LayoutInflater paramLayoutInflater) {
        return inflate(paramLayoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static DialogFolderListBinding inflate(LayoutInflater paramLayoutInflater, Object paramObject) {
        // No parent and no attachment, so the caller must add the root view to a window or
        // container itself.
        return (DialogFolderListBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.popup_folder_list, null, false, paramObject);
    }

    public static DialogFolderListBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
        return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
    }

    public static DialogFolderListBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean, Object paramObject) {
        // When paramBoolean is true the root is attached to paramViewGroup, and layout params are
        // taken from that parent.
        return (DialogFolderListBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.popup_folder_list, paramViewGroup, paramBoolean, paramObject);
    }
}
