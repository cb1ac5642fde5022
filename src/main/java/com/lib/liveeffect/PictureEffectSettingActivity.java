/*
 * Hosts the settings screen for one picture live effect, named by the intent extra, and shows a
 * preview of that effect on a GL surface view and a plain surface view. onCreate reads the screen
 * count and home page index from the intent, loads the effect's saved choices from default
 * SharedPreferences under keys ending in the effect name, and builds the setting item lists that
 * PictureSettingAdapter grids display. Picture loading and saving run in LoadPicturesTask and
 * SettingTask, posted through MainThreadPoster, and each is handed a loading dialog from
 * createLoadingDialog. Static helpers crop, mask, frame and save bitmaps, and the edge item list
 * is cached in a static field shared by every instance.
 */
package com.lib.liveeffect;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.teltenia.launcher.cool.R;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import unnamed.FileUtils;
import unnamed.CollectionUtils;
import unnamed.StrokeAdapter;
import unnamed.GridSpacingDecoration;
import unnamed.LiveEffectItem;
import unnamed.MainThreadPoster;
import unnamed.StringKeyUtils;
import unnamed.PictureSettingAdapter;
import unnamed.PickPicturesCallback;
import unnamed.CubeEffectItem;
import unnamed.SettingTask;
import unnamed.WaveEffectItem;
import unnamed.SettingItemListener;
import unnamed.ActivityCallback;
import unnamed.SelectionListener;
import unnamed.StrokeStyle;
import unnamed.PickPicturesContract;
import unnamed.SystemBarUtils;
import unnamed.SettingsPanel;
import unnamed.PictureEffectPrefs;
import unnamed.SettingItem;
import unnamed.ThemeUtils;
import unnamed.LoadPicturesTask;
import unnamed.PictureEffectItem;
import unnamed.ToastUtil;

public class PictureEffectSettingActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Both preview views are given the same preview item, and the lifecycle methods forward pause,
     * resume and release to both of them.
     */
    public LiveEffectGLSurfaceView glSurfaceView;
    public LiveEffectSurfaceView surfaceView;

    /**
     * Each adapter gets its item list and the current selection in onCreate; the style adapter
     * shows moreItems and the edge adapter shows the static effectList.
     */
    public PictureSettingAdapter styleAdapter;
    public PictureSettingAdapter edgeAdapter;
    public PictureSettingAdapter screenAdapter;
    public PictureSettingAdapter sizeAdapter;
    public PictureSettingAdapter shapeAdapter;
    /**
     * Registered in onCreate, because the Activity Result API only accepts registrations made
     * before the activity reaches STARTED.
     */
    public ActivityResultLauncher<Void> pickImageLauncher;

    /**
     * Width in pixels, read before the per-effect pictureSize is derived from it.
     */
    public int screenWidth;

    public String effectName;
    /**
     * The external files directory plus a separator plus the effect name; it stays null when the
     * external files directory is unavailable.
     */
    public String picturesDir;
    public LiveEffectItem liveEffectItem;

    /**
     * columnCount is fixed at 2 in onCreate; screenCount defaults to 1 and homePageIndex to 0 when
     * the intent lacks the extras.
     */
    public int columnCount;
    public int screenCount;
    public int homePageIndex;

    /**
     * Saved per effect with default 0; the value -1 makes applyEffectToViews turn on the edge for
     * the preview.
     */
    public int pictureNumber;
    /**
     * Holds the selected screen tag: "-2" means all screens, "-1" the home screen, and any other
     * value a screen index.
     */
    public int screenSelection;
    public int edgeIndex;
    public int sizeIndex;
    /**
     * Paths read from PictureEffectPrefs and copied into each preview item built by
     * applyEffectToViews.
     */
    public String[] picturePaths;
    /**
     * A fraction of screenWidth chosen per effect name; it stays 0 for names not listed in
     * onCreate.
     */
    public int pictureSize;
    /**
     * Integers parsed from a semicolon-separated preference; the same list object becomes
     * shapeAdapter.selectedIds, so both read one list.
     */
    public ArrayList shapeIds;
    /**
     * pickedPaths is cleared and filled by LoadPicturesTask; selectedPaths and loadedPaths start
     * empty in onCreate.
     */
    public ArrayList pickedPaths;
    public ArrayList selectedPaths;
    public ArrayList loadedPaths;

    public final ArrayList pictureItems = new ArrayList();
    /**
     * Filled only for cube_photo, with 28 stroke styles that make four full rows of the 7-column
     * stroke grid.
     */
    public final ArrayList strokeList = new ArrayList();
    /**
     * Starts null.
     */
    public StrokeStyle strokeGradient = null;

    // 列表项
    public static ArrayList effectList;
    /**
     * Item lists built once per onCreate; every item's tag is the string key that its adapter
     * matches against the current selection.
     */
    public ArrayList screenItems;
    public ArrayList sizeItems;
    public ArrayList moreItems;
    public ArrayList shapeItems;

    /**
     * These containers are shown or hidden per effect name in onCreate; displayShapeStroke is also
     * moved within its parent for cube_photo.
     */
    public View sizeContainer;
    public View edgeContainer;
    public View shapeContainer;
    public View displayShapeStroke;

    public RecyclerView styleRecycler;
    public RecyclerView screenRecycler;
    public RecyclerView edgeRecycler;
    public RecyclerView sizeRecycler;
    public RecyclerView shapeRecycler;
    public RecyclerView shapeStrokeRecycler;

    /**
     * Leaving this screen goes through these buttons, because onBackPressed ignores the back key.
     */
    public View doneButton;
    public View cancelButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeUtils.apply(this);
        setContentView(R.layout.activity_picture_effect_setting);

        SystemBarUtils.apply(getWindow().getDecorView(), true);
        // Read early because pictureSize below is computed from it.
        screenWidth = getResources().getDisplayMetrics().widthPixels;

        Intent intent = getIntent();
        effectName = intent.getStringExtra("extra_picture_effect_name");
        columnCount = 2;
        screenCount = intent.getIntExtra("extra_screen_number", 1);
        homePageIndex = intent.getIntExtra("extra_home_page_index", 0);
        // The runtime type of this item decides which branch applyEffectToViews takes.
        liveEffectItem = SettingsPanel.createLiveEffectItem(effectName);

        // getExternalFilesDir returns null when shared storage is not available; then every
        // setting list and adapter stays null, only a toast is shown, and the views below are
        // still looked up.
        File file = getExternalFilesDir(null);
        if (file != null) {
            picturesDir = file.getPath() + File.separator + effectName;
            File picturesFolder = new File(picturesDir);
            if (!picturesFolder.exists()) {
                picturesFolder.mkdirs();
            }

            // Preference keys end in the effect name, so each effect keeps its own picture number,
            // edge, shape and path settings.
            pictureNumber = PreferenceManager.getDefaultSharedPreferences(this)
                    .getInt("pref_picture_effect_picture_number_" + effectName, 0);
            screenSelection = PictureEffectPrefs.getScreenSelection(this, effectName);
            edgeIndex = PreferenceManager.getDefaultSharedPreferences(this)
                    .getInt("pref_picture_effect_edge_" + effectName, 0);
            sizeIndex = PictureEffectPrefs.getSizeIndex(this, effectName);

            ArrayList shapes = new ArrayList();
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
            try {
                // For cube_photo the default "11;0;1" gives shapes [11, 0, 1], and other effects
                // default to [0]; an entry that fails to parse is skipped, so "11;x;1" gives [11,
                // 1].
                String defaultValue = TextUtils.equals(effectName, "cube_photo") ? "11;0;1" : "0";
                String shapeData = prefs.getString("pref_picture_effect_shape_" + effectName, defaultValue);
                String[] shapeArray = shapeData.split(";");
                for (int i = 0; i < shapeArray.length; i++) {
                    try {
                        shapes.add(Integer.parseInt(shapeArray[i]));
                    } catch (Exception ignored) {
                    }
                }
            } catch (Exception ignored) {
                // Reached when getString throws, which SharedPreferences does if the stored value
                // is not a String; the shape is then read as a single int, and 0 is used if that
                // read fails too.
                try {
                    shapes.add(prefs.getInt("pref_picture_effect_shape_" + effectName, 0));
                } catch (Exception ignored2) {
                    shapes.add(0);
                }
            }
            shapeIds = shapes;

            if (TextUtils.equals(effectName, "picture_disc")) {
                // The cast truncates; with a width of 1080 the disc gets 540, paper and bubbles
                // 270, pendulums 216 and cube 712 (from 712.8).
                pictureSize = (int) (screenWidth * 0.5F);
            } else if (TextUtils.equals(effectName, "picture_paper")) {
                pictureSize = (int) (screenWidth * 0.25F);
            } else if (TextUtils.equals(effectName, "picture_bubbles")) {
                pictureSize = (int) (screenWidth * 0.25F);
            } else if (TextUtils.equals(effectName, "pendulums")) {
                pictureSize = (int) (screenWidth * 0.2F);
            } else if (TextUtils.equals(effectName, "cube_photo")) {
                pictureSize = (int) (screenWidth * 0.66F);
                // Every entry can fail to parse, for example a stored "" splits to [""], and the
                // cube then falls back to shape 11, the square shape added only for cube_photo
                // below.
                if (CollectionUtils.isEmpty(shapeIds)) {
                    shapeIds.add(11);
                }
            }

            // 自定义图片
            moreItems = new ArrayList();
            // The number is 12 for cube_photo, 5 for pendulums and 3 otherwise; the same value
            // feeds the "more" item's tag, the contract and the result callback, so the three must
            // stay in step.
            int pickRequestCode = TextUtils.equals(effectName, "cube_photo") ? 12 :
                    TextUtils.equals(effectName, "pendulums") ? 5 : 3;

            String moreText = getResources().getString(R.string.more_string);
            String moreTag = StringKeyUtils.appendInt(pickRequestCode, "");
            SettingItem moreItem = new SettingItem(R.drawable.ic_picture_cube_select, moreText, moreTag);
            moreItems.add(moreItem);
            pickImageLauncher = registerForActivityResult(new PickPicturesContract(pickRequestCode),
                    new PickPicturesCallback(this, pickRequestCode));

            // 多屏相册
            screenItems = new ArrayList();
            String allScreenText = getResources().getString(R.string.picture_effect_all_screen);
            SettingItem allScreenItem = new SettingItem(R.drawable.ic_screen_all, allScreenText, "-2");
            screenItems.add(allScreenItem);

            for (int i = 0; i < screenCount; i++) {
                SettingItem screenItem;
                if (i == homePageIndex) {
                    String homeText = getResources().getString(R.string.picture_effect_home_screen);
                    screenItem = new SettingItem(R.drawable.ic_screen_home, homeText, "-1");
                } else {
                    // The title shows i + 1 so screens are numbered from one, while the tag is
                    // built from the zero-based index and the subTag from i + 1.
                    String screenText = getResources().getString(R.string.picture_effect_screen, i + 1);
                    String screenTag = StringKeyUtils.appendInt(i, "");
                    String subTag = StringKeyUtils.appendInt(i + 1, "");
                    screenItem = new SettingItem();
                    screenItem.iconRes = R.drawable.ic_screen_n;
                    screenItem.title = screenText;
                    screenItem.tag = screenTag;
                    screenItem.hasSubTag = true;
                    screenItem.subTag = subTag;
                }
                screenItems.add(screenItem);
            }

            // 照片大小
            sizeItems = new ArrayList();
            String smallText = getResources().getString(R.string.picture_effect_size_small);
            SettingItem sizeSmall = new SettingItem(R.drawable.ic_size_small, smallText, "0");
            sizeItems.add(sizeSmall);

            String mediumText = getResources().getString(R.string.picture_effect_size_medium);
            SettingItem sizeMedium = new SettingItem(R.drawable.ic_size_medium, mediumText, "1");
            sizeItems.add(sizeMedium);

            String largeText = getResources().getString(R.string.picture_effect_size_large);
            SettingItem sizeLarge = new SettingItem(R.drawable.ic_size_large, largeText, "2");
            sizeItems.add(sizeLarge);

            // Called for its side effect: it fills the static effectList before the edge adapter
            // reads that field below.
            buildEffectList(this);

            // 蒙板形状
            shapeItems = new ArrayList();
            // The square shape (tag "11") exists only for cube_photo and is listed first, matching
            // that effect's default selection.
            if (TextUtils.equals(effectName, "cube_photo")) {
                String squareText = getResources().getString(R.string.picture_effect_shape_square);
                SettingItem shapeSquare = new SettingItem(R.drawable.ic_picture_mask_square, squareText, "11");
                shapeItems.add(shapeSquare);
            }

            String roundText = getResources().getString(R.string.picture_effect_shape_round);
            SettingItem shapeRound = new SettingItem(R.drawable.ic_picture_mask_round, roundText, "0");
            shapeItems.add(shapeRound);

            String heartText = getResources().getString(R.string.picture_effect_shape_heart);
            SettingItem shapeHeart = new SettingItem(R.drawable.ic_picture_mask_heart, heartText, "1");
            shapeItems.add(shapeHeart);

            String starText = getResources().getString(R.string.picture_effect_shape_star);
            SettingItem shapeStar = new SettingItem(R.drawable.ic_picture_mask_star, starText, "2");
            shapeItems.add(shapeStar);

            String quadText = getResources().getString(R.string.picture_effect_shape_quadrilateral);
            SettingItem shapeQuad = new SettingItem(R.drawable.ic_picture_mask_quadrilateral, quadText, "3");
            shapeItems.add(shapeQuad);

            String eggText = getResources().getString(R.string.picture_effect_shape_egg);
            SettingItem shapeEgg = new SettingItem(R.drawable.ic_picture_mask_egg, eggText, "4");
            shapeItems.add(shapeEgg);

            String appleText = getResources().getString(R.string.picture_effect_shape_apple);
            SettingItem shapeApple = new SettingItem(R.drawable.ic_picture_mask_apple, appleText, "5");
            shapeItems.add(shapeApple);

            // Shapes 6 to 10 have icons but empty titles.
            SettingItem shape6 = new SettingItem(R.drawable.ic_picture_mask_6, "", "6");
            shapeItems.add(shape6);

            SettingItem shape7 = new SettingItem(R.drawable.ic_picture_mask_7, "", "7");
            shapeItems.add(shape7);

            SettingItem shape8 = new SettingItem(R.drawable.ic_picture_mask_8, "", "8");
            shapeItems.add(shape8);

            SettingItem shape9 = new SettingItem(R.drawable.ic_picture_mask_9, "", "9");
            shapeItems.add(shape9);

            SettingItem shape10 = new SettingItem(R.drawable.ic_picture_mask_10, "", "10");
            shapeItems.add(shape10);

            // The style, screen, edge and size adapters take the current choice as a single key
            // string built from the saved int, plus their item list.
            styleAdapter = new PictureSettingAdapter(StringKeyUtils.appendInt(pictureNumber, ""), moreItems);
            // Each listener gets this activity and a number; SettingItemListener uses 0 for style
            // and 1 for size, and SelectionListener uses 0 for screen and 1 for shape.
            styleAdapter.listener = new SettingItemListener(this, 0);

            screenAdapter = new PictureSettingAdapter(StringKeyUtils.appendInt(screenSelection, ""), screenItems);
            screenAdapter.listener = new SelectionListener(this, 0);

            edgeAdapter = new PictureSettingAdapter(StringKeyUtils.appendInt(edgeIndex, ""), effectList);
            edgeAdapter.listener = new ActivityCallback(this, 13);

            sizeAdapter = new PictureSettingAdapter(StringKeyUtils.appendInt(sizeIndex, ""), sizeItems);
            sizeAdapter.listener = new SettingItemListener(this, 1);

            // The shape adapter is built differently: its items and selected ids are set as
            // fields, and selectedIds is the shapeIds list instead of one key string.
            PictureSettingAdapter shapeSettingAdapter = new PictureSettingAdapter(1);
            shapeSettingAdapter.items = shapeItems;
            shapeSettingAdapter.selectedIds = shapeIds;
            shapeAdapter = shapeSettingAdapter;
            shapeSettingAdapter.listener = new SelectionListener(this, 1);

            pickedPaths = new ArrayList();
            selectedPaths = new ArrayList();

            // Origin paths are stored joined by semicolons; a missing or empty value gives a null
            // array for the loader.
            String pathData = PreferenceManager.getDefaultSharedPreferences(this)
                    .getString("pref_picture_effect_picture_path_origin_" + effectName, "");
            String[] originPaths = TextUtils.isEmpty(pathData) ? null : pathData.trim().split(";");

            // pickedPaths was created just above, so pathList is that same list, emptied before
            // the loader fills it.
            final ArrayList pathList = pickedPaths == null ? new ArrayList() : pickedPaths;
            if (pathList != null) {
                pathList.clear();
            }

            loadedPaths = new ArrayList();
            // The dialog is null if the activity is already finishing or destroyed, and it is
            // handed to LoadPicturesTask in either case.
            AlertDialog dialog = createLoadingDialog();
            MainThreadPoster.post(new LoadPicturesTask(5, this, originPaths, pathList, dialog));

            // Read here so applyEffectToViews, called once the views exist, copies these paths
            // into the preview.
            picturePaths = PictureEffectPrefs.getPicturePaths(this, effectName);
        } else {
            ToastUtil.makeToast(this, Toast.LENGTH_SHORT, "SD card not ready").show();
        }

        // 视图
        glSurfaceView = findViewById(R.id.glsurface_view);
        surfaceView = findViewById(R.id.surface_view);
        // Both views first get the raw effect item; applyEffectToViews then replaces it with a
        // preview copy when the item is a picture, cube or wave type.
        glSurfaceView.setLiveEffectItem(liveEffectItem);
        surfaceView.setLiveEffectItem(liveEffectItem);
        applyEffectToViews();

        sizeContainer = findViewById(R.id.size_container);
        edgeContainer = findViewById(R.id.edge_container);
        shapeContainer = findViewById(R.id.shape_container);
        displayShapeStroke = findViewById(R.id.display_shape_stroke);

        styleRecycler = findViewById(R.id.recyclerview_style);
        screenRecycler = findViewById(R.id.recyclerview_screen);
        edgeRecycler = findViewById(R.id.recyclerview_edge);
        sizeRecycler = findViewById(R.id.recyclerview_size);
        shapeRecycler = findViewById(R.id.recyclerview_shape);
        shapeStrokeRecycler = findViewById(R.id.recyclerview_shape_stroke);

        // Grids here use four columns.
        styleRecycler.setLayoutManager(new GridLayoutManager(this, 4, RecyclerView.VERTICAL, false));
        styleRecycler.setAdapter(styleAdapter);

        screenRecycler.setLayoutManager(new GridLayoutManager(this, 4, RecyclerView.VERTICAL, false));
        screenRecycler.setAdapter(screenAdapter);

        // 边缘或形状
        if (TextUtils.equals(effectName, "picture_disc")) {
            sizeContainer.setVisibility(View.GONE);
            shapeContainer.setVisibility(View.GONE);

            edgeRecycler.setLayoutManager(new GridLayoutManager(this, 4, RecyclerView.VERTICAL, false));
            edgeRecycler.setAdapter(edgeAdapter);
        } else if (TextUtils.equals(effectName, "picture_paper") ||
                TextUtils.equals(effectName, "picture_bubbles") ||
                TextUtils.equals(effectName, "pendulums") ||
                TextUtils.equals(effectName, "cube_photo")) {
            edgeContainer.setVisibility(View.GONE);

            sizeRecycler.setLayoutManager(new GridLayoutManager(this, 4, RecyclerView.VERTICAL, false));
            sizeRecycler.setAdapter(sizeAdapter);

            shapeRecycler.setLayoutManager(new GridLayoutManager(this, 4, RecyclerView.VERTICAL, false));
            shapeRecycler.setAdapter(shapeAdapter);

            if (TextUtils.equals(effectName, "cube_photo")) {
                displayShapeStroke.setVisibility(View.VISIBLE);

                // Both views are removed first because addView throws if the child still has a
                // parent; this places the shape container and the stroke row at child positions 3
                // and 4 of the parent that holds displayShapeStroke.
                ViewGroup viewGroup = (ViewGroup) displayShapeStroke.getParent();
                viewGroup.removeView(shapeContainer);
                viewGroup.removeView(displayShapeStroke);
                viewGroup.addView(shapeContainer, 3);
                viewGroup.addView(displayShapeStroke, 4);

                // 描边样式：纯色、渐变
                strokeList.add(new StrokeStyle(0, new int[]{Color.BLACK}));
                strokeList.add(new StrokeStyle(0, new int[]{-35139}));
                strokeList.add(new StrokeStyle(0, new int[]{-12301855}));
                strokeList.add(new StrokeStyle(0, new int[]{-9209601}));
                strokeList.add(new StrokeStyle(0, new int[]{-9510588}));
                strokeList.add(new StrokeStyle(0, new int[]{-9192961}));
                strokeList.add(new StrokeStyle(0, new int[]{-596166}));
                strokeList.add(new StrokeStyle(0, new int[]{-37009}));
                strokeList.add(new StrokeStyle(0, new int[]{-2014397}));
                strokeList.add(new StrokeStyle(0, new int[]{-9959231}));
                strokeList.add(new StrokeStyle(0, new int[]{-16722204}));
                strokeList.add(new StrokeStyle(0, new int[]{-3815995}));
                strokeList.add(new StrokeStyle(0, new int[]{-2105089}));

                strokeList.add(new StrokeStyle(3, new int[]{-2105089}));
                strokeList.add(new StrokeStyle(new float[]{0.0F, 1.0F}, new int[]{-40338, -16783}));
                strokeList.add(new StrokeStyle(new float[]{0.0F, 1.0F}, new int[]{-1128029, -1088865}));
                strokeList.add(new StrokeStyle(new float[]{0.0F, 1.0F}, new int[]{-4500111, -997707}));
                strokeList.add(new StrokeStyle(new float[]{0.0F, 1.0F}, new int[]{-4418106, -8534836}));
                strokeList.add(new StrokeStyle(new float[]{0.0F, 1.0F}, new int[]{-5064258, -13680558}));
                strokeList.add(new StrokeStyle(new float[]{0.0F, 1.0F}, new int[]{-10383128, -5783576}));
                strokeList.add(new StrokeStyle(new float[]{0.0F, 1.0F}, new int[]{-11689272, -9981329}));
                strokeList.add(new StrokeStyle(new float[]{0.0F, 1.0F}, new int[]{-2507082, -16609631}));
                strokeList.add(new StrokeStyle(new float[]{0.0F, 1.0F}, new int[]{-9963052, -27308}));
                strokeList.add(new StrokeStyle(new float[]{0.0F, 1.0F}, new int[]{-15872604, -3998508}));
                strokeList.add(new StrokeStyle(new float[]{0.0F, 1.0F}, new int[]{-15182758, -920907}));
                strokeList.add(new StrokeStyle(new float[]{0.0F, 1.0F}, new int[]{-457985, -16720930}));
                strokeList.add(new StrokeStyle(new float[]{0.0F, 1.0F}, new int[]{-25954, -596155}));

                strokeList.add(new StrokeStyle(4, new int[]{-2105089}));

                // Seven columns make the 28 stroke styles fill exactly four rows.
                shapeStrokeRecycler.setLayoutManager(new GridLayoutManager(this, 7, RecyclerView.VERTICAL, false));
                shapeStrokeRecycler.setAdapter(new StrokeAdapter(this, 13));
                shapeStrokeRecycler.addItemDecoration(new GridSpacingDecoration(this, 7));
            }
        }

        doneButton = findViewById(R.id.done);
        cancelButton = findViewById(R.id.cancel);
        doneButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The views are null-checked before being released; the renderer reference is cleared
        // after release.
        if (surfaceView != null) {
            surfaceView.release();
            surfaceView.renderer = null;
        }
        if (glSurfaceView != null) {
            glSurfaceView.release();
        }
    }

    @Override
    public final void onPause() {
        // The preview views are paused before super.onPause, and onResume resumes them after
        // super.onResume, so rendering stops first and starts last.
        surfaceView.pause();
        glSurfaceView.onPause();
        super.onPause();
    }

    @Override
    public final void onBackPressed() {
        // 屏蔽返回键
    }

    @Override
    public final void onResume() {
        super.onResume();
        surfaceView.resume();
        glSurfaceView.onResume();
    }

    /**
     * Does the same as the done button, except that SettingTask gets 2 instead of 0.
     */
    public final void saveAndExit() {
        AlertDialog dialog = createLoadingDialog();
        MainThreadPoster.post(new SettingTask(this, dialog, 2));
    }

    /**
     * Builds a fresh item of the same type for the preview and copies in picturePaths and a scale
     * from sizeIndex: 0 gives 0.8, 2 gives 1.2, and any other value gives 1.0. For other item
     * types the views keep the item set in onCreate.
     */
    public final void applyEffectToViews() {
        if (liveEffectItem instanceof PictureEffectItem) {
            PictureEffectItem picture = new PictureEffectItem(0, 0, ((PictureEffectItem) liveEffectItem).effectType,
                    liveEffectItem.name, true);
            picture.picturePaths = picturePaths;

            float scale = 1.0f;
            if (sizeIndex == 0) {
                scale = 0.8f;
            } else if (sizeIndex == 2) {
                scale = 1.2f;
            }
            picture.scale = scale;

            // The edge is applied only when the picture number is -1, and edgeIndex is copied only
            // in that case.
            if (pictureNumber == -1) {
                picture.useEdge = true;
                picture.edgeIndex = edgeIndex;
            }

            surfaceView.setLiveEffectItem(picture);
            glSurfaceView.setLiveEffectItem(picture);
        } else if (liveEffectItem instanceof CubeEffectItem) {
            CubeEffectItem cube = new CubeEffectItem(liveEffectItem.name, 0, 0, true);
            cube.picturePaths = picturePaths;

            float scale = 1.0f;
            if (sizeIndex == 0) {
                scale = 0.8f;
            } else if (sizeIndex == 2) {
                scale = 1.2f;
            }
            cube.scale = scale;

            surfaceView.setLiveEffectItem(cube);
            glSurfaceView.setLiveEffectItem(cube);
        } else if (liveEffectItem instanceof WaveEffectItem) {
            WaveEffectItem waves = new WaveEffectItem(R.drawable.ic_wave);
            waves.preview = true;
            // Custom pictures are turned on only when paths exist; they are copied into the wave
            // item's own list, which is emptied first so no earlier entries remain.
            if (picturePaths != null) {
                waves.picturePaths.clear();
                waves.picturePaths.addAll(Arrays.asList(picturePaths));
                waves.customPictures = true;
            }

            float scale = 1.0f;
            if (sizeIndex == 0) {
                scale = 0.8f;
            } else if (sizeIndex == 2) {
                scale = 1.2f;
            }
            waves.scale = scale;

            surfaceView.setLiveEffectItem(waves);
            glSurfaceView.setLiveEffectItem(waves);
        }
    }

    /**
     * Returns null while the activity is finishing or destroyed. Otherwise it shows a dialog that
     * the user cannot cancel, and the caller's task must dismiss it.
     */
    public final AlertDialog createLoadingDialog() {
        if (!isFinishing() && !isDestroyed()) {
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this, R.style.LiveEffectLoadingDialog);
            builder.setView(R.layout.live_loading_layout);
            builder.setCancelable(false);
            AlertDialog dialog = builder.create();
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                DisplayMetrics metrics = getResources().getDisplayMetrics();
                // The width is half of the shorter display side, so a 1080x2400 screen gives a 540
                // px dialog.
                params.width = (int) (Math.min(metrics.widthPixels, metrics.heightPixels) * 0.5);
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(params);
            }
            // A failure in show is swallowed and the dialog is still returned.
            try {
                dialog.show();
            } catch (Exception ignored) {
            }

            // The corner size is set on the builder's background after show; it is applied only
            // when that background is a MaterialShapeDrawable.
            Drawable background = builder.getBackground();
            if (background instanceof MaterialShapeDrawable) {
                ((MaterialShapeDrawable) background).setCornerSize(getResources().getDimension(R.dimen.card_round_corner));
            }
            return dialog;
        }
        return null;
    }

    /**
     * Fills the static list once with 14 edge items tagged "0" to "13", and later calls return the
     * same list whatever context they pass. The titles therefore come from the resources of the
     * first context used.
     */
    public static ArrayList buildEffectList(Context context) {
        if (effectList != null) {
            return effectList;
        }

        effectList = new ArrayList();
        Resources resources = context.getResources();

        String defaultText = resources.getString(R.string.picture_effect_edge_default);
        SettingItem edgeDefault = new SettingItem(R.drawable.ic_edge_default, defaultText, "0");
        effectList.add(edgeDefault);

        String blurryText = resources.getString(R.string.picture_effect_edge_blurry);
        SettingItem edgeBlurry = new SettingItem(R.drawable.ic_edge_blurry, blurryText, "1");
        effectList.add(edgeBlurry);

        String edge1Text = resources.getString(R.string.picture_effect_edge1);
        SettingItem edge1 = new SettingItem(R.drawable.ic_picture_edge1, edge1Text, "2");
        effectList.add(edge1);

        String edge2Text = resources.getString(R.string.picture_effect_edge2);
        SettingItem edge2 = new SettingItem(R.drawable.ic_picture_edge2, edge2Text, "3");
        effectList.add(edge2);

        String dolphinText = resources.getString(R.string.picture_effect_edge_dolphin);
        SettingItem edgeDolphin = new SettingItem(R.drawable.ic_picture_edge_dolphin, dolphinText, "4");
        effectList.add(edgeDolphin);

        String lotusText = resources.getString(R.string.picture_effect_edge_ink_lotus);
        SettingItem edgeLotus = new SettingItem(R.drawable.ic_picture_edge_ink_lotus, lotusText, "5");
        effectList.add(edgeLotus);

        String manorText = resources.getString(R.string.picture_effect_edge_old_manor);
        SettingItem edgeManor = new SettingItem(R.drawable.ic_picture_edge_old_manor, manorText, "6");
        effectList.add(edgeManor);

        String charmingText = resources.getString(R.string.picture_effect_edge_charming);
        SettingItem edgeCharming = new SettingItem(R.drawable.ic_picture_edge_charming, charmingText, "7");
        effectList.add(edgeCharming);

        String edge7Text = resources.getString(R.string.picture_effect_edge_7);
        SettingItem edge7 = new SettingItem(R.drawable.ic_picture_edge7, edge7Text, "8");
        effectList.add(edge7);

        String edge8Text = resources.getString(R.string.picture_effect_edge_8);
        SettingItem edge8 = new SettingItem(R.drawable.ic_picture_edge8, edge8Text, "9");
        effectList.add(edge8);

        String edge9Text = resources.getString(R.string.picture_effect_edge_9);
        SettingItem edge9 = new SettingItem(R.drawable.ic_picture_edge9, edge9Text, "10");
        effectList.add(edge9);

        String edge10Text = resources.getString(R.string.picture_effect_edge_10);
        SettingItem edge10 = new SettingItem(R.drawable.ic_picture_edge10, edge10Text, "11");
        effectList.add(edge10);

        String edge11Text = resources.getString(R.string.picture_effect_edge_11);
        SettingItem edge11 = new SettingItem(R.drawable.ic_picture_edge11, edge11Text, "12");
        effectList.add(edge11);

        String edge12Text = resources.getString(R.string.picture_effect_edge_12);
        SettingItem edge12 = new SettingItem(R.drawable.ic_picture_edge12, edge12Text, "13");
        effectList.add(edge12);

        return effectList;
    }

    /**
     * The mask is scaled to the source's height, and the source is center-cropped to the scaled
     * mask's width. The mask is then drawn with DST_IN, so source pixels survive only where the
     * mask has alpha. Example: a 1000x800 source and a 400x400 mask give scale 2 and width 800,
     * and source columns 100 to 900 are kept.
     */
    public static Bitmap maskWithAlpha(Bitmap source, Bitmap mask) {
        float scale = (float) source.getHeight() / mask.getHeight();
        int width = (int) (mask.getWidth() * scale);
        int height = source.getHeight();
        Bitmap result = Bitmap.createBitmap(width, height, source.getConfig());

        Canvas canvas = new Canvas(result);
        Rect sourceRect = new Rect();
        Rect destRect = new Rect();

        int trimWidth = (source.getWidth() - width) / 2;
        sourceRect.set(trimWidth, 0, trimWidth + width, source.getHeight());
        destRect.set(0, 0, width, height);
        canvas.drawBitmap(source, sourceRect, destRect, null);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        sourceRect.set(0, 0, mask.getWidth(), mask.getHeight());
        destRect.set(0, 0, width, height);
        canvas.drawBitmap(mask, sourceRect, destRect, paint);

        // Detaches the result bitmap from the canvas before it is returned.
        canvas.setBitmap(null);
        return result;
    }

    /**
     * The result is the source enlarged by 1 + max(0, scaleAdjust). The source is drawn centered
     * at 1 - offsetAdjust of its size, with offsetAdjust clamped to 0..0.5, and the frame is
     * stretched over the whole result last, so it sits on top. Example: a 1000x1000 source with
     * 0.04 and 0.04 gives a 1040 result, a 960 picture and a 40 px margin.
     */
    public static Bitmap overlayFrame(Bitmap source, Bitmap frame, float scaleAdjust, float offsetAdjust) {
        float scale = Math.max(0.0f, scaleAdjust) + 1.0f;
        int resultWidth = (int) (source.getWidth() * scale);
        int resultHeight = (int) (source.getHeight() * scale);
        Bitmap result = Bitmap.createBitmap(resultWidth, resultHeight, source.getConfig());

        Canvas canvas = new Canvas(result);
        float frameScale = 1.0f - Math.min(Math.max(0.0f, offsetAdjust), 0.5f);
        int frameWidth = (int) (source.getWidth() * frameScale);
        int frameHeight = (int) (source.getHeight() * frameScale);

        int left = (resultWidth - frameWidth) / 2;
        int top = (resultHeight - frameHeight) / 2;
        Rect sourceRect = new Rect();
        Rect destRect = new Rect();

        sourceRect.set(0, 0, source.getWidth(), source.getHeight());
        destRect.set(left, top, left + frameWidth, top + frameHeight);
        canvas.drawBitmap(source, sourceRect, destRect, null);

        sourceRect.set(0, 0, frame.getWidth(), frame.getHeight());
        destRect.set(0, 0, resultWidth, resultHeight);
        canvas.drawBitmap(frame, sourceRect, destRect, null);

        canvas.setBitmap(null);
        return result;
    }

    /**
     * Index 0 returns a mutable ARGB_8888 copy and index 1 a blur from CollectionUtils. Any other
     * index looks up the edge item whose tag matches and overlays its icon resource as the frame,
     * and an index with no matching tag returns null.
     */
    public static Bitmap applyEffectToBitmap(int effectIndex, Context context, Bitmap source) {
        if (effectIndex == 0) {
            return source.copy(Bitmap.Config.ARGB_8888, true);
        } else if (effectIndex == 1) {
            return CollectionUtils.blurBitmap(source, true);
        } else {
            ArrayList effects = buildEffectList(context);
            String tag = StringKeyUtils.appendInt(effectIndex, "");
            SettingItem effectItem = null;

            for (Object obj : effects) {
                SettingItem item = (SettingItem) obj;
                if (TextUtils.equals(tag, item.tag)) {
                    effectItem = item;
                    break;
                }
            }

            if (effectItem != null) {
                Bitmap frame = BitmapFactory.decodeResource(context.getResources(), effectItem.iconRes)
                        .copy(Bitmap.Config.ARGB_8888, true);
                // Only some frames get their own size adjustments; for example index 9 enlarges
                // the result by 10% and shrinks the picture by 6%, while indexes 3, 4, 5, 7, 8 and
                // 10 use 0.01 and 0.0.
                if (effectIndex == 2) {
                    return overlayFrame(source, frame, 0.04f, 0.04f);
                } else if (effectIndex == 6) {
                    return overlayFrame(source, frame, 0.05f, 0.04f);
                } else if (effectIndex == 9) {
                    return overlayFrame(source, frame, 0.1f, 0.06f);
                } else if (effectIndex == 11 || effectIndex == 12) {
                    return overlayFrame(source, frame, 0.02f, 0.01f);
                } else if (effectIndex == 13) {
                    return overlayFrame(source, frame, 0.04f, 0.01f);
                } else {
                    return overlayFrame(source, frame, 0.01f, 0.0f);
                }
            }
        }
        return null;
    }

    /**
     * Any existing file at the path is deleted and recreated with its parent directories before
     * the bitmap is compressed at quality 100. I/O errors are only printed, so the caller gets no
     * sign that saving failed; the stream is closed in finally.
     */
    public static void saveBitmapToFile(String path, Bitmap bitmap, Bitmap.CompressFormat format) {
        File file = new File(path);
        if (file.exists()) {
            FileUtils.deleteFile(file);
        }
        try {
            file.getParentFile().mkdirs();
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        BufferedOutputStream stream = null;
        try {
            stream = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(format, 100, stream);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.done) {
            AlertDialog dialog = createLoadingDialog();
            MainThreadPoster.post(new SettingTask(this, dialog, 0));
        } else if (id == R.id.cancel) {
            finish();
        }
    }
}
