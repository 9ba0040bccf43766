package app.order;

import kotlin.coroutines.Continuation;

public interface PageFetcher {

    /**
     * Coroutine-style call: the result comes back through the continuation or the return value.
     */
    Object fetchPage(long id, int page, int pageSize, Continuation continuation);

    Object fetchItem(long id, Continuation continuation);

}
