package orange.com.orangesports_library.model;

/**
 * One tab of the crowdfunding progress bar: its title and how many steps are finished.
 */
public class CrowdRecycleModel {

    private String tabTitle;
    private int finishStatue;

    public CrowdRecycleModel(String tabTitle, int finishStatue) {
        this.tabTitle = tabTitle;
        this.finishStatue = finishStatue;
    }

    public String getTabTitle() {
        return tabTitle;
    }

    public int getFinishStatue() {
        return finishStatue;
    }
}
