package jp.co.mivavio.t_rank;

public final class R {
    public static final class color {
        public static final int tr_blue=0x7f070014;
        public static final int tr_gray=0x7f070013;
        public static final int tr_white=0x7f070015;
    }
    public static final class dimen {
        public static final int tr_activity_horizontal_margin=0x7f0b0000;
        public static final int tr_activity_vertical_margin=0x7f0b0001;
        public static final int tr_listitem_height=0x7f0b0002;
    }
    public static final class drawable {
        public static final int tr_friend=0x7f020036;
        public static final int tr_friend_selected=0x7f020037;
        public static final int tr_invite_button=0x7f020038;
        public static final int tr_invite_done_button=0x7f020039;
        public static final int tr_kakumaru_mask=0x7f02003a;
        public static final int tr_ranking=0x7f02003b;
        public static final int tr_ranking_selected=0x7f02003c;
        public static final int tr_tab_friend=0x7f02003d;
        public static final int tr_tab_ranking=0x7f02003e;
        public static final int tr_tab_text=0x7f02003f;
    }
    public static final class id {
        public static final int adBackground=0x7f080028;
        public static final int adContainer=0x7f080025;
        public static final int backButton=0x7f080032;
        public static final int bottomLine=0x7f080040;
        public static final int buttonsContainer=0x7f08002e;
        public static final int closeButton=0x7f080027;
        public static final int closeButton2=0x7f08002c;
        public static final int content=0x7f080022;
        public static final int editText=0x7f080023;
        public static final int empty=0x7f080031;
        public static final int fragment=0x7f08002a;
        public static final int icon=0x7f080035;
        public static final int image=0x7f08003e;
        public static final int inviteButton=0x7f080034;
        public static final int inviteButtonContainer=0x7f080033;
        public static final int listView=0x7f080024;
        public static final int mask=0x7f080036;
        public static final int name=0x7f080039;
        public static final int namesContainer=0x7f080037;
        public static final int progress=0x7f080030;
        public static final int progressBar2=0x7f08003a;
        public static final int rank=0x7f08003d;
        public static final int score=0x7f08003c;
        public static final int screenName=0x7f080038;
        public static final int searchButton=0x7f08002f;
        public static final int searchContainer=0x7f08002b;
        public static final int searchText=0x7f08002d;
        public static final int text=0x7f08003f;
        public static final int textView1=0x7f08003b;
        public static final int title=0x7f080029;
        public static final int titleBackground=0x7f080026;
    }
    public static final class layout {
        public static final int tr_activity_trank=0x7f03000d;
        public static final int tr_dialog_tweet=0x7f03000e;
        public static final int tr_fragment_board_list=0x7f03000f;
        public static final int tr_fragment_board_parent=0x7f030010;
        public static final int tr_fragment_invite=0x7f030011;
        public static final int tr_fragment_ranking=0x7f030012;
        public static final int tr_listitem_board=0x7f030013;
        public static final int tr_listitem_invite=0x7f030014;
        public static final int tr_listitem_invite_footer=0x7f030015;
        public static final int tr_listitem_ranking=0x7f030016;
        public static final int tr_tab_invite=0x7f030017;
        public static final int tr_tab_ranking=0x7f030018;
    }
    public static final class string {
        public static final int tr_action_settings=0x7f09001e;
        public static final int tr_app_name=0x7f09001d;
        public static final int tr_image_semaphore=0x7f09001f;
    }
    public static final class style {
        public static final int tr_AppBaseTheme=0x7f0c0000;
        public static final int tr_AppTheme=0x7f0c0001;
    }
}
