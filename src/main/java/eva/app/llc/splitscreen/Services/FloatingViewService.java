/*
 * Shows a floating round button as an overlay window when "PREF_MAIN_SERVICE" is set, and
 * otherwise only posts the split notification. AccessibilityService is started in both cases. The
 * button is styled from "Split_Screen_Pref", and settingsReceiver restyles it on a
 * "REGISTER_FLOATING_SETTING" broadcast. A short, still tap sends the "Split_Screen" broadcast
 * that AccessibilityService handles, while a drag moves the window. With "PREF_SLIDE" on, a
 * background thread then steps the window to the nearer side edge through handler. onStartCommand
 * makes the service foreground, and onDestroy removes the window, stops AccessibilityService and
 * clears both notifications.
 */
package eva.app.llc.splitscreen.Services;

import android.app.Notification;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import app.overlay.OverlayActions;
import app.overlay.OverlayUtils;

import eva.app.llc.splitscreen.R;

public class FloatingViewService extends Service {
    public WindowManager windowManager;
    public FrameLayout rootLayout;
    public FrameLayout.LayoutParams rootParams;
    public ImageView floatingImage, iconView;
    public WindowManager.LayoutParams windowParams;
    /**
     * TYPE_APPLICATION_OVERLAY on API 26 and later, TYPE_PHONE before that.
     */
    public int windowType;
    public SharedPreferences prefs;
    /**
     * Stays true from ACTION_DOWN until the finger moves more than 3 px, and gates the tap check
     * on ACTION_UP.
     */
    public boolean isPressShort;
    /**
     * Cleared on each accepted tap and set again 800 ms later, so taps inside that window send no
     * second broadcast.
     */
    public boolean canToggle = true;
    public int lastX;
    public int lastY;
    /**
     * Created in onCreate on the main thread. Slide steps and the canToggle reset run through it.
     */
    public Handler handler;
    /**
     * Time of the last ACTION_DOWN, used to measure press length on ACTION_UP.
     */
    public long pressTime;
    // The latest slide thread. An older one stops stepping once a newer release replaces it.
    public volatile Thread slideThread;

    /**
     * Applies the stored colours at once, but applies size, opacity and visibility only while the
     * button is attached to a window. Size is the pref plus 100: the default 100 gives a 200 px
     * square. Alpha maps the pref through (pref + 50) / 255: the default 205 gives 1.0, and 0
     * gives about 0.2.
     */
    public BroadcastReceiver settingsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ((GradientDrawable) floatingImage.getBackground())
                    .setColor(prefs.getInt("PREF_COLOR_FLOATING2131296428", getResources().getColor(R.color.colorPrimary)));
            iconView.setColorFilter(prefs.getInt("PREF_COLOR_FLOATING2131296427", getResources().getColor(R.color.white)));

            if (rootLayout.getParent() != null) {
                WindowManager.LayoutParams params = (WindowManager.LayoutParams) rootLayout.getLayoutParams();
                params.width = prefs.getInt("PREF_FLOATING_SIZE", 100) + 100;
                params.height = prefs.getInt("PREF_FLOATING_SIZE", 100) + 100;
                windowManager.updateViewLayout(rootLayout, params);
                rootLayout.setAlpha((prefs.getInt("PREF_OPACITY", 205) + 50) / 255f);
                setOverlayVisibility(OverlayActions.showOverlayAction);
            }
        }
    };
    private BroadcastReceiver hideOverlayReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };

    /**
     * Any value other than "HIDE_OVERLAY" shows the button. The action must not be null, because
     * equals is called on it.
     */
    public void setOverlayVisibility(String action) {
        rootLayout.setVisibility(action.equals("HIDE_OVERLAY") ? View.GONE : View.VISIBLE);
    }


    @Override
    public void onCreate() {
        super.onCreate();

        prefs = getSharedPreferences("Split_Screen_Pref", MODE_PRIVATE);
        // Chooses between the floating button and the notification-only mode.
        boolean mainService = prefs.getBoolean("PREF_MAIN_SERVICE", false);

        if (mainService) {
            // Returns early if the button already exists, so the window is never added twice.
            if (rootLayout != null) return;

            windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);

            handler = new Handler();

            rootLayout = new FrameLayout(this);
            floatingImage = new ImageView(this);
            floatingImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            floatingImage.setAdjustViewBounds(true);
            floatingImage.setMaxHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            floatingImage.setMaxHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            // This background must resolve to a GradientDrawable, because both the setup below and
            // settingsReceiver cast it to set its colour.
            floatingImage.setBackground(getResources().getDrawable(R.drawable.image_bg_round_shape));
            iconView = new ImageView(this);
            iconView.setImageResource(R.drawable.ic_floating_button___icon);
            int padding = getResources().getDimensionPixelSize(R.dimen._8sdp);
            iconView.setPadding(padding, padding, padding, padding);


            // A temporary size. It is replaced by the stored size once the view is in the window.
            int sizeInPixels = 100;


            rootParams = new FrameLayout.LayoutParams(sizeInPixels, sizeInPixels);
            rootLayout.setLayoutParams(rootParams);

            rootLayout.addView(floatingImage);
            rootLayout.addView(iconView);

            windowType = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;

            // NOT_FOCUSABLE and NOT_TOUCH_MODAL let touches outside the button and key input go to
            // the apps beneath.
            windowParams = new WindowManager.LayoutParams(sizeInPixels, sizeInPixels, windowType, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, PixelFormat.TRANSLUCENT);

            // With TOP|START, x and y are offsets from the top-left corner. The button starts at
            // the left edge halfway down: a 2000 px tall display gives y = 1000.
            windowParams.gravity = Gravity.TOP | Gravity.START;
            windowParams.x = 0;
            windowParams.y = windowManager.getDefaultDisplay().getHeight() / 2;

            windowManager.addView(rootLayout, windowParams);

            // The cast holds only after addView, which gives the view these window layout params.
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) rootLayout.getLayoutParams();
            params.width = prefs.getInt("PREF_FLOATING_SIZE", 100) + 100;
            params.height = prefs.getInt("PREF_FLOATING_SIZE", 100) + 100;
            windowManager.updateViewLayout(rootLayout, params);

            // Setting up Settings
            ((GradientDrawable) floatingImage.getBackground())
                    .setColor(prefs.getInt("PREF_COLOR_FLOATING2131296428", getResources().getColor(R.color.colorPrimary)));
            iconView.setColorFilter(prefs.getInt("PREF_COLOR_FLOATING2131296427", getResources().getColor(R.color.white)));
            rootLayout.setAlpha((prefs.getInt("PREF_OPACITY", 205) + 50) / 255f);

            // Adding listeners
            rootLayout.setOnTouchListener(new FloatingTouchListener());
            OverlayUtils.showOverlayNotification(this, prefs.getBoolean("PREF_OVERLAY_NOTIFICATION", false));
            // Applies whichever hide or show state was last stored by the notification receiver.
            setOverlayVisibility(OverlayActions.showOverlayAction);

            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("REGISTER_FLOATING_SETTING");
            // The window only exists in this branch, and onDestroy unregisters this receiver under
            // the same windowManager check.
            ContextCompat.registerReceiver(this, settingsReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
            startService(new Intent(this, AccessibilityService.class));
        }else {

            // Both branches start AccessibilityService. They differ only in the flag passed to
            // showSplitNotification.
            boolean mainNotification = prefs.getBoolean("PREF_MAIN_NOTIFICATION", false);
            if (!mainNotification) {
                startService(new Intent(this, AccessibilityService.class));
                OverlayUtils.showSplitNotification(this,false);

            } else {
                OverlayUtils.showSplitNotification(this,true);

            startService(new Intent(this, AccessibilityService.class));
            }
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // windowManager is set only when the button was built, so window removal and unregistering
        // happen only in that mode.
        if (windowManager != null) {
            windowManager.removeView(rootLayout);
            // Pending slide steps check rootLayout and skip their layout update once it is null.
            rootLayout = null;

            unregisterReceiver(settingsReceiver);
        }

        stopService(new Intent(this, AccessibilityService.class));
        OverlayUtils.showOverlayNotification(this,false);
        OverlayUtils.showSplitNotification(this,false);


        stopForeground(true);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported. The service runs only through startService.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        Notification notification;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26 and later the notification is built for the "split_screen_channel_id"
            // channel.
            notification = new NotificationCompat.Builder(this, "split_screen_channel_id").build();
        }
        else {
            notification = new Notification();
        }

        // Foreground id 101. The service becomes foreground only after it is started, not in
        // onCreate.
        startForeground(101, notification);
        return START_STICKY;
    }

    /**
     * params is the same object as windowParams, so drag moves and slide steps both edit one set
     * of window params.
     */
    public class FloatingTouchListener implements View.OnTouchListener {
        public WindowManager.LayoutParams params;

        public int initialParamX, initialParamY;
        public float touchStartX, touchStartY, touchRawStartX, touchRawStartY;

        public FloatingTouchListener() {
            params = windowParams;
        }

        @Override
        public boolean onTouch(View view, MotionEvent touch) {
            switch (touch.getAction()) {
                case MotionEvent.ACTION_DOWN: {

                    // A press counts as a tap until the finger moves more than 3 px on the screen
                    // from where it went down.
                    isPressShort = true;
                    pressTime = System.currentTimeMillis();
                    // Saves the window position and the raw screen touch point. Moves are measured
                    // against these.
                    initialParamX = params.x;
                    initialParamY = params.y;
                    touchRawStartX = touch.getRawX();
                    touchRawStartY = touch.getRawY();
                    touchStartX = touch.getX();
                    touchStartY = touch.getY();
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    if (isPressShort) {
                        float distanceX = touchRawStartX - touch.getRawX();
                        float distanceY = touchRawStartY - touch.getRawY();
                        // Straight-line distance: a move of (2, 2) is about 2.83 px and still
                        // counts as a tap, while (3, 1) is about 3.16 px and becomes a drag.
                        if ((float) Math.sqrt(distanceY * distanceY + distanceX * distanceX) > 3) {
                            isPressShort = false;
                        }
                    }
                    // The new offset is the starting offset plus the finger's raw travel: starting
                    // at x = 0 and moving from raw x 50 to 250 gives x = 200.
                    int finalX = initialParamX + (int) (touch.getRawX() - touchRawStartX);
                    int finalY = initialParamY + (int) (touch.getRawY() - touchRawStartY);
                    // A coordinate that would be 0 or below is kept as it was, so the button stops
                    // at the top and left edges and still moves along them.
                    if (finalX > 0 || finalY > 0) {
                        if (finalX > 0) params.x = finalX;
                        if (finalY > 0) params.y = finalY;
                        Log.v("TouchPositionmove", "" + params.y + "," + params.x);
                        // update drag view position
                        windowManager.updateViewLayout(view, params);
                    }
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    long pressDuration = System.currentTimeMillis() - pressTime;
                    Log.v("max_press_duration", pressDuration + "," + isPressShort);
                    // A tap must be under 200 ms, must stay within 3 px and must come at least 800
                    // ms after the last accepted tap.
                    if (pressDuration < 200 && isPressShort && canToggle) {
                        canToggle = false;
                        // setPackage keeps the broadcast inside this app, where
                        // AccessibilityService's not-exported receiver gets it.
                        sendBroadcast(new Intent("Split_Screen").setPackage(getPackageName()));
                        handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        canToggle = true;
                                    }
                                }
                                ,
                                800
                        );


                    }

                    // The tag is read only for logging.
                    String currentTag = String.valueOf(view.getTag());
                    lastX = params.x;
                    lastY = params.y;
                    Log.e("currentTag", "is : " + currentTag);
                    // Sliding is off unless PREF_SLIDE has been stored as true.
                    if (prefs.getBoolean("PREF_SLIDE", false)) {
                        // Slide the button step by step to the nearest side edge
                        Thread thread;
                        // The release point picks the edge: on a 1080 px wide screen, releasing at
                        // raw x 400 (not above 540) slides left, and 700 slides right.
                        if (getResources().getDisplayMetrics().widthPixels / 2 >= (int) (touch.getRawX())) {


                            thread = new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // Steps x by one pixel about every 1 ms on a background
                                    // thread. Each step is posted to handler, created in onCreate
                                    // on the main thread, because window layout changes belong
                                    // there. A button at x=540 takes at least about 540 ms to
                                    // reach 0.
                                    for (int i = params.x; i >= 0 && slideThread == Thread.currentThread(); i--) {
                                        try {
                                            Thread.sleep(1);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }

                                        final int temp = i;
                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                //Update Ui view here

                                                windowParams.x = temp;
                                                // rootLayout is null once the service is destroyed.
                                                if (rootLayout != null) windowManager.updateViewLayout(rootLayout, windowParams);
                                            }
                                        });
                                    }
                                }
                            });

                        } else {
                            thread = new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // The right target is screen width minus button width: 1080 -
                                    // 200 stops the button at x = 880. The loop starts from
                                    // params.x as it was when the thread began.
                                    for (int i = params.x; i <= getResources().getDisplayMetrics().widthPixels - params.width && slideThread == Thread.currentThread(); i++) {
                                        try {
                                            Thread.sleep(1);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                        final int temp = i;
                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                //Update Ui view here

                                                windowParams.x = temp;
                                                // rootLayout is null once the service is destroyed.
                                                if (rootLayout != null) windowManager.updateViewLayout(rootLayout, windowParams);
                                            }
                                        });
                                    }
                                }
                            });
                        }
                        // Published before start, so the new thread's check passes on its first
                        // step and any older slide loop stops.
                        slideThread = thread;
                        thread.start();
                        // params and windowParams are one object, so this reapplies the current
                        // position at once while the queued slide steps follow.
                        params.x = windowParams.x;
                        params.y = windowParams.y;
                        windowManager.updateViewLayout(view, params);
                    }

                    Log.v("TouchPositionup", "" + params.y + "," + params.x + "," + lastY + "," + lastX);
                    break;
                }
            }

            // Returns false, so the event is not marked as consumed by this listener.
            return false;

        }
    }
}
