package com.welsavex.app.api.bean;

import java.util.Date;

/**
 * The signed-in user's membership. The server sends endTime as epoch milliseconds.
 */
public class UserMembership {
    public static final int STATUS_VALID = 1;
    public static final int STATUS_EXPIRED = 2;

    private Integer status;

    private String packageName;

    private Date endTime;

    private Integer remainingDays;

    private Boolean quotaConfigMissing;

    private Integer deviceQuota;

    /**
     * e.g. "VIP3".
     */
    private String vipLevel;

    /**
     * True only for a membership whose status is valid and whose end lies in the future; null is
     * no membership.
     */
    public static boolean isMemberShip(UserMembership membership) {
        return membership != null
                && membership.status != null
                && membership.status == STATUS_VALID
                && membership.endTime != null
                && membership.endTime.getTime() > System.currentTimeMillis();
    }

    public Integer getStatus() {
        return status;
    }

    public String getPackageName() {
        return packageName;
    }

    public Date getEndTime() {
        return endTime;
    }

    public Integer getRemainingDays() {
        return remainingDays;
    }

    public Boolean getQuotaConfigMissing() {
        return quotaConfigMissing;
    }

    public Integer getDeviceQuota() {
        return deviceQuota;
    }

    public String getVipLevel() {
        return vipLevel;
    }
}
