// Stand-in for the lljjcoder city picker's CityConfig: the province and city to start on and the
// wheels shown (the stand-in picker always stops at the city).
package com.lljjcoder.citywheel;

public class CityConfig {
    public enum WheelType {
        PRO_CITY
    }

    private final String province;
    private final String city;

    private CityConfig(Builder builder) {
        province = builder.province;
        city = builder.city;
    }

    public String getDefaultProvinceName() {
        return province;
    }

    public String getDefaultCityName() {
        return city;
    }

    public static class Builder {
        private String province;
        private String city;

        public Builder province(String province) {
            this.province = province;
            return this;
        }

        public Builder city(String city) {
            this.city = city;
            return this;
        }

        public Builder setCityWheelType(WheelType wheelType) {
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            return this;
        }

        public CityConfig build() {
            return new CityConfig(this);
        }
    }
}
