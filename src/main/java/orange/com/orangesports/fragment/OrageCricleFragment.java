/*
 * Circle page: onCreateView inflates the layout and binds its views, clicks arrive in onClick, and
 * onDestroyView releases the bindings.
 */
package orange.com.orangesports.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import orange.com.orangesports.R;
import orange.com.orangesports.activity.base.BaseFragment;
import orange.com.orangesports.activity.circle.SelectedCircleActivity;

/**
 * 圈子 页面
 */
public class OrageCricleFragment extends BaseFragment {

    @Bind(R.id.mBackButton)
    ImageView mBackButton;
    @Bind(R.id.mTitle)
    TextView mTitle;
    @Bind(R.id.mPublish)
    ImageView mPublish;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must come before mTitle is used, because the title field stays null until
        // ButterKnife.bind fills it.
        View view = inflater.inflate(R.layout.fragment_order, null);
        ButterKnife.bind(this, view);
        mTitle.setText("");
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, so none of them may be touched after this.
        ButterKnife.unbind(this);
    }


    @OnClick({R.id.mBackButton, R.id.mPublish})
    public void onClick(View view) {
        // Only the back button starts SelectedCircleActivity; a click on the publish button
        // reaches the default branch and does nothing.
        switch (view.getId()) {
            case R.id.mBackButton:
               startActivity(new Intent(getActivity(),SelectedCircleActivity.class));
                break;
            default:
                break;
        }
    }
}
