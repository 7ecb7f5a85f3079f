/* Stand-in for the Baidu location SDK (not served by any registry): the address parts of a fix; address is the parts joined. */
package com.baidu.location;

/**
 * Unlike the Baidu location SDK's Address, which also keeps province, street and street number,
 * this stub keeps only city, city code and district, and builds address from city and district
 * alone.
 */
public final class Address {
    public final String city;
    public final String cityCode;
    public final String district;
    public final String address;

    private Address(Builder builder) {
        city = builder.mCity;
        cityCode = builder.mCityCode;
        district = builder.mDistrict;
        if (builder.mAddress != null) {
            address = builder.mAddress;
        } else if (city == null && district == null) {
            address = null;
        } else {
            address = (city == null ? "" : city) + (district == null ? "" : district);
        }
    }

    public static class Builder {
        private String mCity;
        private String mCityCode;
        private String mDistrict;
        private String mAddress;

        public Builder city(String city) {
            mCity = city;
            return this;
        }

        public Builder cityCode(String cityCode) {
            mCityCode = cityCode;
            return this;
        }

        public Builder district(String district) {
            mDistrict = district;
            return this;
        }

        public Builder address(String address) {
            mAddress = address;
            return this;
        }

        public Address build() {
            return new Address(this);
        }
    }
}
