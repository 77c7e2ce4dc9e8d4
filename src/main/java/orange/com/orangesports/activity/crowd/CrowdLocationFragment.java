/*
 * Shows one step of a crowd detail flow as a picture, a line of text and a status label, all taken
 * from a parcelable model and a step number passed in through newInstance. onViewCreated reads
 * these from the arguments, or from the saved state after recreation. Step 1 shows the address
 * picture and address text. Any other step shows the shop manager's picture and a tag that opens
 * the manager's page. The status label compares the step number with the model's progress, and
 * tapping the picture opens it full screen in ImageActivity.
 */
package orange.com.orangesports.activity.crowd;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import orange.com.orangesports.R;
import orange.com.orangesports.activity.album.ImageActivity;
import orange.com.orangesports.activity.base.BaseFragment;
import orange.com.orangesports.activity.offline.ShopMangerInfoActivity;
import orange.com.orangesports_library.model.CrowdDetialModel;
import orange.com.orangesports_library.utils.ImageLoader2;
import orange.com.orangesports_library.utils.StringUtils;

public class CrowdLocationFragment extends BaseFragment {
    @Bind(R.id.address_image)
    ImageView addressImage;
    @Bind(R.id.address_content)
    TextView addressContent;
    @Bind(R.id.progress_status)
    TextView progressStatus;
    private CrowdDetialModel.DataBean dataBean;
    /**
     * Step this fragment stands for; it is compared with the model's progress to choose the status
     * label.
     */
    private int fragmentStatus;
    private TextView addressTag;

    /**
     * The model and step are stored under the same keys that onSaveInstanceState writes, so
     * onViewCreated can read either source the same way.
     */
    public static CrowdLocationFragment newInstance(int status, CrowdDetialModel.DataBean dataBean) {
        CrowdLocationFragment locationFragment = new CrowdLocationFragment();
        Bundle args = new Bundle();
        args.putParcelable("model", dataBean);
        args.putInt("fragment_status", status);
        locationFragment.setArguments(args);
        return locationFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_crowd_location, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Saved state takes priority over the arguments; after recreation it holds what
        // onSaveInstanceState stored.
        Bundle bundle = savedInstanceState;
        if (bundle == null) {
            bundle = getArguments();
        }
        if (bundle != null) {
            dataBean = bundle.getParcelable("model");
            fragmentStatus = bundle.getInt("fragment_status");
        }
        addressTag = (TextView) view.findViewById(R.id.address_tag);
        // Step 1 is the address view and hides the tag; every other step number takes the manager
        // branch.
        if (fragmentStatus == 1) {
            if (!StringUtils.isEmpty(dataBean.getAddress())) {

                ImageLoader2.displayImage(dataBean.getAddress(), addressImage);
            }
            addressContent.setText(dataBean.getAddress_content());
            addressTag.setVisibility(View.INVISIBLE);
            addressImage
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The path is checked again at tap time, so an empty address opens
                            // nothing.
                            if (!StringUtils.isEmpty(dataBean.getAddress())) {
                                openImagePreview(dataBean.getAddress());
                            }

                        }
                    });
        } else {
            if (!StringUtils.isEmpty(dataBean.getManager_image())) {
                ImageLoader2.displayImage(dataBean.getManager_image(),
                        addressImage);
            }
            // The text is the shop name with a fixed manager suffix appended.
            addressContent.setText(dataBean.getShop_name() + "店长");
            addressTag.setVisibility(View.VISIBLE);
            addressImage
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!StringUtils.isEmpty(dataBean.getManager_image())) {
                                openImagePreview(dataBean.getManager_image());
                            }
                        }
                    });
            addressTag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShopMangerInfoActivity.start(getActivity(), dataBean.getManager_id());
                }
            });
        }
        // Exactly one of the three checks matches. With progress 2, step 2 reads in progress in
        // orange, step 3 reads pending in faded black, and step 1 reads done.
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
    }

    // onViewCreated reads these back from the saved state when the fragment is recreated.
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("model", dataBean);
        outState.putInt("fragment_status", fragmentStatus);
    }

    /**
     * Passes the image path to ImageActivity under its URL extra key.
     */
    @Override
    public void openImagePreview(String imagePath) {
        Intent intent = new Intent(getActivity(), ImageActivity.class);
        intent.putExtra(ImageActivity.EXTRA_URL_KEY, imagePath);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * Unbinding here clears the bound fields when the view is torn down, since the fragment can
     * outlive its view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
