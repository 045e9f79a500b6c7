package app.drawing;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

/**
 * Scales PathDrawable's paths to a new size.
 */
public final class NaviConverter {

    /**
     * Returns new paths: each of originalPaths scaled by sx/sy from the origin. The originals are
     * left as they are, so every call scales from the base size. pathData holds the same paths as
     * text and is used for an entry whose original path is null.
     */
    public static List<Path> scalePaths(float sx, float sy, List<Path> originalPaths, List<String> pathData) {
        List<Path> result = new ArrayList<>();
        Matrix matrix = new Matrix();
        matrix.setScale(sx, sy);
        for (int i = 0; i < originalPaths.size(); i++) {
            Path original = originalPaths.get(i);
            if (original == null && pathData != null && i < pathData.size()) {
                original = androidx.core.graphics.PathParser.createPathFromPathData(pathData.get(i));
            }
            Path scaled = new Path();
            if (original != null) {
                original.transform(matrix, scaled);
            }
            result.add(scaled);
        }
        return result;
    }
}
