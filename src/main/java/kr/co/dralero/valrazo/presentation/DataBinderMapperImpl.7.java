package kr.co.dralero.valrazo.presentation;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.databinding.ItemGoodsMaximumBenefitCouponBinding;
import app.databinding.ItemIngredientNoticeBinding;
import app.databinding.ItemOtherColorBinding2;
import app.databinding.ItemPigmentUploadBinding;
import app.databinding.ItemGoodsMaximumBenefitDividerBinding;
import app.databinding.ItemIngredientPurposeGroupGraphBinding;
import app.databinding.ItemOtherColorProductBinding;
import app.databinding.ItemGoodsBadgeRoundedLargeBinding;
import app.databinding.ItemGoodsMaximumBenefitExpandableBinding;
import app.databinding.ItemMainIngredientBinding;
import app.databinding.ItemPersonalizedRankingThemeBinding;
import app.databinding.ItemGoodsBadgeRoundedMediumBinding;
import app.databinding.ItemGoodsMaximumBenefitInfoDialogBinding;
import app.databinding.ItemMainIngredientInfoBinding;
import app.databinding.ItemPigmentCategoryBinding2;
import app.databinding.ItemGoodsBadgeSquaredAccentBinding;
import app.databinding.ItemGoodsMaximumBenefitLoadingBinding;
import app.databinding.ItemMainIngredientInfoSimpleBinding;
import app.databinding.ItemPigmentCategoryFilterBinding2;
import app.databinding.ItemGoodsBadgeSquaredTertiaryBinding;
import app.databinding.ItemGoodsMaximumBenefitPriceBinding;
import app.databinding.ItemMakeupCategoryFilterBinding;
import app.databinding.ItemPigmentEmptyBinding2;
import app.databinding.ItemGoodsMaximumBenefitRewardBinding2;
import app.databinding.ItemPrireTroRankingBinding;
import app.databinding.ItemPigmentGalleryBinding;
import app.databinding.ItemGoodsCollapseImageBinding;
import app.databinding.ItemGoodsMaximumBenefitSubBinding;
import app.databinding.ItemMatchedIngredientBinding;
import app.databinding.ItemPigmentGalleryHeaderBinding;
import app.databinding.ItemGoodsExtendFooterImageBinding;
import app.databinding.ItemGoodsSelectActionSheetBinding;
import app.databinding.ItemMatchedIngredientCountBinding;
import app.databinding.ItemPigmentGraphBinding;
import app.databinding.ItemGoodsExtendImageBinding;
import app.databinding.ItemLorlezoCollectionBinding;
import app.databinding.ItemMaterialBulletBinding;
import app.databinding.ItemPigmentHistoryBinding;
import app.databinding.ItemGoodsFirstShoppingSupportBinding;
import app.databinding.ItemLorlezoCollectionTitleBinding;
import app.databinding.ItemMaterialBulletHeaderBinding;
import app.databinding.ItemPigmentHistoryHeaderBinding;
import app.databinding.GoodsHorizontalBinding;
import app.databinding.SingleTextBinding;
import app.databinding.MaterialIngredientBinding;
import app.databinding.ImageTextBinding2;
import app.databinding.ItemGoodsMaximumBenefitBinding;
import app.databinding.ItemTorroVexSelectProductBinding;
import app.databinding.ItemMyNewsBinding;
import app.databinding.ItemPigmentProductSearchBinding2;

/**
 * Maps the local layout ids declared in this class to their binding classes. Each id stands for
 * one layout, and each layout accepts exactly one tag string. A view is bound only when both the
 * id and the tag match.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Ids run without gaps from 251 to 300, in alphabetical order of layout name, so this block
   * holds 300 - 251 + 1 = 50 layouts. Every value must stay distinct: two constants with the same
   * value become duplicate case labels, and the switch no longer compiles.
   */
  private static final int LAYOUT_ITEMGOODSBADGEROUNDEDLARGE = 251;

  private static final int LAYOUT_ITEMGOODSBADGEROUNDEDMEDIUM = 252;

  private static final int LAYOUT_ITEMGOODSBADGESQUAREDACCENT = 253;

  private static final int LAYOUT_ITEMGOODSBADGESQUAREDTERTIARY = 254;

  private static final int LAYOUT_ITEMGOODSCOLLAPSEIMAGE = 255;

  private static final int LAYOUT_ITEMGOODSEXTENDFOOTERIMAGE = 256;

  private static final int LAYOUT_ITEMGOODSEXTENDIMAGE = 257;

  private static final int LAYOUT_ITEMGOODSFIRSTSHOPPINGSUPPORT = 258;

  private static final int LAYOUT_ITEMGOODSHORIZONTAL = 259;

  private static final int LAYOUT_ITEMGOODSMAXIMUMBENEFIT = 260;

  private static final int LAYOUT_ITEMGOODSMAXIMUMBENEFITCOUPON = 261;

  private static final int LAYOUT_ITEMGOODSMAXIMUMBENEFITDIVIDER = 262;

  private static final int LAYOUT_ITEMGOODSMAXIMUMBENEFITEXPANDABLE = 263;

  private static final int LAYOUT_ITEMGOODSMAXIMUMBENEFITINFODIALOG = 264;

  private static final int LAYOUT_ITEMGOODSMAXIMUMBENEFITLOADING = 265;

  private static final int LAYOUT_ITEMGOODSMAXIMUMBENEFITPRICE = 266;

  private static final int LAYOUT_ITEMGOODSMAXIMUMBENEFITREWARD = 267;

  private static final int LAYOUT_ITEMGOODSMAXIMUMBENEFITSUB = 268;

  private static final int LAYOUT_ITEMGOODSSELECTACTIONSHEET = 269;

  private static final int LAYOUT_ITEMHWAHAEPLUSCOLLECTION = 270;

  private static final int LAYOUT_ITEMHWAHAEPLUSCOLLECTIONTITLE = 271;

  private static final int LAYOUT_ITEMINMYPOUCHCATEGORY = 272;

  private static final int LAYOUT_ITEMINMYPOUCHSELECTPRODUCT = 273;

  private static final int LAYOUT_ITEMINGREDIENTNOTICE = 274;

  private static final int LAYOUT_ITEMINGREDIENTPURPOSEGROUPGRAPH = 275;

  private static final int LAYOUT_ITEMMAININGREDIENT = 276;

  private static final int LAYOUT_ITEMMAININGREDIENTINFO = 277;

  private static final int LAYOUT_ITEMMAININGREDIENTINFOSIMPLE = 278;

  private static final int LAYOUT_ITEMMAKEUPCATEGORYFILTER = 279;

  private static final int LAYOUT_ITEMMAKEUPRECOMMENDRANKING = 280;

  private static final int LAYOUT_ITEMMATCHEDINGREDIENT = 281;

  private static final int LAYOUT_ITEMMATCHEDINGREDIENTCOUNT = 282;

  private static final int LAYOUT_ITEMMATERIALBULLET = 283;

  private static final int LAYOUT_ITEMMATERIALBULLETHEADER = 284;

  private static final int LAYOUT_ITEMMATERIALINGREDIENT = 285;

  private static final int LAYOUT_ITEMMYNEWS = 286;

  private static final int LAYOUT_ITEMOTHERCOLOR = 287;

  private static final int LAYOUT_ITEMOTHERCOLORPRODUCT = 288;

  private static final int LAYOUT_ITEMPERSONALIZEDRANKINGTHEME = 289;

  private static final int LAYOUT_ITEMPIGMENTCATEGORY = 290;

  private static final int LAYOUT_ITEMPIGMENTCATEGORYFILTER = 291;

  private static final int LAYOUT_ITEMPIGMENTEMPTY = 292;

  private static final int LAYOUT_ITEMPIGMENTGALLERY = 293;

  private static final int LAYOUT_ITEMPIGMENTGALLERYHEADER = 294;

  private static final int LAYOUT_ITEMPIGMENTGRAPH = 295;

  private static final int LAYOUT_ITEMPIGMENTHISTORY = 296;

  private static final int LAYOUT_ITEMPIGMENTHISTORYHEADER = 297;

  private static final int LAYOUT_ITEMPIGMENTIMAGE = 298;

  private static final int LAYOUT_ITEMPIGMENTPRODUCTSEARCH = 299;

  /**
   * This is the last id of the block. A layout added here needs both a constant and a matching
   * case below, or its id falls through to the null return.
   */
  private static final int LAYOUT_ITEMPIGMENTUPLOAD = 300;

  // Creates the binding for local layout ids 251 to 300 after checking the view's tag; other ids give null.
  @androidx.annotation.Nullable
  public final ViewDataBinding getDataBinderForTag(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
      // The switch selects on the int id, not on the tag, so the tag is checked only after the
      // layout is chosen. A view whose tag belongs to a different layout in this block still
      // reaches that case's throw rather than being redirected.
      switch(localizedLayoutId) {
        case  LAYOUT_ITEMGOODSBADGEROUNDEDLARGE: {
          // The literal is the receiver of equals, so a null tag compares false instead of raising
          // NullPointerException. It then reaches the throw, and the message reads "Received:
          // null". Only the "_0" form is accepted: a tag such as
          // "layout/item_goods_badge_rounded_large_1" is rejected like any other mismatch.
          if ("layout/item_goods_badge_rounded_large_0".equals(tag)) {
            return new ItemGoodsBadgeRoundedLargeBinding(component, view);
          }
          // A known id with the wrong tag is treated as an error, not a miss. Throwing here keeps
          // it distinct from the null return for ids outside this block. The received tag is
          // appended so the mismatch can be traced from the message alone.
          throw new IllegalArgumentException("The tag for item_goods_badge_rounded_large is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGOODSBADGEROUNDEDMEDIUM: {
          if ("layout/item_goods_badge_rounded_medium_0".equals(tag)) {
            return new ItemGoodsBadgeRoundedMediumBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_goods_badge_rounded_medium is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGOODSBADGESQUAREDACCENT: {
          if ("layout/item_goods_badge_squared_accent_0".equals(tag)) {
            return new ItemGoodsBadgeSquaredAccentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_goods_badge_squared_accent is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGOODSBADGESQUAREDTERTIARY: {
          if ("layout/item_goods_badge_squared_tertiary_0".equals(tag)) {
            return new ItemGoodsBadgeSquaredTertiaryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_goods_badge_squared_tertiary is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGOODSCOLLAPSEIMAGE: {
          if ("layout/item_goods_collapse_image_0".equals(tag)) {
            return new ItemGoodsCollapseImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_goods_collapse_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGOODSEXTENDFOOTERIMAGE: {
          if ("layout/item_goods_extend_footer_image_0".equals(tag)) {
            return new ItemGoodsExtendFooterImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_goods_extend_footer_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGOODSEXTENDIMAGE: {
          if ("layout/item_goods_extend_image_0".equals(tag)) {
            return new ItemGoodsExtendImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_goods_extend_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGOODSFIRSTSHOPPINGSUPPORT: {
          if ("layout/item_goods_first_shopping_support_0".equals(tag)) {
            return new ItemGoodsFirstShoppingSupportBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_goods_first_shopping_support is invalid. Received: " + tag);
        }
        // Binding class names do not always follow the layout name. This layout is bound by
        // GoodsHorizontalBinding. Likewise, item_in_my_pouch_category uses SingleTextBinding,
        // item_material_ingredient uses MaterialIngredientBinding, and item_pigment_image uses
        // ImageTextBinding2. When editing cases, pair them by layout constant and tag, not by
        // class name.
        case  LAYOUT_ITEMGOODSHORIZONTAL: {
          if ("layout/item_goods_horizontal_0".equals(tag)) {
            return new GoodsHorizontalBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_goods_horizontal is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGOODSMAXIMUMBENEFIT: {
          if ("layout/item_goods_maximum_benefit_0".equals(tag)) {
            return new ItemGoodsMaximumBenefitBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_goods_maximum_benefit is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGOODSMAXIMUMBENEFITCOUPON: {
          if ("layout/item_goods_maximum_benefit_coupon_0".equals(tag)) {
            return new ItemGoodsMaximumBenefitCouponBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_goods_maximum_benefit_coupon is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGOODSMAXIMUMBENEFITDIVIDER: {
          if ("layout/item_goods_maximum_benefit_divider_0".equals(tag)) {
            return new ItemGoodsMaximumBenefitDividerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_goods_maximum_benefit_divider is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGOODSMAXIMUMBENEFITEXPANDABLE: {
          if ("layout/item_goods_maximum_benefit_expandable_0".equals(tag)) {
            return new ItemGoodsMaximumBenefitExpandableBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_goods_maximum_benefit_expandable is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGOODSMAXIMUMBENEFITINFODIALOG: {
          if ("layout/item_goods_maximum_benefit_info_dialog_0".equals(tag)) {
            return new ItemGoodsMaximumBenefitInfoDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_goods_maximum_benefit_info_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGOODSMAXIMUMBENEFITLOADING: {
          if ("layout/item_goods_maximum_benefit_loading_0".equals(tag)) {
            return new ItemGoodsMaximumBenefitLoadingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_goods_maximum_benefit_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGOODSMAXIMUMBENEFITPRICE: {
          if ("layout/item_goods_maximum_benefit_price_0".equals(tag)) {
            return new ItemGoodsMaximumBenefitPriceBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_goods_maximum_benefit_price is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGOODSMAXIMUMBENEFITREWARD: {
          if ("layout/item_goods_maximum_benefit_reward_0".equals(tag)) {
            // Several binding classes carry a trailing 2, for example for item_other_color,
            // item_pigment_category, item_pigment_category_filter, item_pigment_empty and
            // item_pigment_product_search. Their constants and tags still use the plain layout
            // name, so the class name alone does not identify the case.
            return new ItemGoodsMaximumBenefitRewardBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for item_goods_maximum_benefit_reward is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGOODSMAXIMUMBENEFITSUB: {
          if ("layout/item_goods_maximum_benefit_sub_0".equals(tag)) {
            return new ItemGoodsMaximumBenefitSubBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_goods_maximum_benefit_sub is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGOODSSELECTACTIONSHEET: {
          if ("layout/item_goods_select_action_sheet_0".equals(tag)) {
            return new ItemGoodsSelectActionSheetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_goods_select_action_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHWAHAEPLUSCOLLECTION: {
          if ("layout/item_lorlezo_collection_0".equals(tag)) {
            return new ItemLorlezoCollectionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_lorlezo_collection is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHWAHAEPLUSCOLLECTIONTITLE: {
          if ("layout/item_lorlezo_collection_title_0".equals(tag)) {
            return new ItemLorlezoCollectionTitleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_lorlezo_collection_title is invalid. Received: " + tag);
        }
        // The constant and tag name item_in_my_pouch_category, but the class is SingleTextBinding.
        // Renaming either side independently would break the pairing.
        case  LAYOUT_ITEMINMYPOUCHCATEGORY: {
          if ("layout/item_in_my_pouch_category_0".equals(tag)) {
            return new SingleTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_in_my_pouch_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINMYPOUCHSELECTPRODUCT: {
          if ("layout/item_in_my_pouch_select_product_0".equals(tag)) {
            return new ItemTorroVexSelectProductBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_in_my_pouch_select_product is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINGREDIENTNOTICE: {
          if ("layout/item_ingredient_notice_0".equals(tag)) {
            return new ItemIngredientNoticeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ingredient_notice is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINGREDIENTPURPOSEGROUPGRAPH: {
          if ("layout/item_ingredient_purpose_group_graph_0".equals(tag)) {
            return new ItemIngredientPurposeGroupGraphBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ingredient_purpose_group_graph is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMAININGREDIENT: {
          if ("layout/item_main_ingredient_0".equals(tag)) {
            return new ItemMainIngredientBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_main_ingredient is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMAININGREDIENTINFO: {
          if ("layout/item_main_ingredient_info_0".equals(tag)) {
            return new ItemMainIngredientInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_main_ingredient_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMAININGREDIENTINFOSIMPLE: {
          if ("layout/item_main_ingredient_info_simple_0".equals(tag)) {
            return new ItemMainIngredientInfoSimpleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_main_ingredient_info_simple is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMAKEUPCATEGORYFILTER: {
          if ("layout/item_makeup_category_filter_0".equals(tag)) {
            return new ItemMakeupCategoryFilterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_makeup_category_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMAKEUPRECOMMENDRANKING: {
          if ("layout/item_makeup_recommend_ranking_0".equals(tag)) {
            return new ItemPrireTroRankingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_makeup_recommend_ranking is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMATCHEDINGREDIENT: {
          if ("layout/item_matched_ingredient_0".equals(tag)) {
            return new ItemMatchedIngredientBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_matched_ingredient is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMATCHEDINGREDIENTCOUNT: {
          if ("layout/item_matched_ingredient_count_0".equals(tag)) {
            return new ItemMatchedIngredientCountBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_matched_ingredient_count is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMATERIALBULLET: {
          if ("layout/item_material_bullet_0".equals(tag)) {
            return new ItemMaterialBulletBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_material_bullet is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMATERIALBULLETHEADER: {
          if ("layout/item_material_bullet_header_0".equals(tag)) {
            return new ItemMaterialBulletHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_material_bullet_header is invalid. Received: " + tag);
        }
        // The tag says item_material_ingredient while the class drops the Item prefix. The tag,
        // not the class, is what the view must carry.
        case  LAYOUT_ITEMMATERIALINGREDIENT: {
          if ("layout/item_material_ingredient_0".equals(tag)) {
            return new MaterialIngredientBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_material_ingredient is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMYNEWS: {
          if ("layout/item_my_news_0".equals(tag)) {
            return new ItemMyNewsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_my_news is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMOTHERCOLOR: {
          if ("layout/item_other_color_0".equals(tag)) {
            return new ItemOtherColorBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for item_other_color is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMOTHERCOLORPRODUCT: {
          if ("layout/item_other_color_product_0".equals(tag)) {
            return new ItemOtherColorProductBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_other_color_product is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPERSONALIZEDRANKINGTHEME: {
          if ("layout/item_personalized_ranking_theme_0".equals(tag)) {
            return new ItemPersonalizedRankingThemeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_personalized_ranking_theme is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPIGMENTCATEGORY: {
          if ("layout/item_pigment_category_0".equals(tag)) {
            return new ItemPigmentCategoryBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pigment_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPIGMENTCATEGORYFILTER: {
          if ("layout/item_pigment_category_filter_0".equals(tag)) {
            return new ItemPigmentCategoryFilterBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pigment_category_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPIGMENTEMPTY: {
          if ("layout/item_pigment_empty_0".equals(tag)) {
            return new ItemPigmentEmptyBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pigment_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPIGMENTGALLERY: {
          if ("layout/item_pigment_gallery_0".equals(tag)) {
            return new ItemPigmentGalleryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pigment_gallery is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPIGMENTGALLERYHEADER: {
          if ("layout/item_pigment_gallery_header_0".equals(tag)) {
            return new ItemPigmentGalleryHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pigment_gallery_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPIGMENTGRAPH: {
          if ("layout/item_pigment_graph_0".equals(tag)) {
            return new ItemPigmentGraphBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pigment_graph is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPIGMENTHISTORY: {
          if ("layout/item_pigment_history_0".equals(tag)) {
            return new ItemPigmentHistoryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pigment_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPIGMENTHISTORYHEADER: {
          if ("layout/item_pigment_history_header_0".equals(tag)) {
            return new ItemPigmentHistoryHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pigment_history_header is invalid. Received: " + tag);
        }
        // The layout is item_pigment_image but the binding is ImageTextBinding2. A view inflated
        // from this layout must still carry the item_pigment_image tag.
        case  LAYOUT_ITEMPIGMENTIMAGE: {
          if ("layout/item_pigment_image_0".equals(tag)) {
            return new ImageTextBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pigment_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPIGMENTPRODUCTSEARCH: {
          if ("layout/item_pigment_product_search_0".equals(tag)) {
            return new ItemPigmentProductSearchBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pigment_product_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPIGMENTUPLOAD: {
          if ("layout/item_pigment_upload_0".equals(tag)) {
            return new ItemPigmentUploadBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pigment_upload is invalid. Received: " + tag);
        }
      }
    // Reached for any id outside 251 to 300 without looking at the tag. An unknown id therefore
    // never throws, whatever the tag holds, and the caller receives null instead of a binding.
    return null;
  }
}
