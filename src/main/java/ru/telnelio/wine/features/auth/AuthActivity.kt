/*
 * Hosts the sign-in flow: it sets up a toolbar with a close icon, puts SignInFragment in the
 * content container and draws the toolbar title from the view model's ViewState. Title changes go
 * to AuthViewModel as intents and come back through onState. Back presses, and results for request
 * code 2, go to the current fragment first. On a finish event from the view model, the activity
 * either returns a result to its caller or opens ContainerActivity.
 */
package ru.telnelio.wine.features.auth

import android.app.Activity
import android.content.Intent
import android.view.View
import app.auth.ViewState
import auth.login.SignInFragment
import by.kirich1409.viewbindingdelegate.internal.findRootView
import by.kirich1409.viewbindingdelegate.viewBinding
import app.config.ConfigProvider
import ru.telnelio.wine.R
import app.ui.binding.CoordinatorToolbarBinding
import ru.telnelio.wine.features.container.ContainerActivity
import app.ui.base.BackPressListener
import app.ui.base.BaseActivity
import app.ui.base.UiEvent
import app.ui.base.getScreenArguments
import app.factory.lazyViewModel

class AuthActivity : BaseActivity<ViewState>(R.layout.activity_authorization) {

    /**
     * Built through PresenterFactory, which binds the toolbar layout to the activity's root view.
     */
    private val binding: CoordinatorToolbarBinding by viewBinding(PresenterFactory())

    /**
     * Created lazily on first use; the application must implement ConfigProvider or the cast
     * throws, and the factory receives the arguments passed to this screen.
     */
    private val authViewModel: AuthViewModel by lazyViewModel<AuthViewModel>(
            create = {
                val config = (application as ConfigProvider).getConfig()
                config.appComponent.authViewModelFactory()
                    .create(args = getScreenArguments())
            }
    )

    override val viewModel: AuthViewModel get() = authViewModel

    override fun getSnackbarAnchor(): View = binding.root

    override fun initViews() {
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setTitle("")
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close_hard)

        // The close icon takes the same path as the system back button, so a fragment that
        // implements BackPressListener can intercept it.
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.content, SignInFragment(), "SignInFragment")
            .commit()
    }

    override fun onState(viewState: ViewState) {
        with(binding) {
            title.text = viewState.toolbarTitle
        }
    }


    fun hideActionBar() {
        supportActionBar?.hide()
    }

    fun showActionBar() {
        supportActionBar?.show()
    }

    /**
     * The title is not set directly; it goes through the view model so it lands in ViewState and
     * is drawn by onState.
     */
    fun changeTitle(title: String) {
        viewModel.handleEvent(AuthIntent.OnTitleChanged(title))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 2) {
            // The non-null assertion throws if no fragment occupies R.id.content when a request
            // code 2 result arrives.
            supportFragmentManager
                    .findFragmentById(R.id.content)!!
                    .onActivityResult(requestCode, resultCode, data)

        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        val currentFragment = supportFragmentManager
            .findFragmentById(R.id.content)
        // The fragment consumes the press only by returning true; otherwise the default back
        // behaviour runs.
        if (currentFragment is BackPressListener && currentFragment.onBackPressed()) {
            return
        }
        super.onBackPressed()
    }

    override fun onEvent(event: UiEvent) {
        when (event) {
            is AuthEvent.FinishActivity -> {
                val intent = Intent()
                // The result carries the privilege flag under the key isUserPrive, while the
                // ShowMain branch returns no data.
                intent.putExtra("isUserPrive", event.isUserPrive)

                setResult(Activity.RESULT_OK, intent)
                finish()
            }
            is AuthEvent.ShowMain -> {
                setResult(Activity.RESULT_OK)
                // With clear-top, any activities above an existing ContainerActivity in the task
                // are closed; this screen then finishes itself.
                startActivity(
                    Intent(
                        this,
                        ContainerActivity::class.java
                    )
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                )
                finish()
            }
        }

    }

    // Builds the layout binding from the activity's root view
    private class PresenterFactory: (Activity) -> CoordinatorToolbarBinding {

        override fun invoke(activity: Activity): CoordinatorToolbarBinding {
            return createBinding(activity)
        }

        private fun createBinding(activity: Activity): CoordinatorToolbarBinding {
            return CoordinatorToolbarBinding.bind(findRootView(activity))
        }
    }

    companion object
}
