/*
 * Provides the Tencent map SDK to MapFactoryRegistry under version 3. init sets up the map and
 * navigation SDKs with the application context, and the create methods return new factories for
 * map views, navigation, location and sync. It supplies no fence factory, so fence lookups never
 * resolve to this provider. init ends with setPrivacyAgreed(true), so isPrivacyAgreed turns true
 * only after every SDK call before it has returned without throwing.
 */
package app.mapfactory

import android.content.Context
import android.os.Build
import com.tencent.map.lssupport.bean.TLSConfigPreference
import com.tencent.map.lssupport.utils.DeviceUtils
import com.tencent.navix.api.NavigatorConfig
import com.tencent.navix.api.NavigatorZygote
import com.tencent.tencentmap.mapsdk.maps.TencentMapInitializer

/**
 * description : 腾讯地图sdk创建工厂
 *
 */
class TencentMapFactory : SdkProvider {
    override fun getVersion(): Int {
        // The registry stores all of this provider's factories under this key, so callers reach
        // them with engineType 3 or with a default field set to 3.
        return 3
    }

    override fun init(applicationContext: Context, isDebug: Boolean) {
        // Privacy consent goes to the map initializer before any navigator setup below.
        TencentMapInitializer.setAgreePrivacy(applicationContext, true)

        // Map options are built first because the navigator config below takes them through
        // setMapOptions.
        val mapOptions = NavigatorConfig.MapOptions.builder()
            .setServiceProtocol(
                -1,
                "t3_txmapsdk_service_protocol.json"
            )
            .build()

        // The device id comes from the same DeviceUtils source that getDeviceId returns.
        NavigatorZygote.with(applicationContext)
            .init(
                NavigatorConfig.builder()
                    .setUserAgreedPrivacy(true)
                    .setDeviceId(DeviceUtils.getDeviceId(applicationContext))
                    .setDeviceModel(Build.MODEL)
                    .setDeveloperKey("YOUR_TENCENT_MAP_KEY")
                    .experiment() // 实验性接口
                    .setUseSharedMap(false)
                    .setServiceConfig(
                        NavigatorConfig.ServiceConfig.builder()
                            .setAuthenticationUrl("https://apikey.map.tencent.com/mkey/index.php/mkey/check")
                            .setDriveRouteUrl("https://sdkgw.map.tencent.com/nav/route")
                            .setDriveTrafficUrl("https://sdkgw.map.tencent.com/nav/traffic")
                            .setUploadLocationUrl("https://sdkgw.map.tencent.com/nav/trackupload")
                            .setActionUrl("https://sdkgw.map.tencent.com/nav/actionupload")
                            .setTollStationUrl("https://sdkgw.map.tencent.com/nav/etctoll")
                            .setWalkRoutUrl("https://sdkgw.map.tencent.com/nav/walk")
                            .setEnlargedMapUrl("https://mvectors.map.tencent.com")
                            .setTrafficLightUrl("https://sdkgw.map.tencent.com/nav/traffic/light_sync")
                            .build()
                    )
                    .setLocationConfig(
                        NavigatorConfig.LocationConfig.builder().setLocationServiceConfig(
                            -1,
                            "android_loc_protocol_t3.json"
                        ).build()
                    )
                    .setMapOptions(mapOptions)
                    .build()
            )
        // Runs after the navigator init and before the privacy flag is set.
        TLSConfigPreference.initGlobal(applicationContext)
        setPrivacyAgreed(true)
    }

    override fun createNaviViewFactory(): NaviViewFactory {
        // Stored in the registry's locServices, so both location calls there use this factory for
        // version 3.
        return IndexBarDataHelper()
    }

    override fun createMapViewFactory(): MapViewFactory {
        return TencentMapViewFactory()
    }

    override fun createNaviEngineFactory(): NaviEngineFactory? {
        // Null makes registerMapFactory skip the fence slot for this version.
        return null
    }

    /**
     * Matches the device id given to the navigator config in init.
     */
    override fun getDeviceId(context: Context): String {
        return DeviceUtils.getDeviceId(context.applicationContext)
    }

    override fun createNaviViewCreator(): NaviFactory {
        return TencentNaviFactory()
    }

    override fun createSctxSyncFactory(): SyncManagerFactory {
        return TXSyncManagerFactory()
    }

}
