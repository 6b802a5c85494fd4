package models;

import java.io.Serializable;

/**
 * A word of the store: English text, its Kannada meaning and its type ("0" word, "1" phrase,
 * "2" online translation).
 */
public class SavedWord implements Serializable {

    public int id;
    public String text;
    public String meaning;
    public String type;
    public boolean favourite;
}
