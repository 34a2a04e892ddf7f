package kr.co.dralero.valrazo.presentation;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import databinding.FragmentLandingSectionPigmentBinding;
import databinding.FragmentPasswordModifyStepOne3Binding;
import databinding.FragmentPasswordModifyStepTwo3Binding;
import app.databinding.FragmentPersonalColorGuideBottomDialogBinding;
import app.databinding.FragmentPigmentImageReviewBinding;
import app.databinding.FragmentPigmentImageRuleBottomDialogBinding;
import app.databinding.FragmentPigmentProductSearchBinding2;
import app.databinding.FragmentSyroRexUploadCompleteBinding;
import app.databinding.FragmentPigmentSummaryBinding;
import app.databinding.FragmentPigmentTextReviewBinding;
import app.databinding.FragmentPointCheckBottomDialogBinding;
import app.databinding.FragmentPrivacyBinding;
import app.databinding.FragmentProductActionBinding2;
import databinding.FragmentProductActionSheetDialogBinding;
import databinding.FragmentProductAdditionalInfoBinding2;
import app.databinding.FragmentProductDetailTabGoods2Binding;
import databinding.FragmentProductDetailTabReviewIngredientBinding;
import app.databinding.FragmentProductDialogBinding;
import app.databinding.FragmentProductEmptyTabBinding;
import app.databinding.FragmentProductHistoryBinding;
import app.databinding.FragmentRankingCategorySheetDialogBinding;
import app.databinding.FragmentRecommendReviewBannerBinding;
import app.databinding.FragmentRelatedGoodsBinding;
import app.databinding.FragmentRequestPigmentDialogBinding;
import app.databinding.FragmentReviewListBinding;
import app.databinding.FragmentReviewTopicBinding2;
import databinding.FragmentSampleGoodsReviewBinding;
import databinding.FragmentScrapPlusBinding;
import app.databinding.FragmentScrapReviewBinding;
import databinding.FragmentSearchIngredientAutocompleteBinding;
import app.databinding.FragmentSearchOrderSheetBinding;
import app.databinding.FragmentSearchProductAutocompleteBinding;
import app.databinding.FragmentSearchProductRecommendBinding;
import app.databinding.FragmentSelectSyroRexProductBinding;
import app.databinding.FragmentSelectSkinToneBottomDialogBinding;
import app.databinding.FragmentSelectSkinToneBottomDialogPBinding;
import app.databinding.FragmentSelectedReviewProductBinding;
import app.databinding.FragmentShoppingFilterSheetBinding;
import app.databinding.FragmentShoppingHomeBinding;
import databinding.FragmentShoppingTabDealEventBinding;
import databinding.FragmentSimpleTextBottomSheetBinding;
import app.databinding.FragmentSrchProductIngredientInsertBinding;
import databinding.FragmentTermsBinding;
import app.databinding.FragmentTextSearchResultBinding;
import app.databinding.FragmentTextSearchResultProductBinding;
import app.databinding.FragmentTextSearchResultShoppingBinding;
import app.databinding.FragmentThirdpartySignupBinding;
import app.databinding.FragmentTrySampleCategoryBinding;
import app.databinding.FragmentTrySampleGoodsBinding;
import app.databinding.HeaderReviewDetailBinding;

/**
 * Maps a layout id and the view's root tag to a concrete binding class. Binding classes are
 * imported from both the databinding and app.databinding packages, so a class name alone does not
 * tell you which package it comes from.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Creates the binding for layout ids 151 to 200 once the view's tag matches the layout.
  public final ViewDataBinding getDataBinder(DataBindingComponent altDataBindingComponent,
      View view, int layoutId, Object tagObj) {
    // Every case below follows one pattern. It compares the tag string, then either builds the
    // binding or throws. A layout added to this range needs its own case with the matching id, tag
    // string and binding class. Otherwise the id falls through to the null return below.
    switch (layoutId) {
      case 151: {
        // The string is compared as the receiver of equals, so a null tagObj fails the check and
        // reaches the throw with "null" in the message, instead of raising a NullPointerException.
        // Only the exact tag ending in "_0" is accepted. A view carrying any other suffix for the
        // same layout is rejected here.
        if ("layout/fragment_old_user_modify_step_one_0".equals(tagObj)) {
          // The binding class name does not follow the layout name. The tag still says
          // fragment_old_user_modify_step_one, so renaming either side alone breaks this pairing.
          return new FragmentPasswordModifyStepOne3Binding(altDataBindingComponent, view);
        }
        // A recognised id with a wrong tag is an error, not a miss. Only ids outside this switch
        // return null.
        throw new IllegalArgumentException("The tag for fragment_old_user_modify_step_one is invalid. Received: " + tagObj);
      }
      case 152: {
        if ("layout/fragment_old_user_modify_step_two_0".equals(tagObj)) {
          // Same pairing rule as the previous case: an old_user layout tag with a PasswordModify
          // binding class.
          return new FragmentPasswordModifyStepTwo3Binding(altDataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_old_user_modify_step_two is invalid. Received: " + tagObj);
      }
      case 153: {
        if ("layout/fragment_personal_color_guide_bottom_dialog_0".equals(tagObj)) {
          return new FragmentPersonalColorGuideBottomDialogBinding(altDataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_personal_color_guide_bottom_dialog is invalid. Received: " + tagObj);
      }
      case 154: {
        // The layout is fragment_pigment, but the binding is the LandingSection class. The tag
        // string, not the class name, decides the match.
        if ("layout/fragment_pigment_0".equals(tagObj)) {
          return new FragmentLandingSectionPigmentBinding(altDataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pigment is invalid. Received: " + tagObj);
      }
      case 155: {
        if ("layout/fragment_pigment_image_review_0".equals(tagObj)) {
          return new FragmentPigmentImageReviewBinding(altDataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pigment_image_review is invalid. Received: " + tagObj);
      }
      case 156: {
        if ("layout/fragment_pigment_image_rule_bottom_dialog_0".equals(tagObj)) {
          return new FragmentPigmentImageRuleBottomDialogBinding(altDataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pigment_image_rule_bottom_dialog is invalid. Received: " + tagObj);
      }
      case 157: {
        if ("layout/fragment_pigment_product_search_0".equals(tagObj)) {
          // The binding class carries a "2" suffix that does not appear in the layout name or the
          // tag.
          return new FragmentPigmentProductSearchBinding2(altDataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pigment_product_search is invalid. Received: " + tagObj);
      }
      case 158: {
        if ("layout/fragment_pigment_review_upload_complete_0".equals(tagObj)) {
          return new FragmentSyroRexUploadCompleteBinding(altDataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pigment_review_upload_complete is invalid. Received: " + tagObj);
      }
      case 159: {
        if ("layout/fragment_pigment_summary_0".equals(tagObj)) {
          return new FragmentPigmentSummaryBinding(altDataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pigment_summary is invalid. Received: " + tagObj);
      }
      case 160: {
        if ("layout/fragment_pigment_text_review_0".equals(tagObj)) {
          return new FragmentPigmentTextReviewBinding(altDataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pigment_text_review is invalid. Received: " + tagObj);
      }
      case 161: {
        if ("layout/fragment_point_check_bottom_dialog_0".equals(tagObj)) {
          return new FragmentPointCheckBottomDialogBinding(altDataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_point_check_bottom_dialog is invalid. Received: " + tagObj);
      }
      case 162: {
        if ("layout/fragment_privacy_0".equals(tagObj)) {
          return new FragmentPrivacyBinding(altDataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_privacy is invalid. Received: " + tagObj);
      }
      case 163: {
        if ("layout/fragment_product_action_0".equals(tagObj)) {
          // The class has a "2" suffix, but the tag is plain fragment_product_action.
          return new FragmentProductActionBinding2(altDataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_product_action is invalid. Received: " + tagObj);
      }
      case 164: {
        if ("layout/fragment_product_action_sheet_dialog_0".equals(tagObj)) {
          return new FragmentProductActionSheetDialogBinding(altDataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_product_action_sheet_dialog is invalid. Received: " + tagObj);
      }
      case 165: {
        if ("layout/fragment_product_additional_info_0".equals(tagObj)) {
          // Only the class name carries the "2" here. The tag has no suffix.
          return new FragmentProductAdditionalInfoBinding2(altDataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_product_additional_info is invalid. Received: " + tagObj);
      }
      case 166: {
        // In this case the "2" belongs to the layout name itself and is part of the tag, so
        // "goods2_0" must stay intact.
        if ("layout/fragment_product_detail_tab_goods2_0".equals(tagObj)) {
          return new FragmentProductDetailTabGoods2Binding(altDataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_product_detail_tab_goods2 is invalid. Received: " + tagObj);
      }
      case 167: {
        if ("layout/fragment_product_detail_tab_review_ingredient_0".equals(tagObj)) {
          return new FragmentProductDetailTabReviewIngredientBinding(altDataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_product_detail_tab_review_ingredient is invalid. Received: " + tagObj);
      }
      case 168: {
        if ("layout/fragment_product_dialog_0".equals(tagObj)) {
          return new FragmentProductDialogBinding(altDataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_product_dialog is invalid. Received: " + tagObj);
      }
      case 169: {
        if ("layout/fragment_product_empty_tab_0".equals(tagObj)) {
          return new FragmentProductEmptyTabBinding(altDataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_product_empty_tab is invalid. Received: " + tagObj);
      }
      case 170: {
        if ("layout/fragment_product_history_0".equals(tagObj)) {
          return new FragmentProductHistoryBinding(altDataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_product_history is invalid. Received: " + tagObj);
      }
      case 171: {
        if ("layout/fragment_ranking_category_sheet_dialog_0".equals(tagObj)) {
          return new FragmentRankingCategorySheetDialogBinding(altDataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ranking_category_sheet_dialog is invalid. Received: " + tagObj);
      }
      case 172: {
        if ("layout/fragment_recommend_review_banner_0".equals(tagObj)) {
          return new FragmentRecommendReviewBannerBinding(altDataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_recommend_review_banner is invalid. Received: " + tagObj);
      }
      case 173: {
        if ("layout/fragment_related_goods_0".equals(tagObj)) {
          return new FragmentRelatedGoodsBinding(altDataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_related_goods is invalid. Received: " + tagObj);
      }
      case 174: {
        // The tag is matched with "dailog" spelled as shown, while the class name spells "Dialog".
        // Changing the tag string without changing the layout name makes this case throw for every
        // view.
        if ("layout/fragment_request_pigment_dailog_0".equals(tagObj)) {
          return new FragmentRequestPigmentDialogBinding(altDataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_request_pigment_dailog is invalid. Received: " + tagObj);
      }
      case 175: {
        if ("layout/fragment_review_list_0".equals(tagObj)) {
          return new FragmentReviewListBinding(altDataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_review_list is invalid. Received: " + tagObj);
      }
      case 176: {
        if ("layout/fragment_review_topic_0".equals(tagObj)) {
          // Another "2"-suffixed binding class whose tag has no such suffix.
          return new FragmentReviewTopicBinding2(altDataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_review_topic is invalid. Received: " + tagObj);
      }
      case 177: {
        if ("layout/fragment_sample_goods_review_0".equals(tagObj)) {
          return new FragmentSampleGoodsReviewBinding(altDataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sample_goods_review is invalid. Received: " + tagObj);
      }
      case 178: {
        // The layout name ends in "lorlezo", while the binding class is the shorter ScrapPlus
        // name.
        if ("layout/fragment_scrap_lorlezo_0".equals(tagObj)) {
          return new FragmentScrapPlusBinding(altDataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_scrap_lorlezo is invalid. Received: " + tagObj);
      }
      case 179: {
        if ("layout/fragment_scrap_review_0".equals(tagObj)) {
          return new FragmentScrapReviewBinding(altDataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_scrap_review is invalid. Received: " + tagObj);
      }
      case 180: {
        if ("layout/fragment_search_ingredient_autocomplete_0".equals(tagObj)) {
          return new FragmentSearchIngredientAutocompleteBinding(altDataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_ingredient_autocomplete is invalid. Received: " + tagObj);
      }
      case 181: {
        if ("layout/fragment_search_order_sheet_0".equals(tagObj)) {
          return new FragmentSearchOrderSheetBinding(altDataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_order_sheet is invalid. Received: " + tagObj);
      }
      case 182: {
        if ("layout/fragment_search_product_autocomplete_0".equals(tagObj)) {
          return new FragmentSearchProductAutocompleteBinding(altDataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_product_autocomplete is invalid. Received: " + tagObj);
      }
      case 183: {
        if ("layout/fragment_search_product_recommend_0".equals(tagObj)) {
          return new FragmentSearchProductRecommendBinding(altDataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_product_recommend is invalid. Received: " + tagObj);
      }
      case 184: {
        if ("layout/fragment_select_pigment_review_product_0".equals(tagObj)) {
          return new FragmentSelectSyroRexProductBinding(altDataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_pigment_review_product is invalid. Received: " + tagObj);
      }
      case 185: {
        if ("layout/fragment_select_skin_tone_bottom_dialog_0".equals(tagObj)) {
          // Ids 185 and 186 look alike but are separate layouts. This one must not accept the "_p"
          // tag.
          return new FragmentSelectSkinToneBottomDialogBinding(altDataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_skin_tone_bottom_dialog is invalid. Received: " + tagObj);
      }
      case 186: {
        // The "_p" layout has its own id and binding class. Its tag differs from the previous case
        // only by the "_p" before "_0".
        if ("layout/fragment_select_skin_tone_bottom_dialog_p_0".equals(tagObj)) {
          return new FragmentSelectSkinToneBottomDialogPBinding(altDataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_skin_tone_bottom_dialog_p is invalid. Received: " + tagObj);
      }
      case 187: {
        if ("layout/fragment_selected_review_product_0".equals(tagObj)) {
          return new FragmentSelectedReviewProductBinding(altDataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_selected_review_product is invalid. Received: " + tagObj);
      }
      case 188: {
        if ("layout/fragment_shopping_filter_sheet_0".equals(tagObj)) {
          return new FragmentShoppingFilterSheetBinding(altDataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_shopping_filter_sheet is invalid. Received: " + tagObj);
      }
      case 189: {
        if ("layout/fragment_shopping_home_0".equals(tagObj)) {
          return new FragmentShoppingHomeBinding(altDataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_shopping_home is invalid. Received: " + tagObj);
      }
      case 190: {
        if ("layout/fragment_shopping_tab_deal_event_0".equals(tagObj)) {
          return new FragmentShoppingTabDealEventBinding(altDataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_shopping_tab_deal_event is invalid. Received: " + tagObj);
      }
      case 191: {
        if ("layout/fragment_simple_text_bottom_sheet_0".equals(tagObj)) {
          return new FragmentSimpleTextBottomSheetBinding(altDataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_simple_text_bottom_sheet is invalid. Received: " + tagObj);
      }
      case 192: {
        // The tag keeps "srch" exactly as written in the layout name.
        if ("layout/fragment_srch_product_ingredient_insert_0".equals(tagObj)) {
          return new FragmentSrchProductIngredientInsertBinding(altDataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_srch_product_ingredient_insert is invalid. Received: " + tagObj);
      }
      case 193: {
        if ("layout/fragment_terms_0".equals(tagObj)) {
          return new FragmentTermsBinding(altDataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_terms is invalid. Received: " + tagObj);
      }
      case 194: {
        if ("layout/fragment_text_search_result_0".equals(tagObj)) {
          return new FragmentTextSearchResultBinding(altDataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_text_search_result is invalid. Received: " + tagObj);
      }
      case 195: {
        if ("layout/fragment_text_search_result_product_0".equals(tagObj)) {
          return new FragmentTextSearchResultProductBinding(altDataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_text_search_result_product is invalid. Received: " + tagObj);
      }
      case 196: {
        if ("layout/fragment_text_search_result_shopping_0".equals(tagObj)) {
          return new FragmentTextSearchResultShoppingBinding(altDataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_text_search_result_shopping is invalid. Received: " + tagObj);
      }
      case 197: {
        if ("layout/fragment_thirdparty_signup_0".equals(tagObj)) {
          return new FragmentThirdpartySignupBinding(altDataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_thirdparty_signup is invalid. Received: " + tagObj);
      }
      case 198: {
        if ("layout/fragment_try_sample_category_0".equals(tagObj)) {
          return new FragmentTrySampleCategoryBinding(altDataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_try_sample_category is invalid. Received: " + tagObj);
      }
      case 199: {
        if ("layout/fragment_try_sample_goods_0".equals(tagObj)) {
          return new FragmentTrySampleGoodsBinding(altDataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_try_sample_goods is invalid. Received: " + tagObj);
      }
      case 200: {
        // This is the last id handled in this range, and the only header_ layout among fragment_
        // layouts. Ids above 200 are not matched here.
        if ("layout/header_review_detail_0".equals(tagObj)) {
          return new HeaderReviewDetailBinding(altDataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for header_review_detail is invalid. Received: " + tagObj);
      }
    }
    // A null result means the layout id is not covered by this mapper, either because it lies
    // outside 151 to 200 or because it has no case. Callers must treat null as "not handled" and
    // not as a failed inflation. A mismatched tag for a known id throws instead.
    return null;
  }
}
