/*
 * Fills a grid of asana pictures where position 0 and any ACTION_ADD row act as an add cell, and
 * other rows show a picture captioned with its add time. getView reuses cells through a
 * PicViewHolder tag. It then chooses the caption, the delete button's visibility and the image
 * from the row's position and the model's action type. It also wires a cell tap and a delete tap
 * to OnPicActionListener. Both callbacks receive the adapter's own backing list along with the
 * position, so the listener works on the same list the adapter renders.
 */
package orange.com.orangesports.activity.ygway;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import orange.com.orangesports_library.utils.imageview.ResizaSquareRoundedImageView;

import java.util.List;

import orange.com.orangesports.R;
import orange.com.orangesports.adapter.BaseListAdapter;
import orange.com.orangesports_library.model.ActionAllAsanasDateModel;
import orange.com.orangesports_library.utils.ImageLoader2;
import orange.com.orangesports_library.utils.ScreenUtils2;
import orange.com.orangesports_library.utils.display.DisplayUtils;

public class AsanaPicAdapter extends BaseListAdapter<ActionAllAsanasDateModel> {
    /**
     * Must be non-null: both click handlers call it directly.
     */
    private OnPicActionListener listener;
    private int imageSize;
    public AsanaPicAdapter(Context context,OnPicActionListener listener) {
        super(context);
        this.listener=listener;
        // Half of the screen size's x value, e.g. 540 when that is 1080, applied as the picture's
        // maximum width and height.
        imageSize = DisplayUtils.getScreenSize(context).x / 2;

    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        PicViewHolder holder;
        if(view == null) {
            view=inflater.inflate(R.layout.adapter_asanas_pic_item_layout, parent, false);
            holder=new PicViewHolder();
            holder.image= (ResizaSquareRoundedImageView) view.findViewById(R.id.list_item_iv);
            holder.deleteButton= (ImageView) view.findViewById(R.id.list_item_delete);
            holder.descriptionText= (TextView) view.findViewById(R.id.description);
            holder.image.setMaxWidth(imageSize);
            holder.image.setMaxHeight(imageSize);
            view.setTag(holder);
        } else {
            holder= (PicViewHolder) view.getTag();
        }
        // The model is stored on the delete button's tag, and the delete handler reads it back
        // from the clicked view.
        final ActionAllAsanasDateModel model=dataList.get(position);
        holder.deleteButton.setTag(model);
        // Position 0 is treated as an add cell whatever its type, so it shows the asana name like
        // an ACTION_ADD row; every other row shows its add time.
        if(position==0 || model.getActionType()== ActionAllAsanasDateModel.Type.ACTION_ADD){
            holder.descriptionText.setText(model.getAsana_name());
        }else{
            holder.descriptionText.setText(model.getAdd_time());

        }
        // The delete button shows only when the model allows deletion and the row is not an add
        // cell. A deleteable DATA model at position 3 shows it; the same model at position 0 hides
        // it.
        if(model.isDeleteable()){
            if(position==0 || model.getActionType()== ActionAllAsanasDateModel.Type.ACTION_ADD){
                holder.deleteButton.setVisibility(View.GONE);
            }else{
                holder.deleteButton.setVisibility(View.VISIBLE);
            }
        }else{
            holder.deleteButton.setVisibility(View.GONE);
        }
        // Only DATA rows load a remote picture, and every other type gets the local add icon.
        // Setting the image on every branch keeps a recycled cell from showing an earlier row's
        // picture.
        if(model.getActionType()== ActionAllAsanasDateModel.Type.DATA){
            ImageLoader2.displayImage(resolveImageUrl(model.getAsana_image()),holder.image);
        }else if(model.getActionType()== ActionAllAsanasDateModel.Type.ACTION_ADD){
            holder.image.setImageResource(R.mipmap.icon_add_asanaspic_unfocused);
        }else{
            holder.image.setImageResource(R.mipmap.icon_add_asanaspic_unfocused);
        }
        // Both handlers are replaced on every bind, so the position they report is that of the row
        // currently shown.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPicClick(position,model,dataList);
            }
        });
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The model comes from the button's tag, set earlier in getView for this row.
                ActionAllAsanasDateModel object = (ActionAllAsanasDateModel) v.getTag();
                listener.onPicDelete(position,object,dataList);
            }
        });
        return view;
    }
    public String resolveImageUrl(String url) {
        return ScreenUtils2.isAbsoluteUrl(url) ? ScreenUtils2.normalizeUrl(url) : ScreenUtils2.buildUrl(url);
    }

    public class PicViewHolder{
        public ResizaSquareRoundedImageView image;
        public ImageView deleteButton;
        public TextView descriptionText;

    }

    /**
     * Callbacks for a cell tap and a delete tap. Each receives the tapped position, its model and
     * the adapter's list.
     */
    public interface  OnPicActionListener{
        void onPicClick(int position,ActionAllAsanasDateModel model,List<ActionAllAsanasDateModel> datas);
        void onPicDelete(int position,ActionAllAsanasDateModel model,List<ActionAllAsanasDateModel> datas);
    }
}
