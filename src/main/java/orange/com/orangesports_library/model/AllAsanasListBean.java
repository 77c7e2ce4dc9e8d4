package orange.com.orangesports_library.model;

public class AllAsanasListBean {
}
