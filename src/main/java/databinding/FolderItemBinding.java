/*
 * Abstract binding for a folder row made of an icon, a name text and the enclosing LinearLayout.
 * The constructor only stores those three views. The four inflate overloads differ only in whether
 * a parent and a component are given, and all of them inflate item_folder_popup and return the
 * mapper's subclass for it.
 */
package databinding;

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
 * Binding of item_folder_popup: one folder row of FolderListDialog (icon, name).
 */
public abstract class FolderItemBinding
        extends ViewDataBinding {
    public final ImageView folderIcon;
    public final TextView folderNameText;
    public final LinearLayout folderRow;

    /**
     * The three views must be passed in the order the concrete subclass reads them from its
     * bindings array.
     */
    public FolderItemBinding(Object paramObject, View paramView, int paramInt, ImageView paramFolderIcon, TextView paramFolderNameText, LinearLayout paramFolderRow) {
        super(paramObject, paramView, paramInt);
        this.folderIcon = paramFolderIcon;
        this.folderNameText = paramFolderNameText;
        this.folderRow = paramFolderRow;
    }

    public static FolderItemBinding inflate(LayoutInflater paramLayoutInflater) {
        return inflate(paramLayoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static FolderItemBinding inflate(LayoutInflater paramLayoutInflater, Object paramObject) {
        // With a null parent and attach set to false, the row is returned detached, and layout
        // params from a parent are not applied until a caller adds it.
        return (FolderItemBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.item_folder_popup, null, false, paramObject);
    }

    public static FolderItemBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
        return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
    }

    public static FolderItemBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean, Object paramObject) {
        // The cast depends on the mapper producing a subclass of this type for item_folder_popup.
        return (FolderItemBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.item_folder_popup, paramViewGroup, paramBoolean, paramObject);
    }
}
