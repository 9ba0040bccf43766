package brandmodel;

/**
 * A brand as its card shows it; apiPath is the address of its products under "api".
 */
public class Brand {
    public final int id;
    public final String apiPath;
    public final String name;
    public final String description;
    public final String video;
    public final String image;

    public Brand(int id, String apiPath, String name, String description, String video, String image) {
        this.id = id;
        this.apiPath = apiPath;
        this.name = name;
        this.description = description;
        this.video = video;
        this.image = image;
    }
}
