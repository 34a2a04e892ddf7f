package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.lorlezo.LorleZoVideoBanner;
import app.res.LayoutIds;
import kr.co.dralero.valrazo.presentation.lorlezo.view.VideoView;

/**
 * One video page of the LorleZo banner (layout_lorlezo_video_banner, LorleZoBannerAdapter): the
 * banner's video and the area over it that opens the banner once the video is prepared.
 */
public abstract class VideoBannerBinding extends ViewDataBinding {
  @NonNull
  public final VideoView bannerVideoView;

  @NonNull
  public final View clickArea;

  @Bindable
  protected LorleZoVideoBanner mVideoBanner;

  protected VideoBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      VideoView bannerVideoView, View clickArea) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerVideoView = bannerVideoView;
    this.clickArea = clickArea;
  }

  public abstract void setVideoBanner(@Nullable LorleZoVideoBanner videoBanner);

  @Nullable
  public LorleZoVideoBanner getVideoBanner() {
    return mVideoBanner;
  }

  @NonNull
  public static VideoBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VideoBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VideoBannerBinding>inflateInternal(inflater, LayoutIds.layout_lorlezo_video_banner, root, attachToRoot, component);
  }
}
