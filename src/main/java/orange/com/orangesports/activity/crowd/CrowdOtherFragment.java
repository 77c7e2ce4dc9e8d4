/*
 * Shows one later step of the crowd detail flow as a status label and one line of detail text.
 * newInstance stores the model and step number in the arguments. onViewCreated reads them,
 * preferring saved state, sets the label by comparing the step with the model's progress, and
 * picks the text field for the step. onSaveInstanceState writes the same two values back for
 * recreation.
 */
package orange.com.orangesports.activity.crowd;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import orange.com.orangesports.R;
import orange.com.orangesports.activity.base.BaseFragment;
import orange.com.orangesports_library.model.CrowdDetialModel;

public class CrowdOtherFragment extends BaseFragment {
    private CrowdDetialModel.DataBean dataBean;
    private int fragmentStatus;
    @Bind(R.id.detail_text)
    TextView detailText;
    @Bind(R.id.progress_status)
    TextView progressStatus;

    /**
     * Uses the same argument keys as onSaveInstanceState.
     */
    public static CrowdOtherFragment newInstance(int status, CrowdDetialModel.DataBean dataBean) {
        CrowdOtherFragment crowdOtherFragment = new CrowdOtherFragment();
        Bundle args = new Bundle();
        args.putParcelable("model", dataBean);
        args.putInt("fragment_status", status);
        crowdOtherFragment.setArguments(args);
        return crowdOtherFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_crowd_other, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Saved state is used when present; otherwise the newInstance arguments are used.
        Bundle bundle = savedInstanceState;
        if (bundle == null) {
            bundle = getArguments();
        }
        if (bundle != null) {
            dataBean = bundle.getParcelable("model");
            fragmentStatus = bundle.getInt("fragment_status");

        }
        // With progress 4, step 4 shows in progress, step 5 pending, and steps 2 or 3 done; the
        // comparisons never overlap, so exactly one label is set.
        if (dataBean.getProgress() == fragmentStatus) {
            progressStatus.setText("进行中");
            progressStatus.setTextColor(getResources().getColor(R.color.orange_color));
        }
        if (fragmentStatus > dataBean.getProgress()) {
            progressStatus.setText("待完成");
            progressStatus.setTextColor(getResources().getColor(R.color.black_40));
        }
        if (fragmentStatus < dataBean.getProgress()) {
            progressStatus.setText("已完成");
            progressStatus.setTextColor(getResources().getColor(R.color.member_btn_color));
        }
        // Steps 2 to 5 map to crowd funding, decoration, opening and marketing; any other step
        // leaves the layout's text unchanged. Appending an empty string turns each value into
        // text, whatever its type.
        switch (fragmentStatus) {
            case 2:
                detailText.setText(dataBean.getCrowd_funding() + "");
                break;
            case 3:
                detailText.setText(dataBean.getDecoration() + "");
                break;
            case 4:
                detailText.setText(dataBean.getOpening() + "");
                break;
            case 5:
                detailText.setText(dataBean.getMarketing() + "");
                break;
        }
    }

    // onViewCreated reads these back from the saved state when the fragment is recreated.
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("model", dataBean);
        outState.putInt("fragment_status", fragmentStatus);
    }

    /**
     * Clears the bound fields when the view is destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
