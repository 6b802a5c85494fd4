/*
 * Immutable holder for one category name read from the sentences table.
 */
package models;

public class SentenceCategory {

    private final String category;

    public SentenceCategory(String category) {
        this.category = category;
    }

    public String getCategory() {
        return category;
    }
}
