package com.raldevio.shop;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int fade_out = 2130772006;

        private anim() {
        }
    }

    public static final class array {
        public static final int arraymonthsl = 2130903041;

        private array() {
        }
    }

    public static final class color {
        public static final int black_10 = 2131099701;
        public static final int black_20 = 2131099702;
        public static final int black_30 = 2131099703;
        public static final int black_80 = 2131099709;
        public static final int btn_color = 2131099725;
        public static final int btn_red = 2131099732;
        public static final int btn_tab = 2131099733;
        public static final int colorPrimary = 2131099755;
        public static final int deputy_text_color = 2131099812;
        public static final int divider = 2131099856;
        public static final int ed4d25 = 2131099857;
        public static final int ffb51c = 2131099871;
        public static final int grey_30 = 2131099900;
        public static final int main_text_color = 2131100363;
        public static final int photo_bg = 2131100605;
        public static final int shop_blue = 2131100629;
        public static final int shop_red = 2131100630;
        public static final int shop_red_80 = 2131100631;
        public static final int shop_red_light = 2131100632;
        public static final int transparent = 2131100742;
        public static final int white = 2131100770;

        private color() {
        }
    }

    public static final class dimen {
        public static final int album_font_high_small = 2131165269;
        public static final int album_font_high_standard = 2131165270;
        public static final int album_font_low_small = 2131165271;
        public static final int album_font_low_standard = 2131165272;
        public static final int dialog_default_radius = 2131165366;
        public static final int shop_bottom_bar_height = 2131166110;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int arror_left_red = 2131230898;
        public static final int back_red = 2131230921;
        public static final int bg_album_shadow = 2131230969;
        public static final int bg_calendar_preview = 2131230983;
        public static final int bg_create_order_count_layout = 2131230988;
        public static final int bg_photo_album_preview = 2131231018;
        public static final int bg_shop_address_line_repeat = 2131231031;
        public static final int btn_borderless_transparent = 2131231071;
        public static final int btn_calendar_change_photo = 2131231072;
        public static final int btn_rect_add_to_cart = 2131231108;
        public static final int btn_rect_grey = 2131231109;
        public static final int btn_rect_order_goods = 2131231110;
        public static final int btn_rect_red = 2131231111;
        public static final int btn_rect_transparent = 2131231112;
        public static final int btn_rect_white = 2131231113;
        public static final int btn_round_rectangle_add_to_cart_r4dp = 2131231118;
        public static final int btn_round_rectangle_order_goods_r4dp = 2131231126;
        public static final int btn_round_rectangle_red_r30dp_trans = 2131231127;
        public static final int btn_round_rectangle_red_r30dp_trans_normal = 2131231128;
        public static final int btn_round_rectangle_red_r30dp_trans_press = 2131231129;
        public static final int fillet_white = 2131231382;
        public static final int icon_delivery_address_unselected = 2131231607;
        public static final int icon_photo_album_add_photo = 2131231645;
        public static final int icon_photo_album_edit_text = 2131231646;
        public static final int icon_shop_select = 2131231661;
        public static final int image_album_preview_add = 2131231701;
        public static final int image_album_preview_back = 2131231702;
        public static final int image_album_preview_front = 2131231703;
        public static final int image_album_preview_left = 2131231704;
        public static final int image_album_preview_right = 2131231705;
        public static final int image_album_standard_preview_back = 2131231706;
        public static final int image_album_standard_preview_front = 2131231707;
        public static final int image_album_standard_preview_left = 2131231708;
        public static final int image_album_standard_preview_right = 2131231709;
        public static final int image_calendar_preview = 2131231710;
        public static final int image_calendar_preview_loading = 2131231711;
        public static final int image_calendar_preview_page = 2131231712;
        public static final int progress_bar_states = 2131231973;
        public static final int rect_red = 2131231996;
        public static final int selected_bound_red = 2131232038;
        public static final int shape_rect_r11_ff575757 = 2131232044;
        public static final int top_bar_shadow = 2131232255;

        private drawable() {
        }
    }

    public static final class id {
        public static final int activity_root = 2131361933;
        public static final int add_address_layout = 2131361935;
        public static final int add_photo = 2131361950;
        public static final int address = 2131361961;
        public static final int album_view = 2131362070;
        public static final int alipay_layout = 2131362075;
        public static final int alipay_select = 2131362076;
        public static final int bg_layout = 2131362242;
        public static final int bottom_bar = 2131362302;
        public static final int bottom_space = 2131362327;
        public static final int bottom_split_line = 2131362329;
        public static final int bottom_text_view = 2131362330;
        public static final int btn = 2131362346;
        public static final int btn_add = 2131362425;
        public static final int btn_back_to_home = 2131362430;
        public static final int btn_buy = 2131362431;
        public static final int btn_calendar_pick_photo = 2131362432;
        public static final int btn_cancel = 2131362433;
        public static final int btn_create = 2131362437;
        public static final int btn_crossing_year_calendar = 2131362438;
        public static final int btn_done = 2131362442;
        public static final int btn_edit = 2131362444;
        public static final int btn_new_year_calendar = 2131362455;
        public static final int btn_save = 2131362461;
        public static final int btn_select = 2131362463;
        public static final int btn_submit = 2131362468;
        public static final int btn_this_year_calendar = 2131362473;
        public static final int btn_view = 2131362476;
        public static final int calendar_background = 2131362492;
        public static final int calendar_bottom_bar = 2131362493;
        public static final int calendar_bottom_bar_root = 2131362494;
        public static final int calendar_gesture_guide_image = 2131362495;
        public static final int calendar_gesture_guide_text = 2131362496;
        public static final int calendar_photo_layout = 2131362498;
        public static final int calendar_preview_hint = 2131362499;
        public static final int calendar_preview_hint_gesture = 2131362500;
        public static final int calendar_root = 2131362501;
        public static final int calendar_thumb_list = 2131362502;
        public static final int calendar_title = 2131362503;
        public static final int calendar_title_bar = 2131362504;
        public static final int card_code_edit_text = 2131362531;
        public static final int card_code_text_view = 2131362532;
        public static final int card_date_text_view = 2131362533;
        public static final int card_image_view = 2131362534;
        public static final int card_input = 2131362535;
        public static final int card_layout = 2131362536;
        public static final int card_line_view = 2131362537;
        public static final int card_name_text_view = 2131362541;
        public static final int checkbox_click_root = 2131362579;
        public static final int collect_layout = 2131362676;
        public static final int company = 2131362691;
        public static final int content = 2131362704;
        public static final int count = 2131362714;
        public static final int count2 = 2131362715;
        public static final int count_layout = 2131362716;
        public static final int coupon_count = 2131362724;
        public static final int coupon_id = 2131362725;
        public static final int coupon_layout = 2131362726;
        public static final int create_card_date_edit_text = 2131362782;
        public static final int create_code_edit_text = 2131362783;
        public static final int create_icon_image_view = 2131362784;
        public static final int create_layout = 2131362785;
        public static final int create_number_edit_text = 2131362786;
        public static final int create_number_text_view = 2131362787;
        public static final int crossing_year_calendar_time = 2131362795;
        public static final int crossing_year_title = 2131362796;
        public static final int currency_symbol = 2131362798;
        public static final int date = 2131362835;
        public static final int delete = 2131362848;
        public static final int deliver = 2131362853;
        public static final int desc_text_view = 2131362856;
        public static final int dialog_continue = 2131362871;
        public static final int dialog_new = 2131362872;
        public static final int discount = 2131362903;
        public static final int discount_total = 2131362904;
        public static final int divider = 2131362908;
        public static final int done = 2131362913;
        public static final int drag_to_delete = 2131362925;
        public static final int edit = 2131362936;
        public static final int edit_guide = 2131362939;
        public static final int edit_text = 2131362945;
        public static final int edit_text_cancel = 2131362946;
        public static final int edit_text_done = 2131362947;
        public static final int edit_text_guide = 2131362948;
        public static final int edit_text_layout = 2131362950;
        public static final int edit_text_message_layout = 2131362951;
        public static final int edit_text_story_list = 2131362952;
        public static final int edit_text_story_list_layout = 2131362953;
        public static final int edit_text_title_bar = 2131362954;
        public static final int empty_message = 2131362979;
        public static final int end_date = 2131362984;
        public static final int expired = 2131363092;
        public static final int format_list = 2131363327;
        public static final int goods_detail = 2131363351;
        public static final int goods_name = 2131363352;
        public static final int goods_original_price = 2131363353;
        public static final int goods_price = 2131363354;
        public static final int guide_done = 2131363377;
        public static final int guide_text_1 = 2131363378;
        public static final int guide_text_2 = 2131363379;
        public static final int help_layout = 2131363404;
        public static final int icon_calendar_upload_failed = 2131363432;
        public static final int icon_location = 2131363435;
        public static final int image = 2131363441;
        public static final int image_avatar = 2131363454;
        public static final int image_background = 2131363455;
        public static final int image_cover = 2131363456;
        public static final int image_view = 2131363461;
        public static final int inactive_item = 2131363482;
        public static final int item_root = 2131363577;
        public static final int item_shop_banner_iv = 2131363578;
        public static final int item_shop_product_iv = 2131363580;
        public static final int item_total = 2131363581;
        public static final int limitation = 2131363823;
        public static final int loading = 2131363921;
        public static final int mask_calendar_gesture_guide = 2131364021;
        public static final int menu_done_btn = 2131364163;
        public static final int menu_layout = 2131364164;
        public static final int message = 2131364176;
        public static final int minus = 2131364275;
        public static final int modify_text_view = 2131364286;
        public static final int more = 2131364302;
        public static final int name = 2131364376;
        public static final int new_year_calendar_time = 2131364407;
        public static final int new_year_icon = 2131364408;
        public static final int new_year_title = 2131364409;
        public static final int number = 2131364445;
        public static final int order_detail_amount_root = 2131364507;
        public static final int order_id = 2131364508;
        public static final int order_manager_layout = 2131364509;
        public static final int order_manager_text_view = 2131364510;
        public static final int paypal_layout = 2131364537;
        public static final int paypal_select = 2131364538;
        public static final int phone = 2131364550;
        public static final int photo_album_add_photo = 2131364552;
        public static final int photo_album_buy_left_layout = 2131364553;
        public static final int photo_album_buy_message_left = 2131364554;
        public static final int photo_album_buy_message_left_sub = 2131364555;
        public static final int photo_album_close_cover_list = 2131364556;
        public static final int photo_album_date_icon = 2131364557;
        public static final int photo_album_date_layout_1 = 2131364558;
        public static final int photo_album_date_layout_2 = 2131364559;
        public static final int photo_album_date_layout_3 = 2131364560;
        public static final int photo_album_date_split_1 = 2131364561;
        public static final int photo_album_date_split_2 = 2131364562;
        public static final int photo_album_format_list_item_select = 2131364563;
        public static final int photo_album_image_0 = 2131364564;
        public static final int photo_album_image_1 = 2131364565;
        public static final int photo_album_image_2 = 2131364566;
        public static final int photo_album_preview_back = 2131364568;
        public static final int photo_album_preview_change_cover = 2131364569;
        public static final int photo_album_preview_cover_hint = 2131364570;
        public static final int photo_album_preview_cover_hint_root = 2131364571;
        public static final int photo_album_preview_cover_image = 2131364572;
        public static final int photo_album_preview_cover_layout = 2131364573;
        public static final int photo_album_preview_cover_list = 2131364574;
        public static final int photo_album_preview_cover_name = 2131364575;
        public static final int photo_album_preview_date_layout = 2131364576;
        public static final int photo_album_preview_hint = 2131364577;
        public static final int photo_album_preview_import = 2131364578;
        public static final int photo_album_preview_indicator = 2131364579;
        public static final int photo_album_preview_message = 2131364580;
        public static final int photo_album_preview_message_layout = 2131364581;
        public static final int photo_album_preview_save = 2131364582;
        public static final int photo_album_preview_split_line = 2131364583;
        public static final int photo_album_preview_text = 2131364584;
        public static final int photo_album_text = 2131364586;
        public static final int photo_view = 2131364609;
        public static final int plus = 2131364662;
        public static final int prefecture = 2131364680;
        public static final int prefix_summary = 2131364681;
        public static final int price_text_view = 2131364685;
        public static final int progress = 2131364697;
        public static final int progress_wheel = 2131364704;
        public static final int recycler_view = 2131364766;
        public static final int root_view = 2131364821;
        public static final int select_address_layout = 2131364884;
        public static final int select_all = 2131364885;
        public static final int shipping_total = 2131364916;
        public static final int shop_banner = 2131364917;
        public static final int shop_cart = 2131364918;
        public static final int shop_cart_bottom_bar = 2131364919;
        public static final int shop_cart_empty = 2131364920;
        public static final int shop_cart_loading = 2131364921;
        public static final int shop_cart_rv = 2131364922;
        public static final int shop_cart_tb = 2131364923;
        public static final int shop_coupons_empty = 2131364924;
        public static final int shop_coupons_rv = 2131364925;
        public static final int shop_coupons_tb = 2131364926;
        public static final int shop_coupons_tip = 2131364927;
        public static final int shop_edit = 2131364928;
        public static final int shop_product_add_btn = 2131364930;
        public static final int shop_product_bottom_bar = 2131364931;
        public static final int shop_product_bottom_make = 2131364932;
        public static final int shop_product_bottom_tip = 2131364933;
        public static final int shop_product_buy_btn = 2131364934;
        public static final int shop_product_cart = 2131364935;
        public static final int shop_product_help = 2131364936;
        public static final int shop_product_price_tv = 2131364937;
        public static final int shop_product_rv = 2131364938;
        public static final int shop_product_tb = 2131364939;
        public static final int shop_product_top_bar = 2131364940;
        public static final int shop_product_top_bar_txt = 2131364941;
        public static final int shop_rv = 2131364943;
        public static final int shop_srl = 2131364944;
        public static final int shop_tb = 2131364945;
        public static final int shopping_cart = 2131364948;
        public static final int split_line = 2131365041;
        public static final int state = 2131365096;
        public static final int stripe_layout = 2131365142;
        public static final int stripe_select = 2131365147;
        public static final int stripe_sub_layout = 2131365148;
        public static final int stripe_sub_layout_root = 2131365149;
        public static final int summary = 2131365158;
        public static final int supplier = 2131365160;
        public static final int surface_view = 2131365163;
        public static final int text_editor = 2131365274;
        public static final int text_editor_counter = 2131365275;
        public static final int text_editor_hint = 2131365276;
        public static final int text_layout = 2131365284;
        public static final int this_year_calendar_time = 2131365306;
        public static final int this_year_icon = 2131365307;
        public static final int this_year_title = 2131365308;
        public static final int title_price = 2131365346;
        public static final int title_text_view = 2131365348;
        public static final int toolbar = 2131365365;
        public static final int toolbar_right = 2131365366;
        public static final int top_split_line = 2131365378;
        public static final int total = 2131365379;
        public static final int total_price = 2131365380;
        public static final int total_title = 2131365382;
        public static final int unit_text_view = 2131365642;
        public static final int view_pager = 2131365736;
        public static final int vip_price_text_view = 2131365813;
        public static final int web_timeout = 2131365893;
        public static final int web_timeoutVS = 2131365894;
        public static final int web_view = 2131365895;
        public static final int wechat_pay_layout = 2131365898;
        public static final int wechat_pay_select = 2131365899;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_album_preview = 2131558470;
        public static final int activity_create_shop_order = 2131558474;
        public static final int activity_delivery_address = 2131558477;
        public static final int activity_delivery_details = 2131558478;
        public static final int activity_edit_address = 2131558483;
        public static final int activity_payment_result = 2131558503;
        public static final int activity_shop_album_edit = 2131558509;
        public static final int activity_shop_book_shelf = 2131558510;
        public static final int activity_shop_calendar_preview = 2131558511;
        public static final int activity_shop_cart = 2131558512;
        public static final int activity_shop_coupons = 2131558513;
        public static final int activity_shop_main = 2131558514;
        public static final int activity_shop_pay_order = 2131558515;
        public static final int activity_shop_product = 2131558516;
        public static final int activity_shop_web = 2131558517;
        public static final int areas_item_view = 2131558550;
        public static final int bookshelf_item = 2131558577;
        public static final int calendar_edit_activity = 2131558587;
        public static final int create_order_address_view = 2131558620;
        public static final int create_order_select_address_view = 2131558621;
        public static final int delivery_address_item_view = 2131558629;
        public static final int delivery_details_header_view = 2131558630;
        public static final int dialog_areas = 2131558646;
        public static final int dialog_calendar_time = 2131558649;
        public static final int dialog_shop_new_work = 2131558671;
        public static final int fragment_shop_album_edit = 2131558732;
        public static final int item_calendar_thumbs_header = 2131558756;
        public static final int item_shop_coupon = 2131558812;
        public static final int item_shop_main = 2131558815;
        public static final int item_shop_product = 2131558816;
        public static final int item_thshop_banner = 2131558823;
        public static final int order_details_basic_info_view = 2131559008;
        public static final int photo_album_format_list_item = 2131559012;
        public static final int shop_banner = 2131559070;
        public static final int shop_calendar_fragment = 2131559071;
        public static final int shop_calendar_list_item = 2131559072;
        public static final int shop_create_order_deliver_view = 2131559073;
        public static final int shop_create_order_goods_view = 2131559074;
        public static final int shop_create_order_supplier_view = 2131559075;
        public static final int shop_order_detail_amount_view = 2131559076;
        public static final int shop_order_detail_shipment_view = 2131559077;
        public static final int shop_pay_order_split_view = 2131559078;
        public static final int shop_photo_album_preview_cover_list_item = 2131559079;
        public static final int shop_save_and_buy_layout = 2131559080;
        public static final int shop_stripe_card_layout = 2131559081;
        public static final int web_timeout = 2131559227;

        private layout() {
        }
    }

    public static final class menu {
        public static final int bookshelf = 2131689476;
        public static final int calendar_preview = 2131689477;
        public static final int edit_address_menu = 2131689479;
        public static final int shop_cart = 2131689495;
        public static final int shop_main = 2131689496;

        private menu() {
        }
    }

    public static final class mipmap {
        public static final int back_appmain = 2131755008;
        public static final int bg_book_shelf_item = 2131755009;
        public static final int bg_book_shelf_item_shadow = 2131755010;
        public static final int bg_calendar_with_shadow = 2131755011;
        public static final int bg_coupons = 2131755012;
        public static final int bg_coupons_expired = 2131755013;
        public static final int bg_photo_album_cover_list = 2131755014;
        public static final int bg_photo_album_delete_focus = 2131755015;
        public static final int bg_photo_album_delete_normal = 2131755016;
        public static final int bg_photo_album_edit = 2131755017;
        public static final int bg_photo_album_line_left = 2131755018;
        public static final int bg_photo_album_line_right = 2131755019;
        public static final int bg_photo_album_progress = 2131755020;
        public static final int bg_photo_album_shadow_left = 2131755021;
        public static final int bg_photo_album_shadow_right = 2131755022;
        public static final int bg_shop_address_line = 2131755023;
        public static final int bg_test = 2131755024;
        public static final int btn_photo_edit_back = 2131755025;
        public static final int button_calendar_change_photo_normal = 2131755026;
        public static final int button_calendar_change_photo_pressed = 2131755027;
        public static final int family_tree_baby_avatar = 2131755029;
        public static final int ic_delete_all_pressed = 2131755030;
        public static final int ic_pay_more_arrow = 2131755033;
        public static final int ic_shop_albums_edit = 2131755034;
        public static final int icon_add_works = 2131755037;
        public static final int icon_added_works = 2131755038;
        public static final int icon_calendar_edit = 2131755039;
        public static final int icon_calendar_upload_failed = 2131755040;
        public static final int icon_change_cover = 2131755041;
        public static final int icon_delivery_address_selected = 2131755042;
        public static final int icon_ins_tips = 2131755043;
        public static final int icon_pay_alipay = 2131755044;
        public static final int icon_pay_paypal = 2131755045;
        public static final int icon_pay_stripe = 2131755046;
        public static final int icon_pay_wechat = 2131755047;
        public static final int icon_photo_album_add_photo_normal = 2131755048;
        public static final int icon_photo_album_add_photo_pressed = 2131755049;
        public static final int icon_photo_album_date_cake = 2131755050;
        public static final int icon_photo_album_date_camera = 2131755051;
        public static final int icon_photo_album_date_heart = 2131755052;
        public static final int icon_photo_album_date_house = 2131755053;
        public static final int icon_photo_album_delete = 2131755054;
        public static final int icon_photo_album_edit_text_normal = 2131755055;
        public static final int icon_photo_album_edit_text_pressed = 2131755056;
        public static final int icon_photo_album_format_1_1 = 2131755057;
        public static final int icon_photo_album_format_1_2 = 2131755058;
        public static final int icon_photo_album_format_1_3 = 2131755059;
        public static final int icon_photo_album_format_2_1 = 2131755060;
        public static final int icon_photo_album_format_2_2 = 2131755061;
        public static final int icon_photo_album_format_2_3 = 2131755062;
        public static final int icon_photo_album_format_3_1 = 2131755063;
        public static final int icon_photo_album_format_3_2_small = 2131755064;
        public static final int icon_photo_album_format_3_2_standard = 2131755065;
        public static final int icon_photo_album_format_3_3 = 2131755066;
        public static final int icon_photo_album_format_3_4 = 2131755067;
        public static final int icon_photo_album_progress_button = 2131755068;
        public static final int icon_shop_address_add = 2131755069;
        public static final int icon_shop_cart = 2131755070;
        public static final int icon_shop_collection = 2131755071;
        public static final int icon_shop_contact = 2131755072;
        public static final int icon_shop_coupon_new = 2131755073;
        public static final int icon_shop_help = 2131755074;
        public static final int icon_shop_location = 2131755075;
        public static final int icon_shop_order_manager = 2131755076;
        public static final int icon_shop_selected = 2131755077;
        public static final int icon_shop_unselect = 2131755078;
        public static final int icon_shopcart = 2131755079;
        public static final int icon_shoppingcart = 2131755080;
        public static final int image_album_edit_guide_1 = 2131755082;
        public static final int image_album_edit_guide_2 = 2131755083;
        public static final int image_album_edit_guide_3 = 2131755084;
        public static final int image_calendar_gesture_guide = 2131755085;
        public static final int image_calendar_preview_hint_gesture = 2131755086;
        public static final int image_calendar_select = 2131755087;
        public static final int image_calendar_select_cross = 2131755088;
        public static final int image_coupon_expired = 2131755089;
        public static final int image_emoji_hint = 2131755090;
        public static final int image_empty_cart = 2131755091;
        public static final int image_empty_coupons = 2131755092;
        public static final int image_empty_orders = 2131755093;
        public static final int image_empty_works = 2131755094;
        public static final int image_head_babyboy_rounded = 2131755095;
        public static final int image_head_babygirl_rounded = 2131755096;
        public static final int image_more_products = 2131755097;
        public static final int image_new_work = 2131755098;
        public static final int image_photo_album_add = 2131755099;
        public static final int image_photo_album_edge_left = 2131755100;
        public static final int image_photo_album_edge_right = 2131755101;
        public static final int image_shop_edit = 2131755102;
        public static final int image_shop_pay_fail = 2131755103;
        public static final int image_shop_pay_success = 2131755104;
        public static final int image_timeout = 2131755105;

        private mipmap() {
        }
    }

    public static final class plurals {
        public static final int date_format_hour = 2131820545;
        public static final int date_format_minute = 2131820546;
        public static final int day_count = 2131820548;
        public static final int days = 2131820549;
        public static final int plurals_nav_month = 2131820564;
        public static final int plurals_nav_year = 2131820565;
        public static final int year_before = 2131820567;

        private plurals() {
        }
    }

    public static final class raw {
        public static final int album_small_format = 2131886080;
        public static final int album_standard_format = 2131886081;

        private raw() {
        }
    }

    public static final class string {
        public static final int age_date_of_birth = 2131951677;
        public static final int bookshelf = 2131951782;
        public static final int bookshelf_create_now = 2131951783;
        public static final int bookshelf_delete_confirm = 2131951784;
        public static final int bookshelf_empty_message = 2131951785;
        public static final int btn_back = 2131951798;
        public static final int btn_cancel = 2131951799;
        public static final int btn_change = 2131951800;
        public static final int btn_confirm = 2131951802;
        public static final int btn_done = 2131951803;
        public static final int btn_edit = 2131951804;
        public static final int btn_ok = 2131951807;
        public static final int btn_select_all = 2131951813;
        public static final int btn_yes = 2131951822;
        public static final int buy_now = 2131951823;
        public static final int calendar = 2131951827;
        public static final int calendar_coupon_done = 2131951828;
        public static final int calendar_gesture_guide = 2131951829;
        public static final int calendar_photos_not_enough = 2131951842;
        public static final int calendar_preview_gesture_guide = 2131951843;
        public static final int calendar_reselect_photos = 2131951844;
        public static final int choose_time_horizon = 2131951898;
        public static final int couponsTips = 2131951963;
        public static final int coupons_empty_message = 2131951964;
        public static final int coupons_end_date = 2131951965;
        public static final int coupons_id = 2131951966;
        public static final int coupons_limitation = 2131951967;
        public static final int coupons_no_limit = 2131951968;
        public static final int coupons_title = 2131951969;
        public static final int create_order_add_address = 2131951982;
        public static final int create_order_deliver = 2131951983;
        public static final int create_order_submit = 2131951984;
        public static final int create_order_title = 2131951985;
        public static final int create_order_total = 2131951986;
        public static final int crossing_year_calendar = 2131951995;
        public static final int date_after = 2131952001;
        public static final int date_before = 2131952002;
        public static final int date_d_in_month = 2131952003;
        public static final int date_format = 2131952004;
        public static final int date_format0 = 2131952005;
        public static final int date_format_hms = 2131952006;
        public static final int date_format_hms2 = 2131952007;
        public static final int date_format_hms3 = 2131952008;
        public static final int date_format_yesterday = 2131952009;
        public static final int dc_host = 2131952010;
        public static final int delete = 2131952017;
        public static final int dlg_delete = 2131952066;
        public static final int dlg_loading = 2131952067;
        public static final int delivery_address_add = 2131952035;
        public static final int delivery_address_title = 2131952036;
        public static final int delivery_details_shipment_company = 2131952037;
        public static final int delivery_details_shipment_number = 2131952038;
        public static final int delivery_details_title = 2131952039;
        public static final int edit = 2131952086;
        public static final int edit_address_confirm_delete = 2131952087;
        public static final int edit_address_details = 2131952088;
        public static final int edit_address_details_empty = 2131952089;
        public static final int edit_address_name = 2131952090;
        public static final int edit_address_name_empty = 2131952091;
        public static final int edit_address_phone = 2131952092;
        public static final int edit_address_phone_empty = 2131952093;
        public static final int edit_address_prefecture = 2131952094;
        public static final int edit_address_prefecture_empty = 2131952095;
        public static final int edit_address_save = 2131952096;
        public static final int edit_address_title = 2131952097;
        public static final int host = 2131952300;
        public static final int label_my_help = 2131952382;
        public static final int label_my_order = 2131952383;
        public static final int label_my_ticket = 2131952384;
        public static final int lbl_best_products = 2131952489;
        public static final int make_calendar = 2131952539;
        public static final int make_calendar_with_num = 2131952540;
        public static final int manage_order_current = 2131952543;
        public static final int manage_order_empty_message = 2131952544;
        public static final int manage_order_history = 2131952545;
        public static final int manage_order_state_canceled = 2131952546;
        public static final int manage_order_state_completed = 2131952547;
        public static final int manage_order_state_delivering = 2131952548;
        public static final int manage_order_state_paying = 2131952549;
        public static final int manage_order_state_preparing = 2131952550;
        public static final int manage_order_state_producing = 2131952551;
        public static final int manage_order_state_refunding = 2131952552;
        public static final int manage_order_title = 2131952553;
        public static final int my_shelf = 2131952699;
        public static final int new_year_calendar = 2131952721;
        public static final int no_photo_can_select = 2131952750;
        public static final int online_gallery_collapse = 2131952781;
        public static final int order_details_cancel_order = 2131952794;
        public static final int order_details_cancel_order_confirm = 2131952795;
        public static final int order_details_complete_order = 2131952796;
        public static final int order_details_complete_order_comfirm = 2131952797;
        public static final int order_details_date = 2131952798;
        public static final int order_details_help = 2131952799;
        public static final int order_details_order_number = 2131952800;
        public static final int order_details_refund_order = 2131952801;
        public static final int order_details_refund_order_comfirm = 2131952802;
        public static final int order_details_title = 2131952803;
        public static final int pay_order_coupon = 2131952820;
        public static final int pay_order_coupon_count = 2131952821;
        public static final int pay_order_delivery_price = 2131952822;
        public static final int pay_order_discount = 2131952823;
        public static final int pay_order_not_use_coupon = 2131952824;
        public static final int pay_order_number = 2131952825;
        public static final int pay_order_pay = 2131952826;
        public static final int pay_order_price = 2131952827;
        public static final int pay_order_summary = 2131952828;
        public static final int pay_order_summary_2 = 2131952829;
        public static final int pay_order_title = 2131952830;
        public static final int pay_order_total = 2131952831;
        public static final int pay_order_way = 2131952832;
        public static final int pay_result_canceled = 2131952833;
        public static final int pay_result_success = 2131952834;
        public static final int payment_result_back_to_home = 2131952835;
        public static final int payment_result_failed = 2131952836;
        public static final int payment_result_failed_message = 2131952837;
        public static final int payment_result_redo = 2131952838;
        public static final int payment_result_success = 2131952839;
        public static final int payment_result_success_message = 2131952840;
        public static final int payment_result_view_order = 2131952841;
        public static final int photo_album_back_cover = 2131952860;
        public static final int photo_album_change_cover = 2131952861;
        public static final int photo_album_cover = 2131952862;
        public static final int photo_album_drag_to_delete = 2131952863;
        public static final int photo_album_editor_hint_1 = 2131952864;
        public static final int photo_album_editor_hint_2 = 2131952865;
        public static final int photo_album_editor_hint_3 = 2131952866;
        public static final int photo_album_editor_hint_4 = 2131952867;
        public static final int photo_album_flyleaf_back_subtitle = 2131952868;
        public static final int photo_album_flyleaf_back_title = 2131952869;
        public static final int photo_album_flyleaf_front = 2131952870;
        public static final int photo_album_flyleaf_front_title = 2131952871;
        public static final int photo_album_hint_1 = 2131952872;
        public static final int photo_album_hint_10 = 2131952873;
        public static final int photo_album_hint_11 = 2131952874;
        public static final int photo_album_hint_12 = 2131952875;
        public static final int photo_album_hint_13 = 2131952876;
        public static final int photo_album_hint_14 = 2131952877;
        public static final int photo_album_hint_15 = 2131952878;
        public static final int photo_album_hint_3 = 2131952879;
        public static final int photo_album_hint_4 = 2131952880;
        public static final int photo_album_hint_7 = 2131952881;
        public static final int photo_album_hint_8 = 2131952882;
        public static final int photo_album_import_photos = 2131952883;
        public static final int photo_album_title_edit_text = 2131952884;
        public static final int photo_album_toast_text_length = 2131952885;
        public static final int plurals_nav_month = 2131952902;
        public static final int plurals_nav_year = 2131952903;
        public static final int save_to_shelf = 2131953117;
        public static final int saved = 2131953118;
        public static final int shop_dialog_text_continue = 2131953208;
        public static final int shop_dialog_text_new = 2131953209;
        public static final int shop_hint_1 = 2131953210;
        public static final int shop_name = 2131953211;
        public static final int shop_new_work_message = 2131953212;
        public static final int shop_url_add = 2131953214;
        public static final int shopping_cart_add = 2131953215;
        public static final int shopping_cart_added = 2131953216;
        public static final int shopping_cart_delete_confirm = 2131953217;
        public static final int shopping_cart_empty_message = 2131953218;
        public static final int shopping_cart_inactive_item = 2131953219;
        public static final int shopping_cart_prompt_none = 2131953220;
        public static final int shopping_cart_title = 2131953221;
        public static final int show_album_detail = 2131953222;
        public static final int th_shop_vip_price = 2131953648;
        public static final int this_year_calendar = 2131953649;
        public static final int soltefen_host = 2131953655;
        public static final int timeout_error = 2131953660;
        public static final int toast_input_card_code = 2131953670;
        public static final int toast_input_card_end_date = 2131953671;
        public static final int toast_input_card_number = 2131953672;
        public static final int toast_stripe_params_error = 2131953681;
        public static final int version_code = 2131953730;
        public static final int version_name = 2131953731;
        public static final int video_space_purchase_for_alipay = 2131953735;
        public static final int video_space_purchase_for_paypal = 2131953736;
        public static final int video_space_purchase_for_stripe = 2131953737;
        public static final int video_space_purchase_for_wechat = 2131953738;
        public static final int year_before = 2131953818;

        private string() {
        }
    }

    public static final class style {
        public static final int FullScreen = 2132017520;
        public static final int THShopTabLayout = 2132017748;
        public static final int TabLayoutTextAppearance = 2132017749;

        private style() {
        }
    }
}
