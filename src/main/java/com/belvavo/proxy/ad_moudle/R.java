package com.belvavo.proxy.ad_moudle;

public final class R {
    private R() {
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int shape_bg_ad = 2131165381;
        public static final int shape_bg_btn = 2131165382;
        public static final int shape_bg_native = 2131165384;
        public static final int shape_bg_native2 = 2131165385;
    }

    public static final class id {
        private id() {
        }

        public static final int card_view = 2131230836;
        public static final int iv_icon = 2131230961;
        public static final int layout_info = 2131230974;
        public static final int media_view = 2131231011;
        public static final int tp_native_cta_btn = 2131231208;
        public static final int tv_content = 2131231220;
        public static final int tv_title = 2131231233;
    }

    public static final class layout {
        private layout() {
        }

        public static final int layout_admob_native = 2131427407;
        public static final int layout_admob_native_small = 2131427408;
    }

    public static final class string {
        private string() {
        }

        public static final int admob_app_id = 2131755037;
    }

    public static final class xml {
        private xml() {
        }

        public static final int network_security_config = 2131951617;
    }
}
