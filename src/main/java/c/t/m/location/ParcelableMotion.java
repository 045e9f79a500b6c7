/*
 * Marker interface tying motion types to Android Parcelable, declaring no members.
 */
package c.t.m.location;

import android.os.Parcelable;

public interface ParcelableMotion extends Parcelable {
    
}
