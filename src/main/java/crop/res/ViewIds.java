/*
 * Holds int identifiers as named static constants on an abstract class that declares no instance
 * members and cannot be instantiated directly. Most constants are compile-time constants assigned
 * where they are declared. The ten crop-related ones at the end are blank finals assigned in a
 * static initializer. Across both groups every value is distinct, and values rise in the same
 * order in which the names sort in ASCII.
 */
package crop.res;

public abstract class ViewIds {

    /**
     * Values increase down the list, for example action_bar 2131361851 and
     * action_bar_activity_content 2131361852, but the sequence has gaps, so no ID may be computed
     * by adding an offset to another.
     */
    public static final int action_bar = 2131361851;
    public static final int action_bar_activity_content = 2131361852;
    public static final int action_bar_container = 2131361853;
    public static final int action_bar_root = 2131361854;
    public static final int action_bar_spinner = 2131361855;
    public static final int action_bar_subtitle = 2131361856;
    public static final int action_bar_title = 2131361857;
    public static final int action_container = 2131361858;
    public static final int action_context_bar = 2131361859;
    public static final int action_divider = 2131361860;
    public static final int action_image = 2131361861;
    public static final int action_menu_divider = 2131361862;
    public static final int action_menu_presenter = 2131361863;
    public static final int action_mode_bar = 2131361864;
    public static final int action_mode_bar_stub = 2131361865;
    public static final int action_mode_close_button = 2131361866;
    public static final int action_text = 2131361867;
    /**
     * actions is 2131361870 while action_text just above is 2131361867, a gap of 3. After
     * activity_chooser_view_content at 2131361871 comes a gap of 12 before add at 2131361883.
     */
    public static final int actions = 2131361870;
    public static final int activity_chooser_view_content = 2131361871;

    public static final int add = 2131361883;
    public static final int alertTitle = 2131361902;
    public static final int async = 2131361946;
    public static final int blocking = 2131361985;
    public static final int bottom = 2131361987;

    public static final int buttonPanel = 2131362092;

    /**
     * center, centerCrop and centerInside are 2131362117, 2131362119 and 2131362120, so similar
     * names do not imply consecutive values.
     */
    public static final int center = 2131362117;
    public static final int centerCrop = 2131362119;
    public static final int centerInside = 2131362120;

    public static final int checkbox = 2131362135;
    public static final int chronometer = 2131362137;

    public static final int content = 2131362367;
    public static final int contentPanel = 2131362368;
    public static final int custom = 2131362405;
    public static final int customPanel = 2131362406;

    public static final int decor_content_parent = 2131362413;
    public static final int default_activity_button = 2131362414;

    public static final int edit_query = 2131362483;

    public static final int end = 2131362514;
    public static final int expand_activities_button = 2131362587;
    public static final int expanded_menu = 2131362589;
    public static final int fitCenter = 2131362638;
    public static final int forever = 2131362664;
    public static final int group_divider = 2131362758;
    public static final int home = 2131362786;
    public static final int icon = 2131362808;
    public static final int icon_group = 2131362809;
    public static final int image = 2131362820;
    public static final int info = 2131362868;
    public static final int italic = 2131362895;
    public static final int left = 2131363117;
    /**
     * line1 is 2131363130 and line3 is 2131363131, adjacent although the suffixes jump from 1 to
     * 3, so digits in a name say nothing about its value.
     */
    public static final int line1 = 2131363130;
    public static final int line3 = 2131363131;
    /**
     * listMode (2131363144) comes before list_item (2131363151) because uppercase M sorts before
     * underscore in ASCII, which matches the value order.
     */
    public static final int listMode = 2131363144;
    public static final int list_item = 2131363151;
    public static final int message = 2131363243;
    public static final int multiply = 2131363289;
    public static final int none = 2131363322;
    public static final int normal = 2131363323;

    public static final int notification_background = 2131363329;
    public static final int notification_main_column = 2131363330;
    public static final int notification_main_column_container = 2131363331;

    public static final int off = 2131363335;
    public static final int on = 2131363338;

    public static final int onTouch = 2131363342;
    public static final int oval = 2131363375;
    public static final int parentPanel = 2131363386;
    public static final int progress_circular = 2131363465;
    public static final int progress_horizontal = 2131363466;
    public static final int radio = 2131363473;
    public static final int rectangle = 2131363512;
    public static final int right = 2131363575;
    public static final int right_icon = 2131363579;
    public static final int right_side = 2131363580;
    public static final int screen = 2131363630;

    public static final int scrollIndicatorDown = 2131363632;
    public static final int scrollIndicatorUp = 2131363633;
    public static final int scrollView = 2131363634;

    public static final int search_badge = 2131363642;
    public static final int search_bar = 2131363643;
    public static final int search_button = 2131363644;
    public static final int search_close_btn = 2131363645;

    public static final int search_edit_frame = 2131363647;
    public static final int search_go_btn = 2131363648;
    public static final int search_mag_icon = 2131363649;
    public static final int search_plate = 2131363650;
    public static final int search_src_text = 2131363656;
    public static final int search_voice_btn = 2131363657;
    public static final int select_dialog_listview = 2131363661;
    public static final int shortcut = 2131363688;
    public static final int spacer = 2131363741;
    public static final int split_action_bar = 2131363747;
    public static final int src_atop = 2131363752;
    public static final int src_in = 2131363753;
    public static final int src_over = 2131363754;

    public static final int start = 2131363758;
    public static final int submenuarrow = 2131363776;
    public static final int submit_area = 2131363777;

    public static final int tabMode = 2131363797;
    public static final int tag_transition_group = 2131363818;
    public static final int tag_unhandled_key_event_manager = 2131363819;
    public static final int tag_unhandled_key_listeners = 2131363820;

    public static final int text = 2131363828;
    public static final int text2 = 2131363829;
    public static final int textSpacerNoButtons = 2131363831;

    public static final int textSpacerNoTitle = 2131363832;
    public static final int time = 2131363906;
    public static final int title = 2131363907;
    public static final int titleDividerNoCustom = 2131363908;

    public static final int title_template = 2131363913;
    public static final int top = 2131363924;
    public static final int topPanel = 2131363925;
    public static final int uniform = 2131364156;

    public static final int up = 2131364159;
    /**
     * wrap_content holds the highest value, 2131364215, which is 16119432 below Integer.MAX_VALUE
     * (2147483647), so every value here is a positive signed int.
     */
    public static final int wrap_content = 2131364215;

    /**
     * Because they are assigned in the static block, these ten are not constant expressions. They
     * cannot serve as switch case labels, and each read goes through the field, initializing this
     * class first, instead of being inlined into the reading class.
     */
    public static final int CropOverlayView;
    public static final int CropProgressBar;
    public static final int ImageView_image;
    public static final int cropImageView;
    public static final int crop_image_menu_crop;
    public static final int crop_image_menu_flip;
    public static final int crop_image_menu_flip_horizontally;
    public static final int crop_image_menu_flip_vertically;
    public static final int crop_image_menu_rotate_left;
    public static final int crop_image_menu_rotate_right;

    static {
        // CropOverlayView through ImageView_image (2131361796 to 2131361799) lie below action_bar
        // at 2131361851, consistent with capitalized names sorting before lowercase ones.
        CropOverlayView = 2131361796;
        CropProgressBar = 2131361797;
        ImageView_image = 2131361799;
        // cropImageView through crop_image_menu_rotate_right run consecutively from 2131362397 to
        // 2131362403. They fall between contentPanel (2131362368) and custom (2131362405), where
        // their names sort, so none of them repeats a value declared above.
        cropImageView = 2131362397;
        crop_image_menu_crop = 2131362398;
        crop_image_menu_flip = 2131362399;
        crop_image_menu_flip_horizontally = 2131362400;
        crop_image_menu_flip_vertically = 2131362401;
        crop_image_menu_rotate_left = 2131362402;
        crop_image_menu_rotate_right = 2131362403;
    }
}
