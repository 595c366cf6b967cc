/*
 * Request parameter bean holding one nullable Integer, withVipLevel, which stays null until its
 * setter is called.
 */
package com.welsavex.app.api.bean;

public class PackageListParam {

    private Integer withVipLevel;

    public Integer getWithVipLevel() {
        return withVipLevel;
    }

    public void setWithVipLevel(Integer withVipLevel) {
        this.withVipLevel = withVipLevel;
    }
}
