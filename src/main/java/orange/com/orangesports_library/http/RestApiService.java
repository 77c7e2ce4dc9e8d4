/*
 * Declares the backend HTTP contract for a fitness-studio app that covers members, shops, course
 * bookings, coaches, groups and broadcasts, body tests, training and shop-manager finance.
 * Retrofit builds the working object from the annotations. Each method becomes one request: its
 * verb and relative path come from @GET or @POST, and its arguments go into the query string, a
 * url-encoded form body or a multipart body. The interface keeps no state, so identity travels as
 * a token argument on many calls. Upload and reply calls take the id of an existing broadcast,
 * summary or report, so that record has to exist before they are sent.
 */
package orange.com.orangesports_library.http;

import rx.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import orange.com.orangesports_library.model.AdvertModel;
import orange.com.orangesports_library.model.AdvertPackageModel;
import orange.com.orangesports_library.model.AfterPhotoModel;
import orange.com.orangesports_library.model.AllAsanasListBean;
import orange.com.orangesports_library.model.AllShopClass;
import orange.com.orangesports_library.model.ApplyInfoModel;
import orange.com.orangesports_library.model.AppointmentResult;
import orange.com.orangesports_library.model.AppointmentTypeInfo;
import orange.com.orangesports_library.model.AsanaTagModel;
import orange.com.orangesports_library.model.AsanasPicModel;
import orange.com.orangesports_library.model.BodyTestInfoModel;
import orange.com.orangesports_library.model.BroacastPriaseListModel;
import orange.com.orangesports_library.model.BroadCastDetialModel;
import orange.com.orangesports_library.model.BrocastListModel;
import orange.com.orangesports_library.model.CardSelectModel;
import orange.com.orangesports_library.model.CircleHeaderModel;
import orange.com.orangesports_library.model.CircleId;
import orange.com.orangesports_library.model.CircleMember;
import orange.com.orangesports_library.model.CircleSelectModel;
import orange.com.orangesports_library.model.CitySite;
import orange.com.orangesports_library.model.ClassInfo;
import orange.com.orangesports_library.model.ClassTime;
import orange.com.orangesports_library.model.ClassTypeModel;
import orange.com.orangesports_library.model.CrowdDetialModel;
import orange.com.orangesports_library.model.CrowdListModel;
import orange.com.orangesports_library.model.DayClassInfo;
import orange.com.orangesports_library.model.DialogVolume;
import orange.com.orangesports_library.model.ExpendModel;
import orange.com.orangesports_library.model.FeatureOrderList;
import orange.com.orangesports_library.model.HotPrivateModel;
import orange.com.orangesports_library.model.LoginResultModel;
import orange.com.orangesports_library.model.MTMemberTestInfo;
import orange.com.orangesports_library.model.MTMemberTestModel;
import orange.com.orangesports_library.model.MTTestUntestMember;
import orange.com.orangesports_library.model.MainTeacherModel;
import orange.com.orangesports_library.model.ManagerAccountInfo;
import orange.com.orangesports_library.model.ManagerAccountPayoutBean;
import orange.com.orangesports_library.model.ManagerCallBackModel;
import orange.com.orangesports_library.model.ManagerClassInfo;
import orange.com.orangesports_library.model.ManagerClassList;
import orange.com.orangesports_library.model.ManagerClassMember;
import orange.com.orangesports_library.model.ManagerClassUnconfirmModel;
import orange.com.orangesports_library.model.ManagerClockInfoModel;
import orange.com.orangesports_library.model.ManagerClockListModel;
import orange.com.orangesports_library.model.ManagerDailyListModel;
import orange.com.orangesports_library.model.ManagerImportOrderModel;
import orange.com.orangesports_library.model.ManagerMemberAppointNotes;
import orange.com.orangesports_library.model.ManagerMemberCard;
import orange.com.orangesports_library.model.ManagerMemberCardNotes;
import orange.com.orangesports_library.model.ManagerMemberDiscount;
import orange.com.orangesports_library.model.ManagerMemberInfo;
import orange.com.orangesports_library.model.ManagerMemberModel;
import orange.com.orangesports_library.model.ManagerMemberPayNotes;
import orange.com.orangesports_library.model.ManagerMemberRest;
import orange.com.orangesports_library.model.ManagerMonthListBean;
import orange.com.orangesports_library.model.ManagerRechargeDiscount;
import orange.com.orangesports_library.model.ManagerRechargeIndateModel;
import orange.com.orangesports_library.model.ManagerRevisiteMemberModel;
import orange.com.orangesports_library.model.ManagerSelectClass;
import orange.com.orangesports_library.model.ManagerShopListModel;
import orange.com.orangesports_library.model.ManagerStoreValueListModel;
import orange.com.orangesports_library.model.ManagerToDoBean;
import orange.com.orangesports_library.model.MangerInfoModel;
import orange.com.orangesports_library.model.MapPrivateTeacher;
import orange.com.orangesports_library.model.MapShop;
import orange.com.orangesports_library.model.MemberClassPlanList;
import orange.com.orangesports_library.model.MemberOrderModel;
import orange.com.orangesports_library.model.MemberQueueModel;
import orange.com.orangesports_library.model.MemberStatueModel;
import orange.com.orangesports_library.model.MemberYogaModel;
import orange.com.orangesports_library.model.MonthClassInfo;
import orange.com.orangesports_library.model.NoticeModel;
import orange.com.orangesports_library.model.OrderClassDialogModel;
import orange.com.orangesports_library.model.OrderConfirm;
import orange.com.orangesports_library.model.OrderCreate;
import orange.com.orangesports_library.model.OrderModel;
import orange.com.orangesports_library.model.OrderTestInfoModel;
import orange.com.orangesports_library.model.PartnerActualBean;
import orange.com.orangesports_library.model.PartnerInfoModel;
import orange.com.orangesports_library.model.PartnerPayModel;
import orange.com.orangesports_library.model.PartnerShopModel;
import orange.com.orangesports_library.model.PrivateClasDetailModel;
import orange.com.orangesports_library.model.PrivateClassModel;
import orange.com.orangesports_library.model.PrivateOrderModel;
import orange.com.orangesports_library.model.PrivateProductCourseModel;
import orange.com.orangesports_library.model.PrivateProductMemberModel;
import orange.com.orangesports_library.model.PrivateProductModel;
import orange.com.orangesports_library.model.ProductNameModel;
import orange.com.orangesports_library.model.RankListModel;
import orange.com.orangesports_library.model.RechargeModel;
import orange.com.orangesports_library.model.RechargePayResult;
import orange.com.orangesports_library.model.ReplyModel;
import orange.com.orangesports_library.model.ScoreDetailModel;
import orange.com.orangesports_library.model.ShareListModel;
import orange.com.orangesports_library.model.ShareModel;
import orange.com.orangesports_library.model.ShopDetailFragmentModel;
import orange.com.orangesports_library.model.ShopDetailTimeCardModel;
import orange.com.orangesports_library.model.ShopDetialModel;
import orange.com.orangesports_library.model.ShopListModel;
import orange.com.orangesports_library.model.ShopManagerDailyInfoModel;
import orange.com.orangesports_library.model.ShopPrivateClassBean;
import orange.com.orangesports_library.model.ShopProduct;
import orange.com.orangesports_library.model.ShopVolumeListModel;
import orange.com.orangesports_library.model.SinginModel;
import orange.com.orangesports_library.model.SummaryResultModel;
import orange.com.orangesports_library.model.SwimDetail;
import orange.com.orangesports_library.model.SwimMap;
import orange.com.orangesports_library.model.TADrillModel;
import orange.com.orangesports_library.model.TDInfoModel;
import orange.com.orangesports_library.model.TDListModel;
import orange.com.orangesports_library.model.TDPrivateClassModel;
import orange.com.orangesports_library.model.TeachAccompanyCertificateModel;
import orange.com.orangesports_library.model.TeachAccompanyInfoModel;
import orange.com.orangesports_library.model.TeachAccompanyRefresherModel;
import orange.com.orangesports_library.model.TeachAccompanyTrainingMoedl;
import orange.com.orangesports_library.model.TeachAccompanyVedioModel;
import orange.com.orangesports_library.model.TeacherClassDayModel;
import orange.com.orangesports_library.model.TeacherClassModel;
import orange.com.orangesports_library.model.TeacherClassPackageModel;
import orange.com.orangesports_library.model.TeacherCompanyCourseModel;
import orange.com.orangesports_library.model.TeacherCompanyModel;
import orange.com.orangesports_library.model.TeacherCompanyPlan;
import orange.com.orangesports_library.model.TeacherEditTime;
import orange.com.orangesports_library.model.TeacherEvalated;
import orange.com.orangesports_library.model.TeacherExperienceInfo;
import orange.com.orangesports_library.model.TeacherExperienceList;
import orange.com.orangesports_library.model.TeacherInComeModel;
import orange.com.orangesports_library.model.TeacherInstraction;
import orange.com.orangesports_library.model.TeacherModel;
import orange.com.orangesports_library.model.TeacherPlanContainer;
import orange.com.orangesports_library.model.TeacherPrice;
import orange.com.orangesports_library.model.TeacherPrivateClassModel;
import orange.com.orangesports_library.model.TeacherSelectMemberModel;
import orange.com.orangesports_library.model.TeacherTeamPrivate;
import orange.com.orangesports_library.model.TrainFinishedClassModel;
import orange.com.orangesports_library.model.UserBody;
import orange.com.orangesports_library.model.UserBroadcastListModel;
import orange.com.orangesports_library.model.UserCertificationPhotoModel;
import orange.com.orangesports_library.model.UserCompanyPayModel;
import orange.com.orangesports_library.model.UserConsumeModel;
import orange.com.orangesports_library.model.UserEntranceModel;
import orange.com.orangesports_library.model.UserModel;
import orange.com.orangesports_library.model.UserPraiseList;
import orange.com.orangesports_library.model.UserRechargeListModel;
import orange.com.orangesports_library.model.UserReplyModelList;
import orange.com.orangesports_library.model.VersionModel;
import orange.com.orangesports_library.model.VolumeDialogModel;
import orange.com.orangesports_library.model.VolumeModels;
import orange.com.orangesports_library.model.YogaPrivateModel;
import orange.com.orangesports_library.model.YogaWayAdvertModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Only an annotated contract: a Retrofit instance's create method returns the working object.
 * Annotation errors, such as a form method without fields, are reported when a method is first
 * invoked unless eager validation is switched on. Methods returning Call produce a single-use
 * request that runs on execute or enqueue and must be cloned to run again. Methods returning rx
 * Observable need an RxJava call adapter registered and send nothing until subscribed. Relative
 * paths resolve against the base URL, but the few paths that start with a slash resolve against
 * the host root and drop any path in the base URL.
 */
public interface RestApiService {
    /**
     * 用户接口
     *
     */

    //登录
    @FormUrlEncoded
    @POST("account/login")
    Call<LoginResultModel> login(@Field("mobile") String mobile, @Field("code") String code);

    //登录
    @FormUrlEncoded
    @POST("member/login")
    Call<LoginResultModel> memberPasswordLogin(@Field("mobile") String mobile, @Field("password") String code);

    //会员注册
    @FormUrlEncoded
    @POST("member/register")
    Call<AppointmentResult> postRegisterMember(@FieldMap Map<String, String> params);

    @GET("member/entrance/info")
    Call<UserEntranceModel> getEntranceInfo(@Query("token") String token);

    //个人信息
    @GET("member/info")
    Call<UserBody> getUserInfo(@Query("token") String token);

    //个人信息
    @GET("member/info")
    Observable<HttpResultModel<UserModel>> getRxUserInfo(@Query("token") String token);

    @FormUrlEncoded
    @POST("member/edit")
    Call<AppointmentResult> updateUserInfo(@FieldMap Map<String, String> params);

    //发送短信验证码
    @FormUrlEncoded
    @POST("push/send")
    Call<AppointmentResult> sendCode(@Header("permission") String permission, @Header("platform") String platform, @Field("mobile") String mobile);

    //校验验证码
    @FormUrlEncoded
    @POST("push/verify")
    Call<AppointmentResult> verifyCode(@Field("mobile") String mobile, @Field("code") String code);

    //校验账户
    @GET("/account/check")
    Call<AppointmentResult> verifyAccount(@Query("token") String token);

    //更新手机号
    @FormUrlEncoded
    @POST("member/verify")
    Call<AppointmentResult> updatePhone(@FieldMap Map<String, String> params);

    //更新密码
    @FormUrlEncoded
    @POST("member/password")
    Call<AppointmentResult> postUpdatePassword(@FieldMap Map<String, String> params);

    //更关联门店
    @FormUrlEncoded
    @POST("member/shop")
    Call<AppointmentResult> postUpdateShop(@Field("token") String token, @Field("shop_id") String shopId);

    //获取关联门店
    @GET("member/shop")
    Call<ShopDetialModel> getMemberId(@Query("token") String token);

    //user会员服务页信息
    @GET("member/yoga")
    Call<MemberYogaModel> getMemberYogaInfo(@Query("token") String token);

    //会员私教信息
    @GET("member/yoga/private")
    Call<YogaPrivateModel> getYogaPrivateInfo(@Query("token") String token);

    //用户点赞列表
    @GET("member/praise")
    Call<UserPraiseList> getUserPriseList(@Query("token") String token, @Query("offset") int offset, @Query("size") int size);

    //用户评论列表
    @GET("member/reply")
    Call<UserReplyModelList> getUserReplyList(@Query("token") String token, @Query("offset") int offset, @Query("size") int size);

    //弹框中的优惠券
    @GET("coupon/list")
    Call<DialogVolume> getDialogVolume(@Query("token") String token, @Query("shop_id") String shopId);

    //弹框中的优惠券
    @GET("coupon/list")
    Observable<HttpResultModel<List<VolumeDialogModel>>> getDialogVolumes(@Query("token") String token, @Query("shop_id") String shopId);

    //获取优惠卷列表
    @GET("manager/member/coupon")
    Observable<HttpResultModel<List<VolumeModels.DataBean>>> getMemberVolumeList(@QueryMap Map<String, String> params);

    //会员获取优惠卷列表
    @GET("member/coupon")
    Call<VolumeModels> getVolumeList(@Query("token") String token, @Query("category") String category, @Query("product_id") String product_id,
                                     @Query("fee") String fee, @Query("offset") int offset, @Query("size") int size);

    //获取公告列表
    @GET("shop/notice")
    Observable<HttpResultModel<List<NoticeModel>>> getNoticeList(@QueryMap Map<String, String> params);

    //意见反馈
    @GET("member/feedback")
    Call<ResponseBody> feedback(@Query("token") String token, @Query("contact") String contact, @Query("content") String content);

    //获取预约类型
    @GET("member/apply/option")
    Call<AppointmentTypeInfo> getPayType(@Query("shop_id") String shopId, @Query("token") String token, @Query("course_id") String course_id);

    //获取预约是否成功信息
    @GET("private/verify")
    Call<AppointmentResult> getVerifyClass(@Query("token") String token, @Query("price_id") String price_id);

    //用户取消预约
    @FormUrlEncoded
    @POST("shop/course/cancel")
    Call<AppointmentResult> cancelOrder(@FieldMap Map<String, String> params);

    //删除教练已完成课程
    @FormUrlEncoded
    @POST("coach/course/private/del")
    Call<AppointmentResult> deleteTeacherClass(@Field("token") String token, @Field("course_id") String course_id);

    //取消私教课程
    @FormUrlEncoded
    @POST("/coach/course/cancel")
    Call<AppointmentResult> cancelPrivate(@FieldMap Map<String, String> params);


    //教练取消课程
    @GET("coach/private/cancel")
    Call<AppointmentResult> teacherCancelClass(@Query("token") String token, @Query("income_id") String income_id);


    //获取广告
    @GET("ad")
    Call<AdvertModel> getAdvertInfo();

    //获取广告banner
    @GET("advert/list")
    Call<YogaWayAdvertModel> getAdvertPicList(@Query("site_id") String site_id, @Query("type") String type);

    //获取用户身体检测数据列表
    @GET("body/test/member")
    Call<BodyTestInfoModel> getBodyTestInfo(@Query("token") String token);

    //检查是否可评价
    @GET("shop/course/appraise/check")
    Call<AppointmentResult> checkAppraise(@Query("token") String token, @Query("coach_id") String coach_id, @Query("shop_id") String shop_id);

    //课程后日常总结
    @GET("curriculum/summary/list")
    Call<AfterPhotoModel> getAfterClassPhotoList(@Query("token") String token, @Query("product_id") String product_id);

    //获取私教课程分类
    @GET("private/type/list")
    Call<ClassTypeModel> getClassSortInfo();

    //获取用户所在圈子
    @GET("member/group")
    Call<CircleId> getCircleId(@Query("token") String token);

    //获取圈子列表---侧边
    @GET("group/list/new")
    Call<CircleSelectModel> getCircleListSelect(@QueryMap Map<String, String> params);

    //获取圈子成员列表
    @GET("group/member")
    Call<CircleMember> getCircleMember(@Query("token") String token, @Query("group_id") String group_id,
                                       @Query("offset") String offset, @Query("size") int size);

    //获取用户积分
    @GET("member/integration")
    Call<ResponseBody> getScore(@Query("token") String token);

    //获取积分排行
    @GET("member/integration/rank")
    Call<RankListModel> getScoreList(@Query("token") String token, @Query("offset") int offset, @Query("size") int size);

    //获取用户积分列表
    @GET("member/integration/list")
    Call<ScoreDetailModel> getScoreListDetail(@Query("token") String token, @Query("offset") String offset, @Query("size") String size);

    //获取充值选项
    @GET("recharge/option")
    Call<RechargeModel> getRechargeInfo();

    //获取城市
    @GET("site/list")
    Call<CitySite> getCitySity();

    //获取预约成功后的个人课程卡
    @GET("member/card")
    Call<CardSelectModel> getCardSelect(@Query("shop_id") String shop_id, @Query("token") String token);

    //获取近日课程列表
    @GET("shop/course/list")
    Call<ClassInfo> getClassInfo(@Query("shop_id") String shop_id, @Query("date_time") String date_time,
                                 @Query("token") String token);

    //获取课程详情
    @GET("shop/course/info")
    Call<OrderClassDialogModel> getDialogTeacherInfo(@Query("course_id") String course_id);

    //会员产品列表
    @GET("member/product")
    Call<MemberStatueModel> getMemberOrderList(@Query("token") String token, @Query("product_cat") String product_cat,
                                               @Query("offset") int offset, @Query("size") String size, @Query("member_id") String member_id);

    //用户排队列表
    @GET("course/queue/list")
    Call<MemberQueueModel> getMemberQueueList(@Query("token") String token, @Query("offset") String offset, @Query("size") String size);

    //取消排队
    @FormUrlEncoded
    @POST("course/queue/cancel")
    Call<AppointmentResult> postQueueCancel(@Field("token") String token, @Field("course_id") String course_id);

    //用户已预约的课程
    @GET("member/order")
    Call<OrderModel> getOrderList(@Query("token") String token, @Query("order_status") String order_status, @Query("offset") String offset,
                                  @Query("size") String size);

    //会员课程理论计划
    @GET("curriculum/member")
    Call<MemberClassPlanList> getMemberClassPlanList(@Query("token") String token, @Query("product_id") String product_id);

    //获取教练计划列表
    @GET("curriculum/list")
    Call<TeacherPlanContainer> getTeacherPlanContainer(@Query("token") String token);

    //添加自定义教练计划
    @FormUrlEncoded
    @POST("curriculum/add")
    Call<AppointmentResult> postTeacherPlanAdd(@FieldMap Map<String, String> params);

    //修改自定义教练计划
    @FormUrlEncoded
    @POST("curriculum/edit")
    Call<AppointmentResult> postPlanUpdate(@Field("token") String token, @Field("plan_id") String plan_id, @Field("course_name") String course_name,
                                           @Field("course_introduction") String course_introduction);

    @FormUrlEncoded
    @POST("curriculum/del")
    Call<AppointmentResult> postPlanDelete(@Field("token") String token, @Field("plan_id") String plan_id);

    /**
     * Sends the whole plan ordering as one string in the plan_sort form field. The caller must
     * serialise the order before the call, and reordering costs one request rather than one per
     * plan. The layout of that string is not fixed by this signature. Retrofit form-encodes the
     * value, so characters such as &, = or spaces inside it are percent-escaped on the wire and
     * arrive intact.
     */
    @FormUrlEncoded
    @POST("curriculum/sort")
    Call<AppointmentResult> postPlanSort(@Field("token") String token, @Field("plan_sort") String plan_sort);

    //获取用户已完成的培训课程
    @GET("train/course/student")
    Call<TrainFinishedClassModel> getTrainFinishedClassArray(@Query("token") String token);

    //获取用户历史消费列表
    @GET("balance/list")
    Call<UserConsumeModel> getUserConsumeList(@Query("token") String token, @Query("offset") int offset, @Query("size") int size);

    //获取用户广播列表
    @GET("member/broadcast")
    Call<UserBroadcastListModel> getUserBroadcastList(@Query("token") String token, @Query("offset") int offset, @Query("size") int size);

    //获取用户充值列表
    @GET("recharge/list")
    Call<UserRechargeListModel> getUserRechargeList(@Query("token") String token, @Query("offset") int offset, @Query("size") int size);

    //获取用户上传证件照
    @GET("shop/license")
    Call<UserCertificationPhotoModel> getUserCertificationPhoto(@Query("token") String token, @Query("shop_id") String shop_id);

    //培训课程签到
    @FormUrlEncoded
    @POST("train/course/sign")
    Call<AppointmentResult> postTrainingSign(@Field("token") String token, @Field("course_id") String course_id);

    //预约进修课程
    @FormUrlEncoded
    @POST("train/course/apply")
    Call<AppointmentResult> postRefresherAppointment(@Field("token") String token, @Field("course_id") String course_id);

    //取消预约进修课程
    @FormUrlEncoded
    @POST("train/course/cancel")
    Call<AppointmentResult> postRefresherAppointmentCancel(@Field("token") String token, @Field("course_id") String course_id);

    //会员课程签到
    @GET("member/course/sign")
    Call<AppointmentResult> postSingleClass(@Query("token") String token, @Query("apply_id") String apply_id);

    //精品课程列表
    @GET("advert/course")
    Call<HotPrivateModel> getHotPrivateList(@Query("type") int type, @Query("offset") String offset, @Query("size") String size);


    //分享给好友
    @GET("share")
    Call<ShareModel> getShareInfo(@Query("token") String token);

    //分享列表
    @GET("share/list")
    Call<ShareListModel> getShareInfoList(@Query("token") String token, @Query("offset") String offset, @Query("size") String size);

    //分享点赞
    @FormUrlEncoded
    @POST("share/praise")
    Call<AppointmentResult> sharePraise(@Field("token") String token, @Field("share_id") String share_id);

    //获取圈子信息
    @GET("group/info")
    Call<CircleHeaderModel> getCircleHeaderMessage(@Query("token") String token, @Query("group_id") String group_id);

    //获取广播页面
    @GET("broadcast/list")
    Call<BrocastListModel> getBrocastList(@Query("token") String token, @Query("site_id") int site_id, @Query("group_id") String group_id,
                                          @Query("offset") int offset, @Query("size") int size);

    //获取所有广播页面
    @GET("broadcast/site/list")
    Call<BrocastListModel> getAllBroadCastList(@Query("token") String token, @Query("offset") int offset, @Query("size") int size);

    //获取广播评论列表
    @GET("broadcast/reply")
    Call<ReplyModel> getCircleReplyList(@Query("token") String token, @Query("broadcast_id") String group_id, @Query("offset") int offset, @Query("size") int size);

    //获取广播详情
    @GET("broadcast/detail")
    Call<BroadCastDetialModel> getBroadCastDetial(@Query("token") String token, @Query("broadcast_id") String broadcast_id);

    //发布广播文字
    @FormUrlEncoded
    @POST("broadcast/add")
    Call<BroadCastDetialModel> postPushBroadCastText(@Field("token") String token, @Field("content") String content);

    //发布广播图片
    @Multipart
    @POST("broadcast/image/add")
    Call<AppointmentResult> postPushBroadCastImage(@Query("token") String token, @Query("broadcast_id") String broadcast_id, @PartMap Map<String, RequestBody> parts);

    //发送广播评论
    @FormUrlEncoded
    @POST("broadcast/reply/add")
    Call<AppointmentResult> postSendComment(@FieldMap Map<String, String> params);

    //广播点赞
    @FormUrlEncoded
    @POST("broadcast/praise")
    Call<AppointmentResult> postLikeBroadCast(@Field("token") String token, @Field("broadcast_id") String broadcast_id,
                                              @Field("reply_to_id") String reply_to_id);

    //获取广播上点赞列表
    @GET("broadcast/praise/list")
    Call<BroacastPriaseListModel> getPriaiseList(@Query("token") String token, @Query("broadcast_id") String broadcast_id);

    //获取广告详情
    @GET("advert/detail")
    Call<AdvertPackageModel> getPackageListData(@Query("advert_id") String advert_id);

    //用户申请加入瑜伽圈
    @FormUrlEncoded
    @POST("group/join")
    Call<AppointmentResult> joinCircle(@Field("token") String token, @Field("group_id") String group_id);

    //用户退出瑜伽群
    @FormUrlEncoded
    @POST("group/quit")
    Call<AppointmentResult> postExitgroup(@Field("token") String token, @Field("group_id") String group_id);

    //用户举报
    @GET("broadcast/report")
    Call<AppointmentResult> postReportBroadcast(@Query("token") String token, @Query("group_id") String group_id,
                                                @Query("broadcast_id") String broadcast_id,
                                                @Query("report_type") int report_type);

    //瑜伽圈签到
    @GET("group/sign")
    Call<SinginModel> signIn(@Query("token") String token, @Query("group_id") String group_id);

    //获取Android版本信息
    @GET("version/android")
    Call<VersionModel> getAppVersion();

    //余额扣费
    @FormUrlEncoded
    @POST("manager/course/balance")
    Call<AppointmentResult> postSwipingMoney(@Field("token") String token, @Field("member_id") String member_id,
                                             @Field("course_id") String course_id);

    //精品课程详情
    @GET("private/detail")
    Call<PrivateClasDetailModel> getPrivateClassDetail(@Query("course_id") String course_id);

    //精品课程列表
    @GET("private/list")
    Call<PrivateClassModel> getPrivateClassList(@Query("type_id") int type_id, @Query("offset") int offset, @Query("size") int size);

    //创建订单
    @FormUrlEncoded
    @POST("order/create")
    Call<OrderCreate> postCreateOrder(@FieldMap Map<String, String> map);

    //确认支付
    @FormUrlEncoded
    @POST("pay/confirm")
    Call<OrderConfirm> postConfirmOrder(@Field("token") String token, @Field("order_id") String order_id,
                                        @Field("gateway") String gateway);

    //充值支付
    @FormUrlEncoded
    @POST("recharge/pay")
    Call<RechargePayResult> postRechargePayResult(@Field("token") String token, @Field("option_id") String option_id,
                                                  @Field("pay_type") String pay_type,
                                                  @Field("fee") String fee,
                                                  @Field("shop_id") String shop_id);

    //充值须知
    @GET("recharge/notice")
    Call<ResponseBody> getNoticeInfo();

    //教练的会员列表
    @GET("coach/member")
    Call<TeacherSelectMemberModel> getPrivateMemberList(@Query("token") String token, @Query("search") String search);

    //教练课程列表
    @GET("coach/course/list")
    Call<TeacherTeamPrivate> getTeacherClass(@Query("token") String token, @Query("coach_id") String coach_id, @Query("offset") int offset,
                                             @Query("size") String size, @Query("type") int type);

    //馆添加课程
    @FormUrlEncoded
    @POST("manager/course/add")
    Call<DayClassInfo> addClassInfo(@FieldMap Map<String, String> params);

    //馆编辑课程
    @FormUrlEncoded
    @POST("manager/course/edit")
    Call<DayClassInfo> editClassInfo(@FieldMap Map<String, String> params);

    //馆删除课程
    @FormUrlEncoded
    @POST("manager/course/del")
    Call<DayClassInfo> deleteClassInfo(@Field("token") String token, @Field("course_id") String mpId);

    //馆添加验证课程
    @FormUrlEncoded
    @POST("manager/course/verify/add")
    Call<DayClassInfo> postAddManagerClass(@FieldMap Map<String, String> params);

    //馆编辑验证课程
    @FormUrlEncoded
    @POST("manager/course/verify/edit")
    Call<DayClassInfo> ClassInfoEdit(@FieldMap Map<String, String> params);

    //馆删除验证课程
    @FormUrlEncoded
    @POST("manager/course/verify/del")
    Call<AppointmentResult> deleteManagerClass(@Field("token") String token, @Field("course_id") String course_id,
                                               @Field("shop_id") String shop_id);

    //删除待确认课程
    @FormUrlEncoded
    @POST("manager/course/del")
    Call<AppointmentResult> deletePrepareClass(@Field("token") String token, @Field("prepare_id") String course_id,
                                               @Field("shop_id") String shop_id);

    //馆被预约的课程列表
    @GET("manager/course/list")
    Call<ClassInfo> getManagerClassList(@Query("token") String token, @Query("date_time") String date_time,
                                        @Query("type") String type, @Query("shop_id") String shop_id);

    //馆日内课程列表
    @GET("manager/course/day")
    Call<DayClassInfo> getDayClassInfo(@Query("token") String token, @Query("date_time") String date_time);

    //教练增加课程
    @FormUrlEncoded
    @POST("coach/course/private/add")
    Call<AppointmentResult> postTeacherAddClass(@FieldMap Map<String, String> params);

    //教练编辑课程
    @FormUrlEncoded
    @POST("coach/course/private/edit")
    Call<AppointmentResult> postTeacherEditClass(@FieldMap Map<String, String> params);

    //获取课程分类
    @GET("shop/course/cat")
    Call<ManagerSelectClass> getSelectClass(@Query("type") String type);


    //获取馆长信息
    @GET("manager/info")
    Call<MangerInfoModel> getMangerinfo(@Query("manager_id") String manager_id);

    //馆课程详情
    @GET("manager/course/info")
    Call<ManagerClassInfo> getManagerClass(@Query("token") String token, @Query("course_id") String course_id);

    //获取课程
    @FormUrlEncoded
    @POST("manager/course/info")
    Call<ClassInfo> getManagerClassinfo(@Field("token") String token, @Field("course_id") String course_id);

    //馆申请人数List
    @GET("manager/course/member")
    Call<ManagerClassMember> getClassAppointmentMember(@Query("shop_id") String shop_id, @Query("token") String token,
                                                       @Query("course_id") String course_id,
                                                       @Query("offset") String offset, @Query("size") String size);

    //修改课程人数
    @FormUrlEncoded
    @POST("manager/course/number")
    Call<AppointmentResult> postApplyNumber(@Field("token") String token, @Field("course_id") String course_id,
                                            @Field("number") String number);

    //馆申请的人列表
    @FormUrlEncoded
    @POST("shop/course/member")
    Call<ApplyInfoModel> postApplyInfo(@Field("token") String token, @Field("course_id") String course_id, @Field("offset") String offset, @Field("size") String size);

    //获取课程时间
    @GET("shop/course/time")
    Call<ClassTime> getClassTimes();


    //会员预约课程
    @FormUrlEncoded
    @POST("shop/course/apply")
    Call<AppointmentResult> postClassAppointment(@Field("token") String token, @Field("shop_id") String shop_id,
                                                 @Field("course_id") String course_id, @Field("mp_id") String mp_id,
                                                 @Field("coupon_id") String coupon_id, @Field("apply_type") String apply_type);

    /**
     * Edits a coach schedule through a GET request. Every map entry, including the token and the
     * schedule values, therefore travels in the URL query string rather than in a body. Retrofit
     * percent-encodes each key and value and appends the entries in the map's own iteration order.
     * It throws IllegalArgumentException for a null key or value, so absent values must be left
     * out of the map.
     */
    @GET("coach/schedule/edit")
    Call<AppointmentResult> getEditTeacherTime(@QueryMap Map<String, String> params);

    /**
     * Adds a coach schedule using the same query-map shape as getEditTeacherTime, only on the add
     * path. On the client side both requests are built the same way, and the path alone separates
     * creating from editing. If the server depends on parameter order, pass a LinkedHashMap,
     * because Retrofit appends entries in whatever order the map iterates.
     */
    @GET("coach/schedule/add")
    Call<AppointmentResult> getTeacherTime(@QueryMap Map<String, String> params);

    //获取门店详情
    @GET("shop/info")
    Call<ShopDetialModel> getShopDetialModel(@Query("shop_id") String shop_id);

    //获取门店的卡
    @GET("shop/card")
    Call<ShopDetailTimeCardModel> getShopDetailTimeCardData(@Query("shop_id") String shop_id,
                                                            @Query("product_type") String product_type,
                                                            @Query("offset") String offset,
                                                            @Query("size") String size);

    //获取门店产品
    @GET("shop/product")
    Call<ShopProduct> getShopProdut(@Query("shop_id") String shop_id);

    //获取所有课程列表
    @GET("shop/course/data")
    Call<AllShopClass> getAllShopClass(@Query("site_id") String site_id,
                                       @Query("token") String token,
                                       @Query("date_time") String date_time,
                                       @Query("shop_id") String shop_id,
                                       @Query("east_longitude") String east_longitude,
                                       @Query("north_latitude") String north_latitude,
                                       @Query("offset") String offset,
                                       @Query("size") String size,
                                       @Query("type") String type);

    //获取所有门店
    @GET("shop/list")
    Call<ShopListModel> getShopList(@Query("site_id") String site_id, @Query("east_longitude") String east_longitude,
                                    @Query("north_latitude") String north_latitude, @Query("offset") String offset,
                                    @Query("size") String size);

    //门店置顶
    @FormUrlEncoded
    @POST("shop/top")
    Call<AppointmentResult> postShopTop(@Field("token") String token, @Field("shop_id") String shop_id);

    //获取地图上的瑜伽馆
    @GET("shop/map")
    Call<MapShop> getMapShop(@Query("token") String token, @Query("east_longitude") String east_longitude,
                             @Query("north_latitude") String north_latitude,
                             @Query("current_longitude") String current_longitude,
                             @Query("current_latitude") String current_latitude
    );

    //获取游泳mapList
    @GET("union/map")
    Call<SwimMap> getSwimMap(@Query("site_id") String site_id, @Query("cat_id") String cat_id,
                             @Query("east_longitude") String east_longitude,
                             @Query("north_latitude") String north_latitude
    );


    //获取游泳课程的DetialList
    @GET("union/detail")
    Call<SwimDetail> getSwimDetail(@Query("product_id") String product_id);

    //获取地图上的瑜伽明师
    @GET("coach/map")
    Call<MapPrivateTeacher> getMapPrivateTeachers(@Query("site_id") String site_id, @Query("east_longitude") String east_longitude,
                                                  @Query("north_latitude") String north_latitude
    );


    //获取瑜伽馆的简单信息
    @GET("shop/course/product")
    Observable<HttpResultModel<ShopDetailFragmentModel>> getShopDetail(@Query("token") String token, @Query("shop_id") String shop_id);

    //获取瑜伽馆的简单信息---refactor
    @GET("shop/course/product")
    Call<HttpResultModel<ShopDetailFragmentModel>> getShopDetailUseByHttp(@Query("token") String token, @Query("shop_id") String shop_id);

    //获取推荐教练
    @GET("coach/course/info")
    Observable<HttpResultModel<ShopPrivateClassBean>> getShopInfoByTeacher(@Query("token") String token,
                                                                    @Query("east_longitude") String eastLongitude,
                                                                    @Query("north_latitude") String northLatitude);

    //培训视频
    @GET("train/video")
    Call<TeachAccompanyVedioModel> getTAVedio(@Query("token") String token, @Query("offset") String offset, @Query("size") String size);

    //培训信息
    @GET("train/info")
    Call<TeachAccompanyInfoModel> getTeachAccompanyInfo(@Query("token") String token);

    //培训证书
    @GET("train/diploma")
    Call<TeachAccompanyCertificateModel> getTACertificate(@Query("token") String token, @Query("offset") String offset, @Query("size") String size);

    //内部培训课程
    @GET("train/course/internal")
    Call<TADrillModel> getTADrill(@Query("token") String token, @Query("index") String index,
                                  @Query("offset") String offset, @Query("size") String size);

    //工作坊课程
    @GET("train/course/workshop")
    Call<TADrillModel> getTAWorkShop(@Query("token") String token, @Query("index") String index,
                                     @Query("offset") String offset, @Query("size") String size);


    //培训课程
    @GET("train/course/train")
    Call<TeachAccompanyTrainingMoedl> getTATraining(@Query("token") String token, @Query("term_id") String term_id,
                                                    @Query("offset") String offset, @Query("size") String size, @Query("index") String index);

    //免费进修课程
    @GET("train/course/free")
    Call<TeachAccompanyRefresherModel> getTARefresher(@Query("token") String token, @Query("offset") String offset, @Query("size") String size,
                                                      @Query("index") String index);

    //获取ShopListVolumeUrl
    @GET("shop/recharge/list")
    Call<HttpResultModel<List<ShopVolumeListModel>>> getShopVolumeListFromHttp(@Query("shop_id") String shop_id);

    //获取ShopListVolumeUrl
    @GET("shop/recharge")
    Observable<HttpResultModel<List<ShopVolumeListModel>>> getShopVolumeList(@Query("token") String token, @Query("shop_id") String shop_id);

    //获取教练列表
    @GET("coach/list/new")
    Observable<HttpResultModel<List<MainTeacherModel>>> getTeacherList(@QueryMap Map<String, String> params);

    //获取众筹列表
    @GET("shop/crowdfunding/list")
    Call<CrowdListModel> getCrowdList(@Query("site_id") String site_id, @Query("east_longitude") String east_longitude,
                                      @Query("north_latitude") String north_latitude, @Query("offset") String offset,
                                      @Query("size") String size);

    //获取众筹详情
    @GET("shop/crowdfunding/info")
    Call<CrowdDetialModel> getCrowdDetial(@Query("shop_id") String shop_id);

    //获取科班会员列表
    @GET("coach/card/member")
    Call<PrivateProductMemberModel> getProductMemberList(@Query("token") String token, @Query("offset") String offset, @Query("size") String size,
                                                         @Query("search") String search);

    //获取科班列表
    @GET("coach/card/list")
    Call<PrivateProductModel> getPrivateProductList(@Query("token") String token, @Query("offset") String offset, @Query("size") String size);

    //获取科班的课程详细
    @GET("coach/card/course")
    Call<PrivateProductCourseModel> getProductCourseList(@Query("token") String token, @Query("product_id") String product_id,
                                                         @Query("offset") String offset, @Query("size") String size);

    //教练课程签到
    @GET("coach/course/sign")
    Call<AppointmentResult> getTeacherSign(@Query("token") String token, @Query("course_id") String course_id);

    //获取教练详细信息
    @GET("coach/info")
    Call<TeacherModel> getTeacherInfo(@Query("token") String token, @Query("coach_id") String coach_id);

    //获取教练列表
    @GET("coach/list")
    Call<TeacherClassModel> getManagerCoachList(@QueryMap Map<String, String> params);

    //获取某日教练列表
    @GET("coach/list/day")
    Call<TeacherClassModel> getManagerEditCoachList(@QueryMap Map<String, String> params);

    //获取教练介绍
    @GET("coach/home")
    Call<TeacherInstraction> getTeacherInstraction(@Query("coach_id") String coach_id, @Query("token") String token);

    //获取教练月课程时间
    @GET("coach/schedule/info")
    Call<TeacherEditTime> getTeacherTimeInfo(@Query("token") String token,
                                             @Query("coach_id") String coach_id,
                                             @Query("month") String month);

    //获取经历列表
    @GET("experience/list")
    Call<TeacherExperienceList> getTeacherExperienceList(@Query("token") String token, @Query("coach_id") String coach_id, @Query("shop_id") String shop_id,
                                                         @Query("offset") String offset,
                                                         @Query("size") String size, @Query("date_time") String dateTime, @Query("search_value") String searchValue);

    //获取经历信息
    @GET("experience/info")
    Call<TeacherExperienceInfo> getTeacherExperienceInfo(@Query("token") String token, @Query("experience_id") String experienceId);

    //添加经历
    @FormUrlEncoded
    @POST("experience/add")
    Call<AppointmentResult> postExperienceCreate(@FieldMap Map<String, String> params);

    /**
     * Edits a coach experience record from the map's entries and mirrors postExperienceCreate,
     * which posts to the add path. The signature has no parameter naming the record, so any record
     * id has to travel inside the map alongside the token. getTeacherExperienceInfo, for
     * comparison, sends the id as experience_id. A null map key or value makes Retrofit throw
     * IllegalArgumentException while building the request, so nothing is sent.
     */
    @FormUrlEncoded
    @POST("experience/edit")
    Call<AppointmentResult> postExperienceEdit(@FieldMap Map<String, String> params);

    //获取教练月课程
    @GET("coach/course/month")
    Call<MonthClassInfo> getTeacherClassInfo(@Query("token") String token,
                                             @Query("coach_id") String coach_id,
                                             @Query("date_time") String month_time);

    //获取教练今日课程
    @GET("coach/course/day/new")
    Call<ManagerClassList> getTeacherClassList(@Query("coach_id") String coach_id,
                                               @Query("token") String token,
                                               @Query("date_time") String date_time);

    //获取教练日内课程
    @GET("coach/course/day")
    Call<TeacherClassDayModel> getTeacherCourseDay(@Query("token") String token,
                                                   @Query("coach_id") String coach_id,
                                                   @Query("date_time") String date_time,
                                                   @Query("course_status") String course_status);

    //获取教练科班课程
    @GET("coach/product/private")
    Call<TeacherClassPackageModel> getTeacherClassPackage(@Query("coach_id") String coach_id);

    //体测会员列表
    @GET("body/test/list")
    Call<ManagerMemberModel> getTestMembers(@Query("token") String token,
                                            @Query("coach_id") String coach_id,
                                            @Query("shop_id") String shop_id,
                                            @Query("offset") String offset,
                                            @Query("size") String size,
                                            @Query("search") String search,
                                            @Query("date_time") String date_time);

    //获取科班名称
    @GET("coach/card/name")
    Call<ProductNameModel> getTeacherProductNameData(@Query("token") String token);

    //获取教练私课列表
    @GET("coach/private/list")
    Call<TeacherPrivateClassModel> getTeacherPrivateClassList(@Query("token") String token,
                                                              @Query("coach_id") String coach_id,
                                                              @Query("offset") int offset, @Query("size") int size, @Query("course_status") int course_status);

    //获取体测申请名单
    @GET("body/test/apply/list")
    Call<MTTestUntestMember> getMTTestUntestMembers(@QueryMap Map<String, String> params);

    //体测报告
    @GET("body/test/member/list")
    Call<MTMemberTestModel> getMemberTestList(@Query("token") String token,
                                              @Query("coach_id") String coach_id,
                                              @Query("manager_id") String manager_id,
                                              @Query("member_id") String member_id,
                                              @Query("offset") String offset,
                                              @Query("size") String size);

    //体测报告详情
    @GET("body/test/detail")
    Call<MTMemberTestInfo> getMemberTestDetail(@Query("token") String token,
                                               @Query("coach_id") String coach_id,
                                               @Query("manager_id") String manager_id,
                                               @Query("member_id") String member_id,
                                               @Query("test_id") String test_id);

    //获取体测数据
    @GET("body/test/info")
    Call<MTMemberTestInfo> getCreateTestInfo(@Query("token") String token,
                                             @Query("cat_id") String cat_id,
                                             @Query("coach_id") String member_id);

    //获取体测申请信息
    @GET("body/test/apply/info")
    Call<OrderTestInfoModel> getOrderTestInfo(@Query("token") String token);

    //申请体测
    @FormUrlEncoded
    @POST("body/test/apply")
    Call<AppointmentResult> postApplyTest(@FieldMap Map<String, String> params);

    //创建体测数据
    @FormUrlEncoded
    @POST("body/test/add")
    Call<AppointmentResult> postCreateTestInfo(@FieldMap Map<String, String> params);

    //编辑体测报告
    @FormUrlEncoded
    @POST("body/test/edit")
    Call<AppointmentResult> postEditTestInfo(@FieldMap Map<String, String> params);

    //获取Tag体式List
    @GET("asana/list")
    Call<AsanaTagModel> getTagAsanasList();

    //添加体式
    @Multipart
    @POST("asana/add")
    Call<AppointmentResult> postAddAsana(@QueryMap Map<String, String> params,
                                         @Part("image\";filename=\"asana_image.jpg") RequestBody file);


    //删除体式
    @FormUrlEncoded
    @POST("asana/del")
    Call<AppointmentResult> postDeleteAsanas(@Field("token") String token, @Field("asana_id") String asana_id);

    //获取ALLAsanaList
    @GET("asana/member/list")
    Observable<HttpResultModel<List<AllAsanasListBean>>> getAllAsanasList(@Query("token") String token,
                                                         @Query("offset") String offset,
                                                         @Query("size") String size);

    //获取用户体式
    @GET("asana/member")
    Call<AsanasPicModel> getAsanasInfo(@Query("token") String token);

    //获取教练私课预约列表
    @GET("coach/course/private/reserve")
    Call<PrivateOrderModel> getCoachPrivateOrderList(@Query("token") String token, @Query("offset") String offset, @Query("size") String size);

    //获取会员课程列表
    @GET("member/course")
    Call<MemberOrderModel> getMemberClassOrderList(@Query("token") String token, @Query("offset") String offset, @Query("size") String size);

    //获取教练待办
    @GET("coach/todo")
    Call<ManagerToDoBean> getTeacherTodoInfo(@Query("token") String token);

    //删除企业课程
    @FormUrlEncoded
    @POST("corporate/course/del")
    Call<AppointmentResult> postDeleteTeacherCompany(@Field("token") String token, @Field("course_id") String course_id);

    //新增企业课程
    @FormUrlEncoded
    @POST("corporate/course/add")
    Call<AppointmentResult> postAddTeacherCompanyClass(@FieldMap Map<String, String> params);

    //编辑企业课程
    @FormUrlEncoded
    @POST("corporate/course/edit")
    Call<AppointmentResult> postEditTeacherCompanyClass(@FieldMap Map<String, String> params);

    //private List Page1
    @GET("private/list")
    Call<PrivateClassModel> getShopPrivateClassList(@Query("shop_id") String shop_id, @Query("offset") int offset, @Query("size") int size);

    //新增科班
    @FormUrlEncoded
    @POST("coach/card/add")
    Call<AppointmentResult> postAddPrivateProduct(@FieldMap Map<String, String> params);

    //编辑科班
    @FormUrlEncoded
    @POST("coach/card/edit")
    Call<AppointmentResult> postEditPrivateProduct(@FieldMap Map<String, String> params);

    //科班下架
    @FormUrlEncoded
    @POST("coach/card/markdown")
    Call<AppointmentResult> postMarDownProduct(@Field("token") String token, @Field("product_id") String product_id,
                                               @Field("markdown") int markdown);

    //培训课程评价
    @FormUrlEncoded
    @POST("train/course/appraise")
    Call<AppointmentResult> postClassEvaluate(@Field("token") String token, @Field("course_id") String course_id, @Field("content") String content);


    //添加体验预约
    @FormUrlEncoded
    @POST("manager/course/experience")
    Call<AppointmentResult> postClassReappointment(@Field("token") String token,
                                                   @Field("course_id") String course_id,
                                                   @Field("nick_name") String nick_name,
                                                   @Field("mobile") String mobile);

    //馆取消会员预约
    @FormUrlEncoded
    @POST("manager/course/cancel")
    Call<AppointmentResult> postCancelClass(@Field("token") String token, @Field("apply_id") String apply_id);

    //刷卡预约
    @FormUrlEncoded
    @POST("manager/course/apply")
    Call<AppointmentResult> postSwipingCard(@Field("token") String token, @Field("member_id") String member_id,
                                            @Field("shop_id") String shop_id,
                                            @Field("mp_id") String mp_id,
                                            @Field("course_id") String course_id);

    //申请预约某科班课程
    @FormUrlEncoded
    @POST("coach/course/apply")
    Call<AppointmentResult> postPrivateAppointment(@Field("token") String token, @Field("course_id") String course_id,
                                                   @Field("pay_type") String pay_type,
                                                   @Field("coupon_id") String coupon_id,
                                                   @Field("apply_type") String application_type);

    //教练日内待确认课程
    @GET("coach/course/prepare/day")
    Call<ManagerClassUnconfirmModel> getTeacherClassDayUnconfirm(@Query("token") String token,
                                                                 @Query("date_time") String date_time);

    //馆日内待确认课程
    @GET("manager/course/prepare/day")
    Call<ManagerClassUnconfirmModel> getManagerClassDayUnconfirm(@Query("token") String token,
                                                                 @Query("shop_id") String shop_id,
                                                                 @Query("date_time") String date_time);

    //教练月内待确认课程
    @GET("coach/course/prepare/month")
    Call<MonthClassInfo> getTeacherClassMonthUnconfirm(@Query("token") String token,
                                                       @Query("date_time") String date_time);

    //馆月内待确认课程
    @GET("manager/course/prepare/month")
    Call<MonthClassInfo> getManagerClassMonthUnconfirm(@Query("token") String token,
                                                       @Query("shop_id") String shop_id,
                                                       @Query("date_time") String date_time);

    //馆月内课程
    @GET("manager/course/month")
    Call<MonthClassInfo> getMonthClassInfo(@Query("token") String token,
                                           @Query("date_time") String date_time,
                                           @Query("shop_id") String shop_id);

    //待确认课程详情
    @GET("manager/course/prepare/info")
    Call<ResponseBody> getPrepareInfo(@Query("token") String token,
                                      @Query("prepare_id") String prepare_id);

    //馆确认课程
    @FormUrlEncoded
    @POST("manager/course/verify")
    Call<AppointmentResult> postManagerSignYes(@Field("token") String token, @Field("coach_id") String coach_id,
                                               @Field("course_id") String course_id);

    //馆拒绝课程
    @FormUrlEncoded
    @POST("manager/course/refuse")
    Call<AppointmentResult> postManagerSignNo(@Field("token") String token, @Field("coach_id") String coach_id,
                                              @Field("course_id") String course_id);

    //教练日历确认
    @FormUrlEncoded
    @POST("coach/course/prepare/verify")
    Call<AppointmentResult> postTeacherClassYes(@Field("token") String token,
                                                @Field("prepare_id") String prepare_id);

    /**
     * Refuses a pending course on the coach side and is the counterpart of postTeacherClassYes.
     * Both post the token and a prepare_id, one to the refuse path and one to the verify path, so
     * the choice of method alone decides the outcome. Retrofit omits a null prepare_id field,
     * which leaves a form holding only the token.
     */
    @FormUrlEncoded
    @POST("coach/course/prepare/refuse")
    Call<AppointmentResult> postTeacherClassNo(@Field("token") String token,
                                               @Field("prepare_id") String prepare_id);

    //课程评价
    @FormUrlEncoded
    @POST("course/appraise")
    Call<ResponseBody> postTeacherEvalate(@Field("token") String token, @Field("apply_id") String sctivity_id,
                                          @Field("level") String level, @Field("content") String content,
                                          @Field("is_hide") int is_hide);

    //获取自定义大纲列表
    @GET("custom/list")
    Call<TeacherCompanyPlan> getTeacherCustomList(@Query("token") String token);

    //新增自定义大纲
    @FormUrlEncoded
    @POST("custom/add")
    Call<AppointmentResult> postTeacherCoustomAdd(@Field("token") String token, @Field("course_name") String course_name,
                                                  @Field("introduction") String introduction);

    //删除自定义大纲
    @FormUrlEncoded
    @POST("custom/del")
    Call<AppointmentResult> postTeacherCoustomDel(@Field("token") String token, @Field("course_id") String course_id);

    //编辑自定义大纲
    @FormUrlEncoded
    @POST("custom/edit")
    Call<AppointmentResult> postTeacherCoustomUpdate(@Field("token") String token, @Field("course_id") String course_id,
                                                     @Field("course_name") String course_name,
                                                     @Field("introduction") String introduction);

    //获取科班大纲列表
    @GET("curriculum/course")
    Call<TeacherCompanyPlan> getTeacherCompanyPlan(@Query("token") String token, @Query("plan_id") String plan_id);

    //获取企业列表
    @GET("corporate/list")
    Call<TeacherCompanyModel> getTeacherCompanyListData(@Query("token") String token, @Query("offset") String offset, @Query("size") int size);

    //获取企业课程列表
    @GET("corporate/course/list")
    Call<TeacherCompanyCourseModel> getTeacherCompanyCourseList(@QueryMap Map<String, String> map);

    //提交课程总结
    @FormUrlEncoded
    @POST("curriculum/summary/add")
    Call<SummaryResultModel> postCommitTextCurriculum(@FieldMap Map<String, String> params);

    //提交课程总结--图片
    @Multipart
    @POST("curriculum/summary/image/add")
    Call<AppointmentResult> postCommitCurriculumImage(@Query("token") String token, @Query("summary_id") String summary_id,
                                                      @PartMap Map<String, RequestBody> parts);

    //删除课程总结
    @GET("curriculum/summary/del")
    Call<AppointmentResult> deleteCurriculumItem(@Query("token") String token, @Query("summary_id") String summary_id);

    //获取收益列表
    @GET("coach/income")
    Call<TeacherInComeModel> getTeacherInComeList(@Query("token") String token, @Query("coach_id") String coach_id,
                                                  @Query("index") String index);


    //私课完成
    @GET("coach/private/verify")
    Call<AppointmentResult> teacherFinishClass(@Query("token") String token, @Query("income_id") String income_id);

    //更换头像
    @Multipart
    @POST("member/avatar")
    Call<AppointmentResult> uploadeAwater(@Query("token") String token, @Part("image\";filename=\"avatar.jpg") RequestBody file);

    //广播置顶
    @GET("broadcast/top")
    Call<AppointmentResult> postToBroadcastTop(@Query("token") String token,
                                               @Query("broadcast_id") String broadcastId,
                                               @Query("group_id") String group_id);

    //广播删除
    @GET("broadcast/del")
    Call<AppointmentResult> postDeleteBroadCastItem(@Query("token") String token,
                                                    @Query("broadcast_id") String broadcastId);

    //馆收入单详情
    @GET("manager/import/info")
    Call<ManagerImportOrderModel> getManagerImportInfo(@Query("token") String token,
                                                       @Query("order_id") String order_id);

    //教练私课完成
    @FormUrlEncoded
    @POST("coach/course/private/verify")
    Call<AppointmentResult> postCompleteClass(@Field("token") String token, @Field("reserve_id") String identity,
                                              @Field("date_time") String date_time);

    //获取实际年份列表
    @GET("manager/actual/year/list")
    Observable<HttpResultModel<List<String>>> getActualYearList(@Query("token") String token,
                                                   @Query("shop_id") String shop_id);

    //获取实际月份列表
    @GET("/manager/actual/month/list")
    Observable<ManagerMonthListBean> getManagerAccountMonthActualList(@Query("token") String token,
                                                         @Query("shop_id") String shop_id,
                                                         @Query("year") String year);

    //获取馆账户信息
    @GET("manager/account/info")
    Observable<HttpResultModel<ManagerAccountInfo>> getManagerAccountInfo(@Query("token") String token,
                                                             @Query("shop_id") String shop_id);

    //实际月明细
    @GET("manager/actual/month/detail")
    Observable<HttpResultModel<List<ManagerAccountPayoutBean>>> getManagerAccountActualList(@QueryMap Map<String, String> params);

    //获取年份列表
    @GET("manager/account/year/list")
    Observable<HttpResultModel<List<String>>> getYearList(@Query("token") String token, @Query("shop_id") String shop_id);

    //获取月份列表
    @GET("manager/account/month/list")
    Observable<ManagerMonthListBean> getManagerAccountMonthList(@Query("token") String token, @Query("shop_id") String shop_id,
                                                         @Query("year") String year);

    //账户月明细
    @GET("manager/account/month/detail")
    Observable<HttpResultModel<List<ManagerAccountPayoutBean>>> getManagerAccountList(@QueryMap Map<String, String> params);

    //获取馆待办
    @GET("manager/todo")
    Call<ManagerToDoBean> getManagerTodoInfo(@Query("token") String token,
                                             @Query("shop_id") String shop_id);

    //获取馆长的门店列表
    @GET("manager/shop")
    Observable<HttpResultModel<List<ManagerShopListModel>>> getShopManagerList(@Query("token") String token);

    //馆录入单数据
    @Multipart
    @POST("manager/import/add")
    Call<AppointmentResult> postAddInComeOrder(@QueryMap Map<String, String> params,
                                               @Part("invoice_image\";filename=\"invoice_image.jpg") RequestBody is);

    //馆删除单
    @GET("manager/import/del")
    Call<AppointmentResult> deleteIncomeOrder(@Query("token") String token,
                                              @Query("order_id") String order_id);

    /**
     * Form overload of postAddInComeOrder for income entries that have no invoice image. It sends
     * the map as a url-encoded body to the same manager/import/add path. Java resolves the
     * overload at compile time from the argument list. A map alone binds here, while a map plus a
     * RequestBody binds to the multipart version, which moves the map into the query string.
     * Switching between the two changes only where the entries travel, not which keys are sent.
     */
    @FormUrlEncoded
    @POST("manager/import/add")
    Call<AppointmentResult> postAddInComeOrder(@FieldMap Map<String, String> params);

    //馆账户里的收入
    @GET("manager/order")
    Call<PartnerPayModel> getManagerInCome(@Query("token") String token, @Query("index") int index,
                                           @Query("status") String status,
                                           @Query("shop_id") String shopId);

    /**
     * Form variant for editing an income entry without changing its image. The multipart overload
     * just below takes the same map as query parameters plus an image part. Neither signature has
     * a parameter naming the entry being edited, so its identifier has to be among the map
     * entries. Null keys or values in the map make Retrofit throw IllegalArgumentException before
     * any request goes out.
     */
    @FormUrlEncoded
    @POST("manager/import/edit")
    Call<AppointmentResult> postEditInComeOrder(@FieldMap Map<String, String> params);

    @Multipart
    @POST("manager/import/edit")
    Call<AppointmentResult> postEditInComeOrder(@QueryMap Map<String, String> params,
                                                @Part("image\";filename=\"invoice_image.jpg") RequestBody image);

    /**
     * Shares its name with the manager/order lookup above but takes two Strings, where that one
     * takes a String, an int and two more Strings. Java therefore picks between them by argument
     * count and types. This overload requests manager/expend/info for a single expend_id. The body
     * comes back as a raw ResponseBody, which the caller must read and parse itself and then
     * close. It can be consumed only once.
     */
    @GET("manager/expend/info")
    Call<ResponseBody> getManagerInCome(@Query("token") String token,
                                       @Query("expend_id") String expendId);

    @Multipart
    @POST("manager/expend/add")
    Call<AppointmentResult> postAddExpend(@Query("token") String token,
                                          @Query("shop_id") String shop_id,
                                          @Query("expend_name") String expend_name,
                                          @Query("price") String price,
                                          @Query("expend_type") String expend_type,
                                          @Part("image\";filename=\"expend.jpg") RequestBody file);

    /**
     * Sends the same expense fields as the multipart overload, but as a url-encoded form with no
     * image. A call with five String arguments binds here, and adding a RequestBody as a sixth
     * argument selects the multipart version. Retrofit omits any field whose value is null instead
     * of sending it empty, so the server never sees that key.
     */
    @FormUrlEncoded
    @POST("manager/expend/add")
    Call<AppointmentResult> postAddExpend(@Field("token") String token,
                                          @Field("shop_id") String shop_id,
                                          @Field("expend_name") String expend_name,
                                          @Field("price") String price,
                                          @Field("expend_type") String expend_type);

    /**
     * Updates an expense and uploads a replacement image. expend_id names the record to change.
     * Besides the new file in the image part, the request also carries invoice_image as a query
     * value, so it can include both an existing image reference and a fresh upload. As with the
     * add overload, every scalar value rides in the query string because the multipart body holds
     * only the file.
     */
    @Multipart
    @POST("manager/expend/edit")
    Call<AppointmentResult> postUpdateExpend(@Query("token") String token,
                                             @Query("shop_id") String shop_id,
                                             @Query("expend_id") String expend_id,
                                             @Query("expend_name") String expend_name,
                                             @Query("invoice_image") String invoice_image,
                                             @Query("price") String price,
                                             @Query("expend_type") String expend_type,
                                             @Part("image\";filename=\"expend.jpg") RequestBody file);

    //更新支出项目
    @FormUrlEncoded
    @POST("manager/expend/edit")
    Call<AppointmentResult> postUpdateExpend(@Field("token") String token,
                                             @Field("shop_id") String shop_id,
                                             @Field("expend_id") String expend_id,
                                             @Field("expend_name") String expend_name,
                                             @Field("invoice_image") String invoice_image,
                                             @Field("price") String price,
                                             @Field("expend_type") String expend_type);

    //支出列表
    @GET("manager/expend/list")
    Call<ExpendModel> getManagerExpendList(@Query("token") String token,
                                           @Query("status") String status,
                                           @Query("index") int index,
                                           @Query("shop_id") String shop_id);


    //删除支出
    @GET("manager/expend/del")
    Call<AppointmentResult> deleteExpend(@Query("token") String token,
                                         @Query("expend_id") String expend_id);


    //获取合作伙伴信息
    @GET("partner/info")
    Call<PartnerInfoModel> getPartnerInfo(@Query("token") String token, @Query("partner_id") int partner_id, @Query("shop_id") String shop_id);


    //获取合作伙伴门店列表
    @GET("partner/shop/list")
    Call<PartnerShopModel> getPartnerShopList(@Query("token") String token, @Query("partner_id") String shop_id);

    //获取合作伙伴实际金额订单表
    @GET("partner/actual")
    Call<PartnerActualBean> getPartnerActualList(@Query("token") String token, @Query("shop_id") int shop_id, @Query("index") int index);


    //获取合作伙伴支出列表
    @GET("partner/expend")
    Call<PartnerPayModel> getPartnerPayList(@Query("token") String token, @Query("shop_id") int shop_id, @Query("index") int index);

    //获取合作伙伴订单列表
    @GET("partner/order")
    Call<PartnerPayModel> getPartnerOrderList(@Query("token") String token, @Query("shop_id") int shop_id, @Query("index") int index);


    //教练评价列表
    @GET("shop/course/appraise/list")
    Call<TeacherEvalated> getTeacherEvalateList(@Query("coach_id") String coach_id,
                                                @Query("shop_id") String shop_id,
                                                @Query("offset") int index,
                                                @Query("size") String size);

    //教练价格列表
    @GET("coach/price")
    Call<TeacherPrice> getTeacherPriceList(@Query("token") String token, @Query("coach_id") String coach_id);

    //修改教练信息
    @FormUrlEncoded
    @POST("coach/info/edit")
    Call<AppointmentResult> postUpdateTeacherInfo(@FieldMap Map<String, String> map);

    //添加休息日
    @FormUrlEncoded
    @POST("coach/reset/add")
    Call<AppointmentResult> postAddRestDay(@Field("token") String token, @Field("coach_id") String coach_id,
                                           @Field("date_time") String date_time);

    //发送优惠券
    @FormUrlEncoded
    @POST("coupon/send")
    Call<AppointmentResult> postSendVolume(@Field("token") String token, @Field("coupon") String coupon,
                                           @Field("member_id") String member_id);

    //打卡填写地址
    @FormUrlEncoded
    @POST("attend/add")
    Call<AppointmentResult> postClockAdd(@Field("token") String token, @Field("address") String address);

    //编辑打卡
    @FormUrlEncoded
    @POST("attend/edit")
    Call<AppointmentResult> postClockEdit(@Field("token") String token, @Field("address") String address,
                                          @Field("date_time") String date_time,
                                          @Field("type") String type);

    //获取馆日报列表
    @GET("manager/statement/list")
    Call<ManagerDailyListModel> getManagerDailyList(@Query("token") String token, @Query("shop_id") String shop_id,
                                                    @Query("offset") int offset, @Query("size") String size,
                                                    @Query("partner") int partner);

    //提交馆日报
    @FormUrlEncoded
    @POST("manager/statement/add")
    Call<AppointmentResult> postAddDailyInfo(@FieldMap Map<String, String> params);

    //提交回访记录
    @FormUrlEncoded
    @POST("manager/member/return/add")
    Observable<HttpResultModel<String>> postSubmitReturnList(@FieldMap Map<String, String> params);

    //回访人员
    @GET("manager/statement/member")
    Call<ManagerRevisiteMemberModel> getManagerDailyMembers(@Query("token") String token, @Query("shop_id") String shop_id,
                                                            @Query("offset") String offset, @Query("size") int size,
                                                            @Query("type") int type);

    //门店会员
    @GET("shop/member")
    Call<ManagerRevisiteMemberModel> getManagerMembers(@Query("token") String token, @Query("shop_id") String shop_id,
                                                       @Query("offset") String offset, @Query("size") int size);

    //教练日报列表
    @GET("coach/statement/list")
    Call<TDListModel> getTDList(@Query("token") String token, @Query("offset") String offset,
                                @Query("size") String size);

    //获取教练日报详情
    @GET("coach/statement/info")
    Call<TDInfoModel> getTDInfo(@Query("token") String token, @Query("date_time") String date_time);

    //创建教练日报
    @FormUrlEncoded
    @POST("coach/statement/add")
    Call<AppointmentResult> postTDCreate(@Field("token") String token,
                                         @Field("other_schedule") String other_schedule,
                                         @Field("remarks") String remarks);

    //教练日报私课
    @GET("coach/statement/order")
    Call<TDPrivateClassModel> getTDPrivateClass(@Query("token") String token, @Query("date_time") String date_time);

    /**
     * Posts a reply to a coach daily report: statement_id names the report and reply_content
     * carries the text. It differs from postDailyManagerReply only in its path, coach versus
     * manager. The client builds both requests identically, and the caller picks the method by
     * role. Retrofit form-encodes the text, so line breaks and non-ASCII characters in the reply
     * are percent-escaped and survive the trip.
     */
    @FormUrlEncoded
    @POST("coach/statement/reply")
    Call<AppointmentResult> postDailyReply(@Field("token") String token, @Field("statement_id") String statement_id,
                                           @Field("reply_content") String reply_content);

    /**
     * Manager-side twin of postDailyReply. It sends the same three form fields to the manager
     * statement reply path, so statement_id here should refer to a report visible to the manager.
     * The result is parsed into AppointmentResult, like the coach version. A null reply_content
     * drops that field from the form rather than sending an empty one.
     */
    @FormUrlEncoded
    @POST("manager/statement/reply")
    Call<AppointmentResult> postDailyManagerReply(@Field("token") String token, @Field("statement_id") String statement_id,
                                                  @Field("reply_content") String reply_content);

    /**
     * Lists statement orders for a manager's shop. date_time and month are Strings, and type is an
     * int. Retrofit writes the int with String.valueOf, so type 0 is sent as type=0 and is never
     * omitted. A null date_time or month, by contrast, is dropped from the URL. A caller can
     * therefore fill only one of the two dates and pass null for the other, and the request will
     * contain just that one.
     */
    @GET("manager/statement/order")
    Call<FeatureOrderList> getManagerFeatureClassList(@Query("token") String token, @Query("shop_id") String shop_id,
                                                      @Query("date_time") String date_time, @Query("type") int type,
                                                      @Query("month") String month);

    /**
     * Fetches recharge validity data for the manager using only the token. Unlike the neighbouring
     * statement calls it sends no shop_id, so whatever scope applies comes from the token alone.
     * If the token is null, Retrofit omits the query parameter entirely and the request goes out
     * with no arguments.
     */
    @GET("manager/member/recharge/indate")
    Call<ManagerRechargeIndateModel> getManagerRechargeIndate(@Query("token") String token);

    /**
     * Fetches the stored-value list behind a shop's daily statement. It has the same
     * date_time-or-month pattern as getManagerFeatureClassList but no type argument. All four
     * values are Strings, so any that are null are left out of the query string instead of being
     * sent as empty parameters. The response parses into ManagerStoreValueListModel.
     */
    @GET("manager/statement/recharge")
    Call<ManagerStoreValueListModel> getManagerStoreValueList(@Query("token") String token,
                                                              @Query("shop_id") String shop_id,
                                                              @Query("date_time") String date_time,
                                                              @Query("month") String month);

    /**
     * Reads the follow-up call records for members through a query map. It returns an rx
     * Observable, so no request is made until something subscribes. With the RxJava adapter, a
     * non-2xx status is delivered to onError as an HttpException rather than as a parsed body.
     * postSubmitReturnList posts new records of this kind to the sibling return/add path and is
     * also Observable-based, so a refresh after submitting means subscribing to this call again.
     */
    @GET("manager/member/return/list")
    Observable<HttpResultModel<List<ManagerCallBackModel>>> getCallBackList(@QueryMap Map<String, String> params);

    /**
     * Searches members by the raw text in search_value, and Retrofit percent-encodes spaces and
     * non-ASCII characters such as Chinese names. The caller passes unencoded text; pre-encoding
     * it would encode it twice. Results parse into ManagerRevisiteMemberModel, the same type
     * returned by getManagerMembers and getManagerDailyMembers, so one handling path can cover all
     * three lists.
     */
    @GET("manager/member/search")
    Call<ManagerRevisiteMemberModel> getSerchMember(@Query("token") String token, @Query("search_value") String search_value);

    /**
     * Loads one member's details for a shop. Note the parameter order: member_id comes first, then
     * token, then shop_id, unlike calls that lead with the token. All three are Strings, so
     * swapping two of them still compiles and silently sends the wrong values under each name.
     * Retrofit emits the query parameters in signature order, but each one is labelled by its
     * annotation.
     */
    @GET("manager/member/info")
    Call<ManagerMemberInfo> getMemberInfo(@Query("member_id") String member_id, @Query("token") String token, @Query("shop_id") String shop_id);

    /**
     * Pages through a member's appointment history. Here offset and size are Strings, unlike
     * several list calls in this interface that take ints, so callers convert numbers themselves,
     * for example String.valueOf(20). A null offset or size is dropped from the URL, leaving the
     * server's defaults in effect for that parameter. Like getMemberInfo, member_id precedes
     * token.
     */
    @GET("manager/member/apply")
    Call<ManagerMemberAppointNotes> getMemberAppointmentNotes(@Query("member_id") String member_id, @Query("token") String token,
                                                              @Query("offset") String offset, @Query("size") String size);

    /**
     * Pages through the usage history of one card, keyed by mp_id rather than by member id. mp_id
     * is the same card reference that postSwipingCard, postClassAppointment and postReuseCard
     * send. A caller therefore needs a card picked from the member's card list, not just the
     * member. Paging values are Strings, and a null value is omitted from the query.
     */
    @GET("manager/course/card")
    Call<ManagerMemberCardNotes> getMemberCardNotes(@Query("mp_id") String mpId, @Query("token") String token,
                                                    @Query("offset") String offset, @Query("size") String size);

    /**
     * Pages through a member's payment records with String paging values, in the same shape as
     * getMemberAppointmentNotes. Only the path and the result type ManagerMemberPayNotes differ,
     * so one paging routine can drive both. The same member_id-then-token argument order applies,
     * and neither value is checked on the client before sending.
     */
    @GET("manager/member/pay")
    Call<ManagerMemberPayNotes> getMemberPayNotes(@Query("member_id") String member_id, @Query("token") String token,
                                                  @Query("offset") String offset, @Query("size") String size);

    /**
     * Fetches a member's discount at a shop. The argument order is token, member_id, shop_id,
     * while getMemberCards and getMemberRest put member_id first. Since every parameter is a
     * String, a call copied from one of those methods must reorder its arguments, or the values
     * will go out under the wrong parameter names.
     */
    @GET("manager/member/discount")
    Call<ManagerMemberDiscount> getMemberDiscount(@Query("token") String token, @Query("member_id") String member_id, @Query("shop_id") String shop_id);

    /**
     * Lists a member's cards at a shop, with member_id first, then token, then shop_id. The mp_id
     * of an entry from this list is what the card history, stop, restart and swipe calls take. A
     * null shop_id is dropped from the query rather than sent empty, so the request then carries
     * only the member and the token.
     */
    @GET("manager/member/card")
    Call<ManagerMemberCard> getMemberCards(@Query("member_id") String member_id, @Query("token") String token, @Query("shop_id") String shop_id);

    /**
     * Creates a member from the form map, so the caller decides which profile keys go out, and the
     * token has to be among them because there is no separate argument. Null keys or values make
     * Retrofit throw IllegalArgumentException while building the request. Leave empty optional
     * fields out of the map instead of mapping them to null.
     */
    @FormUrlEncoded
    @POST("manager/member/add")
    Call<AppointmentResult> postAddMember(@FieldMap Map<String, String> params);


    /**
     * Stops a member's card using whatever fields are in the map. Its restart counterpart,
     * postReuseCard, names the card explicitly by mp_id together with the token, so the card being
     * stopped has to be identified inside this map. A null entry in the map fails request building
     * with IllegalArgumentException before anything is sent.
     */
    @FormUrlEncoded
    @POST("manager/member/card/stop")
    Call<AppointmentResult> postStopCard(@FieldMap Map<String, String> params);

    /**
     * Edits a member from the form map, sharing the member add/edit path family with
     * postAddMember. The signature has no member parameter, so the member to change is identified
     * only by entries inside the map. Null keys or values raise IllegalArgumentException during
     * request building, as for the other map-based posts.
     */
    @FormUrlEncoded
    @POST("manager/member/edit")
    Call<AppointmentResult> postEditMember(@FieldMap Map<String, String> params);

    /**
     * Restarts a stopped card. It posts only the token and the mp_id of that card as form fields
     * to the card start path. If mp_id is null, Retrofit skips that field and the form carries
     * just the token. The reply parses into AppointmentResult.
     */
    @FormUrlEncoded
    @POST("manager/member/card/start")
    Call<AppointmentResult> postReuseCard(@Field("token") String token, @Field("mp_id") String mp_id);

    /**
     * Reads a member's balance at a shop from the manager balance path. The arguments follow the
     * member_id, token, shop_id order used by getMemberCards. Each null value is left out of the
     * URL rather than sent as an empty parameter, and the result parses into ManagerMemberRest.
     */
    @GET("manager/member/balance")
    Call<ManagerMemberRest> getMemberRest(@Query("member_id") String member_id, @Query("token") String token, @Query("shop_id") String shop_id);

    /**
     * Pages through attendance clock-in records with String offset and size values. postClockAdd
     * and postClockEdit write records on the sibling attend paths, so a list fetched before either
     * write will not include it until this call is sent again. A Call cannot be executed twice, so
     * a refresh needs a new call or a clone.
     */
    @GET("attend/list")
    Call<ManagerClockListModel> getManagerClockList(@Query("token") String token, @Query("offset") String offset, @Query("size") String size);

    /**
     * Loads the clock-in detail for one member on one date. date_time is also the key that
     * postClockEdit sends together with address and type, so this call and that edit address the
     * same record by date. A null member_id is dropped from the query, leaving only the token and
     * the date.
     */
    @GET("attend/info")
    Call<ManagerClockInfoModel> getManagerClockInfo(@Query("token") String token, @Query("date_time") String date_time, @Query("member_id") String member_id);

    /**
     * Records a recharge made by a manager on a member's behalf. The amount, the member and the
     * token all travel inside the form map, since there are no separate arguments. Null entries
     * cause IllegalArgumentException while the request is built. The result parses into
     * AppointmentResult like the other write calls.
     */
    @FormUrlEncoded
    @POST("manager/member/recharge")
    Call<AppointmentResult> postManagerRecharge(@FieldMap Map<String, String> params);

    /**
     * Fetches a manager daily statement. It takes shop_id, date_time and statement_id, and
     * Retrofit omits whichever of them is null. A caller can therefore look a statement up by its
     * id or by shop and date, passing null for the values it lacks, and only the supplied ones
     * appear in the URL.
     */
    @GET("manager/statement/info")
    Call<ShopManagerDailyInfoModel> getManagerDailyInfo(@Query("token") String token,
                                                        @Query("shop_id") String shop_id,
                                                        @Query("date_time") String date_time,
                                                        @Query("statement_id") String statement_id);

    //获取馆折扣
    @GET("shop/discount")
    Call<ManagerRechargeDiscount> getManagerDiscount(@Query("token") String token);

    @GET
    Call<UserCompanyPayModel> getUserCompanyBounds(@Url String url);


    /**
     * 馆接口
     */

    //馆日内课程list
    @GET("manager/course/day/new")
    Call<ManagerClassList> getShopClassList(@Query("shop_id") String shop_id, @Query("token") String token,
                                            @Query("date_time") String date_time);


}
