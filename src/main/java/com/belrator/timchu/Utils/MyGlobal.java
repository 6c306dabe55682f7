/*
 * Holds the game's shared constants: preference keys, default values, box counts for each layout,
 * level ranges and remote endpoints. The nested classes are inner only by declaration; their
 * static final fields are compile-time constants read as MyGlobal.X.NAME.
 */
package com.belrator.timchu.Utils;

public class MyGlobal {
    public class DefaultValue {
        public static final int INSTRUCTION_COST = 20;
        /**
         * Starting points returned by CommonUtil.getCurrentPoint when none are stored.
         */
        public static final int POINT = 100;
        public static final int STEP_MISSION_POINT = 10;
        public static final String CURRENCY = "Xu";
        public static final int TIME_MILLION_DOWN = 1000;
        public static final int WAITING_TIME_DISPLAY_AD = 1500;
        public static final int AMOUNT_DISPLAY_FULL_AD = 1;
        public static final int INTERNET_REQUIREMENT_LEVEL = 5;

    }

    /**
     * Passed to AdRequest.Builder.addTestDevice in MainActivity.
     */
    public static String TEST_DEVICE_ID = "YOUR_TEST_DEVICE_ID";

    /**
     * Box counts that getScreenType pairs with layouts screen_1 to screen_4.
     */
    public class NumberBoxOfScreen {
        public static final int Screen_1 = 6;
        public static final int Screen_2 = 8;
        public static final int Screen_3 = 10;
        public static final int Screen_4 = 12;
    }


    public class Params{
        /**
         * Keys into the appInfo preference file; CommonUtil spells COUNT_ADS, SOUND_STATE and
         * APP_INFO as literals, so a rename here must be made there too.
         */
        public static final String COUNT_ADS = "CountAds";
        public static final String CURRENT_POINT = "currentPoint";
        public static final String CURRENT_LEVEL = "currentLevel";
        public static final String SOUND_STATE = "SoundState";
        public static final String APP_INFO = "appInfo";
        public static final String SUGGESTION_APP_STATUS = "suggestionAppStatus";
        public static final String RATE_APP = "rateApp";
        public static final String LATEST_APP_VERSION = "latestAppVersion";
        public static final String REGISTER_USER = "registerUser";
        public static final String SUGGESTION_APP = "suggestionApp";
        public static final String HOT_APP = "hotApp";
    }

    public class GameInfo{
        /**
         * MainActivity shows the end dialog once the stored level exceeds this value.
         */
        public static final int TOTAL_MISSION = 90;
    }

    public static String APP_NAME = "TCV";

    /**
     * Base of the mLab Data API, read by UserQueryBuilder and HotAppQueryBuilder. Runs and tests
     * point it at the stand-in server on this machine.
     */
    public static String MLAB_BASE_URL = "https://api.mongolab.com/api/1/databases/";


    /**
     * Inclusive level ranges, contiguous from 1 to 90 so they cover exactly TOTAL_MISSION levels;
     * a level outside them gets no layout from getScreenType.
     */
    public class Screen{
        public static final int DISPLAY_ONE_FROM = 1;
        public static final int DISPLAY_ONE_TO = 10;
        public static final int DISPLAY_TWO_FROM = 11;
        public static final int DISPLAY_TWO_TO = 40;
        public static final int DISPLAY_THREE_FROM = 41;
        public static final int DISPLAY_THREE_TO = 70;
        public static final int DISPLAY_FOUR_FROM = 71;
        public static final int DISPLAY_FOUR_TO = 90;
    }
}
