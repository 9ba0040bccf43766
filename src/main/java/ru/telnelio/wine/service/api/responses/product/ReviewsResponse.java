/*
 * Gson-mapped response that adds product reviews data, read from the JSON "data" key, to the
 * fields BaseResponse provides.
 */
package ru.telnelio.wine.service.api.responses.product;

import com.google.gson.annotations.SerializedName;

import ru.telnelio.wine.service.api.responses.BaseResponse;
import ru.telnelio.wine.service.repository.entities.api.product.ProductReviewsData;

public class ReviewsResponse extends BaseResponse {
    @SerializedName("data")
    public ProductReviewsData data;
}
