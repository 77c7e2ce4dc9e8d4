/*
 * On each change to the SMS store, reads the newest inbox message and copies its first run of 4 to
 * 6 digits into an EditText. It needs READ_SMS at the moment of the change and re-reads the newest
 * message every time, so several changes refill the same code.
 */
package orange.com.orangesports_library.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Watches the SMS store and fills the code field with the digits of the newest received message.
 */
public class SmsContentObserver extends ContentObserver {

    public static final Uri SMS_URI = Uri.parse("content://sms/");
    private static final Uri INBOX_URI = Uri.parse("content://sms/inbox");
    /**
     * find takes the leftmost match and the quantifier is greedy: "code 1234 ok" gives 1234, and
     * an 8-digit run 12345678 gives 123456.
     */
    private static final Pattern CODE_PATTERN = Pattern.compile("\\d{4,6}");

    private Activity activity;
    private EditText codeField;

    public SmsContentObserver(Activity activity, Handler handler, EditText codeField) {
        // onChange is delivered through this handler; it must run on the UI thread because it
        // writes to the EditText.
        super(handler);
        this.activity = activity;
        this.codeField = codeField;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        // Without READ_SMS (refused at the request in LoginActivity) the code is typed by hand.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Only the body column, newest first by date, so moveToFirst lands on the latest message.
        Cursor cursor = activity.getContentResolver().query(INBOX_URI, new String[]{"body"}, null, null, "date desc");
        if (cursor == null) {
            return;
        }
        if (cursor.moveToFirst()) {
            Matcher matcher = CODE_PATTERN.matcher(cursor.getString(0));
            if (matcher.find()) {
                codeField.setText(matcher.group());
                // Puts the caret after the inserted code.
                codeField.setSelection(codeField.getText().length());
            }
        }
        cursor.close();
    }
}
