package app.cookie;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Collections;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A persistent cookie saved by one jar is sent again by a jar built later on the same preferences. */
@RunWith(RobolectricTestRunner.class)
public class PersistentCookieJarTest {

    @Test
    public void savedCookieIsLoadedByANewJar() throws Exception {
        SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("cookie_test", Context.MODE_PRIVATE);
        HttpUrl url = HttpUrl.get("http://127.0.0.1:8080/api/driver");
        Cookie cookie = Cookie.parse(url, "session=s1; Path=/; Max-Age=3600");

        new PersistentCookieJar(new CookieSet(), new SharedPrefsCookiePersistor(prefs))
                .saveFromResponse(url, Collections.singletonList(cookie));
        List<Cookie> sent = new PersistentCookieJar(new CookieSet(), new SharedPrefsCookiePersistor(prefs))
                .loadForRequest(url);

        assertEquals(Collections.singletonList(cookie), sent);
    }
}
