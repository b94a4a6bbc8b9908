/*
 * Holds one process-wide application Context, set by initContext, for the ad code in this package
 * to read.
 */
package org.garlebex.oms.media;

import android.content.Context;

/**
 * 广告SDK接入管理
 */
public final class OMSMediaManager {
    /**
     * 应用级context，供广告代码使用
     */
    static Context mContext;

    /**
     * SDK的接入第一步，初始化得到context
     */
    public static void initContext(Context context) {
        mContext = context.getApplicationContext();
    }
}
