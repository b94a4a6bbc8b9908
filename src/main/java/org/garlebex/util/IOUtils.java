package org.garlebex.util;

/**
 * 工具类
 */
public final class IOUtils {
    /**
     * 字符串为null或长度为0时返回true
     */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
