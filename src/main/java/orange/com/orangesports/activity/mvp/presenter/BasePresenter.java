/*
 * Keeps a presenter's single view reference. detachView runs the subclass's onDetach while view is
 * still set, then clears it.
 */
package orange.com.orangesports.activity.mvp.presenter;

public abstract class BasePresenter<V> {
    public V view;

    public void attachView(V view){
        this.view = view;
    }

    public void detachView(){
        onDetach();
        this.view = null;
    }

    protected abstract void onDetach();
}
