/*
 * Inflates a row layout once and tags the row view with its holder, so later get calls with a
 * recycled view recover the same holder. findViewById lookups are cached per view id. get updates
 * the stored position on every call, because a recycled holder may now serve a different row.
 */
package orange.com.orangesports.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Row holder of CommonAdapter2: caches the row's views by id and knows the row's position.
 */
public class ViewHolder2 {
    /**
     * Cache of child views by id. An id that findViewById cannot find is stored as null, which
     * reads as a miss, so it is searched again on the next call.
     */
    private final SparseArray<View> views = new SparseArray<View>();
    private final View convertView;
    private int position;

    private ViewHolder2(Context context, ViewGroup parent, int layoutId) {
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        convertView.setTag(this);
    }

    /**
     * A non-null convertView must have been made by this class, because its tag is cast to
     * ViewHolder2.
     */
    static ViewHolder2 get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        ViewHolder2 holder;
        if (convertView == null) {
            holder = new ViewHolder2(context, parent, layoutId);
        } else {
            holder = (ViewHolder2) convertView.getTag();
        }
        holder.position = position;
        return holder;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public void setText(int viewId, CharSequence text) {
        ((TextView) getView(viewId)).setText(text);
    }

    public int getPosition() {
        return position;
    }

    public View getConvertView() {
        return convertView;
    }
}
