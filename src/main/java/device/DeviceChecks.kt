package device

import android.os.Build
import com.melberen.common.utils.RomUtils

/**
 * Tells the phone maker from Build.MANUFACTURER / Build.BRAND and the makers' system properties,
 * so that OaIdGenerator picks the maker's own id service.
 */
object DeviceChecks {

    private fun makerIs(vararg names: String): Boolean =
        names.any { Build.MANUFACTURER.equals(it, true) || Build.BRAND.equals(it, true) }

    private fun hasProperty(key: String): Boolean = RomUtils.getSystemProperty(key).isNotEmpty()

    @JvmStatic
    fun isHonor() = makerIs("honor")

    @JvmStatic
    fun isHuawei() = makerIs("huawei")

    /** Another brand running Huawei's EMUI / HarmonyOS. */
    @JvmStatic
    fun isHuaweiCompatible() = hasProperty("ro.build.version.emui") || hasProperty("hw_sc.build.platform.version")

    @JvmStatic
    fun isCoolpad() = makerIs("coolpad")

    /** Coolpad phones that report the maker's company name. */
    @JvmStatic
    fun isCoolPadFamily() = makerIs("yulong")

    @JvmStatic
    fun isAsus() = makerIs("asus")

    @JvmStatic
    fun isAsusCompatible() = hasProperty("ro.build.asus.sku")

    @JvmStatic
    fun isMotorola() = makerIs("motorola")

    @JvmStatic
    fun isMotoCompatible() = makerIs("moto")

    /** Motorola phones built by Lenovo that report Lenovo as maker. */
    @JvmStatic
    fun isMotoFamily() = Build.MANUFACTURER.equals("lenovo", true) && Build.BRAND.contains("moto", true)

    @JvmStatic
    fun isLenovo() = makerIs("lenovo")

    @JvmStatic
    fun isLenovoFamily() = makerIs("zuk")

    /** Another brand running Lenovo's ZUI. */
    @JvmStatic
    fun isLenovoCompatible() = hasProperty("ro.com.zui.version")

    @JvmStatic
    fun isZte() = makerIs("zte", "nubia")

    @JvmStatic
    fun isVivo() = makerIs("vivo")

    @JvmStatic
    fun isXiaomi() = makerIs("xiaomi", "redmi", "blackshark")

    @JvmStatic
    fun isOppo() = makerIs("oppo", "realme", "oneplus")

    /** Phones running the FreeMe OS. */
    @JvmStatic
    fun isFreeMe() = hasProperty("ro.build.freeme.label")
}
