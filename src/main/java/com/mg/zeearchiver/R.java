package com.mg.zeearchiver;

public final class R {

    public static final class array {
        public static final int compression_level_arr = 2130903041;

        private array() {
        }
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131166027;
        public static final int activity_vertical_margin = 2131166029;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int btn_default = 2131230981;
        public static final int frame_default = 2131231175;
        public static final int icon_info = 2131231486;
        public static final int list_separator = 2131231500;
        public static final int openfoldericon = 2131231596;
        public static final int panel_frame = 2131231598;
        public static final int share_icon = 2131231635;
        public static final int zeearchiver = 2131231721;
        public static final int zeearchivericon = 2131231722;

        private drawable() {
        }
    }

    public static final class id {
        public static final int LinearLayout1 = 2131361809;
        public static final int action_about_item = 2131361864;
        public static final int action_share_item = 2131361985;
        public static final int archive_format = 2131362047;
        public static final int archive_formatlbl = 2131362048;
        public static final int archive_label = 2131362049;
        public static final int archive_name = 2131362050;
        public static final int archive_password = 2131362051;
        public static final int archive_path = 2131362052;
        public static final int browse_path = 2131362112;
        public static final int browse_to = 2131362113;
        public static final int cancel_extraction_btn = 2131362154;
        public static final int close_error_dialog = 2131362220;
        public static final int codec_encoder_assigned = 2131362223;
        public static final int codec_id = 2131362224;
        public static final int codec_libindex = 2131362225;
        public static final int codec_name = 2131362226;
        public static final int codecs_list_recycler = 2131362227;
        public static final int comp_ratio = 2131362231;
        public static final int compress_levellbl = 2131362235;
        public static final int compress_methodlbl = 2131362236;
        public static final int compress_ok = 2131362237;
        public static final int compression_level = 2131362238;
        public static final int compression_method = 2131362239;
        public static final int create_archive = 2131362270;
        public static final int current_file = 2131362275;
        public static final int decompress = 2131362286;
        public static final int dict_size = 2131362309;
        public static final int dict_sizelbl = 2131362310;
        public static final int enc_file_names = 2131362364;
        public static final int enc_method = 2131362365;
        public static final int enc_methodlbl = 2131362366;
        public static final int errormsg = 2131362372;
        public static final int file_checked = 2131362443;
        public static final int file_name = 2131362444;
        public static final int filelist_recycler = 2131362446;
        public static final int foldercancel = 2131362476;
        public static final int foldername = 2131362477;
        public static final int folderok = 2131362478;
        public static final int format_ext = 2131362482;
        public static final int format_keepname = 2131362483;
        public static final int format_name = 2131362484;
        public static final int format_sig = 2131362485;
        public static final int format_updatable = 2131362486;
        public static final int formats_list_recycler = 2131362487;
        public static final int listheader = 2131362677;
        public static final int lower_panel = 2131362693;
        public static final int lowerpane = 2131362694;
        public static final int lowerpanel = 2131362695;
        public static final int m_use_comp = 2131362698;
        public static final int m_use_complbl = 2131362699;
        public static final int m_use_decom = 2131362700;
        public static final int m_use_decomlbl = 2131362701;
        public static final int main_container = 2131362706;
        public static final int new_folder = 2131362803;
        public static final int okBtn = 2131362831;
        public static final int pass_lbl = 2131362870;
        public static final int passcancel = 2131362871;
        public static final int passok = 2131362872;
        public static final int passtext = 2131362873;
        public static final int path_up = 2131362879;
        public static final int solid_block_size = 2131363079;
        public static final int solid_blocklbl = 2131363080;
        public static final int tech_info = 2131363159;
        public static final int textView = 2131363170;
        public static final int textView2 = 2131363171;
        public static final int textView3 = 2131363172;
        public static final int textView4 = 2131363173;
        public static final int word_size = 2131363373;
        public static final int word_sizelbl = 2131363374;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_compress = 2131558430;
        public static final int activity_file_browser = 2131558433;
        public static final int activity_main = 2131558434;
        public static final int activity_startup = 2131558443;
        public static final int codecs_listitem = 2131558450;
        public static final int error_dialog = 2131558507;
        public static final int formats_listitem = 2131558520;
        public static final int fragment_compression = 2131558535;
        public static final int fragment_file_browser = 2131558544;
        public static final int info_activity = 2131558589;
        public static final int list_item = 2131558647;
        public static final int newfolder_dialog = 2131558703;
        public static final int pass_dialog = 2131558721;
        public static final int progress_dialog = 2131558725;
        public static final int selectable_list_item = 2131558732;

        private layout() {
        }
    }

    public static final class menu {
        public static final int startup = 2131689486;

        private menu() {
        }
    }

    public static final class string {
        public static final int NO_EXTR_PATH_SELECTED = 2132017170;
        public static final int NO_FILE_CHOSEN_MSG = 2132017171;
        public static final int about = 2132017213;
        public static final int about_msg = 2132017216;
        public static final int action_share = 2132017226;
        public static final int app_name = 2132017250;
        public static final int archive_format = 2132017277;
        public static final int archive_name_hint = 2132017278;
        public static final int browse = 2132017305;
        public static final int cancel = 2132017317;
        public static final int codec_encoder_assigned = 2132017330;
        public static final int codec_id = 2132017331;
        public static final int codec_lib_index = 2132017332;
        public static final int codec_name = 2132017333;
        public static final int compressing = 2132017357;
        public static final int compression_level = 2132017359;
        public static final int compression_method = 2132017360;
        public static final int compression_ratio = 2132017361;
        public static final int copyright = 2132017389;
        public static final int create_archive = 2132017393;
        public static final int dictionary_size = 2132017445;
        public static final int encrypt_file_names = 2132017460;
        public static final int encryption_method = 2132017461;
        public static final int enter_archive_name = 2132017464;
        public static final int error = 2132017469;
        public static final int extract = 2132017533;
        public static final int extract_archive = 2132017534;
        public static final int extract_to = 2132017535;
        public static final int extract_to_hint = 2132017536;
        public static final int extracting = 2132017537;
        public static final int file_not_accessible = 2132017551;
        public static final int files_to_compress = 2132017566;
        public static final int folder_up = 2132017581;
        public static final int format_extensions = 2132017584;
        public static final int format_keepname = 2132017585;
        public static final int format_name = 2132017586;
        public static final int format_signature = 2132017587;
        public static final int format_updatable = 2132017588;
        public static final int memory_usage_for_compressing = 2132017703;
        public static final int memory_usage_for_decompressing = 2132017704;
        public static final int new_folder = 2132017796;
        public static final int newfolderdialogtitle = 2132017797;
        public static final int no = 2132017799;
        public static final int no_file_selected = 2132017801;
        public static final int no_path_selected = 2132017803;
        public static final int ok = 2132017820;
        public static final int open_archive = 2132017822;
        public static final int open_archive_hint = 2132017823;
        public static final int output_directory = 2132017829;
        public static final int overright_alarm = 2132017831;
        public static final int pass_not_ascii = 2132017833;
        public static final int pass_too_long = 2132017834;
        public static final int password = 2132017835;
        public static final int select = 2132017940;
        public static final int select_directory = 2132017943;
        public static final int select_file = 2132017944;
        public static final int select_files = 2132017945;
        public static final int setpassword = 2132017958;
        public static final int signature = 2132017974;
        public static final int solid_block_size = 2132017981;
        public static final int supported_codecs = 2132018000;
        public static final int supported_formats = 2132018001;
        public static final int tech_info = 2132018030;
        public static final int title_activity_compress = 2132018037;
        public static final int title_activity_extract = 2132018038;
        public static final int title_activity_file_browser = 2132018039;
        public static final int title_activity_info = 2132018040;
        public static final int title_activity_startup = 2132018041;
        public static final int warning = 2132018086;
        public static final int word_size = 2132018091;
        public static final int yes = 2132018099;

        private string() {
        }
    }

    public static final class style {
        public static final int AppBaseTheme = 2132082705;
        public static final int AppTheme = 2132082706;
        public static final int moving_dialog = 2132083898;
        public static final int moving_dialog_theme = 2132083899;

        private style() {
        }
    }

    private R() {
    }

    public static final class anim {
        public static final int slide_in = 2130772026;
        public static final int slide_out = 2130772027;

        private anim() {
        }
    }
}
