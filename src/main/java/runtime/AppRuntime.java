package runtime;

/**
 * Holds the configuration the app runs with: the host settings of the active environment and the
 * environment's name.
 */
public final class AppRuntime {
    private static final AppRuntime INSTANCE = new AppRuntime();

    private String[] appConfig;
    private String envConfig;

    public static AppRuntime getInstance() {
        return INSTANCE;
    }

    public String[] getAppConfig() {
        return appConfig;
    }

    public void setAppConfig(String[] appConfig) {
        this.appConfig = appConfig;
    }

    public String getEnvConfig() {
        return envConfig;
    }

    public void setEnvConfig(String envConfig) {
        this.envConfig = envConfig;
    }
}
