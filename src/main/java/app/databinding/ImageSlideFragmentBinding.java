/*
 * Wraps the single zoomable photo view of an image slide fragment and inflates the
 * fragment_imageslide layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

import kr.co.dralero.valrazo.presentation.common.custom.ZoomablePhotoView;

public abstract class ImageSlideFragmentBinding extends ViewDataBinding {

    @NonNull
    public final ZoomablePhotoView photoView;

    public ImageSlideFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ZoomablePhotoView photoView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.photoView = photoView;
    }

    @NonNull
    public static ImageSlideFragmentBinding inflate(@NonNull LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        // When inflating a fragment's view, attachToRoot must be false, because the fragment
        // system adds the view to its container itself.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ImageSlideFragmentBinding inflate(@NonNull LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
        // Passing the container as root lets the photo view's layout params resolve against it.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_imageslide, root, attachToRoot, component);
    }
}
