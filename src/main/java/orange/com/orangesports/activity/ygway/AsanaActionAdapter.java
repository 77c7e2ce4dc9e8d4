/*
 * Binds a list of asana entries to grid cells that show either a loaded picture or a fixed add
 * icon, and passes each cell tap to a listener supplied by the caller. The constructor sets a
 * maximum picture edge of half the screen's x size. getView inflates or reuses a cell and keeps
 * its three views in an ActionViewHolder stored as the view's tag. It then picks which of the two
 * image views is visible from the model's type. Picture paths go through resolveImageUrl before
 * ImageLoader2 receives them.
 */
package orange.com.orangesports.activity.ygway;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import orange.com.orangesports_library.utils.imageview.ResizaSquareRoundedImageView;

import orange.com.orangesports.R;
import orange.com.orangesports.adapter.BaseListAdapter;
import orange.com.orangesports_library.model.ActionAsanasDateModel;
import orange.com.orangesports_library.utils.ImageLoader2;
import orange.com.orangesports_library.utils.ScreenUtils2;
import orange.com.orangesports_library.utils.display.DisplayUtils;

public class AsanaActionAdapter extends BaseListAdapter<ActionAsanasDateModel> {
    /**
     * Called on every cell tap without a null check, so it must be non-null from construction.
     */
    private OnActionClickListener listener;
    private int imageSize;
    public AsanaActionAdapter(Context context,OnActionClickListener listener) {
        super(context);
        this.listener=listener;
        // Half of the screen size's x value, e.g. 540 when that is 1080, used below as both the
        // maximum width and the maximum height of the picture view.
        imageSize = DisplayUtils.getScreenSize(context).x / 2;

    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ActionViewHolder holder;
        // With no view to recycle, a cell is inflated, its views are looked up once and kept in
        // the holder tag, and the size cap is applied; a recycled cell reads that holder back
        // instead.
        if(view == null) {
            view=inflater.inflate(R.layout.adapter_asanas_action_item, parent, false);
            holder=new ActionViewHolder();
            holder.image= (ResizaSquareRoundedImageView) view.findViewById(R.id.list_item_iv);
            holder.actionImage= (ResizaSquareRoundedImageView) view.findViewById(R.id.list_item_action);
            holder.tagText= (TextView) view.findViewById(R.id.asanas_tag);
            holder.image.setMaxWidth(imageSize);
            holder.image.setMaxHeight(imageSize);
            view.setTag(holder);
        } else {
            holder= (ActionViewHolder) view.getTag();
        }
        final ActionAsanasDateModel model=dataList.get(position);
        holder.tagText.setText(model.getAsana_name());
        // DATA rows show the remote picture and hide the icon view, and every other type swaps
        // them. Each branch sets both visibilities because a recycled cell may still carry the
        // other state.
        if(model.getType()== ActionAsanasDateModel.Type.DATA){
            holder.image.setVisibility(View.VISIBLE);
            holder.actionImage.setVisibility(View.GONE);
            ImageLoader2.displayImage(resolveImageUrl(model.getAsana_image()),holder.image);
        }else{
            holder.image.setVisibility(View.GONE);
            holder.actionImage.setVisibility(View.VISIBLE);
            if(model.getType()== ActionAsanasDateModel.Type.ACTION_ADD){
                holder.actionImage.setImageResource(R.mipmap.icon_add_asanaspic_unfocused);
            }else{
                holder.actionImage.setImageResource(R.mipmap.icon_add_asanaspic_unfocused);
            }
        }

        // A fresh listener is set on each bind, so the captured position and model belong to the
        // row the recycled cell now shows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onActionClick(position,model);
            }
        });
        return view;
    }
    /**
     * Absolute URLs are only normalized; any other value is passed to buildUrl to form the full
     * address.
     */
    public String resolveImageUrl(String url) {
        return ScreenUtils2.isAbsoluteUrl(url) ? ScreenUtils2.normalizeUrl(url) : ScreenUtils2.buildUrl(url);
    }

    public class ActionViewHolder{
        public ResizaSquareRoundedImageView image;
        public ResizaSquareRoundedImageView actionImage;
        public TextView tagText;
    }


    public interface  OnActionClickListener{
        void onActionClick(int position,ActionAsanasDateModel model );
    }
}
