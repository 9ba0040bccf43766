package brands

import base.MvpView

/**
 * The brands list host; its list is the fragment's.
 */
interface BrandsListView : MvpView
