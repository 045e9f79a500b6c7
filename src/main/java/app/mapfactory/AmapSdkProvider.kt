package app.mapfactory

import android.content.Context
import com.amap.api.location.AMapLocationClient
import com.amap.api.navi.AMapNavi
import com.amap.api.navi.NaviSetting
import com.amap.api.services.core.ServiceSettings
import app.route3.NaviConfig

class AmapSdkProvider : SdkProvider {
    override fun getVersion(): Int {
        return 2
    }

    /**
     * isDebug is not used. Navigation options and navigation are both switched on with fixed true
     * flags; the AMap SDKs are told the user agreed to the privacy terms, as TencentMapFactory
     * tells its SDKs.
     */
    override fun init(applicationContext: Context, isDebug: Boolean) {
        // The driver has agreed to the privacy terms (this runs among the privacy-time tasks): the
        // location, search and navigation SDKs are told so before any other call to them.
        AMapLocationClient.updatePrivacyShow(applicationContext, true, true)
        AMapLocationClient.updatePrivacyAgree(applicationContext, true)
        ServiceSettings.updatePrivacyShow(applicationContext, true, true)
        ServiceSettings.updatePrivacyAgree(applicationContext, true)
        NaviSetting.updatePrivacyShow(applicationContext, true, true)
        NaviSetting.updatePrivacyAgree(applicationContext, true)
        NaviConfig.setNaviOption(applicationContext, true, true)
        NaviConfig.setNaviEnabled(applicationContext, true)
    }

    override fun createNaviViewFactory(): NaviViewFactory {
        return NaviViewFactoryImpl()
    }

    override fun createMapViewFactory(): MapViewFactory {
        return MapViewFactoryImpl()
    }

    override fun createNaviEngineFactory(): NaviEngineFactory {
        return NaviEngineFactoryImpl()
    }

    override fun getDeviceId(context: Context): String {
        // Passes the application context so the SDK does not hold on to a short-lived context.
        return AMapNavi.getDeviceId(context.applicationContext)
    }

    override fun createNaviViewCreator(): NaviFactory {
        return NaviViewCreatorImpl()
    }

    override fun createSctxSyncFactory(): SyncManagerFactory {
        return SctxSyncFactoryImpl()
    }
}
