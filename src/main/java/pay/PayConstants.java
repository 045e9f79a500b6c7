/*
 * Keeps string keys, version strings and int codes as compile-time constants, with no methods or
 * state. Callers read the fields directly. Because static final primitives and strings are inlined
 * into each class that uses them, changing a value here only takes effect in those classes after
 * they are recompiled.
 */
package pay;

public class PayConstants {
    /**
     * Deprecated fields keep their values; any use draws a compiler warning.
     */
    @Deprecated
    public static final String CALLBACK = "callback";
    public static final String MAX_CARD_NUM_REACHED = "maxCardNumReached";

    @Deprecated
    public static final String CARD_NUMBER = "cardNumber" ;
    /**
     * Differs in value from the deprecated CARD_NUMBER, so the two keys never collide.
     */
    public static final String CARD_NUMBER_FROM_VENDOR = "cardNumberFromVendor" ;

    public static final String IS_CREATE_SSD = "isCreateSSD";

    public static final String VENDOR_PAY_NAME = "vendorPayName";
    public static final String VENDOR_PAY_ALIAS_TYPE = "vendorPayAliasType";

    @Deprecated
    public static final String VENDOR_PAY_STATUS = "vendorPayStatus";
    public static final String VENDOR_PAY_STATUS_FROM_VENDOR = "vendorPayStatusFromVendor";

    public static final String SE_MANUFACTURER = "seManufacturer" ;
    public static final String NFC_ENABLE = "nfcEnable" ;
    public static final String JAR_VERSION_CODE = "jarVersionCode";
    public static final String PACKAGE_NAME = "packageName";

    /**
     * Version strings all have the fixed form "01.00.NN", so an exact-match comparison treats
     * "01.00.11" and "1.0.11" as different values.
     */
    public static final String VERSION_01_00_11 = "01.00.11";
    public static final int CODE_79 = 79;

    public static final String VERSION_01_00_12 = "01.00.12";
    public static final String VERSION_01_00_16 = "01.00.16";
    public static final String VERSION_01_00_17 = "01.00.17";
    public static final String VERSION_01_00_18 = "01.00.18";

    public static final String VERSION_01_00_53 = "01.00.53";

    public static final String VERSION_01_00_54 = "01.00.54";
    public static final String VERSION_01_00_55 = "01.00.55";

    public static final String VERSION_01_00_56 = "01.00.56";

    public static final String VERSION_01_00_57 = "01.00.57";

    public static final String VERSION_01_00_58 = "01.00.58";

    public static final String VERSION_01_00_59 = "01.00.59";

    /**
     * Result codes are zero for success and negative for errors, except ERROR_4001, which is
     * positive.
     */
    public static final int RESULT_SUCCESS = 0;
    public static final String VERSION_01_00_70 = "01.00.70";
    public static final int ERROR_UNKNOWN = -1;
    public static final String VERSION_01_00_74 = "01.00.74";

    public static final int ERROR_NEG_2 = -2;
    public static final String VERSION_01_00_77 = "01.00.77";

    public static final int ERROR_NEG_3 = -3;
    public static final String VERSION_01_00_78 = "01.00.78";
    public static final int ERROR_NEG_4 = -4;

    /**
     * MODE_0 through MODE_4 run from 0 to 4, and MODE_0 shares the value 0 with RESULT_SUCCESS, so
     * an int on its own cannot show which set it came from.
     */
    public static final int MODE_0 = 0;
    public static final int ERROR_NEG_5 = -5;

    public static final int MODE_1 = 1;
    public static final int ERROR_NEG_6 = -6;

    public static final int MODE_2 = 2;
    public static final int ERROR_NEG_7 = -7;

    public static final int MODE_3 = 3;
    public static final int ERROR_NEG_8 = -8;

    public static final int MODE_4 = 4;

    public static final int ERROR_NEG_9 = -9;
    public static final int ERROR_NEG_10 = -10;
    public static final int ERROR_NEG_11 = -11;
    public static final int ERROR_NEG_12 = -12;
    public static final int ERROR_NEG_13 = -13;
    public static final int ERROR_NEG_14 = -14;
    public static final int ERROR_NEG_15 = -15;
    /**
     * Has the same value as ERROR_UNKNOWN, so a check against either constant also matches the
     * other.
     */
    public static final int ERROR_NOT_FOUND = -1;
    public static final int ERROR_4001 = 4001;

    public static final String KEY_RESULT = "result";
    public static final String KEY_ERROR_CODE = "errorCode";
    public static final String KEY_ERROR_DESC = "errorDesc";

    public static final String KEY_RESULT_CODE = "resultCode";
    public static final String KEY_INTERFACE_ID = "interfaceId";
    public static final String KEY_HOST_PACKAGE_NAME = "hostPackageName";


    public static final String KEY_SRC_PACKAGE_NAME = "srcPackageName";
    /**
     * Holds the same string as KEY_INTERFACE_ID, so both constants name a single key.
     */
    public static final String KEY_INTERFACE_ID_ALT = "interfaceId";

}
