/*
 * Holds the views of a content list layout: a ListView, a content holder, and a no-event layout
 * with an icon and two texts. Only the constructor is provided, and it stores the views it
 * receives.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ContentListBinding extends ViewDataBinding {

    @NonNull
    public final ViewModelHolder content;
    @NonNull
    public final ImageView eventListIcon;
    @NonNull
    public final ListView listView;
    @NonNull
    public final ConstraintLayout notEventLayout;
    @NonNull
    public final TextView notEventText;
    @NonNull
    public final TextView notEventText2;

    /**
     * Arguments are matched by position, and eventListIcon comes first even though content is
     * declared first among the fields.
     */
    public ContentListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView eventListIcon, ViewModelHolder content, ConstraintLayout notEventLayout,
        ListView listView, TextView notEventText, TextView notEventText2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.eventListIcon = eventListIcon;
        this.content = content;
        this.notEventLayout = notEventLayout;
        this.listView = listView;
        this.notEventText = notEventText;
        this.notEventText2 = notEventText2;
    }

}
