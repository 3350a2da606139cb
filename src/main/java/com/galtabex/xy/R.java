package com.galtabex.xy;

public final class R {

    public static final class attr {
        public static final int pwv_asterisk = 2130903970;
        public static final int pwv_borderColor = 2130903971;
        public static final int pwv_borderStyle = 2130903972;
        public static final int pwv_haveInputBorderColor = 2130903973;
        public static final int pwv_maxLength = 2130903974;
        public static final int pwv_pwdColor = 2130903975;
        public static final int pwv_pwdStyle = 2130903976;
        public static final int pwv_radius = 2130903977;
        public static final int pwv_spacing = 2130903978;
        public static final int pwv_strokeWidth = 2130903979;

        private attr() {
        }
    }

    public static final class color {
        public static final int black = 2131034145;
        public static final int color_00C500 = 2131034160;
        public static final int color_111111 = 2131034161;
        public static final int color_333333 = 2131034162;
        public static final int color_4D000000 = 2131034163;
        public static final int color_555555 = 2131034164;
        public static final int color_5E9E0E = 2131034165;
        public static final int color_666666 = 2131034166;
        public static final int color_699E0E = 2131034167;
        public static final int color_777777 = 2131034168;
        public static final int color_82B346 = 2131034169;
        public static final int color_888888 = 2131034170;
        public static final int color_8ED62D = 2131034171;
        public static final int color_999999 = 2131034172;
        public static final int color_AAAAAA = 2131034173;
        public static final int color_BABABA = 2131034174;
        public static final int color_BBBBBB = 2131034175;
        public static final int color_C4C4C4 = 2131034176;
        public static final int color_CCCCCC = 2131034177;
        public static final int color_DADADA = 2131034178;
        public static final int color_E2E2E2 = 2131034179;
        public static final int color_EEEEEE = 2131034180;
        public static final int color_F2F2F2 = 2131034181;
        public static final int color_F6F6F6 = 2131034182;
        public static final int color_FF382C = 2131034183;
        public static final int color_FF5555 = 2131034184;
        public static final int color_ff3434 = 2131034185;
        public static final int white = 2131034972;

        private color() {
        }
    }

    public static final class dimen {
        public static final int dp_1 = 2131099792;
        public static final int dp_10 = 2131099793;
        public static final int dp_100 = 2131099794;
        public static final int dp_11 = 2131099795;
        public static final int dp_12 = 2131099796;
        public static final int dp_120 = 2131099797;
        public static final int dp_124 = 2131099798;
        public static final int dp_13 = 2131099799;
        public static final int dp_13_5 = 2131099800;
        public static final int dp_130 = 2131099801;
        public static final int dp_14 = 2131099802;
        public static final int dp_140 = 2131099803;
        public static final int dp_148 = 2131099804;
        public static final int dp_15 = 2131099805;
        public static final int dp_16 = 2131099806;
        public static final int dp_17 = 2131099807;
        public static final int dp_18 = 2131099808;
        public static final int dp_180 = 2131099809;
        public static final int dp_188 = 2131099810;
        public static final int dp_19 = 2131099811;
        public static final int dp_2 = 2131099812;
        public static final int dp_20 = 2131099813;
        public static final int dp_200 = 2131099814;
        public static final int dp_21 = 2131099815;
        public static final int dp_22 = 2131099816;
        public static final int dp_23 = 2131099817;
        public static final int dp_24 = 2131099818;
        public static final int dp_25 = 2131099819;
        public static final int dp_26 = 2131099820;
        public static final int dp_27 = 2131099821;
        public static final int dp_28 = 2131099822;
        public static final int dp_29 = 2131099823;
        public static final int dp_3 = 2131099824;
        public static final int dp_30 = 2131099825;
        public static final int dp_31 = 2131099826;
        public static final int dp_32 = 2131099827;
        public static final int dp_33 = 2131099828;
        public static final int dp_34 = 2131099829;
        public static final int dp_35 = 2131099830;
        public static final int dp_36 = 2131099831;
        public static final int dp_37 = 2131099832;
        public static final int dp_38 = 2131099833;
        public static final int dp_39 = 2131099834;
        public static final int dp_4 = 2131099835;
        public static final int dp_40 = 2131099836;
        public static final int dp_41 = 2131099837;
        public static final int dp_410 = 2131099838;
        public static final int dp_42 = 2131099839;
        public static final int dp_43 = 2131099840;
        public static final int dp_44 = 2131099841;
        public static final int dp_45 = 2131099842;
        public static final int dp_46 = 2131099843;
        public static final int dp_47 = 2131099844;
        public static final int dp_48 = 2131099845;
        public static final int dp_49 = 2131099846;
        public static final int dp_5 = 2131099847;
        public static final int dp_50 = 2131099848;
        public static final int dp_51 = 2131099849;
        public static final int dp_54 = 2131099850;
        public static final int dp_6 = 2131099851;
        public static final int dp_60 = 2131099852;
        public static final int dp_64 = 2131099853;
        public static final int dp_65 = 2131099854;
        public static final int dp_68 = 2131099855;
        public static final int dp_7 = 2131099856;
        public static final int dp_74 = 2131099857;
        public static final int dp_8 = 2131099858;
        public static final int dp_80 = 2131099859;
        public static final int dp_9 = 2131099860;
        public static final int dp_94 = 2131099861;
        public static final int dp_n15 = 2131099862;
        public static final int dp_n54 = 2131099863;
        public static final int sp_10 = 2131100538;
        public static final int sp_12 = 2131100539;
        public static final int sp_13 = 2131100540;
        public static final int sp_14 = 2131100541;
        public static final int sp_15 = 2131100542;
        public static final int sp_16 = 2131100543;
        public static final int sp_17 = 2131100544;
        public static final int sp_18 = 2131100545;
        public static final int sp_20 = 2131100546;
        public static final int sp_22 = 2131100547;
        public static final int sp_25 = 2131100548;
        public static final int sp_26 = 2131100549;
        public static final int sp_27 = 2131100550;
        public static final int sp_30 = 2131100551;
        public static final int sp_32 = 2131100552;
        public static final int sp_34 = 2131100553;
        public static final int sp_40 = 2131100554;
        public static final int sp_8 = 2131100555;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int bg_000_60_r10 = 2131165306;
        public static final int bg_black_radius_18 = 2131165307;
        public static final int bg_black_radius_22 = 2131165308;
        public static final int bg_black_radius_25 = 2131165309;
        public static final int bg_blue_radius_22 = 2131165310;
        public static final int bg_green_radius_10_stroke_2 = 2131165311;
        public static final int bg_green_radius_11 = 2131165312;
        public static final int bg_green_radius_22 = 2131165313;
        public static final int bg_grey_f2_radius_24 = 2131165314;
        public static final int bg_grey_f6_radius_24 = 2131165315;
        public static final int bg_grey_radius_11 = 2131165316;
        public static final int bg_grey_radius_12 = 2131165317;
        public static final int bg_grey_radius_18 = 2131165318;
        public static final int bg_grey_radius_18_f6 = 2131165319;
        public static final int bg_grey_radius_20 = 2131165320;
        public static final int bg_grey_radius_20_stroke_1 = 2131165321;
        public static final int bg_grey_radius_24_frame_red = 2131165322;
        public static final int bg_grey_radius_25 = 2131165323;
        public static final int bg_grey_stroke_18 = 2131165324;
        public static final int bg_grey_stroke_18_unclick = 2131165325;
        public static final int bg_grey_text = 2131165326;
        public static final int bg_grey_top_bottom_right_18 = 2131165327;
        public static final int bg_icon_call = 2131165328;
        public static final int bg_icon_message = 2131165329;
        public static final int bg_icon_mine = 2131165330;
        public static final int bg_red_radius_11 = 2131165331;
        public static final int bg_red_radius_24 = 2131165332;
        public static final int bg_red_radius_40 = 2131165333;
        public static final int bg_white_radius_12 = 2131165334;
        public static final int bg_white_radius_20 = 2131165335;
        public static final int bg_white_radius_40 = 2131165336;
        public static final int bg_white_text = 2131165337;
        public static final int bg_white_top_bottom_left_18 = 2131165338;
        public static final int bg_white_top_radius_30 = 2131165339;
        public static final int hint_empty_ic = 2131165353;
        public static final int hint_error_ic = 2131165354;
        public static final int hint_nerwork_ic = 2131165355;
        public static final int ic_launcher_background = 2131165366;
        public static final int ic_launcher_foreground = 2131165367;
        public static final int icon24_ts_jz = 2131165376;
        public static final int mute_selection = 2131165619;
        public static final int on_speakerphone_selection = 2131165634;
        public static final int progress_gradient_bg = 2131165635;
        public static final int progress_medium = 2131165636;
        public static final int single_selection_black = 2131165637;
        public static final int single_selection_green = 2131165638;

        private drawable() {
        }
    }

    public static final class id {
        public static final int asterisk = 2131230808;
        public static final int baseCostLay = 2131230821;
        public static final int box = 2131230833;
        public static final int btnAgree = 2131230834;
        public static final int btnGetCode = 2131230835;
        public static final int btnSend = 2131230836;
        public static final int btn_agree = 2131230837;
        public static final int btn_cancel = 2131230838;
        public static final int circle = 2131230863;
        public static final int clBlackBlock = 2131230865;
        public static final int clBlueBlock = 2131230866;
        public static final int clCall = 2131230867;
        public static final int clGreenBlock = 2131230868;
        public static final int clKeyBoard = 2131230869;
        public static final int clMegaphone = 2131230870;
        public static final int clPhone = 2131230871;
        public static final int clPlay = 2131230872;
        public static final int clSendMessage = 2131230873;
        public static final int clTop = 2131230874;
        public static final int dialDel = 2131230924;
        public static final int dialN0 = 2131230925;
        public static final int dialN1 = 2131230926;
        public static final int dialN2 = 2131230927;
        public static final int dialN3 = 2131230928;
        public static final int dialN4 = 2131230929;
        public static final int dialN5 = 2131230930;
        public static final int dialN6 = 2131230931;
        public static final int dialN7 = 2131230932;
        public static final int dialN8 = 2131230933;
        public static final int dialN9 = 2131230934;
        public static final int dialPaste = 2131230935;
        public static final int etContent = 2131230972;
        public static final int etInputPhone = 2131230973;
        public static final int etInputPseudonym = 2131230974;
        public static final int etName = 2131230975;
        public static final int etNumber = 2131230976;
        public static final int etPhone = 2131230977;
        public static final int etPlatformId = 2131230978;
        public static final int flBottom = 2131230997;
        public static final int flPlay = 2131230998;
        public static final int hl_browser_hint = 2131231020;
        public static final int homePager = 2131231023;
        public static final int ivAddFriend = 2131231048;
        public static final int ivApply = 2131231049;
        public static final int ivB = 2131231050;
        public static final int ivBL = 2131231051;
        public static final int ivBack = 2131231052;
        public static final int ivBg1 = 2131231053;
        public static final int ivCall = 2131231054;
        public static final int ivCallRecord = 2131231055;
        public static final int ivCallShow = 2131231056;
        public static final int ivCancel = 2131231057;
        public static final int ivClear = 2131231058;
        public static final int ivClose = 2131231059;
        public static final int ivConfirm = 2131231060;
        public static final int ivDel = 2131231061;
        public static final int ivDeleteName = 2131231062;
        public static final int ivDeleteNumber = 2131231063;
        public static final int ivEditFriendInfo = 2131231064;
        public static final int ivExit = 2131231065;
        public static final int ivFriend = 2131231066;
        public static final int ivG = 2131231067;
        public static final int ivHard = 2131231068;
        public static final int ivHelp = 2131231069;
        public static final int ivHideKeyboard = 2131231070;
        public static final int ivIcon = 2131231071;
        public static final int ivIcon1 = 2131231072;
        public static final int ivIcon2 = 2131231073;
        public static final int ivIcon3 = 2131231074;
        public static final int ivIconLeft = 2131231075;
        public static final int ivIconLogo = 2131231076;
        public static final int ivIconMessage = 2131231077;
        public static final int ivIconPhone = 2131231078;
        public static final int ivIconPlatform = 2131231079;
        public static final int ivIconRight = 2131231080;
        public static final int ivIconTop = 2131231081;
        public static final int ivIconVoice = 2131231082;
        public static final int ivImgShow = 2131231083;
        public static final int ivImmediatelyBuy = 2131231084;
        public static final int ivKnow = 2131231085;
        public static final int ivLeft = 2131231086;
        public static final int ivLogOff = 2131231087;
        public static final int ivMember = 2131231088;
        public static final int ivMessageKt = 2131231089;
        public static final int ivMessageList = 2131231090;
        public static final int ivMessageNotice = 2131231091;
        public static final int ivPay = 2131231092;
        public static final int ivPhoneKt = 2131231093;
        public static final int ivPhoneNumber = 2131231094;
        public static final int ivPlay = 2131231095;
        public static final int ivReplyImg = 2131231096;
        public static final int ivSendMessage = 2131231097;
        public static final int ivService = 2131231098;
        public static final int ivSetting = 2131231099;
        public static final int ivTextLocalNumber = 2131231100;
        public static final int ivTitle = 2131231101;
        public static final int ivTypeDes = 2131231102;
        public static final int ivUa = 2131231103;
        public static final int ivUp = 2131231104;
        public static final int ivVoiceKt = 2131231105;
        public static final int iv_hint_icon = 2131231106;
        public static final int iv_hint_text = 2131231107;
        public static final int lcl = 2131231118;
        public static final int line = 2131231122;
        public static final int ll_1 = 2131231129;
        public static final int ll_2 = 2131231130;
        public static final int ll_3 = 2131231131;
        public static final int ll_4 = 2131231132;
        public static final int llcAgreement = 2131231142;
        public static final int llcBottom = 2131231143;
        public static final int llcInfo = 2131231144;
        public static final int llcSetting = 2131231145;
        public static final int llcTop = 2131231146;
        public static final int loading = 2131231147;
        public static final int loadingImageView = 2131231148;
        public static final int main = 2131231151;
        public static final int message = 2131231177;
        public static final int passwordInputView = 2131231289;
        public static final int pbLoading = 2131231293;
        public static final int pb_browser_progress = 2131231294;
        public static final int plaintext = 2131231301;
        public static final int playProgress = 2131231302;
        public static final int rBSelect = 2131231311;
        public static final int rBtnAg = 2131231312;
        public static final int recyclerView = 2131231320;
        public static final int refreshLayout = 2131231322;
        public static final int rlApply = 2131231334;
        public static final int rlCallRecord = 2131231335;
        public static final int rlFriend = 2131231336;
        public static final int rlHelp = 2131231337;
        public static final int rlMessageNotice = 2131231338;
        public static final int rlNotice = 2131231339;
        public static final int rlPhoneNumber = 2131231340;
        public static final int rlPlatform = 2131231341;
        public static final int rlService = 2131231342;
        public static final int rlSetting = 2131231343;
        public static final int rlTopBar = 2131231344;
        public static final int rlUa = 2131231345;
        public static final int rlUp = 2131231346;
        public static final int textContent = 2131231473;
        public static final int toast_custom_tv = 2131231496;
        public static final int tv = 2131231512;
        public static final int tvAg = 2131231513;
        public static final int tvBaseCost = 2131231514;
        public static final int tvBaseCost2 = 2131231515;
        public static final int tvBeiAnHao = 2131231516;
        public static final int tvCallTime = 2131231517;
        public static final int tvCallVipDate = 2131231518;
        public static final int tvCancel = 2131231519;
        public static final int tvCode = 2131231520;
        public static final int tvComeOnPackage = 2131231521;
        public static final int tvContent = 2131231522;
        public static final int tvCopyText = 2131231523;
        public static final int tvDate = 2131231524;
        public static final int tvDesc = 2131231525;
        public static final int tvDiscount = 2131231526;
        public static final int tvEditNikeName = 2131231527;
        public static final int tvEditPhoneNumber = 2131231528;
        public static final int tvExit = 2131231529;
        public static final int tvF = 2131231530;
        public static final int tvFriendName = 2131231531;
        public static final int tvFrom = 2131231532;
        public static final int tvHangUp = 2131231533;
        public static final int tvHint = 2131231534;
        public static final int tvIcon = 2131231535;
        public static final int tvLeaveAMessage = 2131231536;
        public static final int tvMegaphone = 2131231537;
        public static final int tvMegaphoneVipDate = 2131231538;
        public static final int tvMessage = 2131231539;
        public static final int tvMessageVipDate = 2131231540;
        public static final int tvMine = 2131231541;
        public static final int tvMoney = 2131231542;
        public static final int tvMute = 2131231543;
        public static final int tvName = 2131231544;
        public static final int tvNoCallRecord = 2131231545;
        public static final int tvNoFriend = 2131231546;
        public static final int tvNoMessage = 2131231547;
        public static final int tvNotice = 2131231548;
        public static final int tvOnSpeakerphone = 2131231549;
        public static final int tvPhone = 2131231550;
        public static final int tvPhoneNumber = 2131231551;
        public static final int tvPlatformName = 2131231552;
        public static final int tvPlayTime = 2131231553;
        public static final int tvPlayTotalTime = 2131231554;
        public static final int tvPrecautions = 2131231555;
        public static final int tvPrecautionsC = 2131231556;
        public static final int tvPrice = 2131231557;
        public static final int tvPriceY = 2131231558;
        public static final int tvRecipientPhoneNumber = 2131231559;
        public static final int tvSendPerson = 2131231560;
        public static final int tvSendPersonTxt = 2131231561;
        public static final int tvSoundRecording = 2131231562;
        public static final int tvStatus = 2131231563;
        public static final int tvTitle = 2131231564;
        public static final int tvTransformHint = 2131231565;
        public static final int tvTransformText = 2131231566;
        public static final int tvTypeName = 2131231567;
        public static final int tvUnReadCount = 2131231568;
        public static final int tvVipTypeDes = 2131231569;
        public static final int tvVoiceToText = 2131231570;
        public static final int tvWhisper = 2131231571;
        public static final int tv_title = 2131231588;
        public static final int vLine = 2131231599;
        public static final int webView = 2131231614;

        private id() {
        }
    }

    public static final class layout {
        public static final int activiity_message_notice = 2131427356;
        public static final int activity_call = 2131427357;
        public static final int activity_friend_details = 2131427358;
        public static final int activity_friend_list = 2131427359;
        public static final int activity_login = 2131427360;
        public static final int activity_main = 2131427361;
        public static final int activity_recharge = 2131427362;
        public static final int activity_setting = 2131427363;
        public static final int activity_sms_code_login = 2131427364;
        public static final int activity_sms_code_verify = 2131427365;
        public static final int activity_splash_layout = 2131427366;
        public static final int activity_web = 2131427367;
        public static final int dialog_add_friend = 2131427384;
        public static final int dialog_agreement = 2131427385;
        public static final int dialog_call_info = 2131427386;
        public static final int dialog_delete_friend_hint = 2131427387;
        public static final int dialog_edit_friend_info = 2131427388;
        public static final int dialog_edit_friend_info_select = 2131427389;
        public static final int dialog_exit = 2131427390;
        public static final int dialog_image_details = 2131427391;
        public static final int dialog_no_vip_hint = 2131427392;
        public static final int dialog_pay_way = 2131427393;
        public static final int dialog_permission_hint = 2131427394;
        public static final int dialog_platform_select = 2131427395;
        public static final int dialog_user_hint = 2131427396;
        public static final int fragment_call = 2131427397;
        public static final int fragment_megaphone = 2131427398;
        public static final int fragment_message = 2131427399;
        public static final int fragment_mine = 2131427400;
        public static final int fragment_whisper = 2131427401;
        public static final int item_call_list = 2131427404;
        public static final int item_call_text_records = 2131427405;
        public static final int item_cost_info = 2131427406;
        public static final int item_friend = 2131427407;
        public static final int item_message_notice = 2131427408;
        public static final int item_pay_way = 2131427409;
        public static final int item_platform = 2131427410;
        public static final int loading_view = 2131427416;
        public static final int toast_custom = 2131427546;
        public static final int widget_hint_layout = 2131427547;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int bg50_btn1 = 2131558400;
        public static final int bg50_btn2 = 2131558401;
        public static final int bg_mnld = 2131558402;
        public static final int btn54 = 2131558403;
        public static final int btn54_qx = 2131558404;
        public static final int btn54_red = 2131558405;
        public static final int btn54_sc = 2131558406;
        public static final int btn54_xg = 2131558407;
        public static final int btn60_th_jy = 2131558408;
        public static final int btn60_th_jy2 = 2131558409;
        public static final int btn66_bd = 2131558410;
        public static final int btn70_th_mt = 2131558411;
        public static final int btn70_th_mt2 = 2131558412;
        public static final int btn80_bg = 2131558413;
        public static final int delault_hard = 2131558414;
        public static final int ic_launcher = 2131558415;
        public static final int ic_launcher_round = 2131558416;
        public static final int icon108_dh_k = 2131558417;
        public static final int icon108_dh_k_dialog = 2131558418;
        public static final int icon108_list_empty = 2131558419;
        public static final int icon120_logo = 2131558420;
        public static final int icon120_logo2 = 2131558421;
        public static final int icon14_bzfk = 2131558422;
        public static final int icon14_gx = 2131558423;
        public static final int icon14_phone_number = 2131558424;
        public static final int icon14_rgkf = 2131558425;
        public static final int icon14_sqzxzh = 2131558426;
        public static final int icon14_th = 2131558427;
        public static final int icon14_thjl = 2131558428;
        public static final int icon14_wdhy = 2131558429;
        public static final int icon14_wgx = 2131558430;
        public static final int icon14_xxtz = 2131558431;
        public static final int icon14_yhxy = 2131558432;
        public static final int icon14_ysxy = 2131558433;
        public static final int icon14_zhsz = 2131558434;
        public static final int icon20_cst = 2131558435;
        public static final int icon20_hy = 2131558436;
        public static final int icon20_jt_2 = 2131558437;
        public static final int icon20_message = 2131558438;
        public static final int icon20_phone = 2131558439;
        public static final int icon20_qqh = 2131558440;
        public static final int icon20_ty_checked = 2131558441;
        public static final int icon20_ty_uncheck = 2131558442;
        public static final int icon20_tz = 2131558443;
        public static final int icon20_voice = 2131558444;
        public static final int icon20_yh_bg = 2131558445;
        public static final int icon24_hync_name = 2131558446;
        public static final int icon24_sjhm = 2131558447;
        public static final int icon30_wx = 2131558448;
        public static final int icon30_zfb = 2131558449;
        public static final int icon328_qdy2 = 2131558450;
        public static final int icon36_bf = 2131558451;
        public static final int icon36_bf_ky = 2131558452;
        public static final int icon36_zt = 2131558453;
        public static final int icon38_jr = 2131558454;
        public static final int icon390_qdy1 = 2131558455;
        public static final int icon40_app = 2131558456;
        public static final int icon44_add_friend = 2131558457;
        public static final int icon44_delete = 2131558458;
        public static final int icon44_fh_1 = 2131558459;
        public static final int icon44_friend_bj = 2131558460;
        public static final int icon44_gb = 2131558461;
        public static final int icon44_gb_2 = 2131558462;
        public static final int icon44_gtbdyydh = 2131558463;
        public static final int icon44_gtch = 2131558464;
        public static final int icon44_gtfsdx = 2131558465;
        public static final int icon44_sc = 2131558466;
        public static final int icon44_sq = 2131558467;
        public static final int icon44_sz_1 = 2131558468;
        public static final int icon44_sz_tz = 2131558469;
        public static final int icon44_sz_zs = 2131558470;
        public static final int icon68_th_gd = 2131558471;
        public static final int icon68_vip_cst = 2131558472;
        public static final int icon90_vip_yydh = 2131558473;
        public static final int icon_144 = 2131558474;
        public static final int icon_call_checked = 2131558475;
        public static final int icon_call_uncheck = 2131558476;
        public static final int icon_kuaishou = 2131558477;
        public static final int icon_mail = 2131558478;
        public static final int icon_message_checked = 2131558479;
        public static final int icon_message_uncheck = 2131558480;
        public static final int icon_mine_checked = 2131558481;
        public static final int icon_mine_uncheck = 2131558482;
        public static final int icon_qq = 2131558483;
        public static final int icon_red_book = 2131558484;
        public static final int icon_sina = 2131558485;
        public static final int icon_tiktok = 2131558486;
        public static final int icon_viip_1 = 2131558487;
        public static final int icon_wechat = 2131558488;
        public static final int icon_xhx = 2131558489;
        public static final int mb90_bj_qqh = 2131558490;
        public static final int number30_n0 = 2131558491;
        public static final int number30_n1 = 2131558492;
        public static final int number30_n2 = 2131558493;
        public static final int number30_n3 = 2131558494;
        public static final int number30_n4 = 2131558495;
        public static final int number30_n5 = 2131558496;
        public static final int number30_n6 = 2131558497;
        public static final int number30_n7 = 2131558498;
        public static final int number30_n8 = 2131558499;
        public static final int number30_n9 = 2131558500;
        public static final int number30_sc = 2131558501;
        public static final int number30_zt = 2131558502;
        public static final int red_c_10 = 2131558503;
        public static final int txt14_bjhm = 2131558504;
        public static final int txt15_jmlytc = 2131558505;
        public static final int txt15_jmlytc_2 = 2131558506;
        public static final int txt15_vip_message = 2131558507;
        public static final int txt15_vip_message_ext = 2131558508;
        public static final int txt15_vip_phone = 2131558509;
        public static final int txt15_vip_voice = 2131558510;
        public static final int txt15_vip_voice_ext = 2131558511;
        public static final int txt15_yszc = 2131558512;
        public static final int txt20_csthy = 2131558513;
        public static final int txt20_qqhhy = 2131558514;
        public static final int txt20_qrzx = 2131558515;
        public static final int txt20_renew_black = 2131558516;
        public static final int txt20_renew_blue = 2131558517;
        public static final int txt20_renew_green = 2131558518;
        public static final int txt20_xzgm_black = 2131558519;
        public static final int txt20_xzgm_blue = 2131558520;
        public static final int txt20_xzgm_green = 2131558521;
        public static final int txt20_yydhhy = 2131558522;
        public static final int txt22_confirm = 2131558523;
        public static final int txt22_ljkt = 2131558524;
        public static final int txt22_qd = 2131558525;
        public static final int txt22_qx = 2131558526;
        public static final int txt22_send = 2131558527;
        public static final int txt22_sqzx = 2131558528;
        public static final int txt22_tjhy = 2131558529;
        public static final int txt22_ty = 2131558530;
        public static final int txt24_bd = 2131558531;
        public static final int txt44_czzx = 2131558532;
        public static final int txt44_czzx_2 = 2131558533;
        public static final int txt44_friend_details_title = 2131558534;
        public static final int txt44_hylb = 2131558535;
        public static final int txt44_message_notice = 2131558536;
        public static final int txt44_xndh = 2131558537;

        private mipmap() {
        }
    }

    public static final class raw {
        public static final int keep = 2131689472;
        public static final int loading = 2131689473;

        private raw() {
        }
    }

    public static final class string {
        public static final int app_name = 2131755039;
        public static final int apply_for_log_off = 2131755041;
        public static final int artificial_service = 2131755042;
        public static final int b_l_h_h_x_t = 2131755043;
        public static final int b_x_s_b_d_d = 2131755044;
        public static final int base_cost = 2131755045;
        public static final int bei_an = 2131755046;
        public static final int buy_agreement_content = 2131755053;
        public static final int c_input_phone_number = 2131755054;
        public static final int call_input_hint = 2131755055;
        public static final int call_notice = 2131755056;
        public static final int call_record = 2131755064;
        public static final int cancel = 2131755065;
        public static final int china_move_service = 2131755069;
        public static final int come_on_package = 2131755071;
        public static final int confirm = 2131755072;
        public static final int confirm_agreement_content = 2131755073;
        public static final int confirm_agreement_content_sms = 2131755074;
        public static final int copy_text = 2131755075;
        public static final int delete_confirm = 2131755076;
        public static final int delete_hint = 2131755077;
        public static final int edit_f_nike_name = 2131755078;
        public static final int edit_f_phone_number = 2131755079;
        public static final int edit_nike_name = 2131755080;
        public static final int edit_phone_number = 2131755081;
        public static final int fill_in_friend_info = 2131755087;
        public static final int g_t_b_d_y_y = 2131755088;
        public static final int g_t_f_s = 2131755089;
        public static final int gei_ta_ch = 2131755090;
        public static final int get_sms_code = 2131755091;
        public static final int hang_up = 2131755092;
        public static final int help = 2131755093;
        public static final int hint_input_phone = 2131755095;
        public static final int hint_layout_error_network = 2131755096;
        public static final int hint_layout_error_request = 2131755097;
        public static final int hint_layout_no_data = 2131755098;
        public static final int hint_other_phone = 2131755099;
        public static final int input_pseudonym = 2131755103;
        public static final int input_sms_verify_code = 2131755104;
        public static final int instructions = 2131755105;
        public static final int leave_a_message_hint = 2131755107;
        public static final int local_phone_login = 2131755108;
        public static final int megaphone = 2131755147;
        public static final int megaphone_hint = 2131755148;
        public static final int megaphone_hint_content = 2131755149;
        public static final int megaphone_hint_title = 2131755150;
        public static final int megaphone_user_hint = 2131755151;
        public static final int message_member = 2131755152;
        public static final int message_notice = 2131755153;
        public static final int message_platform = 2131755154;
        public static final int month_cost = 2131755155;
        public static final int mute = 2131755336;
        public static final int my_friend = 2131755337;
        public static final int no_call_record = 2131755338;
        public static final int no_call_vip_hint = 2131755339;
        public static final int no_friend = 2131755340;
        public static final int no_megaphone_vip_hint = 2131755341;
        public static final int no_message_record = 2131755342;
        public static final int no_message_vip_hint = 2131755343;
        public static final int notifyTitle = 2131755344;
        public static final int on_speakerphone = 2131755345;
        public static final int other_phone_login = 2131755346;
        public static final int phone_member = 2131755352;
        public static final int phone_number = 2131755353;
        public static final int platform_id_error = 2131755354;
        public static final int precautions_hint_content = 2131755355;
        public static final int precautions_hint_title = 2131755356;
        public static final int private_agreement = 2131755357;
        public static final int pseudonym = 2131755358;
        public static final int recipient_phone_number = 2131755359;
        public static final int record_audio_permissions_hint = 2131755360;
        public static final int retry_get_verify_code = 2131755361;
        public static final int send_person = 2131755366;
        public static final int setting = 2131755367;
        public static final int sound_recording = 2131755370;
        public static final int text_agree = 2131755389;
        public static final int text_agreement_content = 2131755390;
        public static final int text_agreement_title = 2131755391;
        public static final int text_code_notice = 2131755392;
        public static final int text_disagree_exit = 2131755393;
        public static final int text_message = 2131755394;
        public static final int text_mine = 2131755395;
        public static final int text_phone = 2131755396;
        public static final int transform_fail = 2131755397;
        public static final int transform_text = 2131755398;
        public static final int transforming = 2131755399;
        public static final int user_agreement = 2131755400;
        public static final int view_all = 2131755401;
        public static final int vip_message = 2131755402;
        public static final int vip_phone = 2131755403;
        public static final int vip_voice = 2131755404;
        public static final int voice_member = 2131755405;
        public static final int voice_transform_text_btn = 2131755406;
        public static final int voice_transform_text_hint = 2131755407;
        public static final int voice_transform_text_wait = 2131755408;
        public static final int w_input_phone_number = 2131755409;
        public static final int wait_connect = 2131755410;
        public static final int warm_hint = 2131755411;
        public static final int wechat_id_text = 2131755412;
        public static final int week_cost = 2131755413;
        public static final int whisper = 2131755414;
        public static final int z_g_d_p_t_w = 2131755420;

        private string() {
        }
    }

    public static final class style {
        public static final int AppTheme = 2131820555;
        public static final int Dialog = 2131820835;
        public static final int DialogImage = 2131820836;
        public static final int loading_dialog = 2131821709;

        private style() {
        }
    }

    public static final class styleable {
        public static final int PasswordInputView_pwv_asterisk = 0;
        public static final int PasswordInputView_pwv_borderColor = 1;
        public static final int PasswordInputView_pwv_borderStyle = 2;
        public static final int PasswordInputView_pwv_haveInputBorderColor = 3;
        public static final int PasswordInputView_pwv_maxLength = 4;
        public static final int PasswordInputView_pwv_pwdColor = 5;
        public static final int PasswordInputView_pwv_pwdStyle = 6;
        public static final int PasswordInputView_pwv_radius = 7;
        public static final int PasswordInputView_pwv_spacing = 8;
        public static final int PasswordInputView_pwv_strokeWidth = 9;
        public static final int[] PasswordInputView = {R.attr.pwv_asterisk, R.attr.pwv_borderColor, R.attr.pwv_borderStyle, R.attr.pwv_haveInputBorderColor, R.attr.pwv_maxLength, R.attr.pwv_pwdColor, R.attr.pwv_pwdStyle, R.attr.pwv_radius, R.attr.pwv_spacing, R.attr.pwv_strokeWidth};

        private styleable() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2131951616;
        public static final int data_extraction_rules = 2131951617;
        public static final int network_security_config = 2131951619;
        public static final int provider_paths = 2131951620;

        private xml() {
        }
    }

    private R() {
    }
}
