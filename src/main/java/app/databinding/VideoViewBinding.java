/*
 * Holds the views of a video player layout (a player view, a thumbnail, a fullscreen button and
 * their container) together with an observable state object used as its view model. The layout is
 * inflated without a parent. setViewModel is left to subclasses, and getViewModel returns whatever
 * the protected field holds, null unless assigned.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

import com.google.android.exoplayer2.ui.PlayerView;

import kr.co.dralero.valrazo.presentation.lorlezo.view.LorleZoObservableState;

public abstract class VideoViewBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout containerLayout;
    @NonNull
    public final ImageView fullscreenButton;
    /**
     * Protected so that a subclass's setViewModel can assign it; getViewModel reads it back as it
     * is.
     */
    protected LorleZoObservableState viewModel;
    @NonNull
    public final PlayerView playerView;
    @NonNull
    public final ImageView thumbnailView;

    public VideoViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView thumbnailView, ConstraintLayout containerLayout, PlayerView playerView,
        ImageView fullscreenButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.thumbnailView = thumbnailView;
        this.containerLayout = containerLayout;
        this.playerView = playerView;
        this.fullscreenButton = fullscreenButton;
    }

    @NonNull
    public static VideoViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VideoViewBinding inflate(@NonNull LayoutInflater inflater, Object component) {
        // Inflated detached, with a null parent and attachToRoot false, so the caller attaches the
        // returned root.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.layout_video_view, null, false,
            component);
    }

    public LorleZoObservableState getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(LorleZoObservableState viewModel);
}
