/*
 * Lists image folders as rows backed by the ImageGroup list passed in. Each row shows a thumbnail
 * of the folder's first image, the folder name and a formatted image count. getItem goes through
 * getGroup, which yields null for out-of-range positions, and getView leaves the row unbound in
 * that case.
 */
package orange.com.orangesports.activity.album.picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import orange.com.orangesports.R;
import orange.com.orangesports_library.model.ImageGroup;
import orange.com.orangesports_library.utils.ScreenUtils2;
import orange.com.orangesports_library.utils.display.DisplayUtils;
import orange.com.orangesports_library.utils.image.ImageOptions;

public class ImageGroupAdapter extends BaseAdapter {
	
	private Context context = null;
	
	private List<ImageGroup> groups = null;
    private int itemSize;
	
	public ImageGroupAdapter(Context context, List<ImageGroup> list) {
		this.groups = list;
		this.context = context;
        // Thumbnail bound of one quarter of the screen width; on a 1080-pixel-wide screen that is
        // 270 pixels.
        itemSize = DisplayUtils.getScreenSize(context).x / 4;
	}

	@Override
	public int getCount() {
		return groups.size();
	}

	@Override
	public Object getItem(int position) {
		return getGroup(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	public ImageGroup getGroup(int position) {
		// Bounds-checked lookup. Positions below zero or at or past the list size, such as -1 or
		// groups.size(), yield null instead of throwing.
		return (position >= 0 && position < groups.size()) ? groups.get(position) : null;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GroupViewHolder holder;
		if(convertView == null) {
			holder = new GroupViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.image_group_item, null);
			holder.thumbnail = (ImageView) convertView.findViewById(R.id.group_item_image_iv);
			holder.titleView = (TextView) convertView.findViewById(R.id.group_item_title_tv);
			holder.countView = (TextView) convertView.findViewById(R.id.group_item_count_tv);
            holder.thumbnail.setMaxWidth(itemSize);
            holder.thumbnail.setMaxHeight(itemSize);
			convertView.setTag(holder);
		} else {
			holder = (GroupViewHolder) convertView.getTag();
		}
		
		final ImageGroup group = getGroup(position);
		if(group != null) {
			String url = group.getFirstImgPath();
			holder.titleView.setText(group.getDirName());
			// The image count is passed as the format argument of the image_count string resource.
			holder.countView.setText(context.getString(R.string.image_count, group.getImageCount()));

            holder.thumbnail.setTag(url);
            // The first image path is converted with toLocalUri before loading with the shared
            // default display options.
            ImageLoader.getInstance().displayImage(ScreenUtils2.toLocalUri(url), holder.thumbnail, ImageOptions.DEFAULT);
		}
		return convertView;
	}
	
	static class GroupViewHolder {
		public ImageView thumbnail;
		public TextView titleView;
		public TextView countView;
	}


}
