/*
 * Declares injection entry points for two service classes and a getter for the AppComponent2
 * instance.
 */
package app.components;

import ru.telnelio.wine.service.MessageProcessService;
import ru.telnelio.wine.service.messaging.SimpleFirebaseMessagingService;

public interface ServiceInjector {
    void injectMessagingService(SimpleFirebaseMessagingService service);
    AppComponent2 getAppComponent();

    void injectMessageProcessService(MessageProcessService messageProcessService);
}
