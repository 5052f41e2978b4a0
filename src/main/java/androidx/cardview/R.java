package androidx.cardview;

public final class R {
    private R() {}

    public static final class attr {
        public static int cardBackgroundColor = 0x7f0401c1;
        public static int cardCornerRadius = 0x7f0401c2;
        public static int cardElevation = 0x7f0401c3;
        public static int cardMaxElevation = 0x7f0401c5;
        public static int cardPreventCornerOverlap = 0x7f0401c6;
        public static int cardUseCompatPadding = 0x7f0401c7;
        public static int cardViewStyle = 0x7f0401c8;
        public static int contentPadding = 0x7f040286;
        public static int contentPaddingBottom = 0x7f040287;
        public static int contentPaddingLeft = 0x7f040289;
        public static int contentPaddingRight = 0x7f04028a;
        public static int contentPaddingTop = 0x7f04028c;

        private attr() {}
    }

    public static final class color {
        public static int cardview_dark_background = 0x7f060037;
        public static int cardview_light_background = 0x7f060038;
        public static int cardview_shadow_end_color = 0x7f060039;
        public static int cardview_shadow_start_color = 0x7f06003a;

        private color() {}
    }

    public static final class dimen {
        public static int cardview_compat_inset_shadow = 0x7f070052;
        public static int cardview_default_elevation = 0x7f070053;
        public static int cardview_default_radius = 0x7f070054;

        private dimen() {}
    }

    public static final class style {
        public static int Base_CardView = 0x7f140013;
        public static int CardView = 0x7f14012d;
        public static int CardView_Dark = 0x7f14012e;
        public static int CardView_Light = 0x7f14012f;

        private style() {}
    }

    public static final class styleable {
        public static int[] CardView = { 0x0101013f, 0x01010140, 0x7f0401c1, 0x7f0401c2, 0x7f0401c3, 0x7f0401c5, 0x7f0401c6, 0x7f0401c7, 0x7f040286, 0x7f040287, 0x7f040289, 0x7f04028a, 0x7f04028c };
        public static int CardView_android_minHeight = 1;
        public static int CardView_android_minWidth = 0;
        public static int CardView_cardBackgroundColor = 2;
        public static int CardView_cardCornerRadius = 3;
        public static int CardView_cardElevation = 4;
        public static int CardView_cardMaxElevation = 5;
        public static int CardView_cardPreventCornerOverlap = 6;
        public static int CardView_cardUseCompatPadding = 7;
        public static int CardView_contentPadding = 8;
        public static int CardView_contentPaddingBottom = 9;
        public static int CardView_contentPaddingLeft = 10;
        public static int CardView_contentPaddingRight = 11;
        public static int CardView_contentPaddingTop = 12;

        private styleable() {}
    }
}
