// Stand-in for the Baidu search SDK's ReverseGeoCodeResult: the address of a point.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * The AddressComponent here lacks the SDK's streetNumber, so the street number shows only in
 * getAddress.
 */
public class ReverseGeoCodeResult extends SearchResult {
    public static class AddressComponent {
        public String province;
        public String city;
        public String district;
        public String street;
    }

    private final String address;
    private final AddressComponent addressDetail = new AddressComponent();

    ReverseGeoCodeResult(String province, String city, String district, String street, String address) {
        addressDetail.province = province;
        addressDetail.city = city;
        addressDetail.district = district;
        addressDetail.street = street;
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public AddressComponent getAddressDetail() {
        return addressDetail;
    }
}
