/*
 * Base binding for the fragment_in_my_pouch_select layout: two buttons, an image, a list, a tab
 * layout and two text views, plus a public Boolean selected flag. The inflate pair creates it from
 * the layout with an optional parent. setSelected is abstract and left to the concrete binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import app.res.LayoutIds;

public abstract class TorroVexSelectBinding
        extends ViewDataBinding {
    public final MaterialButton leftButton;
    public final MaterialButton rightButton;
    public final ImageView image;
    public final RecyclerView recyclerView;
    public final TabLayout tabLayout;
    public final TextView title;
    public final TextView subtitle;
    /**
     * Boxed, so it can be null; no getter is declared, so it is read directly.
     */
    public Boolean mSelected;

    /**
     * Arguments are positional: paramMaterialButton1 is leftButton, paramMaterialButton2 is
     * rightButton, paramTextView1 is title and paramTextView2 is subtitle.
     */
    public TorroVexSelectBinding(Object paramObject, View paramView, int paramInt, MaterialButton paramMaterialButton1, MaterialButton paramMaterialButton2, ImageView paramImageView, RecyclerView paramRecyclerView, TabLayout paramTabLayout, TextView paramTextView1, TextView paramTextView2) {
        super(paramObject, paramView, paramInt);
        this.leftButton = paramMaterialButton1;
        this.rightButton = paramMaterialButton2;
        this.image = paramImageView;
        this.recyclerView = paramRecyclerView;
        this.tabLayout = paramTabLayout;
        this.title = paramTextView1;
        this.subtitle = paramTextView2;
    }

    public static TorroVexSelectBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
        // Uses DataBindingUtil's default component.
        return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
    }

    public static TorroVexSelectBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean, Object paramObject) {
        // paramBoolean decides whether the root joins paramViewGroup now. The layout name differs
        // from the class name, so this is the resource to edit when changing these views.
        return (TorroVexSelectBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.fragment_in_my_pouch_select, paramViewGroup, paramBoolean, paramObject);
    }

    public abstract void setSelected(Boolean paramBoolean);
}
