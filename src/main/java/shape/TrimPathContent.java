/*
 * Holds the start, end and offset animations of a trim-path element and relays their changes. The
 * constructor registers all three with the layer and subscribes to them. onValueChanged then fans
 * each change out to every listener added through addListener. It draws nothing and ignores
 * setContents; other contents read its animations and type through the getters.
 */
package shape;

import animation.KeyframeAnimation;

import com.airbnb.lottie.model.content.ShapeTrimPath;

import java.util.ArrayList;
import java.util.List;

public class TrimPathContent implements Content, KeyframeAnimation.AnimationListener {
  public final String name;
  public final ShapeTrimPath.Type type;
  public final KeyframeAnimation<?, Float> start;
  public final KeyframeAnimation<?, Float> end;
  public final KeyframeAnimation<?, Float> offset;
  public final boolean hidden;

  /**
   * Kept in insertion order with no duplicate check, so a listener added twice is notified twice
   * per change.
   */
  public final List<KeyframeAnimation.AnimationListener> listeners = new ArrayList<>();

  public TrimPathContent(com.airbnb.lottie.model.layer.a_2 layer, ShapeTrimPath trimPath) {
    this.name = trimPath.c();
    this.hidden = trimPath.g();
    this.type = trimPath.f();
    this.start = trimPath.e().a();
    this.end = trimPath.d().a();
    this.offset = trimPath.b().a();

    layer.i(start);
    layer.i(offset);
    layer.i(end);

    start.addUpdateListener(this);
    end.addUpdateListener(this);
    offset.addUpdateListener(this);
  }

  public void addListener(KeyframeAnimation.AnimationListener listener) {
    listeners.add(listener);
  }

  public KeyframeAnimation<?, Float> getOffset() {
    return offset;
  }

  @Override
  public void onValueChanged() {
    // size() is re-read on each pass, so a listener appended during dispatch is also notified in
    // the same loop.
    for (int i = 0; i < listeners.size(); i++) {
      listeners.get(i).onValueChanged();
    }
  }

  @Override
  public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
    // Do nothing
  }

  public KeyframeAnimation<?, Float> getEnd() {
    return end;
  }

  @Override
  public String getName() {
    return name;
  }

  public KeyframeAnimation<?, Float> getStart() {
    return start;
  }

  public ShapeTrimPath.Type getType() {
    return type;
  }

  public boolean isHidden() {
    return hidden;
  }
}
