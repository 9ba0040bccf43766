package bannermodel;

/**
 * A banner as its card shows it: name, HTML description (may be null) and image address.
 */
public class Banner {
    public final String name;
    public final String description;
    public final String image;

    public Banner(String name, String description, String image) {
        this.name = name;
        this.description = description;
        this.image = image;
    }
}
