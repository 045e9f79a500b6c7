/*
 * Configures the process-wide DNSResolver: it binds the resolver to the application context and
 * account and turns caching and speed testing on. Short mode, IPv6 and scheduled prefetch are
 * turned off, then the cache TTLs and size are set. init() is static and keeps no state of its
 * own.
 */
package httpdns;

import android.content.Context;

import com.alibaba.pdns.DNSResolver;

/**
 * 功能: 初始化HttpDNS
 * 
 */
public class HttpDnsInitializer {

    public final static String ACCOUNT_ID = "YOUR_ACCOUNT_ID";

    public final static int SPEED_TEST_TIMEOUT = 30;
    public final static int DEFAULT_TTL = 10 * 60;
    public final static int MAX_CACHE_SIZE = 100;

    public static void init(Context context, int ttl) {
        // A ttl of -1 selects DEFAULT_TTL (600). The negative-cache limit below is a quarter of
        // the result, truncated, so 600 gives 150 and 10 gives 2.
        ttl = ttl == -1 ? DEFAULT_TTL : ttl;

        //初始化
        DNSResolver.Init(context.getApplicationContext(), ACCOUNT_ID);

        //关闭short模式
        DNSResolver.setEnableShort(false);
        //关闭IPv6
        DNSResolver.setEnableIPv6(false);
        //打开OpenCache
        DNSResolver.setEnableCache(true);
        //打开测速
        DNSResolver.setEnableSpeedTest(true);
        //关闭调度预取
        DNSResolver.setEnableSchedulePrefetch(false);

        //最大ttl
        DNSResolver.setMaxTtlCache(ttl);
        //负缓存最大ttl
        DNSResolver.setMaxNegativeCache((int)(ttl * 0.25));
        //测速使用http, 端口为80
        DNSResolver.setSchemaType("http");
        DNSResolver.setSpeedPort(80);

        //设置最大缓存数量为100
        DNSResolver.getInstance().setMaxCacheSize(MAX_CACHE_SIZE);

    }

}
