/*
 * Shows one shop's page: its picture and its name as the title, above a prices fragment. Callers
 * open it through start, which packs the shop id, name and image URL into the intent, and
 * initViews reads them back and hands all three to the fragment.
 */
package orange.com.orangesports.activity.offline;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import orange.com.orangesports.R;
import orange.com.orangesports.activity.base.BaseActivity;
import orange.com.orangesports.activity.offline.fragment.Fragment_Class_Prices;
import orange.com.orangesports_library.utils.ImageLoader2;

/**
 * A shop's page: its picture and name over its prices (Fragment_Class_Prices).
 */
public class ShopDetailMessageActivity extends BaseActivity {

    /**
     * The extra keys written here must match the ones read in initViews, or the page opens with
     * null values.
     */
    public static void start(Context context, String shopId, String shopName, String imageUrl) {
        Intent intent = new Intent(context, ShopDetailMessageActivity.class);
        intent.putExtra("shop_id", shopId);
        intent.putExtra("shop_name", shopName);
        intent.putExtra("image_url", imageUrl);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_detail_message;
    }

    @Override
    protected void initViews() {
        String shopId = getIntent().getStringExtra("shop_id");
        String shopName = getIntent().getStringExtra("shop_name");
        String imageUrl = getIntent().getStringExtra("image_url");
        setTitle(shopName);
        ImageLoader2.displayImage(imageUrl, (ImageView) findViewById(R.id.shop_detail_image));
        // replace rather than add, so the container only ever holds this one prices fragment.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.shop_detail_container, Fragment_Class_Prices.newInstance(shopId, shopName, imageUrl))
                .commit();
    }

    @Override
    protected void initData() {

    }
}
