/*
 * Carries an address for display and editing, built either from an AMapLocation fix or from an
 * AddressEntity, and turned back into an entity by toEntity. fromEntity keeps a reference to its
 * source entity, and toEntity returns that cached entity whenever one is set, so the two objects
 * stay linked. fromEntity also derives addressType from the entity's int type, fromMapPoint from
 * isFromMapPoint, and deriveGaode from sourceType and isPerRecomPoint. getDisplayTitle applies the
 * same custom-title rule as AddressEntity.getAddressTitle.
 */
package com.briletia.taxiNewDriver.driver.module.register;

import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.briletia.lib.utils.AddressUtil;

public class AddressVO {

    private String uuid;
    private String addressTitle;
    private String address;
    private String country;
    private String province;
    private String city;
    private String district;
    private String street;
    private String streetNumber;
    private String countryCode;
    private String adCode;
    private String cityCode;
    private double lat;
    private double lng;
    private AddressType addressType;
    /**
     * Set by fromEntity or by the first toEntity call. Once set, toEntity returns it unchanged, so
     * setter calls on this VO afterwards do not reach it.
     */
    private AddressEntity entity;

    private int distance;
    private boolean favorite;
    private boolean fromMapPoint;
    private String customSpotTitle;
    private String summary;
    private String customId;
    /**
     * Stays true unless fromEntity clears it for a recommended point or a source type of 3 or 4;
     * setDeriveGaode can change it at any time.
     */
    private boolean deriveGaode = true;

    /**
     * A null location gives an empty VO with null texts, zero coordinates, no address type and
     * deriveGaode true. uuid, countryCode and addressType are never filled here.
     */
    public static AddressVO fromAMapLocation(AMapLocation location) {
        AddressVO vo = new AddressVO();
        if (location != null) {
            // The title comes from AddressUtil.getShortAddress, while the full address text goes
            // to address.
            vo.addressTitle = AddressUtil.getShortAddress(location);
            vo.address = location.getAddress();
            vo.country = location.getCountry();
            vo.province = location.getProvince();
            vo.city = location.getCity();
            vo.district = location.getDistrict();
            vo.street = location.getStreet();
            vo.streetNumber = location.getStreetNum();
            vo.adCode = location.getAdCode();
            vo.lng = location.getLongitude();
            vo.lat = location.getLatitude();
            vo.cityCode = location.getCityCode();
        }
        return vo;
    }

    /**
     * Returns null for a null entity. The entity's getAddressTitle already prefers its custom
     * title, so addressTitle may hold the custom title while customSpotTitle holds it too.
     */
    public static AddressVO fromEntity(AddressEntity entity) {
        if (entity == null) {
            return null;
        }
        AddressVO vo = new AddressVO();
        vo.uuid = entity.getUuid();
        vo.addressType = addressTypeOf(entity);
        vo.addressTitle = entity.getAddressTitle();
        vo.address = entity.getAddress();
        vo.country = entity.getCountry();
        vo.province = entity.getProvince();
        vo.city = entity.getCity();
        vo.district = entity.getDistrict();
        vo.street = entity.getStreet();
        vo.streetNumber = entity.getStreetNumber();
        vo.countryCode = entity.getCountryCode();
        vo.adCode = entity.getAdCode();
        vo.lng = entity.getLng();
        vo.lat = entity.getLat();
        vo.distance = entity.getDistance();
        vo.entity = entity;
        vo.favorite = entity.isFavorite();
        // Only the value 1 counts; 0 or any other number gives false.
        vo.fromMapPoint = entity.getIsFromMapPoint() == 1;
        vo.summary = entity.getSummary();
        vo.customId = entity.getCustomId();
        vo.customSpotTitle = entity.getCustomSpotTitle();
        vo.cityCode = entity.getCityCode();
        vo.adCode = entity.getAdCode();
        // Example: an entity with sourceType 3 or 4, or with isPerRecomPoint true, yields
        // deriveGaode false. sourceType 0, 1 or 2 without the recommendation flag keeps it true.
        if (entity.isPerRecomPoint() || entity.getSourceType() == 3
                || entity.getSourceType() == 4) {
            vo.deriveGaode = false;
        }
        return vo;
    }

    /**
     * Maps 0 to HOME and 1 to COMPANY; every other value, for example 2, becomes ORIGIN. It never
     * returns OTHER, DESTINATION or ADDRESS_PASS.
     */
    private static AddressType addressTypeOf(AddressEntity entity) {
        if (entity.getType() == 0) {
            return AddressType.HOME;
        } else if (entity.getType() == 1) {
            return AddressType.COMPANY;
        }
        return AddressType.ORIGIN;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public void setCustomId(String customId) {
        this.customId = customId;
    }

    public void setCustomSpotTitle(String customSpotTitle) {
        this.customSpotTitle = customSpotTitle;
    }

    public void setDeriveGaode(boolean deriveGaode) {
        this.deriveGaode = deriveGaode;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public void setFromMapPoint(boolean fromMapPoint) {
        this.fromMapPoint = fromMapPoint;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setStreetNumber(String streetNumber) {
        this.streetNumber = streetNumber;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setAddressTitle(String addressTitle) {
        this.addressTitle = addressTitle;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }


    /**
     * A VO made by fromEntity, or one already converted, returns the existing entity without
     * copying this VO's current fields into it. Otherwise it builds a new entity, but distance,
     * favorite, summary, customId and customSpotTitle are not copied.
     */
    public AddressEntity toEntity() {
        if (entity != null) {
            return entity;
        }
        AddressEntity entity = new AddressEntity();
        entity.setUuid(uuid);

        // COMPANY writes "3"; HOME and every other type, including a null addressType, write "2".
        if (addressType == AddressType.HOME) {
            entity.setIsDefault("2"); //0：代表老常用地址，1:关注， 2:注册家址，3：注册公司地址
        } else if (addressType == AddressType.COMPANY) {
            entity.setIsDefault("3"); //0：代表老常用地址，1:关注， 2:注册家址，3：注册公司地址
        } else {
            entity.setIsDefault("2"); //0：代表老常用地址，1:关注， 2:注册家址，3：注册公司地址
        }
        // Only HOME gives 0; COMPANY, ORIGIN and a null type all give 1.
        entity.setType(addressType == AddressType.HOME ? 0 : 1);
        entity.setIsFromMapPoint(fromMapPoint ? 1 : 0);
        entity.setAddressTitle(addressTitle);
        entity.setAddress(address);
        entity.setCountry(country);
        entity.setProvince(province);
        entity.setCity(city);
        entity.setDistrict(district);
        entity.setStreet(street);
        entity.setStreetNumber(streetNumber);
        entity.setAdCode(adCode);
        entity.setCountryCode(countryCode);
        entity.setLat(lat);
        entity.setLng(lng);
        entity.setCityCode(cityCode);
        entity.setAddressType(addressType);
        // Caches the new entity so repeated calls return the same instance.
        this.entity = entity;
        return entity;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getAddress() {
        return address;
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

    public String getCustomId() {
        return customId;
    }

    public String getCustomSpotTitle() {
        return customSpotTitle;
    }

    public int getDistance() {
        return distance;
    }

    public String getDistrict() {
        return district;
    }

    public double getLat() {
        return lat;
    }

    /**
     * Builds a new LatLng on each call from the current lat and lng.
     */
    public LatLng getLatLng() {
        return new LatLng(lat, lng);
    }

    public double getLng() {
        return lng;
    }

    public String getProvince() {
        return province;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNumber() {
        return streetNumber;
    }

    public String getSummary() {
        return summary;
    }

    @Override
    public String toString() {
        // Includes the linked entity through its own toString, so a VO made by fromEntity prints
        // the entity's fields as well.
        return "AddressVO{" +
                "uuid='" + uuid + '\'' +
                ", title='" + addressTitle + '\'' +
                ", address='" + address + '\'' +
                ", country='" + country + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", district='" + district + '\'' +
                ", street='" + street + '\'' +
                ", streetNumber='" + streetNumber + '\'' +
                ", countryCode='" + countryCode + '\'' +
                ", adCode='" + adCode + '\'' +
                ", cityCode='" + cityCode + '\'' +
                ", lat=" + lat +
                ", lng=" + lng +
                ", addressType=" + addressType +
                ", mEntity=" + entity +
                ", distance=" + distance +
                ", favorite=" + favorite +
                ", isFromMapPoint=" + fromMapPoint +
                ", customSpotTitle='" + customSpotTitle + '\'' +
                ", summary='" + summary + '\'' +
                ", customId='" + customId + '\'' +
                ", deriveGaode='" + deriveGaode + '\'' +
                '}';
    }

    /**
     * Example: customSpotTitle null or "" returns addressTitle, while "Gate 3" returns "Gate 3".
     */
    public String getDisplayTitle() {
        if (TextUtils.isEmpty(customSpotTitle)) {
            return addressTitle;
        }
        return customSpotTitle;
    }

    public String getUuid() {
        return uuid;
    }

    public boolean isDeriveGaode() {
        return deriveGaode;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public boolean isFromMapPoint() {
        return fromMapPoint;
    }

    /**
     * 设置地址的行政区划码
     *
     * @param adCode
     */
    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

}
