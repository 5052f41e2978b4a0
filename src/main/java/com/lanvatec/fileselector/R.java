package com.lanvatec.fileselector;

public final class R {
    private R() {}

    public static final class anim {
        public static int item_slide_down_anim_file_picker = 0x7f01001f;
        public static int layout_item_anim_file_picker = 0x7f010020;

        private anim() {}
    }

    public static final class array {
        public static int crane_swl_colors = 0x7f030000;
        public static int rail_swl_colors = 0x7f030003;
        public static int reply_swl_colors = 0x7f030004;
        public static int shrine_swl_colors = 0x7f030005;

        private array() {}
    }

    public static final class attr {
        public static int button_color_normal = 0x7f0401c0;

        private attr() {}
    }

    public static final class color {
        public static int blue = 0x7f06002a;
        public static int crane_button_focus = 0x7f06003e;
        public static int crane_color_accent = 0x7f06003f;
        public static int crane_color_primary = 0x7f060040;
        public static int crane_color_primary_dark = 0x7f060041;
        public static int crane_swl_color_1 = 0x7f060042;
        public static int crane_swl_color_2 = 0x7f060043;
        public static int crane_swl_color_3 = 0x7f060044;
        public static int crane_swl_color_4 = 0x7f060045;
        public static int crane_swl_color_5 = 0x7f060046;
        public static int crane_textColor_Primary = 0x7f060047;
        public static int crane_text_color = 0x7f060048;
        public static int orange = 0x7f0603ca;
        public static int polygonViewCircleBackground = 0x7f0603cd;
        public static int polygonViewCircleStrokeColor = 0x7f0603ce;
        public static int rail_button_focus = 0x7f060405;
        public static int rail_color_accent = 0x7f060406;
        public static int rail_color_primary = 0x7f060407;
        public static int rail_color_primary_dark = 0x7f060408;
        public static int rail_swl_color_1 = 0x7f060409;
        public static int rail_swl_color_2 = 0x7f06040a;
        public static int rail_swl_color_3 = 0x7f06040b;
        public static int rail_swl_color_4 = 0x7f06040c;
        public static int rail_swl_color_5 = 0x7f06040d;
        public static int rail_textColor_Primary = 0x7f06040e;
        public static int rail_text_color = 0x7f06040f;
        public static int reply_button_focus = 0x7f060411;
        public static int reply_color_accent = 0x7f060412;
        public static int reply_color_primary = 0x7f060413;
        public static int reply_color_primary_dark = 0x7f060414;
        public static int reply_swl_color_1 = 0x7f060415;
        public static int reply_swl_color_2 = 0x7f060416;
        public static int reply_swl_color_3 = 0x7f060417;
        public static int reply_swl_color_4 = 0x7f060418;
        public static int reply_swl_color_5 = 0x7f060419;
        public static int reply_textColor_Primary = 0x7f06041a;
        public static int reply_text_color = 0x7f06041b;
        public static int shrine_button_focus = 0x7f060423;
        public static int shrine_color_accent = 0x7f060424;
        public static int shrine_color_primary = 0x7f060425;
        public static int shrine_color_primary_dark = 0x7f060426;
        public static int shrine_swl_color_1 = 0x7f060427;
        public static int shrine_swl_color_2 = 0x7f060428;
        public static int shrine_swl_color_3 = 0x7f060429;
        public static int shrine_swl_color_4 = 0x7f06042a;
        public static int shrine_swl_color_5 = 0x7f06042b;
        public static int shrine_textColor_Primary = 0x7f06042c;
        public static int shrine_text_color = 0x7f06042d;

        private color() {}
    }

    public static final class dimen {
        public static int polygonViewCircleWidth = 0x7f070422;
        public static int polygonViewStrokeWidth = 0x7f070423;
        public static int scanPadding = 0x7f070424;

        private dimen() {}
    }

    public static final class drawable {
        public static int bg_btn_focus_file_picker_crane = 0x7f08007a;
        public static int bg_btn_focus_file_picker_rail = 0x7f08007b;
        public static int bg_btn_focus_file_picker_reply = 0x7f08007c;
        public static int bg_btn_focus_file_picker_shrine = 0x7f08007d;
        public static int btn_selector_file_picker_crane = 0x7f08008b;
        public static int btn_selector_file_picker_rail = 0x7f08008c;
        public static int btn_selector_file_picker_reply = 0x7f08008d;
        public static int btn_selector_file_picker_shrine = 0x7f08008e;
        public static int btn_style_normal_file_picker = 0x7f08008f;
        public static int circle = 0x7f080092;
        public static int ic_arrow_right_file_picker = 0x7f080110;
        public static int ic_back_file_picker = 0x7f080115;
        public static int ic_back_file_picker_black = 0x7f080116;
        public static int ic_bt_file_picker = 0x7f080117;
        public static int ic_compressed_file_picker = 0x7f080123;
        public static int ic_empty_file_list_file_picker = 0x7f080125;
        public static int ic_excel_file_picker = 0x7f080127;
        public static int ic_exec_file_picker = 0x7f080128;
        public static int ic_folder_file_picker = 0x7f080130;
        public static int ic_html_file_picker = 0x7f080131;
        public static int ic_image_file_picker = 0x7f080132;
        public static int ic_music_file_picker = 0x7f080144;
        public static int ic_pdf_file_picker = 0x7f080145;
        public static int ic_ppt_file_picker = 0x7f080147;
        public static int ic_search = 0x7f080148;
        public static int ic_txt_file_picker = 0x7f08014f;
        public static int ic_unknown_file_picker = 0x7f080150;
        public static int ic_video_file_picker = 0x7f080154;
        public static int ic_word_file_picker = 0x7f080163;
        public static int rec_loading_file_picker = 0x7f0801fe;
        public static int shape_file_search = 0x7f080204;
        public static int shape_tab = 0x7f080205;

        private drawable() {}
    }

    public static final class id {
        public static int btn_confirm_file_picker = 0x7f0a008f;
        public static int btn_go_back_file_picker = 0x7f0a0090;
        public static int btn_selected_all_file_picker = 0x7f0a0091;
        public static int cancel = 0x7f0a0098;
        public static int cb_list_file_picker = 0x7f0a009c;
        public static int cl_file_browser_file_picker = 0x7f0a00af;
        public static int confirm = 0x7f0a00be;
        public static int holder = 0x7f0a018b;
        public static int image = 0x7f0a0199;
        public static int item_list_file_picker = 0x7f0a01b1;
        public static int item_nav_file_picker = 0x7f0a01b2;
        public static int iv_icon_list_file_picker = 0x7f0a01b8;
        public static int ll_tool_bar_file_picker = 0x7f0a01d2;
        public static int message = 0x7f0a0203;
        public static int polygon_view = 0x7f0a0290;
        public static int rb_list_file_picker = 0x7f0a02b3;
        public static int rv_list_file_picker = 0x7f0a02d0;
        public static int rv_nav_file_picker = 0x7f0a02d1;
        public static int search = 0x7f0a02e1;
        public static int swipe_refresh_layout = 0x7f0a0331;
        public static int tab = 0x7f0a0332;
        public static int title = 0x7f0a0358;
        public static int tv_btn_nav_file_picker = 0x7f0a0379;
        public static int tv_empty_list = 0x7f0a0381;
        public static int tv_list_file_picker = 0x7f0a0383;
        public static int tv_toolbar_title_file_picker = 0x7f0a038a;
        public static int viewPage = 0x7f0a03a4;

        private id() {}
    }

    public static final class layout {
        public static int activity_file_picker_list = 0x7f0d003d;
        public static int dialog_file_alert = 0x7f0d005f;
        public static int document_scanner = 0x7f0d0066;
        public static int empty_file_list_file_picker = 0x7f0d0067;
        public static int item_list_file_picker = 0x7f0d007e;
        public static int item_nav_file_picker = 0x7f0d007f;
        public static int item_single_choise_list_file_picker = 0x7f0d0082;
        public static int main_activity_for_file_picker = 0x7f0d008d;

        private layout() {}
    }

    public static final class string {
        public static int custom_file_type = 0x7f13008f;
        public static int empty_list_tips_file_picker = 0x7f130094;
        public static int file_picker_go_back = 0x7f1300d1;
        public static int file_picker_request_permission_failed = 0x7f1300d2;
        public static int file_picker_selected_count = 0x7f1300d3;
        public static int file_picker_tv_deselect_all = 0x7f1300d4;
        public static int file_picker_tv_sd_card = 0x7f1300d5;
        public static int file_picker_tv_select_all = 0x7f1300d6;
        public static int file_picker_tv_select_done = 0x7f1300d7;
        public static int max_select_count_tips = 0x7f130119;
        public static int too_many_files_tips = 0x7f1301e4;

        private string() {}
    }

    public static final class style {
        public static int FilePickerThemeCrane = 0x7f140150;
        public static int FilePickerThemeCraneButtonStyle = 0x7f140151;
        public static int FilePickerThemeRail = 0x7f140152;
        public static int FilePickerThemeRailButtonStyle = 0x7f140153;
        public static int FilePickerThemeReply = 0x7f140154;
        public static int FilePickerThemeReplyButtonStyle = 0x7f140155;
        public static int FilePickerThemeShrine = 0x7f140156;
        public static int FilePickerThemeShrineButtonStyle = 0x7f140157;

        private style() {}
    }
}
