/*
 * Stores one product review as a Realm object and converts it to and from two other shapes: an API
 * object and a plain entity. mapFromApi and mapFromEntitty each build a new instance through the
 * realmSet$ accessors, turn a null flags or tastes list into an empty RealmList, and hand the
 * nested offer to ProductOfferDB's matching mapper. mapToEntity goes the other way, copying list
 * items into new ArrayLists and mapping the offer only when one is present. Each
 * realmGet$/realmSet$ pair here just returns or assigns its field.
 */
package ru.telnelio.wine.service.repository.entities.database.product;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.h3_2;
import io.realm.internal.RealmObjectProxy;

import java.util.ArrayList;

import entity.ProductReviewEntity;

import api.ProductReviewApi;

public class ProductReviewDB extends RealmObject implements h3_2 {

    /**
     * Boxed Long, so a review can have no timestamp; every mapper copies it unchanged, null
     * included.
     */
    public Long timestamp;
    public int id;
    public int rating;
    public ProductOfferDB offer;
    public String comment;
    public boolean isModeration;
    public String userName;
    public String userAvatar;
    public boolean isUserReview;

    public boolean expert;
    public RealmList<String> tastes;
    public RealmList<String> flags;
    public int likes;
    public int dislikes;
    public boolean hasUserLike;
    public boolean hasUserDislike;

    /**
     * Only an instance that is a RealmObjectProxy gets its object context injected; instances made
     * with new in the mappers below skip the call.
     */
    public ProductReviewDB() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Returns null for a null input; otherwise a new instance, not yet stored in any Realm, filled
     * field by field from the API getters.
     */
    public static ProductReviewDB mapFromApi(ProductReviewApi reviewApi) {
        if (reviewApi == null) {
            return null;
        }

        ProductReviewDB realmReviewDB = new ProductReviewDB();
        realmReviewDB.realmSet$id(reviewApi.getId());
        realmReviewDB.realmSet$comment(reviewApi.getComment());
        realmReviewDB.realmSet$rating(reviewApi.getRating());
        realmReviewDB.realmSet$timestamp(reviewApi.getTimestamp());
        realmReviewDB.realmSet$userName(reviewApi.getUserName());
        realmReviewDB.realmSet$isModeration(reviewApi.isModeration());
        realmReviewDB.realmSet$userAvatar(reviewApi.getUserAvatar());

        realmReviewDB.realmSet$expert(reviewApi.isExpert());
        // The list is always replaced with a new RealmList before copying, so a null getFlags()
        // leaves an empty list of size 0 rather than null.
        realmReviewDB.realmSet$flags(new RealmList<>());
        if (reviewApi.getFlags() != null) {
            realmReviewDB.realmGet$flags().addAll(reviewApi.getFlags());
        }

        realmReviewDB.realmSet$tastes(new RealmList<>());
        if (reviewApi.getTastes() != null) {
            realmReviewDB.realmGet$tastes().addAll(reviewApi.getTastes());
        }

        realmReviewDB.realmSet$likes(reviewApi.getLikes());
        realmReviewDB.realmSet$dislikes(reviewApi.getDislikes());
        realmReviewDB.realmSet$hasUserLike(reviewApi.hasUserLike());
        realmReviewDB.realmSet$hasUserDislike(reviewApi.hasUserDislike());
        realmReviewDB.realmSet$isUserReview(reviewApi.isUserReview());

        // ProductOfferDB.mapFromApi is called even when getOffer() returns null, so that mapper
        // decides what a missing offer becomes.
        realmReviewDB.realmSet$offer(ProductOfferDB.mapFromApi(reviewApi.getOffer()));
        return realmReviewDB;
    }

    /**
     * Same steps as mapFromApi, but it reads the entity's public fields instead of getters and
     * uses ProductOfferDB.mapFromEntitty for the offer.
     */
    public static ProductReviewDB mapFromEntitty(ProductReviewEntity entity) {
        if (entity == null) {
            return null;
        }

        ProductReviewDB realmReviewDB = new ProductReviewDB();
        realmReviewDB.realmSet$id(entity.id);
        realmReviewDB.realmSet$comment(entity.comment);
        realmReviewDB.realmSet$rating(entity.rating);
        realmReviewDB.realmSet$timestamp(entity.timestamp);
        realmReviewDB.realmSet$userName(entity.userName);
        realmReviewDB.realmSet$isModeration(entity.isModeration);
        realmReviewDB.realmSet$userAvatar(entity.userAvatar);

        realmReviewDB.realmSet$expert(entity.expert);
        realmReviewDB.realmSet$flags(new RealmList<>());
        if (entity.flags != null) {
            realmReviewDB.realmGet$flags().addAll(entity.flags);
        }

        realmReviewDB.realmSet$tastes(new RealmList<>());
        if (entity.tastes != null) {
            realmReviewDB.realmGet$tastes().addAll(entity.tastes);
        }

        realmReviewDB.realmSet$likes(entity.likes);
        realmReviewDB.realmSet$dislikes(entity.dislikes);
        realmReviewDB.realmSet$hasUserLike(entity.hasUserLike);
        realmReviewDB.realmSet$hasUserDislike(entity.hasUserDislike);
        realmReviewDB.realmSet$isUserReview(entity.isUserReview);

        realmReviewDB.realmSet$offer(ProductOfferDB.mapFromEntitty(entity.offer));
        return realmReviewDB;
    }

    /**
     * Package-private; builds a fresh ProductReviewEntity and copies every field through the
     * realmGet$ accessors.
     */
    ProductReviewEntity mapToEntity() {
        ProductReviewEntity reviewEntity = new ProductReviewEntity();
        reviewEntity.comment = realmGet$comment();
        reviewEntity.id = realmGet$id();
        reviewEntity.rating = realmGet$rating();
        reviewEntity.timestamp = realmGet$timestamp();
        reviewEntity.userName = realmGet$userName();
        reviewEntity.isModeration = realmGet$isModeration();
        reviewEntity.userAvatar = realmGet$userAvatar();

        reviewEntity.expert = realmGet$expert();

        // The entity always gets its own new list; items are copied one by one, so it does not
        // share the RealmList, and a null flags list gives an empty list.
        reviewEntity.flags = new ArrayList<>();
        if (realmGet$flags() != null) {
            // The accessor returns a raw RealmList, so the cast is needed to iterate it as
            // strings.
            for (String oneFlag : (RealmList<String>) realmGet$flags()) {
                reviewEntity.flags.add(oneFlag);
            }
        }

        reviewEntity.tastes = new ArrayList<>();
        if (realmGet$tastes() != null) {
            for (String oneTaste : (RealmList<String>) realmGet$tastes()) {
                reviewEntity.tastes.add(oneTaste);
            }
        }

        reviewEntity.likes = realmGet$likes();
        reviewEntity.dislikes = realmGet$dislikes();
        reviewEntity.hasUserLike = realmGet$hasUserLike();
        reviewEntity.hasUserDislike = realmGet$hasUserDislike();
        reviewEntity.isUserReview = realmGet$isUserReview();

        // The offer is mapped only when present; otherwise reviewEntity.offer keeps whatever
        // default ProductReviewEntity gives it.
        if (realmGet$offer() != null) {
            reviewEntity.offer = realmGet$offer().mapToEntity();
        }
        return reviewEntity;
    }

    /**
     * The mappers read and write through these accessors instead of the fields, so any subclass
     * that overrides them is used by the mappers too.
     */
    @Override
    public String realmGet$comment() {
        return comment;
    }

    @Override
    public int realmGet$dislikes() {
        return dislikes;
    }

    @Override
    public boolean realmGet$expert() {
        return expert;
    }

    /**
     * Returns the raw RealmList type; callers that need strings cast it, as mapToEntity does.
     */
    @Override
    public RealmList realmGet$flags() {
        return flags;
    }

    @Override
    public boolean realmGet$hasUserDislike() {
        return hasUserDislike;
    }

    @Override
    public boolean realmGet$hasUserLike() {
        return hasUserLike;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public boolean realmGet$isModeration() {
        return isModeration;
    }

    @Override
    public boolean realmGet$isUserReview() {
        return isUserReview;
    }

    @Override
    public int realmGet$likes() {
        return likes;
    }

    @Override
    public ProductOfferDB realmGet$offer() {
        return offer;
    }

    @Override
    public int realmGet$rating() {
        return rating;
    }

    @Override
    public RealmList realmGet$tastes() {
        return tastes;
    }

    @Override
    public Long realmGet$timestamp() {
        return timestamp;
    }

    @Override
    public String realmGet$userAvatar() {
        return userAvatar;
    }

    @Override
    public String realmGet$userName() {
        return userName;
    }

    @Override
    public void realmSet$comment(String value) {
        this.comment = value;
    }

    @Override
    public void realmSet$dislikes(int value) {
        this.dislikes = value;
    }

    @Override
    public void realmSet$expert(boolean value) {
        this.expert = value;
    }

    @Override
    public void realmSet$flags(RealmList value) {
        this.flags = value;
    }

    @Override
    public void realmSet$hasUserDislike(boolean value) {
        this.hasUserDislike = value;
    }

    @Override
    public void realmSet$hasUserLike(boolean value) {
        this.hasUserLike = value;
    }

    @Override
    public void realmSet$id(int value) {
        this.id = value;
    }

    @Override
    public void realmSet$isModeration(boolean value) {
        this.isModeration = value;
    }

    @Override
    public void realmSet$isUserReview(boolean value) {
        this.isUserReview = value;
    }

    @Override
    public void realmSet$likes(int value) {
        this.likes = value;
    }

    @Override
    public void realmSet$offer(ProductOfferDB value) {
        this.offer = value;
    }

    @Override
    public void realmSet$rating(int value) {
        this.rating = value;
    }

    @Override
    public void realmSet$tastes(RealmList value) {
        this.tastes = value;
    }

    @Override
    public void realmSet$timestamp(Long value) {
        this.timestamp = value;
    }

    @Override
    public void realmSet$userAvatar(String value) {
        this.userAvatar = value;
    }

    @Override
    public void realmSet$userName(String value) {
        this.userName = value;
    }
}
