package tingshu.model.bean;

/**
 * An item of RecommendAdapter; RecommendHolder shows its phone as the label.
 */
public class ContactInfo {

    /**
     * The only field. RecommendHolder's label reads it, and it is null until set.
     */
    private String phone;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
