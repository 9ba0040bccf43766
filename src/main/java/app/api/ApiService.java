package app.api;

import N5.e_2;

import java.util.ArrayList;

/**
 * Each call takes the continuation as its last argument and returns Object rather than a typed
 * result.
 */
public interface ApiService {
    Object fetchMessages(long chatId, int limit, String data, e_2 continuation);

    Object fetchProfile(e_2 continuation);

    Object submitOrder(long price, Integer deliveryId, String extData, ArrayList basket, ArrayList attributes, e_2 continuation);

    Object fetchOrders(int page, int perPage, e_2 continuation);

    Object cancelOrder(int orderId, int reasonId, e_2 continuation);
}
