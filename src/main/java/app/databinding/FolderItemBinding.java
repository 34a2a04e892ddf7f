/*
 * Abstract data binding for item_folder_list, exposing the row's delete and edit ImageViews, the
 * LinearLayout that groups them, and the count and name TextViews. The four inflate overloads form
 * two pairs: with or without a parent ViewGroup, each with or without an explicit component. The
 * shorter forms fill in DataBindingUtil's default component, and all four call
 * ViewDataBinding.inflateInternal with item_folder_list.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

/**
 * Binding of item_folder_list: one folder row of FolderNodeListFragment (name, count, edit buttons).
 */
public abstract class FolderItemBinding
        extends ViewDataBinding {
    public final ImageView deleteButton;
    public final ImageView editButton;
    public final LinearLayout editLayout;
    public final TextView folderCount;
    public final TextView folderName;

    /**
     * The arguments after the field count are stored in the order they arrive. deleteButton and
     * editButton share a type, so the compiler would not catch a swap between them.
     */
    public FolderItemBinding(Object paramObject, View paramView, int paramInt, ImageView paramDeleteButton, ImageView paramEditButton, LinearLayout paramEditLayout, TextView paramFolderCount, TextView paramFolderName) {
        super(paramObject, paramView, paramInt);
        this.deleteButton = paramDeleteButton;
        this.editButton = paramEditButton;
        this.editLayout = paramEditLayout;
        this.folderCount = paramFolderCount;
        this.folderName = paramFolderName;
    }

    public static FolderItemBinding inflate(LayoutInflater paramLayoutInflater) {
        return inflate(paramLayoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static FolderItemBinding inflate(LayoutInflater paramLayoutInflater, Object paramObject) {
        // Inflates with no parent and attachToRoot false, so the caller must attach the returned
        // root.
        return (FolderItemBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.item_folder_list, null, false, paramObject);
    }

    public static FolderItemBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
        return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
    }

    public static FolderItemBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean, Object paramObject) {
        return (FolderItemBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.item_folder_list, paramViewGroup, paramBoolean, paramObject);
    }
}
