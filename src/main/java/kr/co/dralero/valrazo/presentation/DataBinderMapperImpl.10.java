package kr.co.dralero.valrazo.presentation;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import databinding.AwardGoodsPriceBinding;
import databinding.AwardProductPriceBinding;
import app.databinding.IconTextBinding2;
import databinding.IngredientNoticeBinding;
import app.databinding.IngredientSafetyBinding;
import databinding.IngredientSkintypeAbstractBinding;
import databinding.LoadingProductDetailBinding;
import databinding.MakeupRankingBinding;
import databinding.MakeupShoppingBinding;
import databinding.MaterialContentGraphBinding;
import databinding.MdpickItemBinding;
import databinding.NewPigmentImageUploadBinding;
import databinding.OriginalProductBinding;
import databinding.OtherColorBinding;
import app.databinding.PersonalizedRankingThemeBinding;
import databinding.PigmentImageUploadBinding;
import databinding.PigmentReviewDeatilPigmentImageBinding;
import databinding.PigmentReviewWriteStateBinding;
import databinding.ProductDetailPaybackCouponBinding;
import app.databinding.ProductDetailPurposeBinding;
import databinding.ProductDetailTopInfoRowBinding;
import databinding.ProductInformationCompareContentBinding;
import databinding.ProductReviewFilterBinding;
import app.databinding.ProductReviewHeaderBinding;
import app.databinding.ProductReviewRatingBinding;
import databinding.ProductSummaryBinding;
import databinding.ProductTopicFilterBinding;
import databinding.ProductTopicLineFilterBinding;
import databinding.ProductTopicLineFilterItemBinding;
import databinding.ProductTopicNoItemBinding;
import databinding.PromotionStampBinding;
import databinding.ProviderInformationLineBinding;
import databinding.PurposeGroupSectionBinding;
import databinding.RatingProgressbarBinding;
import databinding.ReviewActionsBinding;
import app.databinding.ReviewBlindCoverBinding;
import app.databinding.ReviewBlindCoverMenuBinding;
import databinding.ReviewCheckingGuideBannerBinding;
import databinding.ReviewContentBinding;
import databinding.ReviewEditTextBinding;
import databinding.ReviewFilterBinding;
import databinding.ReviewGgomLabelsBinding;
import databinding.ReviewLabelsBinding;
import databinding.ReviewLockCoverBinding;
import databinding.ReviewProductABinding;
import databinding.ReviewProductBBinding;
import databinding.ReviewRatingBinding;
import app.databinding.ReviewTopicBinding;
import app.databinding.StateLabelBinding;
import app.databinding.TitleLayoutBinding;

/**
 * Maps integer layout keys to binding objects. Each key in 401..450 has exactly one case in
 * createBinding, and that case accepts one expected tag string. The keys are plain int constants,
 * so the mapping holds only while callers pass these same numbers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The keys run contiguously from 401 to 450, one per layout, in the same order as the switch
   * cases below. A new layout needs a new unique value and a matching case. Reusing a value gives
   * a duplicate case label, which the compiler rejects.
   */
  private static final int LAYOUT_LAYOUTINGREDIENTNOTICE = 401;

  private static final int LAYOUT_LAYOUTINGREDIENTDETAILPURPOSEGROUPABSTRACT = 402;

  private static final int LAYOUT_LAYOUTINGREDIENTDETAILSAFETYABSTRACT = 403;

  private static final int LAYOUT_LAYOUTINGREDIENTDETAILSKINTYPEABSTRACT = 404;

  private static final int LAYOUT_LAYOUTITEMAWARDGOODSPRICE = 405;

  private static final int LAYOUT_LAYOUTITEMAWARDPRODUCTPRICE = 406;

  private static final int LAYOUT_LAYOUTLOADINGPRODUCTDETAIL = 407;

  private static final int LAYOUT_LAYOUTMAKEUPRANKING = 408;

  private static final int LAYOUT_LAYOUTMAKEUPSHOPPING = 409;

  private static final int LAYOUT_LAYOUTMATERIALCONTENTGRAPH = 410;

  private static final int LAYOUT_LAYOUTMDPICKITEM = 411;

  private static final int LAYOUT_LAYOUTNEWPIGMENTIMAGEUPLOAD = 412;

  private static final int LAYOUT_LAYOUTORIGINALPRODUCT = 413;

  private static final int LAYOUT_LAYOUTOTHERCOLOR = 414;

  private static final int LAYOUT_LAYOUTPERSONALIZEDRANKINGTHEMEROW = 415;

  private static final int LAYOUT_LAYOUTPIGMENTHISTORYSTATEIMAGE = 416;

  private static final int LAYOUT_LAYOUTPIGMENTIMAGEUPLOAD = 417;

  private static final int LAYOUT_LAYOUTPIGMENTREVIEWDEATILPIGMENTIMAGE = 418;

  private static final int LAYOUT_LAYOUTPIGMENTREVIEWWRITESTATE = 419;

  private static final int LAYOUT_LAYOUTPRODUCTDETAILPAYBACKCOUPON = 420;

  private static final int LAYOUT_LAYOUTPRODUCTDETAILTOPINFOROW = 421;

  private static final int LAYOUT_LAYOUTPRODUCTINFORMATIONCOMPARECONTENT = 422;

  private static final int LAYOUT_LAYOUTPRODUCTINFORMATIONREVIEWCONTENT = 423;

  private static final int LAYOUT_LAYOUTPRODUCTREVIEWFILTER = 424;

  private static final int LAYOUT_LAYOUTPRODUCTREVIEWFOOTER = 425;

  private static final int LAYOUT_LAYOUTPRODUCTREVIEWHEADER = 426;

  private static final int LAYOUT_LAYOUTPRODUCTSUMMARY = 427;

  private static final int LAYOUT_LAYOUTPRODUCTTOPICFILTER = 428;

  private static final int LAYOUT_LAYOUTPRODUCTTOPICITEM = 429;

  private static final int LAYOUT_LAYOUTPRODUCTTOPICLINEFILTER = 430;

  private static final int LAYOUT_LAYOUTPRODUCTTOPICLINEFILTERITEM = 431;

  private static final int LAYOUT_LAYOUTPRODUCTTOPICNOITEM = 432;

  private static final int LAYOUT_LAYOUTPROMOTIONSTAMP = 433;

  private static final int LAYOUT_LAYOUTPROVIDERINFORMATIONLINE = 434;

  private static final int LAYOUT_LAYOUTPURPOSEGROUPSECTION = 435;

  private static final int LAYOUT_LAYOUTRATINGPROGRESSBAR = 436;

  private static final int LAYOUT_LAYOUTREVIEWACTIONS = 437;

  private static final int LAYOUT_LAYOUTREVIEWBLINDCOVER = 438;

  private static final int LAYOUT_LAYOUTREVIEWBLOCKUSERCOVER = 439;

  private static final int LAYOUT_LAYOUTREVIEWCHECKINGGUIDEBANNER = 440;

  private static final int LAYOUT_LAYOUTREVIEWCONTENT = 441;

  private static final int LAYOUT_LAYOUTREVIEWCONTENTTEXT = 442;

  private static final int LAYOUT_LAYOUTREVIEWEDITTEXT = 443;

  private static final int LAYOUT_LAYOUTREVIEWFILTER = 444;

  private static final int LAYOUT_LAYOUTREVIEWGGOMLABELS = 445;

  private static final int LAYOUT_LAYOUTREVIEWLABELS = 446;

  private static final int LAYOUT_LAYOUTREVIEWLOCKCOVER = 447;

  private static final int LAYOUT_LAYOUTREVIEWPRODUCTA = 448;

  private static final int LAYOUT_LAYOUTREVIEWPRODUCTB = 449;

  private static final int LAYOUT_LAYOUTREVIEWRATING = 450;

  // Creates the binding for layout ids 401..450 after checking the root view's tag; null for other ids.
  public final ViewDataBinding createBinding(DataBindingComponent builder, View view, int count,
      Object tag) {
    // The parameter named count is used only as the switch key, matched against the LAYOUT_
    // constants. No arithmetic is done on it, so any int outside 401..450 reaches the null return.
    // Case order has no effect on which case matches.
    switch(count) {
      case  LAYOUT_LAYOUTINGREDIENTNOTICE: {
        // The literal is the receiver of equals, so a null tag gives false and is reported through
        // the exception below rather than a NullPointerException. The comparison is exact and
        // case-sensitive. The "_0" suffix must be present, and a tag for another layout, even one
        // with a similar name, is rejected.
        if (!"layout/layout_ingredient_notice_0".equals(tag)) {
          // Throwing here stops a binding from being built over a view tree whose tag names a
          // different layout. The received tag is appended to the message. When the tag is null,
          // string concatenation shows it as "null".
          throw new IllegalArgumentException("The tag for layout_ingredient_notice is invalid. Received: " + tag);
        }
        // The builder argument is passed through unchanged to every binding constructor in this
        // switch. No case checks it for null.
        return new IngredientNoticeBinding(builder, view);
      }
      case  LAYOUT_LAYOUTINGREDIENTDETAILPURPOSEGROUPABSTRACT: {
        if (!"layout/layout_ingredientdetail_purpose_group_abstract_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_ingredientdetail_purpose_group_abstract is invalid. Received: " + tag);
        }
        // The binding class chosen for a key need not share the layout's name. Only the tag string
        // is checked against the layout name, so changing the class here does not affect the tag
        // check.
        return new ProductDetailPurposeBinding(builder, view);
      }
      case  LAYOUT_LAYOUTINGREDIENTDETAILSAFETYABSTRACT: {
        if (!"layout/layout_ingredientdetail_safety_abstract_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_ingredientdetail_safety_abstract is invalid. Received: " + tag);
        }
        return new IngredientSafetyBinding(builder, view);
      }
      case  LAYOUT_LAYOUTINGREDIENTDETAILSKINTYPEABSTRACT: {
        if (!"layout/layout_ingredientdetail_skintype_abstract_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_ingredientdetail_skintype_abstract is invalid. Received: " + tag);
        }
        return new IngredientSkintypeAbstractBinding(builder, view);
      }
      case  LAYOUT_LAYOUTITEMAWARDGOODSPRICE: {
        if (!"layout/layout_item_award_goods_price_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_item_award_goods_price is invalid. Received: " + tag);
        }
        return new AwardGoodsPriceBinding(builder, view);
      }
      case  LAYOUT_LAYOUTITEMAWARDPRODUCTPRICE: {
        if (!"layout/layout_item_award_product_price_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_item_award_product_price is invalid. Received: " + tag);
        }
        return new AwardProductPriceBinding(builder, view);
      }
      case  LAYOUT_LAYOUTLOADINGPRODUCTDETAIL: {
        if (!"layout/layout_loading_product_detail_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_loading_product_detail is invalid. Received: " + tag);
        }
        return new LoadingProductDetailBinding(builder, view);
      }
      case  LAYOUT_LAYOUTMAKEUPRANKING: {
        if (!"layout/layout_makeup_ranking_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_makeup_ranking is invalid. Received: " + tag);
        }
        return new MakeupRankingBinding(builder, view);
      }
      case  LAYOUT_LAYOUTMAKEUPSHOPPING: {
        if (!"layout/layout_makeup_shopping_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_makeup_shopping is invalid. Received: " + tag);
        }
        return new MakeupShoppingBinding(builder, view);
      }
      case  LAYOUT_LAYOUTMATERIALCONTENTGRAPH: {
        if (!"layout/layout_material_content_graph_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_material_content_graph is invalid. Received: " + tag);
        }
        return new MaterialContentGraphBinding(builder, view);
      }
      case  LAYOUT_LAYOUTMDPICKITEM: {
        if (!"layout/layout_mdpick_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_mdpick_item is invalid. Received: " + tag);
        }
        return new MdpickItemBinding(builder, view);
      }
      case  LAYOUT_LAYOUTNEWPIGMENTIMAGEUPLOAD: {
        if (!"layout/layout_new_pigment_image_upload_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_new_pigment_image_upload is invalid. Received: " + tag);
        }
        return new NewPigmentImageUploadBinding(builder, view);
      }
      case  LAYOUT_LAYOUTORIGINALPRODUCT: {
        if (!"layout/layout_original_product_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_original_product is invalid. Received: " + tag);
        }
        return new OriginalProductBinding(builder, view);
      }
      case  LAYOUT_LAYOUTOTHERCOLOR: {
        if (!"layout/layout_other_color_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_other_color is invalid. Received: " + tag);
        }
        return new OtherColorBinding(builder, view);
      }
      case  LAYOUT_LAYOUTPERSONALIZEDRANKINGTHEMEROW: {
        if (!"layout/layout_personalized_ranking_theme_row_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_personalized_ranking_theme_row is invalid. Received: " + tag);
        }
        return new PersonalizedRankingThemeBinding(builder, view);
      }
      case  LAYOUT_LAYOUTPIGMENTHISTORYSTATEIMAGE: {
        if (!"layout/layout_pigment_history_state_image_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_pigment_history_state_image is invalid. Received: " + tag);
        }
        // This key is also served by a class whose name differs from the layout's, as at 175. When
        // renaming either side, keep the tag literal and the class choice in step by hand.
        return new StateLabelBinding(builder, view);
      }
      case  LAYOUT_LAYOUTPIGMENTIMAGEUPLOAD: {
        if (!"layout/layout_pigment_image_upload_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_pigment_image_upload is invalid. Received: " + tag);
        }
        return new PigmentImageUploadBinding(builder, view);
      }
      case  LAYOUT_LAYOUTPIGMENTREVIEWDEATILPIGMENTIMAGE: {
        if (!"layout/layout_pigment_review_deatil_pigment_image_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_pigment_review_deatil_pigment_image is invalid. Received: " + tag);
        }
        return new PigmentReviewDeatilPigmentImageBinding(builder, view);
      }
      case  LAYOUT_LAYOUTPIGMENTREVIEWWRITESTATE: {
        if (!"layout/layout_pigment_review_write_state_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_pigment_review_write_state is invalid. Received: " + tag);
        }
        return new PigmentReviewWriteStateBinding(builder, view);
      }
      case  LAYOUT_LAYOUTPRODUCTDETAILPAYBACKCOUPON: {
        if (!"layout/layout_product_detail_payback_coupon_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_product_detail_payback_coupon is invalid. Received: " + tag);
        }
        return new ProductDetailPaybackCouponBinding(builder, view);
      }
      case  LAYOUT_LAYOUTPRODUCTDETAILTOPINFOROW: {
        if (!"layout/layout_product_detail_top_info_row_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_product_detail_top_info_row is invalid. Received: " + tag);
        }
        return new ProductDetailTopInfoRowBinding(builder, view);
      }
      case  LAYOUT_LAYOUTPRODUCTINFORMATIONCOMPARECONTENT: {
        if (!"layout/layout_product_information_compare_content_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_product_information_compare_content is invalid. Received: " + tag);
        }
        return new ProductInformationCompareContentBinding(builder, view);
      }
      case  LAYOUT_LAYOUTPRODUCTINFORMATIONREVIEWCONTENT: {
        if (!"layout/layout_product_information_review_content_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_product_information_review_content is invalid. Received: " + tag);
        }
        // As with the other cases, the class returned here comes from the case label alone. Two
        // different keys may never share a label, but the same binding class may be returned for
        // more than one key.
        return new ProductReviewRatingBinding(builder, view);
      }
      case  LAYOUT_LAYOUTPRODUCTREVIEWFILTER: {
        if (!"layout/layout_product_review_filter_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_product_review_filter is invalid. Received: " + tag);
        }
        return new ProductReviewFilterBinding(builder, view);
      }
      case  LAYOUT_LAYOUTPRODUCTREVIEWFOOTER: {
        if (!"layout/layout_product_review_footer_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_product_review_footer is invalid. Received: " + tag);
        }
        return new ReviewBlindCoverBinding(builder, view);
      }
      case  LAYOUT_LAYOUTPRODUCTREVIEWHEADER: {
        if (!"layout/layout_product_review_header_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_product_review_header is invalid. Received: " + tag);
        }
        return new ProductReviewHeaderBinding(builder, view);
      }
      case  LAYOUT_LAYOUTPRODUCTSUMMARY: {
        if (!"layout/layout_product_summary_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_product_summary is invalid. Received: " + tag);
        }
        // This is the only case that wraps the view in a single-element array. The binding's
        // constructor is called with View[] rather than View, so the call must keep this form even
        // though only one root view is supplied.
        return new ProductSummaryBinding(builder, new View[]{view});
      }
      case  LAYOUT_LAYOUTPRODUCTTOPICFILTER: {
        if (!"layout/layout_product_topic_filter_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_product_topic_filter is invalid. Received: " + tag);
        }
        return new ProductTopicFilterBinding(builder, view);
      }
      case  LAYOUT_LAYOUTPRODUCTTOPICITEM: {
        if (!"layout/layout_product_topic_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_product_topic_item is invalid. Received: " + tag);
        }
        return new ReviewTopicBinding(builder, view);
      }
      case  LAYOUT_LAYOUTPRODUCTTOPICLINEFILTER: {
        if (!"layout/layout_product_topic_line_filter_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_product_topic_line_filter is invalid. Received: " + tag);
        }
        return new ProductTopicLineFilterBinding(builder, view);
      }
      case  LAYOUT_LAYOUTPRODUCTTOPICLINEFILTERITEM: {
        if (!"layout/layout_product_topic_line_filter_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_product_topic_line_filter_item is invalid. Received: " + tag);
        }
        return new ProductTopicLineFilterItemBinding(builder, view);
      }
      case  LAYOUT_LAYOUTPRODUCTTOPICNOITEM: {
        if (!"layout/layout_product_topic_no_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_product_topic_no_item is invalid. Received: " + tag);
        }
        return new ProductTopicNoItemBinding(builder, view);
      }
      case  LAYOUT_LAYOUTPROMOTIONSTAMP: {
        if (!"layout/layout_promotion_stamp_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_promotion_stamp is invalid. Received: " + tag);
        }
        return new PromotionStampBinding(builder, view);
      }
      case  LAYOUT_LAYOUTPROVIDERINFORMATIONLINE: {
        if (!"layout/layout_provider_information_line_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_provider_information_line is invalid. Received: " + tag);
        }
        return new ProviderInformationLineBinding(builder, view);
      }
      case  LAYOUT_LAYOUTPURPOSEGROUPSECTION: {
        if (!"layout/layout_purpose_group_section_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_purpose_group_section is invalid. Received: " + tag);
        }
        return new PurposeGroupSectionBinding(builder, view);
      }
      case  LAYOUT_LAYOUTRATINGPROGRESSBAR: {
        if (!"layout/layout_rating_progressbar_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_rating_progressbar is invalid. Received: " + tag);
        }
        return new RatingProgressbarBinding(builder, view);
      }
      case  LAYOUT_LAYOUTREVIEWACTIONS: {
        if (!"layout/layout_review_actions_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_review_actions is invalid. Received: " + tag);
        }
        return new ReviewActionsBinding(builder, view);
      }
      case  LAYOUT_LAYOUTREVIEWBLINDCOVER: {
        if (!"layout/layout_review_blind_cover_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_review_blind_cover is invalid. Received: " + tag);
        }
        // This case and the footer case at 313 return different classes, even though both imported
        // names begin with ReviewBlindCover. The key decides which class is built, not the class
        // name.
        return new ReviewBlindCoverMenuBinding(builder, view);
      }
      case  LAYOUT_LAYOUTREVIEWBLOCKUSERCOVER: {
        if (!"layout/layout_review_block_user_cover_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_review_block_user_cover is invalid. Received: " + tag);
        }
        // The tag check passes only for layout_review_block_user_cover, whatever class is
        // constructed afterwards.
        return new TitleLayoutBinding(builder, view);
      }
      case  LAYOUT_LAYOUTREVIEWCHECKINGGUIDEBANNER: {
        if (!"layout/layout_review_checking_guide_banner_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_review_checking_guide_banner is invalid. Received: " + tag);
        }
        return new ReviewCheckingGuideBannerBinding(builder, view);
      }
      case  LAYOUT_LAYOUTREVIEWCONTENT: {
        if (!"layout/layout_review_content_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_review_content is invalid. Received: " + tag);
        }
        return new ReviewContentBinding(builder, view);
      }
      case  LAYOUT_LAYOUTREVIEWCONTENTTEXT: {
        if (!"layout/layout_review_content_text_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_review_content_text is invalid. Received: " + tag);
        }
        // Only the tag string ties this key to its layout. The constructed class name carries no
        // layout name, so the tag is the only check that the right layout was supplied.
        return new IconTextBinding2(builder, view);
      }
      case  LAYOUT_LAYOUTREVIEWEDITTEXT: {
        if (!"layout/layout_review_edit_text_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_review_edit_text is invalid. Received: " + tag);
        }
        return new ReviewEditTextBinding(builder, view);
      }
      case  LAYOUT_LAYOUTREVIEWFILTER: {
        if (!"layout/layout_review_filter_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_review_filter is invalid. Received: " + tag);
        }
        return new ReviewFilterBinding(builder, view);
      }
      case  LAYOUT_LAYOUTREVIEWGGOMLABELS: {
        if (!"layout/layout_review_ggom_labels_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_review_ggom_labels is invalid. Received: " + tag);
        }
        return new ReviewGgomLabelsBinding(builder, view);
      }
      case  LAYOUT_LAYOUTREVIEWLABELS: {
        if (!"layout/layout_review_labels_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_review_labels is invalid. Received: " + tag);
        }
        return new ReviewLabelsBinding(builder, view);
      }
      case  LAYOUT_LAYOUTREVIEWLOCKCOVER: {
        if (!"layout/layout_review_lock_cover_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_review_lock_cover is invalid. Received: " + tag);
        }
        return new ReviewLockCoverBinding(builder, view);
      }
      case  LAYOUT_LAYOUTREVIEWPRODUCTA: {
        if (!"layout/layout_review_product_a_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_review_product_a is invalid. Received: " + tag);
        }
        return new ReviewProductABinding(builder, view);
      }
      case  LAYOUT_LAYOUTREVIEWPRODUCTB: {
        if (!"layout/layout_review_product_b_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_review_product_b is invalid. Received: " + tag);
        }
        return new ReviewProductBBinding(builder, view);
      }
      // This is the highest key, 450. A new key above it needs both a constant and a case. Without
      // the case, the new key falls through to the null return instead of raising an error.
      case  LAYOUT_LAYOUTREVIEWRATING: {
        if (!"layout/layout_review_rating_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_review_rating is invalid. Received: " + tag);
        }
        return new ReviewRatingBinding(builder, view);
      }
    }
    // Reached only for keys that match no case. The tag and view are not examined on this path. A
    // recognised key with a bad tag throws instead of returning null, so callers must handle both
    // outcomes separately.
    return null;
  }
}
