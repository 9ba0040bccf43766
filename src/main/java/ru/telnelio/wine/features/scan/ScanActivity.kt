/*
 * Runs a barcode and QR scanning screen on zxing-android-embedded's CaptureManager, with a torch
 * toggle and a caption taken from view model state. In onCreate, a decoder factory for a fixed set
 * of formats is installed on the barcode view, and then CaptureManager is created, configured from
 * the launching intent and told to decode. Every lifecycle callback is forwarded to CaptureManager
 * so the camera follows the activity. Callers open the screen through start with an
 * ActivityResultLauncher, and that launcher receives the activity result CaptureManager sets after
 * a scan.
 */
package ru.telnelio.wine.features.scan

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelLazy
import app.ui.base.BaseActivity
import com.google.zxing.BarcodeFormat
import com.google.zxing.client.android.DecodeFormatManager
import com.google.zxing.client.android.Intents
import com.journeyapps.barcodescanner.CaptureManager
import com.journeyapps.barcodescanner.DefaultDecoderFactory
import app.factory.ActivityFactoryProvider
import app.factory.CreationExtrasProvider
import app.factory.ViewModelStoreProvider
import androidx.activity.result.ActivityResultLauncher
import by.kirich1409.viewbindingdelegate.internal.findRootView
import app.config.ConfigProvider
import ru.telnelio.wine.R
import app.ui.binding.ActivityScannerBinding
import ru.telnelio.wine.utils.plugin.eventQRScannerScreenAppear
import scanner.ScanViewState
import app.viewbinding.viewBinding
import java.util.EnumSet
import java.util.regex.Pattern

class ScanActivity :
    BaseActivity<ScanViewState>(R.layout.scan_barcode) {

    /**
     * Bound to the activity's root view; the toolbar, barcodeView, imageView and captionText used
     * below all come from this binding.
     */
    private val binding: ActivityScannerBinding by viewBinding { activity ->
        ActivityScannerBinding.bind(findRootView(activity))
    }

    /**
     * The factory comes from the application's app component, so the application must implement
     * ConfigProvider or the cast throws ClassCastException.
     */
    override val viewModel: ScanViewModel by ViewModelLazy(
        ScanViewModel::class,
        ViewModelStoreProvider(this),
        ActivityFactoryProvider(this) {
            (application as ConfigProvider).config
                .appComponent
                .scanViewModelFactory()
                .create()
        },
        CreationExtrasProvider(null, this)
    )

    /**
     * Stays null until onCreate, and the lifecycle forwards use safe calls, so they do nothing
     * before then.
     */
    private var captureManager: CaptureManager? = null

    /**
     * This is the only record of the torch state; it starts false to match setTorch(false) in
     * initViews and is flipped by onTorchToggled.
     */
    private var torchOn = false

    /**
     * Splits a comma-separated list of names, so "QR_CODE,UPC_A" becomes ["QR_CODE", "UPC_A"],
     * which is then parsed to {QR_CODE, UPC_A}.
     */
    private fun createDecoderFactory(formatsString: String): DefaultDecoderFactory {
        val formatsArray = formatsString.split(Pattern.compile(","))
        val formats = parseBarcodeFormats(formatsArray)
        DecodeFormatManager.parseDecodeFormats(intent)
        return DefaultDecoderFactory(formats)
    }

    /**
     * Parsing is all-or-nothing. A single unknown or case-mismatched name, or one with stray
     * spaces such as " UPC_A" from "QR_CODE, UPC_A", makes valueOf throw, and the method returns
     * null instead of the names already added.
     */
    private fun parseBarcodeFormats(scanFormats: Iterable<String>): Set<BarcodeFormat>? {
        val formats = EnumSet.noneOf(BarcodeFormat::class.java)
        return try {
            for (format in scanFormats) {
                formats.add(BarcodeFormat.valueOf(format))
            }
            formats
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            null
        }
    }

    private fun ScanActivity.onNavigateUp(view: View) {
        onBackPressed()
    }

    /**
     * Flips the flag, applies it to the camera and swaps the icon: ic_lightsaber while the torch
     * is on and ic_file_tracking while it is off.
     */
    private fun ScanActivity.onTorchToggled(view: View) {
        torchOn = !torchOn
        binding.barcodeView.barcodeView.setTorch(torchOn)
        binding.imageView.setImageResource(if (torchOn) R.drawable.ic_lightsaber else R.drawable.ic_file_tracking)
    }

    /**
     * The caption comes from the title that ScanViewModel loads from InitialDataRepository.
     */
    override fun onState(viewState: ScanViewState) {
        binding.captionText.text = viewState.scannerTitle
    }

    override fun getSnackbarAnchor(): CoordinatorLayout = binding.root

    override fun initViews() {
        setSupportActionBar(binding.toolbar)

        // Colours the status bar wind_blue.
        window.run { statusBarColor = ContextCompat.getColor(this@ScanActivity, R.color.wind_blue) }

        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            // Clears the toolbar title so only the custom up arrow shows.
            setTitle("")
            setHomeAsUpIndicator(R.drawable.ic_tab_arrow_left)
        }
        // The navigation arrow goes back through onBackPressed.
        binding.toolbar.setNavigationOnClickListener { onNavigateUp(it) }

        // Forces the torch off so the camera matches torchOn = false and the ic_file_tracking icon
        // set next.
        binding.barcodeView.barcodeView.setTorch(false)
        binding.imageView.setImageResource(R.drawable.ic_file_tracking)
        binding.imageView.setOnClickListener { onTorchToggled(it) }

        eventQRScannerScreenAppear()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Empties the barcode view's default status text.
        binding.barcodeView.setStatusText("")
        // Installed before CaptureManager starts decoding, so only the six listed formats are
        // looked for.
        binding.barcodeView.barcodeView.decoderFactory =
            createDecoderFactory("QR_CODE,UPC_A,UPC_E,EAN_8,EAN_13,RSS_14")

        // Stops any decoding already running before CaptureManager takes control and starts its
        // own decode below.
        binding.barcodeView.barcodeView.stopDecoding()

        captureManager = CaptureManager(this, binding.barcodeView)
        // Reads the scan options that start put in the intent extras and restores any state saved
        // in onSaveInstanceState.
        captureManager?.initializeFromIntent(intent, savedInstanceState)
        captureManager?.decode()
    }

    override fun onDestroy() {
        super.onDestroy()
        captureManager?.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Pauses the camera preview together with the activity.
        captureManager?.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Restarts the camera preview when the activity returns.
        captureManager?.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores CaptureManager's own state so initializeFromIntent can restore it after the
        // activity is recreated.
        captureManager?.onSaveInstanceState(outState)
    }

    companion object {

        /**
         * Launches with beep off, orientation unlocked and no barcode image in the result.
         * CLEAR_TOP removes activities above an existing instance, and NEW_DOCUMENT opens the
         * screen as its own document in recents.
         */
        fun start(activity: Activity, launcher: ActivityResultLauncher<Intent>) {
            Intent(activity, ScanActivity::class.java).also {
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                it.putExtra(Intents.Scan.BEEP_ENABLED, false)
                it.putExtra(Intents.Scan.ORIENTATION_LOCKED, false)
                it.putExtra(Intents.Scan.BARCODE_IMAGE_ENABLED, false)
                launcher.launch(it)
            }
        }
    }
}
