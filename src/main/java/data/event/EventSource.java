/*
 * Extends EventBus with publishing a ProductDetailedEntity and looking one up by its long product
 * id.
 */
package data.event;

import app.product2.ProductDetailedEntity;

public interface EventSource extends EventBus {
    void publish(ProductDetailedEntity productDetailedEntity);

    ProductDetailedEntity findEventById(long productId);
}
