package common;

/**
 * Uuid helpers of the driver data.
 */
public final class UuidUtils {

    private UuidUtils() {
    }

    /**
     * The uuid as the app passes it on: "" for none, else without surrounding blanks.
     */
    public static String formatUuid(String uuid) {
        return uuid == null ? "" : uuid.trim();
    }
}
