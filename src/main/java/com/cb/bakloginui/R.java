package com.cb.bakloginui;

public final class R {
    private R() {}

    public static final class xml {
        private xml() {}

        public static final int appsflyer_backup_rules = 2132148224;
        public static final int ps_file_paths = 2132148227;
        public static final int standalone_badge = 2132148228;
        public static final int standalone_badge_gravity_bottom_end = 2132148229;
        public static final int standalone_badge_gravity_bottom_start = 2132148230;
        public static final int standalone_badge_gravity_top_start = 2132148231;
        public static final int standalone_badge_offset = 2132148232;
    }

    public static final class raw {
        private raw() {}

        public static final int call_notification_sound = 2131886083;
        public static final int call_ring = 2131886084;
        public static final int keep = 2131886085;
        public static final int ps_click_music = 2131886087;
    }
}
