package kr.co.dralero.valrazo.presentation;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import databinding.AdEventContentBinding;
import databinding.AdEventWinnerBinding;
import databinding.AdSurveyBinding;
import databinding.AdSurveyCompleteBinding;
import app.databinding.AllergyListBinding;
import databinding.AwardDetailBinding;
import app.databinding.AwardHomeBinding;
import app.databinding.AwardProductBinding;
import app.databinding.BannerToolbarBinding;
import app.databinding.BenefitLottieBinding;
import databinding.BrandSearchBinding;
import databinding.CategoryEventListBinding;
import databinding.CheckColorCosmeticsBinding;
import databinding.CommentListBinding;
import databinding.ConceptPlanningWebBinding;
import databinding.CouponBinding;
import databinding.DeliveryAddressEditBinding;
import databinding.DicContentCosmedicalBinding;
import databinding.DicContentEwgBinding;
import databinding.DicContentIngrListBinding;
import databinding.DicContentSkintypeBinding;
import databinding.DicContentTwentyBinding;
import databinding.EventApplyCompleteBinding;
import app.databinding.EventOptionFormBinding;
import databinding.EventPigmentReviewWriteBinding;
import databinding.EventTermsBinding;
import databinding.FaqBinding;
import databinding.FavoriteBrandBinding;
import databinding.FavoriteProductBinding;
import app.databinding.FollowingListBinding;
import databinding.FoodCompareBinding;
import databinding.FunctionalMaterialListBinding;
import databinding.GalleryBinding;
import databinding.GalleryFolderBinding;
import app.databinding.LorleZoBinding;
import app.databinding.ValraZoWebViewBinding;
import databinding.HwahaeBeautyAwardBinding;
import databinding.HwahaePlusEditorDetailBinding;
import databinding.HwahaeSimpleWebBinding;
import databinding.InMyPouchBinding;
import databinding.IngredientDictionaryBinding;
import databinding.IngredientFilterBinding;
import databinding.InviteFriendBinding;
import databinding.LayoutProductSummaryBinding;
import databinding.LoginEmailBinding;
import databinding.MainBinding;
import databinding.MakeupGiveawayBinding;
import databinding.MyNewsBinding;
import app.databinding.ReviewToolbarBinding;
import app.databinding.WebViewBinding;
import app.databinding.WebViewScreenBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Each local id must be unique and above 0, and it must equal the value stored in layoutIds for
   * its resource. Ids 1 to 50 go to createBindingGroup0. Renumbering a constant past 50 moves its
   * layout to another group method, which must then hold its case.
   */
  private static final int LAYOUT_ACTIONBARPRODUCTREVIEWTOOLBAR = 1;

  private static final int LAYOUT_ACTIVITYADEVENTCONTENT = 2;

  private static final int LAYOUT_ACTIVITYADEVENTWINNER = 3;

  private static final int LAYOUT_ACTIVITYADSURVEY = 4;

  private static final int LAYOUT_ACTIVITYADSURVEYCOMPLETE = 5;

  private static final int LAYOUT_ACTIVITYAPPLYEVENT = 6;

  private static final int LAYOUT_ACTIVITYAUTHENTICATIONWEB = 7;

  private static final int LAYOUT_ACTIVITYAWARD = 8;

  private static final int LAYOUT_ACTIVITYAWARDBANNERCONTENT = 9;

  private static final int LAYOUT_ACTIVITYAWARDDETAIL = 10;

  private static final int LAYOUT_ACTIVITYAWARDPRODUCTLIST = 11;

  private static final int LAYOUT_ACTIVITYBRANDSEARCH = 12;

  private static final int LAYOUT_ACTIVITYCATEGORYEVENTLIST = 13;

  private static final int LAYOUT_ACTIVITYCERTIFICATIONWEB = 14;

  private static final int LAYOUT_ACTIVITYCHECKCOLORCOSMETICS = 15;

  private static final int LAYOUT_ACTIVITYCOMMENTLIST = 16;

  private static final int LAYOUT_ACTIVITYCONCEPTPLANNINGWEB = 17;

  private static final int LAYOUT_ACTIVITYCOUPON = 18;

  private static final int LAYOUT_ACTIVITYDELIVERYADDRESSEDIT = 19;

  private static final int LAYOUT_ACTIVITYDICCONTENTALLERGY = 20;

  private static final int LAYOUT_ACTIVITYDICCONTENTCOSMEDICAL = 21;

  private static final int LAYOUT_ACTIVITYDICCONTENTEWG = 22;

  private static final int LAYOUT_ACTIVITYDICCONTENTINGRLIST = 23;

  private static final int LAYOUT_ACTIVITYDICCONTENTSKINTYPE = 24;

  private static final int LAYOUT_ACTIVITYDICCONTENTTWENTY = 25;

  private static final int LAYOUT_ACTIVITYEVENTAPPLYCOMPLETE = 26;

  private static final int LAYOUT_ACTIVITYEVENTPIGMENTREVIEW = 27;

  private static final int LAYOUT_ACTIVITYEVENTPIGMENTREVIEWWRITE = 28;

  private static final int LAYOUT_ACTIVITYEVENTTERMS = 29;

  private static final int LAYOUT_ACTIVITYFAQ = 30;

  private static final int LAYOUT_ACTIVITYFAVORITEBRAND = 31;

  private static final int LAYOUT_ACTIVITYFAVORITEPRODUCT = 32;

  private static final int LAYOUT_ACTIVITYFOLLOWING = 33;

  private static final int LAYOUT_ACTIVITYFOODCOMPARE = 34;

  private static final int LAYOUT_ACTIVITYFUNCTIONALMATERIALLIST = 35;

  private static final int LAYOUT_ACTIVITYGALLERY = 36;

  private static final int LAYOUT_ACTIVITYGALLERYFOLDER = 37;

  private static final int LAYOUT_ACTIVITYHWAHAEBEAUTYAWARD = 38;

  private static final int LAYOUT_ACTIVITYHWAHAESIMPLEWEB = 39;

  private static final int LAYOUT_ACTIVITYHWAHAEPLUS = 40;

  private static final int LAYOUT_ACTIVITYHWAHAEPLUSEDITORDETAIL = 41;

  private static final int LAYOUT_ACTIVITYINMYPOUCH = 42;

  private static final int LAYOUT_ACTIVITYINGREDIENTDICTIONARY = 43;

  private static final int LAYOUT_ACTIVITYINGREDIENTFILTER = 44;

  private static final int LAYOUT_ACTIVITYINVITEFRIEND = 45;

  private static final int LAYOUT_ACTIVITYLAUNCH = 46;

  private static final int LAYOUT_ACTIVITYLOGINEMAIL = 47;

  private static final int LAYOUT_ACTIVITYMAIN = 48;

  private static final int LAYOUT_ACTIVITYMAKEUPGIVEAWAY = 49;

  private static final int LAYOUT_ACTIVITYMYNEWS = 50;

  /**
   * With one root view, this layout is built through group 8. It is also the only layout the
   * View[] overload matches, so it must keep a case in both places.
   */
  private static final int LAYOUT_LAYOUTPRODUCTSUMMARY = 427;

  /**
   * This array maps a layout resource id to one of the local ids declared above, and resources not
   * listed read as 0. 491 is only the starting capacity, not a limit. The field is public and
   * mutable, so any entry added to it changes dispatch in both getDataBinder overloads.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(491);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 matches the three mappers added below. Adding or removing a mapper only
    // changes the list size, since the ArrayList grows as needed.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // These mappers are returned alongside this one, so bindings and ids defined in the base
    // adapters and in the designsystem and image modules can be resolved too.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new kr.co.dralero.valrazo.presentation.designsystem.DataBinderMapperImpl());
    result.add(new kr.co.dralero.valrazo.presentation.image.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    // SparseIntArray.get returns 0 for a missing key, so 0 marks a layout resource this module
    // does not know. Such a layout returns null without the tag being read. Because 0 carries that
    // meaning, every local id must be 1 or more.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag is checked only once the layout is known. A known layout whose view has no tag
      // throws, while an unknown layout quietly returns null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are split into groups of 50, each handled by its own method
      switch((localizedLayoutId - 1) / 50) {
        // The shift by 1 keeps local id 50 in group 0 and puts 51 in group 1. Local ids start at
        // 1, so group 0 covers 1 to 50. For example, LAYOUT_LAYOUTPRODUCTSUMMARY is 427, and (427
        // - 1) / 50 = 8, so createBindingGroup8 builds it. A local id above 500 gives a group past
        // 9, matches no case and falls through to null.
        case 0: {
          return createBindingGroup0(bindingComponent, view, localizedLayoutId, tag);
        }
        case 1: {
          return createBindingGroup1(bindingComponent, view, localizedLayoutId, tag);
        }
        case 2: {
          return createBindingGroup2(bindingComponent, view, localizedLayoutId, tag);
        }
        case 3: {
          // Groups 3, 4, 5, 7 and 9 use methods without the createBindingGroup name. Each still
          // receives only the local ids of its own fifty-wide range.
          return getLayoutBinder(bindingComponent, view, localizedLayoutId, tag);
        }
        case 4: {
          return createBinding(bindingComponent, view, localizedLayoutId, tag);
        }
        case 5: {
          return bindByLayoutId(bindingComponent, view, localizedLayoutId, tag);
        }
        case 6: {
          return createBindingGroup6(bindingComponent, view, localizedLayoutId, tag);
        }
        case 7: {
          return createDataBinding(bindingComponent, view, localizedLayoutId, tag);
        }
        case 8: {
          // Group 8 covers local ids 401 to 450, including LAYOUT_LAYOUTPRODUCTSUMMARY at 427.
          return createBindingGroup8(bindingComponent, view, localizedLayoutId, tag);
        }
        case 9: {
          return createBindingForTag(bindingComponent, view, localizedLayoutId, tag);
        }
      }
    }
    // This line is reached for a layout missing from layoutIds, or for a local id whose group has
    // no case above.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
      View[] views, int layoutId) {
    // A null or empty array returns null before layoutIds is read, so views[0] below always
    // exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is checked. The remaining views in the array go to the binding
      // constructor without any check.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Only layout_product_summary is matched for several root views. Every other known local id
      // returns null here, even when the single-view overload would build it.
      switch(localizedLayoutId) {
        case  LAYOUT_LAYOUTPRODUCTSUMMARY: {
          // The "_0" tag has to match exactly. A tag of another type or another layout throws
          // instead of returning null.
          if ("layout/layout_product_summary_0".equals(tag)) {
            return new LayoutProductSummaryBinding(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for layout_product_summary is invalid. Received: " + tag);
        }
      }
    }
    // This line is reached for a layout missing from layoutIds, or for a known layout without a
    // multi-root binding.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same "unknown" value that a missing key in layoutIds yields.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = (Integer) LayoutFileLookup.layoutIds.get(tag);
    // A tag absent from the lookup also gives 0 rather than null, because the method returns a
    // primitive int.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * This method builds bindings only for local ids 1 to 50, and any other id returns null. For a
   * known id, the tag must equal "layout/<layout name>_0" exactly. Any other tag throws
   * IllegalArgumentException, so a view inflated from a different layout fails here instead of
   * passing as unknown.
   */
  public final ViewDataBinding createBindingGroup0(DataBindingComponent bindingComponent, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      case  LAYOUT_ACTIONBARPRODUCTREVIEWTOOLBAR: {
        // The literal is on the left, so a tag that is not a String compares false. It then
        // reaches the throw below instead of causing a cast error.
        if ("layout/actionbar_product_review_toolbar_0".equals(tag)) {
          return new ReviewToolbarBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for actionbar_product_review_toolbar is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADEVENTCONTENT: {
        if ("layout/activity_ad_event_content_0".equals(tag)) {
          return new AdEventContentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_ad_event_content is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADEVENTWINNER: {
        if ("layout/activity_ad_event_winner_0".equals(tag)) {
          return new AdEventWinnerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_ad_event_winner is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADSURVEY: {
        if ("layout/activity_ad_survey_0".equals(tag)) {
          return new AdSurveyBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_ad_survey is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADSURVEYCOMPLETE: {
        if ("layout/activity_ad_survey_complete_0".equals(tag)) {
          return new AdSurveyCompleteBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_ad_survey_complete is invalid. Received: " + tag);
      }
      // The binding class name does not follow the layout name here: activity_apply_event is bound
      // by EventOptionFormBinding. The same holds for actionbar_product_review_toolbar,
      // activity_authentication_web, activity_award, activity_award_banner_content,
      // activity_certification_web, activity_dic_content_allergy, activity_event_pigment_review,
      // activity_following and activity_launch. Search by the layout name will not find these
      // classes.
      case  LAYOUT_ACTIVITYAPPLYEVENT: {
        if ("layout/activity_apply_event_0".equals(tag)) {
          return new EventOptionFormBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_apply_event is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAUTHENTICATIONWEB: {
        if ("layout/activity_authentication_web_0".equals(tag)) {
          return new WebViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_authentication_web is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAWARD: {
        if ("layout/activity_award_0".equals(tag)) {
          return new AwardHomeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_award is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAWARDBANNERCONTENT: {
        if ("layout/activity_award_banner_content_0".equals(tag)) {
          return new BannerToolbarBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_award_banner_content is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAWARDDETAIL: {
        if ("layout/activity_award_detail_0".equals(tag)) {
          return new AwardDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_award_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAWARDPRODUCTLIST: {
        if ("layout/activity_award_product_list_0".equals(tag)) {
          return new AwardProductBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_award_product_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBRANDSEARCH: {
        if ("layout/activity_brand_search_0".equals(tag)) {
          return new BrandSearchBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_brand_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCATEGORYEVENTLIST: {
        if ("layout/activity_category_event_list_0".equals(tag)) {
          return new CategoryEventListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_category_event_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCERTIFICATIONWEB: {
        if ("layout/activity_certification_web_0".equals(tag)) {
          return new WebViewScreenBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_certification_web is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHECKCOLORCOSMETICS: {
        if ("layout/activity_check_color_cosmetics_0".equals(tag)) {
          return new CheckColorCosmeticsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_check_color_cosmetics is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOMMENTLIST: {
        if ("layout/activity_comment_list_0".equals(tag)) {
          return new CommentListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_comment_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCONCEPTPLANNINGWEB: {
        if ("layout/activity_concept_planning_web_0".equals(tag)) {
          return new ConceptPlanningWebBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_concept_planning_web is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOUPON: {
        if ("layout/activity_coupon_0".equals(tag)) {
          return new CouponBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_coupon is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDELIVERYADDRESSEDIT: {
        if ("layout/activity_delivery_address_edit_0".equals(tag)) {
          return new DeliveryAddressEditBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_delivery_address_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDICCONTENTALLERGY: {
        if ("layout/activity_dic_content_allergy_0".equals(tag)) {
          return new AllergyListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_dic_content_allergy is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDICCONTENTCOSMEDICAL: {
        if ("layout/activity_dic_content_cosmedical_0".equals(tag)) {
          return new DicContentCosmedicalBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_dic_content_cosmedical is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDICCONTENTEWG: {
        if ("layout/activity_dic_content_ewg_0".equals(tag)) {
          return new DicContentEwgBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_dic_content_ewg is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDICCONTENTINGRLIST: {
        if ("layout/activity_dic_content_ingr_list_0".equals(tag)) {
          return new DicContentIngrListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_dic_content_ingr_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDICCONTENTSKINTYPE: {
        if ("layout/activity_dic_content_skintype_0".equals(tag)) {
          return new DicContentSkintypeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_dic_content_skintype is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDICCONTENTTWENTY: {
        if ("layout/activity_dic_content_twenty_0".equals(tag)) {
          return new DicContentTwentyBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_dic_content_twenty is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEVENTAPPLYCOMPLETE: {
        if ("layout/activity_event_apply_complete_0".equals(tag)) {
          return new EventApplyCompleteBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_event_apply_complete is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEVENTPIGMENTREVIEW: {
        if ("layout/activity_event_pigment_review_0".equals(tag)) {
          return new ValraZoWebViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_event_pigment_review is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEVENTPIGMENTREVIEWWRITE: {
        if ("layout/activity_event_pigment_review_write_0".equals(tag)) {
          return new EventPigmentReviewWriteBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_event_pigment_review_write is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEVENTTERMS: {
        if ("layout/activity_event_terms_0".equals(tag)) {
          return new EventTermsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_event_terms is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFAQ: {
        if ("layout/activity_faq_0".equals(tag)) {
          return new FaqBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_faq is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFAVORITEBRAND: {
        if ("layout/activity_favorite_brand_0".equals(tag)) {
          return new FavoriteBrandBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_favorite_brand is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFAVORITEPRODUCT: {
        if ("layout/activity_favorite_product_0".equals(tag)) {
          return new FavoriteProductBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_favorite_product is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFOLLOWING: {
        if ("layout/activity_following_0".equals(tag)) {
          return new FollowingListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_following is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFOODCOMPARE: {
        if ("layout/activity_food_compare_0".equals(tag)) {
          return new FoodCompareBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_food_compare is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFUNCTIONALMATERIALLIST: {
        if ("layout/activity_functional_material_list_0".equals(tag)) {
          return new FunctionalMaterialListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_functional_material_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGALLERY: {
        if ("layout/activity_gallery_0".equals(tag)) {
          return new GalleryBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_gallery is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGALLERYFOLDER: {
        if ("layout/activity_gallery_folder_0".equals(tag)) {
          return new GalleryFolderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_gallery_folder is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHWAHAEBEAUTYAWARD: {
        if ("layout/activity_valrazo_beauty_award_0".equals(tag)) {
          return new HwahaeBeautyAwardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_valrazo_beauty_award is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHWAHAESIMPLEWEB: {
        if ("layout/activity_valrazo_simple_web_0".equals(tag)) {
          return new HwahaeSimpleWebBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_valrazo_simple_web is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHWAHAEPLUS: {
        if ("layout/activity_lorlezo_0".equals(tag)) {
          return new LorleZoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_lorlezo is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHWAHAEPLUSEDITORDETAIL: {
        if ("layout/activity_lorlezo_editor_detail_0".equals(tag)) {
          return new HwahaePlusEditorDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_lorlezo_editor_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINMYPOUCH: {
        if ("layout/activity_in_my_pouch_0".equals(tag)) {
          return new InMyPouchBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_in_my_pouch is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINGREDIENTDICTIONARY: {
        if ("layout/activity_ingredient_dictionary_0".equals(tag)) {
          return new IngredientDictionaryBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_ingredient_dictionary is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINGREDIENTFILTER: {
        if ("layout/activity_ingredient_filter_0".equals(tag)) {
          return new IngredientFilterBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_ingredient_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINVITEFRIEND: {
        if ("layout/activity_invite_friend_0".equals(tag)) {
          return new InviteFriendBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_invite_friend is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLAUNCH: {
        if ("layout/activity_launch_0".equals(tag)) {
          return new BenefitLottieBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_launch is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGINEMAIL: {
        if ("layout/activity_login_email_0".equals(tag)) {
          return new LoginEmailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_login_email is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new MainBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAKEUPGIVEAWAY: {
        if ("layout/activity_makeup_giveaway_0".equals(tag)) {
          return new MakeupGiveawayBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_makeup_giveaway is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYNEWS: {
        if ("layout/activity_my_news_0".equals(tag)) {
          return new MyNewsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_news is invalid. Received: " + tag);
      }
    }
    // Only a local id outside 1 to 50 gets here, because every id inside that range either returns
    // a binding or throws.
    return null;
  }
}
