/*
 * Renders a grid of ActionDataModel items. Each cell shows a loaded image for DATA items, or a
 * fixed action icon for any other type. Every cell tap is forwarded to the OnActionClickListener
 * given at construction, together with the position and model. Cells reuse a ViewHolder kept in
 * the view tag, and image locations pass through resolveImagePath before ImageLoader displays
 * them.
 */
package orange.com.orangesports.activity.album.picker;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import orange.com.orangesports.R;
import orange.com.orangesports.adapter.BaseListAdapter;
import orange.com.orangesports_library.model.ActionDataModel;
import orange.com.orangesports_library.utils.ScreenUtils2;
import orange.com.orangesports_library.utils.display.DisplayUtils;

public class ActionDataAdapter extends BaseListAdapter<ActionDataModel> {
    /**
     * Receives every cell click and is called without a null check, so it must not be null.
     */
    private OnActionClickListener listener;
    private int itemSize;

    public ActionDataAdapter(Context context, OnActionClickListener listener) {
        super(context);
        this.listener = listener;
        // Thumbnail bound of one third of the screen width in pixels; a 1080-pixel-wide screen
        // gives 360.
        itemSize = DisplayUtils.getScreenSize(context).x / 3;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.adapter_action_data, parent, false);
            holder = new ViewHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.list_item_iv);
            holder.actionView = (ImageView) convertView.findViewById(R.id.list_item_action);
            holder.imageView.setMaxWidth(itemSize);
            holder.imageView.setMaxHeight(itemSize);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final ActionDataModel actionData = this.dataList.get(position);
        // Only one of the two image views is visible at a time. Both visibilities are set on every
        // bind to undo whatever a recycled cell showed before.
        if (actionData.getType() == ActionDataModel.Type.DATA) {
            holder.imageView.setVisibility(View.VISIBLE);
            holder.actionView.setVisibility(View.GONE);
            ImageLoader.getInstance().displayImage(resolveImagePath(actionData.getImagePath()), holder.imageView);
        } else {
            holder.imageView.setVisibility(View.GONE);
            holder.actionView.setVisibility(View.VISIBLE);
            if (actionData.getType() == ActionDataModel.Type.ACTION_ADD) {
                holder.actionView.setImageResource(R.mipmap.icon_addpic_unfocused);
            } else {
                holder.actionView.setImageResource(R.mipmap.icon_addpic_unfocused);
            }
        }

        // The listener is replaced on every bind so that a recycled cell reports its current
        // position and model, not those of the item it showed earlier.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onActionClick(position, actionData);
            }
        });

        return convertView;
    }

    /**
     * Paths that ScreenUtils2 reports as absolute URLs are normalized; anything else is turned
     * into a local URI.
     */
    public String resolveImagePath(String path) {
        if (ScreenUtils2.isAbsoluteUrl(path)) {
            return ScreenUtils2.normalizeUrl(path);
        } else {
            return ScreenUtils2.toLocalUri(path);
        }
    }

    public interface OnActionClickListener {
        void onActionClick(int position, ActionDataModel dataModel);
    }

    public class ViewHolder {
        public ImageView imageView;
        public ImageView actionView;
    }
}
