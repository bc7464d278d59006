package com.melrevex.nobuna;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
        /**  set a size constant (e.g. adSize="BANNER") 
         <p>Must be a string value, using '\\;' to escape characters such as '\\n' or '\\uml;'.
         */
        public static final int adSize = 0x7f010000;
        /**  set a size list (e.g. adSizes="BANNER, MEDIUM_RECTANGLE") 
         <p>Must be a string value, using '\\;' to escape characters such as '\\n' or '\\uml;'.
         */
        public static final int adSizes = 0x7f010001;
        /**  set your ad unit id 
         <p>Must be a string value, using '\\;' to escape characters such as '\\n' or '\\uml;'.
         */
        public static final int adUnitId = 0x7f010002;
        /** <code>buttonBarButtonStyle</code> of type <code>string</code> specifies the container
             style of the buttons in the bar.
         */
        public static final int buttonBarButtonStyle = 0x7f010024;
        /** <code>buttonBarStyle</code> of type <code>string</code> specifies the layout container
             for the buttons in the bar.
         */
        public static final int buttonBarStyle = 0x7f010023;
        /**  set the bearing of the camera 
         <p>Must be a single floating point value.
         */
        public static final int cameraBearing = 0x7f010004;
        /**  set the latitude of the camera target 
 <p>Must be a single floating point value, such as "<code>1.2</code>".
         */
        public static final int cameraTargetLat = 0x7f010005;
        /**  set the longitude of the camera target 
 <p>Must be a single floating point value, such as "<code>1.2</code>".
         */
        public static final int cameraTargetLng = 0x7f010006;
        /**  set the tilt angle of the camera 
         <p>Must be a single floating point value.
         */
        public static final int cameraTilt = 0x7f010007;
        /**  set the zoom level of the camera 
         <p>Must be a single floating point value.
         */
        public static final int cameraZoom = 0x7f010008;
        /**  set the compass button 
         <p>May be a boolean value, such as "<code>true</code>" or "<code>false</code>".
         */
        public static final int uiCompass = 0x7f010009;
        /**  set the rotate gesture 
         <p>May be a boolean value, such as "<code>true</code>" or "<code>false</code>".
         */
        public static final int uiRotateGestures = 0x7f01000a;
        /**  set the scroll gesture 
         <p>May be a boolean value, such as "<code>true</code>" or "<code>false</code>".
         */
        public static final int uiScrollGestures = 0x7f01000b;
        /**  set the tilt gesture 
         <p>May be a boolean value, such as "<code>true</code>" or "<code>false</code>".
         */
        public static final int uiTiltGestures = 0x7f01000c;
        /**  set the zoom controls 
         <p>May be a boolean value, such as "<code>true</code>" or "<code>false</code>".
         */
        public static final int uiZoomControls = 0x7f01000d;
        /**  set the zoom gesture 
         <p>May be a boolean value, such as "<code>true</code>" or "<code>false</code>".
         */
        public static final int uiZoomGestures = 0x7f01000e;
        /**  set to true (default) to construct map fragei views within a view hierarchy to view lifecycle as map lifecycle, set to false for traditional map fragment behaior as part of the activity lifecycle. 
         <p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".
         */
        public static final int useViewLifecycle = 0x7f01000f;
        /**  set to true (default) to allow map’s surface to be placed on top of its window, set to false to not allow map’s surface to be placed on top. 
         <p>May be a boolean value, such as "<code>true</code>" or "<code>false</code>".
         */
        public static final int zOrderOnTop = 0x7f010010;
        /**  set a map type (e.g. normal, satellite, etc). 
 <p>Must be one of the following constant values.</p>
<table>
<colgroup align="left" />
<colgroup align="left" />
<colgroup align="left" />
<thead>
<tr><th>Constant</th><th>Value</th><th>Description</th></tr>
</thead>
<tbody>
<tr><td><code>none</code></td><td>0</td><td></td></tr>
<tr><td><code>normal</code></td><td>1</td><td></td></tr>
<tr><td><code>satellite</code></td><td>2</td><td></td></tr>
<tr><td><code>terrain</code></td><td>3</td><td></td></tr>
<tr><td><code>hybrid</code></td><td>4</td><td></td></tr>
</tbody>
</table>
         */
        public static final int mapType = 0x7f010003;
        /**  Whether to show pictures in search results 
             <p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".
         */
        public static final int show_pictures = 0x7f010011;
        /**  A comma-separated set of extra fields to request for each object.  For friend picker, this is added to id, name, picture. 
             <p>Must be a string value, using '\\;' to escape characters such as '\\n' or '\\uml;'.
         */
        public static final int extra_fields = 0x7f010012;
        /**  Whether to show the title bar 
             <p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".
         */
        public static final int show_title_bar = 0x7f010013;
        /**  Text to show in the title bar for this picker control instance 
             <p>Must be a string value, using '\\;' to escape characters such as '\\n' or '\\uml;'.
         */
        public static final int title_text = 0x7f010014;
        /**  Text to show on the “Done” button for this picker control instance 
             <p>Must be a string value, using '\\;' to escape characters such as '\\n' or '\\uml;'.
         */
        public static final int done_button_text = 0x7f010015;
        /**  Background color for the title bar for this picker control instance 
             <p>Must be a color value, in the form of "<code>#<i>rgb</i></code>",
"<code>#<i>argb</i></code>", "<code>#<i>rrggbb</i></code>", or
"<code>#<i>aarrggbb</i></code>".
         */
        public static final int title_bar_background = 0x7f010016;
        /**  Background color for the 'done button' bar at the bottom for this picker control instance 
             <p>Must be a color value, in the form of "<code>#<i>rgb</i></code>",
"<code>#<i>argb</i></code>", "<code>#<i>rrggbb</i></code>", or
"<code>#<i>aarrggbb</i></code>".
         */
        public static final int done_button_background = 0x7f010017;
        /**  Whether to support multi-selection 
             <p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".
         */
        public static final int multi_select = 0x7f010018;
        /**  The search radius in meters.  This is ignored if search_text is specified. 
             <p>Must be an integer value, such as "<code>100</code>".
         */
        public static final int radius_in_meters = 0x7f010019;
        /**  The maximum number of results to return.  Defaults to 50 if unspecified. Must be between 1 and 500 inclusive. 
             <p>Must be an integer value, such as "<code>100</code>".
         */
        public static final int results_limit = 0x7f01001a;
        /**  Optional search term to match results (such as restaurant name or type) 
             <p>Must be a string value, using '\\;' to escape characters such as '\\n' or '\\uml;'.
         */
        public static final int search_text = 0x7f01001b;
        /**  Whether to show a search box for this picker control instance 
             <p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".
         */
        public static final int show_search_box = 0x7f01001c;
        /**  The confirm logout message to display to users. 
             <p>Must be a string value, using '\\;' to escape characters such as '\\n' or '\\uml;'.
         */
        public static final int confirm_logout = 0x7f01001d;
        /**  Whether or not to fetch user's basic information for this session. Defaults to true. 
             <p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".
         */
        public static final int fetch_user_info = 0x7f01001e;
        /**  String to show in the LoginButton when the user is not logged in. 
             <p>Must be a string value, using '\\;' to escape characters such as '\\n' or '\\uml;'.
         */
        public static final int login_text = 0x7f01001f;
        /**  String to show in the LoginButton when the user is logged in. 
             <p>Must be a string value, using '\\;' to escape characters such as '\\n' or '\\uml;'.
         */
        public static final int logout_text = 0x7f010020;
        /** <code>is_cropped</code> specifies whether to crop the picture.
         */
        public static final int is_cropped = 0x7f010022;
        /** <code>preset_size</code> specifies a preset size to use for the image.
         */
        public static final int preset_size = 0x7f010021;
    }
    public static final class color {
        public static final int black_overlay = 0x7f060011;
        public static final int common_action_bar_splitter = 0x7f060009;
        public static final int com_facebook_blue = 0x7f06000c;
        public static final int com_facebook_picker_search_bar_background = 0x7f06000a;
        public static final int com_facebook_picker_search_bar_text = 0x7f06000b;
        public static final int com_facebook_usersettingsfragment_connected_shadow_color = 0x7f06000e;
        public static final int com_facebook_usersettingsfragment_connected_text_color = 0x7f06000d;
        public static final int com_facebook_usersettingsfragment_not_connected_text_color = 0x7f06000f;
        public static final int com_facebook_loginview_text_color = 0x7f060010;
        public static final int green_overlay = 0x7f060012;
        public static final int common_signin_btn_default_background = 0x7f060008;
        public static final int common_signin_btn_dark_text_default = 0x7f060000;
        public static final int common_signin_btn_dark_text_pressed = 0x7f060001;
        public static final int common_signin_btn_dark_text_disabled = 0x7f060002;
        public static final int common_signin_btn_dark_text_focused = 0x7f060003;
        public static final int common_signin_btn_light_text_default = 0x7f060004;
        public static final int common_signin_btn_light_text_pressed = 0x7f060005;
        public static final int common_signin_btn_light_text_disabled = 0x7f060006;
        public static final int common_signin_btn_light_text_focused = 0x7f060007;
        public static final int common_signin_btn_text_dark = 0x7f060013;
        public static final int common_signin_btn_text_light = 0x7f060014;
    }
    public static final class dimen {
        public static final int com_facebook_picker_place_image_size = 0x7f0a0000;
        public static final int com_facebook_picker_divider_width = 0x7f0a0001;
        public static final int com_facebook_usersettingsfragment_profile_picture_width = 0x7f0a0002;
        public static final int com_facebook_usersettingsfragment_profile_picture_height = 0x7f0a0003;
        public static final int com_facebook_loginview_padding_left = 0x7f0a0004;
        public static final int com_facebook_loginview_padding_right = 0x7f0a0005;
        public static final int com_facebook_loginview_padding_top = 0x7f0a0006;
        public static final int com_facebook_loginview_padding_bottom = 0x7f0a0007;
        public static final int com_facebook_loginview_compound_drawable_padding = 0x7f0a0008;
        public static final int com_facebook_loginview_text_size = 0x7f0a0009;
        /**  Default screen margins, per the Android Design guidelines. 
         */
        public static final int activity_horizontal_margin = 0x7f0a000d;
        public static final int activity_vertical_margin = 0x7f0a000e;
        /** <code>com_facebook_profilepictureview_preset_size_small</code> specifies the size of small preset
             profile photo.
         */
        public static final int com_facebook_profilepictureview_preset_size_small = 0x7f0a000a;
        /** <code>com_facebook_profilepictureview_preset_size_normal</code> specifies the size of normal preset
             profile photo.
         */
        public static final int com_facebook_profilepictureview_preset_size_normal = 0x7f0a000b;
        /** <code>com_facebook_profilepictureview_preset_size_large</code> specifies the size of large preset
             profile photo.
         */
        public static final int com_facebook_profilepictureview_preset_size_large = 0x7f0a000c;
    }
    public static final class drawable {
        public static final int circle = 0x7f020007;
        public static final int com_facebook_button_blue = 0x7f020008;
        public static final int com_facebook_button_blue_focused = 0x7f020009;
        public static final int com_facebook_button_blue_normal = 0x7f02000a;
        public static final int com_facebook_button_blue_pressed = 0x7f02000b;
        public static final int com_facebook_button_check = 0x7f02000c;
        public static final int com_facebook_button_check_off = 0x7f02000d;
        public static final int com_facebook_button_check_on = 0x7f02000e;
        public static final int com_facebook_button_grey_focused = 0x7f02000f;
        public static final int com_facebook_button_grey_normal = 0x7f020010;
        public static final int com_facebook_button_grey_pressed = 0x7f020011;
        public static final int com_facebook_close = 0x7f020012;
        public static final int com_facebook_inverse_icon = 0x7f020013;
        public static final int com_facebook_list_divider = 0x7f020014;
        public static final int com_facebook_list_section_header_background = 0x7f020015;
        public static final int com_facebook_loginbutton_silver = 0x7f020016;
        public static final int com_facebook_logo = 0x7f020017;
        public static final int com_facebook_picker_item_background = 0x7f020018;
        public static final int com_facebook_picker_list_focused = 0x7f020019;
        public static final int com_facebook_picker_list_longpressed = 0x7f02001a;
        public static final int com_facebook_picker_list_pressed = 0x7f02001b;
        public static final int com_facebook_picker_list_selector = 0x7f02001c;
        public static final int com_facebook_picker_list_selector_background_transition = 0x7f02001d;
        public static final int com_facebook_picker_list_selector_disabled = 0x7f02001e;
        public static final int com_facebook_picker_magnifier = 0x7f02001f;
        public static final int com_facebook_picker_top_button = 0x7f020020;
        public static final int com_facebook_place_default_icon = 0x7f020021;
        public static final int com_facebook_profile_default_icon = 0x7f020022;
        public static final int com_facebook_profile_picture_blank_portrait = 0x7f020023;
        public static final int com_facebook_profile_picture_blank_square = 0x7f020024;
        public static final int com_facebook_top_background = 0x7f020025;
        public static final int com_facebook_top_button = 0x7f020026;
        public static final int com_facebook_usersettingsfragment_background_gradient = 0x7f020027;
        public static final int answerno = 0x7f020000;
        public static final int answerok = 0x7f020001;
        public static final int backhome = 0x7f020002;
        public static final int backhomeport = 0x7f020003;
        public static final int border = 0x7f020004;
        public static final int borderbuttonplay = 0x7f020005;
        public static final int borderlayout = 0x7f020006;
        public static final int common_signin_btn_icon_dark = 0x7f020028;
        public static final int common_signin_btn_icon_disabled_dark = 0x7f020029;
        public static final int common_signin_btn_icon_disabled_focus_dark = 0x7f02002a;
        public static final int common_signin_btn_icon_disabled_focus_light = 0x7f02002b;
        public static final int common_signin_btn_icon_disabled_light = 0x7f02002c;
        public static final int common_signin_btn_icon_focus_dark = 0x7f02002d;
        public static final int common_signin_btn_icon_focus_light = 0x7f02002e;
        public static final int common_signin_btn_icon_light = 0x7f02002f;
        public static final int common_signin_btn_icon_normal_dark = 0x7f020030;
        public static final int common_signin_btn_icon_normal_light = 0x7f020031;
        public static final int common_signin_btn_icon_pressed_dark = 0x7f020032;
        public static final int common_signin_btn_icon_pressed_light = 0x7f020033;
        public static final int common_signin_btn_text_dark = 0x7f020034;
        public static final int common_signin_btn_text_disabled_dark = 0x7f020035;
        public static final int common_signin_btn_text_disabled_focus_dark = 0x7f020036;
        public static final int common_signin_btn_text_disabled_focus_light = 0x7f020037;
        public static final int common_signin_btn_text_disabled_light = 0x7f020038;
        public static final int common_signin_btn_text_focus_dark = 0x7f020039;
        public static final int common_signin_btn_text_focus_light = 0x7f02003a;
        public static final int common_signin_btn_text_light = 0x7f02003b;
        public static final int common_signin_btn_text_normal_dark = 0x7f02003c;
        public static final int common_signin_btn_text_normal_light = 0x7f02003d;
        public static final int common_signin_btn_text_pressed_dark = 0x7f02003e;
        public static final int common_signin_btn_text_pressed_light = 0x7f02003f;
        public static final int denied = 0x7f020040;
        public static final int edit = 0x7f020041;
        public static final int facebook = 0x7f020042;
        public static final int facebook_share_button = 0x7f020043;
        public static final int feedback = 0x7f020044;
        public static final int google = 0x7f020045;
        public static final int google_share_button = 0x7f020046;
        public static final int guess = 0x7f020047;
        public static final int ic_launcher = 0x7f020048;
        public static final int ic_plusone_medium_off_client = 0x7f020049;
        public static final int ic_plusone_small_off_client = 0x7f02004a;
        public static final int ic_plusone_standard_off_client = 0x7f02004b;
        public static final int ic_plusone_tall_off_client = 0x7f02004c;
        public static final int iconmail = 0x7f02004d;
        public static final int iconpercent = 0x7f02004e;
        public static final int iconplays = 0x7f02004f;
        public static final int iconstar = 0x7f020050;
        public static final int icontime = 0x7f020051;
        public static final int iconuser = 0x7f020052;
        public static final int info = 0x7f020053;
        public static final int max = 0x7f020054;
        public static final int medal_bronze = 0x7f020055;
        public static final int medal_gold = 0x7f020056;
        public static final int medal_silver = 0x7f020057;
        public static final int nextbutton = 0x7f020058;
        public static final int nobunabutton = 0x7f020059;
        public static final int nobunaslot = 0x7f02005a;
        public static final int nobunaslot_selected = 0x7f02005b;
        public static final int order = 0x7f02005c;
        public static final int publish = 0x7f02005d;
        public static final int save = 0x7f02005e;
        public static final int com_facebook_picker_default_separator_color = 0x7f02005f;
    }
    public static final class id {
        public static final int action_settings = 0x7f07006b;
        public static final int action_logout = 0x7f070070;
        public static final int action_forgot_password = 0x7f070071;
        public static final int action_changeGameType = 0x7f070072;
        public static final int action_scoreboard = 0x7f07006c;
        public static final int action_menuProfile = 0x7f07006d;
        public static final int action_feedback = 0x7f07006f;
        public static final int action_share = 0x7f07006e;
        public static final int action_menuInfo = 0x7f070073;
        public static final int action_publish = 0x7f070074;
        public static final int answer_textview1 = 0x7f070048;
        public static final int answer_textview2 = 0x7f070049;
        public static final int answerno_view = 0x7f07004a;
        public static final int answerok_view = 0x7f07004b;
        public static final int button1 = 0x7f07004d;
        public static final int button2 = 0x7f07004e;
        public static final int button3 = 0x7f07004f;
        public static final int button4 = 0x7f070050;
        public static final int button5 = 0x7f070051;
        public static final int button6 = 0x7f070052;
        public static final int frame_result = 0x7f070053;
        public static final int text_result = 0x7f070054;
        public static final int image_result = 0x7f070056;
        public static final int text_result_points = 0x7f070055;
        public static final int message = 0x7f07004c;
        public static final int scoreboard_loading = 0x7f070057;
        public static final int scoreboard_items = 0x7f070058;
        public static final int scoreboard_ranking = 0x7f070059;
        public static final int scoreboard_name = 0x7f07005a;
        public static final int scoreboard_points = 0x7f07005b;
        public static final int scoreboard_plays = 0x7f07005c;
        public static final int scoreboard_percent = 0x7f07005d;
        public static final int scoreboard_medal = 0x7f07005e;
        public static final int profile_display_name = 0x7f07005f;
        public static final int profile_display_name_edit = 0x7f070060;
        public static final int profile_edit_action = 0x7f070061;
        public static final int profile_display_email = 0x7f070062;
        public static final int profile_points = 0x7f070063;
        public static final int profile_percent = 0x7f070064;
        public static final int profile_active_since = 0x7f070065;
        public static final int dialog_userphoto = 0x7f070066;
        public static final int wifi3gTextRow1 = 0x7f070067;
        public static final int wifi3gTextRow2 = 0x7f070068;
        public static final int wifi3gTextRow3 = 0x7f070069;
        public static final int wifi3gCheckbox = 0x7f07006a;
        public static final int feedback_radiogroup_text = 0x7f070038;
        public static final int feedback_radiogroup = 0x7f070039;
        public static final int feedback_radio_audio = 0x7f07003a;
        public static final int feedback_radio_sentence = 0x7f07003b;
        public static final int feedback_radio_software = 0x7f07003c;
        public static final int feedback_radio_timestart = 0x7f07003d;
        public static final int feedback_radio_timestop = 0x7f07003e;
        public static final int feedback_radio_video = 0x7f07003f;
        public static final int feedback_radio_videoslow = 0x7f070040;
        public static final int feedback_radio_other = 0x7f070041;
        public static final int feedback_text_desc = 0x7f070042;
        public static final int feedback_text = 0x7f070043;
        public static final int info_text = 0x7f070044;
        public static final int info_scene = 0x7f070045;
        public static final int info_time = 0x7f070046;
        public static final int info_report = 0x7f070047;
        public static final int login_container_points = 0x7f07000a;
        public static final int login_container_plays = 0x7f07000c;
        public static final int login_container_percent = 0x7f07000e;
        public static final int youtube_view = 0x7f07001f;
        public static final int video_scene_complete = 0x7f07001e;
        public static final int play_container = 0x7f070020;
        public static final int scroll_sentence = 0x7f070021;
        public static final int sentence_container = 0x7f070022;
        public static final int com_facebook_picker_list_view = 0x7f070023;
        public static final int com_facebook_picker_activity_circle = 0x7f070024;
        public static final int com_facebook_login_activity_progress_bar = 0x7f070025;
        public static final int com_facebook_picker_row_activity_circle = 0x7f070026;
        public static final int com_facebook_picker_checkbox = 0x7f070027;
        public static final int com_facebook_picker_image = 0x7f070028;
        public static final int com_facebook_picker_profile_pic_stub = 0x7f070029;
        public static final int com_facebook_picker_title = 0x7f07002a;
        public static final int picker_subtitle = 0x7f070032;
        public static final int com_facebook_picker_checkbox_stub = 0x7f07002b;
        public static final int com_facebook_picker_list_section_header = 0x7f07002c;
        public static final int com_facebook_picker_top_bar = 0x7f07002d;
        public static final int com_facebook_picker_done_button = 0x7f07002e;
        public static final int com_facebook_picker_divider = 0x7f07002f;
        public static final int com_facebook_picker_title_bar_stub = 0x7f070030;
        public static final int com_facebook_picker_title_bar = 0x7f070031;
        public static final int com_facebook_search_bar_view = 0x7f070033;
        public static final int com_facebook_picker_search_text = 0x7f070034;
        public static final int com_facebook_usersettingsfragment_logo_image = 0x7f070035;
        public static final int com_facebook_usersettingsfragment_profile_name = 0x7f070036;
        public static final int com_facebook_usersettingsfragment_login_button = 0x7f070037;
        public static final int none = 0x7f070000;
        public static final int normal = 0x7f070001;
        public static final int hybrid = 0x7f070004;
        public static final int satellite = 0x7f070002;
        public static final int terrain = 0x7f070003;
        public static final int small = 0x7f070005;
        public static final int large = 0x7f070006;
        public static final int container = 0x7f070007;
        public static final int login_welcome_image = 0x7f070009;
        public static final int login_welcome_title = 0x7f070008;
        public static final int login_welcome_points = 0x7f07000b;
        public static final int login_welcome_plays = 0x7f07000d;
        public static final int login_welcome_percent = 0x7f07000f;
        public static final int login_welcome_subtitle = 0x7f070013;
        public static final int login_form = 0x7f070012;
        public static final int chooseOrderwords = 0x7f070010;
        public static final int chooseGuesswords = 0x7f070011;
        public static final int login_button = 0x7f070014;
        public static final int login_status = 0x7f070015;
        public static final int login_status_message = 0x7f070016;
        public static final int email = 0x7f070017;
        public static final int password = 0x7f070018;
        public static final int login = 0x7f070019;
        public static final int register_button = 0x7f07001c;
        public static final int play_content = 0x7f07001d;
        public static final int sign_in_button = 0x7f07001b;
        public static final int display_name = 0x7f07001a;
    }
    public static final class integer {
        /**  For the location client SDK auth integration 
         */
        public static final int google_play_services_version = 0x7f090000;
    }
    public static final class layout {
        public static final int activity_choose = 0x7f030000;
        public static final int activity_login = 0x7f030001;
        public static final int activity_mail_login = 0x7f030002;
        public static final int activity_play = 0x7f030003;
        public static final int com_facebook_friendpickerfragment = 0x7f030004;
        public static final int com_facebook_login_activity_layout = 0x7f030005;
        public static final int com_facebook_picker_activity_circle_row = 0x7f030006;
        public static final int com_facebook_picker_checkbox = 0x7f030007;
        public static final int com_facebook_picker_image = 0x7f030008;
        public static final int com_facebook_picker_list_row = 0x7f030009;
        public static final int com_facebook_picker_list_section_header = 0x7f03000a;
        public static final int com_facebook_picker_search_box = 0x7f03000b;
        public static final int com_facebook_picker_title_bar = 0x7f03000c;
        public static final int com_facebook_picker_title_bar_stub = 0x7f03000d;
        public static final int com_facebook_placepickerfragment = 0x7f03000e;
        public static final int com_facebook_placepickerfragment_list_row = 0x7f03000f;
        public static final int com_facebook_search_bar_layout = 0x7f030010;
        public static final int com_facebook_usersettingsfragment = 0x7f030011;
        public static final int message_dialog = 0x7f030014;
        public static final int new_password = 0x7f030015;
        public static final int playbuttons = 0x7f030016;
        public static final int playresult = 0x7f030017;
        public static final int publish_choose_provider = 0x7f030018;
        public static final int user_profile_dialog = 0x7f03001b;
        public static final int scoreboard_layout = 0x7f030019;
        public static final int scoreboard_layout_item = 0x7f03001a;
        public static final int userphoto_dialog = 0x7f03001c;
        public static final int wifi_3g_dialog = 0x7f03001d;
        public static final int feedback_layout = 0x7f030012;
        public static final int info_layout = 0x7f030013;
    }
    public static final class menu {
        public static final int blank = 0x7f0c0000;
        public static final int choose = 0x7f0c0001;
        public static final int facebook_login = 0x7f0c0002;
        public static final int google_auth_login = 0x7f0c0003;
        public static final int google_login = 0x7f0c0004;
        public static final int mail_login = 0x7f0c0005;
        public static final int play = 0x7f0c0006;
    }
    public static final class raw {
        public static final int bell = 0x7f050000;
        public static final int wrong = 0x7f050001;
    }
    public static final class string {
        public static final int app_name = 0x7f080034;
        public static final int bg_string = 0x7f080035;
        public static final int external_methods = 0x7f080036;
        public static final int action_settings = 0x7f080037;
        public static final int login_page_title = 0x7f080038;
        public static final int login_page_subtitle = 0x7f080039;
        public static final int applicationId = 0x7f08003a;
        public static final int title_activity_google_auth_login = 0x7f08003b;
        public static final int nextButtonString = 0x7f08003c;
        public static final int action_logout = 0x7f08003d;
        public static final int title_activity_choose = 0x7f08003e;
        public static final int chooseOrderwords = 0x7f08003f;
        public static final int chooseGuesswords = 0x7f080040;
        public static final int changeGameType = 0x7f080041;
        public static final int ok = 0x7f080042;
        public static final int continue_ = 0x7f080043;
        public static final int answerOk = 0x7f080044;
        public static final int answerOkRow2 = 0x7f080045;
        public static final int answerNo = 0x7f080046;
        public static final int buffering_failure = 0x7f080048;
        public static final int login_progress_network = 0x7f080047;
        public static final int menuProfile = 0x7f080049;
        public static final int profile_name = 0x7f08004a;
        public static final int profile_points = 0x7f08004b;
        public static final int profile_active_since = 0x7f08004c;
        public static final int profile_percent = 0x7f08004d;
        public static final int scoreboard_title = 0x7f08004e;
        public static final int loading = 0x7f08004f;
        public static final int name = 0x7f080050;
        public static final int points = 0x7f080051;
        public static final int plays = 0x7f080052;
        public static final int percent = 0x7f080053;
        public static final int info_time = 0x7f080054;
        public static final int action_feedback = 0x7f080055;
        public static final int action_share = 0x7f080057;
        public static final int share = 0x7f080058;
        public static final int imageuser = 0x7f080059;
        public static final int icon = 0x7f08005a;
        public static final int cancel = 0x7f08005c;
        public static final int save = 0x7f08005b;
        public static final int action_publish = 0x7f080056;
        public static final int order = 0x7f08005d;
        public static final int guess = 0x7f08005e;
        public static final int feedback_reason = 0x7f08005f;
        public static final int chooseGuesswordsHint = 0x7f080061;
        public static final int chooseOrderwordsHint = 0x7f080060;
        public static final int invalid_user_photo_alert_title = 0x7f080062;
        public static final int invalid_user_photo_alert = 0x7f080063;
        public static final int doyouwanna_userphoto = 0x7f080064;
        public static final int photo_not_valid = 0x7f080065;
        public static final int pts = 0x7f080066;
        public static final int play = 0x7f080067;
        public static final int perct = 0x7f080068;
        public static final int title_activity_login = 0x7f080069;
        public static final int prompt_email = 0x7f08006a;
        public static final int prompt_password = 0x7f08006b;
        public static final int action_sign_in = 0x7f08006c;
        public static final int action_sign_in_register = 0x7f08006d;
        public static final int action_register = 0x7f08006e;
        public static final int action_forgot_password = 0x7f080070;
        public static final int action_sign_in_short = 0x7f08006f;
        public static final int login_progress_signing_in = 0x7f080071;
        public static final int error_invalid_email = 0x7f080072;
        public static final int error_invalid_password = 0x7f080073;
        public static final int error_incorrect_password = 0x7f080074;
        public static final int error_field_required = 0x7f080075;
        public static final int action_display_name = 0x7f080076;
        public static final int complete_name = 0x7f080077;
        public static final int wifi_3g_row1 = 0x7f080078;
        public static final int wifi_3g_row2 = 0x7f080079;
        public static final int wifi_3g_row3 = 0x7f08007a;
        public static final int wifi_3g_checkbox = 0x7f08007b;
        public static final int goto_wifi_settings = 0x7f08007c;
        public static final int new_password_sent_title = 0x7f08007d;
        public static final int new_password_sent_noemail = 0x7f08007e;
        public static final int new_password_sent = 0x7f08007f;
        public static final int error_login_facebook = 0x7f080080;
        public static final int error_login_google = 0x7f080081;
        public static final int error_login_nobuna = 0x7f080082;
        public static final int title_activity_mail_login = 0x7f080083;
        public static final int unanswered = 0x7f080084;
        public static final int edit_display_name = 0x7f080085;
        public static final int menuInfo = 0x7f080086;
        public static final int message_result = 0x7f080087;
        public static final int text_result_wrong = 0x7f080088;
        public static final int text_result_correct = 0x7f080089;
        public static final int message_result_points = 0x7f08008a;
        public static final int report_feedback = 0x7f08008b;
        public static final int feedback_message = 0x7f08008c;
        public static final int feedback_message_extended = 0x7f08008d;
        public static final int feedback_radio_timestart = 0x7f08008e;
        public static final int feedback_radio_timestop = 0x7f08008f;
        public static final int feedback_radio_video = 0x7f080090;
        public static final int feedback_radio_videoslow = 0x7f080091;
        public static final int feedback_radio_audio = 0x7f080092;
        public static final int feedback_radio_sentence = 0x7f080093;
        public static final int feedback_radio_software = 0x7f080094;
        public static final int feedback_radio_other = 0x7f080095;
        public static final int feedback_thanks = 0x7f080096;
        public static final int publish_choose_provider = 0x7f080097;
        public static final int facebook_not_present = 0x7f080098;
        public static final int start = 0x7f080099;
        public static final int end = 0x7f08009a;
        /**  Strings for GooglePlayServicesClient. 
         */
        public static final int common_google_play_services_install_text_phone = 0x7f080001;
        public static final int common_google_play_services_install_text_tablet = 0x7f080002;
        public static final int common_google_play_services_install_title = 0x7f080000;
        public static final int common_google_play_services_install_button = 0x7f080003;
        public static final int common_google_play_services_enable_text = 0x7f080005;
        public static final int common_google_play_services_enable_title = 0x7f080004;
        public static final int common_google_play_services_enable_button = 0x7f080006;
        public static final int common_google_play_services_update_text = 0x7f080008;
        public static final int common_google_play_services_update_title = 0x7f080007;
        public static final int common_google_play_services_network_error_title = 0x7f080009;
        public static final int common_google_play_services_network_error_text = 0x7f08000a;
        public static final int common_google_play_services_invalid_account_title = 0x7f08000b;
        public static final int common_google_play_services_invalid_account_text = 0x7f08000c;
        public static final int common_google_play_services_unknown_issue = 0x7f08000d;
        public static final int common_google_play_services_unsupported_title = 0x7f08000e;
        public static final int common_google_play_services_unsupported_text = 0x7f08000f;
        public static final int common_google_play_services_unsupported_date_text = 0x7f080010;
        public static final int common_google_play_services_update_button = 0x7f080011;
        public static final int common_signin_button_text = 0x7f080012;
        public static final int common_signin_button_text_long = 0x7f080013;
        public static final int auth_client_using_bad_version_title = 0x7f080014;
        public static final int auth_client_needs_enabling_title = 0x7f080015;
        public static final int auth_client_needs_installation_title = 0x7f080016;
        public static final int auth_client_needs_update_title = 0x7f080017;
        public static final int auth_client_play_services_err_notification_msg = 0x7f080018;
        public static final int auth_client_requested_by_msg = 0x7f080019;
        public static final int location_client_powered_by_google = 0x7f08001a;
        public static final int com_facebook_dialogloginactivity_ok_button = 0x7f08001b;
        public static final int com_facebook_loginview_log_in_button = 0x7f08001d;
        public static final int com_facebook_loginview_log_out_button = 0x7f08001c;
        public static final int com_facebook_loginview_logged_in_as = 0x7f08001e;
        public static final int com_facebook_loginview_logged_in_using_facebook = 0x7f08001f;
        public static final int com_facebook_loginview_log_out_action = 0x7f080020;
        public static final int com_facebook_loginview_cancel_action = 0x7f080021;
        public static final int com_facebook_logo_content_description = 0x7f080022;
        public static final int com_facebook_usersettingsfragment_log_in_button = 0x7f080023;
        public static final int com_facebook_usersettingsfragment_logged_in = 0x7f080024;
        public static final int com_facebook_usersettingsfragment_not_logged_in = 0x7f080025;
        public static final int com_facebook_placepicker_subtitle_format = 0x7f080026;
        public static final int com_facebook_placepicker_subtitle_catetory_only_format = 0x7f080027;
        public static final int com_facebook_placepicker_subtitle_were_here_only_format = 0x7f080028;
        public static final int com_facebook_picker_done_button_text = 0x7f080029;
        public static final int com_facebook_choose_friends = 0x7f08002a;
        public static final int com_facebook_nearby = 0x7f08002b;
        public static final int com_facebook_loading = 0x7f08002c;
        public static final int com_facebook_internet_permission_error_title = 0x7f08002d;
        public static final int com_facebook_internet_permission_error_message = 0x7f08002e;
        public static final int com_facebook_requesterror_web_login = 0x7f08002f;
        public static final int com_facebook_requesterror_relogin = 0x7f080030;
        public static final int com_facebook_requesterror_password_changed = 0x7f080031;
        public static final int com_facebook_requesterror_reconnect = 0x7f080032;
        public static final int com_facebook_requesterror_permissions = 0x7f080033;
    }
    public static final class style {
        public static final int com_facebook_loginview_default_style = 0x7f0b0000;
        public static final int com_facebook_loginview_silver_style = 0x7f0b0001;
        /** 
                Base application theme.
         */
        public static final int AppBaseTheme = 0x7f0b0002;
        /** 
                Application theme.
         */
        public static final int AppTheme = 0x7f0b0003;
        public static final int FullscreenTheme = 0x7f0b0004;
        public static final int ButtonBar = 0x7f0b0005;
        public static final int ButtonBarButton = 0x7f0b0006;
        public static final int FullscreenActionBarStyle = 0x7f0b000b;
        public static final int LoginFormContainer = 0x7f0b0007;
        public static final int blackbutton = 0x7f0b0008;
        public static final int infoUser = 0x7f0b0009;
        public static final int img = 0x7f0b000a;
    }
    public static final class styleable {
        /** Attributes for Ads settings
           @attr ref com.melrevex.nobuna.R.styleable#AdsAttrs_adSize com.melrevex.nobuna:adSize
           @attr ref com.melrevex.nobuna.R.styleable#AdsAttrs_adSizes com.melrevex.nobuna:adSizes
           @attr ref com.melrevex.nobuna.R.styleable#AdsAttrs_adUnitId com.melrevex.nobuna:adUnitId
         */
        public static final int[] AdsAttrs = {
            0x7f010000, 0x7f010001, 0x7f010002
        };
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        /** 
             Style settings for a container with ButtonBar child views.

           @attr ref com.melrevex.nobuna.R.styleable#ButtonBarContainerTheme_buttonBarButtonStyle com.melrevex.nobuna:buttonBarButtonStyle
           @attr ref com.melrevex.nobuna.R.styleable#ButtonBarContainerTheme_buttonBarStyle com.melrevex.nobuna:buttonBarStyle
         */
        public static final int[] ButtonBarContainerTheme = {
            0x7f010023, 0x7f010024
        };
        public static final int ButtonBarContainerTheme_buttonBarButtonStyle = 1;
        public static final int ButtonBarContainerTheme_buttonBarStyle = 0;
        /** Attributes for a MapFragment
           @attr ref com.melrevex.nobuna.R.styleable#MapAttrs_mapType com.melrevex.nobuna:mapType
           @attr ref com.melrevex.nobuna.R.styleable#MapAttrs_cameraBearing com.melrevex.nobuna:cameraBearing
           @attr ref com.melrevex.nobuna.R.styleable#MapAttrs_cameraTargetLat com.melrevex.nobuna:cameraTargetLat
           @attr ref com.melrevex.nobuna.R.styleable#MapAttrs_cameraTargetLng com.melrevex.nobuna:cameraTargetLng
           @attr ref com.melrevex.nobuna.R.styleable#MapAttrs_cameraTilt com.melrevex.nobuna:cameraTilt
           @attr ref com.melrevex.nobuna.R.styleable#MapAttrs_cameraZoom com.melrevex.nobuna:cameraZoom
           @attr ref com.melrevex.nobuna.R.styleable#MapAttrs_uiCompass com.melrevex.nobuna:uiCompass
           @attr ref com.melrevex.nobuna.R.styleable#MapAttrs_uiRotateGestures com.melrevex.nobuna:uiRotateGestures
           @attr ref com.melrevex.nobuna.R.styleable#MapAttrs_uiScrollGestures com.melrevex.nobuna:uiScrollGestures
           @attr ref com.melrevex.nobuna.R.styleable#MapAttrs_uiTiltGestures com.melrevex.nobuna:uiTiltGestures
           @attr ref com.melrevex.nobuna.R.styleable#MapAttrs_uiZoomControls com.melrevex.nobuna:uiZoomControls
           @attr ref com.melrevex.nobuna.R.styleable#MapAttrs_uiZoomGestures com.melrevex.nobuna:uiZoomGestures
           @attr ref com.melrevex.nobuna.R.styleable#MapAttrs_useViewLifecycle com.melrevex.nobuna:useViewLifecycle
           @attr ref com.melrevex.nobuna.R.styleable#MapAttrs_zOrderOnTop com.melrevex.nobuna:zOrderOnTop
         */
        public static final int[] MapAttrs = {
            0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
            0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c,
            0x7f01000d, 0x7f01000e, 0x7f01000f, 0x7f010010
        };
        public static final int MapAttrs_cameraBearing = 1;
        public static final int MapAttrs_cameraTargetLat = 2;
        public static final int MapAttrs_cameraTargetLng = 3;
        public static final int MapAttrs_cameraTilt = 4;
        public static final int MapAttrs_cameraZoom = 5;
        public static final int MapAttrs_mapType = 0;
        public static final int MapAttrs_uiCompass = 6;
        public static final int MapAttrs_uiRotateGestures = 7;
        public static final int MapAttrs_uiScrollGestures = 8;
        public static final int MapAttrs_uiTiltGestures = 9;
        public static final int MapAttrs_uiZoomControls = 10;
        public static final int MapAttrs_uiZoomGestures = 11;
        public static final int MapAttrs_useViewLifecycle = 12;
        public static final int MapAttrs_zOrderOnTop = 13;
        /** Attributes that can be used with a com_facebook_friend_picker_fragment fragment.
           @attr ref com.melrevex.nobuna.R.styleable#com_facebook_friend_picker_fragment_multi_select com.melrevex.nobuna:multi_select
         */
        public static final int[] com_facebook_friend_picker_fragment = {
            0x7f010018
        };
        public static final int com_facebook_friend_picker_fragment_multi_select = 0;
        /** Attributes that can be used with a LoginButton.  All LoginButton attributes are also valid for FragmentLoginButton.
           @attr ref com.melrevex.nobuna.R.styleable#com_facebook_login_view_confirm_logout com.melrevex.nobuna:confirm_logout
           @attr ref com.melrevex.nobuna.R.styleable#com_facebook_login_view_fetch_user_info com.melrevex.nobuna:fetch_user_info
           @attr ref com.melrevex.nobuna.R.styleable#com_facebook_login_view_login_text com.melrevex.nobuna:login_text
           @attr ref com.melrevex.nobuna.R.styleable#com_facebook_login_view_logout_text com.melrevex.nobuna:logout_text
         */
        public static final int[] com_facebook_login_view = {
            0x7f01001d, 0x7f01001e, 0x7f01001f, 0x7f010020
        };
        public static final int com_facebook_login_view_confirm_logout = 0;
        public static final int com_facebook_login_view_fetch_user_info = 1;
        public static final int com_facebook_login_view_login_text = 2;
        public static final int com_facebook_login_view_logout_text = 3;
        /** Attributes that are used with PickerFragment
           @attr ref com.melrevex.nobuna.R.styleable#com_facebook_picker_fragment_show_pictures com.melrevex.nobuna:show_pictures
           @attr ref com.melrevex.nobuna.R.styleable#com_facebook_picker_fragment_extra_fields com.melrevex.nobuna:extra_fields
           @attr ref com.melrevex.nobuna.R.styleable#com_facebook_picker_fragment_show_title_bar com.melrevex.nobuna:show_title_bar
           @attr ref com.melrevex.nobuna.R.styleable#com_facebook_picker_fragment_title_text com.melrevex.nobuna:title_text
           @attr ref com.melrevex.nobuna.R.styleable#com_facebook_picker_fragment_done_button_text com.melrevex.nobuna:done_button_text
           @attr ref com.melrevex.nobuna.R.styleable#com_facebook_picker_fragment_title_bar_background com.melrevex.nobuna:title_bar_background
           @attr ref com.melrevex.nobuna.R.styleable#com_facebook_picker_fragment_done_button_background com.melrevex.nobuna:done_button_background
         */
        public static final int[] com_facebook_picker_fragment = {
            0x7f010011, 0x7f010012, 0x7f010013, 0x7f010014, 0x7f010015,
            0x7f010016, 0x7f010017
        };
        public static final int com_facebook_picker_fragment_done_button_background = 6;
        public static final int com_facebook_picker_fragment_done_button_text = 4;
        public static final int com_facebook_picker_fragment_extra_fields = 1;
        public static final int com_facebook_picker_fragment_show_pictures = 0;
        public static final int com_facebook_picker_fragment_show_title_bar = 2;
        public static final int com_facebook_picker_fragment_title_bar_background = 5;
        public static final int com_facebook_picker_fragment_title_text = 3;
        /** Attributes that are used with PlacePickerFragment
   @attr ref com.melrevex.nobuna.R.styleable#com_facebook_place_picker_fragment_radius_in_meters com.melrevex.nobuna:radius_in_meters
   @attr ref com.melrevex.nobuna.R.styleable#com_facebook_place_picker_fragment_results_limit com.melrevex.nobuna:results_limit
   @attr ref com.melrevex.nobuna.R.styleable#com_facebook_place_picker_fragment_search_text com.melrevex.nobuna:search_text
   @attr ref com.melrevex.nobuna.R.styleable#com_facebook_place_picker_fragment_show_search_box com.melrevex.nobuna:show_search_box
         */
        public static final int[] com_facebook_place_picker_fragment = {
            0x7f010019, 0x7f01001a, 0x7f01001b, 0x7f01001c
        };
        public static final int com_facebook_place_picker_fragment_radius_in_meters = 0;
        public static final int com_facebook_place_picker_fragment_results_limit = 1;
        public static final int com_facebook_place_picker_fragment_search_text = 2;
        public static final int com_facebook_place_picker_fragment_show_search_box = 3;
        /** Attributes that can be used with a ProfilePictureView.
           @attr ref com.melrevex.nobuna.R.styleable#com_facebook_profile_picture_view_preset_size com.melrevex.nobuna:preset_size
           @attr ref com.melrevex.nobuna.R.styleable#com_facebook_profile_picture_view_is_cropped com.melrevex.nobuna:is_cropped
         */
        public static final int[] com_facebook_profile_picture_view = {
            0x7f010021, 0x7f010022
        };
        public static final int com_facebook_profile_picture_view_is_cropped = 1;
        public static final int com_facebook_profile_picture_view_preset_size = 0;
    }
    public static final class xml {
        public static final int account_preferences = 0x7f040000;
        public static final int authenticator = 0x7f040001;
    }
}
