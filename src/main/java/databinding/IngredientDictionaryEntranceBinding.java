/*
 * View binding for the dictionary entrance layout. inflate builds the root detached, adds it to
 * the parent only when asked, and hands it to bind. bind looks up the empty message, the list and
 * the tab host by id, in that order. The first view not found stops the search, and its resource
 * name goes into a NullPointerException; the root must be a LinearLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * View binding of layout/ingredient_dictionary_entrance (not a data-binding layout: the mapper does
 * not list it): the tab host over the shared list and the list's empty message.
 */
public final class IngredientDictionaryEntranceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView emptyMessage;
    @NonNull
    public final ListView listView;
    @NonNull
    public final TabHost tabHost;

    private IngredientDictionaryEntranceBinding(@NonNull LinearLayout rootView, @NonNull TextView emptyMessage, @NonNull ListView listView, @NonNull TabHost tabHost) {
        this.rootView = rootView;
        this.emptyMessage = emptyMessage;
        this.listView = listView;
        this.tabHost = tabHost;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IngredientDictionaryEntranceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so bind always receives the inflated root itself. With
        // attachToParent true and a null parent, addView throws NullPointerException.
        View root = inflater.inflate(LayoutIds.ingredient_dictionary_entrance, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IngredientDictionaryEntranceBinding bind(@NonNull View rootView) {
        // id always holds the id being looked up, so after a miss it names the absent view. For
        // example, a missing list_view leaves id at ViewIds.list_view.
        int id = ViewIds.empty_message;
        TextView emptyMessage = ViewBindings.findChildViewById(rootView, id);
        if (emptyMessage != null) {
            id = ViewIds.list_view;
            ListView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView != null) {
                id = ViewIds.tab_host;
                TabHost tabHost = ViewBindings.findChildViewById(rootView, id);
                if (tabHost != null) {
                    // The cast throws ClassCastException if the layout's root is not a
                    // LinearLayout.
                    return new IngredientDictionaryEntranceBinding((LinearLayout) rootView, emptyMessage, listView, tabHost);
                }
            }
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
