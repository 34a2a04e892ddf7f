package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import color.RalvoTia;

import kr.co.dralero.valrazo.presentation.make_up.checkcolorcosmetics.viewmodel.CheckColorCosmeticsViewModel;
import kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper;

/**
 * Abstract base for the colour-cosmetics binding (activity_check_color_cosmetics). Views are fixed
 * at construction. The variables sit in protected fields, read through getters and set through
 * the abstract setters.
 */
public abstract class CheckColorCosmeticsBinding
        extends ViewDataBinding {
    public final CheckColorCosmeticResultBinding layoutPigment;
    public final RalvoTiaItemBinding layoutProduct;
    public final OtherColorSectionBinding layoutOtherColor;
    public final SimilarColorSectionBinding layoutSimilarColor;
    public final LottieAnimationView animationView;
    public final View divider;
    public final CustomToolbarWrapper toolbarWrapper;
    public RalvoTia ralvoTiaItem;
    /**
     * Boxed, so it is null until a value is stored.
     */
    protected Boolean isSelected;
    protected Boolean isLoading;
    protected CheckColorCosmeticsViewModel viewModel;

    /**
     * Arguments must arrive in this order. layoutPigment, layoutProduct, layoutOtherColor and
     * layoutSimilarColor are bindings of included layouts; the rest are plain views. paramInt is
     * the observable-field count handed to ViewDataBinding.
     */
    public CheckColorCosmeticsBinding(Object paramObject, View paramView, int paramInt, CheckColorCosmeticResultBinding layoutPigment, RalvoTiaItemBinding layoutProduct, OtherColorSectionBinding layoutOtherColor, SimilarColorSectionBinding layoutSimilarColor, LottieAnimationView paramLottieAnimationView, View paramView2, CustomToolbarWrapper paramCustomToolbarWrapper) {
        super(paramObject, paramView, paramInt);
        this.layoutPigment = layoutPigment;
        this.layoutProduct = layoutProduct;
        this.layoutOtherColor = layoutOtherColor;
        this.layoutSimilarColor = layoutSimilarColor;
        this.animationView = paramLottieAnimationView;
        this.divider = paramView2;
        this.toolbarWrapper = paramCustomToolbarWrapper;
    }

    public Boolean isSelected() {
        return isSelected;
    }

    public Boolean getIsLoading() {
        return isLoading;
    }

    public CheckColorCosmeticsViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setColorItem(RalvoTia paramRalvoTia);

    public abstract void setSelected(Boolean paramBoolean);

    public abstract void setIsLoading(Boolean isLoading);

    public abstract void setViewModel(CheckColorCosmeticsViewModel paramCheckColorCosmeticsViewModel);
}
