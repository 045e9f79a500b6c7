// Stand-in for the Tencent navigation SDK's NavigatorConfig (not served): holds the values the app sets; the navigators read
// the privacy consent and the device id, the key check reads the developer key and the authentication url.
package com.tencent.navix.api;

public class NavigatorConfig {
    public boolean userAgreedPrivacy;
    public String deviceId;
    public String deviceModel;
    public String developerKey;
    public boolean useSharedMap;
    public ServiceConfig serviceConfig;
    public LocationConfig locationConfig;
    public MapOptions mapOptions;

    public boolean isUserAgreedPrivacy() { return userAgreedPrivacy; }
    public String getDeviceId() { return deviceId; }
    public String getDeveloperKey() { return developerKey; }
    public ServiceConfig getServiceConfig() { return serviceConfig; }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private final NavigatorConfig config = new NavigatorConfig();

        public Builder setUserAgreedPrivacy(boolean agreed) { config.userAgreedPrivacy = agreed; return this; }
        public Builder setDeviceId(String deviceId) { config.deviceId = deviceId; return this; }
        public Builder setDeviceModel(String deviceModel) { config.deviceModel = deviceModel; return this; }
        public Builder setDeveloperKey(String key) { config.developerKey = key; return this; }
        public Builder experiment() { return this; }
        public Builder setUseSharedMap(boolean useSharedMap) { config.useSharedMap = useSharedMap; return this; }
        public Builder setServiceConfig(ServiceConfig serviceConfig) { config.serviceConfig = serviceConfig; return this; }
        public Builder setLocationConfig(LocationConfig locationConfig) { config.locationConfig = locationConfig; return this; }
        public Builder setMapOptions(MapOptions mapOptions) { config.mapOptions = mapOptions; return this; }
        public NavigatorConfig build() { return config; }
    }

    public static class MapOptions {
        public int serviceProtocolBizId;
        public String serviceProtocolFile;

        public static Builder builder() {
            return new Builder();
        }

        public static class Builder {
            private final MapOptions options = new MapOptions();

            public Builder setServiceProtocol(int bizId, String assetFile) {
                options.serviceProtocolBizId = bizId;
                options.serviceProtocolFile = assetFile;
                return this;
            }

            public MapOptions build() { return options; }
        }
    }

    public static class ServiceConfig {
        public String authenticationUrl, driveRouteUrl, driveTrafficUrl, uploadLocationUrl, actionUrl,
                tollStationUrl, walkRouteUrl, enlargedMapUrl, trafficLightUrl;

        public String getAuthenticationUrl() { return authenticationUrl; }

        public static Builder builder() {
            return new Builder();
        }

        public static class Builder {
            private final ServiceConfig c = new ServiceConfig();

            public Builder setAuthenticationUrl(String url) { c.authenticationUrl = url; return this; }
            public Builder setDriveRouteUrl(String url) { c.driveRouteUrl = url; return this; }
            public Builder setDriveTrafficUrl(String url) { c.driveTrafficUrl = url; return this; }
            public Builder setUploadLocationUrl(String url) { c.uploadLocationUrl = url; return this; }
            public Builder setActionUrl(String url) { c.actionUrl = url; return this; }
            public Builder setTollStationUrl(String url) { c.tollStationUrl = url; return this; }
            public Builder setWalkRoutUrl(String url) { c.walkRouteUrl = url; return this; }
            public Builder setEnlargedMapUrl(String url) { c.enlargedMapUrl = url; return this; }
            public Builder setTrafficLightUrl(String url) { c.trafficLightUrl = url; return this; }
            public ServiceConfig build() { return c; }
        }
    }

    public static class LocationConfig {
        public int locationServiceBizId;
        public String locationServiceFile;

        public static Builder builder() {
            return new Builder();
        }

        public static class Builder {
            private final LocationConfig c = new LocationConfig();

            public Builder setLocationServiceConfig(int bizId, String assetFile) {
                c.locationServiceBizId = bizId;
                c.locationServiceFile = assetFile;
                return this;
            }

            public LocationConfig build() { return c; }
        }
    }
}
