/*
 * Base adapter for lists and grids that share one row layout. It keeps its own row list, which
 * setData replaces or appends to. Each change is reported to an optional loading listener as empty
 * or not, then to the view. getView gets a holder from ViewHolder2 and hands it to the subclass's
 * convert.
 */
package orange.com.orangesports.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.android.helper.LoadingListener;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView/GridView adapter over one row layout; subclasses fill each row in convert.
 */
public abstract class CommonAdapter2<T> extends BaseAdapter {
    protected Context mContext;
    private final int layoutId;
    /**
     * Final and owned here; the constructor and setData copy elements in, so callers' lists are
     * never held.
     */
    private final List<T> data = new ArrayList<T>();
    private LoadingListener loadingListener;

    public CommonAdapter2(Context context, int layoutId, List<T> data) {
        this.mContext = context;
        this.layoutId = layoutId;
        if (data != null) {
            this.data.addAll(data);
        }
    }

    /**
     * Called once for each row drawn, with that position's item, to bind its views.
     */
    public abstract void convert(ViewHolder2 holder, T item);

    /**
     * refresh replaces the rows, otherwise the new rows are appended; a null list adds nothing.
     */
    public void setData(List<T> list, boolean refresh) {
        if (refresh) {
            data.clear();
        }
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Also tells the loading listener whether the list is empty.
     */
    @Override
    public void notifyDataSetChanged() {
        // Runs before the base notify, so the empty state is switched before the list redraws;
        // with no listener only the view is told.
        if (loadingListener != null) {
            loadingListener.showEmpty(data.isEmpty());
        }
        super.notifyDataSetChanged();
    }

    /**
     * Returns the live internal list; changing it needs notifyDataSetChanged to show.
     */
    public List<T> getData() {
        return data;
    }

    public void setLoadingListener(LoadingListener loadingListener) {
        this.loadingListener = loadingListener;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Row view and holder come from ViewHolder2.get, given the recycled view, the parent and
        // this adapter's layout id.
        ViewHolder2 holder = ViewHolder2.get(mContext, convertView, parent, layoutId, position);
        convert(holder, getItem(position));
        return holder.getConvertView();
    }
}
