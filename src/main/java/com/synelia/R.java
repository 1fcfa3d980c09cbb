package com.synelia;

public final class R {
    public static final class attr {
        public static final int adSize=0x7f010000;
        public static final int adSizes=0x7f010001;
        public static final int adUnitId=0x7f010002;
        public static final int buttonSize=0x7f010003;
        public static final int circleCrop=0x7f010004;
        public static final int colorScheme=0x7f010005;
        public static final int imageAspectRatio=0x7f010006;
        public static final int imageAspectRatioAdjust=0x7f010007;
        public static final int scopeUris=0x7f010008;
        public static final int txAdSize=0x7f010009;
        public static final int txAppKey=0x7f01000a;
        public static final int txRefreshTime=0x7f01000b;
    }
    public static final class color {
        public static final int common_google_signin_btn_text_dark=0x7f020000;
        public static final int common_google_signin_btn_text_dark_default=0x7f020001;
        public static final int common_google_signin_btn_text_dark_disabled=0x7f020002;
        public static final int common_google_signin_btn_text_dark_focused=0x7f020003;
        public static final int common_google_signin_btn_text_dark_pressed=0x7f020004;
        public static final int common_google_signin_btn_text_light=0x7f020005;
        public static final int common_google_signin_btn_text_light_default=0x7f020006;
        public static final int common_google_signin_btn_text_light_disabled=0x7f020007;
        public static final int common_google_signin_btn_text_light_focused=0x7f020008;
        public static final int common_google_signin_btn_text_light_pressed=0x7f020009;
        public static final int common_google_signin_btn_tint=0x7f02000a;
    }
    public static final class drawable {
        public static final int bg0101=0x7f030000;
        public static final int bg0201=0x7f030001;
        public static final int bg0301=0x7f030002;
        public static final int bg0401=0x7f030003;
        public static final int bonus01=0x7f030004;
        public static final int bonus02=0x7f030005;
        public static final int boss0101=0x7f030006;
        public static final int boss0102=0x7f030007;
        public static final int boss0201=0x7f030008;
        public static final int boss0202=0x7f030009;
        public static final int boss0301=0x7f03000a;
        public static final int boss0401=0x7f03000b;
        public static final int boss0501=0x7f03000c;
        public static final int clouds=0x7f03000d;
        public static final int common_full_open_on_phone=0x7f03000e;
        public static final int common_google_signin_btn_icon_dark=0x7f03000f;
        public static final int common_google_signin_btn_icon_dark_focused=0x7f030010;
        public static final int common_google_signin_btn_icon_dark_normal=0x7f030011;
        public static final int common_google_signin_btn_icon_dark_normal_background=0x7f030012;
        public static final int common_google_signin_btn_icon_disabled=0x7f030013;
        public static final int common_google_signin_btn_icon_light=0x7f030014;
        public static final int common_google_signin_btn_icon_light_focused=0x7f030015;
        public static final int common_google_signin_btn_icon_light_normal=0x7f030016;
        public static final int common_google_signin_btn_icon_light_normal_background=0x7f030017;
        public static final int common_google_signin_btn_text_dark=0x7f030018;
        public static final int common_google_signin_btn_text_dark_focused=0x7f030019;
        public static final int common_google_signin_btn_text_dark_normal=0x7f03001a;
        public static final int common_google_signin_btn_text_dark_normal_background=0x7f03001b;
        public static final int common_google_signin_btn_text_disabled=0x7f03001c;
        public static final int common_google_signin_btn_text_light=0x7f03001d;
        public static final int common_google_signin_btn_text_light_focused=0x7f03001e;
        public static final int common_google_signin_btn_text_light_normal=0x7f03001f;
        public static final int common_google_signin_btn_text_light_normal_background=0x7f030020;
        public static final int controls=0x7f030021;
        public static final int controls_main=0x7f030022;
        public static final int controls_small=0x7f030023;
        public static final int die01=0x7f030024;
        public static final int die02=0x7f030025;
        public static final int die03=0x7f030026;
        public static final int font=0x7f030027;
        public static final int font_big=0x7f030028;
        public static final int gamepad=0x7f030029;
        public static final int googleg_disabled_color_18=0x7f03002a;
        public static final int googleg_standard_color_18=0x7f03002b;
        public static final int gover=0x7f03002c;
        public static final int hero=0x7f03002d;
        public static final int intro=0x7f03002e;
        public static final int levels_menu_border=0x7f03002f;
        public static final int levels_menu_chapters=0x7f030030;
        public static final int levels_menu_icons=0x7f030031;
        public static final int lift01=0x7f030032;
        public static final int main_intro=0x7f030033;
        public static final int menu_buttons=0x7f030034;
        public static final int menu_icons=0x7f030035;
        public static final int mon0101=0x7f030036;
        public static final int mon0102=0x7f030037;
        public static final int mon0103=0x7f030038;
        public static final int mon0104=0x7f030039;
        public static final int star01=0x7f03003a;
        public static final int star02=0x7f03003b;
        public static final int star03=0x7f03003c;
        public static final int tex01=0x7f03003d;
        public static final int tex02=0x7f03003e;
        public static final int tex03=0x7f03003f;
        public static final int theend=0x7f030040;
        public static final int topbar_icons=0x7f030041;
        public static final int topbar_panel=0x7f030042;
        public static final int weap00=0x7f030043;
    }
    public static final class id {
        public static final int adjust_height=0x7f040000;
        public static final int adjust_width=0x7f040001;
        public static final int auto=0x7f040002;
        public static final int dark=0x7f040003;
        public static final int gameView=0x7f040004;
        public static final int icon_only=0x7f040005;
        public static final int layout=0x7f040006;
        public static final int light=0x7f040007;
        public static final int none=0x7f040008;
        public static final int standard=0x7f040009;
        public static final int wide=0x7f04000a;
    }
    public static final class integer {
        public static final int google_play_services_version=0x7f050000;
    }
    public static final class layout {
        public static final int game_layout=0x7f060000;
    }
    public static final class mipmap {
        public static final int ic_launcher=0x7f070000;
    }
    public static final class raw {
        public static final int conf01=0x7f080000;
        public static final int conf02=0x7f080001;
        public static final int conf03=0x7f080002;
        public static final int level01_1=0x7f080003;
        public static final int level01_2=0x7f080004;
        public static final int level01_3=0x7f080005;
        public static final int level01_4=0x7f080006;
        public static final int level01_5=0x7f080007;
        public static final int level02_1=0x7f080008;
        public static final int level02_2=0x7f080009;
        public static final int level02_3=0x7f08000a;
        public static final int level02_4=0x7f08000b;
        public static final int level02_5=0x7f08000c;
        public static final int level03_1=0x7f08000d;
        public static final int level03_2=0x7f08000e;
        public static final int level03_3=0x7f08000f;
        public static final int level03_4=0x7f080010;
        public static final int level03_5=0x7f080011;
        public static final int level04_1=0x7f080012;
        public static final int level04_2=0x7f080013;
        public static final int level04_3=0x7f080014;
        public static final int level04_4=0x7f080015;
        public static final int level04_5=0x7f080016;
        public static final int level05_1=0x7f080017;
        public static final int level05_2=0x7f080018;
        public static final int level05_3=0x7f080019;
        public static final int level05_4=0x7f08001a;
        public static final int level05_5=0x7f08001b;
        public static final int snd_bonus1=0x7f08001c;
        public static final int snd_bonus2=0x7f08001d;
        public static final int snd_bonus3=0x7f08001e;
        public static final int snd_bonus_complete=0x7f08001f;
        public static final int snd_bonus_heart=0x7f080020;
        public static final int snd_bonus_star=0x7f080021;
        public static final int snd_click=0x7f080022;
        public static final int snd_die_boss=0x7f080023;
        public static final int snd_die_hero=0x7f080024;
        public static final int snd_die_mon=0x7f080025;
        public static final int snd_explosion=0x7f080026;
        public static final int snd_fire=0x7f080027;
        public static final int snd_gover=0x7f080028;
        public static final int snd_hit=0x7f080029;
        public static final int snd_hit_mon=0x7f08002a;
        public static final int snd_jump=0x7f08002b;
        public static final int snd_jumper=0x7f08002c;
        public static final int snd_timeout=0x7f08002d;
    }
    public static final class string {
        public static final int about_text=0x7f090000;
        public static final int about_title=0x7f090001;
        public static final int app_name=0x7f090002;
        public static final int common_google_play_services_enable_button=0x7f090003;
        public static final int common_google_play_services_enable_text=0x7f090004;
        public static final int common_google_play_services_enable_title=0x7f090005;
        public static final int common_google_play_services_install_button=0x7f090006;
        public static final int common_google_play_services_install_text=0x7f090007;
        public static final int common_google_play_services_install_title=0x7f090008;
        public static final int common_google_play_services_notification_ticker=0x7f090009;
        public static final int common_google_play_services_unknown_issue=0x7f09000a;
        public static final int common_google_play_services_unsupported_text=0x7f09000b;
        public static final int common_google_play_services_update_button=0x7f09000c;
        public static final int common_google_play_services_update_text=0x7f09000d;
        public static final int common_google_play_services_update_title=0x7f09000e;
        public static final int common_google_play_services_updating_text=0x7f09000f;
        public static final int common_google_play_services_wear_update_text=0x7f090010;
        public static final int common_open_on_phone=0x7f090011;
        public static final int common_signin_button_text=0x7f090012;
        public static final int common_signin_button_text_long=0x7f090013;
        public static final int end_0=0x7f090014;
        public static final int end_1=0x7f090015;
        public static final int end_2=0x7f090016;
        public static final int game_over=0x7f090017;
        public static final int intro_0=0x7f090018;
        public static final int intro_1=0x7f090019;
        public static final int intro_2=0x7f09001a;
        public static final int intro_3=0x7f09001b;
        public static final int intro_start=0x7f09001c;
        public static final int level_completed=0x7f09001d;
        public static final int locked=0x7f09001e;
        public static final int locked_chapter1=0x7f09001f;
        public static final int locked_chapter2=0x7f090020;
        public static final int pause_continue=0x7f090021;
        public static final int pause_home=0x7f090022;
        public static final int pause_restart=0x7f090023;
        public static final int pause_title=0x7f090024;
        public static final int s1=0x7f090025;
        public static final int s2=0x7f090026;
        public static final int s3=0x7f090027;
        public static final int s4=0x7f090028;
        public static final int s5=0x7f090029;
        public static final int s6=0x7f09002a;
        public static final int seconds=0x7f09002b;
        public static final int select_level=0x7f09002c;
        public static final int settings_about=0x7f09002d;
        public static final int settings_hold=0x7f09002e;
        public static final int settings_reset=0x7f09002f;
        public static final int settings_sound=0x7f090030;
        public static final int settings_title=0x7f090031;
        public static final int stars_collected=0x7f090032;
    }
    public static final class style {
        public static final int FullscreenTheme=0x7f0a0000;
        public static final int Theme_IAPTheme=0x7f0a0001;
        public static final int Transparent=0x7f0a0002;
    }
    public static final class styleable {
        public static final int[] AdsAttrs={ 0x7f010000, 0x7f010001, 0x7f010002 };
        public static final int AdsAttrs_adSize=0;
        public static final int AdsAttrs_adSizes=1;
        public static final int AdsAttrs_adUnitId=2;
        public static final int[] LoadingImageView={ 0x7f010004, 0x7f010006,
        0x7f010007 };
        public static final int LoadingImageView_circleCrop=0;
        public static final int LoadingImageView_imageAspectRatio=1;
        public static final int LoadingImageView_imageAspectRatioAdjust=2;
        public static final int[] SignInButton={ 0x7f010003, 0x7f010005, 0x7f010008 };
        public static final int SignInButton_buttonSize=0;
        public static final int SignInButton_colorScheme=1;
        public static final int SignInButton_scopeUris=2;
        public static final int[] TappxParams={ 0x7f010009, 0x7f01000a, 0x7f01000b };
        public static final int TappxParams_txAdSize=0;
        public static final int TappxParams_txAppKey=1;
        public static final int TappxParams_txRefreshTime=2;
    }
}
