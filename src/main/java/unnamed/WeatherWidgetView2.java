/*
 * Weather widget view whose look is chosen by style; styles 1 to 8 have backgrounds and borders,
 * and style 4 also has a photo. refreshWeather reads saved WeatherInfo and starts a forecast
 * request with id 102 when a network is up and the widget preference store holds data. It then
 * posts a SwitchRunnable. The request reports back to asyncRequestSuccess, which stores the raw
 * response in that same store. It then hands TaskRunner a parse runnable and a result runnable
 * that share a one-slot array. The style setters wrap bitmaps in rounded shapes with dp_22
 * corners.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.shape.ShapeAppearanceModel;
import com.teltenia.launcher.cool.R;
import com.weather.widget.WeatherData;
import com.weather.widget.WeatherInfo;
import com.weather.widget.WeatherRequestTask;
import com.weather.widget.WeatherUrls;
import com.weather.widget.WidgetWeatherActivity;

import java.util.Calendar;

public final class WeatherWidgetView2 extends FrameLayout implements AsyncRequestListener {
    public Context context;
    public int style;
    public ImageView borderImage;
    public ImageView photoImage;
    public ImageView bgItemImage;
    public ImageView iconImage1;
    public ImageView iconImage2;
    public ImageView iconImage3;
    public ImageView iconImage4;
    public ImageView iconImage5;
    public ImageView iconImage6;
    public ImageView iconImage7;
    public ImageView iconImage8;
    public ImageView iconImage9;
    public ImageView iconImage10;
    public ImageView iconImage11;
    public ImageView iconImage12;
    public ImageView iconImage13;
    public TextView tempText;
    public TextView cityText;
    public TextView dateText;
    public TextView weekText;
    public TextView highText;
    public TextView lowText;
    public TextView feelsText;
    public TextView conditionText;
    public TextView detailText1;
    public TextView detailText2;
    public TextView detailText3;
    public TextView detailText4;
    public TextView detailText5;
    public TextView detailText6;
    public TextView detailText7;
    public TextView detailText8;
    public TextView detailText9;
    public WeatherInfo weatherInfo;
    public Calendar calendar;
    public String city;
    public int widthPx;
    public int heightPx;
    public int radiusPx;
    public int marginPx;
    public TextView uvText;
    public TextView sunriseText;
    public TextView sunsetText;
    public TextView humidityText;
    public TextView pressureText;
    public TextView windText;


    public WeatherWidgetView2(Context context) {
        super(context);
    }

    /**
     * Opaque white ARGB_8888 bitmap of the given width and a fixed height of 150 pixels; setTheme
     * uses widths 150 and 312 for styles 1 and 2.
     */
    public static Bitmap createWhiteBitmap(int width) {
        Bitmap bitmap = Bitmap.createBitmap(width, 150, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        return bitmap;
    }

    /**
     * A BitmapDrawable hands back its own bitmap rather than a copy. Other drawables are drawn at
     * their intrinsic size, so one without a positive intrinsic width and height makes
     * Bitmap.createBitmap throw IllegalArgumentException.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        Bitmap bitmap = Bitmap.createBitmap(
                drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888
        );

        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }

    @Override
    public void asyncRequestError(Exception e) {
    }

    @Override
    public void asyncRequestSuccess(String result, int requestId) {
        // Only the forecast request that refreshWeather starts carries id 102.
        if (requestId != 102) {
            return;
        }
        // The raw response goes to the widget_weather_preference store, the same store
        // refreshWeather later reads currentWeatherData from.
        WidgetWeatherActivity.saveWeatherData(result, context.getSharedPreferences("widget_weather_preference", Context.MODE_PRIVATE).edit());
        // One-slot array through which the parse runnable's WeatherData reaches the result
        // runnable.
        WeatherData[] datas = new WeatherData[1];

        TaskRunner.runTask(new WeatherParseRunnable(this, datas, result, 0), new WeatherResultRunnable(this, 28, datas, false));
    }

    public void refreshWeather() {
        Context ctx = context;
        SharedPreferences settings = WidgetWeatherActivity.getWeatherPreferences(ctx);
        weatherInfo = WidgetWeatherActivity.loadWeatherInfo(settings, null);
        // With no saved info, no request is made and no SwitchRunnable is posted.
        if (weatherInfo == null) {
            return;
        }
        SharedPreferences sharedPreferences = ctx.getSharedPreferences("widget_weather_preference", Context.MODE_PRIVATE);
        WeatherInfo currentWeatherData = WidgetWeatherActivity.loadWeatherInfo(sharedPreferences, null);
        NetworkInfo info = ((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // A request needs an active, available network and weather data in the widget store, whose
        // contents build the forecast URL; without either, the view still posts SwitchRunnable.
        if (info != null && info.isAvailable() && currentWeatherData != null) {

            String[] urls = {WeatherUrls.buildForecastUrl(currentWeatherData)};
            WeatherRequestTask task = new WeatherRequestTask();
            task.setListener(this);
            task.requestId = 102;
            task.execute(urls);
        }

        // post queues the runnable to run later on the UI thread, after this method returns.
        post(new SwitchRunnable(this,29));
    }

    public Bitmap getIconBitmap() {
        Bitmap bitmap = null;
        if (weatherInfo != null) {
            // Takes the icon of the first hourly entry, so an empty hourly list throws. The
            // resource must be a BitmapDrawable or the cast fails, and mutate() keeps this
            // drawable's state apart from other users of that resource. Returns null when no
            // weather is loaded.
            int icon = ((WeatherData.HourData) weatherInfo.getHourlyData().get(0)).getIcon();
            Resources resources = getResources();
            bitmap = ((BitmapDrawable) resources.getDrawable(icon, null).mutate()).getBitmap();
        }
        return bitmap;
    }

    @SuppressLint("ResourceAsColor")
    public void setBgItem(Bitmap bitmap) {

        // Styles 1 to 8 get a rounded shape with dp_22 corners; other styles leave bgItemImage
        // unchanged.
        switch (style) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                RoundedShapeDrawable shape = new RoundedShapeDrawable(ShapeAppearanceModel.builder().setAllCornerSizes(getContext().getResources().getDimensionPixelSize(R.dimen.dp_22)).build());
                shape.bitmap = bitmap;
                bgItemImage.setImageDrawable(shape);
                break;
        }
    }


    @SuppressLint("ResourceAsColor")
    public void setTheme(int theme) {
        Context ctx = context;
        // Style alone picks the background: plain white bitmaps for styles 1 and 2, and the
        // bg_xpanel drawable numbered after the style for 3 to 8; other styles do nothing.
        switch (style) {
            case 1:
                setBgItem(createWhiteBitmap(150));
                break;
            case 2:
                setBgItem(createWhiteBitmap(312));
                break;
            case 3:
                setBgItem(drawableToBitmap(ReceiverUtils.getDrawable(ctx, R.drawable.bg_xpanel_3)));
                break;
            case 4:
                setBgItem(drawableToBitmap(ReceiverUtils.getDrawable(ctx, R.drawable.bg_xpanel_4)));
                break;
            case 5:
                setBgItem(drawableToBitmap(ReceiverUtils.getDrawable(ctx, R.drawable.bg_xpanel_5)));
                break;
            case 6:
                setBgItem(drawableToBitmap(ReceiverUtils.getDrawable(ctx, R.drawable.bg_xpanel_6)));
                break;
            case 7:
                setBgItem(drawableToBitmap(ReceiverUtils.getDrawable(ctx, R.drawable.bg_xpanel_7)));
                break;
            case 8:
                setBgItem(drawableToBitmap(ReceiverUtils.getDrawable(ctx, R.drawable.bg_xpanel_8)));
                break;
        }
    }


    public void setBorder(Bitmap bitmap) {
        Context ctx = context;
        // Styles 1 to 8 give borderImage a dp_22 rounded shape holding the bitmap; any other style
        // leaves it unchanged.
        switch (style) {
            case 2:

            case 4:
            case 6:
            case 7:
                RoundedShapeDrawable shape = new RoundedShapeDrawable(ShapeAppearanceModel.builder().setAllCornerSizes(ctx.getResources().getDimensionPixelSize(R.dimen.dp_22)).build());
                shape.bitmap = bitmap;
                borderImage.setImageDrawable(shape);
                break;
            case 1:
            case 3:
            case 5:
            case 8:
                RoundedShapeDrawable shape2 = new RoundedShapeDrawable(ShapeAppearanceModel.builder().setAllCornerSizes(ctx.getResources().getDimensionPixelSize(R.dimen.dp_22)).build());
                shape2.bitmap = bitmap;
                borderImage.setImageDrawable(shape2);
                break;
        }
    }

    public void setPhotoPath(String path) {
        Context ctx = context;
        switch (style) {
            // Only style 4 shows a photo. The value photo_path_def selects the bundled
            // xpanel_photo_def2 drawable. Any other path is loaded with
            // AppInfoRepository.loadBitmap and rounded using the dp_10 dimension.
            case 4:
                if (TextUtils.equals(path, "photo_path_def")) {
                    Bitmap bitmap = drawableToBitmap(ReceiverUtils.getDrawable(ctx, R.drawable.xpanel_photo_def2));
                    photoImage.setImageBitmap(bitmap);
                } else {
                    Bitmap bitmap = AppInfoRepository.loadBitmap(ctx, path);
                    photoImage.setImageBitmap(BitmapMaskUtils.roundCorners(R.dimen.dp_10, ctx, bitmap));
                }
                break;
        }
    }
}
