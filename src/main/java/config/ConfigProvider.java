package config;

import com.briletia.lib.config.AppConfig;

/**
 * Reads the active configuration from AppConfig, which AppConfig.initConfig has filled.
 */
public final class ConfigProvider {
    private static final ConfigProvider INSTANCE = new ConfigProvider();

    public static ConfigProvider getInstance() {
        return INSTANCE;
    }

    /**
     * The host settings of the active environment, in the order of R.array.api_config_*.
     */
    public String[] getAppConfig() {
        return AppConfig.mEnvironments == null ? null : AppConfig.mEnvironments.get(AppConfig.ENVIRONMENT_E);
    }

    public String getEnvConfig() {
        return AppConfig.ENVIRONMENT_E;
    }
}
