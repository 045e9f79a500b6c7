// Stand-in for Alibaba public DNS SDK's com.alibaba.pdns.DNSResolver (not served by any registry):
// resolves through the system resolver, keeps IPv4 answers in a TTL-bounded cache; no HTTP DNS server.
package com.alibaba.pdns;

import android.content.Context;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.LinkedHashMap;
import java.util.Map;

public class DNSResolver {

    private static final DNSResolver INSTANCE = new DNSResolver();

    private static boolean enableCache = true;
    private static int maxTtlCache = 600;
    private static int maxNegativeCache = 150;

    private int maxCacheSize = 100;
    private final Map<String, Object[]> cache = new LinkedHashMap<String, Object[]>(16, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, Object[]> eldest) {
            return size() > maxCacheSize;
        }
    };

    public static void Init(Context context, String accountId) {
    }

    public static DNSResolver getInstance() {
        return INSTANCE;
    }

    public static void setEnableShort(boolean enable) {
    }

    public static void setEnableIPv6(boolean enable) {
    }

    public static void setEnableCache(boolean enable) {
        enableCache = enable;
    }

    public static void setEnableSpeedTest(boolean enable) {
    }

    public static void setEnableSchedulePrefetch(boolean enable) {
    }

    public static void setMaxTtlCache(int seconds) {
        maxTtlCache = seconds;
    }

    public static void setMaxNegativeCache(int seconds) {
        maxNegativeCache = seconds;
    }

    public static void setSchemaType(String schema) {
    }

    public static void setSpeedPort(int port) {
    }

    public synchronized void setMaxCacheSize(int size) {
        maxCacheSize = size;
    }

    /** The first IPv4 address of host, or null when it has none. */
    public String getIPV4ByHost(String host) {
        long now = System.currentTimeMillis();
        synchronized (this) {
            Object[] hit = enableCache ? cache.get(host) : null;
            if (hit != null && (Long) hit[1] > now) {
                return (String) hit[0];
            }
        }
        String address = null;
        try {
            for (InetAddress a : InetAddress.getAllByName(host)) {
                if (a instanceof Inet4Address) {
                    address = a.getHostAddress();
                    break;
                }
            }
        } catch (Exception ignored) {
        }
        if (enableCache) {
            long ttl = (address != null ? maxTtlCache : maxNegativeCache) * 1000L;
            synchronized (this) {
                cache.put(host, new Object[]{address, now + ttl});
            }
        }
        return address;
    }
}
