package watermark;

import android.widget.ImageView;

import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.utils.WaterMarkHelper;

/**
 * The library's watermark helper, attached the way the agreement pages do it.
 */
public class WatermarkHelper extends WaterMarkHelper {

    /**
     * Draws the driver-number watermark into the view, once.
     */
    public void attach(ImageView waterMarker, UserRepository userRepository) {
        setWatermarkWithDriverNo(waterMarker, userRepository);
    }
}
