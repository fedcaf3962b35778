/*
 * Gson model of an IP lookup response whose 'result' object decodes into the inner IpInfo. IpInfo
 * holds the address plus the sub_name, country, country code and city strings. IpInfo.equals
 * treats two lookups as matching on any shared place field, so it compares locations rather than
 * addresses.
 */
package offline.music.free.music.trending.iplay.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class IpModel implements Serializable {

    @SerializedName("result")
    private IpInfo result;

    public IpInfo getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "IPModel{" +
                "result=" + result +
                '}';
    }

    /**
     * Declared as a non-static inner class, so each instance is tied to an enclosing IpModel.
     */
    public class IpInfo {

        @SerializedName("sub_name")
        private String subName;

        @SerializedName("country")
        private String country;

        @SerializedName("country_code")
        private String countryCode;

        @SerializedName("city_name")
        private String cityName;

        @SerializedName("ip")
        private String ip;

        /**
         * The caller's IP address as the API saw it.
         */
        public String getResult() {
            return ip;
        }

        public String getCountryCode() {
            return countryCode;
        }

        public String getSubName() {
            return subName;
        }

        public String getCountry() {
            return country;
        }

        public String getCityName() {
            return cityName;
        }

        // Two locations are equal when any of their known parts match.
        @Override
        public boolean equals(Object obj) {
            if (obj == null)
                return false;
            if (!(obj instanceof IpInfo))
                return false;

            IpInfo ipInfo = (IpInfo) obj;
            // Each test skips a null field on this side and compares ignoring case, so 'Paris' and
            // 'PARIS' match. The first hit returns true.
            if ((cityName != null && cityName.equalsIgnoreCase(ipInfo.getCityName()))
                    || (subName != null && subName.equalsIgnoreCase(ipInfo.getSubName()))
                    || (country != null && country.equalsIgnoreCase(ipInfo.getCountry()))
                    || (countryCode != null && countryCode.equalsIgnoreCase(ipInfo.getCountryCode()))) {
                return true;
            }
            // If no part matches, this falls back to Object identity, so distinct instances with
            // all four fields null are unequal.
            return super.equals(obj);
        }

        @Override
        public String toString() {
            return "IP{" +
                    "countryCode='" + countryCode + '\'' +
                    '}';
        }
    }
}
