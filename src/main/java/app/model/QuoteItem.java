/*
 * Serializable holder for one quote's text, translation, author, category, row id and favourite
 * flag, which starts false.
 */
package app.model;

import java.io.Serializable;

public class QuoteItem implements Serializable {
    public String author;
    public String category;
    public boolean favorite;
    public String quote;
    public String translation;
    public long id;
    public QuoteItem(){
        this.favorite = false;
    }
}
