package app.state;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.briletia.lib.state.StateData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A request that returned no results is posted as an ended state, not as loading. */
@RunWith(RobolectricTestRunner.class)
public class StateLiveDataTest {

    @Test
    public void postEmptyEndsTheRequest() {
        StateLiveData<String> result = new StateLiveData<>();
        result.observeForever(state -> { });

        result.postEmpty();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(StateData.DataStatus.COMPLETE, result.getValue().getStatus());
    }
}
