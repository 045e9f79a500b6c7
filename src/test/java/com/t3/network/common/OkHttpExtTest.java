package com.t3.network.common;

import static org.junit.Assert.assertEquals;

import okhttp3.Headers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Response;

/** A download's file name is read from its Content-Disposition header as the server wrote it. */
@RunWith(RobolectricTestRunner.class)
public class OkHttpExtTest {

    @Test
    public void fileNameKeepsItsCaseWithoutQuotesOrLaterParameters() {
        assertEquals("Driver-2.1.apk", name("attachment; FileName=\"Driver-2.1.apk\"; size=2048"));
        assertEquals("Report.PDF", name("attachment; filename=Report.PDF; size=10"));
        assertEquals("Driver-2.1.apk", com.melberen.network.common.OkHttpExtKt.getFileName(
                response("attachment; FileName=\"Driver-2.1.apk\"; size=2048")));
    }

    private static String name(String disposition) {
        return OkHttpExtKt.getContentDispositionFileName(response(disposition));
    }

    private static Response<String> response(String disposition) {
        return Response.success("", Headers.of("Content-Disposition", disposition));
    }
}
