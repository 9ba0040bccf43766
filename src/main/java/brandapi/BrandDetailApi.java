package brandapi;

import com.google.gson.annotations.SerializedName;

/**
 * A brand as the server describes it: its pictures, video and the address of its product list.
 */
public class BrandDetailApi {
    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;
    @SerializedName("description")
    public String description;
    @SerializedName("detail_picture")
    public String detailPicture;
    @SerializedName("preview_picture")
    public String previewPicture;
    @SerializedName("video_link")
    public String videoLink;
    @SerializedName("product_list_link")
    public String productListLink;
}
