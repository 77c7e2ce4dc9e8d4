/*
 * Shows a grid of image paths with a checkbox on each cell. The user can select up to maxCount
 * images, and tapping a thumbnail itself opens ImageActivity for that path. Selection lives in the
 * selectedPaths list supplied by the caller. This adapter adds to and removes from that list
 * directly and returns it from getSelectedPaths, so the caller sees changes in place. After each
 * successful toggle the callback receives the new selection size; a toggle refused by the limit
 * changes nothing and shows a toast.
 */
package orange.com.orangesports.activity.album.picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import orange.com.orangesports.R;
import orange.com.orangesports.activity.album.ImageActivity;
import orange.com.orangesports_library.utils.ScreenUtils2;
import orange.com.orangesports_library.utils.display.DisplayUtils;
import orange.com.orangesports_library.utils.image.ImageOptions;

public class ImageListAdapter extends BaseAdapter {

    private int itemSize;

    public interface OnSelectionChangedListener {
        public void onSelectionChanged(int selectionCount);
    }

    private Context context = null;

    private ArrayList<String> paths = new ArrayList<String>();
    /**
     * Entries are compared with equals. selectPath skips paths already present, so each path is
     * added at most once.
     */
    private ArrayList<String> selectedPaths = new ArrayList<String>();
    /**
     * A value of zero or less turns the selection limit off, because selectPath only checks it
     * when it is positive.
     */
    private int maxCount = Integer.MIN_VALUE;

    private OnSelectionChangedListener callback;

    public ImageListAdapter(Context context, ArrayList<String> list, ArrayList<String> selectedPaths, OnSelectionChangedListener callback, int maxCount) {
        this.paths = list;
        this.context = context;
        this.selectedPaths = selectedPaths;
        this.callback = callback;
        this.maxCount = maxCount;
        // Thumbnail bound of one fifth of the screen width; 1080 pixels gives 216.
        itemSize = DisplayUtils.getScreenSize(context).x / 5;
    }

    @Override
    public int getCount() {
        return paths == null ? 0 : paths.size();
    }

    @Override
    public Object getItem(int position) {
        return getPath(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public String getPath(int position) {
        return (position >= 0 && position < paths.size()) ? paths.get(position) : null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(this.context).inflate(R.layout.image_list_item, null);
            holder.thumbnail = (ImageView) convertView.findViewById(R.id.list_item_iv);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.list_item_cb);
            holder.selectArea = convertView.findViewById(R.id.list_select);
            holder.thumbnail.setMaxWidth(itemSize);
            holder.thumbnail.setMaxHeight(itemSize);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final String path = getPath(position);
        holder.thumbnail.setTag(path);

        ImageLoader.getInstance().displayImage(ScreenUtils2.toLocalUri(path), holder.thumbnail, ImageOptions.DEFAULT);

        // The checkbox is reset first because a recycled cell may still be checked from another
        // path. It is then checked if any selected path equals this one.
        holder.checkBox.setChecked(false);
        for (String p : selectedPaths) {
            if (p.equals(path)) {
                holder.checkBox.setChecked(true);
            }
        }

        final ViewHolder holderRef = holder;
        holder.selectArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox state, not the list, decides whether this tap adds or removes the
                // path.
                boolean isChecked = holderRef.checkBox.isChecked();
                boolean limitReached = false;
                if (!isChecked) {
                    limitReached = selectPath(path);
                } else {
                    removeSelected(path);
                }
                // When the limit blocks the add, the checkbox stays as it was and no callback
                // fires. With maxCount 9 and nine paths selected, tapping a tenth image only shows
                // the toast.
                if (limitReached) return;
                holderRef.checkBox.setChecked(!isChecked);
                callback.onSelectionChanged(selectedPaths.size());
            }
        });

        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageActivity.start(context, path);
            }
        });
        return convertView;
    }


    private boolean selectPath(String path) {
        boolean limitReached = false;
        if (!selectedPaths.contains(path)) {
            // The limit applies only to paths not yet selected and only when maxCount is positive.
            // The tip message is formatted with maxCount.
            if (maxCount > 0 && selectedPaths.size() >= maxCount) {
                limitReached = true;
                Toast.makeText(context, context.getString(R.string.max_count_tip, maxCount), Toast.LENGTH_LONG).show();
            } else {
                selectedPaths.add(path);
            }
        }
        return limitReached;
    }

    private void removeSelected(String path) {
        selectedPaths.remove(path);
    }

    public ArrayList<String> getSelectedPaths() {
        return selectedPaths;
    }


    static class ViewHolder {
        public ImageView thumbnail;
        public CheckBox checkBox;
        private View selectArea;
    }


}
