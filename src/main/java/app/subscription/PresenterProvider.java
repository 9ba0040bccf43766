package app.subscription;

import app.inject.c_2;
import app.inject.e_2;

/**
 * Supplies view models built by a {@link PresenterFactory}.
 */
public final class PresenterProvider implements SubscriptionsViewModel.SubscriptionsViewModelHolder {
	
	/** The presenter. */
	private final PresenterFactory presenter;

	/**
	 * Instantiates a new presenter provider.
	 *
	 * @param presenter the presenter
	 */
	PresenterProvider(PresenterFactory presenter) {
		this.presenter = presenter;
	}

	/**
	 * Provide.
	 *
	 * @param presenter the presenter
	 * @return the provider
	 */
	public static e_2 provide(PresenterFactory presenter) {
		return c_2.a(new PresenterProvider(presenter));
	}

	/**
	 * Builds a new view model through the factory on every call.
	 */
	@Override
	public SubscriptionsViewModel  get() {
		return this.presenter.buildPresenter();
	}

}
