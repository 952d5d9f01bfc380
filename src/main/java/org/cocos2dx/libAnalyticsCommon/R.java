package org.cocos2dx.libAnalyticsCommon;

public final class R {
	public static final class anim {
		public static final int push_up_in = 2130968577;
	}

	public static final class array {
		public static final int array = 2131165184;

		public static final int send_appdata_item = 2131165190;

		public static final int send_emoji_item = 2131165191;

		public static final int send_emoji_item_format = 2131165192;

		public static final int send_file_item = 2131165186;

		public static final int send_img_item = 2131165185;

		public static final int send_music_item = 2131165187;

		public static final int send_video_item = 2131165188;

		public static final int send_webpage_item = 2131165189;
	}

	public static final class color {
		public static final int black = 2131230721;

		public static final int blue = 2131230722;

		public static final int darkgrey = 2131230724;

		public static final int grey = 2131230723;

		public static final int lightgrey = 2131230726;

		public static final int lightransparent = 2131230728;

		public static final int mm_actbtn_text = 2131230754;

		public static final int mm_btn_text = 2131230755;

		public static final int mm_choice_text_color = 2131230756;

		public static final int mm_hyper_text = 2131230757;

		public static final int mm_list_textcolor_one = 2131230758;

		public static final int mm_list_textcolor_time = 2131230759;

		public static final int mm_list_textcolor_two = 2131230760;

		public static final int mm_pref_summary = 2131230761;

		public static final int mm_pref_title = 2131230762;

		public static final int mm_style_one_btn_text = 2131230763;

		public static final int mm_style_two_btn_text = 2131230764;

		public static final int mm_title_btn_text = 2131230765;

		public static final int navpage = 2131230730;

		public static final int semitransparent = 2131230727;

		public static final int toasterro = 2131230725;

		public static final int transparent = 2131230729;

		public static final int white = 2131230720;
	}

	public static final class dimen {
		public static final int activity_horizontal_margin = 2131296256;

		public static final int activity_vertical_margin = 2131296257;

		public static final int BasicTextSize = 2131296259;

		public static final int ChattingContentMinHeight = 2131296265;

		public static final int ChattingTextSize = 2131296264;

		public static final int ConversationItemHeight = 2131296267;

		public static final int LargeAvatarSize = 2131296268;

		public static final int LargestTextSize = 2131296263;

		public static final int LargeTextSize = 2131296258;

		public static final int PreferenceItemHeight = 2131296266;

		public static final int SmallerTextSize = 2131296262;

		public static final int SmallTextSize = 2131296261;

		public static final int TitleTextSize = 2131296260;
	}

	public static final class drawable {
		public static final int abc = 2130837504;

		public static final int alipay = 2130837505;

		public static final int alipay_normal = 2130837506;

		public static final int alipay_press = 2130837507;

		public static final int asd = 2130837509;

		public static final int b = 2130837510;

		public static final int back = 2130837511;

		public static final int btn_check_off_disable = 2130837520;

		public static final int btn_check_off_normal = 2130837521;

		public static final int btn_check_on_disable = 2130837522;

		public static final int btn_check_on_normal = 2130837523;

		public static final int btn_ok = 2130837524;

		public static final int btn_style_alert_dialog_background = 2130837525;

		public static final int btn_style_alert_dialog_button = 2130837526;

		public static final int btn_style_alert_dialog_button_normal = 2130837527;

		public static final int btn_style_alert_dialog_button_pressed = 2130837528;

		public static final int btn_style_alert_dialog_cancel = 2130837529;

		public static final int btn_style_alert_dialog_cancel_normal = 2130837530;

		public static final int btn_style_alert_dialog_special = 2130837531;

		public static final int btn_style_alert_dialog_special_normal = 2130837532;

		public static final int btn_style_alert_dialog_special_pressed = 2130837533;

		public static final int btn_style_one = 2130837534;

		public static final int btn_style_one_disabled = 2130837535;

		public static final int btn_style_one_focused = 2130837536;

		public static final int btn_style_one_normal = 2130837537;

		public static final int btn_style_one_pressed = 2130837538;

		public static final int del = 2130837560;

		public static final int denglu = 2130837561;

		public static final int ic_dialog_alert = 2130837568;

		public static final int ic_dialog_long_click = 2130837569;

		public static final int ic_launcher = 2130837570;

		public static final int ic_preference_first_normal = 2130837571;

		public static final int ic_preference_first_pressed = 2130837572;

		public static final int ic_preference_last_normal = 2130837573;

		public static final int ic_preference_last_pressed = 2130837574;

		public static final int ic_preference_normal = 2130837575;

		public static final int ic_preference_one_normal = 2130837576;

		public static final int ic_preference_one_pressed = 2130837577;

		public static final int ic_preference_pressed = 2130837578;

		public static final int ic_preference_single_normal = 2130837579;

		public static final int ic_preference_single_pressed = 2130837580;

		public static final int ic_preference_top_normal = 2130837581;

		public static final int ic_preference_top_pressed = 2130837582;

		public static final int list_selector_background = 2130837588;

		public static final int login = 2130837589;

		public static final int logo_comp = 2130837590;

		public static final int mibaodaan = 2130837592;

		public static final int mibaowenti = 2130837593;

		public static final int mima = 2130837594;

		public static final int mm_checkbox_btn = 2130837595;

		public static final int mm_checkbox_mini = 2130837596;

		public static final int mm_checkbox_mini_checked = 2130837597;

		public static final int mm_checkbox_mini_normal = 2130837598;

		public static final int mm_edit = 2130837599;

		public static final int mm_edit_focused = 2130837600;

		public static final int mm_edit_normal = 2130837601;

		public static final int mm_listitem_disable = 2130837602;

		public static final int mm_listitem_normal = 2130837603;

		public static final int mm_listitem_pressed = 2130837604;

		public static final int mm_submenu = 2130837605;

		public static final int mm_submenu_normal = 2130837606;

		public static final int mm_submenu_pressed = 2130837607;

		public static final int mm_title_act_btn_disable = 2130837608;

		public static final int mm_title_act_btn_focused = 2130837609;

		public static final int mm_title_act_btn_normal = 2130837610;

		public static final int mm_title_act_btn_pressed = 2130837611;

		public static final int mm_title_back_focused = 2130837612;

		public static final int mm_title_back_normal = 2130837613;

		public static final int mm_title_back_pressed = 2130837614;

		public static final int mm_title_bg = 2130837615;

		public static final int mm_title_btn_back = 2130837616;

		public static final int mm_title_btn_focused = 2130837617;

		public static final int mm_title_btn_normal = 2130837618;

		public static final int mm_title_btn_pressed = 2130837619;

		public static final int mm_title_btn_right = 2130837620;

		public static final int mm_trans = 2130837621;

		public static final int msp_demo_title = 2130837622;

		public static final int msp_demo_title_bg = 2130837623;

		public static final int msp_icon = 2130837624;

		public static final int password = 2130837625;

		public static final int password_a = 2130837626;

		public static final int password_b = 2130837627;

		public static final int pay = 2130837628;

		public static final int pop_down = 2130837629;

		public static final int preference_first_item = 2130837630;

		public static final int preference_item = 2130837631;

		public static final int preference_last_item = 2130837632;

		public static final int preference_one_item = 2130837633;

		public static final int qq = 2130837677;

		public static final int send_img = 2130837688;

		public static final int send_music_thumb = 2130837689;

		public static final int send_music_thumb_backup = 2130837690;

		public static final int ssdk_oks_classic_platform_cell_back = 2130837692;

		public static final int ssdk_oks_classic_platfrom_cell_back_nor = 2130837782;

		public static final int ssdk_oks_classic_platfrom_cell_back_sel = 2130837783;

		public static final int ssdk_oks_classic_progressbar = 2130837693;

		public static final int ssdk_oks_ptr_ptr = 2130837694;

		public static final int translucence = 2130837695;

		public static final int ui_login_arrow = 2130837696;

		public static final int ui_login_bg = 2130837697;

		public static final int ui_login_btn_login = 2130837698;

		public static final int ui_login_btn_logingrey = 2130837699;

		public static final int ui_login_btn_ok = 2130837700;

		public static final int ui_login_btn_okgrey = 2130837701;

		public static final int ui_login_cansee = 2130837702;

		public static final int ui_login_cantsee = 2130837703;

		public static final int ui_login_line = 2130837704;

		public static final int ui_login_logo = 2130837705;

		public static final int ui_login_password = 2130837706;

		public static final int ui_login_user = 2130837707;

		public static final int wb = 2130837737;

		public static final int weixin_normal = 2130837739;

		public static final int weixin_press = 2130837740;

		public static final int weixinpay = 2130837742;

		public static final int wx = 2130837743;

		public static final int x = 2130837744;

		public static final int yanzhengma = 2130837777;

		public static final int zhanghao = 2130837779;

		public static final int zhuce = 2130837781;
	}

	public static final class id {
		public static final int C_NnewPass_id = 2131427334;

		public static final int C_newPass_id = 2131427332;

		public static final int C_oldPass_id = 2131427330;

		public static final int Csure_id = 2131427336;

		public static final int Cthrem_id = 2131427329;

		public static final int Lloading_id = 2131427348;

		public static final int Lname_id = 2131427342;

		public static final int Lpass_id = 2131427345;

		public static final int Lregister_id = 2131427355;

		public static final int Ltext_Changepass = 2131427349;

		public static final int Ltext_Findpass = 2131427356;

		public static final int QQlanding_id = 2131427353;

		public static final int R_YZnumber_id = 2131427367;

		public static final int Rlanding_id = 2131427370;

		public static final int Rname_id = 2131427365;

		public static final int Rthrem_id = 2131427364;

		public static final int WXinLanding_id = 2131427352;

		public static final int XLanglanding_id = 2131427354;

		public static final int answer = 2131427339;

		public static final int appay_btn = 2131427441;

		public static final int appay_pre_btn = 2131427440;

		public static final int authcode_change_btn = 2131427528;

		public static final int authcode_et = 2131427529;

		public static final int authcode_iv = 2131427526;

		public static final int autologin = 2131427357;

		public static final int back = 2131427363;

		public static final int bc_pay_btn = 2131427404;

		public static final int button_id = 2131427328;

		public static final int button_mb = 2131427420;

		public static final int change = 2131427346;

		public static final int check_timeline_supported_btn = 2131427402;

		public static final int content = 2131427424;

		public static final int content_list = 2131427371;

		public static final int content_ll = 2131427433;

		public static final int editText_prepay_id = 2131427442;

		public static final int edittext_container = 2131427432;

		public static final int et1_mb = 2131427415;

		public static final int et2_mb = 2131427418;

		public static final int firstDomainMail = 2131427427;

		public static final int gamecount = 2131427358;

		public static final int get_appdata = 2131427410;

		public static final int get_img = 2131427406;

		public static final int get_music = 2131427407;

		public static final int get_text = 2131427405;

		public static final int get_token = 2131427540;

		public static final int get_token_scope_et = 2131427539;

		public static final int get_video = 2131427408;

		public static final int get_webpage = 2131427409;

		public static final int goodsName = 2131427359;

		public static final int goodsPrice = 2131427360;

		public static final int goto_fav_btn = 2131427400;

		public static final int goto_pay_btn = 2131427403;

		public static final int goto_send_btn = 2131427399;

		public static final int group = 2131427425;

		public static final int icon_preference_imageview = 2131427430;

		public static final int image = 2131427543;

		public static final int image_iv = 2131427431;

		public static final int info_wv = 2131427655;

		public static final int is_timeline_cb = 2131427530;

		public static final int launch_wx_btn = 2131427401;

		public static final int listview = 2131427544;

		public static final int mm_body_sv = 2131427423;

		public static final int mm_preference_ll_id = 2131427434;

		public static final int mm_root_view = 2131427421;

		public static final int mm_trans_layer = 2131427422;

		public static final int nav_title = 2131427436;

		public static final int openid_et = 2131427531;

		public static final int otherLanding_id = 2131427351;

		public static final int pay_alipay = 2131427362;

		public static final int pay_weixin = 2131427361;

		public static final int pop_down = 2131427343;

		public static final int pop_down_mb = 2131427416;

		public static final int popup_layout = 2131427372;

		public static final int popup_text = 2131427373;

		public static final int problem = 2131427337;

		public static final int refresh_mini_pb = 2131427527;

		public static final int reg_btn = 2131427398;

		public static final int regist = 2131427350;

		public static final int relativelayout1_id = 2131427369;

		public static final int result_tv = 2131427397;

		public static final int secondDomainMail = 2131427428;

		public static final int send_appdata = 2131427537;

		public static final int send_emoji = 2131427538;

		public static final int send_img = 2131427533;

		public static final int send_music = 2131427534;

		public static final int send_text = 2131427532;

		public static final int send_video = 2131427535;

		public static final int send_webpage = 2131427536;

		public static final int textView1 = 2131427344;

		public static final int textView10 = 2131427335;

		public static final int textView11 = 2131427338;

		public static final int textView12 = 2131427340;

		public static final int textView2 = 2131427347;

		public static final int textView3 = 2131427366;

		public static final int textView4 = 2131427368;

		public static final int textView8 = 2131427331;

		public static final int textView9 = 2131427333;

		public static final int text_tv = 2131427435;

		public static final int textview_id = 2131427542;

		public static final int thirdDomainMail = 2131427429;

		public static final int thremlanding_id = 2131427341;

		public static final int title = 2131427426;

		public static final int title_btn = 2131427411;

		public static final int title_btn1 = 2131427438;

		public static final int title_btn4 = 2131427437;

		public static final int title_btn_iv = 2131427412;

		public static final int title_btn_tv = 2131427413;

		public static final int tv1_mb = 2131427414;

		public static final int tv2_mb = 2131427417;

		public static final int tv3_mb = 2131427419;

		public static final int unifiedorder_btn = 2131427439;

		public static final int unregister = 2131427541;
	}

	public static final class layout {
		public static final int activity_button = 2130903040;

		public static final int activity_change_pass = 2130903041;

		public static final int activity_change_pass2 = 2130903042;

		public static final int activity_loading = 2130903043;

		public static final int activity_loading11111111111111111 = 2130903044;

		public static final int activity_loading2 = 2130903045;

		public static final int activity_pay = 2130903046;

		public static final int activity_register = 2130903047;

		public static final int activity_register11111111111111111111 = 2130903048;

		public static final int alert_dialog_menu_layout = 2130903049;

		public static final int alert_dialog_menu_list_layout = 2130903050;

		public static final int alert_dialog_menu_list_layout_cancel = 2130903051;

		public static final int alert_dialog_menu_list_layout_special = 2130903052;

		public static final int alert_dialog_menu_list_layout_title = 2130903053;

		public static final int entry = 2130903063;

		public static final int get_from_wx = 2130903064;

		public static final int image_button = 2130903065;

		public static final int layout_mibao = 2130903066;

		public static final int mm_activity = 2130903067;

		public static final int mm_example_ui = 2130903068;

		public static final int mm_preference = 2130903069;

		public static final int mm_preference_catalog = 2130903070;

		public static final int mm_preference_checkbox = 2130903071;

		public static final int mm_preference_child = 2130903072;

		public static final int mm_preference_content_choice = 2130903073;

		public static final int mm_preference_content_domainmail = 2130903074;

		public static final int mm_preference_content_domainmaillist = 2130903075;

		public static final int mm_preference_content_keyvalue = 2130903076;

		public static final int mm_preference_dialog_edittext = 2130903077;

		public static final int mm_preference_image = 2130903078;

		public static final int mm_preference_info = 2130903079;

		public static final int mm_preference_list_content = 2130903080;

		public static final int mm_preference_null = 2130903081;

		public static final int mm_preference_screen = 2130903082;

		public static final int mm_preference_self_vuser = 2130903083;

		public static final int mm_preference_submenu = 2130903084;

		public static final int mm_preference_widget_empty = 2130903085;

		public static final int mm_title = 2130903086;

		public static final int pay = 2130903087;

		public static final int security_image = 2130903098;

		public static final int send_to_wx = 2130903099;

		public static final int show_from_wx = 2130903100;

		public static final int spiner_item_layout = 2130903101;

		public static final int spiner_layout_username = 2130903102;

		public static final int spiner_window_layout = 2130903103;

		public static final int webalert = 2130903124;
	}

	public static final class menu {
		public static final int main = 2131361792;
	}

	public static final class string {
		public static final int action_settings = 2131034220;

		public static final int after_auth = 2131034240;

		public static final int app_back = 2131034242;

		public static final int app_cancel = 2131034244;

		public static final int app_continue = 2131034245;

		public static final int app_delete = 2131034250;

		public static final int app_edit = 2131034255;

		public static final int app_find = 2131034254;

		public static final int app_finish = 2131034253;

		public static final int app_name = 2131034132;

		public static final int app_nextstep = 2131034251;

		public static final int app_ok = 2131034243;

		public static final int app_prevstep = 2131034252;

		public static final int app_save = 2131034249;

		public static final int app_send = 2131034247;

		public static final int app_set = 2131034248;

		public static final int app_share = 2131034276;

		public static final int app_tip = 2131034246;

		public static final int applet_seccode_fail_tip = 2131034259;

		public static final int applet_seccode_tip = 2131034258;

		public static final int applet_secimg_change = 2131034257;

		public static final int applet_secimg_title = 2131034256;

		public static final int auth_cancel = 2131034236;

		public static final int auth_complete = 2131034238;

		public static final int auth_error = 2131034237;

		public static final int bc_pay = 2131034340;

		public static final int bc_pay_goto_wx = 2131034342;

		public static final int bc_pay_wx_title = 2131034341;

		public static final int check_pay = 2131034327;

		public static final int check_timeline_supported = 2131034283;

		public static final int enter = 2131034277;

		public static final int errcode_cancel = 2131034292;

		public static final int errcode_deny = 2131034293;

		public static final int errcode_success = 2131034291;

		public static final int errcode_unknown = 2131034294;

		public static final int fmt_afternoon = 2131034271;

		public static final int fmt_date = 2131034261;

		public static final int fmt_datetime = 2131034263;

		public static final int fmt_dawn = 2131034268;

		public static final int fmt_evening = 2131034272;

		public static final int fmt_iap_err = 2131034274;

		public static final int fmt_in60min = 2131034266;

		public static final int fmt_justnow = 2131034267;

		public static final int fmt_longdate = 2131034262;

		public static final int fmt_longtime = 2131034265;

		public static final int fmt_morning = 2131034269;

		public static final int fmt_noon = 2131034270;

		public static final int fmt_patime = 2131034264;

		public static final int fmt_pre_yesterday = 2131034273;

		public static final int get_access_token_fail = 2131034333;

		public static final int get_access_token_succ = 2131034332;

		public static final int get_from_wx_title = 2131034285;

		public static final int get_prepayid_fail = 2131034337;

		public static final int get_prepayid_succ = 2131034336;

		public static final int get_token_from_weixin = 2131034321;

		public static final int getting_access_token = 2131034331;

		public static final int getting_prepayid = 2131034334;

		public static final int goto_fav = 2131034281;

		public static final int goto_pay = 2131034280;

		public static final int goto_send = 2131034279;

		public static final int hello = 2131034275;

		public static final int hello_world = 2131034133;

		public static final int if_register_needed = 2131034239;

		public static final int input_openid = 2131034296;

		public static final int input_package_value = 2131034329;

		public static final int input_reqkey = 2131034328;

		public static final int input_scope = 2131034297;

		public static final int input_sign = 2131034330;

		public static final int invoke_ip = 2131034289;

		public static final int is_timeline = 2131034300;

		public static final int launch_from_wx = 2131034295;

		public static final int launch_wx = 2131034282;

		public static final int login_with_other_plat = 2131034233;

		public static final int login_with_qzone = 2131034232;

		public static final int login_with_wechat = 2131034231;

		public static final int logining = 2131034235;

		public static final int ok = 2131034241;

		public static final int pay__pre_by_wxap = 2131034325;

		public static final int pay_by_wx_title = 2131034287;

		public static final int pay_by_wxap = 2131034326;

		public static final int pay_result_callback_msg = 2131034339;

		public static final int pay_result_tip = 2131034338;

		public static final int paying = 2131034335;

		public static final int prepay_id_value = 2131034290;

		public static final int prepay_id_wx_text = 2131034288;

		public static final int receive = 2131034299;

		public static final int reg = 2131034278;

		public static final int register_as_weixin_app_sender = 2131034320;

		public static final int send = 2131034298;

		public static final int send_appdata = 2131034311;

		public static final int send_emoji = 2131034312;

		public static final int send_file = 2131034305;

		public static final int send_file_file_not_exist = 2131034306;

		public static final int send_img = 2131034303;

		public static final int send_img_file_not_exist = 2131034304;

		public static final int send_music = 2131034308;

		public static final int send_pic = 2131034307;

		public static final int send_text = 2131034301;

		public static final int send_text_default = 2131034302;

		public static final int send_to_wx_title = 2131034284;

		public static final int send_video = 2131034309;

		public static final int send_webpage = 2131034310;

		public static final int share_appdata_to_weixin = 2131034319;

		public static final int share_music_to_weixin = 2131034317;

		public static final int share_pic_to_weixin = 2131034316;

		public static final int share_sdk = 2131034230;

		public static final int share_text_default = 2131034314;

		public static final int share_text_to_weixin = 2131034313;

		public static final int share_url_to_weixin = 2131034315;

		public static final int share_video_to_weixin = 2131034318;

		public static final int show_from_wx_tip = 2131034323;

		public static final int show_from_wx_title = 2131034286;

		public static final int ssdk_alipay = 2131034210;

		public static final int ssdk_alipay_client_inavailable = 2131034162;

		public static final int ssdk_bluetooth = 2131034198;

		public static final int ssdk_douban = 2131034179;

		public static final int ssdk_dropbox = 2131034189;

		public static final int ssdk_email = 2131034174;

		public static final int ssdk_evernote = 2131034181;

		public static final int ssdk_facebook = 2131034170;

		public static final int ssdk_facebookmessenger = 2131034207;

		public static final int ssdk_facebookmessenger_client_inavailable = 2131034163;

		public static final int ssdk_flickr = 2131034187;

		public static final int ssdk_foursquare = 2131034184;

		public static final int ssdk_google_plus_client_inavailable = 2131034152;

		public static final int ssdk_googleplus = 2131034183;

		public static final int ssdk_instagram = 2131034191;

		public static final int ssdk_instagram_client_inavailable = 2131034155;

		public static final int ssdk_instapager_email_or_password_incorrect = 2131034206;

		public static final int ssdk_instapager_login_html = 2131034135;

		public static final int ssdk_instapaper = 2131034201;

		public static final int ssdk_instapaper_email = 2131034202;

		public static final int ssdk_instapaper_login = 2131034204;

		public static final int ssdk_instapaper_logining = 2131034205;

		public static final int ssdk_instapaper_pwd = 2131034203;

		public static final int ssdk_kaixin = 2131034173;

		public static final int ssdk_kakaostory = 2131034196;

		public static final int ssdk_kakaostory_client_inavailable = 2131034159;

		public static final int ssdk_kakaotalk = 2131034195;

		public static final int ssdk_kakaotalk_client_inavailable = 2131034158;

		public static final int ssdk_laiwang = 2131034208;

		public static final int ssdk_laiwang_client_inavailable = 2131034161;

		public static final int ssdk_laiwangmoments = 2131034209;

		public static final int ssdk_line = 2131034197;

		public static final int ssdk_line_client_inavailable = 2131034157;

		public static final int ssdk_linkedin = 2131034182;

		public static final int ssdk_mingdao = 2131034194;

		public static final int ssdk_mingdao_share_content = 2131034215;

		public static final int ssdk_neteasemicroblog = 2131034178;

		public static final int ssdk_oks_cancel = 2131034141;

		public static final int ssdk_oks_confirm = 2131034143;

		public static final int ssdk_oks_contacts = 2131034144;

		public static final int ssdk_oks_multi_share = 2131034142;

		public static final int ssdk_oks_pull_to_refresh = 2131034145;

		public static final int ssdk_oks_refreshing = 2131034147;

		public static final int ssdk_oks_release_to_refresh = 2131034146;

		public static final int ssdk_oks_share = 2131034136;

		public static final int ssdk_oks_share_canceled = 2131034140;

		public static final int ssdk_oks_share_completed = 2131034139;

		public static final int ssdk_oks_share_failed = 2131034138;

		public static final int ssdk_oks_sharing = 2131034137;

		public static final int ssdk_pinterest = 2131034186;

		public static final int ssdk_pinterest_client_inavailable = 2131034154;

		public static final int ssdk_plurk = 2131034211;

		public static final int ssdk_pocket = 2131034200;

		public static final int ssdk_qq = 2131034185;

		public static final int ssdk_qq_client_inavailable = 2131034153;

		public static final int ssdk_qzone = 2131034166;

		public static final int ssdk_renren = 2131034172;

		public static final int ssdk_share_to_facebook = 2131034214;

		public static final int ssdk_share_to_googleplus = 2131034217;

		public static final int ssdk_share_to_mingdao = 2131034216;

		public static final int ssdk_share_to_qq = 2131034213;

		public static final int ssdk_share_to_qzone = 2131034212;

		public static final int ssdk_share_to_qzone_default = 2131034218;

		public static final int ssdk_shortmessage = 2131034175;

		public static final int ssdk_sinaweibo = 2131034164;

		public static final int ssdk_sohumicroblog = 2131034176;

		public static final int ssdk_sohusuishenkan = 2131034177;

		public static final int ssdk_tencentweibo = 2131034165;

		public static final int ssdk_tumblr = 2131034188;

		public static final int ssdk_twitter = 2131034171;

		public static final int ssdk_use_login_button = 2131034219;

		public static final int ssdk_vkontakte = 2131034190;

		public static final int ssdk_website = 2131034149;

		public static final int ssdk_wechat = 2131034167;

		public static final int ssdk_wechat_client_inavailable = 2131034151;

		public static final int ssdk_wechatfavorite = 2131034169;

		public static final int ssdk_wechatmoments = 2131034168;

		public static final int ssdk_weibo_oauth_regiseter = 2131034148;

		public static final int ssdk_weibo_upload_content = 2131034150;

		public static final int ssdk_whatsapp = 2131034199;

		public static final int ssdk_whatsapp_client_inavailable = 2131034160;

		public static final int ssdk_yixin = 2131034192;

		public static final int ssdk_yixin_client_inavailable = 2131034156;

		public static final int ssdk_yixinmoments = 2131034193;

		public static final int ssdk_youdao = 2131034180;

		public static final int title_activity_button = 2131034222;

		public static final int title_activity_change_pass = 2131034224;

		public static final int title_activity_new_pass = 2131034225;

		public static final int title_activity_not_pass = 2131034223;

		public static final int title_activity_register = 2131034221;

		public static final int title_activity_wuyu = 2131034229;

		public static final int title_activity_wxentry = 2131034228;

		public static final int title_activity_yan_zheng = 2131034226;

		public static final int title_activity_yan_zheng1 = 2131034227;

		public static final int unifiedorder_v3_wx = 2131034324;

		public static final int unregister_from_weixin = 2131034322;

		public static final int userid_found = 2131034234;

		public static final int verify_password_null_tip = 2131034260;
	}

	public static final class style {
		public static final int ChattingUIContent = 2131099698;

		public static final int ChattingUIFMessageText = 2131099694;

		public static final int ChattingUIMailSenderText = 2131099696;

		public static final int ChattingUISenderText = 2131099697;

		public static final int ChattingUISplit = 2131099692;

		public static final int ChattingUISystem = 2131099701;

		public static final int ChattingUIText = 2131099693;

		public static final int ChattingUIThumbnail = 2131099699;

		public static final int ChattingUIVoiceLength = 2131099695;

		public static final int ChattingUIWordCount = 2131099700;

		public static final int ChoicePreferenceButton = 2131099681;

		public static final int DataSheetAnimation = 2131099703;

		public static final int HyperText = 2131099702;

		public static final int MMBlock = 2131099660;

		public static final int MMBody = 2131099658;

		public static final int MMBriefText = 2131099673;

		public static final int MMButton = 2131099668;

		public static final int MMCheckBox = 2131099669;

		public static final int MMDivider = 2131099677;

		public static final int MMEditText = 2131099663;

		public static final int MMFontEmptyMsgLarge = 2131099689;

		public static final int MMFontPreferenceLarge = 2131099686;

		public static final int MMFontPreferenceProfile = 2131099685;

		public static final int MMFontPreferenceSmall = 2131099687;

		public static final int MMFontPreferenceSummary = 2131099688;

		public static final int MMFontTimeInList = 2131099684;

		public static final int MMFontTipInList = 2131099683;

		public static final int MMFontTitleInList = 2131099682;

		public static final int MMFooter = 2131099657;

		public static final int MMFriendListItem = 2131099679;

		public static final int MMLabel = 2131099674;

		public static final int MMLabelSplit = 2131099662;

		public static final int MMLine = 2131099664;

		public static final int MMLineActionButton = 2131099672;

		public static final int MMLineButton = 2131099670;

		public static final int MMLineEditPass = 2131099667;

		public static final int MMLineEditText = 2131099665;

		public static final int MMLineLabel = 2131099675;

		public static final int MMListCatalog = 2131099680;

		public static final int MMListItem = 2131099678;

		public static final int MMListView = 2131099715;

		public static final int MMLogin = 2131099676;

		public static final int MMMultiLineEditText = 2131099666;

		public static final int MMPreference = 2131099705;

		public static final int MMPreferenceScreen = 2131099706;

		public static final int MMPreferenceTextLarge = 2131099690;

		public static final int MMPreferenceTextSmall = 2131099691;

		public static final int MMPreference_Catagory = 2131099709;

		public static final int MMPreference_CheckBoxPreference = 2131099710;

		public static final int MMPreference_Child = 2131099707;

		public static final int MMPreference_DialogPreference = 2131099713;

		public static final int MMPreference_DialogPreference_EditTextPreference = 2131099714;

		public static final int MMPreference_DialogPreference_YesNoPreference = 2131099712;

		public static final int MMPreference_Information = 2131099708;

		public static final int MMPreference_RingtonePreference = 2131099711;

		public static final int MMScroll = 2131099659;

		public static final int MMSplit = 2131099661;

		public static final int MMTheme_Basic = 2131099716;

		public static final int MMTheme_DataSheet = 2131099720;

		public static final int MMTheme_Launcher = 2131099719;

		public static final int MMTheme_Preference = 2131099717;

		public static final int MMTheme_Search = 2131099718;

		public static final int MMTitle = 2131099655;

		public static final int MMTitleButton = 2131099656;

		public static final int MMToolbarButton = 2131099671;

		public static final int NavPage = 2131099654;

		public static final int noBgFullScreen = 2131099721;

		public static final int TitleText = 2131099704;
	}
}
