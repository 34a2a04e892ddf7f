/*
 * Binds the folder node list fragment layout, exposing its root and header LinearLayouts, a
 * ListView and the emptyText TextView. It declares no variables, so the binding carries views
 * only, and both inflate overloads resolve to fragment_folder_node_list.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

public abstract class FolderNodeListBinding extends ViewDataBinding {
    public final TextView emptyText;
    public final LinearLayout headerLayout;
    public final ListView listView;
    public final LinearLayout rootLayout;

    /**
     * The first LinearLayout argument becomes rootLayout and the second headerLayout; both have
     * the same type, so swapping them at a call site compiles without error.
     */
    public FolderNodeListBinding(Object obj, View view, int i, LinearLayout linearLayout, LinearLayout linearLayout2, ListView listView, TextView textView) {
        super(obj, view, i);
        this.rootLayout = linearLayout;
        this.headerLayout = linearLayout2;
        this.listView = listView;
        this.emptyText = textView;
    }

    public static FolderNodeListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachRoot) {
        return inflate(inflater, root, attachRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * When attachRoot is true the inflated view is added to root; otherwise root only supplies
     * layout parameters.
     */
    public static FolderNodeListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachRoot, Object component) {
        return (FolderNodeListBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_folder_node_list, root, attachRoot, component);
    }
}
