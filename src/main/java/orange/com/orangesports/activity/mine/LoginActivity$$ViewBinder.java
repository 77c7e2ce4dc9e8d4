/*
 * Connects LoginActivity's fields and click handling to its inflated layout. bind looks up each
 * required view by resource id through the Finder and casts it into the matching field on the
 * target. It gives the three button views a DebouncingOnClickListener that forwards to
 * target.onClick. unbind clears the same five fields so the activity stops referencing the views.
 */
package orange.com.orangesports.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import orange.com.orangesports.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description text names both the field and the click method, so a layout missing this
        // id produces an error that points at both bindings.
        view = finder.findRequiredView(source, R.id.finish_button, "field 'finishButton' and method 'onClick'");
        target.finishButton = finder.castView(view, R.id.finish_button, "field 'finishButton'");
        // The debouncing listener collapses rapid repeat clicks, so a double tap on the button
        // reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The two input fields are only looked up and cast; they get no listener, so only the
        // three buttons route into onClick.
        target.phoneNumber = finder.castView(finder.findRequiredView(source, R.id.phone_number, "field 'phoneNumber'"), R.id.phone_number, "field 'phoneNumber'");
        target.verCode = finder.castView(finder.findRequiredView(source, R.id.verCode, "field 'verCode'"), R.id.verCode, "field 'verCode'");
        view = finder.findRequiredView(source, R.id.send_code, "field 'sendCode' and method 'onClick'");
        target.sendCode = finder.castView(view, R.id.send_code, "field 'sendCode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.login_button, "field 'loginButton' and method 'onClick'");
        target.loginButton = finder.castView(view, R.id.login_button, "field 'loginButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listeners set in bind stay attached to the views.
        target.finishButton = null;
        target.phoneNumber = null;
        target.verCode = null;
        target.sendCode = null;
        target.loginButton = null;
    }
}
