package kr.co.dralero.valrazo.presentation;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.AwardPeriodBinding;
import app.databinding.CommentEditBinding;
import databinding.LayoutReviewWriterFollowBinding;
import databinding.LayoutSafetySectionBinding;
import databinding.LayoutSaleGoodsItemBinding;
import databinding.LayoutSampleGoodsGroupListActivityLoadingBinding;
import databinding.LayoutSampleGoodsGroupListLoadingBinding;
import databinding.LayoutSampleGoodsListActivityLoadingBinding;
import databinding.LayoutSampleGoodsListLoadingBinding;
import databinding.LayoutSampleGoodsReviewWriteLoadingBinding;
import databinding.LayoutSearchProductEmptyViewBinding;
import databinding.LayoutSearchProductFilterBinding;
import databinding.LayoutSearchProductSelectedIngredientBinding;
import databinding.LayoutSearchProductSummaryBinding;
import databinding.LayoutSelectedPigmentImageBinding;
import databinding.LayoutSimilarColorBinding;
import databinding.LayoutSimilarIngredientProductPriceBinding;
import databinding.LayoutSkinTypeGraphBinding;
import databinding.LayoutSkinTypeSectionBinding;
import databinding.LayoutSkinTypeSingleGraphBinding;
import databinding.LayoutSurveyHeaderBinding;
import databinding.LayoutTextSelectBottomSheetBinding;
import databinding.LayoutVideoAdProductBinding;
import databinding.LayoutVideoProductContainerBinding;
import databinding.LayoutVideoViewBinding;
import databinding.PopupCategorySelectBinding;
import databinding.PopupDefaultTextInputBinding;
import databinding.PopupEventWinnerBinding;
import databinding.PopupFolderListBinding;
import databinding.PopupHwahaePlusCollectionSelectedBinding;
import databinding.PopupImageBinding;
import databinding.PopupPasswordModifyBinding;
import databinding.PopupPushSettingBinding;
import databinding.PopupSelectBinding;
import databinding.PopupVersionInformationBinding;
import app.databinding.ProductNoteBinding;
import app.databinding.RatingBarBinding;
import app.databinding.RegisterEmailPopupBinding;
import app.databinding.ReviewWriterBinding2;
import app.databinding.RuleBannerBinding;
import app.databinding.SkinTypeItemBinding;

import java.util.HashMap;

/**
 * Maps layout ids to their binding classes. Instances hold no state of their own; the only shared
 * data is the static map in LayoutFileLookup.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  // Creates the binding for layout ids 451..491 after checking the view's layout tag.
  public final ViewDataBinding createBindingForTag(DataBindingComponent paramDataBindingComponent, View paramView, int paramInt, Object paramObject) {
    // Ids outside 451..491 return null rather than throwing, so callers must check for null. For
    // an id in range, the view's tag must be exactly "layout/<layout name>_0". Any other tag,
    // including null, raises IllegalArgumentException naming the expected layout. The binding
    // class is picked by the id alone; the tag only confirms that the view matches it.
    switch (paramInt) {
      default:
        // Null is how an id that this mapper does not handle is reported to the caller.
        return null;
      // Cases run from the highest id down. Their order does not change which branch runs, so a
      // new id can go anywhere, as long as its case returns or throws and so cannot fall into the
      // next label.
      case 491:
        // Every case follows the same pattern: an exact tag match constructs the binding, and
        // anything else throws. A tag ending in a different number is not accepted here.
        if ("layout/view_award_detail_header_aggregate_0".equals(paramObject))
          return new AwardPeriodBinding(paramDataBindingComponent, paramView); 
        // String concatenation turns a null tag into the text "null", so the message reads
        // "Received: null" when the view carries no tag.
        throw new IllegalArgumentException("The tag for view_award_detail_header_aggregate is invalid. Received: " + paramObject);
      case 490:
        if ("layout/question_category_spinner_title_0".equals(paramObject))
          return new SkinTypeItemBinding(paramDataBindingComponent, paramView); 
        throw new IllegalArgumentException("The tag for question_category_spinner_title is invalid. Received: " + paramObject);
      case 489:
        if ("layout/popup_version_information_0".equals(paramObject))
          return new PopupVersionInformationBinding(paramDataBindingComponent, paramView); 
        throw new IllegalArgumentException("The tag for popup_version_information is invalid. Received: " + paramObject);
      case 488:
        if ("layout/popup_select_0".equals(paramObject))
          return new PopupSelectBinding(paramDataBindingComponent, paramView); 
        throw new IllegalArgumentException("The tag for popup_select is invalid. Received: " + paramObject);
      case 487:
        if ("layout/popup_push_setting_0".equals(paramObject))
          return new PopupPushSettingBinding(paramDataBindingComponent, paramView); 
        throw new IllegalArgumentException("The tag for popup_push_setting is invalid. Received: " + paramObject);
      case 486:
        if ("layout/popup_password_modify_0".equals(paramObject))
          return new PopupPasswordModifyBinding(paramDataBindingComponent, paramView); 
        throw new IllegalArgumentException("The tag for popup_password_modify is invalid. Received: " + paramObject);
      case 485:
        if ("layout/popup_image_0".equals(paramObject))
          return new PopupImageBinding(paramDataBindingComponent, paramView); 
        throw new IllegalArgumentException("The tag for popup_image is invalid. Received: " + paramObject);
      case 484:
        if ("layout/popup_valrazo_plus_collection_selected_0".equals(paramObject))
          return new PopupHwahaePlusCollectionSelectedBinding(paramDataBindingComponent, paramView); 
        throw new IllegalArgumentException("The tag for popup_valrazo_plus_collection_selected is invalid. Received: " + paramObject);
      case 483:
        if ("layout/popup_folder_list_0".equals(paramObject))
          return new PopupFolderListBinding(paramDataBindingComponent, paramView); 
        throw new IllegalArgumentException("The tag for popup_folder_list is invalid. Received: " + paramObject);
      case 482:
        if ("layout/popup_event_winner_0".equals(paramObject))
          return new PopupEventWinnerBinding(paramDataBindingComponent, paramView); 
        throw new IllegalArgumentException("The tag for popup_event_winner is invalid. Received: " + paramObject);
      case 481:
        if ("layout/popup_email_register_0".equals(paramObject))
          return new RegisterEmailPopupBinding(paramDataBindingComponent, paramView); 
        throw new IllegalArgumentException("The tag for popup_email_register is invalid. Received: " + paramObject);
      case 480:
        if ("layout/popup_default_text_input_0".equals(paramObject))
          return new PopupDefaultTextInputBinding(paramDataBindingComponent, paramView); 
        throw new IllegalArgumentException("The tag for popup_default_text_input is invalid. Received: " + paramObject);
      case 479:
        if ("layout/popup_category_select_0".equals(paramObject))
          return new PopupCategorySelectBinding(paramDataBindingComponent, paramView); 
        throw new IllegalArgumentException("The tag for popup_category_select is invalid. Received: " + paramObject);
      case 478:
        if ("layout/layout_video_view_0".equals(paramObject))
          return new LayoutVideoViewBinding(paramDataBindingComponent, paramView); 
        throw new IllegalArgumentException("The tag for layout_video_view is invalid. Received: " + paramObject);
      case 477:
        if ("layout/layout_video_product_container_0".equals(paramObject))
          return new LayoutVideoProductContainerBinding(paramDataBindingComponent, paramView); 
        throw new IllegalArgumentException("The tag for layout_video_product_container is invalid. Received: " + paramObject);
      case 476:
        if ("layout/layout_video_ad_product_0".equals(paramObject))
          return new LayoutVideoAdProductBinding(paramDataBindingComponent, paramView); 
        throw new IllegalArgumentException("The tag for layout_video_ad_product is invalid. Received: " + paramObject);
      case 475:
        if ("layout/layout_text_select_bottom_sheet_0".equals(paramObject))
          return new LayoutTextSelectBottomSheetBinding(paramDataBindingComponent, paramView); 
        throw new IllegalArgumentException("The tag for layout_text_select_bottom_sheet is invalid. Received: " + paramObject);
      case 474:
        if ("layout/layout_survey_header_0".equals(paramObject))
          return new LayoutSurveyHeaderBinding(paramDataBindingComponent, paramView); 
        throw new IllegalArgumentException("The tag for layout_survey_header is invalid. Received: " + paramObject);
      case 473:
        if ("layout/layout_sns_info_input_0".equals(paramObject))
          return new CommentEditBinding(paramDataBindingComponent, paramView); 
        throw new IllegalArgumentException("The tag for layout_sns_info_input is invalid. Received: " + paramObject);
      case 472:
        if ("layout/layout_skin_type_single_graph_0".equals(paramObject))
          return new LayoutSkinTypeSingleGraphBinding(paramDataBindingComponent, paramView); 
        throw new IllegalArgumentException("The tag for layout_skin_type_single_graph is invalid. Received: " + paramObject);
      case 471:
        if ("layout/layout_skin_type_section_0".equals(paramObject))
          return new LayoutSkinTypeSectionBinding(paramDataBindingComponent, paramView); 
        throw new IllegalArgumentException("The tag for layout_skin_type_section is invalid. Received: " + paramObject);
      case 470:
        if ("layout/layout_skin_type_graph_0".equals(paramObject))
          return new LayoutSkinTypeGraphBinding(paramDataBindingComponent, paramView); 
        throw new IllegalArgumentException("The tag for layout_skin_type_graph is invalid. Received: " + paramObject);
      case 469:
        if ("layout/layout_similar_ingredient_product_price_0".equals(paramObject))
          return new LayoutSimilarIngredientProductPriceBinding(paramDataBindingComponent, paramView); 
        throw new IllegalArgumentException("The tag for layout_similar_ingredient_product_price is invalid. Received: " + paramObject);
      case 468:
        if ("layout/layout_similar_color_0".equals(paramObject))
          return new LayoutSimilarColorBinding(paramDataBindingComponent, paramView); 
        throw new IllegalArgumentException("The tag for layout_similar_color is invalid. Received: " + paramObject);
      case 467:
        if ("layout/layout_sign_up_header_0".equals(paramObject))
          return new ProductNoteBinding(paramDataBindingComponent, paramView); 
        throw new IllegalArgumentException("The tag for layout_sign_up_header is invalid. Received: " + paramObject);
      case 466:
        if ("layout/layout_selected_pigment_image_0".equals(paramObject))
          return new LayoutSelectedPigmentImageBinding(paramDataBindingComponent, paramView); 
        throw new IllegalArgumentException("The tag for layout_selected_pigment_image is invalid. Received: " + paramObject);
      case 465:
        if ("layout/layout_search_product_summary_0".equals(paramObject))
          return new LayoutSearchProductSummaryBinding(paramDataBindingComponent, paramView); 
        throw new IllegalArgumentException("The tag for layout_search_product_summary is invalid. Received: " + paramObject);
      case 464:
        if ("layout/layout_search_product_selected_ingredient_0".equals(paramObject))
          return new LayoutSearchProductSelectedIngredientBinding(paramDataBindingComponent, paramView); 
        throw new IllegalArgumentException("The tag for layout_search_product_selected_ingredient is invalid. Received: " + paramObject);
      case 463:
        if ("layout/layout_search_product_filter_0".equals(paramObject))
          return new LayoutSearchProductFilterBinding(paramDataBindingComponent, paramView); 
        throw new IllegalArgumentException("The tag for layout_search_product_filter is invalid. Received: " + paramObject);
      case 462:
        if ("layout/layout_search_product_empty_view_0".equals(paramObject))
          return new LayoutSearchProductEmptyViewBinding(paramDataBindingComponent, paramView); 
        throw new IllegalArgumentException("The tag for layout_search_product_empty_view is invalid. Received: " + paramObject);
      case 461:
        if ("layout/layout_sample_goods_review_write_loading_0".equals(paramObject))
          return new LayoutSampleGoodsReviewWriteLoadingBinding(paramDataBindingComponent, paramView); 
        throw new IllegalArgumentException("The tag for layout_sample_goods_review_write_loading is invalid. Received: " + paramObject);
      case 460:
        if ("layout/layout_sample_goods_list_loading_0".equals(paramObject))
          return new LayoutSampleGoodsListLoadingBinding(paramDataBindingComponent, paramView); 
        throw new IllegalArgumentException("The tag for layout_sample_goods_list_loading is invalid. Received: " + paramObject);
      case 459:
        if ("layout/layout_sample_goods_list_activity_loading_0".equals(paramObject))
          return new LayoutSampleGoodsListActivityLoadingBinding(paramDataBindingComponent, paramView); 
        throw new IllegalArgumentException("The tag for layout_sample_goods_list_activity_loading is invalid. Received: " + paramObject);
      case 458:
        if ("layout/layout_sample_goods_group_list_loading_0".equals(paramObject))
          return new LayoutSampleGoodsGroupListLoadingBinding(paramDataBindingComponent, paramView); 
        throw new IllegalArgumentException("The tag for layout_sample_goods_group_list_loading is invalid. Received: " + paramObject);
      case 457:
        if ("layout/layout_sample_goods_group_list_activity_loading_0".equals(paramObject))
          return new LayoutSampleGoodsGroupListActivityLoadingBinding(paramDataBindingComponent, paramView); 
        throw new IllegalArgumentException("The tag for layout_sample_goods_group_list_activity_loading is invalid. Received: " + paramObject);
      case 456:
        if ("layout/layout_sale_goods_item_0".equals(paramObject))
          return new LayoutSaleGoodsItemBinding(paramDataBindingComponent, paramView); 
        throw new IllegalArgumentException("The tag for layout_sale_goods_item is invalid. Received: " + paramObject);
      case 455:
        if ("layout/layout_safety_section_0".equals(paramObject))
          return new LayoutSafetySectionBinding(paramDataBindingComponent, paramView); 
        throw new IllegalArgumentException("The tag for layout_safety_section is invalid. Received: " + paramObject);
      case 454:
        if ("layout/layout_review_writer_follow_0".equals(paramObject))
          return new LayoutReviewWriterFollowBinding(paramDataBindingComponent, paramView); 
        throw new IllegalArgumentException("The tag for layout_review_writer_follow is invalid. Received: " + paramObject);
      case 453:
        if ("layout/layout_review_writer_0".equals(paramObject))
          return new ReviewWriterBinding2(paramDataBindingComponent, paramView); 
        throw new IllegalArgumentException("The tag for layout_review_writer is invalid. Received: " + paramObject);
      case 452:
        if ("layout/layout_review_rule_banner_0".equals(paramObject))
          return new RuleBannerBinding(paramDataBindingComponent, paramView); 
        throw new IllegalArgumentException("The tag for layout_review_rule_banner is invalid. Received: " + paramObject);
      case 451:
        // Only id 451 reaches the code after the switch. Every other case returns or throws inside
        // it, and the default returns null before getting there.
        break;
    } 
    // The tag must equal this exact string. Because equals is called on the literal, a null tag
    // simply fails the match and ends in the exception below rather than a NullPointerException.
    if ("layout/layout_review_rating_selection_0".equals(paramObject))
      return new RatingBarBinding(paramDataBindingComponent, paramView); 
    throw new IllegalArgumentException("The tag for layout_review_rating_selection is invalid. Received: " + paramObject);
  }
  
  // Holder of a shared map sized for the 491 layouts.
  public abstract static class LayoutFileLookup {
    /**
     * The 491 is an initial capacity, not a limit. HashMap rounds it up to 512 buckets, and with
     * the default load factor of 0.75 the threshold is 384, so the map resizes once it holds more
     * than 384 entries. The field is final, but its contents are not.
     */
    public static final HashMap layoutIds = new HashMap<>(491);
  }
}
