/*
 * Stores one search suggestion in Realm (query text, date, type and count) and turns it into the
 * app model SearchSuggest through mapToEntity. The class has no mapping from a network model, so
 * its values arrive through the realmSet$ setters, each of which writes its public field directly.
 */
package ru.telnelio.wine.service.repository.entities.database.search;

import searchmodel.SearchSuggest;

import io.realm.RealmObject;
import io.realm.ru_telnelio_wine_service_repository_entities_database_search_SearchSuggestDBRealmProxyInterface;

public class SearchSuggestDB extends RealmObject implements ru_telnelio_wine_service_repository_entities_database_search_SearchSuggestDBRealmProxyInterface {

    /**
     * Returns a new SearchSuggest on each call. All four fields are object types, so a null count
     * or date is passed on as null.
     */
    public SearchSuggest mapToEntity() {
        SearchSuggest result = new SearchSuggest();
        result.query = realmGet$query();
        result.date = realmGet$date();
        result.type = realmGet$type();
        result.count = realmGet$count();

        return result;
    }

    public String query;
    public Long date;
    public String type;
    /**
     * A boxed Integer rather than int, so an unset count stays null instead of 0.
     */
    public Integer count;

    /**
     * Public no-argument constructor that Realm uses to create instances.
     */
    public SearchSuggestDB() {
    }

    @Override
    public Integer realmGet$count() {
        return count;
    }

    @Override
    public Long realmGet$date() {
        return date;
    }

    @Override
    public String realmGet$query() {
        return query;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$count(Integer count) {
        this.count = count;
    }

    @Override
    public void realmSet$date(Long date) {
        this.date = date;
    }

    @Override
    public void realmSet$query(String query) {
        this.query = query;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }
}
