package kr.co.dralero.valrazo.presentation;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.databinding.ItemAwardBannerContentBinding2;
import app.databinding.ItemAwardHeaderBinding;
import app.databinding.ItemDicEntranceBinding;
import app.databinding.ItemFunctionalMaterialBinding;
import app.databinding.ItemAwardCategorySelectBinding;
import app.databinding.ItemAwardShortcutLightModeBinding;
import app.databinding.ItemDicIngrResultBinding;
import app.databinding.ItemGalleryPigmentUploadBinding;
import app.databinding.ItemAwardDetailALargeBinding;
import app.databinding.ItemAwardTitleBinding;
import app.databinding.ItemDropdownBinding;
import app.databinding.ItemAwardDetailASmallBinding;
import app.databinding.ItemAwardYearBinding;
import app.databinding.ItemEventBinding;
import app.databinding.ItemAwardDetailBBinding;
import app.databinding.ItemBeautyOnBinding;
import app.databinding.ItemEventCategoryTabBinding;
import app.databinding.ItemAdEventPrizeBinding;
import app.databinding.ItemAwardDetailCBinding;
import app.databinding.ItemBrandBinding;
import app.databinding.ItemEventHorizontalBinding;
import app.databinding.ItemAdeventInfoBinding2;
import app.databinding.ItemAwardDetailHeaderBinding;
import app.databinding.ItemCategoryFilterBinding2;
import app.databinding.ItemEventOptionSelectionBinding2;
import app.databinding.ItemGoodsBinding2;
import app.databinding.ItemAdsurveyQuestionBinding;
import app.databinding.ItemAwardDetailMainTabBackgroundBinding;
import app.databinding.ItemCategoryPrimaryBinding;
import app.databinding.ItemEventPremiumDaBinding;
import app.databinding.RadioButtonBinding;
import app.databinding.ItemAwardDetailMainTabBinding;
import app.databinding.ItemCategorySecondBinding;
import app.databinding.ItemEwgHazardGradeBinding;
import app.databinding.ItemAdsurveySatisfactionAnswerBinding;
import app.databinding.ItemAwardDetailShimmerABinding2;
import app.databinding.ItemCategoryThirdBinding;
import app.databinding.ItemFaqBinding;
import app.databinding.ItemAwardDetailShimmerBBinding;
import app.databinding.EditTextBinding;
import app.databinding.ShimmerBinding;
import app.databinding.NameListItemBinding;
import app.databinding.ItemFavoriteBrandBinding;
import app.databinding.ItemAiRecommendationTitleBinding;
import app.databinding.ItemAwardDetailShimmerCBinding2;
import app.databinding.ItemRalvoTiaProductBinding;
import app.databinding.ItemFolderListBinding;
import app.databinding.ItemAiRecommendationsBinding;
import app.databinding.ItemAwardDetailSubTabBinding;
import app.databinding.ItemComposeSearchProductBinding;
import app.databinding.ItemFolderPopupBinding;

/**
 * Maps layout ids to binding classes for views built from those layouts. Each id is tied to
 * exactly one tag string and one binding class, so adding or renumbering a layout means changing
 * the id, the tag literal and the constructed class together.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  // Checks a layout tag and builds the matching view binding for layout ids 201 to 250.
  public final ViewDataBinding createBinding(DataBindingComponent component, View view, int layoutId,
      Object tag) {
    // Every case either returns a binding or throws, so no case falls through to the next even
    // without break statements. An id outside 201 to 250 matches no case and reaches the null
    // return at the end.
    switch(layoutId) {
      // The ids are consecutive and follow the alphabetical order of the layout names, from
      // item_ad_event_prize at 201 to item_goods at 250. That order lets a layout be found by name
      // when reading or editing the cases.
      case 201: {
        // The literal is the receiver of equals, so a view with a null tag fails the check and
        // gets the exception below rather than a NullPointerException. Only the exact
        // "layout/..._0" form matches; any other suffix or prefix for the same layout name is
        // treated as invalid.
        if ("layout/item_ad_event_prize_0".equals(tag)) {
          return new ItemAdEventPrizeBinding(component, view);
        }
        // A tag mismatch means the view does not carry the tag this id expects, so no binding is
        // built for it. The received tag is joined into the message by string concatenation, so a
        // null tag prints as "null".
        throw new IllegalArgumentException("The tag for item_ad_event_prize is invalid. Received: " + tag);
      }
      case 202: {
        if ("layout/item_adevent_info_0".equals(tag)) {
          return new ItemAdeventInfoBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_adevent_info is invalid. Received: " + tag);
      }
      case 203: {
        if ("layout/item_adsurvey_question_0".equals(tag)) {
          return new ItemAdsurveyQuestionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_adsurvey_question is invalid. Received: " + tag);
      }
      case 204: {
        if ("layout/item_adsurvey_radiobutton_0".equals(tag)) {
          // The binding class name does not follow the layout name here: item_adsurvey_radiobutton
          // builds RadioButtonBinding. Only this case fixes that pairing, so searching by layout
          // name will not find the class.
          return new RadioButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_adsurvey_radiobutton is invalid. Received: " + tag);
      }
      case 205: {
        if ("layout/item_adsurvey_satisfaction_answer_0".equals(tag)) {
          return new ItemAdsurveySatisfactionAnswerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_adsurvey_satisfaction_answer is invalid. Received: " + tag);
      }
      case 206: {
        if ("layout/item_adsurvey_subjective_answer_0".equals(tag)) {
          // Likewise item_adsurvey_subjective_answer builds EditTextBinding. Keep the tag and the
          // class in this case in step when either is renamed.
          return new EditTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_adsurvey_subjective_answer is invalid. Received: " + tag);
      }
      case 207: {
        if ("layout/item_ai_recommendation_title_0".equals(tag)) {
          return new ItemAiRecommendationTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ai_recommendation_title is invalid. Received: " + tag);
      }
      case 208: {
        if ("layout/item_ai_recommendations_0".equals(tag)) {
          return new ItemAiRecommendationsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ai_recommendations is invalid. Received: " + tag);
      }
      case 209: {
        if ("layout/item_award_banner_content_0".equals(tag)) {
          // Class names ending in 2, such as ItemAwardBannerContentBinding2, are separate types
          // from any class with the same name minus the suffix. The import decides which one this
          // case constructs.
          return new ItemAwardBannerContentBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_award_banner_content is invalid. Received: " + tag);
      }
      case 210: {
        if ("layout/item_award_category_select_0".equals(tag)) {
          return new ItemAwardCategorySelectBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_award_category_select is invalid. Received: " + tag);
      }
      case 211: {
        if ("layout/item_award_detail_a_large_0".equals(tag)) {
          return new ItemAwardDetailALargeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_award_detail_a_large is invalid. Received: " + tag);
      }
      case 212: {
        if ("layout/item_award_detail_a_small_0".equals(tag)) {
          return new ItemAwardDetailASmallBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_award_detail_a_small is invalid. Received: " + tag);
      }
      case 213: {
        if ("layout/item_award_detail_b_0".equals(tag)) {
          return new ItemAwardDetailBBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_award_detail_b is invalid. Received: " + tag);
      }
      case 214: {
        if ("layout/item_award_detail_c_0".equals(tag)) {
          return new ItemAwardDetailCBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_award_detail_c is invalid. Received: " + tag);
      }
      case 215: {
        if ("layout/item_award_detail_header_0".equals(tag)) {
          return new ItemAwardDetailHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_award_detail_header is invalid. Received: " + tag);
      }
      case 216: {
        if ("layout/item_award_detail_main_tab_0".equals(tag)) {
          return new ItemAwardDetailMainTabBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_award_detail_main_tab is invalid. Received: " + tag);
      }
      case 217: {
        if ("layout/item_award_detail_main_tab_background_0".equals(tag)) {
          return new ItemAwardDetailMainTabBackgroundBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_award_detail_main_tab_background is invalid. Received: " + tag);
      }
      case 218: {
        if ("layout/item_award_detail_shimmer_a_0".equals(tag)) {
          return new ItemAwardDetailShimmerABinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_award_detail_shimmer_a is invalid. Received: " + tag);
      }
      case 219: {
        if ("layout/item_award_detail_shimmer_b_0".equals(tag)) {
          // item_award_detail_shimmer_b builds ShimmerBinding, while shimmer_a and shimmer_c build
          // their own ...Binding2 classes. The three shimmer ids are not interchangeable.
          return new ShimmerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_award_detail_shimmer_b is invalid. Received: " + tag);
      }
      case 220: {
        if ("layout/item_award_detail_shimmer_c_0".equals(tag)) {
          return new ItemAwardDetailShimmerCBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_award_detail_shimmer_c is invalid. Received: " + tag);
      }
      case 221: {
        if ("layout/item_award_detail_sub_tab_0".equals(tag)) {
          return new ItemAwardDetailSubTabBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_award_detail_sub_tab is invalid. Received: " + tag);
      }
      case 222: {
        if ("layout/item_award_header_0".equals(tag)) {
          return new ItemAwardHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_award_header is invalid. Received: " + tag);
      }
      case 223: {
        if ("layout/item_award_shortcut_light_mode_0".equals(tag)) {
          return new ItemAwardShortcutLightModeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_award_shortcut_light_mode is invalid. Received: " + tag);
      }
      case 224: {
        if ("layout/item_award_title_0".equals(tag)) {
          return new ItemAwardTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_award_title is invalid. Received: " + tag);
      }
      case 225: {
        if ("layout/item_award_year_0".equals(tag)) {
          return new ItemAwardYearBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_award_year is invalid. Received: " + tag);
      }
      case 226: {
        if ("layout/item_beauty_on_0".equals(tag)) {
          return new ItemBeautyOnBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_beauty_on is invalid. Received: " + tag);
      }
      case 227: {
        if ("layout/item_brand_0".equals(tag)) {
          return new ItemBrandBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_brand is invalid. Received: " + tag);
      }
      case 228: {
        if ("layout/item_category_filter_0".equals(tag)) {
          return new ItemCategoryFilterBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_category_filter is invalid. Received: " + tag);
      }
      case 229: {
        if ("layout/item_category_primary_0".equals(tag)) {
          return new ItemCategoryPrimaryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_category_primary is invalid. Received: " + tag);
      }
      case 230: {
        if ("layout/item_category_second_0".equals(tag)) {
          return new ItemCategorySecondBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_category_second is invalid. Received: " + tag);
      }
      case 231: {
        if ("layout/item_category_third_0".equals(tag)) {
          return new ItemCategoryThirdBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_category_third is invalid. Received: " + tag);
      }
      case 232: {
        if ("layout/item_category_total_0".equals(tag)) {
          // item_category_total builds NameListItemBinding, unlike its neighbours at 229 to 231,
          // whose Category...Binding classes are named after their layouts.
          return new NameListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_category_total is invalid. Received: " + tag);
      }
      case 233: {
        if ("layout/item_color_cosmetic_product_0".equals(tag)) {
          return new ItemRalvoTiaProductBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_color_cosmetic_product is invalid. Received: " + tag);
      }
      case 234: {
        if ("layout/item_compose_search_product_0".equals(tag)) {
          return new ItemComposeSearchProductBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_compose_search_product is invalid. Received: " + tag);
      }
      case 235: {
        if ("layout/item_dic_entrance_0".equals(tag)) {
          return new ItemDicEntranceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_dic_entrance is invalid. Received: " + tag);
      }
      case 236: {
        if ("layout/item_dic_ingr_result_0".equals(tag)) {
          return new ItemDicIngrResultBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_dic_ingr_result is invalid. Received: " + tag);
      }
      case 237: {
        if ("layout/item_dropdown_0".equals(tag)) {
          return new ItemDropdownBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_dropdown is invalid. Received: " + tag);
      }
      case 238: {
        if ("layout/item_event_0".equals(tag)) {
          return new ItemEventBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_event is invalid. Received: " + tag);
      }
      case 239: {
        if ("layout/item_event_category_tab_0".equals(tag)) {
          return new ItemEventCategoryTabBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_event_category_tab is invalid. Received: " + tag);
      }
      case 240: {
        if ("layout/item_event_horizontal_0".equals(tag)) {
          return new ItemEventHorizontalBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_event_horizontal is invalid. Received: " + tag);
      }
      case 241: {
        if ("layout/item_event_option_selection_0".equals(tag)) {
          return new ItemEventOptionSelectionBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_event_option_selection is invalid. Received: " + tag);
      }
      case 242: {
        if ("layout/item_event_premium_da_0".equals(tag)) {
          return new ItemEventPremiumDaBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_event_premium_da is invalid. Received: " + tag);
      }
      case 243: {
        if ("layout/item_ewg_hazard_grade_0".equals(tag)) {
          return new ItemEwgHazardGradeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ewg_hazard_grade is invalid. Received: " + tag);
      }
      case 244: {
        if ("layout/item_faq_0".equals(tag)) {
          return new ItemFaqBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_faq is invalid. Received: " + tag);
      }
      case 245: {
        if ("layout/item_favorite_brand_0".equals(tag)) {
          return new ItemFavoriteBrandBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_favorite_brand is invalid. Received: " + tag);
      }
      case 246: {
        if ("layout/item_folder_list_0".equals(tag)) {
          return new ItemFolderListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_folder_list is invalid. Received: " + tag);
      }
      case 247: {
        if ("layout/item_folder_popup_0".equals(tag)) {
          return new ItemFolderPopupBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_folder_popup is invalid. Received: " + tag);
      }
      case 248: {
        if ("layout/item_functional_material_0".equals(tag)) {
          return new ItemFunctionalMaterialBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_functional_material is invalid. Received: " + tag);
      }
      case 249: {
        if ("layout/item_gallery_pigment_upload_0".equals(tag)) {
          return new ItemGalleryPigmentUploadBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_gallery_pigment_upload is invalid. Received: " + tag);
      }
      case 250: {
        if ("layout/item_goods_0".equals(tag)) {
          return new ItemGoodsBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_goods is invalid. Received: " + tag);
      }
    }
    // Reached only when layoutId is outside 201 to 250, including 0 and negative values. Here null
    // means this mapper does not handle the id. A known id with a wrong tag throws instead, so
    // callers must check for null before using the result.
    return null;
  }

}
