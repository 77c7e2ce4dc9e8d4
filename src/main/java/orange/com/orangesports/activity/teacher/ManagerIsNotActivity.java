/*
 * Shows a notice screen whose layout is chosen by the "type" extra: "company_bounds" and "student"
 * each get their own layout. In the student layout an image opens a web page in WebViewActivity.
 * Both layouts have a close button.
 */
package orange.com.orangesports.activity.teacher;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import orange.com.orangesports.R;
import orange.com.orangesports.activity.WebViewActivity;
import orange.com.orangesports.activity.base.BaseActivity;

public class ManagerIsNotActivity extends BaseActivity {

    private String type;
    private Context context = this;

    /**
     * The type string passed here is what getLayoutId later matches to choose the layout.
     */
    public static void start(Context context, String type) {
        Intent intent = new Intent(context, ManagerIsNotActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        // This is the only place type is set, and initViews reads it afterwards; any value other
        // than the two handled ones leaves resId at 0.
        type = getIntent().getStringExtra("type");
        int resId = 0;
        if ("company_bounds".equals(type)) {
            resId = R.layout.activity_is_not_company;
        } else if ("student".equals(type)) {
            resId = R.layout.activity_is_not_student;
        }
        return resId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setupWindow runs before super.onCreate, so its window settings are applied before the
        // base class does its own setup.
        setupWindow();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        // Only the student layout is given this listener; other types never look up image_student.
        if ("student".equals(type)) {
            findViewById(R.id.image_student).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebViewActivity.start(context, "https://articles.example/student-guide", "示例学堂");
                }
            });
        }
        findViewById(R.id.finishButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {

    }
}
