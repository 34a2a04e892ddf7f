package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import color.RalvoTia;

import kr.co.dralero.valrazo.presentation.make_up.checkcolorcosmetics.viewmodel.CheckColorCosmeticsViewModel;
import kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper;

/**
 * Abstract base for the colour-cosmetics binding. Views are fixed at construction. The three
 * variables sit in public fields next to abstract setters.
 */
public abstract class CheckColorCosmeticsBinding
        extends ViewDataBinding {
    public final HeaderBinding header;
    public final RalvoTiaItemBinding footer;
    public final LottieHostBinding lottieHost;
    public final ContentBinding pager;
    public final LottieAnimationView animationView;
    public final View divider;
    public final CustomToolbarWrapper toolbar;
    public RalvoTia ralvoTiaItem;
    /**
     * Boxed, so it is null until a value is stored.
     */
    public Boolean isSelected;
    public CheckColorCosmeticsViewModel viewModel;

    /**
     * Arguments must arrive in this order. header, footer, lottieHost and pager are bindings of
     * included layouts; the rest are plain views. paramInt is the observable-field count handed to
     * ViewDataBinding.
     */
    public CheckColorCosmeticsBinding(Object paramObject, View paramView, int paramInt, HeaderBinding paramHeaderBinding, RalvoTiaItemBinding paramRalvoTiaItemBinding, LottieHostBinding paramLottieHostBinding, ContentBinding paramContentBinding, LottieAnimationView paramLottieAnimationView, View paramView2, CustomToolbarWrapper paramCustomToolbarWrapper) {
        super(paramObject, paramView, paramInt);
        this.header = paramHeaderBinding;
        this.footer = paramRalvoTiaItemBinding;
        this.lottieHost = paramLottieHostBinding;
        this.pager = paramContentBinding;
        this.animationView = paramLottieAnimationView;
        this.divider = paramView2;
        this.toolbar = paramCustomToolbarWrapper;
    }

    public abstract void setColorItem(RalvoTia paramRalvoTia);

    public abstract void setSelected(Boolean paramBoolean);

    public abstract void setViewModel(CheckColorCosmeticsViewModel paramCheckColorCosmeticsViewModel);
}
