package orange.com.orangesports.fragment;

import orange.com.orangesports_library.model.PartnerPayModel;
import orange.com.orangesports_library.utils.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Answer of partner/order or partner/expend for Fragment_pay_out: keeps the page count and hands
 * the page to the list. A failed request still ends the refresh indicator.
 */
class PartnerPayCallback implements Callback<PartnerPayModel> {

    private final Fragment_pay_out fragment;
    private final boolean isNewList;

    PartnerPayCallback(Fragment_pay_out fragment, boolean isNewList) {
        this.fragment = fragment;
        this.isNewList = isNewList;
    }

    @Override
    public void onResponse(Call<PartnerPayModel> call, Response<PartnerPayModel> response) {
        PartnerPayModel model = response.isSuccess() ? response.body() : null;
        if (model != null) {
            fragment.totalPages = model.getTotal_page();
        } else {
            ToastUtils.show("获取数据失败");
        }
        fragment.updateList(model, isNewList);
    }

    @Override
    public void onFailure(Call<PartnerPayModel> call, Throwable t) {
        if (!call.isCanceled()) {
            ToastUtils.show("网络堵车,请稍后再试");
            fragment.updateList(null, isNewList);
        }
    }
}
