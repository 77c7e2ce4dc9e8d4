/*
 * Base fragment that creates its presenter in onCreate, inflates the subclass layout in
 * onCreateView and hands the root to initView once the view exists. onDestroy detaches the
 * presenter.
 */
package orange.com.orangesports.activity.mvp.base;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import orange.com.orangesports.activity.base.BaseFragment;
import orange.com.orangesports.activity.mvp.presenter.BasePresenter;

public abstract class BaseMvpFragment<P extends BasePresenter> extends BaseFragment {
    protected P presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate rather than with the view, so it lives as long as the fragment
        // instance. It may be null.
        presenter = createPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Log.e("MainActivity", "BaseFragment onViewCreated");
        // A clickable root consumes touches, so taps on empty space do not fall through to views
        // beneath the fragment.
        view.setClickable(true);

        initView(view, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    public abstract P createPresenter();

    public abstract void initView(View root, Bundle savedInstanceState);

    public abstract int getLayoutId();

}
