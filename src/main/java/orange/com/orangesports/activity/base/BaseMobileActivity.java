package orange.com.orangesports.activity.base;

import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.longya.alertdialoglibrary.SweetAlertDialog;
import com.seldato.dialog.ZProgressHUD;

import orange.com.orangesports.R;
import orange.com.orangesports_library.utils.ToastUtils;

/**
 * What every screen shares: the loading spinner, error and empty feedback, the hint dialog, the
 * keyboard and the window helpers.
 */
public class BaseMobileActivity extends AppCompatActivity {
    private ZProgressHUD progressHUD;

    public void showLoading() {
        showLoading(getString(R.string.loading));
    }

    public void showLoading(String message) {
        if (progressHUD == null) {
            progressHUD = new ZProgressHUD(this);
        }
        progressHUD.setMessage(message);
        progressHUD.show();
    }

    public void hideLoading() {
        if (progressHUD != null && progressHUD.isShowing()) {
            progressHUD.dismiss();
        }
    }

    public void showError() {
        showError(getString(R.string.request_error));
    }

    public void showError(String message) {
        ToastUtils.show(message);
    }

    public void showEmpty() {
        ToastUtils.show(getString(R.string.empty_data));
    }

    /**
     * type is a SweetAlertDialog type (SUCCESS_TYPE, ERROR_TYPE, ...); button is the text of the
     * confirm button, shown when showButton is true.
     */
    public void showHintDialog(String title, String message, String button, int type, boolean showButton) {
        new SweetAlertDialog(this, type).showOkButton(showButton)
                .setTitleText(title)
                .setContentText(message)
                .setConfirmText(button)
                .show();
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    public void initStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.status_bar_color));
        }
    }

    /**
     * A full-screen window without a title; call it before super.onCreate.
     */
    public void setupWindow() {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setFullScreen(true);
    }

    public void setFullScreen(boolean fullScreen) {
        if (fullScreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Runs when the screen is destroyed.
     */
    protected void cleanUp() {
        hideLoading();
    }
}
