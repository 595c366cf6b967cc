/*
 * Maps a level number to its display name, with index 0 for non-members.
 */
package com.welsavex.app.utils;

/**
 * Membership levels run from 1 to getMaxLevel().
 */
public class VipLevelUtils {
    private static final String[] NAMES = {"非会员", "VIP1", "VIP2", "VIP3"};

    public static int getMaxLevel() {
        return NAMES.length - 1;
    }

    public static String getLevelName(int level) {
        // Out-of-range levels are clamped: 7 gives "VIP3" and -1 the index-0 name.
        return NAMES[Math.max(0, Math.min(level, getMaxLevel()))];
    }
}
