/*
 * Draws a stroked shape whose paint follows animations. The constructor passes cap, join and
 * stroke settings to BaseStrokeContent, registers the opacity animation with the layer and listens
 * to it. draw puts the current animated value and any color filter on the shared paint, then
 * delegates. addValueCallback swaps in callback-driven animations for the properties it
 * recognizes.
 */
package shape;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;

import androidx.annotation.Nullable;

import animation.ColorKeyframeAnimation;
import animation.KeyframeAnimation;
import animation.ValueCallbackKeyframeAnimation;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.content.ShapeStroke;
import com.airbnb.lottie.s0_2;

import value.ValueCallback;

public class StrokeContent extends BaseStrokeContent {
  public final String name;
  public final boolean hidden;
  public final KeyframeAnimation<Integer, Integer> opacityAnimation;
  public final com.airbnb.lottie.model.layer.a_2 layer;

  @Nullable
  public KeyframeAnimation<ColorFilter, ColorFilter> colorFilterAnimation;

  public StrokeContent(LottieDrawable lottieDrawable, com.airbnb.lottie.model.layer.a_2 layer, ShapeStroke stroke) {
    // Cap and join are converted to Paint enums here; the other stroke getters go straight to the
    // base constructor.
    super(lottieDrawable, layer, stroke.b().toPaintCap(), stroke.e().toPaintJoin(),
        stroke.g(), stroke.i(), stroke.j(), stroke.f(), stroke.d());
    this.layer = layer;
    name = stroke.h();
    hidden = stroke.k();
    opacityAnimation = stroke.c().a();
    opacityAnimation.addUpdateListener(this);
    layer.i(opacityAnimation);
  }

  @Override
  public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
    if (hidden) {
      return;
    }

    paint.setColor(((ColorKeyframeAnimation) opacityAnimation).getIntValue());
    // The filter is set only when one exists; this method does not clear a filter left on the
    // paint from an earlier call.
    if (colorFilterAnimation != null) {
      paint.setColorFilter(colorFilterAnimation.getValue());
    }

    super.draw(canvas, parentMatrix, parentAlpha);
  }

  @Override
  public String getName() {
    return name;
  }

  @SuppressWarnings("ConstantConditions")
  @Override
  public <T> void addValueCallback(T property, @Nullable ValueCallback<T> callback) {
    // The base class handles its own properties first; the branches below add opacity and
    // color-filter support.
    super.addValueCallback(property, callback);
    if (property == s0_2.b) {
      opacityAnimation.setValueCallback((ValueCallback<Integer>) callback);
    } else if (property == s0_2.K) {
      // The previous filter animation is passed to layer.G before it is replaced or cleared.
      if (colorFilterAnimation != null) {
        layer.G(colorFilterAnimation);
      }

      if (callback == null) {
        colorFilterAnimation = null;
      } else {
        colorFilterAnimation = new ValueCallbackKeyframeAnimation<ColorFilter, ColorFilter>((ValueCallback<ColorFilter>) callback);
        colorFilterAnimation.addUpdateListener(this);
        layer.i(opacityAnimation);
      }
    }
  }
}
