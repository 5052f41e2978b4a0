package com.weltetra.mylib;

/**
 * Contains declarations of global resources
 * 
 */
public final class R {
    private R() {} 
    /**
     * Declarations of custom attributes
     * 
     */
    public static final class attr {
        private attr() {}
        public static int ab_back=0x7f040002;

        public static int ab_bg=0x7f040003;

        public static int ab_immersesBar=0x7f040004;

        public static int ab_style=0x7f040005;

        public static int ab_title=0x7f040006;

        public static int ab_title_size=0x7f040007;

        public static int code_bg_color=0x7f04020f;

        public static int code_count=0x7f040210;

        public static int code_layout=0x7f040211;

        public static int code_margin=0x7f040212;

        public static int code_psd=0x7f040213;

        public static int cp_bg_color=0x7f0402a4;

        public static int cp_progress_color=0x7f0402a5;

        public static int dragEdge=0x7f0402d2;

        public static int flingVelocity=0x7f040339;

        public static int is_checked=0x7f0403ba;

        public static int is_checked_nor=0x7f0403bb;

        public static int minDistRequestDisallowParent=0x7f04049f;

        public static int mode=0x7f0404ab;

        public static int pic_menu=0x7f040513;

        public static int pic_res=0x7f040514;

        public static int pic_res_sel=0x7f040515;

        public static int pic_txt=0x7f040516;

        public static int pic_txt_color=0x7f040517;

        public static int pic_txt_color_sel=0x7f040518;

        public static int stuckShadowDrawable=0x7f040614;

        public static int stuckShadowHeight=0x7f040615;

    }
    /**
     * Drawable resources
     */
    public static final class drawable {
        private drawable() {}
        public static int ic_arrow_left_black=0x7f08010f;

        public static int ic_splash_close=0x7f08014b;

        public static int vod_seekbar_progress=0x7f080238;

        public static int vod_seekbar_thumb=0x7f080239;

    }
    /**
     * View IDs
     */
    public static final class id {
        private id() {}
        public static int TAG_OFFSET=0x7f0a0016;

        public static int actionBar=0x7f0a003f;

        public static int black=0x7f0a007d;

        public static int chat_tv=0x7f0a00a7;

        public static int code_bg=0x7f0a00b9;

        public static int code_txt=0x7f0a00ba;

        public static int confirm=0x7f0a00be;

        public static int data=0x7f0a00ee;

        public static int dismiss=0x7f0a0108;

        public static int empty_pic=0x7f0a011d;

        public static int empty_txt=0x7f0a011e;

        public static int extra=0x7f0a015c;

        public static int frameLayout=0x7f0a0178;

        public static int image=0x7f0a0199;

        public static int linearLayout=0x7f0a01ce;

        public static int message=0x7f0a0203;

        public static int message_root=0x7f0a0204;

        public static int next_card=0x7f0a023d;

        public static int normal=0x7f0a0242;

        public static int pic=0x7f0a0289;

        public static int position=0x7f0a0292;

        public static int progress=0x7f0a0299;

        public static int ranway_holder=0x7f0a02b0;

        public static int ranway_show=0x7f0a02b1;

        public static int recyclerView=0x7f0a02b7;

        public static int same_level=0x7f0a02d2;

        public static int seekBar=0x7f0a02ed;

        public static int selected_card=0x7f0a02f1;

        public static int sl_item_pos=0x7f0a0300;

        public static int smart=0x7f0a0302;

        public static int text=0x7f0a0341;

        public static int time=0x7f0a0357;

        public static int title=0x7f0a0358;

        public static int webContent=0x7f0a03b4;

        public static int white=0x7f0a03b8;

    }
    /**
     * XML layout resources
     */
    public static final class layout {
        private layout() {}
        public static int act_agentweb=0x7f0d002e;

        public static int dialog_permissions=0x7f0d0063;

        public static int view_action_bar=0x7f0d00f7;

        public static int view_empty=0x7f0d00f8;

        public static int view_menu_pic=0x7f0d00fb;

        public static int view_vod_progress=0x7f0d00fc;

    }
    /**
     * String resources
     */
    public static final class string {
        private string() {}
        public static int CONNECT_ERROR=0x7f130000;

        public static int CONNECT_TIMEOUT=0x7f130001;

        public static int PARSE_ERROR=0x7f130002;

        public static int UNKNOWN_ERROR=0x7f130003;

        public static int appbar_behavior=0x7f130042;

    }
    /**
     * Attributes that are used with <declare-styleable>
     */
    public static final class styleable {

        private styleable() {}
        /** Attributes of the <code>ColorProgress</code> styleable.
         * @attr name cp_bg_color
         * @attr name cp_progress_color
         */
        public static int[] ColorProgress={ 0x7f0402a4,0x7f0402a5 };

        /**
         * <p>This symbol is the index where the attribute is be found in the
         *      array <code>ColorProgress</code>.
         * @attr name R.attr#cp_bg_color
         */
        public static int ColorProgress_cp_bg_color = 0;

        /**
         * <p>This symbol is the index where the attribute is be found in the
         *      array <code>ColorProgress</code>.
         * @attr name R.attr#cp_progress_color
         */
        public static int ColorProgress_cp_progress_color = 1;

        /** Attributes of the <code>ImgSwitch</code> styleable.
         * @attr name is_checked
         * @attr name is_checked_nor
         */
        public static int[] ImgSwitch={ 0x7f0403ba,0x7f0403bb };

        /**
         * <p>This symbol is the index where the attribute is be found in the
         *      array <code>ImgSwitch</code>.
         * @attr name R.attr#is_checked
         */
        public static int ImgSwitch_is_checked = 0;

        /**
         * <p>This symbol is the index where the attribute is be found in the
         *      array <code>ImgSwitch</code>.
         * @attr name R.attr#is_checked_nor
         */
        public static int ImgSwitch_is_checked_nor = 1;

        /** Attributes of the <code>InputCodeView</code> styleable.
         * @attr name code_bg_color
         * @attr name code_count
         * @attr name code_layout
         * @attr name code_margin
         * @attr name code_psd
         */
        public static int[] InputCodeView={ 0x7f04020f,0x7f040210,0x7f040211,0x7f040212,0x7f040213 };

        /**
         * <p>This symbol is the index where the attribute is be found in the
         *      array <code>InputCodeView</code>.
         * @attr name R.attr#code_bg_color
         */
        public static int InputCodeView_code_bg_color = 0;

        /**
         * <p>This symbol is the index where the attribute is be found in the
         *      array <code>InputCodeView</code>.
         * @attr name R.attr#code_count
         */
        public static int InputCodeView_code_count = 1;

        /**
         * <p>This symbol is the index where the attribute is be found in the
         *      array <code>InputCodeView</code>.
         * @attr name R.attr#code_layout
         */
        public static int InputCodeView_code_layout = 2;

        /**
         * <p>This symbol is the index where the attribute is be found in the
         *      array <code>InputCodeView</code>.
         * @attr name R.attr#code_margin
         */
        public static int InputCodeView_code_margin = 3;

        /**
         * <p>This symbol is the index where the attribute is be found in the
         *      array <code>InputCodeView</code>.
         * @attr name R.attr#code_psd
         */
        public static int InputCodeView_code_psd = 4;

        /** Attributes of the <code>PicMenu</code> styleable.
         * @attr name pic_menu
         * @attr name pic_res
         * @attr name pic_res_sel
         * @attr name pic_txt
         * @attr name pic_txt_color
         * @attr name pic_txt_color_sel
         */
        public static int[] PicMenu={ 0x7f040513,0x7f040514,0x7f040515,0x7f040516,0x7f040517,0x7f040518 };

        /**
         * <p>This symbol is the index where the attribute is be found in the
         *      array <code>PicMenu</code>.
         * @attr name R.attr#pic_menu
         */
        public static int PicMenu_pic_menu = 0;

        /**
         * <p>This symbol is the index where the attribute is be found in the
         *      array <code>PicMenu</code>.
         * @attr name R.attr#pic_res
         */
        public static int PicMenu_pic_res = 1;

        /**
         * <p>This symbol is the index where the attribute is be found in the
         *      array <code>PicMenu</code>.
         * @attr name R.attr#pic_res_sel
         */
        public static int PicMenu_pic_res_sel = 2;

        /**
         * <p>This symbol is the index where the attribute is be found in the
         *      array <code>PicMenu</code>.
         * @attr name R.attr#pic_txt
         */
        public static int PicMenu_pic_txt = 3;

        /**
         * <p>This symbol is the index where the attribute is be found in the
         *      array <code>PicMenu</code>.
         * @attr name R.attr#pic_txt_color
         */
        public static int PicMenu_pic_txt_color = 4;

        /**
         * <p>This symbol is the index where the attribute is be found in the
         *      array <code>PicMenu</code>.
         * @attr name R.attr#pic_txt_color_sel
         */
        public static int PicMenu_pic_txt_color_sel = 5;

        /** Attributes of the <code>StickyScrollView</code> styleable.
         * @attr name stuckShadowDrawable
         * @attr name stuckShadowHeight
         */
        public static int[] StickyScrollView={ 0x7f040614,0x7f040615 };

        /**
         * <p>This symbol is the index where the attribute is be found in the
         *      array <code>StickyScrollView</code>.
         * @attr name R.attr#stuckShadowDrawable
         */
        public static int StickyScrollView_stuckShadowDrawable = 0;

        /**
         * <p>This symbol is the index where the attribute is be found in the
         *      array <code>StickyScrollView</code>.
         * @attr name R.attr#stuckShadowHeight
         */
        public static int StickyScrollView_stuckShadowHeight = 1;

        /** Attributes of the <code>SwipeRevealLayout</code> styleable.
         * @attr name dragEdge
         * @attr name flingVelocity
         * @attr name minDistRequestDisallowParent
         * @attr name mode
         */
        public static int[] SwipeRevealLayout={ 0x7f0402d2,0x7f040339,0x7f04049f,0x7f0404ab };

        /**
         * <p>This symbol is the index where the attribute is be found in the
         *      array <code>SwipeRevealLayout</code>.
         * @attr name R.attr#dragEdge
         */
        public static int SwipeRevealLayout_dragEdge = 0;

        /**
         * <p>This symbol is the index where the attribute is be found in the
         *      array <code>SwipeRevealLayout</code>.
         * @attr name R.attr#flingVelocity
         */
        public static int SwipeRevealLayout_flingVelocity = 1;

        /**
         * <p>This symbol is the index where the attribute is be found in the
         *      array <code>SwipeRevealLayout</code>.
         * @attr name R.attr#minDistRequestDisallowParent
         */
        public static int SwipeRevealLayout_minDistRequestDisallowParent = 2;

        /**
         * <p>This symbol is the index where the attribute is be found in the
         *      array <code>SwipeRevealLayout</code>.
         * @attr name R.attr#mode
         */
        public static int SwipeRevealLayout_mode = 3;

        /** Attributes of the <code>WActionBar</code> styleable.
         * @attr name ab_back
         * @attr name ab_bg
         * @attr name ab_immersesBar
         * @attr name ab_style
         * @attr name ab_title
         * @attr name ab_title_size
         */
        public static int[] WActionBar={ 0x7f040002,0x7f040003,0x7f040004,0x7f040005,0x7f040006,0x7f040007 };

        /**
         * <p>This symbol is the index where the attribute is be found in the
         *      array <code>WActionBar</code>.
         * @attr name R.attr#ab_back
         */
        public static int WActionBar_ab_back = 0;

        /**
         * <p>This symbol is the index where the attribute is be found in the
         *      array <code>WActionBar</code>.
         * @attr name R.attr#ab_bg
         */
        public static int WActionBar_ab_bg = 1;

        /**
         * <p>This symbol is the index where the attribute is be found in the
         *      array <code>WActionBar</code>.
         * @attr name R.attr#ab_immersesBar
         */
        public static int WActionBar_ab_immersesBar = 2;

        /**
         * <p>This symbol is the index where the attribute is be found in the
         *      array <code>WActionBar</code>.
         * @attr name R.attr#ab_style
         */
        public static int WActionBar_ab_style = 3;

        /**
         * <p>This symbol is the index where the attribute is be found in the
         *      array <code>WActionBar</code>.
         * @attr name R.attr#ab_title
         */
        public static int WActionBar_ab_title = 4;

        /**
         * <p>This symbol is the index where the attribute is be found in the
         *      array <code>WActionBar</code>.
         * @attr name R.attr#ab_title_size
         */
        public static int WActionBar_ab_title_size = 5;

    }
}
