/*
 * Empty marker interface, limited to library-internal use by RestrictTo.
 */
package shape;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public interface ShapeMarker {}
