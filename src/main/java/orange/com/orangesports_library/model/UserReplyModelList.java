/*
 * Same shape as UserPraiseList but a separate type: a list of entries with nickname, avatar,
 * content and add_time Strings, each getter returning null when its key was missing.
 */
package orange.com.orangesports_library.model;

import java.util.List;

public class UserReplyModelList {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String nick_name;
        private String avatar;
        private String content;
        private String add_time;

        public String getNick_name() {
            return nick_name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getContent() {
            return content;
        }

        public String getAdd_time() {
            return add_time;
        }
    }
}
