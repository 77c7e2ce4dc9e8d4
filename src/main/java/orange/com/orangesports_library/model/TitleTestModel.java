/*
 * A mutable title with a checked flag, the only model here with setters; checked starts false and
 * title starts null.
 */
package orange.com.orangesports_library.model;

public class TitleTestModel {

    private String title;
    private boolean checked;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
