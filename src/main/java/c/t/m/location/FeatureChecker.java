/*
 * Checks whether the default sensor of a type exists, is not a pseudo sensor and meets a minimum
 * sampling rate, returning the code of the first failed check.
 */
package c.t.m.location;

import android.hardware.Sensor;
import android.hardware.SensorManager;

import java.util.Locale;

public class FeatureChecker {
	public static boolean isSensorAvailable(int sensorType) {
		return checkSensor(sensorType, true, 0) == 0;
	}

	// Returns 0 if usable, 1 if missing, 2 if a pseudo sensor, 3 if its maximum rate is below minRate.
	public static int checkSensor(int sensorType, boolean rejectPseudo, int minRate) {
		try {
			SensorManager sensorManager = (SensorManager) ConfigKeys.getService("sensor");
			Sensor defaultSensor = sensorManager == null ? null : sensorManager.getDefaultSensor(sensorType);
			if (defaultSensor == null) {
				return 1;
			}
			if (rejectPseudo) {
				if (defaultSensor.getName().toLowerCase(Locale.ENGLISH).contains("pseudo")) {
					return 2;
				}
			}
			// getMinDelay is in microseconds, so 1E06 divided by it is the top rate in Hz: a 5000
			// µs delay gives 200 Hz, which fails minRate 250; a delay of 0 skips the check.
			if (defaultSensor.getMinDelay() != 0 && 1E06 / defaultSensor.getMinDelay() < minRate) {
				return 3;
			}
			return 0;
		} catch (Throwable th) {
			return 1;
		}
	}
}
