/*
 * Holds the parsed initialization response: its status text, its message and a list of per-app
 * credentials.
 */
package rich;

import java.util.List;

public class InitBean {
    public String status;
    public String msg;
    /**
     * A raw List. InitResponseHandler fills it with AppInfo entries and leaves it empty when the
     * response has no info array.
     */
    public List info;

    @Override
    public String toString() {
        return "InitBean{" +
                "status='" + status + '\'' +
                ", msg='" + msg + '\'' +
                ", info=" + info +
                '}';
    }

    /**
     * One entry of the info array; AuthSdkManager passes appId and appSecret to its tasks as the
     * app id and key.
     */
    public static class AppInfo {
        public String appId;
        public String appSecret;
        public int serviceType;
        public String rsaKey;

        @Override
        public String toString() {
            return "Info{" +
                    "appId='" + appId + '\'' +
                    ", appSecret='" + appSecret + '\'' +
                    ", serviceType=" + serviceType +
                    ", rsaKey='" + rsaKey + '\'' +
                    '}';
        }
    }
}
