package brands

import base.MvpPresenter
import javax.inject.Inject

/**
 * The host's presenter: the brands list itself is loaded by BrandsPresenter.
 */
class BrandsListPresenter @Inject constructor() : MvpPresenter<BrandsListView>()
