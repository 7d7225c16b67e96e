/*
 * Holds one classify-page category as an int id and a name, where the id is 0 and the name null
 * until their setters run.
 */
package tingshu.model.bean;

/**
 * A category of the classify page.
 */
public class Category {

    private int categoryId;
    private String categoryName;

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
