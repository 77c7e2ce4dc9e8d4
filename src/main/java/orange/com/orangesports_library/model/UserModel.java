/*
 * Profile of the logged-in user, as received and as cached by UserManager, which writes it with
 * Gson's toJson and reads it back with fromJson. An instance made with the default constructor,
 * which getUser returns when nothing is stored, has every String null and appraise_amount 0.
 */
package orange.com.orangesports_library.model;

public class UserModel {

    /**
     * Only this field is numeric; balance and card_count are Strings and need parsing before any
     * arithmetic.
     */
    private int appraise_amount;
    private String balance;
    private String card_count;
    private String avatar;
    private String nick_name;
    private String member_id;
    private String partner_id;
    private String shop_name;
    private String manager_id;
    private String coach_id;
    private String name;

    public int getAppraise_amount() {
        return appraise_amount;
    }

    public String getBalance() {
        return balance;
    }

    public String getCard_count() {
        return card_count;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getMember_id() {
        return member_id;
    }

    public String getPartner_id() {
        return partner_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getManager_id() {
        return manager_id;
    }

    public String getCoach_id() {
        return coach_id;
    }

    public String getName() {
        return name;
    }
}
