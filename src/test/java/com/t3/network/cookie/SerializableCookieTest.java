package com.t3.network.cookie;

import static org.junit.Assert.assertEquals;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A cookie encoded for storage decodes to the same cookie. */
@RunWith(RobolectricTestRunner.class)
public class SerializableCookieTest {

    @Test
    public void decodeGivesBackTheEncodedCookie() throws Exception {
        Cookie cookie = Cookie.parse(HttpUrl.get("https://127.0.0.1:8080/api/"),
                "token=abc123; Path=/api; Max-Age=3600; Secure; HttpOnly");

        String stored = new SerializableCookie().encode(cookie);

        assertEquals(cookie, new SerializableCookie().decode(stored));
    }
}
