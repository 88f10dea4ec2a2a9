/*
 * Defines 459 named int constants, all inside the one nested class Ids and read as
 * Resources.Ids.NAME; the outer class holds nothing else. The values run without a gap from
 * 0x7f080000 up to 0x7f0801ca, each one greater than the constant before it. The names are listed
 * in ascending character-code order, so sorting by name and sorting by value give the same
 * sequence. No method reads or changes them. Each is static final with a literal initializer,
 * which makes it a compile-time constant that javac copies into every class that uses it.
 */
package com.galvino.doctor;

// Resource identifiers for the app's views and layout attribute values.
public final class Resources {
  /**
   * Every field here is public static final int, so the set can be read without creating an Ids or
   * Resources object, and each value is a constant expression usable as a switch case label. The
   * numbers are pairwise distinct, so comparing a value with == can never match two names. Two
   * names sharing a value would also stop a switch that lists both from compiling, because of the
   * duplicate case label.
   */
  public static final class Ids {
    /**
     * First and lowest value. Every later constant equals 0x7f080000 plus its zero-based position
     * in this list, so the position of any entry can be read straight from the low hex digits of
     * its value.
     */
    public static final int ALT = 0x7f080000;

    /**
     * Worked step of the position rule: CTRL sits at position 1, so 0x7f080000 + 1 gives
     * 0x7f080001.
     */
    public static final int CTRL = 0x7f080001;

    public static final int FUNCTION = 0x7f080002;

    /**
     * Because javac inlines the literal wherever META or any other field here is referenced,
     * editing a value changes a caller only after that caller is recompiled too; a stale class
     * file keeps the old number.
     */
    public static final int META = 0x7f080003;

    public static final int NO_DEBUG = 0x7f080004;

    public static final int SHIFT = 0x7f080005;

    public static final int SHOW_ALL = 0x7f080006;

    public static final int SHOW_PATH = 0x7f080007;

    public static final int SHOW_PROGRESS = 0x7f080008;

    /**
     * SYM at position 9 (0x09) is the last uppercase name, so the ten uppercase names fill offsets
     * 0 through 9.
     */
    public static final int SYM = 0x7f080009;

    /**
     * Uppercase names come first because, in character-code order, every capital letter sorts
     * before every lowercase letter. accelerate is the first lowercase name and takes position 10,
     * which is 0x0a, hence 0x7f08000a.
     */
    public static final int accelerate = 0x7f08000a;

    public static final int actDiseases = 0x7f08000b;

    public static final int actMedicines = 0x7f08000c;

    /**
     * action0 precedes action_bar because the digit 0 has code 0x30 and the underscore has 0x5f.
     * The same rule puts text2 ahead of text_description further down.
     */
    public static final int action0 = 0x7f08000d;

    public static final int action_bar = 0x7f08000e;

    public static final int action_bar_activity_content = 0x7f08000f;

    /**
     * The low hex digit carries here. Position 15 ends in 0x0f and position 16 becomes 0x7f080010,
     * so offsets are plain binary increments: the 17th entry ends in hex 10, not decimal 16.
     */
    public static final int action_bar_container = 0x7f080010;

    public static final int action_bar_root = 0x7f080011;

    public static final int action_bar_spinner = 0x7f080012;

    public static final int action_bar_subtitle = 0x7f080013;

    public static final int action_bar_title = 0x7f080014;

    public static final int action_container = 0x7f080015;

    public static final int action_context_bar = 0x7f080016;

    public static final int action_divider = 0x7f080017;

    public static final int action_image = 0x7f080018;

    public static final int action_menu_divider = 0x7f080019;

    public static final int action_menu_presenter = 0x7f08001a;

    public static final int action_mode_bar = 0x7f08001b;

    public static final int action_mode_bar_stub = 0x7f08001c;

    public static final int action_mode_close_button = 0x7f08001d;

    public static final int action_reschedule = 0x7f08001e;

    public static final int action_text = 0x7f08001f;

    public static final int actions = 0x7f080020;

    public static final int activity_chooser_view_content = 0x7f080021;

    public static final int add = 0x7f080022;

    public static final int adjust_height = 0x7f080023;

    public static final int adjust_width = 0x7f080024;

    public static final int alertTitle = 0x7f080025;

    public static final int all = 0x7f080026;

    public static final int always = 0x7f080027;

    public static final int anticipate = 0x7f080028;

    public static final int appBarLayout = 0x7f080029;

    public static final int asConfigured = 0x7f08002a;

    public static final int async = 0x7f08002b;

    public static final int auto = 0x7f08002c;

    public static final int barrier = 0x7f08002d;

    public static final int beginning = 0x7f08002e;

    public static final int blocking = 0x7f08002f;

    public static final int bottom = 0x7f080030;

    public static final int bottomLayout = 0x7f080031;

    public static final int bounce = 0x7f080032;

    /**
     * Worked mid-range check: btnAddMedicine is at zero-based position 51, which is 0x33, so its
     * value is 0x7f080000 + 0x33 = 0x7f080033.
     */
    public static final int btnAddMedicine = 0x7f080033;

    public static final int btnAddressProof = 0x7f080034;

    public static final int btnCancel = 0x7f080035;

    public static final int btnClear = 0x7f080036;

    public static final int btnCreateRx = 0x7f080037;

    public static final int btnLogin = 0x7f080038;

    public static final int btnNext = 0x7f080039;

    public static final int btnRegister = 0x7f08003a;

    public static final int btnReschedule = 0x7f08003b;

    public static final int btnRetry = 0x7f08003c;

    public static final int btnSave = 0x7f08003d;

    public static final int btnSignature = 0x7f08003e;

    public static final int btnSubmit = 0x7f08003f;

    /**
     * Capital letters (0x41 to 0x5a) sort before the underscore (0x5f), so every btnXxx name
     * precedes btn_camera_click. It takes position 64, written 0x40, which gives 0x7f080040.
     */
    public static final int btn_camera_click = 0x7f080040;

    public static final int btn_gallery = 0x7f080041;

    public static final int btn_next = 0x7f080042;

    public static final int btn_otp_resend = 0x7f080043;

    public static final int btn_otp_validate = 0x7f080044;

    public static final int btn_send_otp = 0x7f080045;

    public static final int buttonPanel = 0x7f080046;

    public static final int button_retry = 0x7f080047;

    public static final int cancel_action = 0x7f080048;

    public static final int cbAfternoon = 0x7f080049;

    public static final int cbCall = 0x7f08004a;

    public static final int cbDrIntro = 0x7f08004b;

    public static final int cbEvening = 0x7f08004c;

    public static final int cbMorning = 0x7f08004d;

    public static final int cbNight = 0x7f08004e;

    public static final int center = 0x7f08004f;

    public static final int center_horizontal = 0x7f080050;

    public static final int center_vertical = 0x7f080051;

    public static final int chains = 0x7f080052;

    public static final int checkbox = 0x7f080053;

    public static final int chronometer = 0x7f080054;

    public static final int clip_horizontal = 0x7f080055;

    public static final int clip_vertical = 0x7f080056;

    public static final int collapseActionView = 0x7f080057;

    public static final int comment = 0x7f080058;

    public static final int container = 0x7f080059;

    public static final int content = 0x7f08005a;

    public static final int contentPanel = 0x7f08005b;

    /**
     * Names that differ only by case and underscore are still distinct fields with distinct
     * values. contentPanel takes position 91 (0x5b) and content_panel takes position 92 (0x5c), so
     * code using one never receives the value of the other.
     */
    public static final int content_panel = 0x7f08005c;

    public static final int coordinator = 0x7f08005d;

    public static final int cos = 0x7f08005e;

    public static final int custom = 0x7f08005f;

    public static final int customPanel = 0x7f080060;

    public static final int cvDoctorPic = 0x7f080061;

    public static final int cvPatientInfo = 0x7f080062;

    public static final int dark = 0x7f080063;

    public static final int dataBinding = 0x7f080064;

    public static final int debugView = 0x7f080065;

    public static final int decelerate = 0x7f080066;

    public static final int decor_content_parent = 0x7f080067;

    public static final int default_activity_button = 0x7f080068;

    public static final int deltaRelative = 0x7f080069;

    public static final int design_bottom_sheet = 0x7f08006a;

    public static final int design_menu_item_action_area = 0x7f08006b;

    public static final int design_menu_item_action_area_stub = 0x7f08006c;

    public static final int design_menu_item_text = 0x7f08006d;

    public static final int design_navigation_view = 0x7f08006e;

    public static final int dimensions = 0x7f08006f;

    public static final int direct = 0x7f080070;

    public static final int disableHome = 0x7f080071;

    public static final int dragDown = 0x7f080072;

    public static final int dragLeft = 0x7f080073;

    public static final int dragRight = 0x7f080074;

    public static final int dragUp = 0x7f080075;

    public static final int drawer_layout = 0x7f080076;

    public static final int easeIn = 0x7f080077;

    public static final int easeInOut = 0x7f080078;

    public static final int easeOut = 0x7f080079;

    public static final int edit_query = 0x7f08007a;

    public static final int end = 0x7f08007b;

    public static final int end_padder = 0x7f08007c;

    public static final int enterAlways = 0x7f08007d;

    public static final int enterAlwaysCollapsed = 0x7f08007e;

    public static final int etAddress = 0x7f08007f;

    /**
     * Positions 127 and 128 straddle 0x7f and 0x80 in the lowest byte. The upper two bytes stay
     * 0x7f08 throughout the table, so the sign of the int never changes.
     */
    public static final int etAge = 0x7f080080;

    public static final int etCountry = 0x7f080081;

    public static final int etDate = 0x7f080082;

    public static final int etDoctorAlternateMobile = 0x7f080083;

    public static final int etDoctorDob = 0x7f080084;

    public static final int etDoctorEmail = 0x7f080085;

    public static final int etDoctorFirstName = 0x7f080086;

    public static final int etDoctorLastName = 0x7f080087;

    public static final int etDoctorMobile = 0x7f080088;

    public static final int etDoctorName = 0x7f080089;

    public static final int etDuration = 0x7f08008a;

    public static final int etEndTime = 0x7f08008b;

    public static final int etPinCode = 0x7f08008c;

    public static final int etQuantity = 0x7f08008d;

    public static final int etRegistration = 0x7f08008e;

    public static final int etSpecialization = 0x7f08008f;

    public static final int etStartTime = 0x7f080090;

    public static final int etState = 0x7f080091;

    public static final int etTime = 0x7f080092;

    public static final int et_address = 0x7f080093;

    public static final int et_phone_number = 0x7f080094;

    public static final int et_pin_code = 0x7f080095;

    public static final int exitUntilCollapsed = 0x7f080096;

    public static final int expand_activities_button = 0x7f080097;

    /**
     * expand_activities_button (position 151, 0x97) precedes expanded_menu (152, 0x98) because,
     * after the shared prefix expand, the underscore at 0x5f is lower than the letter e at 0x65.
     */
    public static final int expanded_menu = 0x7f080098;

    public static final int extraDetailLayout = 0x7f080099;

    public static final int fabConfig = 0x7f08009a;

    public static final int fill = 0x7f08009b;

    public static final int fill_horizontal = 0x7f08009c;

    public static final int fill_parent = 0x7f08009d;

    public static final int fill_vertical = 0x7f08009e;

    /**
     * The same underscore-before-lowercase rule applies here: fill_vertical holds position 158
     * (0x9e) and filled follows at 159 (0x9f).
     */
    public static final int filled = 0x7f08009f;

    public static final int firstCard = 0x7f0800a0;

    public static final int fixed = 0x7f0800a1;

    public static final int flDoctorPic = 0x7f0800a2;

    public static final int flip = 0x7f0800a3;

    public static final int forever = 0x7f0800a4;

    public static final int fourthCard = 0x7f0800a5;

    public static final int ghost_view = 0x7f0800a6;

    public static final int glide_custom_view_target_tag = 0x7f0800a7;

    public static final int gone = 0x7f0800a8;

    public static final int groupCall = 0x7f0800a9;

    public static final int groupContent = 0x7f0800aa;

    public static final int groupLeadComplete = 0x7f0800ab;

    public static final int groupReschedule = 0x7f0800ac;

    public static final int group_divider = 0x7f0800ad;

    public static final int groups = 0x7f0800ae;

    public static final int home = 0x7f0800af;

    public static final int homeAsUp = 0x7f0800b0;

    public static final int horizontal = 0x7f0800b1;

    public static final int ibCall = 0x7f0800b2;

    public static final int ibMenuItem = 0x7f0800b3;

    public static final int icon = 0x7f0800b4;

    public static final int icon_group = 0x7f0800b5;

    public static final int icon_only = 0x7f0800b6;

    public static final int ifRoom = 0x7f0800b7;

    public static final int image = 0x7f0800b8;

    public static final int image_icon = 0x7f0800b9;

    public static final int info = 0x7f0800ba;

    public static final int invisible = 0x7f0800bb;

    public static final int italic = 0x7f0800bc;

    public static final int item_touch_helper_previous_elevation = 0x7f0800bd;

    public static final int ivAddressProof = 0x7f0800be;

    public static final int ivAppIcon = 0x7f0800bf;

    public static final int ivDelete = 0x7f0800c0;

    public static final int ivDocProfileImage = 0x7f0800c1;

    public static final int ivDoctorPic = 0x7f0800c2;

    public static final int ivEdit = 0x7f0800c3;

    public static final int ivGalvino = 0x7f0800c4;

    public static final int ivSignatureView = 0x7f0800c5;

    public static final int iv_main = 0x7f0800c6;

    public static final int jumpToEnd = 0x7f0800c7;

    public static final int jumpToStart = 0x7f0800c8;

    public static final int labeled = 0x7f0800c9;

    public static final int largeLabel = 0x7f0800ca;

    /**
     * Position arithmetic for a mid-table entry: layoutAddress is the 204th constant, zero-based
     * position 203, which is 0xcb, so its value is 0x7f0800cb.
     */
    public static final int layoutAddress = 0x7f0800cb;

    public static final int layoutAge = 0x7f0800cc;

    public static final int layoutCity = 0x7f0800cd;

    public static final int layoutCountry = 0x7f0800ce;

    public static final int layoutDate = 0x7f0800cf;

    public static final int layoutDisease = 0x7f0800d0;

    public static final int layoutDoctorAlternateMobile = 0x7f0800d1;

    public static final int layoutDoctorDob = 0x7f0800d2;

    public static final int layoutDoctorEmail = 0x7f0800d3;

    public static final int layoutDoctorFirstName = 0x7f0800d4;

    public static final int layoutDoctorLastName = 0x7f0800d5;

    public static final int layoutDoctorMobile = 0x7f0800d6;

    public static final int layoutDoctorName = 0x7f0800d7;

    public static final int layoutDuration = 0x7f0800d8;

    public static final int layoutEndTime = 0x7f0800d9;

    public static final int layoutFrequency = 0x7f0800da;

    public static final int layoutGender = 0x7f0800db;

    public static final int layoutMedicines = 0x7f0800dc;

    public static final int layoutPinCode = 0x7f0800dd;

    public static final int layoutQualification = 0x7f0800de;

    public static final int layoutQuantity = 0x7f0800df;

    public static final int layoutRegistration = 0x7f0800e0;

    public static final int layoutSpecialization = 0x7f0800e1;

    public static final int layoutStartTime = 0x7f0800e2;

    public static final int layoutState = 0x7f0800e3;

    public static final int layoutTime = 0x7f0800e4;

    public static final int layout_content = 0x7f0800e5;

    public static final int layout_empty = 0x7f0800e6;

    public static final int layout_error = 0x7f0800e7;

    public static final int layout_loading = 0x7f0800e8;

    public static final int layout_mobile = 0x7f0800e9;

    public static final int layout_progress = 0x7f0800ea;

    public static final int layout_welcome = 0x7f0800eb;

    public static final int left = 0x7f0800ec;

    public static final int light = 0x7f0800ed;

    public static final int line1 = 0x7f0800ee;

    public static final int line3 = 0x7f0800ef;

    public static final int linear = 0x7f0800f0;

    public static final int list = 0x7f0800f1;

    public static final int listMode = 0x7f0800f2;

    public static final int list_item = 0x7f0800f3;

    public static final int masked = 0x7f0800f4;

    public static final int media_actions = 0x7f0800f5;

    public static final int medicineCard = 0x7f0800f6;

    public static final int message = 0x7f0800f7;

    public static final int middle = 0x7f0800f8;

    public static final int mini = 0x7f0800f9;

    public static final int mtrl_child_content_container = 0x7f0800fa;

    public static final int mtrl_internal_children_alpha_tag = 0x7f0800fb;

    public static final int multiply = 0x7f0800fc;

    public static final int nav_home = 0x7f0800fd;

    public static final int nav_logout = 0x7f0800fe;

    public static final int navigationView = 0x7f0800ff;

    /**
     * The second byte of the offset becomes nonzero here. navigationView at position 255 holds
     * 0x7f0800ff and navigation_header_container at 256 holds 0x7f080100; every value from this
     * point lies between 0x7f080100 and 0x7f0801ca.
     */
    public static final int navigation_header_container = 0x7f080100;

    public static final int never = 0x7f080101;

    public static final int none = 0x7f080102;

    public static final int normal = 0x7f080103;

    public static final int notification_background = 0x7f080104;

    public static final int notification_main_column = 0x7f080105;

    public static final int notification_main_column_container = 0x7f080106;

    public static final int onAttachStateChangeListener = 0x7f080107;

    public static final int onDateChanged = 0x7f080108;

    public static final int otp_view = 0x7f080109;

    public static final int outline = 0x7f08010a;

    public static final int packed = 0x7f08010b;

    public static final int parallax = 0x7f08010c;

    /**
     * parent, parentPanel, parentRelative, parent_layout and parent_matrix run at positions 269 to
     * 273 (0x10d to 0x111). They are ordered bare name first, then capital continuations, then
     * underscore ones.
     */
    public static final int parent = 0x7f08010d;

    public static final int parentPanel = 0x7f08010e;

    public static final int parentRelative = 0x7f08010f;

    public static final int parent_layout = 0x7f080110;

    public static final int parent_matrix = 0x7f080111;

    public static final int path = 0x7f080112;

    public static final int pathRelative = 0x7f080113;

    public static final int pbLoading = 0x7f080114;

    public static final int pbSyncProgress = 0x7f080115;

    public static final int percent = 0x7f080116;

    public static final int pin = 0x7f080117;

    public static final int position = 0x7f080118;

    public static final int progressActivity = 0x7f080119;

    public static final int progress_bar_loading = 0x7f08011a;

    public static final int progress_circular = 0x7f08011b;

    public static final int progress_horizontal = 0x7f08011c;

    public static final int radio = 0x7f08011d;

    public static final int ratio = 0x7f08011e;

    public static final int rectangles = 0x7f08011f;

    public static final int reverseSawtooth = 0x7f080120;

    public static final int right = 0x7f080121;

    public static final int right_icon = 0x7f080122;

    public static final int right_side = 0x7f080123;

    public static final int rootLayout = 0x7f080124;

    public static final int root_view = 0x7f080125;

    public static final int rvMedicines = 0x7f080126;

    public static final int rvPatients = 0x7f080127;

    public static final int rxLayout = 0x7f080128;

    public static final int save_image_matrix = 0x7f080129;

    public static final int save_non_transition_alpha = 0x7f08012a;

    public static final int save_scale_type = 0x7f08012b;

    public static final int sawtooth = 0x7f08012c;

    public static final int screen = 0x7f08012d;

    public static final int scroll = 0x7f08012e;

    public static final int scrollIndicatorDown = 0x7f08012f;

    public static final int scrollIndicatorUp = 0x7f080130;

    public static final int scrollLayout = 0x7f080131;

    public static final int scrollView = 0x7f080132;

    /**
     * scrollView (306, 0x132) comes before scrollable (307, 0x133) because the capital V, code
     * 0x56, is lower than the lowercase a, code 0x61.
     */
    public static final int scrollable = 0x7f080133;

    public static final int search_badge = 0x7f080134;

    public static final int search_bar = 0x7f080135;

    public static final int search_button = 0x7f080136;

    public static final int search_close_btn = 0x7f080137;

    public static final int search_edit_frame = 0x7f080138;

    public static final int search_go_btn = 0x7f080139;

    public static final int search_mag_icon = 0x7f08013a;

    public static final int search_plate = 0x7f08013b;

    public static final int search_src_text = 0x7f08013c;

    public static final int search_voice_btn = 0x7f08013d;

    public static final int secondCard = 0x7f08013e;

    public static final int select_dialog_listview = 0x7f08013f;

    public static final int selected = 0x7f080140;

    public static final int shortcut = 0x7f080141;

    public static final int showCustom = 0x7f080142;

    public static final int showHome = 0x7f080143;

    public static final int showTitle = 0x7f080144;

    public static final int signaturePad = 0x7f080145;

    public static final int sin = 0x7f080146;

    public static final int smallLabel = 0x7f080147;

    public static final int snackbar_action = 0x7f080148;

    public static final int snackbar_text = 0x7f080149;

    public static final int snap = 0x7f08014a;

    public static final int snapMargins = 0x7f08014b;

    public static final int spacer = 0x7f08014c;

    public static final int spinnerCity = 0x7f08014d;

    public static final int spinnerDoctorGender = 0x7f08014e;

    public static final int spinnerDuration = 0x7f08014f;

    public static final int spinnerFrequency = 0x7f080150;

    public static final int spinnerQualification = 0x7f080151;

    public static final int spline = 0x7f080152;

    /**
     * split_action_bar at position 339 (0x153) follows spline at 338 because, after the shared
     * prefix spli, the letter n sorts before t.
     */
    public static final int split_action_bar = 0x7f080153;

    public static final int spread = 0x7f080154;

    public static final int spread_inside = 0x7f080155;

    public static final int square = 0x7f080156;

    public static final int src_atop = 0x7f080157;

    public static final int src_in = 0x7f080158;

    public static final int src_over = 0x7f080159;

    public static final int standard = 0x7f08015a;

    public static final int start = 0x7f08015b;

    public static final int startHorizontal = 0x7f08015c;

    public static final int startVertical = 0x7f08015d;

    public static final int status_bar_latest_event_content = 0x7f08015e;

    public static final int stretch = 0x7f08015f;

    public static final int submenuarrow = 0x7f080160;

    public static final int submit_area = 0x7f080161;

    public static final int swipeRefreshLayout = 0x7f080162;

    public static final int tabLayout = 0x7f080163;

    public static final int tabMode = 0x7f080164;

    public static final int tag_transition_group = 0x7f080165;

    public static final int tag_unhandled_key_event_manager = 0x7f080166;

    public static final int tag_unhandled_key_listeners = 0x7f080167;

    public static final int text = 0x7f080168;

    /**
     * text2 at position 361 (0x169) follows text at 360 and precedes textAddSignature, because the
     * digit 2 (0x32) sorts before any letter.
     */
    public static final int text2 = 0x7f080169;

    public static final int textAddSignature = 0x7f08016a;

    public static final int textAddressProof = 0x7f08016b;

    public static final int textDrawSignature = 0x7f08016c;

    public static final int textSignature = 0x7f08016d;

    public static final int textSpacerNoButtons = 0x7f08016e;

    public static final int textSpacerNoTitle = 0x7f08016f;

    public static final int textStart = 0x7f080170;

    public static final int textWatcher = 0x7f080171;

    public static final int text_description = 0x7f080172;

    public static final int text_input_password_toggle = 0x7f080173;

    public static final int text_title = 0x7f080174;

    public static final int textinput_counter = 0x7f080175;

    public static final int textinput_error = 0x7f080176;

    public static final int textinput_helper_text = 0x7f080177;

    public static final int thirdCard = 0x7f080178;

    public static final int time = 0x7f080179;

    public static final int title = 0x7f08017a;

    public static final int titleDividerNoCustom = 0x7f08017b;

    public static final int title_template = 0x7f08017c;

    public static final int toggle = 0x7f08017d;

    public static final int toolbar = 0x7f08017e;

    public static final int top = 0x7f08017f;

    public static final int topPanel = 0x7f080180;

    public static final int touch_outside = 0x7f080181;

    public static final int transitionToEnd = 0x7f080182;

    public static final int transitionToStart = 0x7f080183;

    public static final int transition_current_scene = 0x7f080184;

    public static final int transition_layout_save = 0x7f080185;

    public static final int transition_position = 0x7f080186;

    public static final int transition_scene_layoutid_cache = 0x7f080187;

    public static final int transition_transform = 0x7f080188;

    public static final int triangle = 0x7f080189;

    /**
     * tvAddMedicineTitle opens the tv block at position 394 (0x18a). It follows triangle because
     * the letter v sorts after r.
     */
    public static final int tvAddMedicineTitle = 0x7f08018a;

    public static final int tvAfternoon = 0x7f08018b;

    public static final int tvAppName = 0x7f08018c;

    public static final int tvAppVersion = 0x7f08018d;

    public static final int tvCallRequest = 0x7f08018e;

    public static final int tvCheckBoxValidation = 0x7f08018f;

    public static final int tvDesc = 0x7f080190;

    public static final int tvDiseaseName = 0x7f080191;

    public static final int tvDiseaseSuffering = 0x7f080192;

    public static final int tvDocEmail = 0x7f080193;

    public static final int tvDocName = 0x7f080194;

    public static final int tvDocPhoneNumber = 0x7f080195;

    public static final int tvDoctorName = 0x7f080196;

    public static final int tvDoctorPic = 0x7f080197;

    public static final int tvDosage = 0x7f080198;

    public static final int tvDosageScheduleError = 0x7f080199;

    public static final int tvDosageText = 0x7f08019a;

    public static final int tvDuration = 0x7f08019b;

    public static final int tvDurationText = 0x7f08019c;

    public static final int tvEvening = 0x7f08019d;

    public static final int tvFrequency = 0x7f08019e;

    public static final int tvLabel = 0x7f08019f;

    public static final int tvMedicineHeader = 0x7f0801a0;

    public static final int tvMedicineName = 0x7f0801a1;

    public static final int tvMedicines = 0x7f0801a2;

    public static final int tvMorning = 0x7f0801a3;

    public static final int tvNight = 0x7f0801a4;

    public static final int tvOperatingTime = 0x7f0801a5;

    public static final int tvOrderDate = 0x7f0801a6;

    public static final int tvOrderId = 0x7f0801a7;

    public static final int tvPackInfo = 0x7f0801a8;

    public static final int tvPackSizeText = 0x7f0801a9;

    public static final int tvPatientName = 0x7f0801aa;

    public static final int tvPatientNumber = 0x7f0801ab;

    public static final int tvPatientYear = 0x7f0801ac;

    public static final int tvQuantity = 0x7f0801ad;

    public static final int tvQuantityText = 0x7f0801ae;

    public static final int tvRescheduledAt = 0x7f0801af;

    public static final int tvSyncStatus = 0x7f0801b0;

    public static final int tvTitle = 0x7f0801b1;

    /**
     * tvTitle closes the camel-case tv names at position 433 (0x1b1), and tv_otp starts the
     * underscore ones at 434 (0x1b2), again because capitals sort before the underscore.
     */
    public static final int tv_otp = 0x7f0801b2;

    public static final int tv_phone_number = 0x7f0801b3;

    public static final int tv_progress_detail = 0x7f0801b4;

    public static final int tv_progress_title = 0x7f0801b5;

    public static final int tv_sub_title = 0x7f0801b6;

    public static final int tv_success_detail = 0x7f0801b7;

    public static final int tv_success_text = 0x7f0801b8;

    public static final int tv_title = 0x7f0801b9;

    public static final int txt_label_title = 0x7f0801ba;

    public static final int uniform = 0x7f0801bb;

    public static final int unlabeled = 0x7f0801bc;

    public static final int up = 0x7f0801bd;

    public static final int useLogo = 0x7f0801be;

    /**
     * vRescheduleDivider (447, 0x1bf) precedes vertical (448, 0x1c0) because the capital R is
     * lower than the lowercase e.
     */
    public static final int vRescheduleDivider = 0x7f0801bf;

    public static final int vertical = 0x7f0801c0;

    public static final int viewItemStatus = 0x7f0801c1;

    public static final int viewLineBottom = 0x7f0801c2;

    public static final int viewLineTop = 0x7f0801c3;

    public static final int viewPager = 0x7f0801c4;

    public static final int view_offset_helper = 0x7f0801c5;

    public static final int visible = 0x7f0801c6;

    public static final int wide = 0x7f0801c7;

    public static final int withText = 0x7f0801c8;

    public static final int wrap = 0x7f0801c9;

    /**
     * Last and highest value: position 458 gives 0x7f080000 + 0x1ca = 0x7f0801ca, which is
     * 2131230720 + 458 = 2131231178 in decimal. That is still below Integer.MAX_VALUE
     * (2147483647), so every constant is a positive int. Positions 0 through 458 make 459 fields,
     * matching the number of declarations in Ids. Adding a name in the middle while keeping both
     * the sorted order and the gap-free run would raise every later value by one.
     */
    public static final int wrap_content = 0x7f0801ca;
  }

}
