/*
 * Shows a floating overlay window over other apps, and onCreate builds all of it from saved
 * preferences: size, position, color, shape mask and decoration frames. Three layouts are inflated
 * there, but only rootView is added to the window manager; the music and message views are only
 * looked up and styled. One WindowManager.LayoutParams object is built, attached to rootView, then
 * handed to the observers and broadcast receivers registered at the end of onCreate, so all of
 * them edit the same params. The static helpers take the service as an argument and read its
 * screen size, shapeBitmap and islandHeight fields, so they depend on onCreate having run first.
 * onDestroy removes the attached views and undoes each registration made in onCreate.
 */
package com.collection.widgetbox.widgets;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.teltenia.launcher.cool.R;

import unnamed.AppInfo;
import unnamed.BatteryReceiver;
import unnamed.EventCenter;
import unnamed.IslandLayoutObserver;
import unnamed.IslandSettingsReceiver;
import unnamed.MusicButtonListener;
import unnamed.ParamsObserver;
import unnamed.ReceiverUtils;
import unnamed.SelectedAppsLoader;

/**
 * Fields are public; the static helpers below read them, and the helper objects built in onCreate
 * are each given this instance.
 */
public class FloatingWindowService extends Service {
    public static final int DEFAULT_STATE = 0;

    // --- 成员变量 ---
    public WindowManager windowManager;
    /**
     * Window root added in onCreate; its background is replaced by the masked bitmap when a shape
     * resource decodes.
     */
    public View rootView;
    /**
     * Child of rootView whose GradientDrawable background draws the default shape; hidden once a
     * custom shape background is set.
     */
    public View normalShape;

    /**
     * Inflated in onCreate but not added to the window there; resizeView gives it 800x450 when
     * passed in.
     */
    public View musicView;
    public ImageView songImage;
    public TextView songTitle, singerName;
    public ImageView previousButton, nextButton, playButton, pauseButton, backButton;
    public ViewFlipper songFlipper;
    public ImageView songVisual;

    public View messageView;
    public ImageView wechatIcon, musicIcon, musicVisual;
    public TextView wechatTitle, wechatText, batteryStatus, batteryText, musicText;
    public ConstraintLayout  messagesLayout, musicLayout, batteryLayout;
    public ViewFlipper  musicFlipper;
    public RelativeLayout contentLayout;
    public ViewFlipper topDecoration, bottomDecoration, bottomDecoration1, bottomDecoration2;

    /**
     * islandHeight stays 0 unless a decoration style below sets 200 or 350; resizeView uses it as
     * the message window height.
     */
    public int islandColor, screenWidth, screenHeight, islandHeight;
    public Boolean switch1Enabled, switch2Enabled, switch3Enabled;
    public ParamsObserver paramsObserver;
    public IslandLayoutObserver layoutObserver;
    public IslandSettingsReceiver settingsReceiver;
    public BatteryReceiver batteryReceiver;

    /**
     * Non-null only when a shape resource decoded; it then makes the window square here and in
     * applyLayoutPercent.
     */
    public Bitmap shapeBitmap;
    // --- 生命周期与初始化 ---
    @Override
    public final IBinder onBind(Intent intent) {
        // Returning null means clients can start this service but not bind to it.
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Inflated with a null parent, so the XML root's layout_ attributes are not applied until
        // the view gets params from a window.
        musicView = LayoutInflater.from(this).inflate(R.layout.layout_floating_widget_1, null);
        songImage = musicView.findViewById(R.id.iv_song);
        songTitle = musicView.findViewById(R.id.tv_song);
        singerName = musicView.findViewById(R.id.tv_singer);
        previousButton = musicView.findViewById(R.id.music_previous);
        nextButton = musicView.findViewById(R.id.music_next);
        playButton = musicView.findViewById(R.id.music_play);
        pauseButton = musicView.findViewById(R.id.music_pause);
        backButton = musicView.findViewById(R.id.music_back);
        songFlipper = musicView.findViewById(R.id.music_gif);
        songVisual = musicView.findViewById(R.id.music_iv);

        messageView = LayoutInflater.from(this).inflate(R.layout.layout_floating_widget_2, null);
        musicText = messageView.findViewById(R.id.music_text_view);
        wechatTitle = messageView.findViewById(R.id.wechat_title);
        wechatText = messageView.findViewById(R.id.wechat_text_view);
        batteryStatus = messageView.findViewById(R.id.battery_status);
        batteryText = messageView.findViewById(R.id.battery_tv);
        musicIcon = messageView.findViewById(R.id.music_icon);
        wechatIcon = messageView.findViewById(R.id.wechat_icon);
        messagesLayout = messageView.findViewById(R.id.messages_ll);
        musicLayout = messageView.findViewById(R.id.music_ll);
        batteryLayout = messageView.findViewById(R.id.battery_ll);
        // These ids also exist in the music layout, but they are looked up in messageView here, so
        // these fields point to different views than songFlipper and songVisual.
        musicFlipper = messageView.findViewById(R.id.music_gif);
        musicVisual = messageView.findViewById(R.id.music_iv);
        contentLayout = messageView.findViewById(R.id.content_layout);
        // Side in pixels of the bitmap the shape mask is drawn into; it matches shapeRect's
        // 200x200.
        int viewSize = 200;
        topDecoration = messageView.findViewById(R.id.decoration_top);
        bottomDecoration = messageView.findViewById(R.id.decoration_bottom);
        bottomDecoration1 = messageView.findViewById(R.id.decoration_bottom1);
        bottomDecoration2 = messageView.findViewById(R.id.decoration_bottom2);
        // Mirrors the top decoration horizontally.
        topDecoration.setScaleX(-1.0F);
        rootView = LayoutInflater.from(this).inflate(R.layout.layout_floating_widget, null);
        normalShape = rootView.findViewById(R.id.normal_shape);
        // The shared static lists are emptied before the background SelectedAppsLoader starts with
        // the saved selection.
        AppInfo.icons.clear();
        AppInfo.apps.clear();
        SharedPreferences notificationPrefs = getSharedPreferences("app_notification", MODE_PRIVATE);
        String savedApps = notificationPrefs.getString("select_apps", "");
        String[] selectedAppsData = savedApps.split(";");
        PackageManager packageManager = getPackageManager();
        // Loading runs on its own thread, so onCreate carries on before that work finishes.
        Thread loaderThread = new Thread(new SelectedAppsLoader(this, 0, packageManager, selectedAppsData));
        loaderThread.start();
        SharedPreferences functionPrefs = getSharedPreferences("FunctionView", Context.MODE_PRIVATE);
        // Both switches default to false when never saved.
        switch2Enabled = functionPrefs.getBoolean("aSwitch2", false);
        switch3Enabled = functionPrefs.getBoolean("aSwitch3", false);
        SharedPreferences adjustPrefs = getSharedPreferences("AdjustView", Context.MODE_PRIVATE);
        // Width and x/y are percentages; heightValue is divided by 1000 below, so it is per mille
        // of screen height.
        int widthValue = adjustPrefs.getInt("widthValue", 50);
        int heightValue = adjustPrefs.getInt("heightValue", 50);
        int xValue = adjustPrefs.getInt("xValue", 50);
        int yValue = adjustPrefs.getInt("yValue", 0);
        // Defaults to black; any other color also repaints the message and music backgrounds
        // below.
        islandColor = getSharedPreferences("IslandColorView", Context.MODE_PRIVATE).getInt("color", Color.BLACK);
        SharedPreferences shapePrefs = getSharedPreferences("ShapeView", Context.MODE_PRIVATE);
        // The canvas, paint and rect are passed to IslandSettingsReceiver later, so a shape change
        // can be redrawn with the same objects.
        Canvas shapeCanvas = new Canvas();
        Paint shapePaint = new Paint();
        RectF shapeRect = new RectF(0.0F, 0.0F, 200.0F, 200.0F);
        // Holds a drawable resource id; 0 selects the default GradientDrawable shape.
        int shapeResId = shapePrefs.getInt("shape", 0);
        
        // If decoding returns null, no branch runs and normalShape keeps the color from its
        // layout.
        if (shapeResId > 0) {
            if ((shapeBitmap = BitmapFactory.decodeResource(getResources(), shapeResId, null)) != null) {
                // Fill everything outside the shape mask with the island color
                Bitmap shapedBitmap = Bitmap.createBitmap(viewSize, viewSize, Bitmap.Config.ARGB_8888);
                shapeCanvas.setBitmap(shapedBitmap);
                shapeCanvas.drawBitmap(shapeBitmap, null, shapeRect, shapePaint);
                // SRC_OUT draws the color only where the shape bitmap is transparent and clears
                // the pixels the shape covers.
                shapePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
                shapePaint.setColor(islandColor);
                shapeCanvas.drawRect(shapeRect, shapePaint);
                // Reset so the xfermode and color do not carry into the next drawing the settings
                // receiver does with this paint.
                shapePaint.reset();
                BitmapDrawable bitmapDrawable = new BitmapDrawable(shapedBitmap);
                rootView.setBackground(bitmapDrawable);
                // INVISIBLE keeps normalShape's space in the layout while the shaped background
                // shows through.
                normalShape.setVisibility(View.INVISIBLE);
            }
        } else {
            // Negative ids match neither branch and change nothing.
            if (shapeResId == 0) {
                // The cast requires normal_shape's background to be a GradientDrawable; setColor
                // recolors that drawable in place.
                GradientDrawable normalShapeDrawable = (GradientDrawable) normalShape.getBackground();
                normalShapeDrawable.setColor(islandColor);
                normalShape.setBackground(normalShapeDrawable);
            }
        }
        // With the default black, both layout backgrounds keep their XML colors.
        if (islandColor != Color.BLACK) {
            GradientDrawable messageLayoutDrawable = (GradientDrawable) contentLayout.getBackground();
            messageLayoutDrawable.setColor(islandColor);
            contentLayout.setBackground(messageLayoutDrawable);
            GradientDrawable musicLayoutDrawable = (GradientDrawable) musicView.getBackground();
            musicLayoutDrawable.setColor(islandColor);
            musicView.setBackground(musicLayoutDrawable);
        }
        SharedPreferences decorationPrefs = getSharedPreferences("DecorationView", Context.MODE_PRIVATE);
        // decoration picks the style number and decorationId names an array resource of frame
        // drawables; 0 for the array skips the whole block.
        int decorationId = decorationPrefs.getInt("decoration", 0);
        int decorationArrayResId = decorationPrefs.getInt("decorationId", 0);
        if (decorationArrayResId != 0) {
            // Only its length is used, as the frame count for the loops below.
            int[] decorationIds = getResources().getIntArray(decorationArrayResId);
            TypedArray decorationArray = getResources().obtainTypedArray(decorationArrayResId);
            // Style 1 fills the top flipper and sets height 200. Styles 2, 3, 5, 6, 8, 10 and 11
            // fill bottomDecoration with wrap-content frames, 4, 7 and 12 fill bottomDecoration1,
            // 9 fills bottomDecoration2, and all of these set 350. Any other style adds nothing.
            if (decorationId != 1) {
                if (decorationId != 2 &&
                        decorationId != 3 &&
                        decorationId != 5 &&
                        decorationId != 6 &&
                        decorationId != 8 &&
                        decorationId != 10 &&
                        decorationId != 11) {
                    if (decorationId != 4 && decorationId != 7 && decorationId != 12) {
                        if (decorationId == 9) {
                            islandHeight = 350;
                            bottomDecoration2.setVisibility(View.VISIBLE);
                            for (int i = 0; i < decorationIds.length; i++) {
                                ImageView imageView = new ImageView(this);
                                imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                                // getResourceId gives 0 for an array entry that is not a resource
                                // reference.
                                imageView.setImageResource(decorationArray.getResourceId(i, 0));
                                bottomDecoration2.addView(imageView);
                            }
                        }
                    } else {
                        islandHeight = 350;
                        bottomDecoration1.setVisibility(View.VISIBLE);
                        for (int i = 0; i < decorationIds.length; i++) {
                            ImageView imageView = new ImageView(this);
                            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                            imageView.setImageResource(decorationArray.getResourceId(i, 0));
                            bottomDecoration1.addView(imageView);
                        }
                    }
                } else {
                    islandHeight = 350;
                    bottomDecoration.setVisibility(View.VISIBLE);
                    for (int i = 0; i < decorationIds.length; i++) {
                        ImageView imageView = new ImageView(this);
                        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        imageView.setImageResource(decorationArray.getResourceId(i, 0));
                        bottomDecoration.addView(imageView);
                    }
                }
            } else {
                islandHeight = 200;
                topDecoration.setVisibility(View.VISIBLE);
                for (int i = 0; i < decorationIds.length; i++) {
                    ImageView imageView = new ImageView(this);
                    imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    imageView.setImageResource(decorationArray.getResourceId(i, 0));
                    topDecoration.addView(imageView);
                }
            }
            // Recycled after the branches, whichever one ran.
            decorationArray.recycle();
        }
        // TYPE_APPLICATION_OVERLAY is used from Android O onward and TYPE_PHONE before it;
        // FLAG_NOT_FOCUSABLE sends key input to the window underneath.
        WindowManager.LayoutParams windowLayout = new WindowManager.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE, WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        windowLayout.gravity = Gravity.TOP | Gravity.START;
        // Both flags were already given to the constructor; OR-ing them again leaves flags
        // unchanged.
        windowLayout.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR;
        windowLayout.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        this.windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Screen size is read once here and stored for the static helpers.
        this.windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        // Square shapes take their height from the width, so with widthValue 50 on a 1080-wide
        // screen the window is 540x540. Only a decoded shape counts, as in applyLayoutPercent.
        windowLayout.width = (screenWidth * widthValue) / 100;
        if (shapeBitmap != null) {
            windowLayout.height = windowLayout.width;
        } else {
            // Example: heightValue 50 on a 2400-pixel-tall screen gives 2400*50/1000 = 120.
            windowLayout.height = (screenHeight * heightValue) / 1000;
        }
        // xValue 50 centres the window, as in (1080-540)*50/100 = 270; 0 and 100 put it at the
        // left and right edges.
        windowLayout.x = ((screenWidth - windowLayout.width) * xValue) / 100;
        // yValue defaults to 0, the top edge; 100 puts the window's bottom at the screen bottom.
        windowLayout.y = ((screenHeight - windowLayout.height) * yValue) / 100;
        // rootView is added before the observers and receivers are built, so the params they
        // receive are already attached to it.
        this.windowManager.addView(rootView, windowLayout);
        // Every observer and receiver gets this one windowLayout object rather than its own copy.
        this.layoutObserver = new IslandLayoutObserver(this, windowLayout);
        EventCenter.getInstance().primaryObservers.add(this.layoutObserver);
        this.paramsObserver = new ParamsObserver(1, this, windowLayout);
        EventCenter.getInstance().secondaryObservers.add(this.paramsObserver);
        this.settingsReceiver = new IslandSettingsReceiver(this, shapeCanvas, shapeRect, shapePaint, windowLayout);
        IntentFilter settingsFilter = new IntentFilter();
        settingsFilter.addAction("SeekBarValues");
        settingsFilter.addAction("SwitchValues");
        settingsFilter.addAction("PLAYBACK_STATE_CHANGED");
        settingsFilter.addAction("ShapeValue");
        settingsFilter.addAction("ColorValue");
        settingsFilter.addAction("DecorationValue");
        settingsFilter.addAction("AppsChange");
        // Registered as not exported, so the custom actions above are only delivered from within
        // the app or the system.
        ReceiverUtils.registerReceiver(this, settingsReceiver, settingsFilter, Context.RECEIVER_NOT_EXPORTED);
        IntentFilter batteryFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        ReceiverUtils.registerReceiver(this, batteryReceiver = new BatteryReceiver(this, windowLayout), batteryFilter, Context.RECEIVER_NOT_EXPORTED);
        // The int given to each listener selects its action; the next button uses 0.
        playButton.setOnClickListener(new MusicButtonListener(this, 1));
        pauseButton.setOnClickListener(new MusicButtonListener(this, 2));
        previousButton.setOnClickListener(new MusicButtonListener(this, 3));
        nextButton.setOnClickListener(new MusicButtonListener(this, 0));


    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Only one of the two content views is removed: when messageView is attached, musicView is
        // not checked.
        if (windowManager != null && messageView != null && messageView.isAttachedToWindow()) {
            windowManager.removeView(messageView);
        } else {
            if (windowManager != null && musicView != null && musicView.isAttachedToWindow()) {
                windowManager.removeView(musicView);
            }
        }
        // The isAttachedToWindow checks skip views that were never added or are already removed.
        if (windowManager != null && rootView != null && rootView.isAttachedToWindow()) {
            windowManager.removeView(rootView);
        }
        // Both receivers are unregistered without a check, which relies on onCreate having
        // registered them.
        unregisterReceiver(settingsReceiver);
        unregisterReceiver(batteryReceiver);
        EventCenter.getInstance().primaryObservers.remove(layoutObserver);
        EventCenter.getInstance().secondaryObservers.remove(paramsObserver);
    }

    /**
     * keyAction is a key code; a down event and then an up event are dispatched through
     * AudioManager as one key press.
     */
    public static void sendMediaKey(FloatingWindowService service, int keyAction) {
        KeyEvent downEvent = new KeyEvent(KeyEvent.ACTION_DOWN, keyAction);
        KeyEvent upEvent  = new KeyEvent(KeyEvent.ACTION_UP, keyAction);
        ((AudioManager) (service.getSystemService(Context.AUDIO_SERVICE))).dispatchMediaKeyEvent(downEvent);
        ((AudioManager) (service.getSystemService(Context.AUDIO_SERVICE))).dispatchMediaKeyEvent(upEvent);
    }

    /**
     * Same press as sendMediaKey, fixed to KEYCODE_MEDIA_PLAY_PAUSE.
     */
    public static void sendPlayPause(FloatingWindowService service) {
        // ACTION_DOWN then ACTION_UP form one press of play/pause.
        KeyEvent downEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        KeyEvent upEvent = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        ((AudioManager) (service.getSystemService(Context.AUDIO_SERVICE))).dispatchMediaKeyEvent(downEvent);
        ((AudioManager) (service.getSystemService(Context.AUDIO_SERVICE))).dispatchMediaKeyEvent(upEvent);
    }

    /**
     * Only messageView and musicView are resized; any other view is left unchanged. Both are
     * centred horizontally 100 pixels from the top.
     */
    public static void resizeView(FloatingWindowService service, View view) {
        if (view == service.messageView) {
            // The cast requires the view to have been added through the window manager.
            WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) view.getLayoutParams();
            layoutParams.width = 500;
            // islandHeight is 200 or 350 when a decoration style set it, otherwise 0.
            layoutParams.height = service.islandHeight;
            // Example: 500 wide on a 1080-wide screen gives x = (1080-500)/2 = 290.
            layoutParams.x = (service.screenWidth - layoutParams.width) / 2;
            layoutParams.y = 100;
            service.windowManager.updateViewLayout(view, layoutParams);
            return;
        }
        if (view == service.musicView) {
            WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) view.getLayoutParams();
            // Example: 800 wide on a 1080-wide screen gives x = 140; a screen narrower than 800
            // gives a negative x.
            layoutParams.width = 800;
            layoutParams.height = 450;
            layoutParams.x = (service.screenWidth - layoutParams.width) / 2;
            layoutParams.y = 100;
            service.windowManager.updateViewLayout(view, layoutParams);
        }
    }

    /**
     * Same formulas as onCreate, applied to any view already added to the window manager; a null
     * view is ignored. heightPermil is per mille: 80 on a 2400-pixel screen gives 192.
     */
    public static void applyLayoutPercent(FloatingWindowService service, int widthPercent, int heightPermil, int xPercent, int yPercent, View view) {
        if (view != null) {
            WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) view.getLayoutParams();
            layoutParams.width = (service.screenWidth * widthPercent) / 100;
            if (service.shapeBitmap != null) {
                layoutParams.height = layoutParams.width;
            } else {
                layoutParams.height = (service.screenHeight * heightPermil) / 1000;
            }
            layoutParams.x = (((service.screenWidth) - layoutParams.width) * xPercent) / 100;
            // yPercent 100 puts the view's bottom edge at the screen bottom.
            layoutParams.y = ((service.screenHeight - layoutParams.height) * yPercent) / 100;
            service.windowManager.updateViewLayout(view, layoutParams);
        }
    }
    
}
