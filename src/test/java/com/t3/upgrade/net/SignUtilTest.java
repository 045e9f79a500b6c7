package com.t3.upgrade.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A body that is neither the exact JSON type nor a form is signed by its content. */
@RunWith(RobolectricTestRunner.class)
public class SignUtilTest {

    private static Request post(String body) {
        return new Request.Builder()
                .url("http://127.0.0.1:8080/upgrade")
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body))
                .build();
    }

    @Test
    public void sameContentSignsTheSame() throws Exception {
        String sign = SignUtil.getSignString(post("{\"appKey\":\"k1\"}"), 1700000000000L);

        assertEquals(sign, SignUtil.getSignString(post("{\"appKey\":\"k1\"}"), 1700000000000L));
        assertNotEquals(sign, SignUtil.getSignString(post("{\"appKey\":\"k2\"}"), 1700000000000L));
    }
}
