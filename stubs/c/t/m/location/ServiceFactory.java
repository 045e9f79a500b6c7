package c.t.m.location;

import android.content.Context;
import android.os.Bundle;

/**
 * Stand-in for the Tencent location SDK internal class (used here as c.t.m.location.ServiceFactory), which no
 * published artifact serves. Written from the callers in c/t/m/location; creates remote services.
 */
public class ServiceFactory {
    private static final ServiceFactory INSTANCE = new ServiceFactory();

    public static ServiceFactory getInstance() {
        return INSTANCE;
    }

    public RemoteService create(Context context, Bundle config) {
        return new RemoteService(config);
    }
}
