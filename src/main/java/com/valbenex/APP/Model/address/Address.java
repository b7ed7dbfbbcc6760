/*
 * Carries one receiving address as plain strings, with each region level stored twice, as a code
 * and as a name, plus the free-text detail below the town level. Setters cover the recipient, the
 * region pairs and the detail. id and isDefault have getters only, so nothing in this class
 * changes them.
 */
package com.valbenex.APP.Model.address;

import java.io.Serializable;

/**
 * One receiving address. It travels in Intents and Bundles, hence Serializable. Each region
 * level has a code and a name (province, city, area = county, town = street). isDefault is "1" for
 * the default address.
 */
public class Address implements Serializable {
    /**
     * Null on an object created with new, since nothing here sets it.
     */
    private String id;
    /**
     * The recipient's name and phone number, kept apart from the region fields.
     */
    private String takeName;
    private String takePhone;
    private String provinceCode;
    private String provinceName;
    private String cityCode;
    private String cityName;
    private String areaCode;
    private String areaName;
    private String townCode;
    private String townName;
    /**
     * The part of the address finer than the town level, held as free text.
     */
    private String addrDetail;
    /**
     * A string, not a boolean: test it with "1".equals rather than as a flag.
     */
    private String isDefault;

    public String getId() {
        return id;
    }

    public String getTakeName() {
        return takeName;
    }

    public void setTakeName(String takeName) {
        this.takeName = takeName;
    }

    public String getTakePhone() {
        return takePhone;
    }

    public void setTakePhone(String takePhone) {
        this.takePhone = takePhone;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getTownCode() {
        return townCode;
    }

    public void setTownCode(String townCode) {
        this.townCode = townCode;
    }

    public String getTownName() {
        return townName;
    }

    public void setTownName(String townName) {
        this.townName = townName;
    }

    public String getAddrDetail() {
        return addrDetail;
    }

    public void setAddrDetail(String addrDetail) {
        this.addrDetail = addrDetail;
    }

    public String getIsDefault() {
        return isDefault;
    }
}
