/*
 * Binds the subscribing editor screen: a root layout, title and description texts, a submit
 * button, a RecyclerView and a toolbar, plus a list variable. The list lives in the public items
 * field and its setter setList is abstract, so only the subclass defines how a new list reaches
 * the views. Inflation always creates the layout detached from any parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.res.LayoutIds;
import kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper;

public abstract class SubscribingEditorBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final RecyclerView recyclerView;
    public final TextView descriptionText;
    public final Button submitButton;
    public List items;
    public final TextView titleText;
    public final CustomToolbarWrapper toolbar;

    public abstract void setList(List list);

    /**
     * The two TextView arguments map in order, first to titleText and then to descriptionText;
     * items is not a constructor argument and starts null.
     */
    public SubscribingEditorBinding(Object obj, View view, int i, ConstraintLayout constraintLayout, TextView textView, TextView textView2, Button button, RecyclerView recyclerView, CustomToolbarWrapper customToolbarWrapper) {
        super(obj, view, i);
        this.rootLayout = constraintLayout;
        this.titleText = textView;
        this.descriptionText = textView2;
        this.submitButton = button;
        this.recyclerView = recyclerView;
        this.toolbar = customToolbarWrapper;
    }

    public static SubscribingEditorBinding inflate(LayoutInflater inflater) {
        // Calls DataBindingUtil.getDefaultComponent() and then delegates with that component.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static SubscribingEditorBinding inflate(LayoutInflater inflater, Object component) {
        return (SubscribingEditorBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.activity_subscribing_editor, null, false, component);
    }
}
