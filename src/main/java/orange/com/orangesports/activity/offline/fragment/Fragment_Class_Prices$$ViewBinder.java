/*
 * Fills the prices fragment's view fields and click handlers from an inflated layout. bind looks
 * up ten required views by id in the given source and casts each into the matching field of the
 * target. It then gives the two "more" views click handlers that forward to target.onViewClicked.
 * unbind clears the same ten fields; ButterKnife.unbind, called from the fragment's onDestroyView,
 * reaches it.
 */
package orange.com.orangesports.activity.offline.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import orange.com.orangesports.R;
import orange.com.orangesports_library.utils.view.ExpandListView;

public class Fragment_Class_Prices$$ViewBinder<T extends Fragment_Class_Prices> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each pair of lines finds a view and casts it to
        // the field's declared type; the quoted string only names the field or method in the error
        // raised when the view is missing or of the wrong type.
        View view;
        view = finder.findRequiredView(source, R.id.favourableListView, "field 'favourableListView'");
        target.favourableListView = finder.castView(view, R.id.favourableListView, "field 'favourableListView'");
        view = finder.findRequiredView(source, R.id.specialClassListView, "field 'specialClassListView'");
        target.specialClassListView = finder.castView(view, R.id.specialClassListView, "field 'specialClassListView'");
        view = finder.findRequiredView(source, R.id.privateTeacherListView, "field 'privateTeacherListView'");
        target.privateTeacherListView = finder.castView(view, R.id.privateTeacherListView, "field 'privateTeacherListView'");
        view = finder.findRequiredView(source, R.id.noData_favourable, "field 'noDataFavourable'");
        target.noDataFavourable = finder.castView(view, R.id.noData_favourable, "field 'noDataFavourable'");
        view = finder.findRequiredView(source, R.id.noData_special, "field 'noDataSpecial'");
        target.noDataSpecial = finder.castView(view, R.id.noData_special, "field 'noDataSpecial'");
        view = finder.findRequiredView(source, R.id.noData_private, "field 'noDataPrivate'");
        target.noDataPrivate = finder.castView(view, R.id.noData_private, "field 'noDataPrivate'");
        view = finder.findRequiredView(source, R.id.nextCardListView, "field 'nextCardListView'");
        target.nextCardListView = finder.castView(view, R.id.nextCardListView, "field 'nextCardListView'");
        view = finder.findRequiredView(source, R.id.noData_next_card, "field 'noData_next_card'");
        target.noData_next_card = finder.castView(view, R.id.noData_next_card, "field 'noData_next_card'");
        view = finder.findRequiredView(source, R.id.timeCardListView, "field 'timeCardListView'");
        target.timeCardListView = finder.castView(view, R.id.timeCardListView, "field 'timeCardListView'");
        view = finder.findRequiredView(source, R.id.noData_time_card, "field 'noData_time_card'");
        target.noData_time_card = finder.castView(view, R.id.noData_time_card, "field 'noData_time_card'");
        // The two "more" views are not stored in fields and only receive listeners, so unbind has
        // nothing to clear for them.
        view = finder.findRequiredView(source, R.id.next_card_more, "method 'onViewClicked'");
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double
        // tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.time_card_more, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Only the ten view fields are nulled; the click listeners set in bind remain on their views.
     */
    @Override
    public void unbind(T target) {
        target.favourableListView = null;
        target.specialClassListView = null;
        target.privateTeacherListView = null;
        target.noDataFavourable = null;
        target.noDataSpecial = null;
        target.noDataPrivate = null;
        target.nextCardListView = null;
        target.noData_next_card = null;
        target.timeCardListView = null;
        target.noData_time_card = null;
    }
}
