// Stand-in for a Baidu location fix. The device position comes from system properties stub.location.lat/lng
// (BD-09 degrees) and the address from stub.location.province/city/district/street, each with a default.
package com.baidu.location;

public class BDLocation {
    private final double latitude = Double.parseDouble(System.getProperty("stub.location.lat", "22.540503"));
    private final double longitude = Double.parseDouble(System.getProperty("stub.location.lng", "113.934528"));
    private final String province = System.getProperty("stub.location.province", "广东省");
    private final String city = System.getProperty("stub.location.city", "深圳市");
    private final String district = System.getProperty("stub.location.district", "南山区");
    private final String street = System.getProperty("stub.location.street", "科技园路");

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCountry() {
        return "中国";
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getAddrStr() {
        return getCountry() + province + city + district + street;
    }

    public String getLocationDescribe() {
        return "在" + street + "附近";
    }
}
