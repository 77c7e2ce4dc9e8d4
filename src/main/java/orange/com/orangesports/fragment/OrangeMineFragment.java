/*
 * Builds the signed-in user's profile tab. After the view is created it registers a receiver on
 * the host activity, loads the user and score from the server when logged in, and sets the message
 * badge. Each matching broadcast runs loadUserData again, and its two callbacks write into the
 * bound views; bindUser also registers the member id as the push alias until that has succeeded.
 * Every tap on a bound item goes through onClick, which opens a screen chosen by view id.
 * onDestroyView cancels pending calls, unbinds the views and unregisters the receiver, in that
 * order.
 */
package orange.com.orangesports.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import cn.bingoogolapple.badgeview.BGABadgeRelativeLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.IOException;
import java.util.Set;

import okhttp3.ResponseBody;

import orange.com.orangesports.R;
import orange.com.orangesports.activity.base.BaseFragment;
import orange.com.orangesports.activity.circle.ScoreListActivity;
import orange.com.orangesports.activity.mine.SumsRuleActivity;
import orange.com.orangesports.activity.mine.TradingRecordActivity;
import orange.com.orangesports.activity.mine.UserCommendAndPraiseActivity;
import orange.com.orangesports.activity.mine.UserMemberStatusActivity;
import orange.com.orangesports.activity.mine.UserOrderActivity;
import orange.com.orangesports.activity.mine.UserProfileActivity;
import orange.com.orangesports.activity.mine.UserSettingActivity;
import orange.com.orangesports.application.BaseApplication;
import orange.com.orangesports_library.http.RestApiService;
import orange.com.orangesports_library.http.ServiceGenerator;
import orange.com.orangesports_library.model.UserBody;
import orange.com.orangesports_library.model.UserModel;
import orange.com.orangesports_library.utils.ImageLoader2;
import orange.com.orangesports_library.utils.StringUtils;
import orange.com.orangesports_library.utils.ToastUtils;
import orange.com.orangesports_library.utils.UserManager;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Profile tab. It shows the user's name, avatar, shop, score and rank, plus a badge for new
 * messages. It reloads its data whenever a "refresh_me_fragment" or "comment_notification"
 * broadcast arrives.
 */
public class OrangeMineFragment extends BaseFragment {

    @Bind(R.id.userName)
    TextView userName;
    @Bind(R.id.userPic)
    RoundedImageView userPic;
    @Bind(R.id.shop_type)
    TextView shopType;
    @Bind(R.id.score_tv)
    TextView scoreTv;
    @Bind(R.id.rank)
    TextView rank;
    @Bind(R.id.circleBtn)
    BGABadgeRelativeLayout circleBtn;

    /**
     * Set in onViewCreated and cleared in onDestroyView, so unregisterReceiver runs only for a
     * receiver that was registered.
     */
    private RefreshReceiver refreshReceiver;
    /**
     * Last user returned by the server; replaced on each successful reload and left as is when the
     * body holds no data.
     */
    private UserModel user;
    /**
     * Only the newest calls are kept: a reload started while earlier calls are pending overwrites
     * these, so onDestroyView cancels just the latest pair.
     */
    private Call<UserBody> userCall;
    private Call<ResponseBody> scoreCall;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine_layout, null);
        // Binding happens here, before onViewCreated, because refreshCircleBadge and both
        // callbacks write to these fields.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View contentView, Bundle savedInstanceState) {
        super.onViewCreated(contentView, savedInstanceState);
        // The receiver is registered on the host activity, not on the fragment, once for each
        // view, as onDestroyView unregisters it. Any sender of the "refresh_me_fragment" action,
        // or of "comment_notification" (sent after a payment), triggers a full reload.
        refreshReceiver = new RefreshReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("refresh_me_fragment");
        intentFilter.addAction("comment_notification");
        getActivity().registerReceiver(refreshReceiver, intentFilter);
        //已登录时从服务器加载用户信息
        if (UserManager.getInstance().isLogin()) {
            loadUserData();
        }
        // The badge comes from local state and is set whether or not the user is logged in.
        refreshCircleBadge();

    }


    /**
     * Sends two independent requests with the same token, so their results can arrive in either
     * order. Both calls are kept, so onDestroyView can cancel them.
     */
    private void loadUserData() {
        RestApiService service = ServiceGenerator.createService(RestApiService.class);
        userCall = service.getUserInfo(UserManager.getInstance().getToken());
        userCall.enqueue(new Callback<UserBody>() {
            @Override
            public void onResponse(Call<UserBody> call, Response<UserBody> response) {
                // An HTTP error status or an empty body leaves the user and the views unchanged
                // and shows no message.
                if (response.isSuccess() && response.body() != null) {
                    user = response.body().getData();
                    if (user != null) {
                        UserManager.getInstance().saveUser(user);
                        bindUser(user);
                    }
                }
            }

            @Override
            public void onFailure(Call<UserBody> call, Throwable t) {
                // Unlike the score callback, this has no isCanceled check, so it also runs when
                // onDestroyView cancels the call.
                clearCache();
            }
        });

        scoreCall = service.getScore(UserManager.getInstance().getToken());
        scoreCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccess() && response.body() != null) {
                    try {
                        // string() reads the whole body once; the "data" value is then read as
                        // text and parsed a second time, so it must hold a JSON object.
                        String result = response.body().string();
                        JSONObject jsonObject = new JSONObject(result);
                        String json = jsonObject.getString("data");
                        // A rank of 0 is shown as "100+" and any other rank as its number: 0 gives
                        // "100+", 7 gives "7". The score appears as its plain integer, so 350
                        // becomes "350".
                        JSONObject data = new JSONObject(json);
                        //                    integration integer 用户可用积分值
                        scoreTv.setText("" + data.getInt("integration"));
                        //                    rank integer 用户积分排名
                        rank.setText((data.getInt("rank") == 0 ? "100+" : "" + data.getInt("rank")));
                    } catch (IOException e) {
                        // A body that cannot be read or parsed, or that lacks integration or rank,
                        // ends with only a stack trace; views not yet written keep their old text.
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On failure only a toast is shown, and the score and rank keep their old text. A
                // call cancelled with the view shows nothing.
                if (!call.isCanceled()) {
                    ToastUtils.show("积分获取失败");
                }
            }
        });
    }

    /**
     * Fills the profile views from user. The shop line is filled and enabled only when the shop
     * name is non-empty; otherwise it is set to "" and disabled.
     */
    private void bindUser(UserModel user) {
        userName.setText("" + user.getNick_name());
        ImageLoader2.displayImage(user.getAvatar(), userPic);
        shopType.setText(StringUtils.isEmpty(user.getShop_name()) ? "" : user.getShop_name());
        shopType.setEnabled(!StringUtils.isEmpty(user.getShop_name()));
        shopType.setClickable(!StringUtils.isEmpty(user.getShop_name()));
        // This replaces the binder's debouncing listener with one that opens the same screen;
        // while the view is disabled it does not fire.
        shopType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), UserMemberStatusActivity.class));
            }
        });

        // The alias is the member id. Success sets the saved flag, a timeout (6002) leaves it as
        // it was, and any other code clears it, so each later bindUser tries again while the flag
        // is false.
        if (!UserManager.getInstance().isAliasSet()) {
            JPushInterface.setAliasAndTags(BaseApplication.getContext(), user.getMember_id(), null, new TagAliasCallback() {
                @Override
                public void gotResult(int code, String alias, Set<String> tags) {
                    switch (code) {
                        case 0:
                            // 极光推送别名设置成功
                            Log.i("TAG", "别名设置成功");
                            UserManager.getInstance().setAliasSet(true);
                            break;
                        case 6002:
                            Log.i("TAG", "设置别名超时");
                            ToastUtils.show("设置别名超时");
                            break;
                        default:
                            Log.i("TAG", "Failed with errorCode = " + code);
                            ToastUtils.show("别名设置失败");
                            UserManager.getInstance().setAliasSet(false);
                    }
                }
            });
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling stops bindUser and the score answer from writing to view fields that unbind
        // is about to null.
        if (userCall != null) {
            userCall.cancel();
        }
        if (scoreCall != null) {
            scoreCall.cancel();
        }
        ButterKnife.unbind(this);
        // The activity is still attached during onDestroyView, so unregistering on it works here;
        // clearing the field makes a second call skip this step.
        if (refreshReceiver != null) {
            getActivity().unregisterReceiver(refreshReceiver);
            refreshReceiver = null;
        }
    }


    /**
     * Each broadcast starts both requests again and replaces the stored calls; it relies on the
     * bound views, which exist for as long as it is registered.
     */
    private class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadUserData();
        }
    }

    /**
     * Reads the message flag from UserManager on every call and needs circleBtn bound, so it is
     * valid only between onViewCreated and onDestroyView.
     */
    public void refreshCircleBadge() {
        if (UserManager.getInstance().hasNewMessage())
            circleBtn.showTextBadge("new");
        else
            circleBtn.hiddenBadge();
    }

    /**
     * The binder sends clicks from all these ids here; the switch compares the view id case by
     * case, and an id with no case does nothing.
     */
    @OnClick({R.id.order_layout, R.id.score_btn, R.id.userPic, R.id.shop_type, R.id.rule_layout, R.id.circleBtn, R.id.trade_layout, R.id.open_door_layout, R.id.center_layout, R.id.setting_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.order_layout:
                startActivity(new Intent(getActivity(), UserOrderActivity.class));
                break;
            case R.id.userPic:
                startActivity(new Intent(getActivity(), UserProfileActivity.class));
                break;
            case R.id.score_btn:
                startActivity(new Intent(getActivity(), SumsRuleActivity.class));
                break;
            case R.id.shop_type:
                startActivity(new Intent(getActivity(), UserMemberStatusActivity.class));
                break;
            case R.id.rule_layout:
                startActivity(new Intent(getActivity(), ScoreListActivity.class));
                break;
            case R.id.circleBtn:
                startActivity(new Intent(getActivity(), UserCommendAndPraiseActivity.class));
                break;
            case R.id.trade_layout:
                startActivity(new Intent(getActivity(), TradingRecordActivity.class));
                break;
            case R.id.open_door_layout:
                ToastUtils.show("该功能正在开发");
                break;
            case R.id.setting_layout:
                startActivity(new Intent(getActivity(), UserSettingActivity.class));
                break;
        }
    }
}
