package brandapi;

import com.google.gson.annotations.SerializedName;

/**
 * A brand in the server's brand list.
 */
public class BrandApi {
    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;
}
