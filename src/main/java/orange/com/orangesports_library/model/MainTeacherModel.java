/*
 * Read-only holder of eight String values, each returned by a plain getter. There are no setters
 * and no constructor that takes values, so every field stays null unless something fills it by
 * reflection. Getters hand back the stored reference and do no defaulting, so callers must handle
 * null for any field.
 */
package orange.com.orangesports_library.model;

public class MainTeacherModel {

    private String avatar;
    private String nick_name;
    private String grade;
    private String is_private;
    private String work_life;
    private String appraise;
    private String member;
    private String coach_id;

    public String getAvatar() {
        return avatar;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getGrade() {
        return grade;
    }

    public String getIs_private() {
        return is_private;
    }

    public String getWork_life() {
        return work_life;
    }

    public String getAppraise() {
        return appraise;
    }

    public String getMember() {
        return member;
    }

    public String getCoach_id() {
        return coach_id;
    }
}
