package adapter;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch on a list row or one of its child views; true when the event is consumed.
 */
public interface ItemTouchListener<DATA> {
    boolean onItemTouch(int position, View view, DATA data, MotionEvent event);
}
