package widget;

import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Selects items by dragging a finger across a RecyclerView. A tap stays a tap; once the finger
 * moves from the item it went down on onto another one, the drag takes the touch (the list does
 * not scroll) and each item it enters is reported to the listener, the first item included.
 */
public class DragSelectTouchListener implements RecyclerView.OnItemTouchListener {

    public interface OnDragSelectListener {
        void onSelect(int position);
    }

    public OnDragSelectListener listener;
    public boolean enabled;
    public boolean dragging;
    public int downPosition = RecyclerView.NO_POSITION;
    public int lastPosition = RecyclerView.NO_POSITION;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (!enabled) {
            reset();
        }
    }

    public void setListener(OnDragSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        if (!enabled || rv.getAdapter() == null || rv.getAdapter().getItemCount() == 0) {
            return false;
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                reset();
                downPosition = positionUnder(rv, e);
                break;
            case MotionEvent.ACTION_MOVE:
                int position = positionUnder(rv, e);
                if (downPosition != RecyclerView.NO_POSITION && position != RecyclerView.NO_POSITION
                        && position != downPosition) {
                    dragging = true;
                    select(downPosition);
                    select(position);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                reset();
                break;
        }
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        if (!dragging) {
            return;
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                select(positionUnder(rv, e));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                reset();
                break;
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    public final int positionUnder(RecyclerView rv, MotionEvent e) {
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        return child == null ? RecyclerView.NO_POSITION : rv.getChildAdapterPosition(child);
    }

    /** Reports a position the drag entered; staying on the same item reports nothing. */
    public final void select(int position) {
        if (position == RecyclerView.NO_POSITION || position == lastPosition) {
            return;
        }
        lastPosition = position;
        if (listener != null) {
            listener.onSelect(position);
        }
    }

    public final void reset() {
        dragging = false;
        downPosition = RecyclerView.NO_POSITION;
        lastPosition = RecyclerView.NO_POSITION;
    }
}
