package com.weltetra.creationai;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int it_res = 2130969532;
        public static int it_title = 2130969533;

        private attr() {
        }
    }

    public static final class color {
        public static int bg = 2131099688;
        public static int black = 2131099689;
        public static int border = 2131099692;
        public static int division = 2131099774;
        public static int green = 2131099788;
        public static int orange = 2131100618;
        public static int orange_light = 2131100619;
        public static int purple_200 = 2131100674;
        public static int purple_500 = 2131100675;
        public static int purple_700 = 2131100676;
        public static int teal_200 = 2131100724;
        public static int teal_700 = 2131100725;
        public static int white = 2131100757;

        private color() {
        }
    }

    public static final class drawable {
        public static int banner_tq = 2131230841;
        public static int bg_coupon = 2131230846;
        public static int bg_sus_coupon = 2131230847;
        public static int bg_vip_bg = 2131230848;
        public static int bg_vip_buy = 2131230849;
        public static int btn_coupon = 2131230854;
        public static int btn_vip_buy = 2131230864;
        public static int check_style = 2131230865;
        public static int get = 2131230985;
        public static int gettwo = 2131230986;
        public static int home = 2131230987;
        public static int hometwo = 2131230988;
        public static int ic_ai_text = 2131230989;
        public static int ic_aud_file = 2131230993;
        public static int ic_aud_play = 2131230994;
        public static int ic_aud_stop = 2131230995;
        public static int ic_avatar_ded = 2131230996;
        public static int ic_chat_add = 2131231006;
        public static int ic_check_nor = 2131231007;
        public static int ic_check_sel = 2131231008;
        public static int ic_coupon_close = 2131231012;
        public static int ic_error_point = 2131231014;
        public static int ic_extract_aud = 2131231019;
        public static int ic_extract_gif = 2131231020;
        public static int ic_extract_img = 2131231021;
        public static int ic_extract_materials = 2131231022;
        public static int ic_extract_vod = 2131231023;
        public static int ic_launcher = 2131231028;
        public static int ic_mine_about = 2131231032;
        public static int ic_mine_logoff = 2131231033;
        public static int ic_mine_logout = 2131231034;
        public static int ic_mine_opinion = 2131231035;
        public static int ic_mine_privacy = 2131231036;
        public static int ic_mine_updata = 2131231037;
        public static int ic_mine_user = 2131231038;
        public static int ic_pic_to_txt = 2131231046;
        public static int ic_send = 2131231050;
        public static int ic_splash_close = 2131231051;
        public static int ic_tutorial1 = 2131231052;
        public static int ic_tutorial2 = 2131231053;
        public static int ic_tutorial3 = 2131231054;
        public static int ic_upload_file = 2131231057;
        public static int ic_upload_img = 2131231058;
        public static int ic_upload_vod = 2131231059;
        public static int ic_vip = 2131231061;
        public static int ic_vip1 = 2131231062;
        public static int ic_vip2 = 2131231063;
        public static int ic_vip3 = 2131231064;
        public static int ic_vip4 = 2131231065;
        public static int ic_vip_close = 2131231066;
        public static int ic_vip_coupons = 2131231067;
        public static int ic_vip_described = 2131231068;
        public static int ic_vip_opened = 2131231069;
        public static int ic_vip_unlock = 2131231070;
        public static int ic_vod_play = 2131231071;
        public static int ic_vod_stop = 2131231072;
        public static int ic_vod_to_aud = 2131231073;
        public static int ic_vod_to_txt = 2131231074;
        public static int icon_file_pdf = 2131231077;
        public static int icon_file_txt = 2131231078;
        public static int icon_file_word = 2131231079;
        public static int icon_wx = 2131231080;
        public static int icon_zfb = 2131231081;
        public static int logo_success = 2131231085;
        public static int mine = 2131231108;
        public static int minetwo = 2131231109;
        public static int seacher = 2131231232;
        public static int seachertwo = 2131231233;
        public static int shaper_onekey_btn = 2131231238;
        public static int sp1 = 2131231239;
        public static int sp2 = 2131231240;
        public static int sp3 = 2131231241;
        public static int sp4 = 2131231242;
        public static int splash_background = 2131231243;

        private drawable() {
        }
    }

    public static final class id {
        public static int about = 2131361819;
        public static int action = 2131361854;
        public static int add = 2131361878;
        public static int agreement = 2131361881;
        public static int ai = 2131361882;
        public static int allow = 2131361887;
        public static int avatar = 2131361908;
        public static int bg = 2131361916;
        public static int border = 2131361919;
        public static int bottom = 2131361920;
        public static int buy_info = 2131361940;
        public static int cancel = 2131361944;
        public static int check = 2131361960;
        public static int checkBox = 2131361961;
        public static int clear = 2131361969;
        public static int close = 2131361974;
        public static int code = 2131361976;
        public static int confirm = 2131361982;
        public static int content = 2131361986;
        public static int copy = 2131361993;
        public static int coupons = 2131361996;
        public static int deals = 2131362033;
        public static int delete = 2131362038;
        public static int described = 2131362041;
        public static int discount = 2131362054;
        public static int dismiss = 2131362056;
        public static int explain = 2131362139;
        public static int extract = 2131362141;
        public static int file = 2131362143;
        public static int get = 2131362172;
        public static int get_code = 2131362173;
        public static int host = 2131362193;
        public static int hours = 2131362194;
        public static int html = 2131362195;
        public static int icon = 2131362196;
        public static int img = 2131362209;
        public static int indicator = 2131362213;
        public static int industry = 2131362215;
        public static int info = 2131362216;
        public static int input = 2131362217;
        public static int input_bg = 2131362218;
        public static int logOut = 2131362269;
        public static int login = 2131362270;
        public static int logo = 2131362273;
        public static int logoff = 2131362274;
        public static int menu = 2131362304;
        public static int message = 2131362307;
        public static int message_root = 2131362308;
        public static int min = 2131362310;
        public static int months = 2131362319;
        public static int name = 2131362345;
        public static int new_txt = 2131362363;
        public static int next = 2131362364;
        public static int next_info = 2131362366;
        public static int note = 2131362372;
        public static int old = 2131362391;
        public static int old_txt = 2131362392;
        public static int open = 2131362396;
        public static int open_vip = 2131362414;
        public static int opinion = 2131362415;
        public static int original = 2131362416;
        public static int original_price = 2131362417;
        public static int paste = 2131362432;
        public static int phone = 2131362438;
        public static int phone_login = 2131362439;
        public static int pic = 2131362441;
        public static int platform = 2131362444;
        public static int play = 2131362445;
        public static int playView = 2131362446;
        public static int point = 2131362447;
        public static int price = 2131362455;
        public static int privacy = 2131362456;
        public static int recycler = 2131362486;
        public static int recyclerView = 2131362487;
        public static int replace = 2131362490;
        public static int replace_group = 2131362491;
        public static int replace_point = 2131362492;
        public static int reset = 2131362494;
        public static int results = 2131362495;
        public static int sample = 2131362515;
        public static int save = 2131362516;
        public static int scrollView = 2131362526;
        public static int sec = 2131362540;
        public static int sell = 2131362547;
        public static int send = 2131362548;
        public static int smart = 2131362562;
        public static int spinner = 2131362571;
        public static int state = 2131362594;
        public static int submit = 2131362603;
        public static int text = 2131362625;
        public static int textView = 2131362632;
        public static int textView2 = 2131362633;
        public static int time = 2131362647;
        public static int title = 2131362648;
        public static int top = 2131362658;
        public static int top_bg = 2131362661;
        public static int txt = 2131362700;
        public static int type = 2131362701;
        public static int update = 2131362710;
        public static int user = 2131362712;
        public static int version = 2131362717;
        public static int viewPage = 2131362724;
        public static int vip = 2131362733;
        public static int vip_info = 2131362734;
        public static int vip_state = 2131362735;
        public static int web = 2131362739;
        public static int wx = 2131362755;
        public static int wx_check = 2131362756;
        public static int xy = 2131362762;
        public static int zfb = 2131362763;
        public static int zfb_check = 2131362764;

        private id() {
        }
    }

    public static final class layout {
        public static int act_about = 2131558445;
        public static int act_ai_replace = 2131558447;
        public static int act_check_results = 2131558448;
        public static int act_code_login = 2131558449;
        public static int act_extract_aud_results = 2131558450;
        public static int act_extract_img = 2131558451;
        public static int act_extract_results = 2131558452;
        public static int act_extract_vod = 2131558453;
        public static int act_extract_vod_results = 2131558454;
        public static int act_material_extraction = 2131558455;
        public static int act_opinion = 2131558456;
        public static int act_prohibited_word = 2131558457;
        public static int act_splash = 2131558458;
        public static int act_vip = 2131558459;
        public static int activity_main = 2131558462;
        public static int dialog_alert = 2131558489;
        public static int dialog_allow_login = 2131558490;
        public static int dialog_buy_vip = 2131558491;
        public static int dialog_coupon_get = 2131558492;
        public static int dialog_coupon_retain = 2131558493;
        public static int dialog_download_success = 2131558494;
        public static int dialog_first_xiyi = 2131558496;
        public static int dialog_login = 2131558497;
        public static int dialog_login_sms = 2131558498;
        public static int dialog_prohibited_replace = 2131558500;
        public static int dialog_risk_results = 2131558501;
        public static int frag_check = 2131558515;
        public static int frag_diagnosis = 2131558516;
        public static int frag_extract = 2131558517;
        public static int frag_extraction_results = 2131558518;
        public static int frag_extraction_tutorial = 2131558519;
        public static int frag_mine = 2131558520;
        public static int item_add_pic = 2131558523;
        public static int item_chat = 2131558524;
        public static int item_extract = 2131558525;
        public static int item_page_vod = 2131558528;
        public static int item_prohibited_replace = 2131558529;
        public static int item_spinner = 2131558531;
        public static int item_vip_coupon = 2131558532;
        public static int item_vip_month = 2131558533;
        public static int page_extract_vod_link = 2131558595;
        public static int page_extract_vod_local = 2131558596;
        public static int page_prohibited_file = 2131558597;
        public static int page_prohibited_input = 2131558598;
        public static int page_prohibited_replace = 2131558599;
        public static int page_results_cover = 2131558600;
        public static int page_results_pics = 2131558601;
        public static int page_results_text = 2131558602;
        public static int page_results_vod = 2131558603;
        public static int popup_prohibited = 2131558607;
        public static int view_item = 2131558649;
        public static int view_login_phone = 2131558650;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131755024;

        private mipmap() {
        }
    }

    public static final class string {
        public static int app_name = 2131951681;
        public static int contact = 2131951744;
        public static int opinion = 2131951976;
        public static int opinion_audit = 2131951977;
        public static int vip_note = 2131952159;

        private string() {
        }
    }

    public static final class style {
        public static int SplashTheme = 2132017652;
        public static int Theme_AI = 2132017803;
        public static int loginDialog = 2132018448;

        private style() {
        }
    }

    public static final class styleable {
        public static int[] ItemView = {2130969532, 2130969533};
        public static int ItemView_it_res = 0;
        public static int ItemView_it_title = 1;

        private styleable() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2132148224;
        public static int data_extraction_rules = 2132148225;

        private xml() {
        }
    }
}
