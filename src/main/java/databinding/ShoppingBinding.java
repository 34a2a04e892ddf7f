package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import kr.co.dralero.valrazo.presentation.view.CategoryFilterView;
import kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper;

/**
 * Binding of activity_shopping: the shopping goods list (toolbar, the app bar with the category filter and the
 * attribute chips, the goods grid, the header shadow and the scroll-to-top button). The mapper's concrete class for
 * this layout is app.databinding.ShoppingBinding2.
 */
public abstract class ShoppingBinding extends ViewDataBinding {
    public final CustomToolbarWrapper toolbarWrapper;
    public final AppBarLayout appbarCategorySort;
    public final CategoryFilterView promotionStampContainer;
    public final ComposeView compose;
    public final RecyclerView goodsView;
    public final ComposeView composeShadow;
    public final ImageView scrollButton;

    public ShoppingBinding(Object paramObject, View paramView, int paramInt, CustomToolbarWrapper paramToolbarWrapper,
                           AppBarLayout paramAppbarCategorySort, CategoryFilterView paramPromotionStampContainer,
                           ComposeView paramCompose, RecyclerView paramGoodsView, ComposeView paramComposeShadow,
                           ImageView paramScrollButton) {
        super(paramObject, paramView, paramInt);
        this.toolbarWrapper = paramToolbarWrapper;
        this.appbarCategorySort = paramAppbarCategorySort;
        this.promotionStampContainer = paramPromotionStampContainer;
        this.compose = paramCompose;
        this.goodsView = paramGoodsView;
        this.composeShadow = paramComposeShadow;
        this.scrollButton = paramScrollButton;
    }
}
