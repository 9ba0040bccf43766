package app.module.session;

import app.inject.Provider;
import app.inject.ProviderHelper;

/**
 * Forwards the caller's arguments to SessionBuilder.build, creating a new view model on every get
 * call.
 */
public final class SessionProvider implements ReportOnReceiptViewModel.ViewModelFactory {
    private final SessionBuilder builder;

    SessionProvider(SessionBuilder builder) {
        this.builder = builder;
    }

    public static Provider provide(SessionBuilder builder) {
        return ProviderHelper.provider(new SessionProvider(builder));
    }

    @Override
    public ReportOnReceiptViewModel get(ReportOnReceiptArguments reportOnReceiptArguments) {
        return this.builder.build(reportOnReceiptArguments);
    }
}
