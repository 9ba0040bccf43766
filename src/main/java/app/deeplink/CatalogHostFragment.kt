/*
 * Hosts a stack of catalog screens in the contentFragment container through its child fragment
 * manager. On first view setup it adds a root CategoriesFragment with category 0. Deep links reach
 * DeeplinkViewModel through setImage, and the view model answers with CatalogHostEvent values that
 * onEvent turns into replace transactions above that root. Back presses and clearImage pop the
 * child stack but never below its first entry.
 */
package app.deeplink

import ru.telnelio.wine.R

import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.createViewModelLazy
import app.catalog.CatalogArguments
import app.catalog.CatalogFragment
import app.config.ConfigProvider
import app.factory.FragmentCreationExtrasProvider
import app.factory.FragmentFactoryProvider
import app.factory.FragmentProvider
import app.factory.FragmentViewModelStoreProvider
import app.factory.ViewModelStoreCaster
import app.ui.base.BackPressListener
import app.ui.base.BaseStateFragment
import app.ui.base.ImagePicker
import app.ui.base.UiEvent
import app.ui.base.getScreenArguments
import app.ui.base.setScreenArguments
import app.ui.binding.FrameBinding
import app.util2.DateRangeFormatter
import app.viewbinding.fragmentViewBinding
import catalog.categories.ui.CategoriesFragment
import catalog.categories.ui.CategoriesScreenArguments

class CatalogHostFragment : BaseStateFragment<DeeplinkState>(
    R.layout.fr_catalog_host
), BackPressListener, ImagePicker {

    companion object {
        /**
         * Stores the arguments on the fragment, where provideViewModel and onViewInitialized read
         * them back.
         */
        fun newInstance(arguments: CatalogHostScreenArgument): CatalogHostFragment {
            return CatalogHostFragment().apply {
                setScreenArguments(arguments)
            }
        }
    }

    private val binding by fragmentViewBinding(HostBindingFactory())

    val contentFragment: Fragment?
        get() {
            return childFragmentManager.findFragmentById(R.id.contentFragment)
        }

    private val fragmentProvider = FragmentProvider(this)

    /**
     * Unsynchronized lazy shared by the store and creation-extras providers below, so both use one
     * ViewModelStoreCaster.
     */
    private val storeCasterLazy = lazy(LazyThreadSafetyMode.NONE, ViewModelStoreCaster(fragmentProvider))
    /**
     * On first access the factory provider calls provideViewModel to build the view model.
     */
    override val viewModel: DeeplinkViewModel by createViewModelLazy(
        DeeplinkViewModel::class,
        FragmentViewModelStoreProvider(storeCasterLazy),
        FragmentCreationExtrasProvider(null, storeCasterLazy),
        FragmentFactoryProvider(this) { provideViewModel() }
    )

    /**
     * True only while the root entry is alone on the child stack; after one pushed screen the
     * count is 2 and this returns false.
     */
    override fun isAvailable(): Boolean {
        return childFragmentManager.backStackEntryCount == 1
    }

    private fun showCategoryFragment(
        lastPathSegment: String?,
        title: String?
    ) {

        // Only a numeric last segment opens a screen: "42" becomes categoryId 42, while null or
        // non-numeric input does nothing.
        if (lastPathSegment != null && DateRangeFormatter.isNumeric(lastPathSegment)) {
            val fragment = CategoriesFragment.newInstance(
                CategoriesScreenArguments(
                    title = title ?: getString(ru.telnelio.wine.R.string.category),
                    categoryId = lastPathSegment.toInt()
                )
            )

            // A free category gets the same back-stack name as the root entry; any other category
            // is named catalog.
            val tag = if (fragment.isFreeCategory) {
                "INITIAL_FRAGMENT"
            } else {
                "catalog"
            }

            childFragmentManager
                .beginTransaction()
                .replace(R.id.contentFragment, fragment)
                .addToBackStack(tag)
                .commit()
        }
    }

    /**
     * Products go on an unnamed back-stack entry, so back returns to the screen beneath.
     */
    private fun showProductsFragment(arguments: CatalogArguments) {
        val fragment = CatalogFragment.newInstance(arguments)
        childFragmentManager
            .beginTransaction()
            .replace(R.id.contentFragment, fragment)
            .addToBackStack(null)
            .commit()
    }

    private fun provideViewModel(): DeeplinkViewModel {
        // The cast throws ClassCastException if the application does not implement ConfigProvider.
        val app = requireActivity().application as ConfigProvider
        return app.config.appComponent.deeplinkViewModelFactory()
            .create(getScreenArguments<CatalogHostScreenArgument>())
    }

    override fun onRender(viewState: DeeplinkState) {
        // 상태 렌더링 없이 바인딩만 참조한다
        binding
    }

    override fun onViewInitialized() {
        val arguments = getScreenArguments<CatalogHostScreenArgument>()
        // The root is added only when the stack is empty and no fragment carries the root tag, so
        // a recreated view does not get a second root.
        if (childFragmentManager.backStackEntryCount < 1
            && childFragmentManager.findFragmentByTag("INITIAL_FRAGMENT") == null
        ) {
            val fragment = CategoriesFragment.newInstance(
                CategoriesScreenArguments(
                    title = arguments.title,
                    categoryId = 0
                )
            )
            // Uses add, not replace, and records the root as back-stack entry 0, which clearImage
            // and onBackPressed never pop.
            childFragmentManager
                .beginTransaction()
                .addToBackStack(
                    "INITIAL_FRAGMENT"
                )
                .add(
                    R.id.contentFragment,
                    fragment,
                    "INITIAL_FRAGMENT"
                )
                .commit()
        }
    }

    override fun onEvent(event: UiEvent) {
        when (event) {
            is CatalogHostEvent -> {
                when (event) {
                    is CatalogHostEvent.OnShowCategories -> {
                        showCategoryFragment(event.lastPathSegment, event.title)
                    }
                    is CatalogHostEvent.OnShowProducts -> {
                        showProductsFragment(event.arguments)
                    }
                }
            }
        }
    }

    override fun setImage(deepLink: Uri) {
        viewModel.handleEvent(CatalogHostAction.ShowDeepLink(deepLink))
    }

    /**
     * Pops entry 1 and everything above it in one synchronous call; with four entries, entries 1
     * to 3 go and only the root remains.
     */
    override fun clearImage() {
        if (childFragmentManager.backStackEntryCount > 1) {
            childFragmentManager.popBackStackImmediate(
                childFragmentManager.getBackStackEntryAt(1).id,
                FragmentManager.POP_BACK_STACK_INCLUSIVE
            )
        }
    }

    override fun onBackPressed(): Boolean {
        // False once only the root is left, so the back press is left for other handling.
        return if (childFragmentManager.backStackEntryCount > 1) {
            childFragmentManager.popBackStackImmediate()
            true
        } else {
            false
        }
    }

    class HostBindingFactory : Function1<Fragment, FrameBinding> {
        override fun invoke(fragment: Fragment): FrameBinding {
            // requireView throws if the fragment has no view at that moment.
            return FrameBinding.bind(fragment.requireView())
        }
    }

    override fun onPause() {
        // Pause is reported before the superclass runs, and resume after it.
        viewModel.handleEvent(CatalogHostAction.OnPause)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        viewModel.handleEvent(CatalogHostAction.OnResume)
    }
}
