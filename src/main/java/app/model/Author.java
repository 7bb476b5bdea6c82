package app.model;

/**
 * One row of the Authors table, as cursorToAuthor reads it. Fields stay null until assigned.
 */
public class Author {
    public String name;
    public String flagUrl;
    public String bornDate;
    public String diedDate;
    public String profession;
    public String nationality;
    public String description;
    public String imageUrl;
    public String thumbnailUrl;
    public String imageName;
}
