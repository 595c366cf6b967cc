package com.welsavex.app.api.bean;

/**
 * A membership package on sale.
 */
public class MembershipPackage {

    private int id;

    private String name;

    private int vipLevel;

    /**
     * Price in yuan as the server formats it, e.g. "18.00".
     */
    private String price;

    private int days;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public String getPrice() {
        return price;
    }

    public int getDays() {
        return days;
    }
}
