/*
 * Accumulates pages of partner payment records and flattens them into one row list in which a
 * month String precedes each run of records sharing the same month key. setData rebuilds the flat
 * rows, the parallel rowSections list and the months list from every item kept so far, so the
 * three stay index-aligned. getView, getSectionForPosition and getSectionHeaderView then read them
 * by position or section index. Header rows and record rows use separate layouts, reported to the
 * list as view types 0 and 1.
 */
package orange.com.orangesports.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import orange.com.orangesports.R;
import orange.com.orangesports_library.model.PartnerPayModel;
import orange.com.orangesports_library.utils.pinnedHeader.PinnedHeaderListView;

/**
 * The partner's income ("order") or expense ("expend") records, in sections by month: each
 * section opens with a month header row, which PinnedHeaderListView pins while its rows scroll.
 */
public class PartnerPayAdapter extends BaseAdapter implements PinnedHeaderListView.PinnedSectionedHeaderAdapter {

    private final Context context;
    /**
     * Decides the sign shown before each amount: "expend" gives "-", any other value "+". Each
     * setData call overwrites it.
     */
    private String urlType;
    private final List<PartnerPayModel.DataBean> items = new ArrayList<PartnerPayModel.DataBean>();
    // Rows as shown: a String is a month header, a DataBean a record.
    private final List<Object> rows = new ArrayList<Object>();
    /**
     * Section index for each entry of rows, always the same length as rows. A header and the
     * records under it share one index.
     */
    private final List<Integer> rowSections = new ArrayList<Integer>();
    /**
     * Month keys in order of first appearance. The index here is the section number that
     * getSectionHeaderView receives.
     */
    private final List<String> months = new ArrayList<String>();

    public PartnerPayAdapter(Context context, String urlType) {
        this.context = context;
        this.urlType = urlType;
    }

    /**
     * replace drops the rows shown so far, otherwise the page is appended; a null model changes
     * nothing.
     */
    public void setData(PartnerPayModel model, boolean replace, String urlType) {
        if (model == null) {
            return;
        }
        this.urlType = urlType;
        if (replace) {
            items.clear();
        }
        if (model.getData() != null) {
            items.addAll(model.getData());
        }
        // The flat lists are rebuilt from all of items, not only the new page. A month that spans
        // two pages therefore stays one section when the pages join.
        rows.clear();
        rowSections.clear();
        months.clear();
        for (PartnerPayModel.DataBean item : items) {
            String time = item.getAdd_time() == null ? "" : item.getAdd_time();
            // The month key is the first seven characters of add_time. A 19-character time is cut
            // to its first seven; a 5-character one is used whole; a null time gives the empty
            // key.
            String month = time.length() >= 7 ? time.substring(0, 7) : time;
            // A new section starts only when the key differs from the previous record's. Records
            // must arrive grouped by month: a month that comes back after another month gets a
            // second header.
            if (months.isEmpty() || !months.get(months.size() - 1).equals(month)) {
                months.add(month);
                rows.add(month);
                rowSections.add(months.size() - 1);
            }
            rows.add(item);
            rowSections.add(months.size() - 1);
        }
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two row kinds, so that a recycled convertView is only handed back to a row of the same
        // layout.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return isSectionHeader(position) ? 0 : 1;
    }

    @Override
    public boolean isSectionHeader(int position) {
        // Positions past the end count as records, not headers.
        return position < rows.size() && rows.get(position) instanceof String;
    }

    @Override
    public int getSectionForPosition(int position) {
        return rowSections.get(position);
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_partner_pay_header, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.partner_pay_month)).setText(months.get(section));
        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (isSectionHeader(position)) {
            // Header rows go through getSectionHeaderView, so a header inside the list and the
            // pinned header are built the same way.
            return getSectionHeaderView(rowSections.get(position), convertView, parent);
        }
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_partner_pay_item, parent, false);
        }
        PartnerPayModel.DataBean item = (PartnerPayModel.DataBean) rows.get(position);
        ((TextView) convertView.findViewById(R.id.partner_pay_title)).setText(item.getTitle());
        ((TextView) convertView.findViewById(R.id.partner_pay_money)).setText(("expend".equals(urlType) ? "-" : "+") + item.getMoney());
        ((TextView) convertView.findViewById(R.id.partner_pay_time)).setText(item.getAdd_time());
        return convertView;
    }
}
