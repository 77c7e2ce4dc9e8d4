/*
 * Feeds a RecyclerView of step tabs from a list of CrowdRecycleModel items. Each row shows the tab
 * title, a finished or plain progress icon, and an indicator that is colored only for the selected
 * position. A tap on a row is reported to the OnTabSelectListener with its position. The owner
 * supplies data through updateModels and moves the highlight with setSelectedPosition, and both
 * redraw every row.
 */
package orange.com.orangesports.activity.crowd;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import orange.com.orangesports.R;
import orange.com.orangesports_library.model.CrowdRecycleModel;

public class CrowdTitleRecycleAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Index of the highlighted tab; it starts at the first row.
     */
    private int selectedPosition = 0;
    List<CrowdRecycleModel> models = new ArrayList<CrowdRecycleModel>();
    private LayoutInflater inflater = null;
    private OnTabSelectListener listener;

    public CrowdTitleRecycleAdapter(Context context, OnTabSelectListener listener) {
        this.context = context;
        this.listener = listener;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_recycle_crowd_item, parent, false);
        return new ViewHolder(view);
    }

    public void bindViewHolder(ViewHolder holder, final int position) {
        CrowdRecycleModel model = models.get(position);
        holder.titleText.setText(model.getTabTitle());
        // Rows before the model's finish index get the finished icon: with a value of 2, rows 0
        // and 1 are finished and rows from 2 on are not.
        if (position < model.getFinishStatue()) {
            holder.progressIcon.setImageResource(R.mipmap.ic_crowd_finished);
        } else {
            holder.progressIcon.setImageResource(R.mipmap.ic_crowd);
        }
        // The row at index 5 shows no progress icon. Visibility is set both ways because recycled
        // holders keep the previous row's state.
        if (position == 5) {
            holder.progressIcon.setVisibility(View.GONE);
        } else {
            holder.progressIcon.setVisibility(View.VISIBLE);

        }
        if (position == selectedPosition) {
            holder.titleText.setSelected(true);
            holder.indicatorIcon.setBackgroundColor(context.getResources().getColor(R.color.title_color));
        } else {
            holder.titleText.setSelected(false);
            holder.indicatorIcon.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        }
        // The listener gets the position captured when the row was bound; the call is skipped when
        // no listener was given.
        holder.clickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onTabSelected(position);
            }
        });
    }

    /**
     * A null list counts as empty. With clear, the adapter keeps a reference to the passed list
     * itself instead of copying it; otherwise the items are appended to the current list.
     */
    public void updateModels(List<CrowdRecycleModel> data, boolean clear) {
        if (models == null)
            models = new ArrayList<CrowdRecycleModel>();
        if (data == null)
            data = new ArrayList<CrowdRecycleModel>();
        if (clear)
            models = data;
        else
            models.addAll(data);
        notifyDataSetChanged();
    }

    public int getItemCount() {
        return models == null ? 0 : models.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        private ImageView progressIcon, indicatorIcon;
        private RelativeLayout clickLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            this.titleText = (TextView) itemView.findViewById(R.id.tab_title);
            progressIcon = (ImageView) itemView.findViewById(R.id.progress_iv);
            indicatorIcon = (ImageView) itemView.findViewById(R.id.indicator_iv);
            clickLayout = (RelativeLayout) itemView.findViewById(R.id.click_layout);
        }
    }

    public static interface OnTabSelectListener {
        void onTabSelected(int position);
    }

    /**
     * Redraws all rows so the old tab loses its highlight and the new one gains it.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }
}
