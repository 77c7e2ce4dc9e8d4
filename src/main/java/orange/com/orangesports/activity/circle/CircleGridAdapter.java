package orange.com.orangesports.activity.circle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import orange.com.orangesports.R;

/**
 * A grid of circle cells for SelectedCircleActivity; the sheet loads no data, so the count given
 * by the caller is all it shows.
 */
public class CircleGridAdapter extends BaseAdapter {

    private Context context;
    private int count;

    public CircleGridAdapter(Context context, int count) {
        this.context = context;
        this.count = count;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_circle_grid, parent, false);
        }
        return convertView;
    }
}
