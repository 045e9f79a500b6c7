// Stand-in for the car head-unit vehicle-network library's CommonTypeDefine (library not served);
// only the types the in-tree VehicleNetworkManager uses. Constants other than
// NetWorkState.UNKNOWN are not known here.
package com.beltenor.vehicle.proxy.define;

public class CommonTypeDefine {
    public enum NetWorkState {
        UNKNOWN
    }

    public enum ContentType {
    }

    public enum CertificationEnvironment {
    }

    public enum IDType {
    }

    public enum DialogType {
    }
}
