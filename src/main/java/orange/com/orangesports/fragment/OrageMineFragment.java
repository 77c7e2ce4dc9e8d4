/*
 * Profile page: once its view exists, it registers a receiver for two refresh broadcasts and, for
 * a logged-in user, requests user info with the stored token through UserInfoCallback.
 * updateUserInfo shows the nickname and avatar. Either broadcast repeats the request.
 * onDestroyView cancels the pending request, releases the view bindings and unregisters the
 * receiver, so each view lifetime pairs one register with one unregister. onClick opens one screen
 * per handled button, and the partner button picks its screen from userModel's partner id.
 */
package orange.com.orangesports.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;

import orange.com.orangesports.R;
import orange.com.orangesports.activity.base.BaseFragment;
import orange.com.orangesports.activity.mine.StockholdersActivity;
import orange.com.orangesports.activity.mine.TradingRecordActivity;
import orange.com.orangesports.activity.mine.UserMemberStatusActivity;
import orange.com.orangesports.activity.mine.UserNotPartnerActivity;
import orange.com.orangesports.activity.mine.UserOrangeBraceletActivity;
import orange.com.orangesports.activity.mine.UserOrderActivity;
import orange.com.orangesports.activity.mine.UserProfileActivity;
import orange.com.orangesports.activity.mine.UserSettingActivity;
import orange.com.orangesports_library.http.RestApiService;
import orange.com.orangesports_library.http.ServiceGenerator;
import orange.com.orangesports_library.model.UserBody;
import orange.com.orangesports_library.model.UserModel;
import orange.com.orangesports_library.utils.UserManager;
import orange.com.orangesports_library.utils.ImageLoader2;

import retrofit2.Call;

/**
 * 个人中心 页面
 */
public class OrageMineFragment extends BaseFragment {

    @Bind(R.id.personSetting)
    ImageView personSetting;
    @Bind(R.id.userName)
    TextView userName;
    @Bind(R.id.userMessage)
    ImageView userMessage;
    @Bind(R.id.userPic)
    RoundedImageView userPic;
    @Bind(R.id.memberBtn)
    TextView memberBtn;
    @Bind(R.id.cricleBtn)
    TextView cricleBtn;
    @Bind(R.id.orderBtn)
    TextView orderBtn;
    @Bind(R.id.tradeBtn)
    TextView tradeBtn;
    @Bind(R.id.cuffBtn)
    TextView cuffBtn;
    @Bind(R.id.user_info_btn)
    TextView userInfoBtn;
    @Bind(R.id.share_holder_button)
    TextView partnerBtn;

    /**
     * Read by the partner button case; while it is null, that button does nothing.
     */
    UserModel userModel;

    /**
     * Holds only the latest request, which is the one onDestroyView cancels.
     */
    private Call<UserBody> userInfoCall;

    /**
     * String concatenation turns a null nickname into the text "null" rather than passing null to
     * setText.
     */
    final void updateUserInfo(UserModel userModel) {
        userName.setText(userModel.getNick_name() + "");
        ImageLoader2.displayImage(userModel.getAvatar(), userPic);
    }

    final void loadUserInfo() {
        RestApiService mRestApiService = ServiceGenerator.createService(RestApiService.class);

        // The login check happens in onViewCreated, not here, so a broadcast-triggered reload
        // sends the request whatever the login state.
        userInfoCall = mRestApiService.getUserInfo(UserManager.getInstance().getToken());
        userInfoCall.enqueue(new UserInfoCallback(this));

    }





    //接收 更新个人信息 后的广播
    private RefreshReceiver refreshReceiver;

    /**
     * An inner class, so that onReceive can call loadUserInfo on this fragment.
     */
    class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Checks the action again, although the filter registered in onViewCreated admits only
            // these two.
            if ("refresh_me_fragment".equals(intent.getAction()) || "comment_notification".equals(intent.getAction()))
                loadUserInfo();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment instance and reused for each view, since onViewCreated
        // registers and onDestroyView unregisters this same object.
        refreshReceiver = new RefreshReceiver();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Cancels the outstanding request before the bound views are nulled by unbind below.
        if (userInfoCall != null)
            userInfoCall.cancel();
        super.onDestroyView();
        ButterKnife.unbind(this);
        if (refreshReceiver != null) {
            // Removes the registration made in onViewCreated, so the next view can register the
            // same receiver again.
            getActivity().unregisterReceiver(refreshReceiver);
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered with each view, as onDestroyView unregisters it.
        IntentFilter filter = new IntentFilter();
        filter.addAction("refresh_me_fragment");
        filter.addAction("comment_notification");
        getActivity().registerReceiver(refreshReceiver, filter);

        // Without a login, no request is sent here.
        if (UserManager.getInstance().isLogin())
            loadUserInfo();
    }

    @OnClick({R.id.personSetting, R.id.userName, R.id.userMessage, R.id.memberBtn, R.id.cricleBtn, R.id.orderBtn, R.id.tradeBtn, R.id.cuffBtn, R.id.user_info_btn, R.id.share_holder_button})
    public void onClick(View view) {
        // userName, userMessage and cricleBtn are bound to this method but have no case, so their
        // clicks hit default.
        switch (view.getId()) {
            case R.id.personSetting://设置
                startActivity(new Intent(getActivity(), UserSettingActivity.class));
                break;
            case R.id.memberBtn://会员状态
                startActivity(new Intent(getActivity(), UserMemberStatusActivity.class));
                break;
            case R.id.orderBtn://订单
                startActivity(new Intent(getActivity(), UserOrderActivity.class));
                break;

            case R.id.user_info_btn:
                startActivity(new Intent(getActivity(), UserProfileActivity.class));
                break;
            case R.id.tradeBtn://交易记录
                startActivity(new Intent(getActivity(), TradingRecordActivity.class));
                break;
            case R.id.cuffBtn://橙腕
                startActivity(new Intent(getActivity(), UserOrangeBraceletActivity.class));
                break;
            case R.id.share_holder_button://股东空间


                // 判断是否是合作商
                boolean isPartner = userModel != null && (userModel.getPartner_id() != null);
                if (isPartner) {
                    // Parsed as a number: "0" opens UserNotPartnerActivity and returns, while "12"
                    // opens StockholdersActivity. A non-numeric id throws NumberFormatException.
                    int id = Integer.parseInt(userModel.getPartner_id());
                    if (id == 0) {
                        startActivity(new Intent(getActivity(), UserNotPartnerActivity.class));
                        return;
                    }
                    startActivity(new Intent(getActivity(),StockholdersActivity.class));


                }
                break;
            default:
                break;
        }
    }
}
