/*
 * Home screen and base class for FloatingViewSettings, NotificationSplitActivity and SettingMain.
 * onCreate shows activity_main and hands the split-screen and overlay buttons to listener objects.
 * onResume asks OverlayUtils whether AccessibilityService is enabled. Subclasses that call super
 * run both steps before their own.
 */
package eva.app.llc.splitscreen.Activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.overlay.OverlayUtils;
import app.ui.listeners.AccessibilityClickListener;
import app.ui.listeners.NoOpClickListener;

import eva.app.llc.splitscreen.R;
import eva.app.llc.splitscreen.Services.AccessibilityService;

public class MainActivity extends AppCompatActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //region set Listeners
        findViewById(R.id.btnsplitscreen).setOnClickListener(new AccessibilityClickListener(this));

        findViewById(R.id.btnoverlay).setOnClickListener(new NoOpClickListener(this));

        //endRegion
    }

    @Override
    public void onResume() {
        super.onResume();
        OverlayUtils.isAccessibilityServiceEnabled(this, AccessibilityService.class);

    }


}
