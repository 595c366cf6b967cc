package com.welsavex.app.api.bean;

import java.util.Arrays;

/**
 * The app config the API server hands out: the ad ids and settings, and the rule for which
 * e-mail domains may register.
 */
public class AppConfig {

    private CsjAd csjAd;

    /**
     * Null means no rule: every e-mail domain may register.
     */
    private EmailRule emailRule;

    /**
     * Used until the server's config arrives: an empty ad section and no e-mail rule.
     */
    public static AppConfig getDefault() {
        AppConfig config = new AppConfig();
        config.csjAd = new CsjAd();
        return config;
    }

    public CsjAd getCsjad() {
        return csjAd;
    }

    public EmailRule getEmailRule() {
        return emailRule;
    }

    /**
     * Ad settings.
     */
    public static class CsjAd {
        /** Minutes without ads after the master reward ad was watched. */
        public long noAdTime;
        /** Reward ad shown before connecting to a master device. */
        public String masterRewardId;
        /** Reward ad of the face-verify dialog. */
        public String faceVerifyRewardId;
        /** Whether the master ad dialog offers to skip the ad. */
        public boolean showSkipMasterAd;
        /** Express ad inside the master connect dialog. */
        public String masterConnDlgAdId;

        @Override
        public String toString() {
            return "CsjAd{noAdTime=" + noAdTime + ", masterRewardId=" + masterRewardId
                    + ", faceVerifyRewardId=" + faceVerifyRewardId + ", showSkipMasterAd="
                    + showSkipMasterAd + ", masterConnDlgAdId=" + masterConnDlgAdId + "}";
        }
    }

    /**
     * With type "white" only the domains of whiteList may register; with "black" all but those of
     * blackList.
     */
    public static class EmailRule {
        public String type;
        public String[] whiteList;
        public String[] blackList;

        @Override
        public String toString() {
            return "EmailRule{type=" + type + ", whiteList=" + Arrays.toString(whiteList)
                    + ", blackList=" + Arrays.toString(blackList) + "}";
        }
    }
}
