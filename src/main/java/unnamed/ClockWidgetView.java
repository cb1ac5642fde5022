/*
 * Builds a clock face in a FrameLayout from one of 39 layouts chosen by a "ClockN" string, then
 * recolours it and keeps it running. The constructor looks up only the views that style uses, and
 * the setters branch on clockStyle, most acting only on the styles they list. Two runnables drive
 * updates: tickTask, posted to handler on attach, time change and visibility, and secondTask,
 * posted on the view only while its centre is on screen; both are removed on detach or GONE.
 * Styles 20 and 22 bind twelve number, avatar and delete-button slots whose picked apps and
 * deletion flags persist in SharedPreferences.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextClock;
import android.widget.TextView;
import android.widget.Toast;

import com.collection.dalnorio.widgets.OSClockWidget;
import com.google.android.material.shape.ShapeAppearanceModel;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;

public final class ClockWidgetView extends FrameLayout implements View.OnClickListener, ClockTimeListener {
    /**
     * Fetched once in the constructor from OSClockWidget.getLaunchIntent; onClick starts it only
     * when it is not null.
     */
    public final Intent clickIntent;
    public final Context context;
    /**
     * Found by the constructor only for styles whose layouts use them, so for every other style
     * these fields stay null. Styles 1 and 2 use dialNumView, borderView and the three hands;
     * clickView exists only for style 22.
     */
    public ImageView dialNumView, hourHand, minuteHand , secondHand, circleScaleView,clickView;
    public ImageView centerView,bgUpView,dialScaleView,borderView;
    public ImageView hour24View,scale24View,lineBgView;
    /**
     * Looked up for every style before any style branch, which lets them be final; dialScale2 is
     * the click target that launches the intent for style 20.
     */
    public final ImageView dialBackground, dialScale1, dialScale2;
    public TextView weekDayView;
    public TextView minuteView,hourView,monthDayView;
    /**
     * Set only for style 6, and coloured white by setTheme for that style.
     */
    public TextClock hourMinuteClock;
    /**
     * Indexed by clockStyle - 1, so "Clock1" inflates the first entry and "Clock39" the last; a
     * style outside 1 to 39 throws ArrayIndexOutOfBoundsException in the constructor. Entries 7
     * and 8 are the _42 variants of layouts 3 and 4, and styles 7 and 8 follow the same paths as 3
     * and 4 in the constructor and setTheme.
     */
    public final int[]clockLayouts = new int[]{
            com.teltenia.launcher.cool.R.layout.clock_widget_ios_1_preview,//1
            com.teltenia.launcher.cool.R.layout.clock_widget_ios_2_preview,//2
            com.teltenia.launcher.cool.R.layout.clock_widget_ios_3,//3
            com.teltenia.launcher.cool.R.layout.clock_widget_ios_4,//4
            com.teltenia.launcher.cool.R.layout.clock_widget_ios_5_preview,//5
            com.teltenia.launcher.cool.R.layout.clock_widget_ios_6_preview,//6
            com.teltenia.launcher.cool.R.layout.clock_widget_ios_3_42,//7
            com.teltenia.launcher.cool.R.layout.clock_widget_ios_4_42,//8
            com.teltenia.launcher.cool.R.layout.clock_widget_ios_7_preview,//9
            com.teltenia.launcher.cool.R.layout.clock_widget_ios_8_preview,//10
            com.teltenia.launcher.cool.R.layout.clock_widget_ios_9_preview,//11
            com.teltenia.launcher.cool.R.layout.clock_widget_ios_10_preview,//12
            com.teltenia.launcher.cool.R.layout.clock_widget_ios_11_preview,//13
            com.teltenia.launcher.cool.R.layout.clock_widget_ios_12_preview,//14
            com.teltenia.launcher.cool.R.layout.clock_widget_ios_13_preview,//15
            com.teltenia.launcher.cool.R.layout.clock_widget_ios_14_preview,//16
            com.teltenia.launcher.cool.R.layout.clock_widget_ios_15_preview,//17
            com.teltenia.launcher.cool.R.layout.clock_widget_ios_16_preview,//18
            com.teltenia.launcher.cool.R.layout.clock_widget_ios_17_preview,//19
            com.teltenia.launcher.cool.R.layout.clock_widget_ios_20_preview,//20
            com.teltenia.launcher.cool.R.layout.clock_widget_ios_21_preview,//21
            com.teltenia.launcher.cool.R.layout.clock_widget_ios_22_preview,//22
            com.teltenia.launcher.cool.R.layout.clock_widget_ios_23_preview,//23
            com.teltenia.launcher.cool.R.layout.clock_widget_ios_24_preview,//24
            com.teltenia.launcher.cool.R.layout.clock_widget_ios_25_preview,//25
            com.teltenia.launcher.cool.R.layout.clock_widget_ios_26_preview,//26
            com.teltenia.launcher.cool.R.layout.clock_widget_ios_27_preview,//27
            com.teltenia.launcher.cool.R.layout.clock_widget_ios_28_preview,//28
            com.teltenia.launcher.cool.R.layout.clock_widget_ios_29_preview,//29
            com.teltenia.launcher.cool.R.layout.clock_widget_ios_30_preview,//30
            com.teltenia.launcher.cool.R.layout.clock_widget_ios_31_preview,//31
            com.teltenia.launcher.cool.R.layout.clock_widget_ios_32_preview,//32
            com.teltenia.launcher.cool.R.layout.clock_widget_ios_33_preview,//33
            com.teltenia.launcher.cool.R.layout.clock_widget_ios_34_preview,//34
            com.teltenia.launcher.cool.R.layout.clock_widget_ios_35_preview,//35
            com.teltenia.launcher.cool.R.layout.clock_widget_ios_36_preview,//36
            com.teltenia.launcher.cool.R.layout.clock_widget_ios_37_preview,//37
            com.teltenia.launcher.cool.R.layout.clock_widget_ios_38_preview,//38
            com.teltenia.launcher.cool.R.layout.clock_widget_ios_39_preview//39
    };
    /**
     * Posted to handler on attach, on every time change and whenever the window becomes visible;
     * removed from handler on detach or when the window goes GONE. Created once in the constructor
     * with argument 1.
     */
    public final ClockTickTask tickTask;
    /**
     * Created lazily in onAttachedToWindow with argument 0 and kept across detach and reattach;
     * unlike tickTask it is posted on the view's own queue, never on handler, and only while the
     * view's centre is on screen.
     */
    public ClockTickTask secondTask;
    /**
     * Built with the no-argument constructor, so it is bound to the Looper of the thread that
     * constructs this view.
     */
    public final Handler handler;
    /**
     * Twelve parallel slots filled by bindViews for styles 20 and 22 only; index i matches the ids
     * num(i+1), avatar(i+1) and delete_btn(i+1) and the preference keys numbered i+1.
     */
    public TextView[] numberViews;
    public ImageView[] avatarViews;
    public ImageView[] deleteButtons;

    /**
     * One deletion flag per slot, read and written at indexes 1 to 12 to match the 1-based
     * preference keys; index 0 is never written. A delete-button click sets a flag and saveAppIcon
     * clears it when it stores an app with a component.
     */
    public final boolean[] avatarDeleted =new boolean[13];
    /**
     * Hex colour strings indexed by the theme index in setTheme for styles 1 and 2; dialBgColors,
     * handColors and hourHandColors each hold five entries, so those styles accept indexes 0 to 4.
     */
    public final String[] dialBgColors = new String[]{
            "#e0f6e1", "#ffdede", "#c2e1fe", "#faf29d", "#ecd7ff"
    };
    /**
     * Four entries, indexed by the theme index for the style 13 dial tint.
     */
    public final String[] fontColors = new String[]{
            "#ffffff", "#000000", "#ffffff", "#ffffff"
    };
    public final String[] handColors = new String[]{
            "#29864e", "#e0226c", "#1d8fff", "#878015", "#903afd"
    };
    /**
     * Two entries, used by setTheme for styles 9 and 14, so those styles accept index 0 or 1.
     */
    public final String[] contrastColors = new String[]{
            "#000000", "#ffffff"
    };
    public final String[] hourHandColors = new String[]{
            "#384b3c", "#961649", "#156db5", "#5a5708", "#5e29b2"
    };

    /**
     * Backgrounds shared by styles 3 and 7 in setTheme, index 0 or 1.
     */
    public final int[] clock3Backgrounds = new int[]{
            com.teltenia.launcher.cool.R.drawable.bg_clock_3_1, com.teltenia.launcher.cool.R.drawable.bg_clock_3_2
    };
    /**
     * Used by styles 4 and 8; index 0 also selects the shallow overlay with fontColorPalette[1]
     * text, index 1 the deep overlay with fontColorPalette[0] text.
     */
    public final int[] bgShadeResources = new int[] {
            com.teltenia.launcher.cool.R.drawable.bg_shalow, com.teltenia.launcher.cool.R.drawable.bg_deep
    };
    /**
     * Three backgrounds chosen by setTheme for style 18, index 0 to 2.
     */
    public final int[] clock16Backgrounds = new int[]{
            com.teltenia.launcher.cool.R.drawable.clock_bg_16_1, com.teltenia.launcher.cool.R.drawable.clock_bg_16_2, com.teltenia.launcher.cool.R.drawable.clock_bg_16_3
    };
    /**
     * Index 0 is white and index 1 an opaque ARGB colour given as an int; styles 3 to 8 pick one
     * of them per theme in setTheme.
     */
    public final int[] fontColorPalette = new int[]{Color.WHITE, 0xFF637CA5};

    // 用户选择的应用
    public final ArrayList<Object> selectedApps;

    /**
     * Flattened component names per slot, written by saveAppIcon at the slot's 0-based position
     * and filtered by the deletion flags in saveSelectedApps; it starts empty.
     */
    public final ArrayList<String> selectedAppNames;

    /**
     * Parsed once from the "ClockN" string and never changed; every setter and the click handling
     * branch on it.
     */
    public final int clockStyle;

    /**
     * Display size in pixels captured once at construction; onTimeChange and
     * onWindowVisibilityChanged compare the view's centre against it before posting secondTask,
     * and it keeps the construction-time size even if the display later changes.
     */
    public final int screenWidth;
    public final int screenHeight;
    public boolean isReady = false;

    static {
        HashMap<Integer, Integer> avatarLayouts = new HashMap<>();
        avatarLayouts.put(0, com.teltenia.launcher.cool.R.layout.clock_widget_ios_5_purple);
        avatarLayouts.put(1, com.teltenia.launcher.cool.R.layout.clock_widget_ios_5_yellow);
    }
    // 裁剪图片
    public static Bitmap createCutoutBitmap(int iconResId, Context context, Bitmap bgBitmap) {
        // Returns a new ARGB_8888 bitmap the size of bgBitmap with the mask's opaque pixels
        // erased: the background is drawn first, then the mask is stretched over the same
        // rectangle under DST_OUT, which scales each destination pixel by one minus the mask's
        // alpha. A mask pixel of alpha 255 leaves a transparent hole, alpha 0 leaves the
        // background untouched and alpha 128 leaves it about half opaque. bgBitmap is only read,
        // and the mask is decoded from iconResId on every call.
        Bitmap maskBitmap = BitmapFactory.decodeResource(context.getResources(), iconResId);
        Bitmap resultBitmap = Bitmap.createBitmap(bgBitmap.getWidth(), bgBitmap.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(resultBitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // 绘制背景图
        canvas.drawBitmap(bgBitmap, 0, 0, paint);

        // 设置混合模式，用 icon 形状裁剪原图
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        // src covers the whole mask and dst the whole background, so a mask of a different size is
        // scaled to fit rather than tiled or cropped.
        Rect src = new Rect(0, 0, maskBitmap.getWidth(), maskBitmap.getHeight());
        Rect dst = new Rect(0, 0, bgBitmap.getWidth(), bgBitmap.getHeight());

        canvas.drawBitmap(maskBitmap, src, dst, paint);
        paint.setXfermode(null);

        return resultBitmap;
    }

    /**
     * 创建 400x400 的进度圆弧 Bitmap，从 12 点方向顺时针绘制渐变圆弧，并在末端画一个圆点。
     * @param sweepAngle 圆弧扫过的角度
     * @return 创建的 Bitmap
     */
    public static Bitmap createArcBitmap(float sweepAngle) {
        // Draws on a fixed 400x400 canvas centred at (200, 200); the arc's bounds are inset 8 px,
        // giving a radius of 192, and it starts at -90 degrees, the 12 o'clock position, running
        // clockwise by sweepAngle. A sweep of 360 draws the full ring and puts the end dot back at
        // the top.
        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        int[] gradientColors = new int[]{Color.parseColor("#1EB1F1"), Color.parseColor("#1EB1F1"), Color.parseColor("#1EB1F1"),
                Color.parseColor("#08B871"), Color.parseColor("#08B871")};
        Paint arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        // The SweepGradient's angle 0 lies at 3 o'clock, not at the arc's start, so stops 0.25,
        // 0.5 and 0.75 fall at 6, 9 and 12 o'clock. The first three stops share one colour and the
        // last two another, so the blend happens between 9 and 12 o'clock, and at 3 o'clock, where
        // the gradient wraps from position 1 to 0, the stroke switches straight from the second
        // colour to the first.
        arcPaint.setShader(new SweepGradient(200f, 200f, gradientColors, new float[]{0f, 0.25f, 0.5f, 0.75f, 1f}));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(4f);
        // useCenter false draws only the stroke along the oval, with no lines to the centre; at
        // stroke width 4 the ring spans radii 190 to 194.
        canvas.drawArc(new RectF(8f, 8f, 392f, 392f), -90f, sweepAngle, false, arcPaint);

        // 圆弧末端的坐标
        double endAngle = -90f + sweepAngle;
        // The end point sits on the same 192 px radius at angle -90 + sweepAngle; sweepAngle 90
        // gives angle 0 and the point (392, 200) at 3 o'clock, and 180 gives (200, 392) at the
        // bottom.
        float endX = (float) (Math.cos(Math.toRadians(endAngle)) * 192.0 + 200.0);
        float endY = (float) (Math.sin(Math.toRadians(endAngle)) * 192.0 + 200.0);
        Paint dotPaint = new Paint();
        dotPaint.setAntiAlias(true);
        dotPaint.setStyle(Paint.Style.FILL);
        // The dot is a plain 12 px fill in the first gradient colour and is not shaded by the
        // gradient.
        dotPaint.setColor(gradientColors[0]);
        canvas.drawCircle(endX, endY, 12f, dotPaint);
        return bitmap;
    }

    /**
     * Only style 22 reacts, and avatarViews must already be bound, which the constructor does for
     * that style. For each avatar slot that currently shows a drawable, the mask for shapeIndex is
     * cut out of the slot's icon with createCutoutBitmap and the result shown; then the mask's
     * drawable resource id, not shapeIndex, is stored under "current_shape_22". When saveAppIcon
     * has stored an icon for the slot, that stored original is decoded and cut, so applying
     * several shapes in turn does not stack cutouts; otherwise the bitmap already in the view is
     * cut.
     */
    @SuppressLint("ResourceAsColor")
    public void setShape(int shapeIndex) {
        if (clockStyle != 22) return; // 仅对 style 22 生效

        // 根据 shapeIndex 映射到具体的 drawable
        int maskResource = 0;
        // Indexes 0, 1, 2 and 4 to 7 pick their own masks; 3 and every other value, negative ones
        // included, fall to shape_mask_4.
        switch (shapeIndex) {
            case 0:
                maskResource = com.teltenia.launcher.cool.R.drawable.shape_mask_1;
                break;
            case 1:
                maskResource = com.teltenia.launcher.cool.R.drawable.shape_mask_2;
                break;
            case 2:
                maskResource = com.teltenia.launcher.cool.R.drawable.shape_mask_3;
                break;
            case 4:
                maskResource = com.teltenia.launcher.cool.R.drawable.shape_mask_5;
                break;
            case 5:
                maskResource = com.teltenia.launcher.cool.R.drawable.shape_mask_6;
                break;
            case 6:
                maskResource = com.teltenia.launcher.cool.R.drawable.shape_mask_7;
                break;
            case 7:
                maskResource = com.teltenia.launcher.cool.R.drawable.shape_mask_8;
                break;

            default:
                maskResource = com.teltenia.launcher.cool.R.drawable.shape_mask_4;
                break;
        }


        Context context = this.context;
        // Same preference file that saveAppIcon writes and saveSelectedApps prunes; its keys are
        // "app_icon_" plus the 1-based slot number.
        SharedPreferences avatarPrefs = context.getSharedPreferences("OSClockWidget_App_Icons", Context.MODE_PRIVATE);

        if (clockStyle == 22) {
            for (int i = 0; i < avatarViews.length; i++) {
                ImageView avatarView = avatarViews[i];
                if (avatarView == null) continue;

                // 获取当前 ImageView 的 drawable
                Drawable drawable = avatarView.getDrawable();
                // A slot whose view has no drawable is skipped even if an icon is stored for it.
                if (drawable == null) continue;
                String base64Icon = avatarPrefs.getString("app_icon_" + (i + 1), null);
                if(base64Icon != null){
                    // Decoded with the same DEFAULT flags used to encode in saveAppIcon; when the
                    // bytes do not form an image, decodeByteArray returns null and the slot keeps
                    // its current picture.
                    byte[] iconBytes = Base64.decode(base64Icon, Base64.DEFAULT);
                    Bitmap iconBitmap = BitmapFactory.decodeByteArray(iconBytes, 0, iconBytes.length);
                    if (iconBitmap != null) {
                        Bitmap resultBitmap = createCutoutBitmap(maskResource, context, iconBitmap);
                        // 用裁剪后的 bitmap 替换 ImageView 的内容
                        if (resultBitmap != null) {
                            avatarViews[i].setImageBitmap(resultBitmap);
                        }
                    }
                } else {
                    // Without a stored icon only a BitmapDrawable can be cut, because its bitmap
                    // is read directly; any other drawable type leaves the slot as it is.
                    if (!(drawable instanceof BitmapDrawable)) continue;

                    // 生成裁剪后的 bitmap
                    Bitmap resultBitmap = createCutoutBitmap(maskResource, context, ((BitmapDrawable) drawable).getBitmap());
                    // 用裁剪后的 bitmap 替换 ImageView 的内容
                    if (resultBitmap != null) {
                        avatarViews[i].setImageBitmap(resultBitmap);
                    }
                }
            }
        }

        // 保存用户选择的 shape
        SharedPreferences prefs = context.getSharedPreferences("OSClockWidget_Shape", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // The key is built from clockStyle, which can only be 22 here because of the early return.
        editor.putInt("current_shape_" + clockStyle, maskResource);
        editor.apply();
    }
    /**
     * clock must be "Clock" followed by an integer from 1 to 39: the text left after removing
     * "Clock" is parsed, so other text throws NumberFormatException and an out-of-range number
     * fails when indexing clockLayouts. The steps run in a fixed order: read the display size,
     * pre-fill selectedApps, inflate through a themed inflater, find the shared and style-specific
     * views, then create tickTask and handler, fetch the launch intent and register this view as
     * its own click listener.
     */
    public ClockWidgetView(Context context, String clock) {
        super(context);
        this.context = context;
        this.selectedApps = new ArrayList<>();
        this.selectedAppNames = new ArrayList<>();
        // 初始化数据
        // 解析 clockStyle 值，假设 clock 字符串形如 "Clock1"、"Clock2"
        String styleStr = clock.replace("Clock", "");
        // For example "Clock21" becomes "21", giving clockStyle 21 and inflating clockLayouts[20].
        this.clockStyle = Integer.parseInt(styleStr); // 存储 1, 2 等整数

        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        // selectedApps gets twelve null placeholders, one per slot; selectedAppNames is not
        // pre-filled.
        for(int i = 0; i < 12; i++){
            selectedApps.add(null);
        }
        // Inflation goes through a context wrapped with an AppCompat light theme and an inflater
        // that has ViewFactoryWrapper installed as its Factory2, so the layout's views are created
        // through that factory.
        ViewInflaterDelegate inflaterDelegate = new ViewInflaterDelegate();
        ThemedContextWrapper themedContext = new ThemedContextWrapper(context, com.teltenia.launcher.cool.R.style.Theme_AppCompat_Light);
        LayoutInflater themedInflater = (LayoutInflater) themedContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        themedInflater.setFactory2(new ViewFactoryWrapper(inflaterDelegate, 4));

        // attachToRoot true adds the inflated tree as children of this FrameLayout, so every later
        // findViewById searches the chosen layout.
        themedInflater.inflate(clockLayouts[this.clockStyle - 1], this, true);
        // Looked up for every style; findViewById returns null where a layout lacks the id.
        // setTheme and setBgItem use dialBackground for most styles.
        this.dialBackground = findViewById(com.teltenia.launcher.cool.R.id.clock_dial_background);
        this.dialScale1 = findViewById(com.teltenia.launcher.cool.R.id.clock_dial_scale1);
        this.dialScale2 = findViewById(com.teltenia.launcher.cool.R.id.clock_dial_scale2);
        // 如果是Clock1或者是Clock2，查找对应的ImageView
        if (clockStyle == 1 || clockStyle == 2) {
            this.dialNumView = findViewById(com.teltenia.launcher.cool.R.id.clock_dial_num);
            this.borderView = findViewById(com.teltenia.launcher.cool.R.id.iv_border);
            this.hourHand = findViewById(com.teltenia.launcher.cool.R.id.clock_hour);
            this.minuteHand = findViewById(com.teltenia.launcher.cool.R.id.clock_minute);
            this.secondHand = findViewById(com.teltenia.launcher.cool.R.id.clock_second);
            // Only styles 1 and 2 make the second hand clickable; the click reaches onClick, which
            // for these styles starts the launch intent like any other click on the widget.
            secondHand.setOnClickListener(this);
        } else if(clockStyle == 5 || clockStyle >= 9){
            if(clockStyle == 16){
                this.minuteView = findViewById(com.teltenia.launcher.cool.R.id.minute_tv);
                this.hourView = findViewById(com.teltenia.launcher.cool.R.id.hour_tv);
                this.monthDayView = findViewById(com.teltenia.launcher.cool.R.id.month_and_month_day_tv);
            } else if (clockStyle == 17) {
                this.minuteView = findViewById(com.teltenia.launcher.cool.R.id.minute_tv);
                this.hourView = findViewById(com.teltenia.launcher.cool.R.id.hour_tv);
                this.monthDayView = findViewById(com.teltenia.launcher.cool.R.id.month_and_month_day_tv);
            }
        } else {

            // Styles 3, 4, 6, 7 and 8 all have a weekday text view, made visible here.
            this.weekDayView = findViewById(com.teltenia.launcher.cool.R.id.week_day_tv);
            this.weekDayView.setVisibility(View.VISIBLE);

            // 如果是Clock3 或 Clock7
            if (clockStyle == 3 || clockStyle == 7) {
                ImageView weekDayIV = findViewById(com.teltenia.launcher.cool.R.id.week_day_iv);
                weekDayIV.setVisibility(View.GONE);
                Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/DancingScript-Bold.ttf");
                weekDayView.setTypeface(typeface);
            }
            // minuteView stays null for style 7, so setTheme for that style colours no minute text
            // and setFontColor checks it for null.
            if(clockStyle != 7){
                this.minuteView = findViewById(com.teltenia.launcher.cool.R.id.minute_tv);
            }
            this.hourView = findViewById(com.teltenia.launcher.cool.R.id.hour_tv);
            this.monthDayView = findViewById(com.teltenia.launcher.cool.R.id.month_and_month_day_tv);

            // 查找边框ImageView
            borderView = findViewById(com.teltenia.launcher.cool.R.id.iv_border);
            // 如果是Clock6
            if (clockStyle == 6) {
                this.hourMinuteClock = findViewById(com.teltenia.launcher.cool.R.id.hour_minute_tv);
                // 设置月份和星期字体
                Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Walkway-SemiBold.ttf");
                monthDayView.setTypeface(typeface);
                weekDayView.setTypeface(typeface);
            }
        }

        // Style 5 gets its border, hands and centre here, because the earlier branch for 5 and 9
        // onward found nothing for it.
        if(clockStyle == 5){
            borderView = findViewById(com.teltenia.launcher.cool.R.id.iv_border);
            hourHand = findViewById(com.teltenia.launcher.cool.R.id.clock_hour);
            minuteHand = findViewById(com.teltenia.launcher.cool.R.id.clock_minute);
            secondHand = findViewById(com.teltenia.launcher.cool.R.id.clock_second);
            centerView = findViewById(com.teltenia.launcher.cool.R.id.clock_center);
        }
        if (clockStyle == 9 || clockStyle == 10) {
            this.dialNumView = findViewById(com.teltenia.launcher.cool.R.id.clock_dial_num);
            this.hourHand = findViewById(com.teltenia.launcher.cool.R.id.clock_hour);
            this.minuteHand = findViewById(com.teltenia.launcher.cool.R.id.clock_minute);
            this.secondHand = findViewById(com.teltenia.launcher.cool.R.id.clock_second);
            this.centerView = findViewById(com.teltenia.launcher.cool.R.id.clock_center);
            this.dialScaleView = findViewById(com.teltenia.launcher.cool.R.id.clock_dial_scale);
        }
        if (clockStyle == 11) {
            this.hourHand = findViewById(com.teltenia.launcher.cool.R.id.clock_hour);
            this.minuteHand = findViewById(com.teltenia.launcher.cool.R.id.clock_minute);
            this.secondHand = findViewById(com.teltenia.launcher.cool.R.id.clock_second);
            this.dialScaleView = findViewById(com.teltenia.launcher.cool.R.id.clock_dial_scale);
        }
        if (clockStyle == 12) {
            this.hourHand = findViewById(com.teltenia.launcher.cool.R.id.clock_hour);
            this.minuteHand = findViewById(com.teltenia.launcher.cool.R.id.clock_minute);
            this.secondHand = findViewById(com.teltenia.launcher.cool.R.id.clock_second);
            this.centerView = findViewById(com.teltenia.launcher.cool.R.id.clock_center);
            this.dialScaleView = findViewById(com.teltenia.launcher.cool.R.id.clock_dial_scale);
        }

        if (clockStyle == 13) {
            this.borderView = findViewById(com.teltenia.launcher.cool.R.id.iv_border);
            this.hourHand = findViewById(com.teltenia.launcher.cool.R.id.clock_hour);
            this.minuteHand = findViewById(com.teltenia.launcher.cool.R.id.clock_minute);
            this.secondHand = findViewById(com.teltenia.launcher.cool.R.id.clock_second);
            this.centerView = findViewById(com.teltenia.launcher.cool.R.id.clock_center);
            this.dialScaleView = findViewById(com.teltenia.launcher.cool.R.id.clock_dial_scale);
        }

        if (clockStyle == 14) {
            this.borderView = findViewById(com.teltenia.launcher.cool.R.id.iv_border);
            this.hourHand = findViewById(com.teltenia.launcher.cool.R.id.clock_hour);
            this.minuteHand = findViewById(com.teltenia.launcher.cool.R.id.clock_minute);
            this.secondHand = findViewById(com.teltenia.launcher.cool.R.id.clock_second);
        }
        if (clockStyle == 4 || clockStyle == 8) {
            this.bgUpView = findViewById(com.teltenia.launcher.cool.R.id.clock_bg_up);
        }

        if(clockStyle == 15){
            this.dialNumView = findViewById(com.teltenia.launcher.cool.R.id.clock_dial_num);

            this.borderView = findViewById(com.teltenia.launcher.cool.R.id.iv_border);
            this.hourHand = findViewById(com.teltenia.launcher.cool.R.id.clock_hour);
            this.hour24View = findViewById(com.teltenia.launcher.cool.R.id.clock_hour_24);
            this.minuteHand = findViewById(com.teltenia.launcher.cool.R.id.clock_minute);
            this.secondHand = findViewById(com.teltenia.launcher.cool.R.id.clock_second);
            this.dialScaleView = findViewById(com.teltenia.launcher.cool.R.id.clock_dial_scale);
            this.scale24View = findViewById(com.teltenia.launcher.cool.R.id.clock_scale_24);
        }
        if(clockStyle == 16){
            this.borderView = findViewById(com.teltenia.launcher.cool.R.id.iv_border);
            this.hourHand = findViewById(com.teltenia.launcher.cool.R.id.clock_hour);
            this.minuteHand = findViewById(com.teltenia.launcher.cool.R.id.clock_minute);
            this.secondHand = findViewById(com.teltenia.launcher.cool.R.id.clock_second);
            this.dialScaleView = findViewById(com.teltenia.launcher.cool.R.id.clock_dial_scale);
            this.lineBgView = findViewById(com.teltenia.launcher.cool.R.id.clock_line_background);
        }

        if(clockStyle == 17){
            this.borderView = findViewById(com.teltenia.launcher.cool.R.id.iv_border);
            this.dialScaleView = findViewById(com.teltenia.launcher.cool.R.id.clock_dial_scale);
            this.circleScaleView = findViewById(com.teltenia.launcher.cool.R.id.clock_circle_scale_blue);
        }
        if(clockStyle == 18){
            this.hourHand = findViewById(com.teltenia.launcher.cool.R.id.clock_hour);
            this.minuteHand = findViewById(com.teltenia.launcher.cool.R.id.clock_minute);
            this.secondHand = findViewById(com.teltenia.launcher.cool.R.id.clock_second);
            this.dialScaleView = findViewById(com.teltenia.launcher.cool.R.id.clock_dial_scale);
        }
        if(clockStyle == 19){
            this.dialNumView = findViewById(com.teltenia.launcher.cool.R.id.clock_dial_num);
            this.borderView = findViewById(com.teltenia.launcher.cool.R.id.iv_border);
            this.hourHand = findViewById(com.teltenia.launcher.cool.R.id.clock_hour);
            this.minuteHand = findViewById(com.teltenia.launcher.cool.R.id.clock_minute);
            this.secondHand = findViewById(com.teltenia.launcher.cool.R.id.clock_second);
            this.centerView = findViewById(com.teltenia.launcher.cool.R.id.clock_center);
            this.dialScaleView = findViewById(com.teltenia.launcher.cool.R.id.clock_dial_scale);
        }
        if(clockStyle == 20){
            this.hourHand = findViewById(com.teltenia.launcher.cool.R.id.clock_hour);
            this.minuteHand = findViewById(com.teltenia.launcher.cool.R.id.clock_minute);
            this.secondHand = findViewById(com.teltenia.launcher.cool.R.id.clock_second);
            this.centerView = findViewById(com.teltenia.launcher.cool.R.id.clock_center);
            // bindViews must run before setStyle reads avatarViews; for style 20 onClick launches
            // the intent only from dialScale2.
            this.bindViews();
            dialScale2.setOnClickListener(this);
        }
        if(clockStyle == 21){
            this.dialNumView = findViewById(com.teltenia.launcher.cool.R.id.clock_dial_num);
            this.hourHand = findViewById(com.teltenia.launcher.cool.R.id.clock_hour);
            this.minuteHand = findViewById(com.teltenia.launcher.cool.R.id.clock_minute);
            this.secondHand = findViewById(com.teltenia.launcher.cool.R.id.clock_second);
            this.centerView = findViewById(com.teltenia.launcher.cool.R.id.clock_center);
            this.dialScaleView = findViewById(com.teltenia.launcher.cool.R.id.clock_dial_scale);
            ImageView clockLayout = findViewById(com.teltenia.launcher.cool.R.id.clockLayout);

            // 创建旋转动画
            RotateAnimation rotateAnimation = new RotateAnimation(
                    0f, 360f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f
            );
            rotateAnimation.setInterpolator(new LinearInterpolator()); // 动画匀速
            // Linear timing, 36000 ms per turn and infinite repeat give a constant 10 degrees per
            // second about the view's own centre (pivot 0.5, 0.5 relative to itself).
            rotateAnimation.setDuration(36000); // 旋转一圈的时间（36000ms = 36秒）
            rotateAnimation.setRepeatCount(Animation.INFINITE); // 无限循环

            // 启动动画
            clockLayout.startAnimation(rotateAnimation);

        }
        if(clockStyle == 22){
            this.hourHand = findViewById(com.teltenia.launcher.cool.R.id.clock_hour);
            this.minuteHand = findViewById(com.teltenia.launcher.cool.R.id.clock_minute);
            this.secondHand = findViewById(com.teltenia.launcher.cool.R.id.clock_second);
            this.clickView = findViewById(com.teltenia.launcher.cool.R.id.click22View);
            // For style 22 clickView launches the intent, and each number view opens the app
            // picker in onClick.
            bindViews();
            clickView.setOnClickListener(this);
            for(int i = 0; i < numberViews.length; i++){
                numberViews[i].setOnClickListener(this);
            }
            // onClick shows a toast instead of the picker while AppInfo.apps is still empty.
            AppInfo.load(context,  new IconRefreshTask(this, 11));

        }
        if(clockStyle == 23 || clockStyle == 24){
            this.hourHand = findViewById(com.teltenia.launcher.cool.R.id.clock_hour);
            this.minuteHand = findViewById(com.teltenia.launcher.cool.R.id.clock_minute);
        }
        if(clockStyle == 25 || clockStyle == 26 || clockStyle == 27 || clockStyle == 28 || clockStyle == 29
                || clockStyle == 30 || clockStyle == 31 || clockStyle == 32 || clockStyle == 33
                || clockStyle == 34 || clockStyle == 35 || clockStyle == 36 || clockStyle == 37
                || clockStyle == 38 || clockStyle == 39 ){
            this.hourHand = findViewById(com.teltenia.launcher.cool.R.id.clock_hour);
            this.minuteHand = findViewById(com.teltenia.launcher.cool.R.id.clock_minute);
            this.secondHand = findViewById(com.teltenia.launcher.cool.R.id.clock_second);
        }
        // tickTask and handler are set after every style branch, and they are only posted from
        // onAttachedToWindow and later callbacks, when all style views are already found.
        this.tickTask = new ClockTickTask(this, 1);
        this.handler = new Handler();
        this.clickIntent = OSClockWidget.getLaunchIntent(context);
        // The view listens to its own clicks as well as its children's; onClick decides by style
        // and by which view was clicked.
        setOnClickListener(this);

    }

    /**
     * Only style 20 reacts: style picks one of four image sets, 0 to 3, and each set supplies one
     * image per slot for all twelve avatar views. Any other index throws
     * ArrayIndexOutOfBoundsException, and avatarViews must already be bound, as the constructor
     * does for style 20.
     */
    @SuppressLint("ResourceAsColor")
    public void setStyle(int style) {
        if (clockStyle == 20) {
            int[][] avatarSets = new int[4][];
            avatarSets[0] = new int[]{com.teltenia.launcher.cool.R.drawable.avatar_1, com.teltenia.launcher.cool.R.drawable.avatar_2,
                    com.teltenia.launcher.cool.R.drawable.avatar_3, com.teltenia.launcher.cool.R.drawable.avatar_4,
                    com.teltenia.launcher.cool.R.drawable.avatar_5, com.teltenia.launcher.cool.R.drawable.avatar_6,
                    com.teltenia.launcher.cool.R.drawable.avatar_7, com.teltenia.launcher.cool.R.drawable.avatar_8,
                    com.teltenia.launcher.cool.R.drawable.avatar_9, com.teltenia.launcher.cool.R.drawable.avatar_10,
                    com.teltenia.launcher.cool.R.drawable.avatar_11, com.teltenia.launcher.cool.R.drawable.avatar_12};
            avatarSets[1] = new int[]{com.teltenia.launcher.cool.R.drawable.cake_1, com.teltenia.launcher.cool.R.drawable.cake_2,
                    com.teltenia.launcher.cool.R.drawable.cake_3, com.teltenia.launcher.cool.R.drawable.cake_4,
                    com.teltenia.launcher.cool.R.drawable.cake_5, com.teltenia.launcher.cool.R.drawable.cake_6,
                    com.teltenia.launcher.cool.R.drawable.cake_7, com.teltenia.launcher.cool.R.drawable.cake_8,
                    com.teltenia.launcher.cool.R.drawable.cake_9, com.teltenia.launcher.cool.R.drawable.cake_10,
                    com.teltenia.launcher.cool.R.drawable.cake_11, com.teltenia.launcher.cool.R.drawable.cake_12};
            avatarSets[2] = new int[]{com.teltenia.launcher.cool.R.drawable.cat_1, com.teltenia.launcher.cool.R.drawable.cat_2,
                    com.teltenia.launcher.cool.R.drawable.cat_3, com.teltenia.launcher.cool.R.drawable.cat_4,
                    com.teltenia.launcher.cool.R.drawable.cat_5, com.teltenia.launcher.cool.R.drawable.cat_6,
                    com.teltenia.launcher.cool.R.drawable.cat_7, com.teltenia.launcher.cool.R.drawable.cat_8,
                    com.teltenia.launcher.cool.R.drawable.cat_9, com.teltenia.launcher.cool.R.drawable.cat_10,
                    com.teltenia.launcher.cool.R.drawable.cat_11, com.teltenia.launcher.cool.R.drawable.cat_12};
            avatarSets[3] = new int[]{com.teltenia.launcher.cool.R.drawable.board_1, com.teltenia.launcher.cool.R.drawable.board_2,
                    com.teltenia.launcher.cool.R.drawable.board_3, com.teltenia.launcher.cool.R.drawable.board_4,
                    com.teltenia.launcher.cool.R.drawable.board_5, com.teltenia.launcher.cool.R.drawable.board_6,
                    com.teltenia.launcher.cool.R.drawable.board_7, com.teltenia.launcher.cool.R.drawable.board_8,
                    com.teltenia.launcher.cool.R.drawable.board_9, com.teltenia.launcher.cool.R.drawable.board_10,
                    com.teltenia.launcher.cool.R.drawable.board_11, com.teltenia.launcher.cool.R.drawable.board_12};
            // 为 12 个位置设置所选风格的图片
            for (int i = 0; i < 12; i++) {
                // Slot i gets image i + 1 of the set, matching the 1-based ids used by bindViews.
                avatarViews[i].setImageResource(avatarSets[style][i]);
            }
        }
    }

    /**
     * colors is a theme index whose valid range depends on the style: 0 to 4 for styles 1 and 2, 0
     * or 1 for styles 3 to 9, 14 and 16, 0 to 2 for 15 and 18, and 0 to 3 for 13 and 20; an index
     * past the style's arrays throws ArrayIndexOutOfBoundsException. Styles 10 to 12, 17, 19 and
     * 21 onward are left unchanged.
     */
    @SuppressLint("ResourceAsColor")
    public void setTheme(int colors) {
        if (clockStyle == 1) {
            // 更新选择的主题，并设置对应的表盘颜色和背景
            this.dialBackground.setImageResource(com.teltenia.launcher.cool.R.drawable.clock_bg_1);
            // Style 1 first resets the dial image to clock_bg_1 and then tints it, so the tint
            // always lands on the same base image; style 2 tints whatever image the dial already
            // shows.
            ImageViewUtils.setTint(dialBackground, ColorStateList.valueOf(Color.parseColor(dialBgColors[colors])));
            ImageViewUtils.setTint(minuteHand, ColorStateList.valueOf(Color.parseColor(handColors[colors])));
            ImageViewUtils.setTint(dialNumView, ColorStateList.valueOf(Color.parseColor(handColors[colors])));
            ImageViewUtils.setTint(hourHand, ColorStateList.valueOf(Color.parseColor(hourHandColors[colors])));
        } else if (clockStyle == 2) {
            // 类似的逻辑应用于其他主题
            ImageViewUtils.setTint(dialBackground, ColorStateList.valueOf(Color.parseColor(dialBgColors[colors])));
            ImageViewUtils.setTint(minuteHand, ColorStateList.valueOf(Color.parseColor(handColors[colors])));
            ImageViewUtils.setTint(dialNumView, ColorStateList.valueOf(Color.parseColor(handColors[colors])));
            // Style 2 shows the dial numbers at half opacity in the hand colour.
            dialNumView.setAlpha(0.5f);
            ImageViewUtils.setTint(hourHand, ColorStateList.valueOf(Color.parseColor(hourHandColors[colors])));
        } else if (clockStyle == 3) {
            // The drawable must be a BitmapDrawable, since the cast extracts its bitmap for
            // setBgItem, which wraps it in a rounded drawable for styles 3, 4, 6, 7 and 8.
            this.setBgItem(((BitmapDrawable) this.getResources().getDrawable(
                    clock3Backgrounds[colors], null)).getBitmap());
            hourView.setTextColor(fontColorPalette[0]);
            minuteView.setTextColor(fontColorPalette[0]);
            weekDayView.setTextColor(fontColorPalette[0]);
            monthDayView.setTextColor(fontColorPalette[0]);
        } else if (clockStyle == 4) {
            this.setBgItem(((BitmapDrawable) this.getResources().getDrawable(
                    bgShadeResources[colors], null)).getBitmap());
            // Index 0 pairs the shallow background and overlay with fontColorPalette[1] text;
            // index 1 pairs the deep ones with fontColorPalette[0].
            if (colors == 0) {
                bgUpView.setImageResource(com.teltenia.launcher.cool.R.drawable.clock_three_dime_shalow_4);
                hourView.setTextColor(fontColorPalette[1]);
                minuteView.setTextColor(fontColorPalette[1]);
                weekDayView.setTextColor(fontColorPalette[1]);
                monthDayView.setTextColor(fontColorPalette[1]);
            } else {
                bgUpView.setImageResource(com.teltenia.launcher.cool.R.drawable.clock_three_dime_deep_4);
                hourView.setTextColor(fontColorPalette[0]);
                minuteView.setTextColor(fontColorPalette[0]);
                weekDayView.setTextColor(fontColorPalette[0]);
                monthDayView.setTextColor(fontColorPalette[0]);
            }
        } else if (clockStyle == 5) {
            int[] bgResources = new int[]{com.teltenia.launcher.cool.R.drawable.clock_bg_5_1, com.teltenia.launcher.cool.R.drawable.clock_bg_5_2};
            int[] minuteResources = new int[]{com.teltenia.launcher.cool.R.drawable.clock_minute_5_1, com.teltenia.launcher.cool.R.drawable.clock_minute_5_2};
            int[] hourResources = new int[]{com.teltenia.launcher.cool.R.drawable.clock_hour_5_1, com.teltenia.launcher.cool.R.drawable.clock_hour_5_2};
            int[] secondResources = new int[]{com.teltenia.launcher.cool.R.drawable.clock_second_5_1, com.teltenia.launcher.cool.R.drawable.clock_second_5_2};
            int[] centerResources = new int[]{com.teltenia.launcher.cool.R.drawable.clock_center_5_1, com.teltenia.launcher.cool.R.drawable.clock_center_5_2};

            // Style 5 swaps whole images for the dial, hands and centre instead of tinting, with
            // one parallel array per part indexed by colors.
            this.dialBackground.setImageResource(bgResources[colors]);
            this.hourHand.setImageResource(hourResources[colors]);
            this.minuteHand.setImageResource(minuteResources[colors]);
            this.secondHand.setImageResource(secondResources[colors]);
            this.centerView.setImageResource(centerResources[colors]);
        } else if (clockStyle == 6) {
            int[] bgResources = new int[]{com.teltenia.launcher.cool.R.drawable.clock_bg_6_1, com.teltenia.launcher.cool.R.drawable.clock_bg_6_2};
            this.setBgItem(((BitmapDrawable) this.getResources().getDrawable(
                    bgResources[colors], null)).getBitmap());

            // 更新文本颜色
            monthDayView.setTextColor(Color.WHITE);
            weekDayView.setTextColor(Color.WHITE);
            hourMinuteClock.setTextColor(Color.WHITE);
        } else if (clockStyle == 7) {
            // Styles 7 and 8 copy the bitmap into a mutable ARGB_8888 bitmap and rescale it to the
            // dp_300 by dp_150 dimensions before use. The axes scale independently, so the result
            // takes the target's proportions: a 600x600 source with targets of 900 and 450 px gets
            // scaleX 1.5 and scaleY 0.75 and becomes 900x450.
            Bitmap copiedBitmap = ((BitmapDrawable) this.getResources().getDrawable(
                    clock3Backgrounds[colors], null)).getBitmap().copy(Bitmap.Config.ARGB_8888, true);
            Matrix matrix = new Matrix();
            int newWidth = this.getResources().getDimensionPixelOffset(com.teltenia.launcher.cool.R.dimen.dp_300);
            int newHeight = this.getResources().getDimensionPixelOffset(com.teltenia.launcher.cool.R.dimen.dp_150);
            float scaleX = (float) newWidth / copiedBitmap.getWidth();
            float scaleY = (float) newHeight / copiedBitmap.getHeight();
            matrix.postScale(scaleX, scaleY);
            this.setBgItem(Bitmap.createBitmap(copiedBitmap, 0, 0, copiedBitmap.getWidth(), copiedBitmap.getHeight(), matrix, true));
            hourView.setTextColor(fontColorPalette[0]);
            weekDayView.setTextColor(fontColorPalette[0]);
            monthDayView.setTextColor(fontColorPalette[0]);
        } else if (clockStyle == 8) {
            Bitmap copiedBitmap = ((BitmapDrawable) this.getResources().getDrawable(
                    bgShadeResources[colors], null)).getBitmap().copy(Bitmap.Config.ARGB_8888, true);
            Matrix matrix = new Matrix();
            int newWidth = this.getResources().getDimensionPixelOffset(com.teltenia.launcher.cool.R.dimen.dp_300);
            int newHeight = this.getResources().getDimensionPixelOffset(com.teltenia.launcher.cool.R.dimen.dp_150);
            float scaleX = (float) newWidth / copiedBitmap.getWidth();
            float scaleY = (float) newHeight / copiedBitmap.getHeight();
            matrix.postScale(scaleX, scaleY);
            this.setBgItem(Bitmap.createBitmap(copiedBitmap, 0, 0, copiedBitmap.getWidth(), copiedBitmap.getHeight(), matrix, true));
            if (colors == 0) {
                bgUpView.setImageResource(com.teltenia.launcher.cool.R.drawable.clock_three_dime_shalow_8);
                hourView.setTextColor(fontColorPalette[1]);
                minuteView.setTextColor(fontColorPalette[1]);
                weekDayView.setTextColor(fontColorPalette[1]);
                monthDayView.setTextColor(fontColorPalette[1]);
            } else {
                bgUpView.setImageResource(com.teltenia.launcher.cool.R.drawable.clock_three_dime_deep_8);
                hourView.setTextColor(fontColorPalette[0]);
                minuteView.setTextColor(fontColorPalette[0]);
                weekDayView.setTextColor(fontColorPalette[0]);
                monthDayView.setTextColor(fontColorPalette[0]);
            }
        } else if( clockStyle == 9){
            // Style 9 picks one of two dial backgrounds and tints the minute and hour hands,
            // numbers, centre and scale with the matching contrastColors entry, so all five share
            // one colour.
            int[] bgResources = new int[]{com.teltenia.launcher.cool.R.drawable.clock_bg_7_2, com.teltenia.launcher.cool.R.drawable.clock_bg_9_2};
            this.dialBackground.setImageResource(bgResources[colors]);
            // 设置指针、数字、中心点和刻度颜色
            ImageViewUtils.setTint(minuteHand, ColorStateList.valueOf(Color.parseColor(contrastColors[colors])));
            ImageViewUtils.setTint(dialNumView, ColorStateList.valueOf(Color.parseColor(contrastColors[colors])));
            ImageViewUtils.setTint(hourHand, ColorStateList.valueOf(Color.parseColor(contrastColors[colors])));
            ImageViewUtils.setTint(centerView, ColorStateList.valueOf(Color.parseColor(contrastColors[colors])));
            ImageViewUtils.setTint(dialScaleView, ColorStateList.valueOf(Color.parseColor(contrastColors[colors])));

        } else if (clockStyle == 13) {
            // Indexes 2 and 3 reuse the first minute, hour and centre images and differ from index
            // 0 only in scale image, second hand and dial tint; index 1 has its own minute, hour
            // and centre and shares index 0's second hand.
            int[] minuteResources = new int[]{com.teltenia.launcher.cool.R.drawable.clock_minute_11_1, com.teltenia.launcher.cool.R.drawable.clock_minute_11_2, com.teltenia.launcher.cool.R.drawable.clock_minute_11_1, com.teltenia.launcher.cool.R.drawable.clock_minute_11_1};
            int[] hourResources = new int[]{com.teltenia.launcher.cool.R.drawable.clock_hour_11_1, com.teltenia.launcher.cool.R.drawable.clock_hour_11_2, com.teltenia.launcher.cool.R.drawable.clock_hour_11_1, com.teltenia.launcher.cool.R.drawable.clock_hour_11_1};
            int[] centerResources = new int[]{com.teltenia.launcher.cool.R.drawable.clock_center_11_1, com.teltenia.launcher.cool.R.drawable.clock_center_11_2, com.teltenia.launcher.cool.R.drawable.clock_center_11_1, com.teltenia.launcher.cool.R.drawable.clock_center_11_1};
            int[] scaleResources = new int[]{com.teltenia.launcher.cool.R.drawable.clock_bg_11_1, com.teltenia.launcher.cool.R.drawable.clock_bg_11_2, com.teltenia.launcher.cool.R.drawable.clock_bg_11_3, com.teltenia.launcher.cool.R.drawable.clock_bg_11_4};
            int[] secondResources = new int[]{com.teltenia.launcher.cool.R.drawable.clock_second_11_1, com.teltenia.launcher.cool.R.drawable.clock_second_11_1, com.teltenia.launcher.cool.R.drawable.clock_second_11_3, com.teltenia.launcher.cool.R.drawable.clock_second_11_4};

            this.dialBackground.setImageResource(com.teltenia.launcher.cool.R.drawable.clock_bg_11_5);
            // The dial base image is fixed and only its tint changes, taken from the four-entry
            // fontColors.
            ImageViewUtils.setTint(dialBackground, ColorStateList.valueOf(Color.parseColor(fontColors[colors])));
            this.dialScaleView.setImageResource(scaleResources[colors]);
            this.minuteHand.setImageResource(minuteResources[colors]);
            this.hourHand.setImageResource(hourResources[colors]);
            this.secondHand.setImageResource(secondResources[colors]);
            this.centerView.setImageResource(centerResources[colors]);
        } else if (clockStyle == 14) {
            int[] minuteResources = new int[]{com.teltenia.launcher.cool.R.drawable.clock_minute_12_1, com.teltenia.launcher.cool.R.drawable.clock_minute_12_2};
            int[] hourResources = new int[]{com.teltenia.launcher.cool.R.drawable.clock_hour_12_1, com.teltenia.launcher.cool.R.drawable.clock_hour_12_2};

            // Style 14 passes a solid 150x150 bitmap for the same index through setBgItem, which
            // rounds it with dp_22 corners, and then tints dialBackground with contrastColors
            // after the image is in place.
            this.setBgItem(createSolidBitmap(colors));
            this.minuteHand.setImageResource(minuteResources[colors]);
            this.hourHand.setImageResource(hourResources[colors]);
            ImageViewUtils.setTint(dialBackground, ColorStateList.valueOf(Color.parseColor(contrastColors[colors])));
        } else if (clockStyle == 15) {

            // Style 15 always uses the black solid background and a black tint whatever colors is;
            // colors only selects the hour image family and the dial scale.
            this.setBgItem(createSolidBitmap(1));
            ImageViewUtils.setTint(dialBackground, ColorStateList.valueOf(Color.parseColor("#000000")));
            int[] centerAllColorResources = new int[]{com.teltenia.launcher.cool.R.drawable.clock_scale_24_1, com.teltenia.launcher.cool.R.drawable.clock_scale_24_2, com.teltenia.launcher.cool.R.drawable.clock_scale_24_3, com.teltenia.launcher.cool.R.drawable.clock_scale_24_4, com.teltenia.launcher.cool.R.drawable.clock_scale_24_5,
                    com.teltenia.launcher.cool.R.drawable.clock_scale_24_6, com.teltenia.launcher.cool.R.drawable.clock_scale_24_7, com.teltenia.launcher.cool.R.drawable.clock_scale_24_8, com.teltenia.launcher.cool.R.drawable.clock_scale_24_9, com.teltenia.launcher.cool.R.drawable.clock_scale_24_10,
                    com.teltenia.launcher.cool.R.drawable.clock_scale_24_11, com.teltenia.launcher.cool.R.drawable.clock_scale_24_12, com.teltenia.launcher.cool.R.drawable.clock_scale_24_13, com.teltenia.launcher.cool.R.drawable.clock_scale_24_14, com.teltenia.launcher.cool.R.drawable.clock_scale_24_15
                    ,com.teltenia.launcher.cool.R.drawable.clock_scale_24_16, com.teltenia.launcher.cool.R.drawable.clock_scale_24_17, com.teltenia.launcher.cool.R.drawable.clock_scale_24_18, com.teltenia.launcher.cool.R.drawable.clock_scale_24_19, com.teltenia.launcher.cool.R.drawable.clock_scale_24_20
                    ,com.teltenia.launcher.cool.R.drawable.clock_scale_24_21, com.teltenia.launcher.cool.R.drawable.clock_scale_24_22, com.teltenia.launcher.cool.R.drawable.clock_scale_24_23, com.teltenia.launcher.cool.R.drawable.clock_scale_24_24};
            int[] scaleBlackResources = new int[]{com.teltenia.launcher.cool.R.drawable.clock_scale_black_24_1, com.teltenia.launcher.cool.R.drawable.clock_scale_black_24_2, com.teltenia.launcher.cool.R.drawable.clock_scale_black_24_3, com.teltenia.launcher.cool.R.drawable.clock_scale_black_24_4, com.teltenia.launcher.cool.R.drawable.clock_scale_black_24_5,
                    com.teltenia.launcher.cool.R.drawable.clock_scale_black_24_6, com.teltenia.launcher.cool.R.drawable.clock_scale_black_24_7, com.teltenia.launcher.cool.R.drawable.clock_scale_black_24_8, com.teltenia.launcher.cool.R.drawable.clock_scale_black_24_9, com.teltenia.launcher.cool.R.drawable.clock_scale_black_24_10,
                    com.teltenia.launcher.cool.R.drawable.clock_scale_black_24_11, com.teltenia.launcher.cool.R.drawable.clock_scale_black_24_12, com.teltenia.launcher.cool.R.drawable.clock_scale_black_24_13, com.teltenia.launcher.cool.R.drawable.clock_scale_black_24_14, com.teltenia.launcher.cool.R.drawable.clock_scale_black_24_15
                    , com.teltenia.launcher.cool.R.drawable.clock_scale_black_24_16, com.teltenia.launcher.cool.R.drawable.clock_scale_black_24_17, com.teltenia.launcher.cool.R.drawable.clock_scale_black_24_18, com.teltenia.launcher.cool.R.drawable.clock_scale_black_24_19, com.teltenia.launcher.cool.R.drawable.clock_scale_black_24_20
                    , com.teltenia.launcher.cool.R.drawable.clock_scale_black_24_21, com.teltenia.launcher.cool.R.drawable.clock_scale_black_24_22, com.teltenia.launcher.cool.R.drawable.clock_scale_black_24_23, com.teltenia.launcher.cool.R.drawable.clock_scale_black_24_24};

            // 当前时间
            Calendar calendar = Calendar.getInstance();
            int hour24 = calendar.get(Calendar.HOUR_OF_DAY);
            // HOUR_OF_DAY runs from 0 to 23 and image i is picked for hour i + 1, so 13:00 shows
            // clock_scale_24_13. Hour 0 takes the last image, clock_scale_24_24.
            for (int i = 0; i < 24; i++) {
                if(hour24 == (i+1) % 24){
                    // Indexes 0 and 1 show the coloured hour scale and higher indexes the black
                    // variant; the image reflects the hour at the moment of this call.
                    if (colors == 0 || colors == 1) {
                        // 使用鲜艳的彩色图
                        scale24View.setImageResource(centerAllColorResources[i]);
                    } else {
                        // 使用黑色图
                        scale24View.setImageResource(scaleBlackResources[i]);
                    }
                }

            }
            int[] dialBgResources = new int[]{com.teltenia.launcher.cool.R.drawable.clock_bg_13_1, com.teltenia.launcher.cool.R.drawable.clock_bg_13_2, com.teltenia.launcher.cool.R.drawable.clock_bg_13_3};
            // colors 0 to 2 selects the dial scale from this three-entry array.
            this.dialScaleView.setImageResource(dialBgResources[colors]);


        } else if (clockStyle == 16) {
            int[] dialBgResources = new int[]{com.teltenia.launcher.cool.R.drawable.clock_bg_14_1, com.teltenia.launcher.cool.R.drawable.clock_bg_14_2};
            int[] lineBgResources = new int[]{com.teltenia.launcher.cool.R.drawable.clock_bg_line_14_1, com.teltenia.launcher.cool.R.drawable.clock_bg_line_14_2};
            // Style 16 uses the solid bitmap for the same index, so 0 gives white and 1 black
            // behind the dial and line images.
            this.setBgItem(createSolidBitmap(colors));
            this.dialScaleView.setImageResource(dialBgResources[colors]);
            this.lineBgView.setImageResource(lineBgResources[colors]);
        } else if (clockStyle == 18) {
            this.dialBackground.setImageResource(clock16Backgrounds[colors]);
        } else if (clockStyle == 20) {
            int[] dialBgResources = new int[]{com.teltenia.launcher.cool.R.drawable.clock_bg_20_pink_1, com.teltenia.launcher.cool.R.drawable.clock_bg_20_purple_1
                    , com.teltenia.launcher.cool.R.drawable.clock_bg_20_yellow_1, com.teltenia.launcher.cool.R.drawable.clock_bg_20_blue_1};
            int[] dial1Resources = new int[]{com.teltenia.launcher.cool.R.drawable.clock_bg_20_pink_2, com.teltenia.launcher.cool.R.drawable.clock_bg_20_purple_2
                    , com.teltenia.launcher.cool.R.drawable.clock_bg_20_yellow_2, com.teltenia.launcher.cool.R.drawable.clock_bg_20_blue_2};
            int[] dial2Resources = new int[]{com.teltenia.launcher.cool.R.drawable.clock_bg_20_pink_3, com.teltenia.launcher.cool.R.drawable.clock_bg_20_purple_3
                    , com.teltenia.launcher.cool.R.drawable.clock_bg_20_yellow_3, com.teltenia.launcher.cool.R.drawable.clock_bg_20_blue_3};
            int[] minuteResources = new int[]{com.teltenia.launcher.cool.R.drawable.clock_minute_20_1, com.teltenia.launcher.cool.R.drawable.clock_minute_20_1, com.teltenia.launcher.cool.R.drawable.clock_minute_20_2, com.teltenia.launcher.cool.R.drawable.clock_minute_20_3};
            int[] hourResources = new int[]{com.teltenia.launcher.cool.R.drawable.clock_hour_20_1, com.teltenia.launcher.cool.R.drawable.clock_hour_20_1, com.teltenia.launcher.cool.R.drawable.clock_hour_20_2, com.teltenia.launcher.cool.R.drawable.clock_hour_20_3};
            int[] secondResources = new int[]{com.teltenia.launcher.cool.R.drawable.clock_second_20_1, com.teltenia.launcher.cool.R.drawable.clock_second_20_1, com.teltenia.launcher.cool.R.drawable.clock_second_20_1, com.teltenia.launcher.cool.R.drawable.clock_second_20_1};
            int[] centerResources = new int[]{com.teltenia.launcher.cool.R.drawable.clock_center_20_1, com.teltenia.launcher.cool.R.drawable.clock_center_20_2, com.teltenia.launcher.cool.R.drawable.clock_center_20_3, com.teltenia.launcher.cool.R.drawable.clock_center_20_4};
            this.dialBackground.setImageResource(dialBgResources[colors]);
            this.dialScale1.setImageResource(dial1Resources[colors]);
            this.dialScale2.setImageResource(dial2Resources[colors]);
            this.hourHand.setImageResource(hourResources[colors]);
            this.minuteHand.setImageResource(minuteResources[colors]);
            // Only indexes 0 and 1 show a second hand; 2 and 3 hide it with INVISIBLE, which keeps
            // its space in the layout. Every entry of secondResources is the same image.
            if (colors < 2) {
                this.secondHand.setImageResource(secondResources[colors]);
                this.secondHand.setVisibility(View.VISIBLE);
            } else {
                this.secondHand.setVisibility(View.INVISIBLE);
            }
            this.centerView.setImageResource(centerResources[colors]);
        }

    }
    /**
     * Shows border as the borderView image, wrapped in a RoundedShapeDrawable whose four corners
     * all use dp_22_5, for styles 1 to 8, 14 to 17 and 19; every other style ignores the call. The
     * style 19 branch and the three switch groups build the same drawable and differ only in which
     * styles reach them.
     */
    public void setBorder(Bitmap border) {
        ImageView borderItem = this.borderView;

        if(clockStyle == 19){
            int cornerSize = context.getResources().getDimensionPixelSize(com.teltenia.launcher.cool.R.dimen.dp_22_5);
            ShapeAppearanceModel model = ShapeAppearanceModel.builder().setAllCornerSizes(cornerSize).build();
            RoundedShapeDrawable shapeDrawable = new RoundedShapeDrawable(model);
            shapeDrawable.bitmap = border;
            borderItem.setImageDrawable(shapeDrawable);
        }
        else{
            switch (this.clockStyle) {
                case 2:
                case 1:
                case 3:
                case 4:
                case 6:
                case 7:
                case 8:
                    int cornerSize = context.getResources().getDimensionPixelSize(com.teltenia.launcher.cool.R.dimen.dp_22_5);
                    ShapeAppearanceModel model = ShapeAppearanceModel.builder().setAllCornerSizes(cornerSize).build();
                    RoundedShapeDrawable shapeDrawable = new RoundedShapeDrawable(model);
                    shapeDrawable.bitmap = border;
                    borderItem.setImageDrawable(shapeDrawable);
                    break;
                case 5:
                    cornerSize = context.getResources().getDimensionPixelSize(com.teltenia.launcher.cool.R.dimen.dp_22_5);
                    model = ShapeAppearanceModel.builder().setAllCornerSizes(cornerSize).build();
                    shapeDrawable = new RoundedShapeDrawable(model);
                    shapeDrawable.bitmap = border;
                    borderItem.setImageDrawable(shapeDrawable);
                    break;
                case 14:
                case 15:
                case 16:
                case 17:
                    //设置圆角
                    int dimension = context.getResources().getDimensionPixelSize(com.teltenia.launcher.cool.R.dimen.dp_22_5);
                    ShapeAppearanceModel value = ShapeAppearanceModel.builder().setAllCornerSizes(dimension).build();
                    RoundedShapeDrawable lineDrawable = new RoundedShapeDrawable(value);
                    lineDrawable.bitmap = border;
                    borderItem.setImageDrawable(lineDrawable);
                    break;
            }
        }
    }

    /**
     * Puts item on dialBackground in one of three ways chosen by clockStyle. Styles 3, 4, 6, 7, 8
     * and 14 to 16 wrap it in a RoundedShapeDrawable with dp_22 corners; styles 1, 2, 9 to 13, 18
     * and 20 to 22 pass it through BitmapMaskUtils.applyMask, style 2 with the clock_2_bg bitmap
     * as second argument and the others with null. Styles 5, 17, 19 and 23 onward are left
     * unchanged.
     */
    @SuppressLint("ResourceAsColor")
    public void setBgItem(Bitmap item) {
        switch(this.clockStyle){
            case 14:
            case 15:
            case 16:
            {
                int dimension = getContext().getResources().getDimensionPixelSize(com.teltenia.launcher.cool.R.dimen.dp_22);
                ShapeAppearanceModel model = ShapeAppearanceModel.builder().setAllCornerSizes(dimension).build();
                RoundedShapeDrawable shapeDrawable = new RoundedShapeDrawable(model);
                shapeDrawable.bitmap = item;
                // The old image, bitmap and background are cleared before the new drawable is set,
                // so no earlier background resource shows beyond the rounded corners.
                dialBackground.setImageDrawable(null);
                dialBackground.setImageBitmap(null);
                dialBackground.setBackgroundResource(0);
                dialBackground.setImageDrawable(shapeDrawable);
                break;
            }

            case 1:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 18:
            case 20:
            case 21:
            case 22:
            {
                // The tint list that setTheme may have set, as it does for style 1, is replaced
                // with null before the masked bitmap is shown.
                Bitmap roundedBitmap = BitmapMaskUtils.applyMask(item, null);
                ImageViewUtils.setTint(dialBackground, null);
                dialBackground.setImageDrawable(null);
                dialBackground.setImageBitmap(roundedBitmap);
                dialBackground.setBackgroundResource(0);
                break;

            }
            case 2:
            {
                Bitmap roundedBitmap = BitmapMaskUtils.applyMask(item, ((BitmapDrawable) getResources().getDrawable(com.teltenia.launcher.cool.R.drawable.clock_2_bg, null)).getBitmap());
                ImageViewUtils.setTint(dialBackground, null);
                dialBackground.setImageDrawable(null);
                dialBackground.setImageBitmap(roundedBitmap);
                dialBackground.setBackgroundResource(0);
                break;

            }
            case 3:
            case 4:
            case 6:
            case 7:
            case 8:
            {
                int cornerSize = getContext().getResources().getDimensionPixelSize(com.teltenia.launcher.cool.R.dimen.dp_22);

                ShapeAppearanceModel model = ShapeAppearanceModel.builder().setAllCornerSizes(cornerSize).build();
                RoundedShapeDrawable shapeDrawable = new RoundedShapeDrawable(model);
                shapeDrawable.bitmap = item;
                dialBackground.setImageDrawable(null);
                dialBackground.setImageBitmap(null);
                dialBackground.setBackgroundResource(0);
                dialBackground.setImageDrawable(shapeDrawable);
                break;
            }
        }
    }
    /**
     * Does nothing for a null or empty list. Otherwise an AppIconLoader for these components runs
     * at once when AppInfo.apps already has items; if not, the loader is wrapped in a
     * MainThreadRunnable and handed to AppInfo.load instead of running against an empty list.
     */
    public void setIcons(final ArrayList<ComponentName> icons) {
        if (icons != null && !icons.isEmpty()) {
            final AppIconLoader loader = new AppIconLoader(15,ClockWidgetView.this, icons);

            // 如果 apps 列表不为空，直接处理
            if (CollectionUtils.hasItems(AppInfo.apps)) {
                // run() is called directly on the calling thread, not posted.
                loader.run();
            } else {
                // 否则加载应用信息后再执行
                final MainThreadRunnable refreshTask = new MainThreadRunnable(loader, 22);
                AppInfo.load(context, refreshTask);
            }
        }
    }


    /**
     * color is a packed ARGB int, not a resource id; it goes straight to setTextColor or becomes a
     * single-colour tint list.
     */
    @SuppressLint("ResourceType")
    public void setFontColor(final int color) {
        // Styles 1, 2, 5, 9 to 15, and 18 and up only tint the dial numbers, where the style has
        // them. Text views are coloured only for styles 3, 4, 6 to 8, 16 and 17.
        if (clockStyle < 3 || clockStyle == 5 || (clockStyle > 8 && clockStyle < 16) || clockStyle > 17) {
            if (dialNumView != null) {
                ImageViewUtils.setTint(dialNumView, ColorStateList.valueOf(color));
            }
        } else {
            // 对于 style 3 到 8 以及 16、17，同时设置多个 TextView
            final TextView dayDate = monthDayView;
            final TextView minute = minuteView;
            final TextView hour = hourView;
            // Styles 16 and 17 colour hour, minute and month-day text; their weekday view is never
            // looked up.
            if(clockStyle == 16 || clockStyle == 17 || clockStyle == 22){
                hour.setTextColor(color);
                minute.setTextColor(color);
                dayDate.setTextColor(color);
            }
            else if(clockStyle == 18 || clockStyle == 20){
                hour.setTextColor(color);
                minute.setTextColor(color);
                dayDate.setTextColor(color);
            }
            else {
                hourView.setTextColor(color);
                weekDayView.setTextColor(color);
                // minuteView is null for style 7, so it is skipped here.
                if(minuteView != null){
                    minuteView.setTextColor(color);
                }
                dayDate.setTextColor(color);
            }
        }
    }
    /**
     * 创建纯色 Bitmap，大小为 150x150 像素。
     * @param colorIndex 0=白色，1=黑色，2=深灰色 (#393A3E)
     * @return 创建的 Bitmap
     */
    public static Bitmap createSolidBitmap(int colorIndex) {
        int width = 150;
        int height = 150;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        int color;
        if (colorIndex == 0) {
            color = Color.WHITE;
        } else if (colorIndex == 1) {
            color = Color.BLACK;
        } else {
            // Any index other than 0 and 1, negative ones included, gives this gray.
            color = Color.parseColor("#393A3E");
        }

        canvas.drawColor(color);
        return bitmap;
    }

    /**
     * Fills the three twelve-slot arrays by resource name, "num", "avatar" and "delete_btn" plus 1
     * to 12, looked up in the app's package with getIdentifier. Each call replaces the arrays.
     * Every delete button must exist in the layout, because setOnClickListener is called on each
     * result.
     */
    public final void bindViews() {
        numberViews = new TextView[12];
        avatarViews = new ImageView[12];
        deleteButtons = new ImageView[12];

        // 初始化数字TextView
        for (int i = 0; i < 12; i++) {
            int resId = getResources().getIdentifier("num" + (i + 1), "id", context.getPackageName());
            numberViews[i] = findViewById(resId);
        }

        // 初始化头像ImageView
        for (int i = 0; i < 12; i++) {
            int resId = getResources().getIdentifier("avatar" + (i + 1), "id", context.getPackageName());
            avatarViews[i] = findViewById(resId);
        }

        // 初始化删除按钮
        for (int i = 0; i < 12; i++) {
            int resId = getResources().getIdentifier("delete_btn" + (i + 1), "id", context.getPackageName());
            deleteButtons[i] = findViewById(resId);
            deleteButtons[i].setOnClickListener(this);
        }
    }
    /**
     * Persists slot state in three preference files. For slots 1 to 12 it writes each deletion
     * flag to "OSClockWidget_Avatars_Deleted" and, for each deleted slot, removes the stored icon
     * and component from "OSClockWidget_App_Icons"; then it stores under "selected_apps_set" the
     * names of slots not marked deleted. Every write uses apply(), so it is queued rather than
     * finished on return.
     */
    public final void saveSelectedApps() {
        Context context = this.context;

        // 保存删除状态
        SharedPreferences deletePrefs = context.getSharedPreferences("OSClockWidget_Avatars_Deleted", Context.MODE_PRIVATE);
        SharedPreferences.Editor deleteEditor = deletePrefs.edit();
        for (int i = 1; i <= 12; i++) {
            // The flag key comes from StringKeyUtils.keyFor with the 1-based slot number.
            deleteEditor.putBoolean(StringKeyUtils.keyFor(i, "avatar_deleted_"), avatarDeleted[i]);
            SharedPreferences avatarPrefsSharePreferences = context.getSharedPreferences("OSClockWidget_App_Icons", Context.MODE_PRIVATE);
            SharedPreferences.Editor avatarEditor = avatarPrefsSharePreferences.edit();
            // Once the stored icon is removed, setShape falls back to cutting the bitmap already
            // in the view for that slot.
            if (avatarDeleted[i]) {
                avatarEditor.remove("app_icon_" + i);
                avatarEditor.remove("app_component_" + i);
            }
            avatarEditor.apply();
        }
        deleteEditor.apply();

        // 保存应用名称
        SharedPreferences prefs = context.getSharedPreferences("selected_apps", Context.MODE_PRIVATE);
        SharedPreferences.Editor namesEditor = prefs.edit();
        HashSet<String> nonDeletedApps = new HashSet<>();
        for (int i = 0; i < selectedAppNames.size(); i++) {
            // Name i belongs to slot i + 1, matching saveAppIcon, which stores a name at index
            // position and clears the flag at position + 1.
            if (i < avatarDeleted.length && !avatarDeleted[i + 1]) {
                nonDeletedApps.add(selectedAppNames.get(i));
            }
        }
        namesEditor.putStringSet("selected_apps_set", nonDeletedApps);
        namesEditor.apply();
    }

    /**
     * position is 0-based while keys and deletion flags are 1-based: position 0 writes
     * "app_icon_1" and clears avatarDeleted[1]. The icon is stored as PNG bytes in Base64 text so
     * setShape can rebuild the original bitmap later. The component name and cleared flag are
     * recorded only when appInfo.component is not null; otherwise only the icon is written.
     */
    public final void saveAppIcon(int position, AppInfo appInfo) {
        // 保存图标到指定位置
        Context context = this.context;
        SharedPreferences prefs = context.getSharedPreferences("OSClockWidget_App_Icons", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        Bitmap iconBitmap = appInfo.icon;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // PNG is lossless and ignores the quality argument, so the stored icon decodes to the same
        // pixels.
        iconBitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream); // 压缩图标
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        String iconBase64 = Base64.encodeToString(byteArray, Base64.DEFAULT);

        // 保存 string
        editor.putString("app_icon_" + (position + 1), iconBase64);
        if(appInfo.component != null){
            editor.putString(StringKeyUtils.keyFor(position+1, "app_component_"), appInfo.component.flattenToString()); // name 是 String 类型
            // 同时更新 selectedAppNames 以保持一致性
            selectedAppNames.set(position, appInfo.component.flattenToString());
            avatarDeleted[position+1] = false;
        }
        editor.apply();

        // 保存删除状态和已选应用
        saveSelectedApps();
        // 保存应用名称为一个字符串集合
        SharedPreferences appNamesPrefs = context.getSharedPreferences("selected_apps", Context.MODE_PRIVATE);
        // This edit writes the same "selected_apps_set" key that saveSelectedApps just wrote and
        // is applied after it, so the file ends up with this value: every non-null name, including
        // those of slots marked deleted.
        SharedPreferences.Editor namesEditor = appNamesPrefs.edit();
        HashSet<String> appNamesSet = new HashSet<>();
        // 将所有非null的应用名称收集到一个集合中
        for (String name : selectedAppNames) {
            if (name != null) {
                appNamesSet.add(name);
            }
        }
        // 保存集合（无论是否为空）
        namesEditor.putStringSet("selected_apps_set", appNamesSet);
        namesEditor.apply();
    }

    /**
     * Starts updates: posts tickTask at once, registers with TimeChangeRegistry, makes sure
     * secondTask exists and schedules a ClockDelayedTask on the view's queue 2000 ms later.
     */
    @Override
    public final void onAttachedToWindow() {
        if (this.handler != null && this.tickTask != null) {
            this.handler.post(this.tickTask);
        }
        TimeChangeRegistry.register(getContext(), this);
        // Only the first attach creates secondTask; later attaches reuse it.
        if (secondTask == null) {
            secondTask = new ClockTickTask(this, 0);
        }
        // 延迟 2 秒执行
        postDelayed(new ClockDelayedTask(this, 29), 2000);

        super.onAttachedToWindow();
    }

    /**
     * Handles clicks from the widget itself and from its bound children. The launch intent opens
     * on any click for styles other than 20 and 22, only from dialScale2 for 20 and only from
     * clickView for 22; a null intent does nothing. Then the clicked id is compared with the
     * twelve delete_btn and num ids: a delete button hides that slot's avatar and button, shows
     * its number, marks slot i + 1 deleted and saves at once; a number opens the app picker for
     * slot i.
     */
    @Override
    public final void onClick(View v) {
        Intent intent = this.clickIntent;
        if (clockStyle != 20 && clockStyle != 22) {
            if (intent != null) {
                getContext().startActivity(intent);
            }
        } else if (clockStyle == 20 && v == dialScale2) {
            if (intent != null) {
                getContext().startActivity(intent);
            }
        } else if (clockStyle == 22 && v == clickView) {
            if (intent != null) {
                getContext().startActivity(intent);
            }
        }

        for (int i = 0; i < 12; i++) {
            // Ids are looked up by name on each click, slot by slot until one matches.
            if (v.getId() == getResources().getIdentifier("delete_btn" + (i + 1), "id", this.context.getPackageName())) {
                avatarViews[i].setVisibility(GONE);
                deleteButtons[i].setVisibility(GONE);
                numberViews[i].setVisibility(View.VISIBLE);
                avatarDeleted[i + 1] = true; // 标记为已删除
                saveSelectedApps();
                return;
            } else if (v.getId() == getResources().getIdentifier(StringKeyUtils.keyFor(i + 1, "num"), "id", this.context.getPackageName())) {
                ArrayList<AppInfo> allApps = AppInfo.apps;

                // While AppInfo.apps is empty a short toast appears instead of the picker.
                if (allApps.isEmpty()) {
                    Toast.makeText(context, "No useful app", Toast.LENGTH_SHORT).show();
                    return;
                }

                AppPickerDialog dialog = new AppPickerDialog(context);
                dialog.setTitle("SELECT APP");
                ArrayList<Drawable> icons = new ArrayList<>();
                ArrayList<String> labels = new ArrayList<>();

                // icons and labels are built in AppInfo.apps order, so each adapter row position
                // maps back to the same AppInfo entry.
                for (AppInfo entry : allApps) {
                    icons.add(new BitmapDrawable(context.getResources(), entry.icon));
                    labels.add(entry.label);
                }

                AppPickerAdapter adapter = new AppPickerAdapter(0, context, icons, labels);

                // AppPickListener receives the 0-based slot i and this view.
                dialog.setAdapter(adapter, new AppPickListener(i, 0, this));
                dialog.setNegativeButton("Cancel", null);
                dialog.show();
                // break ends the search at the first matching number id; the delete path has
                // already returned.
                break;
            }
        }
    }


    /**
     * Undoes onAttachedToWindow: unregisters from TimeChangeRegistry, then removes the pending
     * tickTask from handler and secondTask from the view's queue.
     */
    @Override
    public final void onDetachedFromWindow() {
        // Unregistering first means no later onTimeChange can re-post the tasks after they are
        // removed below.
        TimeChangeRegistry.unregister(this);
        if (handler != null && tickTask != null)
            this.handler.removeCallbacks(this.tickTask);
        // The second task is posted on the view, so it is removed from the view's queue.
        if (secondTask != null && handler != null)
            removeCallbacks(secondTask);

        super.onDetachedFromWindow();
    }
    /**
     * A minute tick is handled exactly like a time change.
     */
    @Override
    public final void onTimeTick() {
        onTimeChange();
    }

    /**
     * Re-posts tickTask to handler and restarts secondTask: any pending secondTask is removed
     * first, so at most one copy is queued from here, and it is posted again only if the view's
     * centre in window coordinates lies within (0, screenWidth] and (0, screenHeight]. Nothing
     * happens when tickTask or handler is null.
     */
    @Override
    public final void onTimeChange() {
        if (this.tickTask != null && handler != null) {
            this.handler.post(this.tickTask);

            if (secondTask != null) {
                removeCallbacks(secondTask);
                int[] location = new int[2];
                getLocationInWindow(location);
                // For example a view at window x 1000 with width 400 has centreX 1200; with
                // screenWidth 1080 it counts as off screen and secondTask is not re-posted. A
                // centre exactly at 0 is also off screen.
                int centerX = location[0] + getWidth() / 2;
                int centerY = location[1] + getHeight() / 2;

                // 仅当视图中心在屏幕内时才更新秒针
                if (centerX > 0 &&  centerX <= screenWidth
                        && centerY > 0 && centerY <= screenHeight) {
                    post(secondTask);
                }

            }
        }
    }

    /**
     * A date change triggers no update of its own.
     */
    @Override
    public final void onDateChange() {

    }

    /**
     * VISIBLE restarts updates and GONE stops them; INVISIBLE matches neither branch, so tasks and
     * registration stay as they were while the window is only invisible. The on-screen test for
     * secondTask is the same as in onTimeChange.
     */
    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        if (View.VISIBLE == visibility) {
            if (this.tickTask != null && this.handler != null) {
                this.handler.post(this.tickTask);
                // Registration is repeated on each change to VISIBLE.
                TimeChangeRegistry.register(getContext(), this);
                if (this.secondTask != null) {
                    int[] location = new int[2];
                    getLocationInWindow(location);
                    int centerX = location[0] + getWidth() / 2;
                    int centerY = location[1] + getHeight() / 2;

                    if (centerX > 0 &&  centerX <= screenWidth
                            && centerY > 0 && centerY <= screenHeight) {
                        post(secondTask);
                    }

                }
            }
        } else if (View.GONE == visibility && this.tickTask != null && this.handler != null) {
            TimeChangeRegistry.unregister(this);
            this.handler.removeCallbacks(this.tickTask);
            if (this.secondTask != null) {
                removeCallbacks(this.secondTask);
            }
        }

        // super runs after the view's own handling.
        super.onWindowVisibilityChanged(visibility);
    }

    /**
     * Cancels only a pending secondTask on the view's queue; tickTask and the time registration
     * stay active, so the next onTimeChange can post secondTask again.
     */
    @Override
    public final void removeSecondUpdate() {
        if (this.secondTask != null) {
            removeCallbacks(this.secondTask);
        }
    }

}
