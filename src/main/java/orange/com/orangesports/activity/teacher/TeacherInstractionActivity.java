/*
 * Shows one coach's profile: a photo gallery, headline text, up to two team and two private
 * courses with book or queue buttons, recent evaluations and buyable lesson packages. The coach id
 * arrives as an intent extra. initViews finds the course slots and creates the two list adapters,
 * and initData then fires three independent Retrofit requests whose callbacks fill the views.
 * Booking runs through a BookClassClickListener subclass, while buying opens a shop dialog whose
 * choice becomes a ShopProductItem for the payment screen. Both login paths return with request
 * code 5, which reloads the coach info, and onDestroy cancels all three calls.
 */
package orange.com.orangesports.activity.teacher;

import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.helper.api.ApiClient2;
import com.android.helper.dialog.ShopSelectDialog;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import orange.com.orangesports.R;
import orange.com.orangesports.activity.album.BasePhotoSwapActivity;
import orange.com.orangesports.activity.album.SaveLocalPhotoSwapActivity;
import orange.com.orangesports.activity.base.BaseActivity;
import orange.com.orangesports.activity.login.PassWorldLoginActivity;
import orange.com.orangesports.activity.offline.ConfirmPayActivity;
import orange.com.orangesports.adapter.CommonAdapter2;
import orange.com.orangesports.adapter.ViewHolder2;
import orange.com.orangesports.listener.BookClassClickListener;
import orange.com.orangesports_library.model.ShopModel;
import orange.com.orangesports_library.model.ShopProductItem;
import orange.com.orangesports_library.model.TeacherClassPackageModel;
import orange.com.orangesports_library.model.TeacherEvalated;
import orange.com.orangesports_library.model.TeacherInstraction;
import orange.com.orangesports_library.utils.ImageLoader2;
import orange.com.orangesports_library.utils.StringUtils;
import orange.com.orangesports_library.utils.TimeUtils;
import orange.com.orangesports_library.utils.ToastUtils;
import orange.com.orangesports_library.utils.UserManager;
import orange.com.orangesports_library.utils.view.ExpandGridView;
import orange.com.orangesports_library.utils.view.ExpandListView;
import orange.com.orangesports_library.utils.view.ImageCycleView;
import orange.com.orangesports_library.utils.widget.RatingBar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Annotated fields are package-private so the companion binder can assign them. The four course
 * slots below are looked up by hand instead.
 */
public class TeacherInstractionActivity extends BaseActivity {


    @Bind(R.id.teacher_cycImageView)
    ImageCycleView teacherCycImageView;

    @Bind(R.id.empty_photo)
    TextView empty_photo;

    @Bind(R.id.teacher_tv_title)
    TextView teacherTvTitle;
    @Bind(R.id.teacher_evalate_total)
    TextView teacherTvTotal;

    @Bind(R.id.teacher_tv_detail)
    TextView teacherTvDetail;
    @Bind(R.id.teacher_ll_team)
    LinearLayout teacherLlTeam;
    @Bind(R.id.teacher_empty_team)
    LinearLayout teacher_empty_team;
    @Bind(R.id.teacher_ll_private)
    LinearLayout teacherLlPrivate;
    @Bind(R.id.teacher_empty_private)
    LinearLayout teacher_empty_private;

    @Bind(R.id.teacher_ll_evaluate)
    LinearLayout teacher_ll_evaluate;

    @Bind(R.id.teacher_empty_valuate)
    LinearLayout teacher_empty_valuate;

    @Bind(R.id.teacher_ll_pclass)
    LinearLayout teacherLlPclass;
    @Bind(R.id.teacher_gv_pclass)
    ExpandGridView teacherGvPclass;

    @Bind(R.id.mEvaluateListView)
    ExpandListView mEvaluateListView;
    /**
     * Two fixed slots per course kind. loadInstraction fills or hides each one, so at most two
     * courses of each kind appear.
     */
    private View teamCourseView1;
    private View teamCourseView2;
    private View privateCourseView1;
    private View privateCourseView2;

    /**
     * Read from the intent in initViews and reused by every request and by the row clicks.
     */
    private String coachId;
    /**
     * Set only by a successful coach response. The gallery click listener reads it again to open
     * the photo viewer.
     */
    private TeacherInstraction.DataBean teacherInfo;
    private CommonAdapter2<TeacherEvalated.DataBean> evaluateAdapter;
    private CommonAdapter2<TeacherClassPackageModel.DataBean> packageAdapter;

    /**
     * Kept so onDestroy can cancel whatever is still running. A loader that runs again, such as
     * loadInstraction after login, replaces its reference.
     */
    private Call<TeacherInstraction> instractionCall;
    private Call<TeacherEvalated> evaluateCall;
    private Call<TeacherClassPackageModel> packageCall;

    /**
     * Launches the screen for one coach. The extra key must match the one read in initViews.
     */
    public static void start(Context context, String coachId) {
        Intent starter = new Intent(context, TeacherInstractionActivity.class);
        starter.putExtra("map_coachid", coachId);
        context.startActivity(starter);
    }



    @Override
    public int getLayoutId() {
        return R.layout.activity_teacher_instration;
    }

    @Override
    protected void initViews() {
        // With no id the method returns before finding the slots or creating the adapters, and the
        // toast is the only feedback.
        coachId = getIntent().getStringExtra("map_coachid");
        if (StringUtils.isEmpty(coachId) || coachId == null) {
            ToastUtils.show(R.string.bs_data_not_found);
            return;
        }
        // These slots are not bound by the binder. The bind helpers later search inside each one
        // for its labels and button.
        teamCourseView1 = findViewById(R.id.teacher_team1);
        teamCourseView2 = findViewById(R.id.teacher_team2);
        privateCourseView1 = findViewById(R.id.teacher_private1);
        privateCourseView2 = findViewById(R.id.teacher_private2);
        // The adapters must exist before the request callbacks from initData call setData on
        // them.
        initAdapters();
    }

    private void initAdapters() {
        // Both adapters start without rows; the evaluation and package callbacks supply them
        // later.
        this.evaluateAdapter = new CommonAdapter2<TeacherEvalated.DataBean>(this, R.layout.item_teacher_evalate, null) {
            @Override
            public void convert(ViewHolder2 holder, TeacherEvalated.DataBean data) {
                RoundedImageView avatarView = holder.getView(R.id.member_avatar);
                RatingBar ratingBar = holder.getView(R.id.evaluate_rating);
                ImageLoader2.displayImage(data.getAvatar(), avatarView);
                // The class-type marker appears only for course type "6". INVISIBLE keeps its
                // space, so rows stay aligned.
                holder.getView(R.id.class_type).setVisibility("6".equals(data.getCourse_type()) ? View.VISIBLE : View.INVISIBLE);
                // An is_hide value of "1" replaces the nickname with a fixed anonymous label.
                holder.setText(R.id.member_name, data == null || data.getIs_hide().equals("1") ? "匿名用户" : data.getNick_name());
                holder.setText(R.id.evaluate_content, data.getContent());
                // course_time is in seconds and is scaled to milliseconds before formatting, e.g.
                // "1500000000" becomes 1500000000000.
                holder.setText(R.id.class_time, TimeUtils.formatTime(Long.valueOf(data.getCourse_time()) * 1000));
                holder.setText(R.id.class_name, data.getCourse_name());
                holder.setText(R.id.class_shop, data.getShop_name());
                // The level string is parsed as a float and used as the star value.
                ratingBar.setStar(Float.valueOf(data.getLevel()));
            }
        };

        this.packageAdapter = new CommonAdapter2<TeacherClassPackageModel.DataBean>(this, R.layout.item_pclass_heal, null) {
            @Override
            public void convert(ViewHolder2 holder, final TeacherClassPackageModel.DataBean data) {
                TextView classLabel = holder.getView(R.id.item_pch_tv_label);
                TextView className = holder.getView(R.id.item_pch_tv_class);
                TextView classPrice = holder.getView(R.id.item_pch_tv_price);
                TextView classNum = holder.getView(R.id.item_pch_tv_num);
                TextView buy = holder.getView(R.id.item_pch_btn_buy);
                View layout_original_price = holder.getView(R.id.ll_original_price);
                ImageView delete_image = holder.getView(R.id.delete_image);
                TextView tv_original_price = holder.getView(R.id.text_original_price);
                className.setText(data.getProduct_name());
                classNum.setText(data.getUseful_times() + "节");
                // Promotion status picks the price layout. Status 0 hides the label and the
                // original-price row and shows the plain price. Status 1 shows the promotion price
                // as the main price, the list price in the original-price row, and the delete
                // image. Any other status shows the list price in that row with no delete image,
                // and the promotion price after a fixed prefix. Every non-zero status reads the
                // first promotion entry, so that list must hold at least one item.
                if (data.getPromotion_status() == 0) {
                    classLabel.setVisibility(View.INVISIBLE);
                    layout_original_price.setVisibility(View.INVISIBLE);
                    classPrice.setText(getString(R.string.partner_in_come_format, data.getPrice()));
                } else {
                    layout_original_price.setVisibility(View.VISIBLE);
                    classLabel.setVisibility(View.VISIBLE);
                    classLabel.setText(data.getPromotion().get(0).getPromotion_title());
                    if (data.getPromotion_status() == 1) {
                        delete_image.setVisibility(View.VISIBLE);
                        classPrice.setText(getString(R.string.partner_in_come_format, data.getPromotion().get(0).getPromotion_price()));
                        tv_original_price.setText(getString(R.string.partner_in_come_format, data.getPrice()));
                    } else {
                        delete_image.setVisibility(View.GONE);
                        tv_original_price.setText(getString(R.string.partner_in_come_format, data.getPrice()));
                        classPrice.setText("活动价: " + data.getPromotion().get(0).getPromotion_price());
                    }
                }
                // Each buy button carries its own package through PackageBuyClickListener. The
                // dialog goes into purchaseHelper so that listener can later read the shop the
                // user picked.
                buy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Buying needs both a logged-in user and a non-empty token. Otherwise the
                        // login screen opens with request code 5, and onActivityResult reloads the
                        // coach info on return.
                        if (UserManager.getInstance().isLogin() && !TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                            purchaseHelper = new ShopSelectDialog(mContext, teacherTvTitle, new PackageBuyClickListener(data), data.getShop());
                            purchaseHelper.show();
                        } else {
                            Intent intent = new Intent(TeacherInstractionActivity.this, PassWorldLoginActivity.class);
                            startActivityForResult(intent, 5);
                        }
                    }
                });

            }
        };

        // The adapters are attached once; later responses only hand them new data.
        mEvaluateListView.setAdapter(evaluateAdapter);
        teacherGvPclass.setAdapter(packageAdapter);
    }

    /**
     * Rebuilt on each purchase confirmation and sent to the payment screen as an extra.
     */
    private ShopProductItem shopProductItem;
    /**
     * The most recently shown shop dialog. PackageBuyClickListener dismisses it and reads its
     * selected shop.
     */
    private ShopSelectDialog purchaseHelper;


    /**
     * Three independent requests. Each shows the loading indicator and hides it in its own
     * callback. Evaluations load from offset 0, six of them.
     */
    @Override
    protected void initData() {
        loadInstraction(coachId);
        loadEvaluates(coachId, 0, "6");
        loadPackages();
    }

    /**
     * A missing or empty package list leaves the grid as it was, with no error shown.
     */
    private void loadPackages() {
        showLoading();
        this.packageCall = ApiClient2.getApiService().getTeacherClassPackage(coachId);
        packageCall.enqueue(new Callback<TeacherClassPackageModel>() {
            @Override
            public void onResponse(Call<TeacherClassPackageModel> call, Response<TeacherClassPackageModel> response) {
                TeacherInstractionActivity.this.hideLoading();
                if (response.isSuccess() && response.body() != null && response.body().getData() != null && response.body().getData().size() > 0) {
                    packageAdapter.setData(response.body().getData(), true);
                }
            }

            @Override
            public void onFailure(Call<TeacherClassPackageModel> call, Throwable throwable) {
                // In this class only onDestroy cancels calls, so a cancelled call neither hides
                // the loader nor shows an error on a closing screen.
                if (call.isCanceled()) return;
                hideLoading();
                showError();
            }
        });
    }

    /**
     * Sends the current user token, so the reload after login asks with the new token.
     */
    private void loadInstraction(String coachId) {
        showLoading();
        instractionCall = ApiClient2.getApiService().getTeacherInstraction(coachId, UserManager.getInstance().getToken());
        this.instractionCall.enqueue(new Callback<TeacherInstraction>() {
            @Override
            public void onResponse(Call<TeacherInstraction> call, Response<TeacherInstraction> response) {
                TeacherInstractionActivity.this.hideLoading();
                if (response.isSuccess() && response.body() != null) {
                    teacherInfo = response.body().getData();
                    setTitle(nullToEmpty(teacherInfo.getCoach_name()));
                    // work_life is inserted into the teach_time format string, with null becoming
                    // an empty string.
                    teacherTvTitle.setText(String.format(getResources().getString(R.string.teach_time), nullToEmpty(teacherInfo.getWork_life()) + ""));
                    teacherTvDetail.setText(nullToEmpty(teacherInfo.getIntroduction()));
                    // With at least one gallery URL the cycling image view replaces the empty
                    // placeholder. With none, the placeholder shows instead.
                    if (teacherInfo.getGallery() != null && teacherInfo.getGallery().size() > 0) {
                        empty_photo.setVisibility(View.GONE);
                        teacherCycImageView.setVisibility(View.VISIBLE);
                        teacherCycImageView.setImageResources((ArrayList<String>) teacherInfo.getGallery(), galleryClickListener, 0, false);
                    } else {
                        empty_photo.setVisibility(View.VISIBLE);
                        teacherCycImageView.setVisibility(View.GONE);
                    }
                    // A missing or empty public-course list shows the empty placeholder and hides
                    // both slots. Otherwise the first entry fills slot one and the second, if
                    // present, fills slot two; a list of three shows only its first two.
                    if (teacherInfo.getPublic_course() == null || teacherInfo.getPublic_course().size() < 1) {
                        teacher_empty_team.setVisibility(View.VISIBLE);

                        teamCourseView1.setVisibility(View.GONE);
                        teamCourseView2.setVisibility(View.GONE);

                    } else {
                        teacher_empty_team.setVisibility(View.GONE);
                        teacherLlTeam.setVisibility(View.VISIBLE);
                        if (teacherInfo.getPublic_course() != null && teacherInfo.getPublic_course().get(0) != null) {
                            teamCourseView1.setVisibility(View.VISIBLE);
                            bindPublicCourse(teamCourseView1, teacherInfo.getPublic_course().get(0));
                        } else {
                            teamCourseView1.setVisibility(View.GONE);
                        }
                        if (teacherInfo.getPublic_course().size() > 1 && teacherInfo.getPublic_course().get(1) != null) {
                            teamCourseView2.setVisibility(View.VISIBLE);
                            bindPublicCourse(teamCourseView2, teacherInfo.getPublic_course().get(1));
                        } else {
                            teamCourseView2.setVisibility(View.GONE);
                        }
                    }
                    // Private courses follow the same two-slot rule as public ones.
                    if (teacherInfo.getPrivate_course() == null || teacherInfo.getPrivate_course().size() < 1) {
                        teacher_empty_private.setVisibility(View.VISIBLE);
                        privateCourseView1.setVisibility(View.GONE);
                        privateCourseView2.setVisibility(View.GONE);
                    } else {
                        teacher_empty_private.setVisibility(View.GONE);
                        teacherLlPrivate.setVisibility(View.VISIBLE);
                        if (teacherInfo.getPrivate_course() != null && teacherInfo.getPrivate_course().get(0) != null) {
                            privateCourseView1.setVisibility(View.VISIBLE);
                            bindPrivateCourse(privateCourseView1, teacherInfo.getPrivate_course().get(0));
                        } else {
                            privateCourseView1.setVisibility(View.GONE);
                        }
                        if (teacherInfo.getPrivate_course().size() > 1 && teacherInfo.getPrivate_course().get(1) != null) {
                            privateCourseView2.setVisibility(View.VISIBLE);
                            bindPrivateCourse(privateCourseView2, teacherInfo.getPrivate_course().get(1));
                        } else {
                            privateCourseView2.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<TeacherInstraction> call, Throwable throwable) {
                TeacherInstractionActivity.this.hideLoading();
            }
        });
    }


    /**
     * The second argument, the shop id, is always null here. Page and size go straight into the
     * request.
     */
    private void loadEvaluates(String coachId, int page, String size) {
        showLoading();
        this.evaluateCall = ApiClient2.getApiService().getTeacherEvalateList(coachId, null, page, size);
        this.evaluateCall.enqueue(new Callback<TeacherEvalated>() {
            @Override
            public void onResponse(Call<TeacherEvalated> call, Response<TeacherEvalated> response) {
                TeacherInstractionActivity.this.hideLoading();
                if (response.isSuccess() && response.body() != null) {
                    List<TeacherEvalated.DataBean> evaluates = response.body().getData();
                    // The total is shown as "0" when below one, otherwise as the number. If the
                    // list itself is empty, the label is then reset to a fixed zero-count text and
                    // the empty placeholder shows.
                    teacherTvTotal.setText(String.format(getResources().getString(R.string.evalate), response.body().getTotal() < 1 ? "0" : "" + response.body().getTotal()));
                    if (evaluates != null && evaluates.size() > 0) {
                        teacher_empty_valuate.setVisibility(View.GONE);
                        evaluateAdapter.setData(evaluates, true);
                    } else {
                        teacherTvTotal.setText("评价(0)");
                        teacher_empty_valuate.setVisibility(View.VISIBLE);
                    }
                }

            }

            @Override
            public void onFailure(Call<TeacherEvalated> call, Throwable throwable) {
                // On failure the count label reads zero and the evaluation row is made visible, so
                // the full list can still be opened.
                teacherTvTotal.setText("评价(0)");
                TeacherInstractionActivity.this.hideLoading();
                teacher_ll_evaluate.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Fills one course slot and sets up its button by apply status. Status 1 shows the booked
     * label and status 3 the queued label, both unclickable on a transparent background. Any other
     * status leaves the button clickable: labelled queue when total quantity equals applied
     * quantity, and book otherwise.
     */
    private void bindPublicCourse(View view, final TeacherInstraction.DataBean.PublicCourseBean publicCourseBean) {

        TextView teamName = (TextView) view.findViewById(R.id.item_teacher_tv_name);
        TextView teamPrice = (TextView) view.findViewById(R.id.item_teacher_tv_price);
        TextView teamDay = (TextView) view.findViewById(R.id.item_teacher_tv_day);
        TextView teamWeek = (TextView) view.findViewById(R.id.item_teacher_tv_week);
        TextView teamHour = (TextView) view.findViewById(R.id.item_teacher_tv_hour);
        TextView teamAdress = (TextView) view.findViewById(R.id.item_teacher_tv_address);
        Button teamAppo = (Button) view.findViewById(R.id.item_teacher_btn_appointment);

        teamName.setText(publicCourseBean.getCourse_name());
        teamPrice.setText(publicCourseBean.getCourse_cost());
        teamDay.setText(publicCourseBean.getCourse_day());
        teamWeek.setText(publicCourseBean.getCourse_week());
        teamHour.setText(publicCourseBean.getCourse_time());
        teamAdress.setText(publicCourseBean.getShop_name());
        if (publicCourseBean.getApply_status() == 1) {
            teamAppo.setClickable(false);
            teamAppo.setText("已预约");
            teamAppo.setBackgroundColor(getResources().getColor(R.color.transparent));
        } else if (publicCourseBean.getApply_status() == 3) {
            teamAppo.setClickable(false);
            teamAppo.setText("已排队");
            teamAppo.setBackgroundColor(getResources().getColor(R.color.transparent));
        } else {
            if (publicCourseBean.getTotal_quantity().equals(publicCourseBean.getApply_quantity())) {
                teamAppo.setClickable(true);
                teamAppo.setText("排队");
                teamAppo.setBackgroundDrawable(getResources().getDrawable(R.drawable.orange_coner_btn));
            } else {
                teamAppo.setClickable(true);
                teamAppo.setText("预约");
                teamAppo.setBackgroundDrawable(getResources().getDrawable(R.drawable.orange_coner_btn));
            }
            // The flag is "1" when the course is full, e.g. total 10 and applied 10, and "0"
            // otherwise. The listener passes it to the booking flow and uses it to pick the label
            // on success. Only statuses other than 1 and 3 get a listener here.
            teamAppo.setOnClickListener(new AppointmentClickListener(mContext, getFragmentManager(),
                    publicCourseBean.getShop_id(), publicCourseBean.getCourse_id(), teamAppo,
                    publicCourseBean.getTotal_quantity().equals(publicCourseBean.getApply_quantity()) ? "1" : "0"));
        }
    }

    /**
     * Connects the shared booking flow to this screen. It shows the loader during the request,
     * opens login with request code 5 when required, and updates the button locally on success.
     */
    private class AppointmentClickListener extends BookClassClickListener {
        private Button button;
        private String fullFlag;

        /**
         * The button and flag are kept here as well as passed up, so onApplySuccess can relabel
         * the exact button that was tapped.
         */
        public AppointmentClickListener(Context context, FragmentManager fm, String shopId, String classId, Button button, String fullFlag) {
            super(context, fm, shopId, classId, fullFlag);
            this.button = button;
            this.fullFlag = fullFlag;
        }

        @Override
        public void onApplyStart() {
            TeacherInstractionActivity.this.showLoading();
        }

        @Override
        public void onApplyFinish() {
            TeacherInstractionActivity.this.hideLoading();
        }

        @Override
        public void onLoginRequired() {
            Intent intent = new Intent(TeacherInstractionActivity.this, PassWorldLoginActivity.class);
            TeacherInstractionActivity.this.startActivityForResult(intent, 5);
        }

        /**
         * Only the local button changes; the coach info is not reloaded. A full course was queued,
         * not booked.
         */
        @Override
        public void onApplySuccess() {
            button.setText("1".equals(fullFlag) ? "已排队" : "已预约");
            button.setClickable(false);
            button.setBackgroundColor(TeacherInstractionActivity.this.getResources().getColor(R.color.transparent));
        }
    }


    /**
     * Applies the same status and full-course rules as bindPublicCourse to a private course slot.
     */
    private void bindPrivateCourse(View view, TeacherInstraction.DataBean.PrivateCourseBean privateCourseBean) {
        TextView privateName = (TextView) view.findViewById(R.id.item_teacher_tv_name);
        TextView privatePrice = (TextView) view.findViewById(R.id.item_teacher_tv_price);
        TextView privateDay = (TextView) view.findViewById(R.id.item_teacher_tv_day);
        TextView privateWeek = (TextView) view.findViewById(R.id.item_teacher_tv_week);
        TextView privateHour = (TextView) view.findViewById(R.id.item_teacher_tv_hour);
        TextView privateAdress = (TextView) view.findViewById(R.id.item_teacher_tv_address);
        Button privateAppo = (Button) view.findViewById(R.id.item_teacher_btn_appointment);

        privateName.setText(privateCourseBean.getCourse_name());
        privatePrice.setText(privateCourseBean.getCourse_cost());
        privateDay.setText(privateCourseBean.getCourse_day());
        privateWeek.setText(privateCourseBean.getCourse_week());
        privateHour.setText(privateCourseBean.getCourse_time());
        privateAdress.setText(privateCourseBean.getShop_name());


        if (privateCourseBean.getApply_status() == 1) {
            privateAppo.setClickable(false);
            privateAppo.setText("已预约");
            privateAppo.setBackgroundColor(getResources().getColor(R.color.transparent));
        } else if (privateCourseBean.getApply_status() == 3) {
            privateAppo.setClickable(false);
            privateAppo.setText("已排队");
            privateAppo.setBackgroundColor(getResources().getColor(R.color.transparent));
        } else {

            if (privateCourseBean.getTotal_quantity().equals(privateCourseBean.getApply_quantity())) {
                privateAppo.setClickable(true);
                privateAppo.setText("排队");
                privateAppo.setBackgroundDrawable(getResources().getDrawable(R.drawable.orange_coner_btn));
            } else {
                privateAppo.setClickable(true);
                privateAppo.setText("预约");
                privateAppo.setBackgroundDrawable(getResources().getDrawable(R.drawable.orange_coner_btn));
            }

            privateAppo.setOnClickListener(new AppointmentClickListener(mContext, getFragmentManager(),
                    privateCourseBean.getShop_id(), privateCourseBean.getCourse_id(), privateAppo,
                    privateCourseBean.getTotal_quantity().equals(privateCourseBean.getApply_quantity()) ? "1" : "0"));
        }
    }




    /**
     * Opens the photo viewer on the whole gallery, starting at the tapped index i.
     */
    private ImageCycleView.OnImageClickListener galleryClickListener = new ImageCycleView.OnImageClickListener() {
        @Override
        public void onImageClick(int i, View view) {
            if (StringUtils.isEmpty(teacherInfo.getGallery()) || teacherInfo.getGallery() == null) {
                ToastUtils.show("图片地址不正确");
            } else {
                BasePhotoSwapActivity.start(TeacherInstractionActivity.this, SaveLocalPhotoSwapActivity.class,
                        BasePhotoSwapActivity.toPreviewModels((ArrayList) teacherInfo.getGallery()), i);
            }
        }
    };



    /**
     * Holds the activity itself, for the inner classes and adapters that need a Context.
     */
    private Context mContext = this;

    /**
     * All three rows open the same list screen for this coach. intent_type is 0 for the team row,
     * 1 for the private row and 2 for the evaluation row.
     */
    @OnClick({R.id.teacher_ll_team, R.id.teacher_ll_private, R.id.teacher_ll_evaluate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.teacher_ll_team:
                Intent intentTeam = new Intent(this, TeacherTeamEvalateActivity.class);
                intentTeam.putExtra("intent_type", 0);
                intentTeam.putExtra("coach_id", coachId);
                this.startActivity(intentTeam);
                break;
            case R.id.teacher_ll_private:
                Intent intentPrivate = new Intent(this, TeacherTeamEvalateActivity.class);
                intentPrivate.putExtra("intent_type", 1);
                intentPrivate.putExtra("coach_id", coachId);
                this.startActivity(intentPrivate);
                break;
            case R.id.teacher_ll_evaluate:
                Intent intentEvaluate = new Intent(this, TeacherTeamEvalateActivity.class);
                intentEvaluate.putExtra("intent_type", 2);
                intentEvaluate.putExtra("coach_id", coachId);
                this.startActivity(intentEvaluate);
                break;
        }
    }

    /**
     * Keeps null text out of setText and out of concatenation, where it would read "null".
     */
    private String nullToEmpty(String str) {
        return str == null ? "" : str;
    }

    /**
     * Handed to the shop dialog for one package. On click it joins the chosen shop and this
     * package into a ShopProductItem and opens the payment screen.
     */
    private class PackageBuyClickListener implements View.OnClickListener {
        private TeacherClassPackageModel.DataBean packageData;

        public PackageBuyClickListener(TeacherClassPackageModel.DataBean packageData) {
            this.packageData = packageData;
        }

        @Override
        public void onClick(View v) {
            // Without a dialog there is no selected shop, so the purchase stops with a toast.
            if (null == purchaseHelper) {
                ToastUtils.show("暂时不能购买...");
                return;
            }
            purchaseHelper.dismiss();
            ShopModel shopModel = purchaseHelper.getSelectedShop();
            shopProductItem = new ShopProductItem();
            shopProductItem.setShopName(shopModel.getShop_name());
            shopProductItem.setShopId(shopModel.getShop_id());
            shopProductItem.setProduct_id(packageData.getProduct_id());
            // The product name joins the package name, its lesson count and a fixed suffix; name
            // "Yoga" with 10 times gives "Yoga10" followed by that suffix.
            shopProductItem.setProduct_name(packageData.getProduct_name() + packageData.getUseful_times() + "次私教");
            // Status 0 or 2 charges the list price. Any other status, such as 1, charges the first
            // promotion's price, so that entry must exist.
            shopProductItem.setDiscount((packageData.getPromotion_status() == 0 || packageData.getPromotion_status() == 2) ? packageData.getPrice() : "" + packageData.getPromotion().get(0).getPromotion_price());
            shopProductItem.setImgUrl(packageData.getAvatar());
            Intent intent = new Intent(mContext, ConfirmPayActivity.class);
            intent.putExtra("product_info", shopProductItem);
            intent.putExtra("type", 0);
            intent.putExtra("useful_time", packageData.getIndate());
            mContext.startActivity(intent);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both login launches use request code 5. The coach info is reloaded whatever the result
        // code, so the course buttons are rebuilt from a fresh response.
        if (requestCode == 5) {
            loadInstraction(coachId);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Cancels the pending coach, evaluation and package requests before the base teardown.
     */
    @Override
    protected void onDestroy() {
        if (this.instractionCall != null && !this.instractionCall.isCanceled()) {
            this.instractionCall.cancel();
        }
        if (this.evaluateCall != null && !this.evaluateCall.isCanceled()) {
            this.evaluateCall.cancel();
        }
        if (this.packageCall != null && !this.packageCall.isCanceled()) {
            this.packageCall.cancel();
        }
        super.onDestroy();
    }
}
