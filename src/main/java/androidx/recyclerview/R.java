package androidx.recyclerview;

public final class R {
    private R() {
    }

    public static final class dimen {

        public static int fastscroll_default_thickness = 2131165554;
        public static int fastscroll_margin = 2131165555;

        public static int fastscroll_minimum_range = 2131165556;

        public static int item_touch_helper_max_drag_scroll_per_frame = 2131165564;
        public static int item_touch_helper_swipe_escape_max_velocity = 2131165565;

        public static int item_touch_helper_swipe_escape_velocity = 2131165566;

        private dimen() {
        }
    }
    public static final class id {
        public static int item_touch_helper_previous_elevation = 2131362121;

        private id() {
        }
    }
    public static final class attr {
        public static int fastScrollEnabled = 2130772473;
        public static int fastScrollHorizontalThumbDrawable = 2130772474;
        public static int fastScrollHorizontalTrackDrawable = 2130772475;
        public static int fastScrollVerticalThumbDrawable = 2130772476;
        public static int fastScrollVerticalTrackDrawable = 2130772477;
        public static int layoutManager = 2130772638;

        public static int recyclerViewStyle = 2130772959;
        public static int reverseLayout = 2130772966;
        public static int spanCount = 2130773043;
        public static int stackFromEnd = 2130773062;
        private attr() {
        }
    }

    public static final class styleable {


        public static int[] RecyclerView = {16842948, 16842987, 16842993, 2130772473, 2130772474, 2130772475, 2130772476, 2130772477, 2130772638, 2130772966, 2130773043, 2130773062};

        public static int RecyclerView_android_clipToPadding = 1;

        public static int RecyclerView_android_descendantFocusability = 2;
        public static int RecyclerView_android_orientation = 0;

        public static int RecyclerView_fastScrollEnabled = 3;
        public static int RecyclerView_fastScrollHorizontalThumbDrawable = 4;
        public static int RecyclerView_fastScrollHorizontalTrackDrawable = 5;
        public static int RecyclerView_fastScrollVerticalThumbDrawable = 6;
        public static int RecyclerView_fastScrollVerticalTrackDrawable = 7;
        public static int RecyclerView_layoutManager = 8;
        public static int RecyclerView_reverseLayout = 9;
        public static int RecyclerView_spanCount = 10;
        public static int RecyclerView_stackFromEnd = 11;

        private styleable() {
        }
    }
}
