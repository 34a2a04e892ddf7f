/*
 * Gives typed access to the views of the activity_request_correct layout: a product header, a
 * category spinner, a text input, an attached-image preview and the action buttons. The three
 * inflate overloads each end in the four-argument one, which hands the layout id to
 * ViewDataBinding.inflateInternal. Because the class is abstract, the object returned is a
 * concrete subclass that fills every field through the protected constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.res.LayoutIds;

/**
 * Abstract binding of the product correction request: product header, category, text and image inputs.
 */
public abstract class ActivityRequestCorrectBinding extends ViewDataBinding {
    @NonNull
    public final kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper toolbarWrapper;

    @NonNull
    public final android.widget.ScrollView scrollView;

    @NonNull
    public final android.widget.ImageView imageProductCorrectRequestActivity;

    @NonNull
    public final android.widget.TextView brandText;

    @NonNull
    public final android.widget.TextView nameText;

    @NonNull
    public final android.widget.TextView descriptionText;

    @NonNull
    public final android.widget.Spinner categorySpinner;

    @NonNull
    public final android.widget.EditText contentInput;

    @NonNull
    public final android.widget.TextView imageHint;

    @NonNull
    public final android.widget.ImageView attachedImage;

    /**
     * The delete, camera, gallery and submit controls are typed as plain View, so only View
     * methods such as setOnClickListener are available without a cast.
     */
    @NonNull
    public final android.view.View deleteImageButton;

    @NonNull
    public final android.view.View cameraButton;

    @NonNull
    public final android.view.View galleryButton;

    @NonNull
    public final android.view.View submitButton;

    /**
     * Stores views already found in the inflated tree. The fields are final, so a binding keeps
     * the same views for its whole life. _localFieldCount is passed on as the number of observable
     * slots the base class tracks.
     */
    protected ActivityRequestCorrectBinding(Object _bindingComponent, View _root, int _localFieldCount, kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper toolbarWrapper, android.widget.ScrollView scrollView, android.widget.ImageView imageProductCorrectRequestActivity, android.widget.TextView brandText, android.widget.TextView nameText, android.widget.TextView descriptionText, android.widget.Spinner categorySpinner, android.widget.EditText contentInput, android.widget.TextView imageHint, android.widget.ImageView attachedImage, android.view.View deleteImageButton, android.view.View cameraButton, android.view.View galleryButton, android.view.View submitButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbarWrapper = toolbarWrapper;
        this.scrollView = scrollView;
        this.imageProductCorrectRequestActivity = imageProductCorrectRequestActivity;
        this.brandText = brandText;
        this.nameText = nameText;
        this.descriptionText = descriptionText;
        this.categorySpinner = categorySpinner;
        this.contentInput = contentInput;
        this.imageHint = imageHint;
        this.attachedImage = attachedImage;
        this.deleteImageButton = deleteImageButton;
        this.cameraButton = cameraButton;
        this.galleryButton = galleryButton;
        this.submitButton = submitButton;
    }

    @NonNull
    public static ActivityRequestCorrectBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add getRoot() to a
        // window or view itself.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRequestCorrectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout params to the inflated view; with
        // true, the view is also added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRequestCorrectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The other overloads end here; the explicit type argument lets the generic
        // inflateInternal result be returned without a cast.
        return ViewDataBinding.<ActivityRequestCorrectBinding>inflateInternal(inflater, LayoutIds.activity_request_correct, root, attachToRoot, component);
    }
}
