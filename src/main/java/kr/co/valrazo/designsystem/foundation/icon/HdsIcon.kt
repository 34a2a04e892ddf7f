/*
 * Maps every design-system icon to a drawable resource id through eight enum groups that share the
 * HdsIcon interface. A caller holds a typed constant rather than a raw id, and paints it with
 * painterResource() inside a composition. No group keeps any state beyond its fixed iconRes, so
 * switching between looks such as active and inactive means picking a different constant. The
 * companion's getAllIcons joins the groups into one flat list in its own fixed order, which
 * differs from the order they are declared in.
 */
package kr.co.valrazo.designsystem.foundation.icon

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import app.res.DrawableRes

/**
 * Common contract for every design-system icon group: a fixed drawable resource id, plus a
 * composable way to turn it into a Painter. Each group below is an enum whose constants carry that
 * id, and all of them paint through the same painterResource.
 */
interface HdsIcon {
    /**
     * The drawable id the icon paints. painterResource() loads it as a vector or bitmap image, so
     * the id has to name one of those drawable kinds.
     */
    val iconRes: Int

    /**
     * Paints the icon's drawable; the id comes only from iconRes, so two constants with the same id
     * paint the same drawable.
     */
    @Composable
    fun painterResource(): Painter = androidx.compose.ui.res.painterResource(id = iconRes)

    /**
     * Illustration-style icons, mostly one per product category or skin type; besides the
     * 2D-suffixed entries it also holds CategoryActive, Chat and Photo. Its 35 constants form the
     * fourth block of getAllIcons, after GeneralIcon, SelectionIcon and Icon3D.
     */
    enum class Icon2D(override val iconRes: Int) : HdsIcon {
        // Ordinals follow declaration order from 0, so inserting a constant in the middle shifts
        // the ordinal and values() position of every entry after it. Anything that stores ordinals
        // rather than names would then point at a different icon.
        SkinCare2D(DrawableRes.skin_care_2d),
        Cleansing2D(DrawableRes.cleansing_2d),
        MaskPack2D(DrawableRes.maskpack_2d),
        SunCare2D(DrawableRes.sun_care_2d),
        Base2D(DrawableRes.base_2d),
        Eye2D(DrawableRes.eye_2d),
        Lip2D(DrawableRes.lip_2d),
        Body2D(DrawableRes.body_2d),
        Hair2D(DrawableRes.hair_2d),
        Nail2D(DrawableRes.nail_2d),
        Perfume2D(DrawableRes.perfume_2d),
        Baby2D(DrawableRes.baby_2d),
        InnerBeauty2D(DrawableRes.innerbeauty_2d),
        FunctionalCosmetic2D(DrawableRes.functional_cosmetic_2d),
        Man2D(DrawableRes.man_2d),
        CategoryActive(DrawableRes.category_active),
        BestNewProduct2D(DrawableRes.best_newproduct_2d),
        Skin2D(DrawableRes.skin_2d),
        Age2D(DrawableRes.age_2d),
        AgeTwo2D(DrawableRes.age2_2d),
        HitsRaiseActive2D(DrawableRes.hits_raise_active_2d),
        Brand2D(DrawableRes.brand_2d),
        ShoppingRaise2D(DrawableRes.shopping_raise_2d),
        Makeup2D(DrawableRes.makeup_2d),
        Acne2D(DrawableRes.acne_2d),
        Atopy2D(DrawableRes.atopy_2d),
        Sensitive2D(DrawableRes.sensitive_2d),
        Dry2D(DrawableRes.dry_2d),
        Neutral2D(DrawableRes.neutral_2d),
        Oily2D(DrawableRes.oily_2d),
        Complexity2D(DrawableRes.complexity_2d),
        MoistureDeficitOilly2D(DrawableRes.moisture_deficit_oilly_2d),
        PersonalColor2D(DrawableRes.personal_color_2d),
        Chat(DrawableRes.chat),
        Photo(DrawableRes.photo)
    }

    /**
     * The 3D counterparts of many Icon2D entries, plus 3D-only ones such as TotalGoods3D and
     * EventPrice3D. A 2D and a 3D constant of the same subject are separate entries with separate
     * ids, and nothing here maps one to the other.
     */
    enum class Icon3D(override val iconRes: Int) : HdsIcon {
        SkinCare3D(DrawableRes.skin_care_3d),
        Cleansing3D(DrawableRes.cleansing_3d),
        MaskPack3D(DrawableRes.maskpack_3d),
        SunCare3D(DrawableRes.sun_care_3d),
        Base3D(DrawableRes.base_3d),
        /**
         * This constant is spelled Eye3d, with a lowercase d unlike its neighbours; callers and
         * any name-based lookup such as valueOf must use that exact spelling.
         */
        Eye3d(DrawableRes.eye_3d),
        Lip3D(DrawableRes.lip_3d),
        Body3D(DrawableRes.body_3d),
        Hair3D(DrawableRes.hair_3d),
        Nail3D(DrawableRes.nail_3d),
        Perfume3D(DrawableRes.perfume_3d),
        Baby3D(DrawableRes.baby_3d),
        InnerBeauty3D(DrawableRes.innerbeauty_3d),
        FunctionalCosmetic3D(DrawableRes.functional_cosmetic_3d),
        Man3D(DrawableRes.man_3d),
        TotalGoods3D(DrawableRes.total_goods_3d),
        Etc3D(DrawableRes.etc_3d),
        OnlyValrazo3DMint(DrawableRes.only_valrazo_3d_mint),
        EventPrice3D(DrawableRes.event_price_3d),
        BeautyChat3D(DrawableRes.beauty_chat_3d),
        ValrazoRanking3D(DrawableRes.valrazo_ranking_3d),
        ValrazoAward3D(DrawableRes.valrazo_award_3d),
        ValrazoDelivery3D(DrawableRes.valrazo_delivery_3d),
        IngredientSimilar3D(DrawableRes.ingredient_similar_3d),
        Spare3D(DrawableRes.spare_3d),
        FirstPurchase3D(DrawableRes.first_purchase_3d),
        BestNewProduct3D(DrawableRes.best_newproduct_3d),
        FreeEvent3D(DrawableRes.free_event_3d),
        ShoppingRaise3D(DrawableRes.shopping_raise_3d)
    }

    /**
     * General UI glyphs, the largest group with 103 constants, which is why it fills indices 0 to
     * 102 of getAllIcons. Most toggled looks come as two constants, for example BookmarkInactive
     * and BookmarkActive, or Review and ReviewFill, and the caller swaps the constant to switch
     * state.
     */
    enum class GeneralIcon(override val iconRes: Int) : HdsIcon {
        ArrowUpFill(DrawableRes.arrow_up_fill),
        ArrowDownFill(DrawableRes.arrow_down_fill),
        ArrowUp(DrawableRes.arrow_up),
        ArrowDown(DrawableRes.arrow_down),
        ArrowLeft(DrawableRes.arrow_left),
        ArrowRight(DrawableRes.arrow_right),
        Left(DrawableRes.left),
        Right(DrawableRes.right),
        Up(DrawableRes.up),
        Down(DrawableRes.down),
        Outward(DrawableRes.outward),
        Close(DrawableRes.close),
        Plus(DrawableRes.plus),
        Minus(DrawableRes.minus),
        DoubleArrowLeft(DrawableRes.double_arrow_left),
        DoubleArrowRight(DrawableRes.double_arrow_right),
        ArrayFilter(DrawableRes.array_filter),
        CheckLine(DrawableRes.check_line),
        Category(DrawableRes.category),
        More(DrawableRes.more),
        Menu(DrawableRes.menu),
        Link(DrawableRes.link),
        /**
         * Spinner is a plain drawable like the rest and is painted still, so any rotation has to
         * come from the caller's modifier.
         */
        Spinner(DrawableRes.spinner),
        AskRegistration(DrawableRes.ask_registration),
        Gift(DrawableRes.gift),
        Clock(DrawableRes.clock),
        RecentView(DrawableRes.recent_view),
        Reset(DrawableRes.reset),
        Search(DrawableRes.search),
        /**
         * Constant names are matched to resource names by hand, one line each, and the wording
         * does not always agree (IcDuplicate keeps the ic_ prefix, ThumbsUp points at thumbsup).
         * Callers only see the constant, so a resource can be renamed by editing this one line.
         */
        IcDuplicate(DrawableRes.ic_duplicate),
        Download(DrawableRes.download),
        Share(DrawableRes.share),
        Review(DrawableRes.review),
        ReviewFill(DrawableRes.review_fill),
        Coupon(DrawableRes.coupon),
        CouponFill(DrawableRes.coupon_fill),
        Calendar(DrawableRes.calendar),
        Alarm(DrawableRes.alarm),
        AlarmChecked(DrawableRes.alarm_checked),
        Folder(DrawableRes.folder),
        Favorite(DrawableRes.favorite),
        BookmarkInactive(DrawableRes.bookmark_inactive),
        BookmarkActive(DrawableRes.bookmark_active),
        Comment(DrawableRes.comment),
        CommentFilled(DrawableRes.comment_filled),
        CompareEmpty(DrawableRes.compare_empty),
        Compare(DrawableRes.compare),
        SettingEmpty(DrawableRes.setting_empty),
        Setting(DrawableRes.setting),
        LiKeInactive(DrawableRes.like_inactive),
        LiKeActive(DrawableRes.like_active),
        InfoLine(DrawableRes.info_line),
        InfoFill(DrawableRes.info_fill),
        CautionLine(DrawableRes.caution_line),
        CautionSolid(DrawableRes.caution_solid),
        QuestionMarkLine(DrawableRes.question_mark_line),
        QuestionMarkFill(DrawableRes.question_mark_fill),
        DeleteCircle(DrawableRes.delete_circle),
        DeleteCircleFill(DrawableRes.delete_circle_fill),
        GridInactive(DrawableRes.grid_inactive),
        GridActive(DrawableRes.grid_active),
        ScoreEmpty(DrawableRes.score_empty),
        Score(DrawableRes.score),
        SuccessLine(DrawableRes.success_line),
        SuccessSolid(DrawableRes.success_solid),
        Shoppingbag(DrawableRes.shoppingbag),
        OrderComplete(DrawableRes.order_complete),
        Point(DrawableRes.point),
        PointFill(DrawableRes.point_fill),
        SmileEmpty(DrawableRes.smile_empty),
        SmileFill(DrawableRes.smile_fill),
        FrowingEmpty(DrawableRes.frowning_empty),
        FrowingFill(DrawableRes.frowning_fill),
        /**
         * Five Inactive and Active pairs in a row, Home, Discovery, Shopping, My and Write; each
         * half of a pair is its own entry with its own drawable.
         */
        HomeInactive(DrawableRes.home_inactive),
        HomeActive(DrawableRes.home_active),
        DiscoveryInactive(DrawableRes.discovery_inactive),
        DiscoveryActive(DrawableRes.discovery_active),
        ShoppingInactive(DrawableRes.shopping_inactive),
        ShoppingActive(DrawableRes.shopping_active),
        MyInactive(DrawableRes.my_inactive),
        MyActive(DrawableRes.my_active),
        WriteInactive(DrawableRes.write_inactive),
        WriteActive(DrawableRes.write_active),
        /**
         * The eye glyph has three separate entries rather than a pair: EyeLined, EyeOn and EyeOff.
         */
        EyeLined(DrawableRes.eye_lined),
        EyeOn(DrawableRes.eye_on),
        EyeOff(DrawableRes.eye_off),
        Sample(DrawableRes.sample),
        SampleFill(DrawableRes.sample_fill),
        HhShipping(DrawableRes.hh_shipping),
        HhShippingFill(DrawableRes.hh_shipping_fill),
        Picture(DrawableRes.picture),
        PictureFill(DrawableRes.picture_fill),
        Camera(DrawableRes.camera),
        CameraFill(DrawableRes.camera_fill),
        Pinned(DrawableRes.pinned),
        PinnedFill(DrawableRes.pinned_fill),
        ThumbsUp(DrawableRes.thumbsup),
        ThumbsDown(DrawableRes.thumbsdown),
        OrderDelivery(DrawableRes.order_delivery),
        OrderDeliveryFill(DrawableRes.order_delivery_fill),
        NoticeFill(DrawableRes.notice_fill),
        Location(DrawableRes.location),
        LocationFill(DrawableRes.location_fill)
    }

    /**
     * Health-related icons, 31 constants and the seventh block of getAllIcons. Caution and Allergy
     * each have an Active and an Inactive entry, and skin type comes in four states (Good, Bad,
     * Inactive and BadGood). These are followed by functional and health-area entries, and by
     * eight Form entries from FormFilm to FormJelly that close the group.
     */
    enum class HealthIcon(override val iconRes: Int) : HdsIcon {
        CautionActive(DrawableRes.caution_active),
        CautionInactive(DrawableRes.caution_inactive),
        AllergyActive(DrawableRes.allergy_active),
        AllergyInactive(DrawableRes.allergy_inactive),
        SkinTypeGood(DrawableRes.skintype_good),
        SkinTypeBad(DrawableRes.skintype_bad),
        SkinTypeInactive(DrawableRes.skintype_inactive),
        SkinTypeBadGood(DrawableRes.skintype_badgood),
        FunctionalNone(DrawableRes.functional_none),
        FunctionalSun(DrawableRes.functional_sun),
        FunctionalWrinkle(DrawableRes.functional_wrinkle),
        FunctionalWhite(DrawableRes.functional_white),
        SkinHealth(DrawableRes.skinhealth),
        HairHealth(DrawableRes.hairhealth),
        StomachHealth(DrawableRes.stomachhealth),
        Weigth(DrawableRes.weigth),
        ProtienMusle(DrawableRes.protien_musle),
        Antioxidant(DrawableRes.antioxidant),
        Energy(DrawableRes.energy),
        GeneralHealth(DrawableRes.generalhealth),
        EyeHealth(DrawableRes.eyehealth),
        BornHealth(DrawableRes.bornhealth),
        BloodCirculation(DrawableRes.bloodcirculation),
        FormFilm(DrawableRes.form_film),
        FormBar(DrawableRes.form_bar),
        FormPill(DrawableRes.form_pill),
        FormLiquid(DrawableRes.form_liquid),
        FormPowder(DrawableRes.form_powder),
        FormCapsule(DrawableRes.form_capsule),
        FormTablet(DrawableRes.form_tablet),
        FormJelly(DrawableRes.form_jelly)
    }

    /**
     * Brand marks in six variants: flat and 3D symbols, a text-only mark and a 3D symbol combined
     * with text.
     */
    enum class LogoIcon(override val iconRes: Int) : HdsIcon {
        ShoppingMint(DrawableRes.shopping_mint),
        Birdview(DrawableRes.birdview),
        SymbolFlat(DrawableRes.symbol_flat),
        Symbol3D(DrawableRes.symbol_3d),
        EngText(DrawableRes.eng_text),
        Symbol3DEngText(DrawableRes.symbol_3d_eng_text)
    }

    /**
     * RankingMedalRecommend sits at ordinal 0, so RankingMedal1 to RankingMedal4 have ordinals 1
     * to 4; for example, RankingMedal3.ordinal is 3. Moving RankingMedalRecommend, or adding an
     * entry ahead of the numbered ones, would break that match.
     */
    enum class RankingMedalIcon(override val iconRes: Int) : HdsIcon {
        RankingMedalRecommend(DrawableRes.ranking_medal_recommend),
        RankingMedal1(DrawableRes.ranking_medal_1),
        RankingMedal2(DrawableRes.ranking_medal_2),
        RankingMedal3(DrawableRes.ranking_medal_3),
        RankingMedal4(DrawableRes.ranking_medal_4)
    }

    /**
     * Stepper entries (Add, Subtract, SubtractAdd, SubtractDisable), then six checkbox states
     * (unselected and selected, each plain, hover and disabled) and five radio-button states. Each
     * state is its own constant, so the caller has to choose the entry matching its selected,
     * hover and disabled state.
     */
    enum class SelectionIcon(override val iconRes: Int) : HdsIcon {
        Add(DrawableRes.add),
        Subtract(DrawableRes.subtract),
        SubtractAdd(DrawableRes.subtract_add),
        SubtractDisable(DrawableRes.subtract_disable),
        CheckboxUnselected(DrawableRes.checkbox_unselected),
        CheckboxUnselectedHover(DrawableRes.checkbox_unselected_hover),
        CheckboxUnselectedDisabled(DrawableRes.checkbox_unselected_disabled),
        CheckboxSelected(DrawableRes.checkbox_selected),
        CheckboxSelectedHover(DrawableRes.checkbox_selected_hover),
        CheckboxSelectedDDisabled(DrawableRes.checkbox_selected_disabled),
        RadiobuttonUnselected(DrawableRes.radiobutton_unselected),
        RadiobuttonUnselectedHover(DrawableRes.radiobutton_unselected_hover),
        RadiobuttonUnselectedDisabled(DrawableRes.radiobutton_unselected_disabled),
        RadiobuttonSelected(DrawableRes.radiobutton_selected),
        RadiobuttonSelectedDisabled(DrawableRes.radiobutton_selected_disabled)
    }

    /**
     * Two sets: five entries named after the providers and eight Sns-prefixed entries backed by
     * ic_sns_ resources. A provider such as Facebook appears in both sets, with different
     * drawables.
     */
    enum class SocialIcon(override val iconRes: Int) : HdsIcon {
        Facebook(DrawableRes.facebook),
        Naver(DrawableRes.naver),
        Kakao(DrawableRes.kakao),
        Apple(DrawableRes.apple),
        Google(DrawableRes.google),
        SnsFacebook(DrawableRes.ic_sns_facebook),
        SnsKakao(DrawableRes.ic_sns_kakao),
        SnsLink(DrawableRes.ic_sns_link),
        SnsLinkedin(DrawableRes.ic_sns_linkedin),
        SnsNaver(DrawableRes.ic_sns_naver),
        SnsX(DrawableRes.ic_sns_x),
        SnsYoutube(DrawableRes.ic_sns_youtube),
        SnsInstagram(DrawableRes.ic_sns_instagram)
    }

    /**
     * The list order is GeneralIcon, SelectionIcon, Icon3D, Icon2D, LogoIcon, SocialIcon,
     * HealthIcon and RankingMedalIcon, each group in declaration order, 237 entries in all. Index
     * 0 is ArrowUpFill, index 103 is Add (the first SelectionIcon), and index 236 is
     * RankingMedal4. A new group stays out of the list until it is added to this chain.
     */
    companion object {
        /**
         * All icons of every group, joined into one list. values() is called again on every
         * invocation, so the result is rebuilt on each call instead of being cached.
         */
        fun getAllIcons(): List<HdsIcon> =
            GeneralIcon.values().toList() + SelectionIcon.values().toList() + Icon3D.values().toList() + Icon2D.values().toList() + LogoIcon.values().toList() + SocialIcon.values().toList() + HealthIcon.values().toList() + RankingMedalIcon.values().toList()
    }
}
