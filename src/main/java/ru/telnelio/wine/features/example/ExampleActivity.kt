/*
 * Shows the example screen: a button, an info text and a progress bar driven by ExampleViewModel.
 * The view model's factory reads a component from the application's config and passes a fixed
 * string to the view model's constructor. Debounced button clicks are dispatched as ButtonClicked,
 * each state is rendered into visibility and text, and message events go to showMessage.
 */
package ru.telnelio.wine.features.example

import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.ui.base.BaseActivity
import app.ui.base.UiEvent
import app.util2.setOnDebouncedClickListener
import extensions.showMessage
import app.logging.Logger
import app.config.ConfigProvider
import ru.telnelio.wine.R
import ru.telnelio.wine.databinding.ActivityExampleBinding

class ExampleActivity : BaseActivity<ExampleViewState>(R.layout.activity_example) {
    private lateinit var binding: ActivityExampleBinding
    /**
     * viewModels resolves lazily, so this initializer runs only on the first access to viewModel.
     */
    override val viewModel: ExampleViewModel by viewModels {
        viewModelFactory {
            initializer {

                //получаем сабкомпонент
                val coreComponent = (application as ConfigProvider).config
                val appComponent = coreComponent.appComponent

                //передаем данные через конструктор
                appComponent.exampleViewModelFactory().create("hi all")
            }
        }
    }

    override fun initViews() {
        binding = ActivityExampleBinding.inflate(layoutInflater)
        // binding is lateinit, so render and getSnackbarAnchor throw if called before this assignment.
        setContentView(binding.root)

        binding.btnOk.setOnDebouncedClickListener {
            getViewModelInstance().dispatch(ExampleAction.ButtonClicked)
        }
    }

    override fun onState(viewState: ExampleViewState) {
        Logger.logDebug("rendering $viewState")
        binding.btnOk.isVisible = viewState.isButtonVisible
        // The info text uses the button's visibility flag.
        binding.tvInfo.isVisible = viewState.isButtonVisible

        binding.progressBar.isVisible = viewState.isLoading

        (viewState.content as? ExampleContent.InfoContent)?.let {
            // Runs only for InfoContent; any other content leaves the previously set text
            // unchanged.
            binding.tvInfo.text = it.text
        }
    }

    override fun onEvent(event: UiEvent) {
        // Event types other than ShowMessageEvent fall through and are ignored.
        when (event) {
            is ExampleEvent.ShowMessageEvent -> showMessage(message = event.message)
        }
    }

    override fun getSnackbarAnchor(): ConstraintLayout {
        return binding.root
    }

    fun getViewModelInstance(): ExampleViewModel {
        return viewModel
    }
}
