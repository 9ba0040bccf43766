/*
 * Camera scanning screen built on the ZXing embedded scanner, with a ViewPager of scan-related
 * content beneath it. start launches it for a result with ZXing intent extras plus an only_qr
 * flag, and onCreate reads that flag to decide which barcode formats are decoded, whether the
 * scanner is shown and which pager adapter is used. A capture manager created in onCreate is
 * called in step with onResume, onPause, onSaveInstanceState and onDestroy. Results reaching
 * onScanResult are forwarded to the pager adapter, and a torch button keeps its icon in step with
 * the torchOn flag.
 */
package ru.telnelio.wine.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import barcode.BarcodeZXCapturePresenter;
import barcode.BarcodeZXCaptureView;

import base.BaseMviActivity;

import com.google.android.material.tabs.TabLayout;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.client.android.DecodeFormatManager;
import com.google.zxing.client.android.Intents;
import com.journeyapps.barcodescanner.CompoundBarcodeView;

import decoder.BarcodeDecoderFactory;

import di.ActivityComponent;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.Set;
import java.util.regex.Pattern;

import javax.inject.Inject;

import requests.Request;

import results.ScanResult;

import ru.telnelio.wine.R;
import ru.telnelio.wine.utils.plugin.FirebaseAnalyticsPluginKt;

import s8.a_2;

import scanner.ScannerListAdapter;
import scanner.ScannerPagerAdapter;

import scanning.ScanHandler;

public class BarcodeZXCaptureActivity extends BaseMviActivity<BarcodeZXCaptureView, BarcodeZXCapturePresenter>
        implements com.journeyapps.barcodescanner.b_2.g_2, ViewPager.OnPageChangeListener, BarcodeZXCaptureView {

    private CompoundBarcodeView barcodeView;
    private com.journeyapps.barcodescanner.b_2 captureManager;
    private ViewPager viewPager;
    private ScannerPagerAdapter pagerAdapter;
    @Inject
    a_2<BarcodeZXCapturePresenter> presenterProvider;
    @Inject
    BarcodeZXCapturePresenter presenter;
    private CoordinatorLayout coordinator;
    private ImageView torchLight;
    /**
     * Starts false, matching the torch being switched off and the off icon being set in onCreate.
     */
    private boolean torchOn = false;
    private boolean onlyQr = false;


    /**
     * Splits the comma-separated format lists passed to createDecoderFactory; names are not
     * trimmed.
     */
    private static final Pattern COMMA_PATTERN = Pattern.compile(",");

    /**
     * Clears activities above an existing instance, turns off the beep, orientation lock and
     * barcode image through ZXing extras, and passes only_qr for onCreate to read. The caller
     * receives the result under request code 49374.
     */
    public static void start(AppCompatActivity fragment, boolean onlyQr){

        Intent i = new Intent(fragment, BarcodeZXCaptureActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        i.putExtra(Intents.Scan.BEEP_ENABLED, false);
        i.putExtra(Intents.Scan.SCAN_ORIENTATION_LOCKED, false);
        i.putExtra(Intents.Scan.BARCODE_IMAGE_ENABLED, false);
        i.putExtra("only_qr", onlyQr);
        fragment.startActivityForResult(i, 49374);

    }

    /**
     * Names must match BarcodeFormat constants exactly: "UPC_A,UPC_E" gives {UPC_A, UPC_E}, but a
     * single bad name such as "qr_code" or " EAN_8" with a leading space makes valueOf throw, and
     * the whole set becomes null. Null input also returns null.
     */
    private static Set<BarcodeFormat> parseFormats(Iterable<String> names) {
        if (names != null) {
            EnumSet<BarcodeFormat> formats = EnumSet.noneOf(BarcodeFormat.class);
            try {
                for (String name : names) {
                    formats.add(BarcodeFormat.valueOf(name));
                }
                return formats;
            } catch (IllegalArgumentException iae) {
                iae.printStackTrace();
            }
        }
        return null;
    }

    /**
     * For example "QR_CODE" splits to ["QR_CODE"] and produces a factory limited to that one
     * format.
     */
    private BarcodeDecoderFactory createDecoderFactory(String defaultFormats) {
        String[] fs = COMMA_PATTERN.split(defaultFormats);
        Set<BarcodeFormat> list = parseFormats(Arrays.asList(fs));
        DecodeFormatManager.parseDecodeFormats(getIntent());
        return new BarcodeDecoderFactory(list);
    }

    private void reloadPresenter() {
        presenter.reload();
    }

    /**
     * Flips the flag, applies it to the camera, then swaps the icon so the button always shows the
     * current state.
     */
    private void toggleTorch(View view) {
        torchOn = !torchOn;
        barcodeView.getBarcodeView().setTorch(torchOn);
        torchLight.setImageResource(torchOn ? R.drawable.ic_baseline_flash_on_24px
                : R.drawable.ic_baseline_flash_off_24px);
    }

    BarcodeZXCapturePresenter providePresenter() {
        return presenterProvider.get();
    }

    @Override
    protected Drawable getNavigationIcon() {
        return ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_white_24px);
    }

    /**
     * pagerAdapter is only assigned when only_qr is false, so in only-QR mode this call does
     * nothing.
     */
    @Override
    public void setAdapterEnabled(boolean enabled) {
        if (pagerAdapter != null) {
            pagerAdapter.setEnabled(enabled);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setCustomStatusBar(true);
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.sim_barcode_scanner_status_bar));
        setContentView(R.layout.zx_capture_appcompat);
        setTitleText(getString(R.string.sim_activity_title_barcode));
        coordinator = findViewById(R.id.barcode_zx_activity_coordinator);
        // Defaults to false when the activity is started without going through start.
        onlyQr = getIntent().getBooleanExtra("only_qr", false);
        barcodeView = findViewById(R.id.zxing_barcode_scanner);
        barcodeView.setStatusText("");
        // A QR decoder is installed first; the only_qr branch further down may replace it.
        BarcodeDecoderFactory decoderFactory = createDecoderFactory("QR_CODE");
        barcodeView.getBarcodeView().setDecoderFactory(decoderFactory);
        barcodeView.getBarcodeView().s();
        // The capture manager is created here and initialised with the launch intent and saved
        // state; the lifecycle methods below keep calling into it, so it must exist before
        // onResume.
        captureManager = new com.journeyapps.barcodescanner.b_2(this, this, barcodeView);
        captureManager.m(getIntent(), savedInstanceState);
        captureManager.i();

        viewPager = findViewById(R.id.view_pager);
        torchLight = findViewById(R.id.torch_light);
        // Forced off so the hardware state matches torchOn and the icon right from the start.
        barcodeView.getBarcodeView().setTorch(false);
        torchLight.setImageResource(R.drawable.ic_baseline_flash_off_24px);
        torchLight.setOnClickListener(this::toggleTorch);
        // Removing before adding keeps the listener from being registered twice on the same pager.
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        TabLayout tabs = findViewById(R.id.tabs);
        tabs.setupWithViewPager(viewPager);
        // With only_qr set, the scanner is always visible and decodes UPC_A, UPC_E, EAN_8, EAN_13
        // and RSS_14. Otherwise it decodes QR codes and is shown only when the presenter reports
        // it visible.
        if (onlyQr) {
            barcodeView.setVisibility(View.VISIBLE);
            BarcodeDecoderFactory decoder = createDecoderFactory("UPC_A,UPC_E,EAN_8,EAN_13,RSS_14");

            barcodeView.getBarcodeView().setDecoderFactory(decoder);
        } else {
            barcodeView.getBarcodeView().setDecoderFactory(createDecoderFactory("QR_CODE"));

            if (presenter.isScannerVisible()) {
                barcodeView.setVisibility(View.VISIBLE);
                barcodeView.getBarcodeView().setDecoderFactory(createDecoderFactory("QR_CODE"));
            } else {
                barcodeView.setVisibility(View.GONE);
            }
        }
        // Tabs stay hidden in both modes even though they are linked to the pager.
        tabs.setVisibility(View.GONE);
        // Only the second branch keeps its adapter in pagerAdapter, with a callback that reloads
        // the presenter; setAdapterEnabled and onScanResult act on that field alone.
        if (onlyQr == true) {
            viewPager.setAdapter(new ScannerListAdapter(this, presenter.isScannerVisible(), new ScanHandler(this), 1));
        } else {
            viewPager.setAdapter(pagerAdapter = new ScannerPagerAdapter(this, presenter.isScannerVisible(), this::reloadPresenter, 1));
        }
        FirebaseAnalyticsPluginKt.eventQRScannerScreenAppear();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The capture manager is called after the superclass teardown, mirroring its setup in
        // onCreate.
        captureManager.o();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The scanner view gets first claim on key events; only keys it does not consume reach the
        // default handling.
        return barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        captureManager.p();
    }

    @Override
    protected void onResume() {

        super.onResume();
        // Scanner visibility is rechecked on every resume, so a change the presenter made while
        // the screen was away is applied on return; only-QR mode keeps its product-code decoder.
        captureManager.r();
        if (presenter.isScannerVisible() && !onlyQr) {
            barcodeView.setVisibility(View.VISIBLE);
            BarcodeDecoderFactory decoderFactory = createDecoderFactory("QR_CODE");
            barcodeView.getBarcodeView().setDecoderFactory(decoderFactory);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the capture manager store its own state next to the activity's, for the restore
        // passed to it in onCreate.
        captureManager.s(outState);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    /**
     * Results are dropped in only-QR mode, where there is no pagerAdapter.
     */
    @Override
    public void onScanResult(ScanResult result) {
        if (pagerAdapter != null) {
            pagerAdapter.setResults(result.getResults());
        }
    }

    @Override
    protected void inject(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    protected BarcodeZXCapturePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected CoordinatorLayout getCoordinatorLayout() {
        return coordinator;
    }

    /**
     * Every request gets the same priority value, 1000.
     */
    @Override
    public int getPriority(Request request) {
        return 1000;
    }
}
