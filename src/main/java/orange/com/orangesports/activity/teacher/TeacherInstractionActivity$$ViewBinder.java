/*
 * Binds the coach screen's views onto a TeacherInstractionActivity. bind looks up each required
 * view in the source by resource id, casts it to its field's type and stores it on the activity.
 * It also gives the team, private-course and evaluation rows click listeners that all call the
 * activity's single onClick. unbind clears the same fourteen fields that bind sets.
 */
package orange.com.orangesports.activity.teacher;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import orange.com.orangesports.R;
import orange.com.orangesports_library.utils.view.ExpandGridView;
import orange.com.orangesports_library.utils.view.ExpandListView;
import orange.com.orangesports_library.utils.view.ImageCycleView;

/**
 * The target type parameter lets the binder write the activity's package-private fields directly,
 * and it also accepts subclasses of the activity.
 */
public class TeacherInstractionActivity$$ViewBinder<T extends TeacherInstractionActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local holds each found view in turn, only between its lookup and its cast or
        // listener setup.
        View view;
        // findRequiredView fails with the quoted description if the id is absent from the source,
        // so every view bound here must exist in the inflated layout. castView fails the same way
        // if the view is not of the field's type.
        view = (View) finder.findRequiredView(source, R.id.teacher_cycImageView, "field 'teacherCycImageView'");
        target.teacherCycImageView = (ImageCycleView) finder.castView(view, R.id.teacher_cycImageView, "field 'teacherCycImageView'");
        view = (View) finder.findRequiredView(source, R.id.empty_photo, "field 'empty_photo'");
        target.empty_photo = (TextView) finder.castView(view, R.id.empty_photo, "field 'empty_photo'");
        view = (View) finder.findRequiredView(source, R.id.teacher_tv_title, "field 'teacherTvTitle'");
        target.teacherTvTitle = (TextView) finder.castView(view, R.id.teacher_tv_title, "field 'teacherTvTitle'");
        view = (View) finder.findRequiredView(source, R.id.teacher_evalate_total, "field 'teacherTvTotal'");
        target.teacherTvTotal = (TextView) finder.castView(view, R.id.teacher_evalate_total, "field 'teacherTvTotal'");
        view = (View) finder.findRequiredView(source, R.id.teacher_tv_detail, "field 'teacherTvDetail'");
        target.teacherTvDetail = (TextView) finder.castView(view, R.id.teacher_tv_detail, "field 'teacherTvDetail'");
        // The description names the click method as well, because this view is both stored in a
        // field and given a listener below.
        view = (View) finder.findRequiredView(source, R.id.teacher_ll_team, "field 'teacherLlTeam' and method 'onClick'");
        target.teacherLlTeam = (LinearLayout) finder.castView(view, R.id.teacher_ll_team, "field 'teacherLlTeam'");
        // The debouncing listener lets one click through and ignores further clicks until it
        // resets, so a rapid double tap opens the next screen once. All three rows go to the same
        // onClick, which branches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.teacher_empty_team, "field 'teacher_empty_team'");
        target.teacher_empty_team = (LinearLayout) finder.castView(view, R.id.teacher_empty_team, "field 'teacher_empty_team'");
        view = (View) finder.findRequiredView(source, R.id.teacher_ll_private, "field 'teacherLlPrivate' and method 'onClick'");
        target.teacherLlPrivate = (LinearLayout) finder.castView(view, R.id.teacher_ll_private, "field 'teacherLlPrivate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.teacher_empty_private, "field 'teacher_empty_private'");
        target.teacher_empty_private = (LinearLayout) finder.castView(view, R.id.teacher_empty_private, "field 'teacher_empty_private'");
        view = (View) finder.findRequiredView(source, R.id.teacher_ll_evaluate, "field 'teacher_ll_evaluate' and method 'onClick'");
        target.teacher_ll_evaluate = (LinearLayout) finder.castView(view, R.id.teacher_ll_evaluate, "field 'teacher_ll_evaluate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.teacher_empty_valuate, "field 'teacher_empty_valuate'");
        target.teacher_empty_valuate = (LinearLayout) finder.castView(view, R.id.teacher_empty_valuate, "field 'teacher_empty_valuate'");
        view = (View) finder.findRequiredView(source, R.id.teacher_ll_pclass, "field 'teacherLlPclass'");
        target.teacherLlPclass = (LinearLayout) finder.castView(view, R.id.teacher_ll_pclass, "field 'teacherLlPclass'");
        view = (View) finder.findRequiredView(source, R.id.teacher_gv_pclass, "field 'teacherGvPclass'");
        target.teacherGvPclass = (ExpandGridView) finder.castView(view, R.id.teacher_gv_pclass, "field 'teacherGvPclass'");
        view = (View) finder.findRequiredView(source, R.id.mEvaluateListView, "field 'mEvaluateListView'");
        target.mEvaluateListView = (ExpandListView) finder.castView(view, R.id.mEvaluateListView, "field 'mEvaluateListView'");
    }

    @Override
    public void unbind(T target) {
        target.teacherCycImageView = null;
        target.empty_photo = null;
        target.teacherTvTitle = null;
        target.teacherTvTotal = null;
        target.teacherTvDetail = null;
        target.teacherLlTeam = null;
        target.teacher_empty_team = null;
        target.teacherLlPrivate = null;
        target.teacher_empty_private = null;
        target.teacher_ll_evaluate = null;
        target.teacher_empty_valuate = null;
        target.teacherLlPclass = null;
        target.teacherGvPclass = null;
        target.mEvaluateListView = null;
    }
}
