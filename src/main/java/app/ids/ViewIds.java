/*
 * Defines one flat table of named int constants that other code reads as identifiers. The class
 * has no methods and no other shared state. The values rise by exactly one per field in
 * declaration order, and that order is case-sensitive character order of the names: uppercase
 * names come first, '_' sorts between uppercase and lowercase letters, and digit suffixes sort as
 * text. Most fields take their value where they are declared. The rest are blank finals that get
 * their value only in the static block at the end, so only the first kind are compile-time
 * constants.
 */
package app.ids;

/**
 * Being final, the class cannot be subclassed. It declares no constructor, so Java supplies a
 * public no-argument one, but an instance carries nothing, because every member is static. Each
 * field is public static final and so is written once at class initialization and never again.
 */
public final class ViewIds {
    /**
     * This is the first and lowest value of the run. Each later field adds one, so TOP_START, the
     * fourteenth field, holds 2131296256 + 13 = 2131296269.
     */
    public static final int ALT = 2131296256;

    public static final int BOTTOM_END = 2131296257;

    public static final int BOTTOM_START = 2131296258;

    public static final int CTRL = 2131296259;

    public static final int FUNCTION = 2131296260;

    public static final int META = 2131296261;

    public static final int NO_DEBUG = 2131296262;

    public static final int SHIFT = 2131296263;

    public static final int SHOW_ALL = 2131296264;

    public static final int SHOW_PATH = 2131296265;

    public static final int SHOW_PROGRESS = 2131296266;

    public static final int SYM = 2131296267;

    public static final int TOP_END = 2131296268;

    public static final int TOP_START = 2131296269;

    public static final int a = 2131296270;

    /**
     * The uppercase block ends at TOP_START = 2131296269 and a single-letter field takes
     * 2131296270, so this first longer lowercase name sits at 2131296271. The step of one carries
     * on across the change of case.
     */
    public static final int accelerate = 2131296271;

    public static final int accessibility_action_clickable_span = 2131296272;

    /**
     * The numeric suffixes are ordered as text, not as numbers. _0 = 2131296273 and _1 =
     * 2131296274 are followed by _10 through _19 (2131296275 to 2131296284), and only then by _2 =
     * 2131296285. Computing one of these as _0 + n therefore works only for n of 0 or 1: for
     * example, _0 + 2 = 2131296275, which is _10 and not _2. Look each one up by name instead.
     */
    public static final int accessibility_custom_action_0 = 2131296273;

    public static final int accessibility_custom_action_1 = 2131296274;

    public static final int accessibility_custom_action_10 = 2131296275;

    public static final int accessibility_custom_action_11 = 2131296276;

    public static final int accessibility_custom_action_12 = 2131296277;

    public static final int accessibility_custom_action_13 = 2131296278;

    public static final int accessibility_custom_action_14 = 2131296279;

    public static final int accessibility_custom_action_15 = 2131296280;

    public static final int accessibility_custom_action_16 = 2131296281;

    public static final int accessibility_custom_action_17 = 2131296282;

    public static final int accessibility_custom_action_18 = 2131296283;

    public static final int accessibility_custom_action_19 = 2131296284;

    public static final int accessibility_custom_action_2 = 2131296285;

    public static final int accessibility_custom_action_20 = 2131296286;

    public static final int accessibility_custom_action_21 = 2131296287;

    public static final int accessibility_custom_action_22 = 2131296288;

    public static final int accessibility_custom_action_23 = 2131296289;

    public static final int accessibility_custom_action_24 = 2131296290;

    public static final int accessibility_custom_action_25 = 2131296291;

    public static final int accessibility_custom_action_26 = 2131296292;

    public static final int accessibility_custom_action_27 = 2131296293;

    public static final int accessibility_custom_action_28 = 2131296294;

    public static final int accessibility_custom_action_29 = 2131296295;

    /**
     * This value, 2131296296, is nine past _29 = 2131296295's neighbours in numeric terms but only
     * one past _29 in declaration order, because text order puts _3 directly after _29. The same
     * pattern repeats for _4 through _9 further down.
     */
    public static final int accessibility_custom_action_3 = 2131296296;

    public static final int accessibility_custom_action_30 = 2131296297;

    public static final int accessibility_custom_action_31 = 2131296298;

    public static final int accessibility_custom_action_4 = 2131296299;

    public static final int accessibility_custom_action_5 = 2131296300;

    public static final int accessibility_custom_action_6 = 2131296301;

    public static final int accessibility_custom_action_7 = 2131296302;

    public static final int accessibility_custom_action_8 = 2131296303;

    /**
     * _9 closes the 32 custom-action fields at 2131296304 (273 + 31). action_bar follows at
     * 2131296305.
     */
    public static final int accessibility_custom_action_9 = 2131296304;

    public static final int action_bar = 2131296305;

    public static final int action_bar_activity_content = 2131296306;

    public static final int action_bar_container = 2131296307;

    public static final int action_bar_root = 2131296308;

    public static final int action_bar_spinner = 2131296309;

    public static final int action_bar_subtitle = 2131296310;

    public static final int action_bar_title = 2131296311;

    public static final int action_container = 2131296312;

    public static final int action_context_bar = 2131296313;

    public static final int action_divider = 2131296314;

    public static final int action_favorite = 2131296315;

    public static final int action_image = 2131296316;

    public static final int action_menu_divider = 2131296317;

    public static final int action_menu_presenter = 2131296318;

    public static final int action_mode_bar = 2131296319;

    public static final int action_mode_bar_stub = 2131296320;

    public static final int action_mode_close_button = 2131296321;

    public static final int action_search = 2131296322;

    public static final int action_settings = 2131296323;

    public static final int action_share = 2131296324;

    public static final int action_text = 2131296325;

    public static final int actions = 2131296326;

    public static final int activity_chooser_view_content = 2131296327;

    public static final int adFragment = 2131296328;

    public static final int adView = 2131296329;

    public static final int add = 2131296330;

    public static final int alertTitle = 2131296331;

    public static final int aligned = 2131296332;

    public static final int all = 2131296333;

    public static final int alphaColorPickerSeekBar = 2131296334;

    /**
     * A blank final. Its value, 2131296335, is set in the static block and fills the hole between
     * alphaColorPickerSeekBar (2131296334) and alphaTitleTextView (2131296336). It is not a
     * compile-time constant, so it cannot be a switch case label or an annotation argument, and
     * reading it from another class triggers initialization of this class.
     */
    public static final int alphaSeekBar;

    public static final int alphaTitleTextView = 2131296336;

    public static final int always = 2131296337;

    public static final int animateToEnd = 2131296338;

    public static final int animateToStart = 2131296339;

    public static final int arc = 2131296340;

    public static final int asConfigured = 2131296341;

    public static final int async = 2131296342;

    public static final int auto = 2131296343;

    public static final int autoComplete = 2131296344;

    public static final int autoCompleteToEnd = 2131296345;

    public static final int autoCompleteToStart = 2131296346;

    public static final int b = 2131296347;

    public static final int barrier = 2131296348;

    public static final int baseline = 2131296349;

    public static final int beginOnFirstDraw = 2131296350;

    public static final int beginning = 2131296351;

    public static final int black = 2131296352;

    public static final int blocking = 2131296353;

    public static final int blue = 2131296354;

    public static final int bottom = 2131296355;

    /**
     * A blank final that gets 2131296356 in the static block, between bottom (2131296355) and
     * bounce (2131296357).
     */
    public static final int bottom_app_bar;

    public static final int bounce = 2131296357;

    public static final int browser_actions_header_text = 2131296358;

    public static final int browser_actions_menu_item_icon = 2131296359;

    public static final int browser_actions_menu_item_text = 2131296360;

    public static final int browser_actions_menu_items = 2131296361;

    public static final int browser_actions_menu_view = 2131296362;

    /**
     * btnMore and btnQuotes below are both blank finals, set to 2131296363 and 2131296364. The btn
     * prefix sorts before buttonPanel (2131296365) because 't' comes before 'u'.
     */
    public static final int btnMore;

    public static final int btnQuotes;

    public static final int buttonPanel = 2131296365;

    public static final int cache_measures = 2131296366;

    public static final int cancel_button = 2131296367;

    /**
     * These five card fields are all blank finals. The static block sets them to the consecutive
     * values 2131296368 through 2131296372, in the order shown here.
     */
    public static final int cardBirthdayContainer;

    public static final int cardQuoteLayout;

    public static final int cardRandomQuote;

    public static final int cardView;

    public static final int cardViewFont;

    public static final int center = 2131296373;

    public static final int center_horizontal = 2131296374;

    public static final int center_vertical = 2131296375;

    public static final int chain = 2131296376;

    public static final int chains = 2131296377;

    public static final int checkBoxFavorite = 2131296378;

    public static final int checkbox = 2131296379;

    /**
     * A blank final set to 2131296380. It lands between checkbox (2131296379) and checked
     * (2131296381) because "checkboxN" is longer than "checkbox" and 'N' sorts before 'e'.
     */
    public static final int checkboxNotification;

    public static final int checked = 2131296381;

    public static final int chip = 2131296382;

    public static final int chip1 = 2131296383;

    public static final int chip2 = 2131296384;

    public static final int chip3 = 2131296385;

    public static final int chip_group = 2131296386;

    public static final int chronometer = 2131296387;

    public static final int circle_center = 2131296388;

    public static final int clear_text = 2131296389;

    public static final int clip_horizontal = 2131296390;

    public static final int clip_vertical = 2131296391;

    public static final int clockwise = 2131296392;

    public static final int collapseActionView = 2131296393;

    public static final int colorCardView = 2131296394;

    public static final int confirm_button = 2131296395;

    public static final int constraintLayoutParent = 2131296396;

    /**
     * A blank final (2131296397) that follows constraintLayoutParent (2131296396), which has its
     * value in place. Two fields with the same prefix can differ in whether they are compile-time
     * constants.
     */
    public static final int constraintParent;

    public static final int container = 2131296398;

    public static final int content = 2131296399;

    public static final int contentPanel = 2131296400;

    public static final int content_frame = 2131296401;

    public static final int contiguous = 2131296402;

    public static final int coordinator = 2131296403;

    public static final int cos = 2131296404;

    public static final int counterclockwise = 2131296405;

    public static final int custom = 2131296406;

    public static final int customPanel = 2131296407;

    public static final int cut = 2131296408;

    public static final int cyan = 2131296409;

    public static final int date_picker_actions = 2131296410;

    public static final int decelerate = 2131296411;

    public static final int decelerateAndComplete = 2131296412;

    public static final int decor_content_parent = 2131296413;

    public static final int default_activity_button = 2131296414;

    public static final int deltaRelative = 2131296415;

    public static final int dependency_ordering = 2131296416;

    public static final int design_bottom_sheet = 2131296417;

    public static final int design_menu_item_action_area = 2131296418;

    public static final int design_menu_item_action_area_stub = 2131296419;

    public static final int design_menu_item_text = 2131296420;

    public static final int design_navigation_view = 2131296421;

    public static final int dialog_button = 2131296422;

    public static final int dimensions = 2131296423;

    public static final int direct = 2131296424;

    public static final int disableHome = 2131296425;

    public static final int disablePostScroll = 2131296426;

    public static final int disableScroll = 2131296427;

    public static final int disjoint = 2131296428;

    public static final int dragDown = 2131296429;

    public static final int dragEnd = 2131296430;

    public static final int dragLeft = 2131296431;

    public static final int dragRight = 2131296432;

    public static final int dragStart = 2131296433;

    public static final int dragUp = 2131296434;

    public static final int dropdown_menu = 2131296435;

    public static final int easeIn = 2131296436;

    public static final int easeInOut = 2131296437;

    public static final int easeOut = 2131296438;

    public static final int edit_query = 2131296439;

    public static final int elastic = 2131296440;

    public static final int end = 2131296441;

    public static final int endToStart = 2131296442;

    public static final int enterAlways = 2131296443;

    public static final int enterAlwaysCollapsed = 2131296444;

    public static final int exitUntilCollapsed = 2131296445;

    public static final int expand_activities_button = 2131296446;

    public static final int expanded_menu = 2131296447;

    /**
     * The five fab fields run 2131296448 to 2131296452, and all are set in the static block. fade,
     * initialized in place, follows at 2131296453.
     */
    public static final int fabFaceBook;

    public static final int fabInsta;

    public static final int fabOthers;

    public static final int fabTwitter;

    public static final int fabWhatsApp;

    public static final int fade = 2131296453;

    public static final int fill = 2131296454;

    public static final int fill_horizontal = 2131296455;

    public static final int fill_vertical = 2131296456;

    public static final int filled = 2131296457;

    public static final int fitToContents = 2131296458;

    public static final int fixed = 2131296459;

    public static final int flip = 2131296460;

    public static final int floating = 2131296461;

    public static final int forever = 2131296462;

    public static final int fragmentAd = 2131296463;

    /**
     * These three are blank finals at 2131296464 to 2131296466. fragmentAd just above (2131296463)
     * and frameParent just below (2131296467) are constants, so the switch-label rule differs
     * among neighbours.
     */
    public static final int fragmentOptionsContainer;

    public static final int frameCreateQuote;

    public static final int frameImageSelection;

    public static final int frameParent = 2131296467;

    public static final int ghost_view = 2131296468;

    public static final int ghost_view_holder = 2131296469;

    public static final int glide_custom_view_target_tag = 2131296470;

    public static final int gone = 2131296471;

    public static final int graph = 2131296472;

    public static final int graph_wrap = 2131296473;

    public static final int green = 2131296474;

    public static final int group_divider = 2131296475;

    public static final int grouping = 2131296476;

    public static final int groups = 2131296477;

    /**
     * guideLine (2131296478) and guideline (2131296479) differ only in the case of one letter.
     * Uppercase 'L' sorts first, and the two are distinct values, so using one where the other is
     * meant selects a different identifier.
     */
    public static final int guideLine = 2131296478;

    public static final int guideline = 2131296479;

    public static final int header_title = 2131296480;

    public static final int hideable = 2131296481;

    public static final int home = 2131296482;

    public static final int homeAsUp = 2131296483;

    public static final int honorRequest = 2131296484;

    /**
     * A blank final set to 2131296485. It sits between honorRequest (2131296484) and hue
     * (2131296486), since "ho" sorts after "hi" and before "hu".
     */
    public static final int horizontalScrollView;

    public static final int hue = 2131296486;

    public static final int hueColorPickerSeekBar = 2131296487;

    public static final int hueSeekBar;

    public static final int hueTitleTextView = 2131296489;

    public static final int icon = 2131296490;

    public static final int icon_group = 2131296491;

    public static final int ifRoom = 2131296492;

    public static final int ignore = 2131296493;

    public static final int ignoreRequest = 2131296494;

    public static final int image = 2131296495;

    /**
     * The img group mixes both kinds. imgAlignCenter through imgBorder (2131296496 to 2131296502)
     * are set in the static block, while imgCategory (2131296503) and imgCopy (2131296504) are
     * constants. Check each field before using it as a case label.
     */
    public static final int imgAlignCenter;

    public static final int imgAlignLeft;

    public static final int imgAlignRight;

    public static final int imgAuthor;

    public static final int imgBg;

    public static final int imgBirthdayAuthor;

    public static final int imgBorder;

    public static final int imgCategory = 2131296503;

    public static final int imgCopy = 2131296504;

    public static final int imgCreateQuote;

    public static final int imgCustomize = 2131296506;

    public static final int imgDecreaseLineSpacing;

    public static final int imgDone;

    public static final int imgExplore;

    public static final int imgIncreaseLineSpacing;

    public static final int imgLessBlur;

    /**
     * Initialized in place at 2131296512, between the blank finals imgLessBlur (2131296511) and
     * imgMinusFontSize (2131296514). imgLogo at 2131296513 is also a constant.
     */
    public static final int imgLessBrightness = 2131296512;

    public static final int imgLogo = 2131296513;

    public static final int imgMinusFontSize;

    public static final int imgMoreBlur;

    public static final int imgMoreBrightness = 2131296516;

    public static final int imgNextQuoteTime;

    public static final int imgPlusFontSize;

    public static final int imgQuoteBg;

    public static final int imgQuoteLeft;

    public static final int imgQuotes;

    public static final int imgRandomQuoteAuthor;

    public static final int imgRandomQuoteFavourite;

    public static final int imgRandomQuoteRefresh;

    public static final int imgSelection;

    public static final int imgSettings;

    public static final int imgShare;

    public static final int imgThumbnail;

    public static final int imgToday;

    public static final int imgTransparentOverlay;

    /**
     * imgUntilMode, at 2131296531, is the last img field. info (2131296532) follows because "im"
     * sorts before "in".
     */
    public static final int imgUntilMode;

    public static final int info = 2131296532;

    public static final int invisible = 2131296533;

    public static final int inward = 2131296534;

    public static final int italic = 2131296535;

    public static final int item_touch_helper_previous_elevation = 2131296536;

    public static final int jumpToEnd = 2131296537;

    public static final int jumpToStart = 2131296538;

    public static final int l = 2131296539;

    public static final int labeled = 2131296540;

    public static final int layout = 2131296541;

    /**
     * All eleven layout-prefixed names that follow layout itself are blank finals, set in the
     * static block to 2131296542 through 2131296552 in this order. layout (2131296541) and left
     * (2131296553) bracket them as constants.
     */
    public static final int layoutFontContainer;

    public static final int layoutFonts;

    public static final int layoutImageContainer;

    public static final int layoutImages;

    public static final int layoutOptions;

    public static final int layoutParent;

    public static final int layoutQuote;

    public static final int layoutSelectFontParent;

    public static final int layoutSelectQuote;

    public static final int layoutShareParent;

    public static final int layoutTimer;

    public static final int left = 2131296553;

    public static final int leftToRight = 2131296554;

    public static final int lightness = 2131296555;

    public static final int lightnessColorPickerSeekBar = 2131296556;

    public static final int lightnessTitleTextView = 2131296557;

    public static final int linAuthor = 2131296558;

    /**
     * A blank final (2131296559) between linAuthor (2131296558) and linBottomBar (2131296560),
     * both of which are constants.
     */
    public static final int linBirthdayContainer;

    public static final int linBottomBar = 2131296560;

    public static final int linChangeTime;

    public static final int linCustomize;

    public static final int linNoSearch = 2131296563;

    public static final int linOptions = 2131296564;

    public static final int linParent;

    public static final int linQuoteCardContainer;

    /**
     * linRandomQuoteAdContainer (2131296567) and lin_random_quote_ad_container (2131296574) are
     * separate values seven apart. They are not aliases: a check against one never matches the
     * other.
     */
    public static final int linRandomQuoteAdContainer = 2131296567;

    public static final int linRandomQuoteParent;

    public static final int linScrollCategoriesContainer;

    public static final int linScrollContainer;

    public static final int linShare;

    public static final int linTodaysBirthday;

    public static final int linTopCategories;

    /**
     * The underscore name comes after linTopCategories (2131296573) and before line1 (2131296575),
     * because '_' sorts after every uppercase letter and before every lowercase one.
     */
    public static final int lin_random_quote_ad_container = 2131296574;

    public static final int line1 = 2131296575;

    public static final int line3 = 2131296576;

    public static final int linear = 2131296577;

    public static final int listMode = 2131296578;

    public static final int listView = 2131296579;

    /**
     * listView (2131296579), listView1 (2131296580) and listViewAuthor (2131296581) are three
     * distinct values. The bare name sorts first because it is a prefix of the other two.
     */
    public static final int listView1 = 2131296580;

    public static final int listViewAuthor = 2131296581;

    public static final int list_item = 2131296582;

    public static final int magenta = 2131296583;

    public static final int masked = 2131296584;

    public static final int material_clock_display = 2131296585;

    public static final int material_clock_face = 2131296586;

    public static final int material_clock_hand = 2131296587;

    public static final int material_clock_period_am_button = 2131296588;

    public static final int material_clock_period_pm_button = 2131296589;

    public static final int material_clock_period_toggle = 2131296590;

    public static final int material_hour_text_input = 2131296591;

    public static final int material_hour_tv = 2131296592;

    public static final int material_label = 2131296593;

    public static final int material_minute_text_input = 2131296594;

    public static final int material_minute_tv = 2131296595;

    public static final int material_textinput_timepicker = 2131296596;

    public static final int material_timepicker_cancel_button = 2131296597;

    public static final int material_timepicker_container = 2131296598;

    public static final int material_timepicker_edit_text = 2131296599;

    public static final int material_timepicker_mode_button = 2131296600;

    public static final int material_timepicker_ok_button = 2131296601;

    public static final int material_timepicker_view = 2131296602;

    public static final int material_value_index = 2131296603;

    public static final int message = 2131296604;

    public static final int middle = 2131296605;

    public static final int mini = 2131296606;

    public static final int month_grid = 2131296607;

    public static final int month_navigation_bar = 2131296608;

    public static final int month_navigation_fragment_toggle = 2131296609;

    public static final int month_navigation_next = 2131296610;

    public static final int month_navigation_previous = 2131296611;

    public static final int month_title = 2131296612;

    public static final int motion_base = 2131296613;

    public static final int mtrl_anchor_parent = 2131296614;

    public static final int mtrl_calendar_day_selector_frame = 2131296615;

    public static final int mtrl_calendar_days_of_week = 2131296616;

    public static final int mtrl_calendar_frame = 2131296617;

    public static final int mtrl_calendar_main_pane = 2131296618;

    public static final int mtrl_calendar_months = 2131296619;

    public static final int mtrl_calendar_selection_frame = 2131296620;

    public static final int mtrl_calendar_text_input_frame = 2131296621;

    public static final int mtrl_calendar_year_selector_frame = 2131296622;

    public static final int mtrl_card_checked_layer_id = 2131296623;

    public static final int mtrl_child_content_container = 2131296624;

    public static final int mtrl_internal_children_alpha_tag = 2131296625;

    public static final int mtrl_motion_snapshot_view = 2131296626;

    public static final int mtrl_picker_fullscreen = 2131296627;

    public static final int mtrl_picker_header = 2131296628;

    public static final int mtrl_picker_header_selection_text = 2131296629;

    public static final int mtrl_picker_header_title_and_selection = 2131296630;

    public static final int mtrl_picker_header_toggle = 2131296631;

    public static final int mtrl_picker_text_input_date = 2131296632;

    public static final int mtrl_picker_text_input_range_end = 2131296633;

    public static final int mtrl_picker_text_input_range_start = 2131296634;

    public static final int mtrl_picker_title_text = 2131296635;

    public static final int mtrl_view_tag_bottom_padding = 2131296636;

    public static final int multiply = 2131296637;

    public static final int navigation_bar_item_icon_view = 2131296638;

    public static final int navigation_bar_item_labels_group = 2131296639;

    public static final int navigation_bar_item_large_label_view = 2131296640;

    public static final int navigation_bar_item_small_label_view = 2131296641;

    public static final int navigation_header_container = 2131296642;

    public static final int never = 2131296643;

    /**
     * A blank final set to 2131296644, between never (2131296643) and noScroll (2131296645).
     */
    public static final int nightModeButton;

    public static final int noScroll = 2131296645;

    public static final int none = 2131296646;

    public static final int normal = 2131296647;

    public static final int notification_background = 2131296648;

    public static final int notification_main_column = 2131296649;

    public static final int notification_main_column_container = 2131296650;

    public static final int off = 2131296651;

    public static final int on = 2131296652;

    public static final int outline = 2131296653;

    public static final int output = 2131296654;

    public static final int outward = 2131296655;

    public static final int packed = 2131296656;

    /**
     * A blank final set to 2131296657, placed between packed (2131296656) and parallax
     * (2131296658).
     */
    public static final int pager;

    public static final int parallax = 2131296658;

    public static final int parent = 2131296659;

    /**
     * parentLayout (2131296660) and parentLayoutSettings (2131296661) are blank finals. parent
     * (2131296659) before them and parentPanel (2131296662) after them are constants.
     */
    public static final int parentLayout;

    public static final int parentLayoutSettings;

    public static final int parentPanel = 2131296662;

    public static final int parentRelative = 2131296663;

    public static final int parent_bottom_bar = 2131296664;

    public static final int parent_matrix = 2131296665;

    public static final int password_toggle = 2131296666;

    public static final int path = 2131296667;

    public static final int pathRelative = 2131296668;

    public static final int peekHeight = 2131296669;

    public static final int percent = 2131296670;

    public static final int pin = 2131296671;

    public static final int plain = 2131296672;

    public static final int position = 2131296673;

    public static final int postLayout = 2131296674;

    /**
     * The four progress fields here are blank finals at 2131296675 to 2131296678.
     * progress_circular (2131296679) and progress_horizontal (2131296680) are constants and follow
     * them, since '_' sorts after uppercase 'B', 'H', 'M' and 'S'.
     */
    public static final int progressBar;

    public static final int progressHours;

    public static final int progressMinutes;

    public static final int progressSeconds;

    public static final int progress_circular = 2131296679;

    public static final int progress_horizontal = 2131296680;

    public static final int pure = 2131296681;

    public static final int quoteBubble = 2131296682;

    public static final int radio = 2131296683;

    public static final int ratio = 2131296684;

    public static final int rectangles = 2131296685;

    public static final int recyclerViewCategories = 2131296686;

    public static final int recyclerViewDashboardCategories = 2131296687;

    public static final int red = 2131296688;

    public static final int relAuthorListParentLayout = 2131296689;

    /**
     * relDailyNotification, relFollowUsInInstagram and relLikeUsInFacebook (2131296690 to
     * 2131296692) are set in the static block. relLoadingView (2131296693) and relParent
     * (2131296694) are constants. relQuote through relUntilQuoteContainer (2131296695 to
     * 2131296697) are blank finals again.
     */
    public static final int relDailyNotification;

    public static final int relFollowUsInInstagram;

    public static final int relLikeUsInFacebook;

    public static final int relLoadingView = 2131296693;

    public static final int relParent = 2131296694;

    public static final int relQuote;

    public static final int relSelectAppTheme;

    public static final int relUntilQuoteContainer;

    public static final int reverseSawtooth = 2131296698;

    public static final int right = 2131296699;

    public static final int rightToLeft = 2131296700;

    public static final int right_icon = 2131296701;

    public static final int right_side = 2131296702;

    public static final int rounded = 2131296703;

    public static final int row_index_key = 2131296704;

    public static final int saturation = 2131296705;

    public static final int saturationColorPickerSeekBar = 2131296706;

    public static final int saturationTitleTextView = 2131296707;

    public static final int save_non_transition_alpha = 2131296708;

    public static final int save_overlay_view = 2131296709;

    public static final int sawtooth = 2131296710;

    public static final int scale = 2131296711;

    public static final int screen = 2131296712;

    public static final int scroll = 2131296713;

    /**
     * These three scroll fields are blank finals at 2131296714 to 2131296716. The scroll fields
     * that follow, scrollIndicatorDown onward, are constants from 2131296717.
     */
    public static final int scrollContainer;

    public static final int scrollFontSettingsFragment;

    public static final int scrollImageThumbnailContainer;

    public static final int scrollIndicatorDown = 2131296717;

    public static final int scrollIndicatorUp = 2131296718;

    public static final int scrollView = 2131296719;

    public static final int scrollable = 2131296720;

    public static final int search_badge = 2131296721;

    public static final int search_bar = 2131296722;

    public static final int search_button = 2131296723;

    public static final int search_close_btn = 2131296724;

    public static final int search_edit_frame = 2131296725;

    public static final int search_go_btn = 2131296726;

    public static final int search_mag_icon = 2131296727;

    public static final int search_plate = 2131296728;

    public static final int search_src_text = 2131296729;

    public static final int search_voice_btn = 2131296730;

    /**
     * seekBar (2131296731), seekBarBlurness (2131296732) and the three seekbarShadow fields
     * (2131296733 to 2131296735) are all blank finals. "seekBar" sorts before "seekbar" because
     * uppercase 'B' precedes lowercase 'b'.
     */
    public static final int seekBar;

    public static final int seekBarBlurness;

    public static final int seekbarShadowSize;

    public static final int seekbarShadowX;

    public static final int seekbarShadowY;

    public static final int select_dialog_listview = 2131296736;

    public static final int selected = 2131296737;

    public static final int selection_type = 2131296738;

    public static final int shortcut = 2131296739;

    public static final int showCustom = 2131296740;

    public static final int showHome = 2131296741;

    public static final int showTitle = 2131296742;

    public static final int sin = 2131296743;

    public static final int skipCollapsed = 2131296744;

    public static final int slide = 2131296745;

    public static final int snackbar_action = 2131296746;

    public static final int snackbar_text = 2131296747;

    public static final int snap = 2131296748;

    public static final int snapMargins = 2131296749;

    public static final int spacer = 2131296750;

    public static final int spline = 2131296751;

    public static final int split_action_bar = 2131296752;

    public static final int spread = 2131296753;

    public static final int spread_inside = 2131296754;

    public static final int square = 2131296755;

    public static final int src_atop = 2131296756;

    public static final int src_in = 2131296757;

    public static final int src_over = 2131296758;

    public static final int standard = 2131296759;

    public static final int start = 2131296760;

    public static final int startHorizontal = 2131296761;

    public static final int startToEnd = 2131296762;

    public static final int startVertical = 2131296763;

    public static final int staticLayout = 2131296764;

    public static final int staticPostLayout = 2131296765;

    public static final int stop = 2131296766;

    public static final int stretch = 2131296767;

    public static final int submenuarrow = 2131296768;

    public static final int submit_area = 2131296769;

    public static final int switchIV = 2131296770;

    public static final int switchRL = 2131296771;

    /**
     * tabLayout (2131296772) and tablayout (2131296774) differ only by the case of 'l' and are
     * separate values. tabMode (2131296773) sits between them because 'L' < 'M' < 'l' in character
     * order.
     */
    public static final int tabLayout;

    public static final int tabMode = 2131296773;

    public static final int tablayout;

    public static final int tag_accessibility_actions = 2131296775;

    public static final int tag_accessibility_clickable_spans = 2131296776;

    public static final int tag_accessibility_heading = 2131296777;

    public static final int tag_accessibility_pane_title = 2131296778;

    public static final int tag_screen_reader_focusable = 2131296779;

    public static final int tag_transition_group = 2131296780;

    public static final int tag_unhandled_key_event_manager = 2131296781;

    public static final int tag_unhandled_key_listeners = 2131296782;

    public static final int test_checkbox_android_button_tint = 2131296783;

    public static final int test_checkbox_app_button_tint = 2131296784;

    public static final int test_radiobutton_android_button_tint = 2131296785;

    public static final int test_radiobutton_app_button_tint = 2131296786;

    public static final int text = 2131296787;

    public static final int text2 = 2131296788;

    public static final int textEnd = 2131296789;

    public static final int textSpacerNoButtons = 2131296790;

    public static final int textSpacerNoTitle = 2131296791;

    public static final int textStart = 2131296792;

    public static final int textTop = 2131296793;

    public static final int text_input_end_icon = 2131296794;

    public static final int text_input_error_icon = 2131296795;

    public static final int text_input_start_icon = 2131296796;

    public static final int textinput_counter = 2131296797;

    public static final int textinput_error = 2131296798;

    public static final int textinput_helper_text = 2131296799;

    public static final int textinput_placeholder = 2131296800;

    public static final int textinput_prefix_text = 2131296801;

    public static final int textinput_suffix_text = 2131296802;

    public static final int time = 2131296803;

    public static final int title = 2131296804;

    public static final int titleDividerNoCustom = 2131296805;

    public static final int title_template = 2131296806;

    public static final int toggle = 2131296807;

    /**
     * A blank final set to 2131296808, between toggle (2131296807) and top (2131296809).
     */
    public static final int toolbar;

    public static final int top = 2131296809;

    public static final int topPanel = 2131296810;

    public static final int touch_outside = 2131296811;

    public static final int transitionToEnd = 2131296812;

    public static final int transitionToStart = 2131296813;

    public static final int transition_current_scene = 2131296814;

    public static final int transition_layout_save = 2131296815;

    public static final int transition_position = 2131296816;

    public static final int transition_scene_layoutid_cache = 2131296817;

    public static final int transition_transform = 2131296818;

    public static final int triangle = 2131296819;

    /**
     * The txt block is mostly blank finals from txtAppTheme (2131296820) to txtUntilNextQuote
     * (2131296877). The exceptions are txtAuthorIndex, txtEmpty, txtLblSortBy, txtLoading,
     * txtMinuteLeftColon, txtMinuteRightColon and txtOption, which are initialized in place.
     */
    public static final int txtAppTheme;

    public static final int txtAuthor;

    /**
     * A constant at 2131296822, between the blank finals txtAuthor (2131296821) and txtAuthorName
     * (2131296823).
     */
    public static final int txtAuthorIndex = 2131296822;

    public static final int txtAuthorName;

    public static final int txtBirthDate;

    public static final int txtBirthdayAuthorName;

    public static final int txtBirthdayProffession;

    public static final int txtCategory;

    public static final int txtContent;

    public static final int txtCountry;

    public static final int txtCurrentQuoteStatus;

    public static final int txtCustomize;

    public static final int txtDailyNotification;

    public static final int txtDailyNotificationDescription;

    public static final int txtDescription;

    /**
     * A constant at 2131296835, surrounded by blank finals txtDescription (2131296834) and
     * txtFollowUsInInstagram (2131296836).
     */
    public static final int txtEmpty = 2131296835;

    public static final int txtFollowUsInInstagram;

    public static final int txtFont;

    public static final int txtGeneral;

    public static final int txtHeader;

    public static final int txtHour;

    public static final int txtLabelRandomQuote;

    public static final int txtLabelRandomQuoteCard;

    public static final int txtLabelTodayBirthdays;

    public static final int txtLabelTopCategories;

    public static final int txtLblShadowColor;

    public static final int txtLblShadowSize;

    public static final int txtLblShadowX;

    public static final int txtLblShadowY;

    /**
     * A constant at 2131296849, right after the four blank-final txtLblShadow fields (2131296845
     * to 2131296848). "So" sorts after "Sh".
     */
    public static final int txtLblSortBy = 2131296849;

    public static final int txtLikeUsInFacebook;

    public static final int txtLoading = 2131296851;

    public static final int txtLogo;

    public static final int txtMinute;

    /**
     * txtMinuteLeftColon (2131296854), txtMinuteRightColon (2131296855) and txtOption (2131296856)
     * are constants. They follow the blank final txtMinute (2131296853) because the shorter name
     * is a prefix and sorts first.
     */
    public static final int txtMinuteLeftColon = 2131296854;

    public static final int txtMinuteRightColon = 2131296855;

    public static final int txtOption = 2131296856;

    public static final int txtOtherApps;

    public static final int txtPrivacyPolicyUrl;

    public static final int txtProffession;

    public static final int txtQuote;

    public static final int txtQuoteAuthor;

    public static final int txtQuoteChangeTime;

    public static final int txtQuoteChangeTimeDescription;

    public static final int txtQuoteLeft;

    public static final int txtQuoteOFTheDay;

    public static final int txtRandomQuote;

    public static final int txtRandomQuoteAuthor;

    public static final int txtSeconds;

    public static final int txtSeeAllCategories;

    public static final int txtSelectImage;

    public static final int txtSelectQuote;

    public static final int txtSendFeedback;

    public static final int txtSetFont;

    public static final int txtShare;

    public static final int txtShareApp;

    public static final int txtToolbar;

    public static final int txtUntilNextQuote;

    /**
     * unchecked, at 2131296878, is one past txtUntilNextQuote (2131296877), the last txt field.
     * "u" sorts after "t".
     */
    public static final int unchecked = 2131296878;

    public static final int uniform = 2131296879;

    public static final int unlabeled = 2131296880;

    public static final int up = 2131296881;

    public static final int useLogo = 2131296882;

    public static final int view2 = 2131296883;

    /**
     * viewAccent (2131296884), viewDivider (2131296886), viewPager (2131296887), viewSelection
     * (2131296888), viewThemeColor (2131296889) and viewVerticalLine (2131296891) are blank
     * finals. viewBackground (2131296885) and viewTransparent (2131296890) are constants
     * interleaved among them.
     */
    public static final int viewAccent;

    public static final int viewBackground = 2131296885;

    public static final int viewDivider;

    public static final int viewPager;

    public static final int viewSelection;

    public static final int viewThemeColor;

    public static final int viewTransparent = 2131296890;

    public static final int viewVerticalLine;

    /**
     * The underscore view_ fields (2131296892 to 2131296895) come after every viewX field, because
     * '_' sorts after all uppercase letters.
     */
    public static final int view_offset_helper = 2131296892;

    public static final int view_tree_lifecycle_owner = 2131296893;

    public static final int view_tree_saved_state_registry_owner = 2131296894;

    public static final int view_tree_view_model_store_owner = 2131296895;

    public static final int visible = 2131296896;

    public static final int withText = 2131296897;

    public static final int withinBounds = 2131296898;

    public static final int wrap = 2131296899;

    public static final int wrap_content = 2131296900;

    public static final int x = 2131296901;

    public static final int y = 2131296902;

    public static final int yellow = 2131296903;

    public static final int z = 2131296904;

    /**
     * The last and highest value. There are 650 fields, and 2131296905 − 2131296256 + 1 = 650, so
     * the fields cover that range with one value each. A new field needs its own literal, since
     * reusing an existing value would make two names compare equal.
     */
    public static final int zero_corner_chip = 2131296905;

    static {
        // The static block runs once, when the class is initialized, before any of its fields can
        // be read from outside. Java requires every blank final above to be assigned exactly once
        // here, and a field left out or assigned twice fails to compile. The assignments keep the
        // same declaration order, so each value drops into the hole its field left in the
        // sequence.
        alphaSeekBar = 2131296335;
        bottom_app_bar = 2131296356;
        btnMore = 2131296363;
        btnQuotes = 2131296364;
        cardBirthdayContainer = 2131296368;
        cardQuoteLayout = 2131296369;
        cardRandomQuote = 2131296370;
        cardView = 2131296371;
        cardViewFont = 2131296372;
        checkboxNotification = 2131296380;
        constraintParent = 2131296397;
        // These five assignments give the fab fields consecutive values. The order of the
        // statements in this block does not change the values, but the block must still assign
        // each field only once.
        fabFaceBook = 2131296448;
        fabInsta = 2131296449;
        fabOthers = 2131296450;
        fabTwitter = 2131296451;
        fabWhatsApp = 2131296452;
        fragmentOptionsContainer = 2131296464;
        frameCreateQuote = 2131296465;
        frameImageSelection = 2131296466;
        horizontalScrollView = 2131296485;
        hueSeekBar = 2131296488;
        imgAlignCenter = 2131296496;
        imgAlignLeft = 2131296497;
        imgAlignRight = 2131296498;
        imgAuthor = 2131296499;
        imgBg = 2131296500;
        imgBirthdayAuthor = 2131296501;
        imgBorder = 2131296502;
        imgCreateQuote = 2131296505;
        imgDecreaseLineSpacing = 2131296507;
        imgDone = 2131296508;
        imgExplore = 2131296509;
        imgIncreaseLineSpacing = 2131296510;
        imgLessBlur = 2131296511;
        imgMinusFontSize = 2131296514;
        imgMoreBlur = 2131296515;
        imgNextQuoteTime = 2131296517;
        imgPlusFontSize = 2131296518;
        imgQuoteBg = 2131296519;
        imgQuoteLeft = 2131296520;
        imgQuotes = 2131296521;
        imgRandomQuoteAuthor = 2131296522;
        imgRandomQuoteFavourite = 2131296523;
        imgRandomQuoteRefresh = 2131296524;
        imgSelection = 2131296525;
        imgSettings = 2131296526;
        imgShare = 2131296527;
        imgThumbnail = 2131296528;
        imgToday = 2131296529;
        imgTransparentOverlay = 2131296530;
        imgUntilMode = 2131296531;
        // The layout assignments (2131296542 to 2131296552) fill the run between layout
        // (2131296541) and left (2131296553), one value per field.
        layoutFontContainer = 2131296542;
        layoutFonts = 2131296543;
        layoutImageContainer = 2131296544;
        layoutImages = 2131296545;
        layoutOptions = 2131296546;
        layoutParent = 2131296547;
        layoutQuote = 2131296548;
        layoutSelectFontParent = 2131296549;
        layoutSelectQuote = 2131296550;
        layoutShareParent = 2131296551;
        layoutTimer = 2131296552;
        linBirthdayContainer = 2131296559;
        linChangeTime = 2131296561;
        linCustomize = 2131296562;
        linParent = 2131296565;
        linQuoteCardContainer = 2131296566;
        linRandomQuoteParent = 2131296568;
        linScrollCategoriesContainer = 2131296569;
        linScrollContainer = 2131296570;
        linShare = 2131296571;
        linTodaysBirthday = 2131296572;
        linTopCategories = 2131296573;
        nightModeButton = 2131296644;
        pager = 2131296657;
        parentLayout = 2131296660;
        parentLayoutSettings = 2131296661;
        progressBar = 2131296675;
        progressHours = 2131296676;
        progressMinutes = 2131296677;
        progressSeconds = 2131296678;
        relDailyNotification = 2131296690;
        relFollowUsInInstagram = 2131296691;
        relLikeUsInFacebook = 2131296692;
        relQuote = 2131296695;
        relSelectAppTheme = 2131296696;
        relUntilQuoteContainer = 2131296697;
        scrollContainer = 2131296714;
        scrollFontSettingsFragment = 2131296715;
        scrollImageThumbnailContainer = 2131296716;
        seekBar = 2131296731;
        seekBarBlurness = 2131296732;
        seekbarShadowSize = 2131296733;
        seekbarShadowX = 2131296734;
        seekbarShadowY = 2131296735;
        tabLayout = 2131296772;
        tablayout = 2131296774;
        toolbar = 2131296808;
        // The txt assignments skip 2131296822, 2131296835, 2131296849, 2131296851, 2131296854,
        // 2131296855 and 2131296856, because those values belong to the txt fields initialized in
        // place.
        txtAppTheme = 2131296820;
        txtAuthor = 2131296821;
        txtAuthorName = 2131296823;
        txtBirthDate = 2131296824;
        txtBirthdayAuthorName = 2131296825;
        txtBirthdayProffession = 2131296826;
        txtCategory = 2131296827;
        txtContent = 2131296828;
        txtCountry = 2131296829;
        txtCurrentQuoteStatus = 2131296830;
        txtCustomize = 2131296831;
        txtDailyNotification = 2131296832;
        txtDailyNotificationDescription = 2131296833;
        txtDescription = 2131296834;
        txtFollowUsInInstagram = 2131296836;
        txtFont = 2131296837;
        txtGeneral = 2131296838;
        txtHeader = 2131296839;
        txtHour = 2131296840;
        txtLabelRandomQuote = 2131296841;
        txtLabelRandomQuoteCard = 2131296842;
        txtLabelTodayBirthdays = 2131296843;
        txtLabelTopCategories = 2131296844;
        txtLblShadowColor = 2131296845;
        txtLblShadowSize = 2131296846;
        txtLblShadowX = 2131296847;
        txtLblShadowY = 2131296848;
        txtLikeUsInFacebook = 2131296850;
        txtLogo = 2131296852;
        txtMinute = 2131296853;
        txtOtherApps = 2131296857;
        txtPrivacyPolicyUrl = 2131296858;
        txtProffession = 2131296859;
        txtQuote = 2131296860;
        txtQuoteAuthor = 2131296861;
        txtQuoteChangeTime = 2131296862;
        txtQuoteChangeTimeDescription = 2131296863;
        txtQuoteLeft = 2131296864;
        txtQuoteOFTheDay = 2131296865;
        txtRandomQuote = 2131296866;
        txtRandomQuoteAuthor = 2131296867;
        txtSeconds = 2131296868;
        txtSeeAllCategories = 2131296869;
        txtSelectImage = 2131296870;
        txtSelectQuote = 2131296871;
        txtSendFeedback = 2131296872;
        txtSetFont = 2131296873;
        txtShare = 2131296874;
        txtShareApp = 2131296875;
        txtToolbar = 2131296876;
        txtUntilNextQuote = 2131296877;
        viewAccent = 2131296884;
        viewDivider = 2131296886;
        viewPager = 2131296887;
        viewSelection = 2131296888;
        viewThemeColor = 2131296889;
        // viewVerticalLine takes 2131296891, between viewTransparent (2131296890) and
        // view_offset_helper (2131296892). With this assignment every blank final has its value.
        viewVerticalLine = 2131296891;
    }
}
