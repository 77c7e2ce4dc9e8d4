/*
 * Adds nothing to WebTagClickListener: a debounced click reaches StockholdersActivity.onClick with
 * its view.
 */
package orange.com.orangesports.activity.mine;

public class PayOutClickListener extends WebTagClickListener {

    public PayOutClickListener(StockholdersActivity$$ViewBinder<?> binder, StockholdersActivity target) {
        super(binder, target);
    }
}
