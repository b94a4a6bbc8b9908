package org.garlebex.oms.media;

/**
 * @func 游戏常量
 */

public final class Constants {
    /**
     * 主界面全类名
     */
    public static String MAIN_ACTIVITY = "org.garlebex.player.PlayerMainActivity";

    /**
     * app id，是应用在联盟平台的唯一id
     */
    public static String APP_ID = "30184351";

    /**
     * 开屏广告位id，是该应用在联盟平台所拥有的开屏广告位的唯一id
     */
    public static String SPLASH_POS_ID = "0";

    /**
     * 横版开屏广告位id
     */
    public static String LAND_SPLASH_POS_ID = "118191";

    /**
     * Banner广告位id，是该应用在联盟平台所拥有的banner广告位的唯一id
     */
    public static String BANNER_POS_ID = "118189";

    /**
     * 插屏图片广告位id，是该应用在联盟平台所拥有的插屏广告位的唯一id
     */
    public static String INTER_POS_ID = "118190";

    /**
     * 插屏视频广告位id，是该应用在联盟平台所拥有的插屏视频广告位的唯一id
     */
    public static String INTER_VIDEO_POS_ID = "0";

    /**
     * 视频广告位id，是该应用在联盟平台所拥有的视频广告位的唯一id
     */
    public static String VIDEO_POS_ID = "118193";

    /**
     * 原生广告位id，是该应用在联盟平台所拥有的原生广告位的唯一id
     */
    public static String NATIVE_POS_ID = "118192";

    /**
     * 原生高级广告位id
     */
    public static String NATIVE_ADVANCE_POS_ID = "0";
    /**
     * 开屏应用的名称
     */
    public static String APP_TITLE = "致命火线之佣兵传奇";

    /**
     * 开屏应用的介绍
     */
    public static String APP_DESC = "致命火线之佣兵传奇";

    /**
     * Banner是否开启轮播
     */
    public static boolean IS_BANNER_LOOP = false;
}
