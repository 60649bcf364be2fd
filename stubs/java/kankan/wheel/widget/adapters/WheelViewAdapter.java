// Stand-in for the kankan wheel widget's WheelViewAdapter: the items a WheelView shows.
package kankan.wheel.widget.adapters;

import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {
    int getItemsCount();

    /** The view for item index, reusing convertView when it is not null. */
    View getItem(int index, View convertView, ViewGroup parent);
}
