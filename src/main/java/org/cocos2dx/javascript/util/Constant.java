/*
 * Gathers the app's fixed parameters in one place: request field names, on/off switches with their
 * default values, analytics settings and ad position IDs. Every member is static and final, so
 * each is set once at class load and never reassigned. Strings and primitives are compile-time
 * constants, so they are copied into the code that uses them. The one collection, the rotation
 * list of three insert IDs, is built with Arrays.asList, so its size is fixed and adding or
 * removing an element throws UnsupportedOperationException.
 */
package org.cocos2dx.javascript.util;

import java.util.Arrays;
import java.util.List;

/**
 * 参数
 */
public class Constant {

    /**
     * Compile-time constant, so callers compare against the literal 1 and must be rebuilt if it
     * changes.
     */
    public static final int HOT_SPLASH = 1;

    public static final String APP_TITLE = "江南皮革厂";
    public static final String APP_DESC = "";
    /**
     * Holds the same text as Config.APP_ID but is a separate constant, so changing one leaves the
     * other untouched.
     */
    public static final String APP_ID_PARAM = "YOUR_APP_ID";
    /**
     * Same text as Config.CP_ID, kept as a separate constant in the same way.
     */
    public static final String CP_ID_PARAM = "YOUR_CP_ID";
    /**
     * The same text appears again as MEDIA_ID in both nested interfaces below, so all three copies
     * must be changed together.
     */
    public static final String MEDIA_ID = "YOUR_MEDIA_ID";
    /**
     * From here to VERSION, each value is the camelCase spelling of its own name, so the constant
     * and its text can be used interchangeably as a field key.
     */
    public static final String PRODUCT_NAME = "productName";
    public static final String PRODUCT_DESC = "productDesc";
    public static final String ORDER_AMOUNT = "orderAmount";
    public static final String CP_ORDER_NUMBER = "cpOrderNumber";
    public static final String NOTIFY_URL = "notifyUrl";
    public static final String ORDER_NUMBER = "orderNumber";
    public static final String EXT_INFO = "extInfo";
    public static final String LEVEL = "level";
    public static final String BALANCE = "balance";
    public static final String PARTY ="party";
    public static final String VIP = "vip";             //角色vip等级
    public static final String ROLE_ID="roleId";
    public static final String SERVER_NAME="serverName"; //比如：伊甸园
    public static final String ROLE_NAME = "roleName";
    public static final String VERSION = "version"; //版本

    /**
     * 条件是否开启的key
     */
    public interface ConfigureKey{
        /**
         * The first four hold the string "true", while DefaultConfigValue holds the boolean true
         * under the same names.
         */
        String IS_CAN_USE_PHONE_STATE = "true";
        String IS_CAN_USE_WRITE_EXTERNAL = "true";
        String IS_CAN_USE_WIFI_STATE = "true";
        String IS_CAN_USE_LOCATION = "true";
        /**
         * These last four match their namesakes in DefaultConfigValue exactly, so both interfaces
         * give the same text for these names.
         */
        String GET_IMEI = "865132040963220";
        String GET_LOCATION_LAT = "198.35";
        String GET_LOCATION_LNG = "568.35";
        String MEDIA_ID = "YOUR_MEDIA_ID";
    }
    /**
     * 条件是否开启的默认值
     */
    public interface DefaultConfigValue{
        /**
         * Interface fields are implicitly public, static and final, so these defaults can be read
         * without an instance.
         */
        boolean IS_CAN_USE_PHONE_STATE = true;
        boolean IS_CAN_USE_WRITE_EXTERNAL = true;
        boolean IS_CAN_USE_WIFI_STATE = true;
        boolean IS_CAN_USE_LOCATION = true;
        String GET_IMEI = "865132040963220";
        String GET_LOCATION_LAT = "198.35";
        String GET_LOCATION_LNG = "568.35";
        String MEDIA_ID = "YOUR_MEDIA_ID";

    }


    /**
     * 友盟相关
     */
    public static final String UMENG_KEY = "YOUR_UMENG_KEY";
    /**
     * A fixed string, identical in every build that uses this class.
     */
    public static final String UMENG_CHANNEL = "vivo_apk";







    /**
     * 插屏广告ID
     */
    public static final String INTERSTITIAL_POSITION_ID = "45fbd6d05c094fd3b118c6db6366be49";

    /**
     * 横幅广告ID
     */
    public static final String BANNER_POSITION_ID = "efc01f12dd6340b1ac260720e0062e84";
    public static final int BANNER_AD_TIME = 20;

    /**
     * 游戏好友推荐位ID
     */
    public static final String NATIVE_BANNER_POSITION_ID = "";

    /**
     * 桌面图标推荐ID
     */
    public static final String NATIVE_ICON_POSITION_ID = "";

    /**
     * 下载点击框推荐位ID
     */
    public static final String NATIVE_GETITEM_POSITION_ID = "";

    /**
     * 礼包推荐位ID
     */
    public static final String NATIVE_OTHER_POSITION_ID = "";

    /**
     * 单个视频流模式广告ID
     */
    public static final String NATIVE_STREAM_POSITION_ID = "";

    /**
     * 互动广告推荐位ID
     */
    public static final String NATIVE_MINIGAME_POSITION_ID = "";


    /**
     * 页面位置配置参数--联运模式
     */
    public static final String SPLASH_POSITION_ID = "e23752179130450c838e117ed7c00502";
    public static final int SPLASH_AD_TIME = 5;
    public static final String VIDEO_POSITION_ID = "6aedaba4a27549dbbcf052aecfaf86be";
    /**
     * Kept as two named constants rather than a list like the rotation IDs that follow, so each
     * one is picked by name.
     */
    public static final String NATIVE_EXPRESS_POSITION_ID = "a100a8793b634cb582ea32bd22c04b6a";
    public static final String NATIVE_EXPRESS_POSITION_ID2 = "ec464edbb3974a2da430ab3c3460c27b";

    /**
     * 轮询展示
     */
    public static final List<String> NATIVE_EXPRESS_INSERT_POSITION_ID = Arrays.asList("e5c10d6030c440b79f4cc1e8826574ca",
                                                                                        "db485353044947919145f51b5e3e4b2d"
                                                                                        , "ae66bdb889dc431bb2986f38a1a0fe26");


    /**
     * 页面位置配置参数--轻游戏模式--无视频流分组
     */
    public static final String NATIVE_EXPRESS_ICON_POSITION_ID = "";
    /**
     * Together with the line above, these are the same five suffixes as the empty
     * NATIVE_*_POSITION_ID group, under a NATIVE_EXPRESS_ prefix.
     */
    public static final String NATIVE_EXPRESS_OTHER_POSITION_ID = "";
    public static final String NATIVE_EXPRESS_BANNER_POSITION_ID = "";
    public static final String NATIVE_EXPRESS_GETITEM_POSITION_ID = "";
    public static final String NATIVE_EXPRESS_MINIGAME_POSITION_ID = "";
    /**
     * Separate from INTERSTITIAL_POSITION_ID, so the full-screen video interstitial and the plain
     * interstitial use different positions.
     */
    public static final String INTERSTITIAL_VIDEO_POSITION_ID = "ced5aae04fe148b1a90fc5540764535b";    //插屏-全屏视频 id
    /**
     * 唯一型位置参数--没有分配则留空
     */
    public static final String VIDEO_POSITION_ID2 = "";//视频流
    public static final String UNIFIED_FLOAT_ICON_POSITION_ID = "";
}
