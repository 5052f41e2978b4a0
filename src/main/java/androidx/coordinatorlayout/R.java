package androidx.coordinatorlayout;

public final class R {
    private R() {}

    public static final class attr {
        public static int coordinatorLayoutStyle = 0x7f040291;
        public static int keylines = 0x7f0403e1;
        public static int layout_anchor = 0x7f0403f0;
        public static int layout_anchorGravity = 0x7f0403f1;
        public static int layout_behavior = 0x7f0403f2;
        public static int layout_dodgeInsetEdges = 0x7f040423;
        public static int layout_insetEdge = 0x7f04042d;
        public static int layout_keyline = 0x7f04042e;
        public static int statusBarBackground = 0x7f04060d;

        private attr() {}
    }

    public static final class id {
        public static int bottom = 0x7f0a0080;
        public static int end = 0x7f0a011f;
        public static int left = 0x7f0a01c5;
        public static int none = 0x7f0a0241;
        public static int right = 0x7f0a02c2;
        public static int start = 0x7f0a031d;
        public static int top = 0x7f0a0362;

        private id() {}
    }

    public static final class style {
        public static int Widget_Support_CoordinatorLayout = 0x7f14050c;

        private style() {}
    }

    public static final class styleable {
        public static int[] CoordinatorLayout = { 0x7f0403e1, 0x7f04060d };
        public static int CoordinatorLayout_keylines = 0;
        public static int CoordinatorLayout_statusBarBackground = 1;
        public static int[] CoordinatorLayout_Layout = { 0x010100b3, 0x7f0403f0, 0x7f0403f1, 0x7f0403f2, 0x7f040423, 0x7f04042d, 0x7f04042e };
        public static int CoordinatorLayout_Layout_android_layout_gravity = 0;
        public static int CoordinatorLayout_Layout_layout_anchor = 1;
        public static int CoordinatorLayout_Layout_layout_anchorGravity = 2;
        public static int CoordinatorLayout_Layout_layout_behavior = 3;
        public static int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4;
        public static int CoordinatorLayout_Layout_layout_insetEdge = 5;
        public static int CoordinatorLayout_Layout_layout_keyline = 6;

        private styleable() {}
    }
}
