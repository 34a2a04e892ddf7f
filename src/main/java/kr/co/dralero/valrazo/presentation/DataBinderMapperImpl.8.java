package kr.co.dralero.valrazo.presentation;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.databinding.ItemSimilarColorProductBinding;
import app.databinding.ItemRecommendationListBinding;
import app.databinding.ItemSampleGoodsReviewWriteHeaderBinding;
import app.databinding.ItemSimilarIngredientHintProductBinding;
import app.databinding.ItemPopularRalvoTiaBinding;
import app.databinding.ItemRelatedGoodsBinding;
import app.databinding.ItemSampleGoodsReviewWriteProductBinding;
import app.databinding.ItemSimilarIngredientHintProductHeaderBinding;
import app.databinding.ItemPremiumProductBinding;
import app.databinding.ItemRelatedGoodsCarouselAllBinding;
import app.databinding.ItemScrapReviewBinding;
import app.databinding.ItemSimilarIngredientProductBinding;
import app.databinding.ItemProductCommonBinding;
import app.databinding.ItemReviewImageBinding;
import app.databinding.ItemSearchOrderBinding;
import app.databinding.ItemSimilarIngredientProductCardBinding;
import app.databinding.ItemProductDetailImageBinding;
import app.databinding.ItemReviewImageCollectionBinding;
import app.databinding.ItemSearchProductBinding;
import app.databinding.ItemSimilarIngredientProductFooterBinding;
import app.databinding.ItemProductRecentlyBinding2;
import app.databinding.ItemSafetyIngredientHeaderBinding;
import app.databinding.ItemSearchQueryAutocompleteBinding;
import app.databinding.ItemSimilarIngredientProductHeaderBinding;
import app.databinding.ItemProductReviewBinding;
import app.databinding.ItemSampleGoodsGroupListLoadingBinding;
import app.databinding.SearchTitleBrandBinding;
import app.databinding.ItemSkinToneGuideBinding;
import app.databinding.ItemProductSelectDialogBinding;
import app.databinding.ItemSampleGoodsListBannerBinding;
import app.databinding.ItemSelectPopupBinding;
import app.databinding.ItemSkinTypeIngredientBinding;
import app.databinding.ItemProductViewBinding;
import app.databinding.ItemSampleGoodsListBinding;
import app.databinding.ItemSettingBinding;
import app.databinding.ItemSkinTypeIngredientHeaderBinding;
import app.databinding.ItemPurposeGroupIngredientBinding;
import app.databinding.ItemSampleGoodsListHeaderBinding;
import app.databinding.ItemShoppingFilterChipBinding;
import app.databinding.ItemSpaceBinding2;
import app.databinding.ItemPurposeGroupIngredientHeaderBinding;
import app.databinding.ItemSampleGoodsListLoadingBinding;
import app.databinding.ItemShoppingFilterSliderBinding;
import app.databinding.ItemSubProductSelectBinding;
import app.databinding.ItemRankingProductBinding;
import app.databinding.ItemSampleGoodsRequestCategoryChipBinding;
import app.databinding.ItemSimilarColorBinding;
import app.databinding.ItemTextSearchResultShoppingHeaderBinding;
import app.databinding.RecommendProductBinding;
import app.databinding.SampleGoodsSatisfactionBinding;

/**
 * Maps a layout id and the tag on that layout's root view to the binding class for that layout. It
 * covers only ids 301 to 350, and every other id gets null from this method, so ids outside the
 * range have to be dispatched elsewhere.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    // Creates the binding for layout ids 301 to 350 after checking the view's tag.
    public final ViewDataBinding getDataBinderForLayoutIds301To350(DataBindingComponent component, View view, int layoutId, Object tag) {
        // Every case block either returns a new binding or throws, so no case can fall through
        // into the next one. A case added here must keep that shape, or it will silently reach the
        // null return below. The cases are kept in alphabetical order of layout name, so the
        // neighbouring entries show where a layout's id belongs.
        switch(layoutId) {
            case 301: {
                // The string literal is the receiver of equals, so a null tag does not throw
                // NullPointerException here. It fails the check and reaches the
                // IllegalArgumentException with the message ending "Received: null". The id and
                // the tag must agree. With id 334 the tag "layout/item_setting_0" gives
                // ItemSettingBinding, but the same tag with id 333 throws, because each id accepts
                // only the one tag listed under it.
                if ("layout/item_popular_color_cosmetic_0".equals(tag)) {
                    return new ItemPopularRalvoTiaBinding(component, view);
                }
                // This throws instead of returning null. A view inflated from a different layout,
                // or a root view whose tag no longer matches, is then reported with the tag that
                // was actually found, instead of being bound with the wrong class.
                throw new IllegalArgumentException("The tag for item_popular_color_cosmetic is invalid. Received: " + tag);
            }
            case 302: {
                if ("layout/item_premium_product_0".equals(tag)) {
                    return new ItemPremiumProductBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_premium_product is invalid. Received: " + tag);
            }
            case 303: {
                if ("layout/item_product_common_0".equals(tag)) {
                    return new ItemProductCommonBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_product_common is invalid. Received: " + tag);
            }
            case 304: {
                if ("layout/item_product_detail_image_0".equals(tag)) {
                    return new ItemProductDetailImageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_product_detail_image is invalid. Received: " + tag);
            }
            case 305: {
                if ("layout/item_product_recently_0".equals(tag)) {
                    // The binding class for item_product_recently ends in 2, so its name does not
                    // match the layout name. Renaming either the layout or the class means
                    // updating this case to keep the pair together.
                    return new ItemProductRecentlyBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for item_product_recently is invalid. Received: " + tag);
            }
            case 306: {
                if ("layout/item_product_review_0".equals(tag)) {
                    return new ItemProductReviewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_product_review is invalid. Received: " + tag);
            }
            case 307: {
                if ("layout/item_product_select_dialog_0".equals(tag)) {
                    return new ItemProductSelectDialogBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_product_select_dialog is invalid. Received: " + tag);
            }
            case 308: {
                if ("layout/item_product_view_0".equals(tag)) {
                    return new ItemProductViewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_product_view is invalid. Received: " + tag);
            }
            case 309: {
                if ("layout/item_purpose_group_ingredient_0".equals(tag)) {
                    return new ItemPurposeGroupIngredientBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_purpose_group_ingredient is invalid. Received: " + tag);
            }
            case 310: {
                if ("layout/item_purpose_group_ingredient_header_0".equals(tag)) {
                    return new ItemPurposeGroupIngredientHeaderBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_purpose_group_ingredient_header is invalid. Received: " + tag);
            }
            case 311: {
                if ("layout/item_ranking_product_0".equals(tag)) {
                    return new ItemRankingProductBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_ranking_product is invalid. Received: " + tag);
            }
            case 312: {
                if ("layout/item_recommend_goods_0".equals(tag)) {
                    // The layout item_recommend_goods is bound by RecommendProductBinding. The
                    // class name does not follow the layout name, so a search by either name alone
                    // will not find the other.
                    return new RecommendProductBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_recommend_goods is invalid. Received: " + tag);
            }
            case 313: {
                if ("layout/item_recommendation_list_0".equals(tag)) {
                    return new ItemRecommendationListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_recommendation_list is invalid. Received: " + tag);
            }
            case 314: {
                if ("layout/item_related_goods_0".equals(tag)) {
                    return new ItemRelatedGoodsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_related_goods is invalid. Received: " + tag);
            }
            case 315: {
                if ("layout/item_related_goods_carousel_all_0".equals(tag)) {
                    return new ItemRelatedGoodsCarouselAllBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_related_goods_carousel_all is invalid. Received: " + tag);
            }
            case 316: {
                if ("layout/item_review_image_0".equals(tag)) {
                    return new ItemReviewImageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_review_image is invalid. Received: " + tag);
            }
            case 317: {
                if ("layout/item_review_image_collection_0".equals(tag)) {
                    return new ItemReviewImageCollectionBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_review_image_collection is invalid. Received: " + tag);
            }
            case 318: {
                if ("layout/item_safety_ingredient_header_0".equals(tag)) {
                    return new ItemSafetyIngredientHeaderBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_safety_ingredient_header is invalid. Received: " + tag);
            }
            case 319: {
                if ("layout/item_sample_goods_group_list_loading_0".equals(tag)) {
                    return new ItemSampleGoodsGroupListLoadingBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_sample_goods_group_list_loading is invalid. Received: " + tag);
            }
            case 320: {
                if ("layout/item_sample_goods_list_0".equals(tag)) {
                    return new ItemSampleGoodsListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_sample_goods_list is invalid. Received: " + tag);
            }
            case 321: {
                if ("layout/item_sample_goods_list_banner_0".equals(tag)) {
                    return new ItemSampleGoodsListBannerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_sample_goods_list_banner is invalid. Received: " + tag);
            }
            case 322: {
                if ("layout/item_sample_goods_list_header_0".equals(tag)) {
                    return new ItemSampleGoodsListHeaderBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_sample_goods_list_header is invalid. Received: " + tag);
            }
            case 323: {
                if ("layout/item_sample_goods_list_loading_0".equals(tag)) {
                    return new ItemSampleGoodsListLoadingBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_sample_goods_list_loading is invalid. Received: " + tag);
            }
            case 324: {
                if ("layout/item_sample_goods_request_category_chip_0".equals(tag)) {
                    return new ItemSampleGoodsRequestCategoryChipBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_sample_goods_request_category_chip is invalid. Received: " + tag);
            }
            case 325: {
                if ("layout/item_sample_goods_review_0".equals(tag)) {
                    // The layout item_sample_goods_review is bound by
                    // SampleGoodsSatisfactionBinding, whose name does not follow the layout name.
                    // Any rename on either side has to be carried into this case.
                    return new SampleGoodsSatisfactionBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_sample_goods_review is invalid. Received: " + tag);
            }
            case 326: {
                if ("layout/item_sample_goods_review_write_header_0".equals(tag)) {
                    return new ItemSampleGoodsReviewWriteHeaderBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_sample_goods_review_write_header is invalid. Received: " + tag);
            }
            case 327: {
                if ("layout/item_sample_goods_review_write_product_0".equals(tag)) {
                    return new ItemSampleGoodsReviewWriteProductBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_sample_goods_review_write_product is invalid. Received: " + tag);
            }
            case 328: {
                if ("layout/item_scrap_review_0".equals(tag)) {
                    return new ItemScrapReviewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_scrap_review is invalid. Received: " + tag);
            }
            case 329: {
                if ("layout/item_search_order_0".equals(tag)) {
                    return new ItemSearchOrderBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_search_order is invalid. Received: " + tag);
            }
            case 330: {
                if ("layout/item_search_product_0".equals(tag)) {
                    return new ItemSearchProductBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_search_product is invalid. Received: " + tag);
            }
            case 331: {
                if ("layout/item_search_query_autocomplete_0".equals(tag)) {
                    return new ItemSearchQueryAutocompleteBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_search_query_autocomplete is invalid. Received: " + tag);
            }
            case 332: {
                if ("layout/item_search_query_autocomplete_brand_category_0".equals(tag)) {
                    // The layout item_search_query_autocomplete_brand_category is bound by
                    // SearchTitleBrandBinding, not by a class named after the layout. Case 331,
                    // the plain autocomplete layout, uses a different class with a matching name,
                    // so the two must not be swapped.
                    return new SearchTitleBrandBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_search_query_autocomplete_brand_category is invalid. Received: " + tag);
            }
            case 333: {
                if ("layout/item_select_popup_0".equals(tag)) {
                    return new ItemSelectPopupBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_select_popup is invalid. Received: " + tag);
            }
            case 334: {
                if ("layout/item_setting_0".equals(tag)) {
                    return new ItemSettingBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_setting is invalid. Received: " + tag);
            }
            case 335: {
                if ("layout/item_shopping_filter_chip_0".equals(tag)) {
                    return new ItemShoppingFilterChipBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_shopping_filter_chip is invalid. Received: " + tag);
            }
            case 336: {
                if ("layout/item_shopping_filter_slider_0".equals(tag)) {
                    return new ItemShoppingFilterSliderBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_shopping_filter_slider is invalid. Received: " + tag);
            }
            case 337: {
                if ("layout/item_similar_color_0".equals(tag)) {
                    return new ItemSimilarColorBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_similar_color is invalid. Received: " + tag);
            }
            case 338: {
                if ("layout/item_similar_color_product_0".equals(tag)) {
                    return new ItemSimilarColorProductBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_similar_color_product is invalid. Received: " + tag);
            }
            case 339: {
                if ("layout/item_similar_ingredient_hint_product_0".equals(tag)) {
                    return new ItemSimilarIngredientHintProductBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_similar_ingredient_hint_product is invalid. Received: " + tag);
            }
            case 340: {
                if ("layout/item_similar_ingredient_hint_product_header_0".equals(tag)) {
                    return new ItemSimilarIngredientHintProductHeaderBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_similar_ingredient_hint_product_header is invalid. Received: " + tag);
            }
            case 341: {
                if ("layout/item_similar_ingredient_product_0".equals(tag)) {
                    return new ItemSimilarIngredientProductBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_similar_ingredient_product is invalid. Received: " + tag);
            }
            case 342: {
                if ("layout/item_similar_ingredient_product_card_0".equals(tag)) {
                    return new ItemSimilarIngredientProductCardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_similar_ingredient_product_card is invalid. Received: " + tag);
            }
            case 343: {
                if ("layout/item_similar_ingredient_product_footer_0".equals(tag)) {
                    return new ItemSimilarIngredientProductFooterBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_similar_ingredient_product_footer is invalid. Received: " + tag);
            }
            case 344: {
                if ("layout/item_similar_ingredient_product_header_0".equals(tag)) {
                    return new ItemSimilarIngredientProductHeaderBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_similar_ingredient_product_header is invalid. Received: " + tag);
            }
            case 345: {
                if ("layout/item_skin_tone_guide_0".equals(tag)) {
                    return new ItemSkinToneGuideBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_skin_tone_guide is invalid. Received: " + tag);
            }
            case 346: {
                if ("layout/item_skin_type_ingredient_0".equals(tag)) {
                    return new ItemSkinTypeIngredientBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_skin_type_ingredient is invalid. Received: " + tag);
            }
            case 347: {
                if ("layout/item_skin_type_ingredient_header_0".equals(tag)) {
                    return new ItemSkinTypeIngredientHeaderBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_skin_type_ingredient_header is invalid. Received: " + tag);
            }
            case 348: {
                if ("layout/item_space_0".equals(tag)) {
                    // The binding class for item_space ends in 2 and does not match the layout
                    // name, in the same way as case 305. The tag check still uses the plain layout
                    // name.
                    return new ItemSpaceBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for item_space is invalid. Received: " + tag);
            }
            case 349: {
                if ("layout/item_sub_product_select_0".equals(tag)) {
                    return new ItemSubProductSelectBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_sub_product_select is invalid. Received: " + tag);
            }
            case 350: {
                if ("layout/item_text_search_result_shopping_header_0".equals(tag)) {
                    return new ItemTextSearchResultShoppingHeaderBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_text_search_result_shopping_header is invalid. Received: " + tag);
            }
        }
        // This is reached only when the layout id is outside 301 to 350, since every case in the
        // range returns or throws. A null here therefore means the id is not handled by this
        // method, not that a tag check failed.
        return null;
    }

}
