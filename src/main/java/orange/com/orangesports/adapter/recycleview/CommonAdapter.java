/*
 * Keeps its own list of items, creates every row from the single layoutId and passes each bound
 * row's holder and item to the subclass's convert. setData changes that list and then tells the
 * RecyclerView that everything changed.
 */
package orange.com.orangesports.adapter.recycleview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over one row layout; subclasses fill each row in convert.
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    protected Context mContext;
    private final int layoutId;
    /**
     * The constructor copies the given list's contents, so later changes to the caller's list are
     * not seen until they go through setData.
     */
    private final List<T> data = new ArrayList<T>();

    public CommonAdapter(Context context, int layoutId, List<T> data) {
        this.mContext = context;
        this.layoutId = layoutId;
        if (data != null) {
            this.data.addAll(data);
        }
    }

    public abstract void convert(ViewHolder holder, T item);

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
     * Returns the live list. Changing it directly shows nothing until a notify call is made.
     */
    public List<T> getData() {
        return data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // position indexes data directly; this adapter has no header or footer rows.
        convert(holder, data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
