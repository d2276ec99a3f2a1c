package com.RalroBex.setup;

public final class R {
    private R() {
    }

    public static final class drawable {

        public static int bg_bottom_rounded_header = 2131230892;
        public static int bg_completed_progress_step = 2131230899;
        public static int bg_progress_step = 2131230904;
        public static int ic_atb_logo = 2131231000;
        public static int ic_checked_checkbox_24 = 2131231013;
        public static int ic_fora_logo = 2131231024;
        public static int ic_novus_logo = 2131231045;
        public static int ic_outline_checkbox_24 = 2131231048;
        public static int ic_silpo_logo = 2131231055;

        private drawable() {
        }
    }

    public static final class id {
        public static int backButton = 2131361893;
        public static int categoriesRecyclerView = 2131361925;

        public static int chipTextView = 2131361941;
        public static int cityNameTextView = 2131361944;
        public static int cityPresetsRecyclerView = 2131361945;

        public static int citySuggestionRecyclerView = 2131361946;

        public static int continueButton = 2131361982;
        public static int countriesRecyclerView = 2131361988;
        public static int firstStepView = 2131362064;
        public static int headerConstraintLayout = 2131362090;
        public static int hintTextView = 2131362095;
        public static int logoImageView = 2131362141;
        public static int optionsRecyclerView = 2131362257;

        public static int pollViewPagerFragment = 2131362280;
        public static int progressConstraintLayout = 2131362289;
        public static int progressLayout = 2131362290;
        public static int questionTextView = 2131362294;
        public static int searchCityEditText = 2131362326;
        public static int searchZipCodeEditText = 2131362327;
        public static int secondStepView = 2131362341;
        public static int selectCategoriesFragment = 2131362343;
        public static int selectCategoriesFragmentToPollViewPagerFragment = 2131362344;
        public static int selectCityFragment = 2131362345;

        public static int selectCityFragmentToSelectStoresFragment = 2131362346;
        public static int selectCountryFragment = 2131362347;
        public static int selectCountryFragmentToSelectCityFragment = 2131362348;
        public static int selectCountryFragmentToSelectZipCodeFragment = 2131362349;
        public static int selectStoresFragment = 2131362350;
        public static int selectStoresFragmentToPollViewPagerFragment = 2131362351;

        public static int selectStoresFragmentToSelectCategoriesFragment = 2131362352;
        public static int selectZipCodeFragment = 2131362353;
        public static int selectZipCodeFragmentToSelectStoresFragment = 2131362354;
        public static int setupFragmentContainerView = 2131362361;
        public static int setup_graph = 2131362362;
        public static int storesRecyclerView = 2131362426;
        public static int subtitleTextView = 2131362430;
        public static int thirdStepView = 2131362465;
        public static int titleTextView = 2131362469;
        public static int viewPager = 2131362496;


        public static int welcomeFragment = 2131362506;
        public static int welcomeFragmentToSelectCountryFragment = 2131362507;
        public static int welcomeGirlImageView = 2131362508;
        public static int zipCodeSuggestionRecyclerView = 2131362521;
        private id() {
        }
    }

    public static final class layout {
        public static int activity_setup = 2131558431;
        public static int fragment_first_poll = 2131558464;
        public static int fragment_poll = 2131558467;

        public static int fragment_second_poll = 2131558469;
        public static int fragment_select_categories = 2131558470;
        public static int fragment_select_city = 2131558471;
        public static int fragment_select_country = 2131558472;
        public static int fragment_select_stores = 2131558473;
        public static int fragment_select_zip_code = 2131558474;
        public static int fragment_third_poll = 2131558476;
        public static int fragment_welcome = 2131558477;
        public static int item_city_preset = 2131558485;
        public static int item_poll_option = 2131558496;
        private layout() {
        }
    }

    public static final class navigation {
        public static int setup_graph = 2131820546;

        private navigation() {
        }
    }


    public static final class string {

        public static int age_question = 2132017180;
        public static int canada = 2132017208;
        public static int categories_subtitle = 2132017210;
        public static int categories_title = 2132017211;
        public static int choose_several_options = 2132017218;
        public static int continue_button = 2132017264;
        public static int gender_question = 2132017296;
        public static int ivano_frankivsk = 2132017323;
        public static int kyiv = 2132017324;
        public static int location_country_subtitle = 2132017337;
        public static int location_country_title = 2132017338;
        public static int location_subtitle = 2132017343;
        public static int location_title = 2132017344;
        public static int lviv = 2132017345;
        public static int place_hint = 2132017529;
        public static int poll_man = 2132017530;
        public static int poll_other = 2132017531;
        public static int poll_title = 2132017532;
        public static int poll_under_18 = 2132017533;
        public static int poll_woman = 2132017534;
        public static int postal_code = 2132017535;
        public static int postal_code_subtitle = 2132017536;
        public static int shops_subtitle = 2132017568;
        public static int shops_title = 2132017569;
        public static int social_media_question = 2132017573;
        public static int ukraine = 2132017594;
        public static int welcome_subtitle = 2132017600;
        public static int welcome_title = 2132017601;

        private string() {
        }
    }
}
