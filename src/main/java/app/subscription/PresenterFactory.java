package app.subscription;

import app.favorite.flow.ProfileRepository;

import app.local.AppPreferences;

import app.ui.base.DataSource;
import app.ui.base.StateBinder;

import app.inject.e_2;

/**
 * A factory for creating subscriptions view models.
 */
public final class PresenterFactory {

	/** The data provider. */
	private final e_2 dataProvider;
	
	/** The settings provider. */
	private final e_2 settingsProvider;
	
	/** The client provider. */
	private final e_2 clientProvider;


	/**
	 * Instantiates a new presenter factory.
	 *
	 * @param dataProvider the data provider
	 * @param settingsProvider the settings provider
	 * @param clientProvider the client provider
	 */
	public PresenterFactory(
			final e_2 dataProvider,
			final e_2 settingsProvider,
			final e_2 clientProvider
			) {
		super();
		this.dataProvider = dataProvider;
		this.settingsProvider = settingsProvider;
		this.clientProvider = clientProvider;
	}

	/**
	 * Creates a new factory.
	 *
	 * @param dataProvider the data provider
	 * @param settingsProvider the settings provider
	 * @param clientProvider the client provider
	 * @return the factory
	 */
	public static PresenterFactory create(e_2 dataProvider,
			e_2 settingsProvider, e_2 clientProvider) {
		return new PresenterFactory(dataProvider, settingsProvider, clientProvider);
	}

	/**
	 * Creates a new view model.
	 *
	 * @param repository the repository
	 * @return the view model
	 */
	public static SubscriptionsViewModel  createPresenter(final ProfileRepository repository) {
		return new SubscriptionsViewModel(repository);
	}

	/**
	 * Creates a view model and injects its dependencies.
	 *
	 * @return the view model
	 */
	public SubscriptionsViewModel  buildPresenter() {
		// Each provider result is cast to the type it is used as. A provider yielding another type
		// throws ClassCastException here, before any binding runs.
		SubscriptionsViewModel presenter = 
				createPresenter((ProfileRepository) this.dataProvider.get());
		// Binding happens after construction, so the constructor sees only the repository.
		StateBinder.bindModel(presenter, (DataSource) this.settingsProvider.get());
		StateBinder.bindListener(presenter, (AppPreferences) this.clientProvider.get());
		return presenter;
	}

}
