// Stand-in for the kankan wheel widget's WheelView: shows the visible items around the current one
// (which sits between two lines in the middle); a tap above or below the middle moves one item, a
// vertical drag moves one item per item height.
package kankan.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.WheelViewAdapter;

/**
 * Moves only in whole items and at once, without the library's smooth scrolling, fling, cyclic
 * mode or scrolling and clicking listeners; only the changing listeners hear of a move.
 */
public class WheelView extends View {
    private final int itemHeight = (int) (40 * getResources().getDisplayMetrics().density);
    private final int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    private final Paint linePaint = new Paint();
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private WheelViewAdapter adapter;
    private int visibleItems = 5;
    private int currentItem;
    private View itemView;
    private float downY;
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.GRAY);
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        this.adapter = adapter;
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Moves to index, kept inside the items, and tells the changing listeners if it changed. */
    public void setCurrentItem(int index) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        // An index outside the items is clamped to the nearest end, where the library ignores it;
        // with no adapter, index 3 from item 2 gives count 0, clamps to 0 and reports a change
        // from 2 to 0.
        index = Math.max(0, Math.min(index, count - 1));
        if (index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        invalidate();
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, old, index);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(2 * itemHeight, widthMeasureSpec),
                resolveSize(visibleItems * itemHeight, heightMeasureSpec));
    }

    private int centreTop() {
        return (getHeight() - itemHeight) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int top = centreTop();
        if (adapter != null) {
            int half = visibleItems / 2 + 1;
            int widthSpec = MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY);
            int heightSpec = MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY);
            for (int i = Math.max(0, currentItem - half); i <= currentItem + half && i < adapter.getItemsCount(); i++) {
                itemView = adapter.getItem(i, itemView, null);
                itemView.measure(widthSpec, heightSpec);
                itemView.layout(0, 0, getWidth(), itemHeight);
                canvas.save();
                canvas.translate(0, top + (i - currentItem) * itemHeight);
                itemView.draw(canvas);
                canvas.restore();
            }
        }
        canvas.drawLine(0, top, getWidth(), top, linePaint);
        canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = y;
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                int steps = (int) ((lastY - y) / itemHeight);
                if (steps != 0) {
                    lastY -= steps * itemHeight;
                    setCurrentItem(currentItem + steps);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (Math.abs(y - downY) < touchSlop) {
                    int top = centreTop();
                    setCurrentItem(currentItem + (y < top ? -1 : y > top + itemHeight ? 1 : 0));
                }
                break;
        }
        return true;
    }
}
