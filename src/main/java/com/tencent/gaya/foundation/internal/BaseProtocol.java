/*
 * Keeps a name-keyed table of service entries for one protocol and hands out service instances on
 * demand. The constructor registers Jce struct classes and fills the table from the register found
 * in the context options. No service object exists until getService or getServiceByClass first
 * asks for it. createService then builds a dynamic proxy for the service interface, routes every
 * call to a fresh ServiceProtocolImpl carrying the annotation, requester type and current conf,
 * and caches the proxy in the entry. Extras given to putExtras are stored per entry and pushed to
 * any service already created.
 */
package com.tencent.gaya.foundation.internal;

import com.qq.taf.jce.JceRegister;
import com.qq.taf.jce.JceStruct;
import com.tencent.gaya.foundation.api.comps.service.protocol.Protocol;
import com.tencent.gaya.foundation.api.comps.service.protocol.ProtocolRegister;
import com.tencent.gaya.framework.SDKContext;
import com.tencent.gaya.framework.annotation.Service;
import com.tencent.gaya.framework.service.BaseServiceRefer;
import com.tencent.gaya.framework.service.ProtocolService;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.lang.reflect.UndeclaredThrowableException;
import java.util.HashMap;
import java.util.Map;

public abstract class BaseProtocol implements Protocol {

    /**
     * Top-level JSON keys read by the protocol parser: the version marker, the partner name, the
     * service array and the business configuration object.
     */
    static String protocolKey = "sdk_protocol";
    static String partnerKey = "_private_partner";
    static String servicesKey = "services";
    static String businessConfKey = "business_conf";

    private final SDKContext context;
    /**
     * Keyed by service name; each entry holds its proxy once created, so later lookups return the
     * same instance.
     */
    private final Map<String, ServiceEntry<?>> serviceEntries;
    /**
     * Set when business configuration was parsed. getConfValue reads it, and createService copies
     * it into each new service at creation time, so services created before it is set keep the
     * earlier value.
     */
    ProtocolConfig conf = null;

    /**
     * Binds a registered name to its service interface. service stays null until first requested,
     * and extra is created by the extra methods on first use.
     */
    public static final class ServiceEntry<S extends ProtocolService<?>>{
        String name;
        Class<S> serviceClass;
        S service;
        Map<String, String> extra;

        public ServiceEntry(String name, Class<S> serviceClass) {
            this.name = name;
            this.serviceClass = serviceClass;
        }
    }

    public BaseProtocol(SDKContext context){
        this.context = context;
        serviceEntries = new HashMap<>();
        // When no register is set in the options, null is passed on to BaseServiceRefer for both
        // class lists.
        ProtocolRegister register = context.getOptions().getValue(Options.Attribute.REGISTER_CLASS, ProtocolRegister.class);

        registerJceClasses(BaseServiceRefer.getJceDatas(register != null ? register.getJceDataClz() : null));
        // Services are only added here; a name already present keeps its first entry.
        registerServices(BaseServiceRefer.getServiceInfos(register != null ? register.getServiceClz() : null));
    }

    /**
     * Returns the entry for id after rechecking the stored name against the key; null when absent.
     */
    private <S extends ProtocolService<?>> ServiceEntry<S> findEntry(String id){
        ServiceEntry<S> entry = (ServiceEntry<S>) serviceEntries.get(id);
        if(entry != null && entry.name.equals(id)){
            return entry;
        }
        return null;
    }

    /**
     * Same lookup as getService: returns the cached proxy or creates and caches it, and returns
     * null for unknown ids.
     */
    private <S extends ProtocolService<?>> S resolveService(String id){
        ServiceEntry<S> entry = (ServiceEntry<S>) serviceEntries.get(id);
        if(entry != null && entry.name.equals(id)) {
            S service = entry.service;
            if (service != null) {
                return service;
            }else{
                return createService(entry);
            }
        }
        return null;
    }

    @Override
    public <T> T getConfValue(String key, Class<T> tClass) {
        // Copies the field to a local so the null check and the read see the same object; returns
        // null when no configuration was parsed.
        ProtocolConfig c = this.conf;
        return c != null ? c.data().getValue(key, tClass) : null;
    }

    /**
     * Linear scan comparing the exact interface class. If several names share a class, the first
     * one met in HashMap iteration order wins.
     */
    private <S extends ProtocolService<?>> ServiceEntry<S> findEntryByClass(Class<S> serviceClz){
        for(ServiceEntry<?> entry : this.serviceEntries.values()){
            if(entry.serviceClass.equals(serviceClz)){
                return (ServiceEntry<S>) entry;
            }
        }
        return null;
    }

    /**
     * 从Service接口类型反射解析对应ProtocolService.Requester实现<br>
     * 如果要多处使用, 可自行缓存.
     * @param serviceClz Service
     * @return 泛型1 匹配的Requester类型
     */
    private static Class<? extends ProtocolService.Requester> extractRequesterClass(Class<? extends ProtocolService<?>> serviceClz){
        // Only the first directly declared generic super-interface is inspected, so serviceClz
        // must declare at least one. It must be parameterized and its first type argument a plain
        // Class; e.g. an interface extending ProtocolService<FooRequester> yields FooRequester,
        // otherwise the result is null.
        Type type1 = serviceClz.getGenericInterfaces()[0];
        if (type1 instanceof ParameterizedType) {
            ParameterizedType type = ((ParameterizedType) type1);
            Type[] types = type.getActualTypeArguments();
            if(types.length > 0){
                Type type2 = types[0];
                if(type2 instanceof Class) {
                    Class<? extends ProtocolService.Requester> requesterClz = (Class<? extends ProtocolService.Requester>) type2;
                    return requesterClz;
                }
            }
        }
        return null;
    }

    /**
     * Lazy creation: the first call for a name builds the proxy and stores it in the entry, and
     * later calls return that same proxy; unknown names give null.
     */
    @Override
    public <S extends ProtocolService<?>> S getService(String name) {
        ServiceEntry<S> entry = (ServiceEntry<S>) serviceEntries.get(name);
        if (entry != null && entry.name.equals(name)) {
            S service = entry.service;
            if (service != null) {
                return service;
            }else{
                return createService(entry);
            }
        }
        return null;
    }

    private <S extends ProtocolService<?>> S createService(final ServiceEntry<S> entry){
        // Each service gets its own ServiceProtocolImpl, which holds the per-service state that
        // the proxy forwards to.
        final ServiceProtocolImpl protocol = new ServiceProtocolImpl(context);
        final Service service = entry.serviceClass.getAnnotation(Service.class);
        protocol.requesterClass = extractRequesterClass(entry.serviceClass);
        protocol.service = service;
        // Captures conf as it is now; a later setConf does not reach this service.
        protocol.config = conf;
        Class<?>[] interfaces = new Class<?>[]{entry.serviceClass};
        // The proxy implements only the service interface and forwards each call by reflection to
        // the impl. This works only for methods whose declaring type ServiceProtocolImpl
        // implements; otherwise Method.invoke throws IllegalArgumentException.
        S service1 = (S)Proxy.newProxyInstance(ServiceProtocolImpl.class.getClassLoader(), interfaces, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                try {
                    return method.invoke(protocol, args);
                } catch (InvocationTargetException e) {
                    // Unwraps the reflective wrapper so callers see the original runtime exception
                    // or error. Checked causes are wrapped in UndeclaredThrowableException, as
                    // proxies must do for exceptions the interface does not declare.
                    Throwable cause = e.getCause();
                    if (cause instanceof RuntimeException) {
                        throw (RuntimeException) cause;
                    }
                    if (cause instanceof Error) {
                        throw (Error) cause;
                    }
                    throw new UndeclaredThrowableException(cause);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
        // Hands over extras collected before creation; this is null if no extras were put yet.
        service1.setExtra(entry.extra);
        // Caching here makes later lookups reuse this proxy.
        entry.service = service1;
        return service1;
    }

    //----------------------------------------------------------------------------------------------
    private static <T extends JceStruct> void registerJceData(Class<T> cls) {
        JceRegister.register(cls);
    }

    //----------------------------------------------------------------------------------------------

    private void registerServices(Map<String, BaseServiceRefer.ServiceInfo> serviceClzz) {

        // 导入Service定义
        if (serviceClzz != null) {

            for (Map.Entry<String, BaseServiceRefer.ServiceInfo> entry : serviceClzz.entrySet()) {

                String name = entry.getKey();
                BaseServiceRefer.ServiceInfo serviceInfo = entry.getValue();
                // A null map skips the loop entirely. Duplicate names are ignored through
                // findEntry, so the first registration is kept.
                ServiceEntry<?> entry1 = findEntry(name);
                if (entry1 == null) {
                    entry1 = new ServiceEntry<>(name, serviceInfo.serviceClass);
                    serviceEntries.put(name, entry1);
                }
            }
        }
    }

    private static void registerJceClasses(Map<String, Class<? extends JceStruct>> jceDataMap) {
        if (jceDataMap != null) {
            // Only the map values are used; the keys are ignored.
            for (Class<? extends JceStruct> clz : jceDataMap.values()) {
                registerJceData(clz);
            }
        }
    }

    /**
     * Class-based lookup with the same lazy creation as getService; returns null when no entry has
     * exactly this interface.
     */
    public final <S extends ProtocolService<?>> S getServiceByClass(Class<S> serviceClz) {
        ServiceEntry<? extends S> entry = this.findEntryByClass(serviceClz);
        if(entry != null){
            S service = entry.service;
            if(service != null){
                return service;
            }else{
                return createService(entry);
            }
        }
        return null;
    }

    /**
     * Affects getConfValue at once, but only services created afterwards.
     */
    private void setConf(ProtocolConfig conf) {
        this.conf = conf;
    }

    /**
     * Adds a single entry with the same keep-first rule as registerServices.
     */
    private void addServiceEntry(String name, BaseServiceRefer.ServiceInfo entry){
        ServiceEntry<?> entry1 = findEntry(name);
        if(entry1 == null){
            entry1 = new ServiceEntry<>(name, entry.serviceClass);
            serviceEntries.put(name, entry1);
        }
    }

    /**
     * Writes one pair into every entry's extra map, creating the map on first use, and re-sends
     * the whole map to services already created.
     */
    private void putExtra(String key, String value){
        for(Map.Entry<String, ServiceEntry<?>> e : this.serviceEntries.entrySet()){
            ServiceEntry<?> entry = e.getValue();
            if(entry.extra == null){
                entry.extra = new HashMap<>();
            }
            entry.extra.put(key, value);
            ProtocolService<?> service = entry.service;
            if(service != null){
                service.setExtra(entry.extra);
            }
        }
    }

    public final void putExtras(Map<String, String> exts) {
        // Null or empty input does nothing. Every pair goes to every registered entry, so all
        // services share the same extras, and a repeated key overwrites the earlier value.
        if(exts != null && ! exts.isEmpty()){
            for(Map.Entry<String, String> e : exts.entrySet()){
                String key = e.getKey();
                String value = e.getValue();
                for(Map.Entry<String, ServiceEntry<?>> ee : this.serviceEntries.entrySet()){
                    ServiceEntry<?> entry = ee.getValue();
                    if(entry.extra == null){
                        entry.extra = new HashMap<>();
                    }
                    entry.extra.put(key, value);
                    ProtocolService<?> service = entry.service;
                    if(service != null){
                        // The whole map is re-sent once per pair, so a created service sees
                        // setExtra several times. Services created later receive the map in
                        // createService instead.
                        service.setExtra(entry.extra);
                    }
                }
            }
        }
    }
}
