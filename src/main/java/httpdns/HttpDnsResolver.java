/*
 * OkHttp Dns that resolves host names through the DNSResolver singleton and falls back to system
 * DNS. getInstance() lazily builds one shared resolver, which captures DNSResolver.getInstance()
 * when it is constructed.
 */
package httpdns;

import androidx.annotation.NonNull;

import com.alibaba.pdns.DNSResolver;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

import okhttp3.Dns;

/**
 * 功能: 实现 okhttp.Dns
 *
 */
public class HttpDnsResolver implements Dns {

    public static volatile HttpDnsResolver instance;
    public static Object LOCK = new Object();
    public DNSResolver resolver;

    public HttpDnsResolver() {
        resolver = DNSResolver.getInstance();
    }

    /**
     * Double-checked locking: the volatile field lets the unsynchronized first check see a fully
     * built instance, and the lock ensures only one is created.
     */
    public static HttpDnsResolver getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new HttpDnsResolver();
                }
            }
        }
        return instance;
    }

    @Override
    public List<InetAddress> lookup(@NonNull String hostname) throws UnknownHostException {
        //从HttpDNS获取IPv4地址
        String address = resolver.getIPV4ByHost(hostname);

        if (address != null) {
            // getAllByName turns the returned address string into InetAddress objects. A string it
            // can't resolve throws UnknownHostException to the caller instead of falling back to
            // system DNS.
            return Arrays.asList(InetAddress.getAllByName(address));
        } else {
            //如果上面的代码返回了无效的address, 在业务逻辑里, 实现HttpDns失效, 使用localDns的逻辑, 防止访问异常
            return Dns.SYSTEM.lookup(hostname);
        }
    }
}
