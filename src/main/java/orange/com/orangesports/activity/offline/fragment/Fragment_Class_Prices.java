/*
 * Shows a shop's price information in five lists: discount tiers, two kinds of ticket cards,
 * special classes, and private teachers with their courses. From these lists the user can start a
 * purchase. onViewCreated reads the shop id, name and image from saved state or arguments, builds
 * one adapter per list, shows a loading state and fires four independent Retrofit requests in
 * loadData. Each callback hands its data, or null on failure, to its adapter. Each adapter has a
 * LoadingListener that swaps its list with a no-data text. Buy buttons build a ShopProductItem and
 * open ConfirmPayActivity, onDetach cancels the pending requests, and onDestroyView unbinds the
 * views.
 */
package orange.com.orangesports.activity.offline.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.helper.LoadingListener;
import com.android.helper.ViewUtils;
import com.android.helper.api.ApiClient2;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import orange.com.orangesports.R;
import orange.com.orangesports.activity.base.BaseFragment;
import orange.com.orangesports.activity.offline.ConfirmPayActivity;
import orange.com.orangesports.activity.offline.ShopDetailTimeCardListActivity;
import orange.com.orangesports.activity.teacher.TeacherInstractionActivity;
import orange.com.orangesports.adapter.CommonAdapter2;
import orange.com.orangesports.adapter.ViewHolder2;
import orange.com.orangesports_library.http.HttpResultModel;
import orange.com.orangesports_library.model.ShopDetailFragmentModel;
import orange.com.orangesports_library.model.ShopDetailTimeCardModel;
import orange.com.orangesports_library.model.ShopProductItem;
import orange.com.orangesports_library.model.ShopVolumeListModel;
import orange.com.orangesports_library.utils.ImageLoader2;
import orange.com.orangesports_library.utils.ToastUtils;
import orange.com.orangesports_library.utils.UserManager;
import orange.com.orangesports_library.utils.view.ExpandGridView;
import orange.com.orangesports_library.utils.view.ExpandListView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Fragment_Class_Prices extends BaseFragment {

    @Bind(R.id.favourableListView)
    ExpandListView favourableListView;
    @Bind(R.id.specialClassListView)
    ExpandListView specialClassListView;
    @Bind(R.id.privateTeacherListView)
    ExpandListView privateTeacherListView;
    @Bind(R.id.noData_favourable)
    TextView noDataFavourable;
    @Bind(R.id.noData_special)
    TextView noDataSpecial;
    @Bind(R.id.noData_private)
    TextView noDataPrivate;
    @Bind(R.id.nextCardListView)
    ExpandListView nextCardListView;
    @Bind(R.id.noData_next_card)
    TextView noData_next_card;
    @Bind(R.id.timeCardListView)
    ExpandListView timeCardListView;
    @Bind(R.id.noData_time_card)
    TextView noData_time_card;
    /**
     * Set in onViewCreated and read later by loadData, the "more" buttons and both buy methods.
     */
    private String shopId;
    private String shopName;
    private String imageUrl;
    /**
     * These lists hold the latest server data. The adapters are built while they are still null
     * and receive the real lists through setData once each request returns.
     */
    private List<ShopVolumeListModel> volumeList;
    private List<ShopDetailFragmentModel.FeatureBean> featureList;
    private List<ShopDetailFragmentModel.PersonBean> personList;
    private List<ShopDetailTimeCardModel.DataBean> nextCardList;
    private List<ShopDetailTimeCardModel.DataBean> timeCardList;
    private CommonAdapter2<ShopVolumeListModel> favourableAdapter;
    private CommonAdapter2<ShopDetailFragmentModel.FeatureBean> specialClassAdapter;
    private CommonAdapter2<ShopDetailFragmentModel.PersonBean> privateTeacherAdapter;
    private CommonAdapter2<ShopDetailTimeCardModel.DataBean> nextCardAdapter;
    private CommonAdapter2<ShopDetailTimeCardModel.DataBean> timeCardAdapter;
    /**
     * The call handles are kept so that onDetach can cancel requests that are still running.
     */
    private Call<HttpResultModel<List<ShopVolumeListModel>>> volumeCall;
    private Call<HttpResultModel<ShopDetailFragmentModel>> detailCall;
    private Call<ShopDetailTimeCardModel> nextCardCall;
    private Call<ShopDetailTimeCardModel> timeCardCall;
    /**
     * Rebuilt on every buy click and passed to ConfirmPayActivity as the "product_info" extra.
     */
    private ShopProductItem productItem;

    /**
     * Each listener pairs one list with its no-data text. showEmpty(true) shows the text and hides
     * the list; false does the reverse.
     */
    private LoadingListener favourableListener = new LoadingListener() {
        @Override
        public void showEmpty(boolean empty) {
            ViewUtils.setVisible(noDataFavourable, empty);
            ViewUtils.setVisible(favourableListView, !empty);
        }
    };
    private LoadingListener nextCardListener = new LoadingListener() {
        @Override
        public void showEmpty(boolean empty) {
            ViewUtils.setVisible(noData_next_card, empty);
            ViewUtils.setVisible(nextCardListView, !empty);
        }
    };
    private LoadingListener timeCardListener = new LoadingListener() {
        @Override
        public void showEmpty(boolean empty) {
            ViewUtils.setVisible(noData_time_card, empty);
            ViewUtils.setVisible(timeCardListView, !empty);
        }
    };
    private LoadingListener specialClassListener = new LoadingListener() {
        @Override
        public void showEmpty(boolean empty) {
            ViewUtils.setVisible(noDataSpecial, empty);
            ViewUtils.setVisible(specialClassListView, !empty);
        }
    };
    private LoadingListener privateTeacherListener = new LoadingListener() {
        @Override
        public void showEmpty(boolean empty) {
            ViewUtils.setVisible(noDataPrivate, empty);
            ViewUtils.setVisible(privateTeacherListView, !empty);
        }
    };

    /**
     * Puts the shop id, name and image URL into the arguments bundle so they survive recreation of
     * the fragment; onViewCreated reads them back under the same keys.
     */
    public static Fragment_Class_Prices newInstance(String shopId, String shopName, String imageUrl) {
        Fragment_Class_Prices fragment = new Fragment_Class_Prices();
        Bundle bundle = new Bundle();
        bundle.putString("shop_id", shopId);
        bundle.putString("shop_name", shopName);
        bundle.putString("", imageUrl);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_teacher_price_layout, container, false);
        // Binding here fills the view fields before onViewCreated, where setupAdapters
        // dereferences them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Saved state is used only if it carries a shop id; otherwise, including on first
        // creation, the arguments from newInstance are used. If neither exists, the three fields
        // stay null and loadData sends a null shop id.
        if (savedInstanceState == null || !savedInstanceState.containsKey("shop_id"))
            savedInstanceState = getArguments();
        if (savedInstanceState != null) {
            shopId = savedInstanceState.getString("shop_id");
            shopName = savedInstanceState.getString("shop_name");
            imageUrl = savedInstanceState.getString("");
        }
        // The adapters must exist before loadData runs, because every callback calls setData on
        // them.
        setupAdapters();
        // The detail request hides this indicator on any response. The other three requests hide
        // it only on an error response or a failure.
        showLoading("");
        loadData();

    }

    /**
     * Builds the five adapters, attaches them to the bound lists and gives each its empty-state
     * listener. It must run after ButterKnife.bind because it uses the view fields.
     */
    private void setupAdapters() {
        favourableAdapter = new CommonAdapter2<ShopVolumeListModel>(getActivity(), R.layout.adapter_shop_favourable, volumeList) {
            @Override
            public void convert(ViewHolder2 holder, ShopVolumeListModel model) {
                // Only the first row shows store_layout, so it acts as a header above the rest;
                // with three tiers, rows 1 and 2 hide it.
                ViewUtils.setVisible(holder.getView(R.id.store_layout), holder.getPosition() == 0);
                holder.setText(R.id.recharge_bounds, model.getRecharge_title() + "" + model.getIndate() + "");
                holder.setText(R.id.team_class_rebate, model.getDiscount() + "");
                holder.setText(R.id.special_class_rebate, model.getFeature_discount() + "");
                holder.setText(R.id.private_class_rebate, model.getPrivate_discount() + "");
            }
        };
        // nextCardAdapter and timeCardAdapter share one row layout and differ only in the
        // useful_number text. This adapter shows the useful times; the time-card adapter shows the
        // validity (indate).
        nextCardAdapter = new CommonAdapter2<ShopDetailTimeCardModel.DataBean>(getActivity(), R.layout.adapter_shop_detail_time_card_layout, null) {
            @Override
            public void convert(ViewHolder2 holder, ShopDetailTimeCardModel.DataBean model) {
                ViewUtils.setVisible(holder.getView(R.id.store_layout), holder.getPosition() == 0);
                holder.setText(R.id.title_useful_time, "");
                holder.setText(R.id.card_name, model.getProduct_name());
                holder.setText(R.id.card_price, getString(R.string.total_price, model.getProduct_price()));
                holder.setText(R.id.shop_name, model.getShop_name());
                holder.setText(R.id.useful_number, model.getUseful_times());
            }
        };
        timeCardAdapter = new CommonAdapter2<ShopDetailTimeCardModel.DataBean>(getActivity(), R.layout.adapter_shop_detail_time_card_layout, null) {
            @Override
            public void convert(ViewHolder2 holder, ShopDetailTimeCardModel.DataBean model) {
                ViewUtils.setVisible(holder.getView(R.id.store_layout), holder.getPosition() == 0);
                holder.setText(R.id.title_useful_time, "");
                holder.setText(R.id.card_name, model.getProduct_name());
                holder.setText(R.id.card_price, getString(R.string.total_price, model.getProduct_price()));
                holder.setText(R.id.shop_name, model.getShop_name());
                holder.setText(R.id.useful_number, model.getIndate());
            }
        };

        specialClassAdapter = new CommonAdapter2<ShopDetailFragmentModel.FeatureBean>(getActivity(), R.layout.adapter_shop_special_class_item, featureList) {
            @Override
            public void convert(ViewHolder2 holder, final ShopDetailFragmentModel.FeatureBean bean) {
                holder.setText(R.id.class_name, bean.getProduct_name());
                holder.setText(R.id.class_num, bean.getUseful_times() + "");
                holder.setText(R.id.class_money, String.format(getString(R.string.user_record_money_format_string), bean.getPrice()));
                View buyButton = holder.getView(R.id.button_buy_class);
                // A new listener bound to this row's bean is set on every bind, so a recycled row
                // buys the class it currently shows.
                buyButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        buyClass(bean);
                    }
                });
            }
        };

        privateTeacherAdapter = new CommonAdapter2<ShopDetailFragmentModel.PersonBean>(getActivity(), R.layout.adapter_shop_private_teacher_item, personList) {
            // Reassigned on every convert call: each teacher row gets a fresh nested adapter over
            // that teacher's course list, and the field only holds the most recent one.
            private CommonAdapter2<ShopDetailFragmentModel.PersonBean.CourseBean> courseAdapter;

            @Override
            public void convert(ViewHolder2 holder, final ShopDetailFragmentModel.PersonBean bean) {
                final RoundedImageView teacherImageView = holder.getView(R.id.teacher_pic);
                ImageLoader2.displayImage(bean.getAvatar(), teacherImageView);
                holder.setText(R.id.teacher_name, bean.getNick_name());
                TextView sallNumberTextView = holder.getView(R.id.teacher_sall_num);
                // highlightSpan colours from index 3 up to the character before the last; in a
                // 10-character string, indexes 3 to 8 take the title colour.
                String numberContent = String.format(getString(R.string.sall_num), bean.getPrivate_course_times());
                highlightSpan(sallNumberTextView, numberContent, 3, ContextCompat.getColor(mContext, R.color.title_color));
                // Tapping the avatar opens the teacher page with this row's coach id.
                teacherImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), TeacherInstractionActivity.class);
                        intent.putExtra("map_coachid", bean.getCoach_id());
                        startActivity(intent);
                    }
                });
                List<ShopDetailFragmentModel.PersonBean.CourseBean> course = bean.getCourse();
                courseAdapter = new CommonAdapter2<ShopDetailFragmentModel.PersonBean.CourseBean>(getActivity(), R.layout.adapter_shop_private_class_commend_item, course) {
                    @Override
                    public void convert(ViewHolder2 holder2, final ShopDetailFragmentModel.PersonBean.CourseBean courseBean) {
                        TextView privateClassLabelTextView = holder2.getView(R.id.tvPrivateTag);
                        holder2.setText(R.id.tvProductName, courseBean.getProduct_name());
                        TextView priceTextView = holder2.getView(R.id.tvPrivatePrice);
                        holder2.setText(R.id.tvPrivateNum, courseBean.getUseful_times() + "");
                        holder2.setText(R.id.tvSaleNum, courseBean.getSales() + "");
                        View originalPriceParent = holder2.getView(R.id.ll_original_price);
                        TextView originalPriceTextView = holder2.getView(R.id.text_original_price);
                        ImageView deleteLine = holder2.getView(R.id.delete_line);
                        // Promotion status 0 hides the label and the original-price block and
                        // shows the list price. Status 1 shows the first promotion's title, the
                        // promotion price, the list price as original price, and the strike line.
                        // Any other status does the same without the strike line and shows the
                        // promotion price without the price format resource. Every non-zero status
                        // reads getPromotion().get(0), so it needs at least one promotion entry.
                        if (courseBean.getPromotion_status() == 0) {
                            privateClassLabelTextView.setVisibility(View.INVISIBLE);
                            originalPriceParent.setVisibility(View.GONE);
                            String priceContent = getString(R.string.partner_in_come_format, courseBean.getPrice());
                            priceTextView.setText(priceContent);
                        } else {
                            originalPriceParent.setVisibility(View.VISIBLE);
                            privateClassLabelTextView.setVisibility(View.VISIBLE);
                            privateClassLabelTextView.setText(courseBean.getPromotion().get(0).getPromotion_title());
                            if (courseBean.getPromotion_status() == 1) {
                                deleteLine.setVisibility(View.VISIBLE);
                                String priceContent = getString(R.string.partner_in_come_format, courseBean.getPromotion().get(0).getPromotion_price());
                                priceTextView.setText(priceContent);
                                String originalPriceContent = getString(R.string.partner_in_come_format, courseBean.getPrice());
                                originalPriceTextView.setText(originalPriceContent);
                            } else {
                                deleteLine.setVisibility(View.GONE);
                                String priceContent = "" + courseBean.getPromotion().get(0).getPromotion_price();
                                priceTextView.setText(priceContent);
                                String originalPriceContent = getString(R.string.partner_in_come_format, courseBean.getPrice());
                                originalPriceTextView.setText(originalPriceContent);
                            }
                        }
                        View buyButton = holder2.getView(R.id.button_buy);
                        buyButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                buyPrivateCourse(bean, courseBean);
                            }
                        });
                    }
                };
                // Each time the teacher row is bound, the nested grid gets that teacher's new
                // course adapter.
                ExpandGridView expandGridView = holder.getView(R.id.teacherExpandListView);
                expandGridView.setAdapter(courseAdapter);
            }
        };

        favourableListView.setAdapter(favourableAdapter);
        nextCardListView.setAdapter(nextCardAdapter);
        timeCardListView.setAdapter(timeCardAdapter);
        specialClassListView.setAdapter(specialClassAdapter);
        privateTeacherListView.setAdapter(privateTeacherAdapter);
        favourableAdapter.setLoadingListener(favourableListener);
        nextCardAdapter.setLoadingListener(nextCardListener);
        timeCardAdapter.setLoadingListener(timeCardListener);
        specialClassAdapter.setLoadingListener(specialClassListener);
        privateTeacherAdapter.setLoadingListener(privateTeacherListener);
    }

    /**
     * Applies a foreground colour span from start (inclusive) to length - 1 (exclusive), so the
     * last character keeps its normal colour. For "abcdefgh" with start 3, "defg" is coloured. The
     * content must be longer than start characters for the range to be valid.
     */
    private void highlightSpan(TextView tv, String content, int start, int color) {
        //设置高亮文本
        SpannableString spannable = new SpannableString(content);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        spannable.setSpan(colorSpan, start, spannable.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv.setText(spannable);
    }

    @OnClick({R.id.next_card_more, R.id.time_card_more})
    public void onViewClicked(View view) {
        // Both buttons open the same list screen for this shop. The third argument is 1 for
        // next_card_more and 2 for time_card_more, the same values the two card requests in
        // loadData pass as their second argument.
        switch (view.getId()) {
            case R.id.next_card_more:
                ShopDetailTimeCardListActivity.start(getActivity(), shopId, 1);
                break;
            case R.id.time_card_more:
                ShopDetailTimeCardListActivity.start(getActivity(), shopId, 2);

                break;
        }
    }

    /**
     * Fires four requests at once with no ordering between them. Each callback touches only its
     * own adapters, so the requests may complete in any order.
     */
    private void loadData() {
        volumeCall = ApiClient2.getApiService().getShopVolumeListFromHttp(shopId);
        volumeCall.enqueue(new Callback<HttpResultModel<List<ShopVolumeListModel>>>() {
            @Override
            public void onResponse(Call<HttpResultModel<List<ShopVolumeListModel>>> call, Response<HttpResultModel<List<ShopVolumeListModel>>> response) {
                // On success, the body's data list goes to the adapter. An error response or a
                // missing body passes null to setData instead.
                if(response.isSuccess() && response.body() != null) {
                    volumeList = response.body().getData();
                    favourableAdapter.setData(volumeList,true);
                } else {
                    hideLoading();
                    ToastUtils.show("");
                    favourableAdapter.setData(null,true);
                }
            }

            @Override
            public void onFailure(Call<HttpResultModel<List<ShopVolumeListModel>>> call, Throwable t) {
                // A cancelled call comes from onDetach. Returning early skips the toast and the
                // adapter update for a fragment that is leaving.
                if (call.isCanceled()) return;
                hideLoading();
                ToastUtils.show("");
                favourableAdapter.setData(null,true);
            }
        });
        // The next-card and time-card lists use the same endpoint and differ only in the second
        // argument, "1" versus "2".
        nextCardCall = ApiClient2.getApiService().getShopDetailTimeCardData(shopId,"1","0","3");
        nextCardCall.enqueue(new Callback<ShopDetailTimeCardModel>() {
            @Override
            public void onResponse(Call<ShopDetailTimeCardModel> call, Response<ShopDetailTimeCardModel> response) {
                if (response.isSuccess() && response.body() != null) {
                    nextCardList = response.body().getData();
                    nextCardAdapter.setData(nextCardList, true);
                } else {
                    hideLoading();
                    ToastUtils.show("");
                    nextCardAdapter.setData(null, true);
                }
            }

            @Override
            public void onFailure(Call<ShopDetailTimeCardModel> call, Throwable t) {
                if (call.isCanceled()) return;
                hideLoading();
                ToastUtils.show("");
                nextCardAdapter.setData(null, true);
            }
        });
        timeCardCall = ApiClient2.getApiService().getShopDetailTimeCardData(shopId,"2","0","3");
        timeCardCall.enqueue(new Callback<ShopDetailTimeCardModel>() {
            @Override
            public void onResponse(Call<ShopDetailTimeCardModel> call, Response<ShopDetailTimeCardModel> response) {
                if(response.isSuccess() && response.body() != null) {
                    timeCardList = response.body().getData();
                    timeCardAdapter.setData(timeCardList,true);
                } else {
                    hideLoading();
                    ToastUtils.show("");
                    timeCardAdapter.setData(null,true);
                }
            }

            @Override
            public void onFailure(Call<ShopDetailTimeCardModel> call, Throwable t) {
                if (call.isCanceled()) return;
                hideLoading();
                ToastUtils.show("");
                timeCardAdapter.setData(null,true);
            }
        });
        // This request carries the user's token and fills two lists at once. Unlike the other
        // callbacks, it hides the loading indicator on every response, whether successful or not.
        detailCall = ApiClient2.getApiService().getShopDetailUseByHttp(UserManager.getInstance().getToken(), shopId);
        detailCall.enqueue(new Callback<HttpResultModel<ShopDetailFragmentModel>>() {
            @Override
            public void onResponse(Call<HttpResultModel<ShopDetailFragmentModel>> call, Response<HttpResultModel<ShopDetailFragmentModel>> response) {
                hideLoading();
                // Also requires getData() to be non-null, because both the feature and person
                // lists are read from it.
                if (response.isSuccess() && response.body() != null && response.body().getData() != null) {
                    ShopDetailFragmentModel resp = response.body().getData();
                    featureList = resp.getFeature();
                    personList = resp.getPerson();
                    specialClassAdapter.setData(featureList, true);
                    privateTeacherAdapter.setData(personList, true);
                } else {
                    ToastUtils.show("");
                    specialClassAdapter.setData(null, true);
                    privateTeacherAdapter.setData(null, true);
                }
            }

            @Override
            public void onFailure(Call<HttpResultModel<ShopDetailFragmentModel>> call, Throwable t) {
                if (call.isCanceled()) return;
                hideLoading();
                ToastUtils.show("");
                specialClassAdapter.setData(null, true);
                privateTeacherAdapter.setData(null, true);
            }
        });

    }

    /**
     * Builds the order for a special class. The product name is the class name followed directly
     * by its use count, so "Yoga" with 10 gives "Yoga10". The price goes into setDiscount and the
     * shop image is used; type 7, the class member count and the validity are sent as extras.
     */
    private void buyClass(ShopDetailFragmentModel.FeatureBean bean) {
        productItem = new ShopProductItem();
        productItem.setShopName(shopName);
        productItem.setShopId(shopId);
        productItem.setProduct_id(bean.getProduct_id());
        productItem.setProduct_name(bean.getProduct_name() + bean.getUseful_times() + "");
        productItem.setDiscount(bean.getPrice());
        productItem.setImgUrl(imageUrl);
        Intent intent = new Intent(getActivity(), ConfirmPayActivity.class);
        intent.putExtra("product_info", productItem);
        intent.putExtra("type", 7);
        intent.putExtra("course_number", bean.getCourse_member());
        intent.putExtra("useful_time", bean.getIndate());
        startActivity(intent);
    }

    /**
     * Same order setup as buyClass, but for a private course: it uses the teacher's avatar as the
     * image, sends type 0 and adds no course_number extra.
     */
    private void buyPrivateCourse(ShopDetailFragmentModel.PersonBean person, ShopDetailFragmentModel.PersonBean.CourseBean bean) {
        productItem = new ShopProductItem();
        productItem.setShopName(shopName);
        productItem.setShopId(shopId);
        productItem.setProduct_id(bean.getProduct_id());
        productItem.setProduct_name(bean.getProduct_name() + bean.getUseful_times() + "");
        double payPrice;
        // Status 0 or 2 charges the list price, and any other status charges the first promotion's
        // price. With status 1, a list price of 300 and a promotion price of 250, the charge is
        // 250.
        if (bean.getPromotion_status() == 0 || bean.getPromotion_status() == 2) {
            payPrice = bean.getPrice();
        } else {
            payPrice = bean.getPromotion().get(0).getPromotion_price();
        }
        productItem.setDiscount(payPrice);
        productItem.setImgUrl(person.getAvatar());
        Intent intent = new Intent(getActivity(), ConfirmPayActivity.class);
        intent.putExtra("product_info", productItem);
        intent.putExtra("type", 0);
        intent.putExtra("useful_time", bean.getIndate());
        startActivity(intent);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // loadData assigns all four calls in one pass, so two non-null handles mean the other two
        // exist as well. A cancelled call's onFailure then returns early through isCanceled.
        if (detailCall != null && volumeCall != null) {
            detailCall.cancel();
            volumeCall.cancel();
            nextCardCall.cancel();
            timeCardCall.cancel();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ten view fields through the generated binder once the fragment's view is
        // destroyed.
        ButterKnife.unbind(this);
    }

}
