package com.jalvano.bbh;

public final class R {
    private R() {}

    public static final class color {
        private color() {}

        public static int black = 0x7f05002a;
        public static int ic_launcher_background = 0x7f0500cc;
        public static int transparent = 0x7f0503b5;
        public static int white = 0x7f050405;
    }

    public static final class drawable {
        private drawable() {}

        public static int ic_launcher_background = 0x7f07015a;
        public static int ic_launcher_foreground = 0x7f07015b;
        public static int icon_clear = 0x7f07017b;
        public static int icon_delete = 0x7f07017c;
        public static int icon_refresh = 0x7f07018b;
        public static int icon_search = 0x7f07018c;
        public static int icon_share_earn_coin = 0x7f070192;
        public static int icon_top_bg = 0x7f070193;
        public static int shape_btn_bg = 0x7f070216;
        public static int shape_btn_cancel_bg = 0x7f070217;
        public static int shape_et_bg = 0x7f07021a;
        public static int shape_item_video_bg = 0x7f07021b;
        public static int shape_mark_bg = 0x7f07021c;
        public static int shape_search_history = 0x7f07021e;
        public static int shape_video_all_count_bg = 0x7f07021f;
    }

    public static final class id {
        private id() {}

        public static int banner = 0x7f080076;
        public static int conTitle = 0x7f0800ab;
        public static int etTitle = 0x7f0801e0;
        public static int flContainer = 0x7f0801f4;
        public static int ivBack = 0x7f080227;
        public static int ivBanner = 0x7f080228;
        public static int ivClear = 0x7f080229;
        public static int ivCoin = 0x7f08022a;
        public static int ivDelete = 0x7f08022b;
        public static int ivLogo = 0x7f08022c;
        public static int ivRefresh = 0x7f08022d;
        public static int ivSearch = 0x7f08022e;
        public static int ivUserLogo = 0x7f08022f;
        public static int refreshLayout = 0x7f080330;
        public static int rvList = 0x7f08033c;
        public static int rvListLink = 0x7f08033d;
        public static int rvVideo = 0x7f08033e;
        public static int splashAd = 0x7f080374;
        public static int tabType = 0x7f080392;
        public static int tvAction = 0x7f0803f1;
        public static int tvAgree = 0x7f0803f2;
        public static int tvAll = 0x7f0803f3;
        public static int tvDesc = 0x7f0803f4;
        public static int tvExit = 0x7f0803f5;
        public static int tvId = 0x7f0803f6;
        public static int tvName = 0x7f0803f7;
        public static int tvSearch = 0x7f0803f8;
        public static int tvTitle = 0x7f0803f9;
        public static int tvTitle1 = 0x7f0803fa;
        public static int tvTitle2 = 0x7f0803fb;
        public static int webView = 0x7f080421;
        public static int webview = 0x7f080422;
    }

    public static final class layout {
        private layout() {}

        public static int activity_csj_video = 0x7f0b002e;
        public static int activity_drama_detail = 0x7f0b002f;
        public static int activity_launch = 0x7f0b0030;
        public static int activity_main = 0x7f0b0031;
        public static int activity_novel = 0x7f0b0032;
        public static int activity_search = 0x7f0b0033;
        public static int activity_search_result = 0x7f0b0034;
        public static int activity_watch_history = 0x7f0b0036;
        public static int activity_webview = 0x7f0b0037;
        public static int dialog_privacy = 0x7f0b004c;
        public static int item_banner = 0x7f0b008e;
        public static int item_long_video = 0x7f0b0090;
        public static int item_noval = 0x7f0b0091;
        public static int item_search_history = 0x7f0b0092;
        public static int item_search_link = 0x7f0b0093;
        public static int item_user = 0x7f0b0094;
        public static int item_video_detail = 0x7f0b0095;
        public static int layout_empty_view = 0x7f0b0097;
    }

    public static final class mipmap {
        private mipmap() {}

        public static int ic_launcher = 0x7f0d0000;
        public static int ic_launcher_foreground = 0x7f0d0001;
        public static int ic_launcher_round = 0x7f0d0002;
    }

    public static final class string {
        private string() {}

        public static int app_name = 0x7f10001c;
        public static int user_privacy = 0x7f100252;
    }

    public static final class style {
        private style() {}

        public static int Base_Theme_Jalvano = 0x7f11005a;
        public static int CircleRound = 0x7f110126;
        public static int Theme_Jalvano = 0x7f110246;
        public static int VideoRound = 0x7f110306;
        public static int media_BottomDialog = 0x7f110499;
    }

    public static final class xml {
        private xml() {}

        public static int backup_rules = 0x7f130000;
        public static int data_extraction_rules = 0x7f130001;
    }
}
