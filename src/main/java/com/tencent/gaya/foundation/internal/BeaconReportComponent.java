/*
 * Sends SDK monitoring data along two paths, selected by bit flags held in one shared
 * AtomicInteger. When the CLS kernel is on, RecordData events become CrashReportPayload objects.
 * These are queued in a ReportSession on a Handler thread and posted in batches of at most 64
 * through SendBatchTask, and ReportResponseCallback puts a failed batch back. When remote Beacon
 * is enabled, ReportData events start Beacon on first use. They then go to the BeaconReport
 * singleton or, if the Beacon kernel is off, to BeaconBridge's tunnel. onCreated must run before
 * reporting, because it clears and sets the flags both paths read.
 */
package com.tencent.gaya.foundation.internal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tencent.gaya.foundation.api.comps.models.SDKInfo;
import com.tencent.gaya.foundation.api.comps.models.info.AndroidSystem;
import com.tencent.gaya.foundation.api.comps.monitor.RecordData;
import com.tencent.gaya.foundation.api.comps.monitor.ReportData;
import com.tencent.gaya.foundation.api.comps.monitor.SDKReport;
import com.tencent.gaya.foundation.api.comps.multitask.SDKJobs;
import com.tencent.gaya.foundation.api.comps.multitask.job.JobWorker;
import com.tencent.gaya.foundation.api.comps.service.SDKNetwork;
import com.tencent.gaya.foundation.api.comps.tools.Config;
import com.tencent.gaya.foundation.api.comps.tools.SDKAndroidTools;
import com.tencent.gaya.foundation.api.comps.tools.SDKCloudControl;
import com.tencent.gaya.foundation.api.comps.tools.logger.LogTags;
import com.tencent.gaya.framework.BizOptions;
import com.tencent.gaya.framework.SDKContext;
import com.tencent.gaya.framework.SDKOptions;
import com.tencent.gaya.framework.StatelessComponent;
import com.tencent.gaya.framework.annotation.SDKCompRefer;
import com.tencent.gaya.framework.tools.BitUtils;
import com.tencent.gaya.framework.tools.Streams;
import com.tencent.tmsbeacon.event.open.BeaconConfig;
import com.tencent.tmsbeacon.event.open.BeaconEvent;
import com.tencent.tmsbeacon.event.open.BeaconInitException;
import com.tencent.tmsbeacon.event.open.BeaconReport;
import com.tencent.tmsbeacon.event.open.EventType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

@SDKCompRefer(interfaceCls = SDKReport.class,
              builderClasses = { ReportDataBuilder.class, ReportKernelBuilder.class },
              optionsClasses = { SDKReportOptions.class })
public class BeaconReportComponent extends StatelessComponent implements SDKReport {

    // The masks split the flags word into fields: kernel bits under KERNEL_MASK, general switches
    // under GENERAL_MASK, and the lazy Beacon-start marker under REPORT_FLAG_MASK. Each flag
    // constant below is only used together with its own mask.
    private static final int KERNEL_MASK = 0x7000;
    private static final int GENERAL_MASK = 0x0f00;

    private static final int FLAG_LOG = 0x1;
    private static final int FLAG_PRIVACY = 0x1 << 1; //隐私合规
    private static final int FLAG_REMOTE_ENABLED = 0x1 << 2; //远程控制

    private static final int KERNEL_FLAG_BEACON = 0x01 << 2; //灯塔
    private static final int KERNEL_FLAG_CLS = 0x01 << 1; // 使用cls

    private static final int REPORT_FLAG_ENABLED = 0x01;
    private static final int REPORT_FLAG_MASK = 0xff; // 只作用于 REPORT_FLAG_*

    private static final int INIT_FLAG_DONE = 1;
    private static final int INIT_FLAG_LOGGED = 2;

    // Read by the reporting methods, by the handler thread and by ReportResponseCallback. The
    // callback reads the log bit through getFlags using literal mask values.
    private final AtomicInteger flags = new AtomicInteger(0);
    private String productKey;
    // Created lazily by initPayload on the first CLS report. It holds the pending event queue that
    // enqueueEvent drains, plus the host, path and common info used to build each request.
    private ReportSession payload;
    // Taken from the LOOPER option in onCreated. Otherwise enqueueEvent creates it on the default
    // background looper the first time it runs. Queue changes run on its looper, and the send
    // callback is subscribed there too.
    private Handler handler;

    // These static accessors let ReportResponseCallback and SendBatchTask, in the same package,
    // reach private state.
    public static ReportSession getPayload(BeaconReportComponent component) {
        return component.payload;
    }

    public static AtomicInteger getFlags(BeaconReportComponent component) {
        return component.flags;
    }

    // Builds a new ReportSession from SDKInfo and the EXTRA_PARAM map, replacing any previous one.
    // cls_host and cls_path are looked up in the map, with the given literals passed as fallbacks.
    private void initPayload(final SDKContext ctx) {
        Map<String, Object> extraParams = ctx.getOptions().getValue(SDKReport.Options.Attribute.EXTRA_PARAM, (Class<Map<String, Object>>) (Class<?>) HashMap.class, new HashMap<String, Object>());
        String cls_host = Streams.singleWhere(extraParams, "cls_host", "report-gateway.example");
        String cls_path = Streams.singleWhere(extraParams, "cls_path", "sdk/log");
        SDKInfo info = ctx.getComponent(SDKInfo.class);
        String key1 = info.getUserApiKey();
        String key2 = info.getUserApiKey2();
        String app = info.getUserAppID();
        String app2 = info.getUserAppID2();
        String sdkSUID = info.getUserID();
        String appVersion = info.getAppVersion();
        String sdkVersion = info.getSdkVersion();
        String model = info.getDeviceModel();
        String system = "Android " + info.getSystemVersion();
        String platform = info.getPlatform();
        boolean enabled = BitUtils.hasFlag(this.flags, GENERAL_MASK, FLAG_LOG);
        payload = new ReportSession(cls_host, cls_path, key1, key2, app, app2, model, sdkSUID, system, appVersion, sdkVersion, platform);
        // logEnabled is a snapshot of the log bit when the session is created. Later flag changes
        // don't reach it.
        payload.logEnabled = enabled;
    }

    @Override
    public void onAttached() {
        super.onAttached();
        // Flushes only when a session already holds queued events, for example events put back
        // after a failed send. Setting realtime makes the posted task drain the queue at once.
        if (payload!=null && payload.isAvailable() && !payload.events.isEmpty()) {
            enqueueEvent(null, true);
        }
    }

    @Override
    public void onCreated(SDKContext ctx) {
        super.onCreated(ctx);
        BizOptions options = ctx.getOptions();
        // Resets all three flag fields, so switches, kernels and the Beacon-started marker from an
        // earlier onCreated don't carry over.
        BitUtils.clearFlags(this.flags, KERNEL_MASK, GENERAL_MASK, REPORT_FLAG_MASK);
        Looper handleLooper = options.getValue(SDKReport.Options.Attribute.LOOPER, Looper.class, null);
        if (handleLooper != null) {
            handler = new Handler(handleLooper);
        }

        //填写隐私合规状态
        if (options.isEquals(SDKOptions.GlobalOptions.Attribute.PRIVACY_POLICY, boolean.class, true)) {
            BitUtils.putFlag(flags, GENERAL_MASK, FLAG_PRIVACY);
        }

        //打开SDK日志
        boolean openLog = options.getBoolValue(SDKReport.Options.Attribute.OPEN_LOG);
        if (openLog) {
            BitUtils.putFlag(flags, GENERAL_MASK, FLAG_LOG);
        }

        //初始化 kernel 配置
        SDKReport.Kernel[] kernels = options.getValue(SDKReport.Options.Attribute.KERNEL, SDKReport.Kernel[].class, new SDKReport.Kernel[]{ SDKReport.Kernel.CLS, SDKReport.Kernel.Beacon });
        // If no KERNEL option is set, the default array turns on both CLS and Beacon.
        if (Streams.asList(kernels).contains(SDKReport.Kernel.Beacon)) {
            BitUtils.putFlag(flags, KERNEL_MASK, KERNEL_FLAG_BEACON);
        }
        if (Streams.asList(kernels).contains(SDKReport.Kernel.CLS)) {
            BitUtils.putFlag(flags, KERNEL_MASK, KERNEL_FLAG_CLS);
        }

        //判断 是否使用远程 灯塔
        boolean ret = isPackageAllowed();
        SDKCloudControl cloudControl = ctx.getComponent(SDKCloudControl.class);

        Config c = cloudControl.getConfig("base_config", "beacon", "beacon_enable");
        // The cloud config overrides the package check when it is present. Its "enable" key falls
        // back to that same check when missing.
        if (c != null) {
            ret = c.getBoolean("enable", isPackageAllowed());
        }
        if (ret) {
            BitUtils.putFlag(flags, GENERAL_MASK, FLAG_REMOTE_ENABLED);
        }
        if (openLog) {
            Log.i(LogTags.REPORT.name(), "灯塔 remoteBeaconEnable:" + ret);
        }
    }

    @Override
    public void report(RecordData event) {
        // Only this CLS path uses the session queue. The Beacon kernel bit has no effect here.
        if (!BitUtils.hasFlag(this.flags, KERNEL_MASK, KERNEL_FLAG_CLS)) {
            return;
        }
        if (payload == null) {
            // The session is built here on first use, so SDKInfo values are read at the first
            // report, not in onCreated.
            initPayload(mSDKContext);//初始化新的 session
        }
        if (payload == null || !payload.isAvailable() || event == null) {
            return;
        }
        SDKInfo sdkInfo = mBizContext.getComponent(SDKInfo.class);
        // Each record is built from the session's common info, the network type at this moment,
        // and the event's own JSON map.
        CrashReportPayload.PayloadBuilder builder = new CrashReportPayload.PayloadBuilder(payload.commonInfo);
        AndroidSystem.NetworkType net = sdkInfo.getSystemNetType();
        builder.info.networkType = net.name();
        builder.extras = event.toJsonModelMap();
        CrashReportPayload reportPayload = builder.toPayload();
        enqueueEvent(reportPayload, event.isRealtime());
    }

    @Override
    public void report(ReportData event) {
        // Nothing is reported or started unless onCreated enabled remote Beacon through the
        // package check or the cloud config.
        if (!BitUtils.hasFlag(this.flags, GENERAL_MASK, FLAG_REMOTE_ENABLED)) {
            return;
        }

        if (event == null) {
            return;
        }
        if (BitUtils.hasFlag(this.flags, GENERAL_MASK, FLAG_LOG)) {
            Log.i("SDK", "灯塔 report event code:" + event.code());
        }

        // Beacon starts lazily on the first event. The marker is set even when start throws
        // BeaconInitException, so the start is not retried.
        if (!BitUtils.hasFlag(this.flags, REPORT_FLAG_MASK, REPORT_FLAG_ENABLED)) {
            //初始化灯塔
            initBeacon(mSDKContext);
            BitUtils.putFlag(flags, REPORT_FLAG_MASK, REPORT_FLAG_ENABLED);
        }

        // The kernel bit picks the sink: BeaconReport, with EventType taken from isRealtime, or
        // BeaconBridge, which stays silent unless its own init found a supported SDK version.
        if (BitUtils.hasFlag(this.flags, KERNEL_MASK, KERNEL_FLAG_BEACON)) {
            BeaconEvent beaconEvent = BeaconEvent.builder()
                    .withAppKey(productKey)
                    .withCode(event.code())
                    .withParams(event.params())
                    .withType(event.isRealtime() ? EventType.REALTIME : EventType.NORMAL)
                    .build();

            BeaconReport.getInstance().report(beaconEvent);
        } else {
            BeaconBridge.reportToTunnel(productKey, event.code(), event.params(), event.isRealtime());
        }
    }

    // Every queue change is posted to the handler, so addEvent and the batch drain run one at a
    // time on a single looper.
    private void enqueueEvent(final CrashReportPayload payload, boolean realtime) {
        if (this.handler == null) {
            this.handler = new Handler(SDKAndroidTools.getDefBackgroundLooper());
        }
        final boolean realtimeFinal = realtime;
        this.handler.post(new Runnable() {

            @Override
            public void run() {

                // BeaconReportComponent.this.payload is the session. The bare name payload here is
                // the method parameter, which shadows the field.
                BeaconReportComponent.this.payload.addEvent(payload);
                // 达到64条开始批量上报，或者realtime 时直接上报
                if (realtimeFinal || BeaconReportComponent.this.payload.events.size() >= 64) {
                    // 取走最多64条event用于发送，其余丢弃；发送不成功时由回调返还该部分event
                    ReportSession session = BeaconReportComponent.this.payload;
                    final List<CrashReportPayload> payloads = new ArrayList<CrashReportPayload>();
                    // Taking up to 64 events and then clearing the queue means 100 queued events
                    // send 64 and drop the other 36. A realtime event with 5 queued sends all 5.
                    while (payloads.size() < 64 && !session.events.isEmpty()) {
                        payloads.add(session.events.pollLast());
                    }
                    session.events.clear();
                    if (BitUtils.hasFlag(flags, GENERAL_MASK, FLAG_LOG)) {
                        Log.i(LogTags.REPORT.name(), "report eventQueueToArrayBytes...");
                    }
                    sendEvents(payloads);
                }
            }
        });
    }

    private synchronized void initComponents(SDKContext ctx) {
        initBeacon(ctx);
        initPayload(ctx);
    }

    private void initBeacon(final SDKContext ctx) {
        // Without remote enabling this returns at once, so neither Beacon nor the bridge is
        // started and productKey stays null.
        if (!BitUtils.hasFlag(this.flags, GENERAL_MASK, FLAG_REMOTE_ENABLED)) {
            return;
        }
        boolean log = BitUtils.hasFlag(this.flags, GENERAL_MASK, FLAG_LOG);
        if (log) {
            Log.i(LogTags.REPORT.name(), "灯塔 初始化");
        }
        Context context = ctx.getContext();
        BizOptions options = ctx.getOptions();
        SDKInfo sdkInfo = ctx.getComponent(SDKInfo.class);
        Map extraParams = options.getValue(SDKReport.Options.Attribute.EXTRA_PARAM, HashMap.class, null);
        String apiKey = options.getStringValue(SDKOptions.GlobalOptions.Attribute.API_KEY);
        this.productKey = options.getStringValue(SDKReport.Options.Attribute.PRODUCT_KEY);
        String version = sdkInfo.getSdkVersion();
        String sdkSUID = sdkInfo.getSdkSUID();
        String model = sdkInfo.getDeviceModel();

        SDKCloudControl cloudControl = ctx.getComponent(SDKCloudControl.class);
        // A cloud "log_enable" value, when present, replaces the local switch for the Beacon
        // settings and for the start-failure log below. Other logging in this class still follows
        // FLAG_LOG.
        Config config = cloudControl.getConfig("base_config", "beacon", "beacon_log_enable");
        boolean beaconLogAble = BitUtils.hasFlag(this.flags, GENERAL_MASK, FLAG_LOG);
        boolean inPrivacy = BitUtils.hasFlag(this.flags, GENERAL_MASK, FLAG_PRIVACY);
        if (config != null) {
            beaconLogAble = config.getBoolean("log_enable", beaconLogAble);
        }
        if (BitUtils.hasFlag(this.flags, KERNEL_MASK, KERNEL_FLAG_BEACON)) {
            BeaconConfig tbc = BeaconConfig.builder()
                    .setAndroidID(sdkSUID)
                    .setModel(model)
                    .setNormalPollingTime(50000L)
                    .build();
            // Process info is collected only when the Beacon log switch and the privacy flag are
            // both on.
            BeaconReport.getInstance().setCollectProcessInfo(beaconLogAble && inPrivacy);
            BeaconReport.getInstance().setChannelID(apiKey);
            BeaconReport.getInstance().setAppVersion(version);
            BeaconReport.getInstance().setUserID(sdkSUID);
            BeaconReport.getInstance().setOstar(sdkInfo.getSdkDUID(), sdkInfo.getSdkDUID());

            Map<String, String> infos = new HashMap<String, String>();
            infos.put("map_cm_key", sdkInfo.getSdkApiKey());
            infos.put("cm_userid", sdkInfo.getSdkSUID());
            infos.put("cm_appid", sdkInfo.getAppName());
            infos.put("cm_appver", sdkInfo.getAppVersion());
            infos.put("cm_duid", sdkInfo.getSdkDUID());

            // putAll runs after the default entries, so an EXTRA_PARAM key with the same name,
            // such as cm_userid, replaces the SDK value.
            if (extraParams != null) {
                infos.putAll(extraParams);
            }
            BeaconReport.getInstance().setAdditionalParams(infos);
            BeaconReport.getInstance().setLogAble(beaconLogAble);
            try {
                BeaconReport.getInstance().start(context, this.productKey, tbc);
            } catch (BeaconInitException e) {
                e.printStackTrace();
                if (beaconLogAble) {
                    Log.e(LogTags.REPORT.name(), "灯塔 启动异常", e);
                }
            }
        } else {
            // Without the Beacon kernel, the bridge is initialised on each call here, and the
            // tunnel is then registered under the product key.
            BeaconBridge.init(context);
            BeaconBridge.setLogAble(beaconLogAble, beaconLogAble);
            BeaconBridge.registerTunnel(productKey, version, apiKey);
        }

    }

    private void sendEvents(List<CrashReportPayload> payloads) {
        SDKJobs jobs = mBizContext.getComponent(SDKJobs.class);
        final BeaconReportComponent reporter = BeaconReportComponent.this;
        SDKNetwork network = mBizContext.getComponent(SDKNetwork.class);
        // The body is serialised on the handler thread before the job exists. The same list goes
        // to the callback, so a failed send puts back exactly these events. handler is non-null
        // because sendEvents is only reached from the task that enqueueEvent posts after creating
        // it.
        final byte[] body = reporter.payload.toBytes(payloads);
        jobs.newJob(new SendBatchTask(reporter, network, body))
                .subscribe(new ReportResponseCallback(reporter, payloads), handler.getLooper())
                .postTo(JobWorker.Type.Concurrent);
    }

    // A null package name counts as allowed. The two listed names are refused, and every other
    // name is allowed.
    private boolean isPackageAllowed() {
        String myPackage = mContext.getPackageName();
        if (myPackage == null) {
            return true;
        }

        if (myPackage.equals("com.example.appone")) {
            return false;
        }

        if (myPackage.equals("com.example.apptwo")) {
            return false;
        }

        return true;
    }


}
