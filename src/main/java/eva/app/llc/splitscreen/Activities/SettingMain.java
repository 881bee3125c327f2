package eva.app.llc.splitscreen.Activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.InterstitialAd;

import d.c.b.a.a.e_2;
import d.c.b.a.a.l;
import d.c.b.a.a.s;
import d.c.b.a.a.u.k;
import d.c.b.a.a.x.b.l0;
import d.c.b.a.b.l.d_2;
import d.c.b.a.e.a.a5;
import d.c.b.a.e.a.bj2;
import d.c.b.a.e.a.gj2;
import d.c.b.a.e.a.ii2;
import d.c.b.a.e.a.jj2;
import d.c.b.a.e.a.l5;
import d.c.b.a.e.a.pi2;
import d.c.b.a.e.a.rl2;
import d.c.b.a.e.a.sj2;
import d.c.b.a.e.a.sl2;
import d.c.b.a.e.a.t2;
import d.c.b.a.e.a.ua;
import d.c.b.a.e.a.xj2;

import app.overlay.OverlayUtils;
import app.ui.listeners.AccessibilityToggleListener;
import app.ui.listeners.AdmobInterstitialListener;
import app.ui.listeners.NativeLoadListener;
import app.ui.listeners.NotificationOpenClickListener;
import app.ui.listeners.SettingMainRef;
import app.ui.listeners.SettingsOpenClickListener;
import app.ui.listeners.ShowDialogClickListener;
import app.ui.listeners.SilentBannerAdListener;
import app.ui.listeners.SilentInterstitialAdListener;
import app.vibration.VibrationAdapter;

import eva.app.llc.splitscreen.R;
import eva.app.llc.splitscreen.Services.AccessibilityService;
import eva.app.llc.splitscreen.Services.FloatingViewService;

import java.util.ArrayList;

/**
 * Home screen: main accessibility toggle, links to the floating and notification settings, a
 * vibration picker dialog, and ads. On first use it also opens the help screen.
 */
public class SettingMain extends MainActivity {

    // region Fields
    public SharedPreferences prefs;
    public SwitchCompat mainSwitch;
    public Context context;
    public boolean accessibilityPromptPending = true;
    public l interstitial;
    public k nativeAd;
    public InterstitialAd interstitialAd;
    public Dialog vibrationDialog;
    public VibrationAdapter vibrationAdapter;
    public RecyclerView vibrationRecycler;
    //endRegion

    //region ON CREATE

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_screen);

        //region init elements
        context = this;

        // region Google native ad
        l0.g(this, "context cannot be null");
        bj2 clientFactory = jj2.j.b;
        ua adapterCreator = new ua();
        xj2 adLoaderBuilder = (xj2) new gj2(clientFactory, this, "YOUR_ADMOB_NATIVE_AD_UNIT_ID", adapterCreator).b(this, false);
        NativeLoadListener nativeLoadListener = new NativeLoadListener(this);
        // Each builder step has its own try block, so a RemoteException in one step is logged and
        // the following steps still run.
        try {
            adLoaderBuilder.G4(new l5(nativeLoadListener));
        } catch (RemoteException e) {
            d_2.F1("Failed to add google native ad listener", e);
        }
        s.a videoOptionsBuilder = new s.a();
        s videoOptions = new s(videoOptionsBuilder, null);
        d.c.b.a.a.u.d_2.a adOptionsBuilder = new d.c.b.a.a.u.d_2.a();
        adOptionsBuilder.e = videoOptions;
        d.c.b.a.a.u.d_2 adOptions = adOptionsBuilder.a();
        try {
            adLoaderBuilder.Z2(new t2(adOptions));
        } catch (RemoteException e) {
            d_2.F1("Failed to specify native ad options", e);
        }
        SilentBannerAdListener adListener = new SilentBannerAdListener(this);
        try {
            adLoaderBuilder.q0(new ii2(adListener));
        } catch (RemoteException e) {
            d_2.F1("Failed to set AdListener.", e);
        }
        d.c.b.a.a.d_2 adLoader;
        try {
            sj2 loader = adLoaderBuilder.K3();
            adLoader = new d.c.b.a.a.d_2(this, loader);
        } catch (RemoteException e) {
            d_2.B1("Failed to build AdLoader.", e);
            adLoader = null;
        }
        rl2 requestBuilder = new rl2();
        requestBuilder.d.add("YOUR_TEST_DEVICE_ID");
        sl2 request = new sl2(requestBuilder);
        // A loader that failed to build is left null, and then no ad is loaded.
        if (adLoader != null) try {
            adLoader.b.O0(pi2.a(adLoader.a, request));
        } catch (RemoteException e) {
            d_2.B1("Failed to load ad.", e);
        }
        //endregion

        prefs = getSharedPreferences("Split_Screen_Pref", MODE_PRIVATE);
        vibrationDialog = new Dialog(this);
        mainSwitch = findViewById(R.id.switch_button_main);
        mainSwitch.setOnCheckedChangeListener(new AccessibilityToggleListener(this));
        findViewById(R.id.Floating_btn_settings).setOnClickListener(new SettingsOpenClickListener(this));
        findViewById(R.id.Notification_btn_settings).setOnClickListener(new NotificationOpenClickListener(this));
        final LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent because the view becomes the dialog's content below.
        View vibrationView = inflater.inflate(R.layout.vibrate_popup, null);
        vibrationRecycler = vibrationView.findViewById(R.id.recycler_vibration);
        //endRegion

        //region adapter for vibration list initialization
        // vibrationItems, a static field on OverlayUtils, is replaced with a new four-item list
        // on every onCreate before the adapter receives it.
        OverlayUtils.vibrationItems = new ArrayList<>();
        OverlayUtils.vibrationItems.add(new VibrationAdapter.VibrationItem("Off", 1));
        OverlayUtils.vibrationItems.add(new VibrationAdapter.VibrationItem("Default", 200));
        OverlayUtils.vibrationItems.add(new VibrationAdapter.VibrationItem("Short", 100));
        OverlayUtils.vibrationItems.add(new VibrationAdapter.VibrationItem("Long", 600));
        vibrationAdapter = new VibrationAdapter(this, OverlayUtils.vibrationItems, new SettingMainRef(this));
        // Vibration options dialog
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        vibrationRecycler.setLayoutManager(layoutManager);
        vibrationRecycler.setAdapter(vibrationAdapter);
        vibrationDialog.setContentView(vibrationView);
        vibrationDialog.setCancelable(true);
        //endRegion

        //region set listener
        findViewById(R.id.vibration_manager).setOnClickListener(new ShowDialogClickListener(this));
        //endRegion

    }
    //endRegion

    //region ON DESTROY
    @Override
    public void onDestroy() {
        // Destroyed before super.onDestroy. A RemoteException is only logged, so the rest of
        // shutdown still runs.
        if (nativeAd != null) {
            a5 nativeAdImpl = (a5) nativeAd;
            try {
                nativeAdImpl.a.destroy();
            } catch (RemoteException e) {
                d_2.B1("", e);
            }
        }
        if (interstitialAd != null) interstitialAd.destroy();
        super.onDestroy();
    }
    //endRegion

    // region onResume
    @Override
    public void onResume() { // when user is in app resumed
        // Both interstitials are created and loaded again on every resume, the previous Facebook
        // one destroyed first. After that, the main switch is synced with the accessibility
        // service and FloatingViewService state.
        super.onResume();

        /**
         * initialising facebook interstitial ad
         */
        if (interstitialAd != null) interstitialAd.destroy();
        interstitialAd = new InterstitialAd(this, "YOUR_FB_INTERSTITIAL_PLACEMENT_ID");
        // Set a listener to get notified on changes or when the user interact with the ad
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(new SilentInterstitialAdListener(this))
                        .build());

        /**
         * initialising admob interstitial ad
         */
        // Create the interstitial.
        interstitial = new l(this);
        interstitial.d("YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID");
        // Create ad request.
        e_2.a adRequestBuilderInterstitial = new e_2.a();
        // Begin loading your interstitial.
        interstitial.b(new e_2(adRequestBuilderInterstitial));
        interstitial.c(new AdmobInterstitialListener(this));

        /**
         * Handling the toggle button whenever the accessibility service is on/off and floating
         * services is running or not running
         */
        if (OverlayUtils.isAccessibilityServiceEnabled(context, AccessibilityService.class)) {
            /**
             * Main accessibility service is on
             */
            if (!OverlayUtils.isServiceRunning(this, FloatingViewService.class)) {
                /**
                 * enable toggle button to off
                 */
                mainSwitch.setChecked(prefs.getBoolean("PREF_MAIN_ACCESSIBILITY_TOGGLE", false));
                // accessibilityPromptPending limits this highlight to one showing. It is re-armed
                // only once FloatingViewService is seen running.
                if (!prefs.getBoolean("PREF_MAIN_ACCESSIBILITY_TOGGLE", false) && accessibilityPromptPending) {
                    OverlayUtils.showHighlight(this, R.id.switch_button_main, "Please turn on the button", "After turning on the button you will be able to use given features.");
                    accessibilityPromptPending = false;
                }
            } else {
                /**
                 * enable toggle button to on
                 */
                accessibilityPromptPending = true;
                mainSwitch.setChecked(prefs.getBoolean("PREF_MAIN_ACCESSIBILITY_TOGGLE", false));
            }
        } else {
            // Without the accessibility service the switch is forced off, whatever the stored
            // preference says.
            mainSwitch.setEnabled(true);
            mainSwitch.setChecked(false);
            if (accessibilityPromptPending) {
                accessibilityPromptPending = false;
                OverlayUtils.showHighlight(this, R.id.switch_button_main, "Please turn on the Button", "While turning on the button you will be redirected to the \"Accessibility service\" where you have to turn on \"" + getResources().getString(R.string.app_name) + "\" service button.");
            }
        }

        // prefs is Split_Screen_Pref. The key is spelled first_tine_info, and renaming it
        // would show the help screen again to everyone.
        if (!prefs.getBoolean("first_tine_info", false)) {
            // Show the help screen only once
            prefs.edit().putBoolean("first_tine_info", true).apply();
            // The flag is written before the help screen starts, so it is not shown again even if
            // the user leaves it early.
            Intent myIntent = new Intent(this, InformationHelpActivity.class);
            startActivity(myIntent);
        }
    }

    //endRegion

    // region to handle back button method
    @Override
    public void onBackPressed() {
        finish();
    }

    //endRegion

}
