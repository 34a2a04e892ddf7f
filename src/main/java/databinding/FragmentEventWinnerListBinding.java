/*
 * Exposes the compose host and the event list of fragment_event_winner_list as final fields, which
 * the subclass constructor sets once; inflate is the entry point that builds both.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.res.LayoutIds;

/**
 * Abstract binding of the won-event list (fragment_event_winner_list): the compose layer for the
 * winner popup and empty state, over the list of won events.
 */
public abstract class FragmentEventWinnerListBinding extends ViewDataBinding {
    @NonNull
    public final ComposeView composeView;

    @NonNull
    public final RecyclerView eventRecyclerView;

    protected FragmentEventWinnerListBinding(Object _bindingComponent, View _root, int _localFieldCount, ComposeView composeView, RecyclerView eventRecyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.composeView = composeView;
        this.eventRecyclerView = eventRecyclerView;
    }

    @NonNull
    public static FragmentEventWinnerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Delegates to inflateInternal with this layout's id. The returned object is whatever
        // subclass the data binding mapper registers for that id. The component may be null and is
        // passed through to its binding adapters.
        return ViewDataBinding.<FragmentEventWinnerListBinding>inflateInternal(inflater, LayoutIds.fragment_event_winner_list, root, attachToRoot, component);
    }
}
