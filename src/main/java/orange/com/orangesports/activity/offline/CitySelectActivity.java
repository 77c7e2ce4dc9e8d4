/*
 * Lists selectable cities in a grid and returns the chosen one to the caller. initData fetches the
 * list, with a loading indicator shown around the request. A successful body builds a fresh
 * adapter over its data. Tapping a city name puts its name, coordinates and site id into the
 * result intent and finishes with RESULT_OK. A failed or empty response only hides the loading
 * indicator, leaving the grid empty.
 */
package orange.com.orangesports.activity.offline;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import java.util.List;

import orange.com.orangesports.R;
import orange.com.orangesports.activity.base.BaseActivity;
import orange.com.orangesports.adapter.CommonAdapter2;
import orange.com.orangesports.adapter.ViewHolder2;
import orange.com.orangesports_library.http.RestApiService;
import orange.com.orangesports_library.http.ServiceGenerator;
import orange.com.orangesports_library.model.CitySite;
import orange.com.orangesports_library.utils.view.ExpandGridView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 功能: 选择城市需求...
 */
public class CitySelectActivity extends BaseActivity {


    @Bind(R.id.gv_city_select)
    ExpandGridView gvCitySelect;

    /**
     * Created on the first load and reused by any later call.
     */
    private RestApiService restApiService;
    /**
     * Kept so that onDestroy can cancel a request still in flight.
     */
    private Call<CitySite> cityCall;

    @Override
    public int getLayoutId() {
        return R.layout.activity_city_select;
    }

    @Override
    protected void initViews() {
        setTitle("城市选择");

    }

    @Override
    protected void initData() {
        loadCities();

    }

    private void loadCities() {
        if (restApiService == null) {
            ServiceGenerator.getServiceInstance();
            restApiService = ServiceGenerator.createService(RestApiService.class);
        }
        showLoading();
        cityCall = restApiService.getCitySity();
        cityCall.enqueue(new Callback<CitySite>() {


            @Override
            public void onResponse(Call<CitySite> call, Response<CitySite> response) {
                hideLoading();
                if (!response.isSuccess() || response.body() == null) {
                    return;
                }
                final List<CitySite.DataBean> cities = response.body().getData();
                // A new adapter is built for each response, closing over that response's cities
                // list.
                CommonAdapter2<CitySite.DataBean> adapter = new CommonAdapter2<CitySite.DataBean>(CitySelectActivity.this, R.layout.item_city_select, cities) {

                    @Override
                    public CitySite.DataBean getItem(int position) {
                        // Reads straight from cities and returns null when the response had no
                        // data list.
                        return cities == null ? null : cities.get(position);
                    }

                    @Override
                    public void convert(ViewHolder2 holder, final CitySite.DataBean site) {
                        TextView tv = holder.getView(R.id.item_city_name);
                        tv.setText(site.getSite_name());
                        tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {


                                // The result uses the extras keys map_city, map_lat, map_lon and
                                // map_site; callers read these names from the returned intent.
                                Intent i = new Intent();
                                i.putExtra("map_city", site.getSite_name());
                                i.putExtra("map_lat", site.getNorth_latitude());
                                i.putExtra("map_lon", site.getEast_longitude());
                                i.putExtra("map_site", site.getSite_id());
                                setResult(RESULT_OK, i);
                                finish();
                            }
                        });
                    }
                };
                gvCitySelect.setAdapter(adapter);

            }

            @Override
            public void onFailure(Call<CitySite> call, Throwable t) {
                hideLoading();
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (cityCall != null) {
            cityCall.cancel();
        }
        super.onDestroy();
    }


}
