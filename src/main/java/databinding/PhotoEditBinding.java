/*
 * View binding for the photo edit screen, with no data-binding variables. bind looks up the pager,
 * the page indicator and the cancel, rotate and save controls under a LinearLayout root; inflate
 * inflates the layout and then delegates to bind. The lookup stops at the first view it cannot
 * find and throws with that view's resource name, so a binding that is returned always holds all
 * five views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.viewpagerindicator.CirclePageIndicator;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * View binding of layout/activity_photo_edit (not a data-binding layout: the mapper does not list it):
 * the photo pages, their indicator and the cancel / rotate / save buttons of PhotoEditActivity.
 */
public final class PhotoEditBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ViewPager pager;
    @NonNull
    public final CirclePageIndicator indicator;
    @NonNull
    public final TextView cancelButton;
    @NonNull
    public final ImageView rotateButton;
    @NonNull
    public final TextView saveButton;

    private PhotoEditBinding(@NonNull LinearLayout rootView, @NonNull ViewPager pager, @NonNull CirclePageIndicator indicator,
                             @NonNull TextView cancelButton, @NonNull ImageView rotateButton, @NonNull TextView saveButton) {
        this.rootView = rootView;
        this.pager = pager;
        this.indicator = indicator;
        this.cancelButton = cancelButton;
        this.rotateButton = rotateButton;
        this.saveButton = saveButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PhotoEditBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so layout parameters from the root are not
        // applied against a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PhotoEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false and then adds the root by hand, so bind receives the
        // inflated root rather than the parent. If attachToParent is true and parent is null,
        // addView throws NullPointerException.
        View root = inflater.inflate(LayoutIds.activity_photo_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PhotoEditBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so after a failure it holds exactly the missing id.
        // For example, if the rotate button is absent, id is rotate_button and the exception names
        // it.
        int id = ViewIds.pager;
        ViewPager pager = ViewBindings.findChildViewById(rootView, id);
        if (pager != null) {
            id = ViewIds.indicator;
            CirclePageIndicator indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator != null) {
                id = ViewIds.cancel_button;
                TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
                if (cancelButton != null) {
                    id = ViewIds.rotate_button;
                    ImageView rotateButton = ViewBindings.findChildViewById(rootView, id);
                    if (rotateButton != null) {
                        id = ViewIds.save_button;
                        TextView saveButton = ViewBindings.findChildViewById(rootView, id);
                        if (saveButton != null) {
                            // The cast requires the layout's top view to be a LinearLayout; any
                            // other root throws ClassCastException.
                            return new PhotoEditBinding((LinearLayout) rootView, pager, indicator, cancelButton, rotateButton, saveButton);
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its package:type/name form for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
