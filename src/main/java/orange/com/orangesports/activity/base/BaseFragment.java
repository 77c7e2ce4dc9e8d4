/*
 * Supplies fragments with a loading dialog, a keyboard helper, image preview and a shared handler
 * for camera and gallery results. onActivityResult turns an OK result with request code 101 into a
 * file URI built from cameraFile. It turns code 102 into the returned data URI. In both cases it
 * hands the string to the matching hook, which subclasses override.
 */
package orange.com.orangesports.activity.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;

import com.android.helper.loading.loadingIndicatorView.LoadingDialog;
import com.longya.alertdialoglibrary.SweetAlertDialog;

import java.io.File;

import orange.com.orangesports.R;
import orange.com.orangesports.activity.album.ImageActivity;
import orange.com.orangesports_library.utils.CacheUtils;

public class BaseFragment extends Fragment {
    protected SweetAlertDialog alertDialog;

    /**
     * The file a subclass hands the camera as its output before starting it with request code 101.
     */
    protected File cameraFile;

    private LoadingDialog loadingView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog is created here, so showLoading and showDefaultLoading work only after
        // onCreate. Only hideLoading tolerates a missing dialog.
        loadingView = new LoadingDialog(getActivity());
    }

    public void showLoading(CharSequence text) {
        loadingView.showLoading(text);
    }

    public void showDefaultLoading() {
        loadingView.showLoading(getResources().getString(R.string.loading));
    }

    public void hideLoading() {
        if (loadingView != null)
            loadingView.hideLoading();
    }

    public void clearCache() {
        CacheUtils.clear();
    }

    /**
     * 相机选择图片后的回调
     */
    protected void onCameraImageSelected(String imagePath) {

    }


    /**
     * 选择图片后的回调
     */
    protected void onGalleryImageSelected(String imagePath) {

    }

    /**
     * 拍照和相册获取图片的回调,并处理
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored, as are request codes other than 101 and 102.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 101) {
                // 从相机返回的数据
                if (cameraFile != null && cameraFile.exists()) {
                    try {
                        onCameraImageSelected(Uri.fromFile(cameraFile).toString());
                    } catch (Exception e) {
                        // Exceptions thrown by the subclass hook are logged and swallowed, so they
                        // do not escape onActivityResult.
                        Log.e("TAG", "onActivityResult PHOTO_REQUEST_CAREMA error", e);
                    }
                }
            } else if (requestCode == 102) {
                // 从相册返回的数据
                if (data != null) {
                    Uri selectImageUri = data.getData();
                    try {
                        // If the result carries no data URI, toString throws here and the
                        // exception is logged like a hook failure.
                        onGalleryImageSelected(selectImageUri.toString());
                    } catch (Exception e) {
                        Log.e("TAG", "PHOTO_REQUEST_GALLERY exception", e);
                    }
                }
            }
        }
    }

    public void openImagePreview(String imagePath) {
        Intent intent = new Intent(getActivity(), ImageActivity.class);
        intent.putExtra(ImageActivity.EXTRA_URL_KEY, imagePath);
        startActivity(intent);
    }


    protected void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden using the focused view's window token, so nothing happens when no
        // view in the host activity has focus.
        if (imm != null && getActivity().getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses any loading dialog still showing when the fragment's view is torn down.
        hideLoading();
    }
}
