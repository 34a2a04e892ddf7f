/*
 * View binding for the dialog that offers to add more photos or to write the text review, with no
 * data-binding variables. bind finds the dialog body and its two buttons under a LinearLayout
 * root, and inflate inflates the layout before delegating to bind. The lookups run in a fixed
 * order and the first missing view ends the search with an exception that names it, so a binding
 * that is returned always holds all three views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * View binding of layout/dialog_pigment_review_add_image (not a data-binding layout: the mapper does not list it): the sheet asking to add more photos or write the text review.
 */
public final class PigmentReviewAddImageDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout layoutDialog;
    @NonNull
    public final TextView addMoreButton;
    @NonNull
    public final TextView addTextButton;

    private PigmentReviewAddImageDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutDialog, @NonNull TextView addMoreButton, @NonNull TextView addTextButton) {
        this.rootView = rootView;
        this.layoutDialog = layoutDialog;
        this.addMoreButton = addMoreButton;
        this.addTextButton = addTextButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PigmentReviewAddImageDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PigmentReviewAddImageDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is added by hand after inflation so that bind always gets the inflated root. If
        // attachToParent is true and parent is null, addView throws NullPointerException.
        View root = inflater.inflate(LayoutIds.dialog_pigment_review_add_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PigmentReviewAddImageDialogBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so after a failure it holds the missing id. For
        // example, if add_text_button is absent, the message names add_text_button.
        id = ViewIds.layout_dialog;
        LinearLayout layoutDialog = ViewBindings.findChildViewById(rootView, id);
        if (layoutDialog != null) {
            id = ViewIds.add_more_button;
            TextView addMoreButton = ViewBindings.findChildViewById(rootView, id);
            if (addMoreButton != null) {
                id = ViewIds.add_text_button;
                TextView addTextButton = ViewBindings.findChildViewById(rootView, id);
                if (addTextButton != null) {
                    // The root cast requires a LinearLayout; any other root throws
                    // ClassCastException.
                    return new PigmentReviewAddImageDialogBinding((LinearLayout) rootView, layoutDialog, addMoreButton, addTextButton);
                }
            }
        }
        // The resource name, rather than the raw integer, makes the exception message name the
        // view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
