/*
 * Adapts SessionBuilder to ReportOnReceiptViewModel.ViewModelFactory, forwarding each create
 * call's screen arguments to build. provide wraps one adapter in Dagger's InstanceFactory, whose
 * get returns that same factory instance every time.
 */
package app.module.session;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class SessionProvider implements ReportOnReceiptViewModel.ViewModelFactory {
    private final SessionBuilder builder;

    SessionProvider(SessionBuilder builder) {
        this.builder = builder;
    }

    public static Provider<ReportOnReceiptViewModel.ViewModelFactory> provide(SessionBuilder builder) {
        return InstanceFactory.<ReportOnReceiptViewModel.ViewModelFactory>create(new SessionProvider(builder));
    }

    @Override
    public ReportOnReceiptViewModel create(ReportOnReceiptScreenArguments reportOnReceiptArguments) {
        return this.builder.build(reportOnReceiptArguments);
    }
}
