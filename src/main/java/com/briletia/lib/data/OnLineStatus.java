package com.briletia.lib.data;

public enum OnLineStatus {

    UNKNOWN(0),//空白
    WAIT_ONLINE(1),//待出车
    ONLINE(2),//在线
    ON_VEHICLE(3),//车机听单中（手机端不能出车）
    TAKE_PHOTO(4);//出车前需拍照

    private int status;

    OnLineStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Any code other than 1 to 4, including 0 and negatives, maps to UNKNOWN, so this never
     * throws.
     */
    public static OnLineStatus valueOf(int status) {
        switch (status) {
            case 1:
                return WAIT_ONLINE;
            case 2:
                return ONLINE;
            case 3:
                return ON_VEHICLE;
            case 4:
                return TAKE_PHOTO;
            default:
                return UNKNOWN;
        }
    }
}
