/*
 * Holds one address record: place text and its administrative parts, coordinates, timestamps and
 * flags, read and written through plain getters and setters. The only logic is in three methods.
 * getAddressTitle lets a non-empty customSpotTitle override addressTitle, getLatlng builds a map
 * LatLng from lat and lng, and clone makes a shallow field copy. AddressVO.fromEntity reads type,
 * isFromMapPoint, sourceType and isPerRecomPoint from it to derive its own type and flags, and
 * AddressVO.toEntity builds one back. The class is Serializable and marked @Keep so code shrinking
 * keeps it and its members.
 */
package com.briletia.taxiNewDriver.driver.module.register;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.amap.api.maps.model.LatLng;
import com.briletia.lib.data.entity.poi.SubPoiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Keep
public class AddressEntity implements Serializable, Cloneable {

    /*sourceType 来源 0=自己新增，1=自己同步  2:发包者同步
     * 3:网关地址，4:自己标点地址
     */
    private int sourceType;
    private String uuid;
    private String passengerUuid;
    /**
     * The three-argument constructor also copies this value into addressTitle.
     */
    private String address;
    /**
     * Raw title. getAddressTitle returns it only while customSpotTitle is null or empty, but
     * toString always prints this raw value.
     */
    private String addressTitle;
    private String country;
    private String countryCode;
    private String province;
    private String provinceCode;
    private String city;
    private String district;
    private String street;
    private String streetNumber;
    /**
     * Both constructors that take coordinates list lat before lng, the reverse of the field order
     * here.
     */
    private double lng;
    private double lat;
    /**
     * AddressVO.addressTypeOf reads any value other than 0 or 1 as ORIGIN, and AddressVO.toEntity
     * writes 0 for HOME and 1 for every other type.
     */
    private int type;//0=家，1=公司
    /**
     * Kept as a string code. AddressVO.toEntity sets it to "3" for COMPANY and to "2" for HOME and
     * every other type.
     */
    private String isDefault;
    private long createTime;
    private long updateTime;

    private int currentPassPoint;
    private int recommendType;
    private int leftIconResId;
    private String updater;

    private String label;
    private String uid;
    private String creator;
    private String deptTerminal;
    private String destTerminal;
    private String adCode;
    private int distance;
    /**
     * Starts as an empty string rather than null, so a new entity reports "" until setCityCode
     * runs; the setter can still store null.
     */
    private String cityCode = "";
    private String summary;
    private boolean onlyRead;
    /**
     * When true, AddressVO.fromEntity turns off the VO's deriveGaode flag.
     */
    private boolean isPerRecomPoint; //是否是常用推荐地址
    /**
     * Set only through setAddressType; AddressVO.fromEntity derives its type from the int type
     * field, not from this one.
     */
    private AddressType addressType;
    /**
     * Starts empty. getSubPoiItems and getmSubPoiItems return this same list, and either setter
     * may replace it with another reference, including null.
     */
    private List<SubPoiItemEntity> mSubPoiItems = new ArrayList<>();
    private boolean isFavorite;

    //地址标记来源：0:后台添加，1:地图标注后保存起点
    private int isFromMapPoint;
    private String customId;
    /**
     * When non-empty, getAddressTitle returns this in place of addressTitle.
     */
    private String customSpotTitle;


    public AddressEntity() {

    }

    /**
     * Sets only title, address and coordinates; every other field keeps its default, with cityCode
     * as "" and an empty sub-POI list.
     */
    public AddressEntity(double lat, double lng, String address, String addressTitle) {
        this.address = address;
        this.addressTitle = addressTitle;
        this.lng = lng;
        this.lat = lat;
    }

    /**
     * Uses the address text as the title too, so both getters return the same string until either
     * is changed.
     */
    public AddressEntity(double lat, double lng, String address) {
        this.lng = lng;
        this.lat = lat;
        this.address = address;
        this.addressTitle = address;
    }

    /**
     * Object.clone copies fields one by one, so the copy shares the sub-POI list and every other
     * referenced object with this instance, and a change to that list shows in both. The null
     * return in the catch is reached only if super.clone throws.
     */
    @Override
    public Object clone() {
        AddressEntity stu = null;
        try {
            stu = (AddressEntity) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return stu;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getAddress() {
        return address;
    }

    /**
     * Example: with customSpotTitle "Gate 3" and addressTitle "Central Station" this returns "Gate
     * 3"; with customSpotTitle null or "" it returns "Central Station".
     */
    public String getAddressTitle() {
        if (TextUtils.isEmpty(customSpotTitle)) {
            return addressTitle;
        }
        return customSpotTitle;
    }

    public AddressType getAddressType() {
        return addressType;
    }

    public void setAddressType(AddressType addressType) {
        this.addressType = addressType;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCountry() {
        return country;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getCreator() {
        return creator;
    }

    public int getCurrentPassPoint() {
        return currentPassPoint;
    }

    public String getCustomId() {
        return customId;
    }

    public String getCustomSpotTitle() {
        return customSpotTitle;
    }

    public String getDeptTerminal() {
        return deptTerminal;
    }

    public String getDestTerminal() {
        return destTerminal;
    }

    public int getDistance() {
        return distance;
    }

    public String getDistrict() {
        return district;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public int getIsFromMapPoint() {
        return isFromMapPoint;
    }

    public String getLabel() {
        return label;
    }

    public double getLat() {
        return lat;
    }

    /**
     * Builds a new LatLng on each call from the current lat and lng, so later setLat or setLng
     * calls do not change a LatLng already returned.
     */
    public LatLng getLatlng() {
        return new LatLng(lat, lng);
    }

    public int getLeftIconResId() {
        return leftIconResId;
    }

    public double getLng() {
        return lng;
    }

    public String getPassengerUuid() {
        return passengerUuid;
    }

    public String getProvince() {
        return province;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public int getRecommendType() {
        return recommendType;
    }

    public int getSourceType() {
        return sourceType;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNumber() {
        return streetNumber;
    }

    /**
     * Returns the live list, not a copy, so changes made through it change this entity.
     */
    public List<SubPoiItemEntity> getSubPoiItems() {
        return mSubPoiItems;
    }

    public String getSummary() {
        return summary;
    }

    public int getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getUpdater() {
        return updater;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * Returns the same list as getSubPoiItems.
     */
    public List<SubPoiItemEntity> getmSubPoiItems() {
        return mSubPoiItems;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public boolean isOnlyRead() {
        return onlyRead;
    }

    public boolean isPerRecomPoint() {
        return isPerRecomPoint;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Has no visible effect through getAddressTitle while customSpotTitle is non-empty.
     */
    public void setAddressTitle(String addressTitle) {
        this.addressTitle = addressTitle;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }


    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public void setCurrentPassPoint(int currentPassPoint) {
        this.currentPassPoint = currentPassPoint;
    }

    public void setCustomId(String customId) {
        this.customId = customId;
    }

    /**
     * Passing null or "" makes getAddressTitle fall back to addressTitle.
     */
    public void setCustomSpotTitle(String customSpotTitle) {
        this.customSpotTitle = customSpotTitle;
    }

    public void setDeptTerminal(String deptTerminal) {
        this.deptTerminal = deptTerminal;
    }

    public void setDestTerminal(String destTerminal) {
        this.destTerminal = destTerminal;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public void setIsFromMapPoint(int isFromMapPoint) {
        this.isFromMapPoint = isFromMapPoint;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLeftIconResId(int leftIconResId) {
        this.leftIconResId = leftIconResId;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setOnlyRead(boolean onlyRead) {
        this.onlyRead = onlyRead;
    }

    public void setPassengerUuid(String passengerUuid) {
        this.passengerUuid = passengerUuid;
    }

    public void setPerRecomPoint(boolean perRecomPoint) {
        isPerRecomPoint = perRecomPoint;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public void setRecommendType(int recommendType) {
        this.recommendType = recommendType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setStreetNumber(String streetNumber) {
        this.streetNumber = streetNumber;
    }

    /**
     * Stores the reference as given, so later changes to the caller's list show here. Null makes
     * both getters return null.
     */
    public void setSubPoiItems(List<SubPoiItemEntity> subPoiItems) {
        mSubPoiItems = subPoiItems;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setType(int type) {
        this.type = type;
    }


    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdater(String updater) {
        this.updater = updater;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Writes the same field as setSubPoiItems.
     */
    public void setmSubPoiItems(List<SubPoiItemEntity> mSubPoiItems) {
        this.mSubPoiItems = mSubPoiItems;
    }

    /**
     * Reads fields directly, so addressTitle appears raw and the custom title is listed on its
     * own. provinceCode, label, uid, creator, the terminals, currentPassPoint, recommendType,
     * leftIconResId, isPerRecomPoint and addressType are not included.
     */
    @Override
    public String toString() {
        return "AddressEntity{" +
                "sourceType=" + sourceType +
                ", uuid='" + uuid + '\'' +
                ", passengerUuid='" + passengerUuid + '\'' +
                ", address='" + address + '\'' +
                ", addressTitle='" + addressTitle + '\'' +
                ", country='" + country + '\'' +
                ", countryCode='" + countryCode + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", district='" + district + '\'' +
                ", street='" + street + '\'' +
                ", streetNumber='" + streetNumber + '\'' +
                ", lng=" + lng +
                ", lat=" + lat +
                ", type=" + type +
                ", isDefault='" + isDefault + '\'' +
                ", createTime=" + createTime +
                ", updateTime=" + updateTime +
                ", updater='" + updater + '\'' +
                ", adCode='" + adCode + '\'' +
                ", distance=" + distance +
                ", cityCode='" + cityCode + '\'' +
                ", summary='" + summary + '\'' +
                ", onlyRead=" + onlyRead +
                ", mSubPoiItems=" + mSubPoiItems +
                ", isFavorite=" + isFavorite +
                ", isFromMapPoint=" + isFromMapPoint +
                ", customId='" + customId + '\'' +
                ", customSpotTitle='" + customSpotTitle + '\'' +
                '}';
    }
}
