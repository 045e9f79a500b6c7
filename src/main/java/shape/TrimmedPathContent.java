/*
 * Supplies a shape's path with trimming applied and caches it until an animation changes. The
 * shape animation and any simultaneous trim paths call onValueChanged, which marks the cache
 * invalid and asks the drawable to redraw. getPath rebuilds lazily on its next call. setContents
 * wires up the trim paths and path modifiers from earlier contents.
 */
package shape;

import android.graphics.Path;

import androidx.annotation.Nullable;

import animation.KeyframeAnimation;
import animation.ShapeKeyframeAnimation;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.content.ShapeTrimPath;

import java.util.ArrayList;
import java.util.List;

import model.ShapePath;

public class TrimmedPathContent implements PathContent, KeyframeAnimation.AnimationListener {
  public final String name;
  public final boolean hidden;
  public final LottieDrawable drawable;
  public final Path path = new Path();
  public final Trimmer trimmer = new Trimmer();
  public final ShapeKeyframeAnimation shapeAnimation;

  public boolean pathValid;
  @Nullable
  public List<PathModifier> pathModifiers;

  public TrimmedPathContent(LottieDrawable drawable, com.airbnb.lottie.model.layer.a_2 layer,
      ShapePath shape) {
    this.name = shape.getName();
    this.hidden = shape.isHidden();
    this.drawable = drawable;
    shapeAnimation = shape.getShapePath().a();
    layer.i(shapeAnimation);
    shapeAnimation.addUpdateListener(this);
  }

  public final void invalidatePath() {
    pathValid = false;
    drawable.invalidateSelf();
  }

  @Override
  public void onValueChanged() {
    invalidatePath();
  }

  @Override
  public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
    List<PathModifier> modifiers = null;
    for (int i = 0; i < contentsBefore.size(); i++) {
      Content content = contentsBefore.get(i);
      // Only SIMULTANEOUSLY trim paths go to the trimmer; TrimPathContent is not a PathModifier,
      // so trim paths of other types are ignored here.
      if (content instanceof TrimPathContent
          && ((TrimPathContent) content).getType() == ShapeTrimPath.Type.SIMULTANEOUSLY) {
        trimmer.addTrimPath((TrimPathContent) content);
        ((TrimPathContent) content).addListener(this);
      } else if (content instanceof PathModifier) {
        if (modifiers == null) {
          modifiers = new ArrayList<>();
        }
        modifiers.add((PathModifier) content);
      }
    }
    // Passes null rather than an empty list when no modifiers were found.
    shapeAnimation.setShapeModifiers(modifiers);
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public Path getPath() {
    if (pathValid) {
      return path;
    }

    path.reset();

    // A hidden shape yields an empty path, marked valid so the reset is not repeated on each call.
    if (hidden) {
      pathValid = true;
      return path;
    }

    Path pathFromData = shapeAnimation.getValue();
    // With no shape data the empty path is returned but left invalid, so the next call tries
    // again.
    if (pathFromData == null) {
      return path;
    }
    path.set(pathFromData);
    // Even-odd fill is forced, overriding the fill type copied from the source path.
    path.setFillType(Path.FillType.EVEN_ODD);

    trimmer.apply(path);

    pathValid = true;
    return path;
  }
}
