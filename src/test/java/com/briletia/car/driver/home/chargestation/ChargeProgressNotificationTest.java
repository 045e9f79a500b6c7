package com.briletia.car.driver.home.chargestation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briletia.lib.router.RouterTransferActivity;
import com.melberen.common.ApplicationKt;
import com.t3.socket.common.MessageType;

import app.di2.SocketServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Charge progress pushed over the socket is shown as an ongoing notification that opens the charge order. */
@RunWith(RobolectricTestRunner.class)
public class ChargeProgressNotificationTest {

    @Test
    public void pushedChargeProgressIsNotified() {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationKt.install(app, false);
        ARouter.init(app);

        String progress = "{\\\"orderSeq\\\":\\\"c-1\\\",\\\"deepLink\\\":\\\"fleetdriver://flutter/chargeStartPage?orderSeq=c-1\\\","
                + "\\\"stationName\\\":\\\"光谷站\\\",\\\"equipmentName\\\":\\\"3号桩\\\",\\\"connectorId\\\":\\\"2\\\","
                + "\\\"soc\\\":56.0,\\\"leftTime\\\":40,\\\"chargeStatus\\\":2,\\\"fastCharge\\\":true}";
        SocketServer.getInstance().sendMessage("driver-topic", "{\"opCode\":19001,\"content\":\"" + progress + "\"}",
                MessageType.PUSH, "trace-1");

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("光谷站 3号桩 2号枪", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("正在充电 56% 剩余40分钟", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertNotEquals(0, notification.flags & Notification.FLAG_ONGOING_EVENT);
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(RouterTransferActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("fleetdriver://flutter/chargeStartPage?orderSeq=c-1", open.getDataString());
    }
}
