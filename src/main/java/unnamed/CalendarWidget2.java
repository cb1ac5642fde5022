/*
 * Draws a calendar view in one of ten numbered styles. The constructor turns the style name into a
 * number and inflates that style's layout. bindViews then stores the views that this layout holds,
 * and refreshDisplay fills them from today's date. setTheme, setFontColor, setBgItem and setBorder
 * restyle those stored views later. Every method branches on calendarNumber, so each one only
 * works on the fields that bindViews set for the same style. Style 8 can swap between two layouts
 * through setCalendar, which calls bindViews and refreshDisplay again. The grid styles pass this
 * view to a DateAdapter and keep the month data (firstDayOffset, daysInMonth) in fields that the
 * grid code reads.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.shape.ShapeAppearanceModel;
import com.teltenia.launcher.cool.R;

import java.util.Calendar;
import java.util.Date;

/**
 * All fields are public and can be changed. Most view fields stay null unless the current style's
 * layout has the matching id, so a caller must only touch the views that its style binds.
 */
public final class CalendarWidget2 extends FrameLayout {

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, because Calendar counts Sunday as 1 through
     * Saturday as 7. For example, Wednesday is 4, which gives index 3, "Wednesday".
     */
    public static final String[] WEEK_DAYS = {"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};
    /**
     * Uses the same Sunday-first order as WEEK_DAYS, so the same index gives the matching initial.
     */
    public static final String[] WEEK_DAY_INITIALS = {"S", "M", "T", "W", "T", "F", "S"};
    /**
     * Indexed directly by Calendar.MONTH, which is 0-based. January is 0 and December is 11, so no
     * offset is needed.
     */
    public static final String[] MONTHS = {"January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"};

    public ImageView bgImage;
    public ImageView currentImage;

    public TextView dayOfMonthText;
    /**
     * Set by refreshDisplay from the current date. It is 1-based (1 to 31) and is used unpadded
     * except in styles 4 and 7.
     */
    public int dayOfMonth;
    /**
     * Calendar.DAY_OF_WEEK value from 1 (Sunday) to 7 (Saturday). Every lookup subtracts one
     * before indexing WEEK_DAYS.
     */
    public int dayOfWeek;

    /**
     * Parsed once in the constructor and never changed. It chooses the layout and the branch taken
     * in bindViews, refreshDisplay, setFontColor and setTheme.
     */
    public final int calendarNumber;

    public int year;
    /**
     * Holds Calendar.MONTH, so it is 0-based. Style 5 adds one before showing it, and
     * getDaysInMonth and the Date constructor take it as it is.
     */
    public int month;
    public TextView weekDayText;
    public TextView yearMonthText;
    /**
     * Created in bindViews only for styles 4, 5, 6, 8 and 9. In the other styles it is null, and
     * every adapter.setColor call stays inside those five branches.
     */
    public DateAdapter adapter;
    /**
     * Written only by setTheme, for styles 5 and 6. Style 5 sets it and primaryColor as an
     * opposite black and white pair.
     */
    public int secondaryColor;
    // weekday offset (0 = Sunday) of the first day of the current month
    public int firstDayOffset;
    public TextView yearText;
    /**
     * Filled by refreshDisplay through getDaysInMonth for the grid styles. It stays 0 for styles
     * that never reach those branches.
     */
    public int daysInMonth;
    public TextView monthText;
    public ImageView leftImage;
    public ImageView rightArrowImage;
    public ImageView lastImage;
    public ImageView nextImage;
    /**
     * Text colour shared across styles. setTheme and setFontColor both write it, bindViews gives
     * style 7 a starting value, and style 7's refreshDisplay reads it to paint the day bitmaps.
     */
    public int accentColor;
    public int primaryColor;
    public ImageView iconImage;
    public TextView titleText;
    public ImageView right1Image;
    public ImageView rightImage;
    public TextView task1Text;
    /**
     * Changed only by setCalendar. For style 8 it chooses which set of themes setTheme applies,
     * and whether setTheme and setFontColor colour the four task texts.
     */
    public boolean expanded;
    public ImageView right2Image;
    public ImageView right3Image;
    public ImageView right4Image;
    public TextView task2Text;
    public TextView task3Text;
    public TextView task4Text;
    /**
     * setTheme for style 8 stores drawable ids in this field and the next two. No view in this
     * class receives them.
     */
    public int iconRes2;
    public int iconRes3;
    public int iconRes4;
    public ImageView borderImage;
    public GridView dateGrid;
    public TextView bgText;
    public boolean pending = false;

    /**
     * Inflates the layout of the calendar style named by calendarNumberStr, e.g. "Calendar3".
     *
     * @param context
     * @param calendarNumberStr
     */
    public CalendarWidget2( Context context,String calendarNumberStr) {
        super(context);
        // Strips the word "Calendar" and parses the rest, so "Calendar3" gives 3. Text that leaves
        // no plain integer throws NumberFormatException. A number outside 1 to 10 inflates
        // nothing, so every view field stays null.
        calendarNumber= Integer.parseInt(calendarNumberStr.replace("Calendar",""));
        switch (calendarNumber){
            case 1:
                // With attachToRoot set to true, the layout's views become children of this
                // FrameLayout. That is why the findViewById calls in bindViews, made on this view,
                // can find them.
                LayoutInflater.from(context).inflate(R.layout.calendar_widget_layout_1_preview, this, true);
                break;
            case 2:
                LayoutInflater.from(context).inflate(R.layout.calendar_widget_layout_2_preview, this, true);
                break;
            case 3:
                LayoutInflater.from(context).inflate(R.layout.calendar_widget_layout_3_preview, this, true);
                break;
            case 4:
                LayoutInflater.from(context).inflate(R.layout.calendar_widget_layout_4, this, true);
                break;
            case 5:
                LayoutInflater.from(context).inflate(R.layout.calendar_widget_layout_5, this, true);
                break;
            case 6:
                LayoutInflater.from(context).inflate(R.layout.calendar_widget_layout_6, this, true);
                break;
            case 7:
                LayoutInflater.from(context).inflate(R.layout.calendar_widget_layout_7, this, true);
                break;
            case 8:
                LayoutInflater.from(context).inflate(R.layout.calendar_widget_layout_8, this, true);
                break;
            case 9:
                LayoutInflater.from(context).inflate(R.layout.calendar_widget_layout_9, this, true);
                break;
            case 10:
                LayoutInflater.from(context).inflate(R.layout.calendar_widget_layout_10_preview, this, true);
                break;
        }
        // bindViews must run before refreshDisplay, because refreshDisplay writes straight into
        // the text and image fields that bindViews fills.
        bindViews();
        refreshDisplay();
    }

    public static Bitmap createTextBitmap(Context context, String week, String day, int color) {
        // If a font asset cannot be loaded, the typeface stays null. Passing null to
        // Paint.setTypeface clears it, so that line falls back to the default font instead of
        // failing.
        Typeface tf1 = null;
        Typeface tf2 = null;
        try {
            tf1 = Typeface.createFromAsset(context.getAssets(), "fonts/NewYorkSmall-Bold.otf");
        } catch (Exception e) {
            tf1 = null;
        }
        try {
            tf2 = Typeface.createFromAsset(context.getAssets(), "fonts/NewYorkSmall-RegularItalic.otf");
        } catch (Exception e) {
            tf2 = null;
        }
        // The bitmap is 24dp wide and 48dp tall. With Align.CENTER, the x value mid-width is the
        // horizontal centre of each line of text.
        int mBgHeight = context.getResources().getDimensionPixelSize(R.dimen.dp_48);
        int mBgWidth = context.getResources().getDimensionPixelSize(R.dimen.dp_24);
        Bitmap bgBitmap = Bitmap.createBitmap(mBgWidth, mBgHeight, Bitmap.Config.ARGB_8888);
        Canvas bgCanvas = new Canvas(bgBitmap);
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.sp_10));
        paint.setTypeface(tf2);
        paint.setTextAlign(Paint.Align.CENTER);
        Rect rect = new Rect();
        // week needs at least three characters, or substring throws
        // StringIndexOutOfBoundsException. The style 7 callers pass names already cut to three
        // letters.
        paint.getTextBounds(week.substring(0, 3), 0, week.substring(0, 3).length(), rect);
        rect.height();
        // Draws the first line, the weekday abbreviation in 10sp italic, on an 18dp baseline. The
        // day follows below on a 34dp baseline in 16sp bold, for example "Mon" over "05".
        bgCanvas.drawText(week.substring(0, 3), mBgWidth / 2, context.getResources().getDimensionPixelSize(R.dimen.dp_18), paint);
        paint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.sp_16));
        paint.setTypeface(tf1);
        bgCanvas.drawText(day, mBgWidth / 2, context.getResources().getDimensionPixelSize(R.dimen.dp_34), paint);
        return bgBitmap;
    }

    public static Bitmap createCircleBitmap(Context context, String week, String day, int color) {
        Typeface tf1 = null;
        Typeface tf2 = null;
        try {
            tf1 = Typeface.createFromAsset(context.getAssets(), "fonts/NewYorkSmall-Bold.otf");
        } catch (Exception e) {
            tf1 = null;
        }
        try {
            tf2 = Typeface.createFromAsset(context.getAssets(), "fonts/NewYorkSmall-RegularItalic.otf");
        } catch (Exception e) {
            tf2 = null;
        }
        int mBgHeight = context.getResources().getDimensionPixelSize(R.dimen.dp_48);
        // The bitmap is a square, 48dp on each side, so the circle drawn next fits it exactly.
        Bitmap bgBitmap = Bitmap.createBitmap(mBgHeight, mBgHeight, Bitmap.Config.ARGB_8888);
        Canvas bgCanvas = new Canvas(bgBitmap);
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);
        // Centre and radius are each half the side. Integer division drops half a pixel on odd
        // sizes.
        bgCanvas.drawCircle(mBgHeight / 2, mBgHeight / 2, mBgHeight / 2, paint);
        // text is cut out of the filled circle
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        // Any opaque colour gives the same result here. Under SRC_OUT, glyph pixels over the
        // opaque circle come out with zero alpha, so only the text's coverage matters, not its
        // colour.
        paint.setColor(Color.BLACK);
        paint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.sp_10));
        paint.setTypeface(tf2);
        paint.setTextAlign(Paint.Align.CENTER);
        Rect rect = new Rect();
        // Measures the whole week string but draws only its first three characters. Style 7 passes
        // a three-letter name, so both are the same there.
        paint.getTextBounds(week, 0, week.length(), rect);
        rect.height();
        bgCanvas.drawText(week.substring(0, 3), mBgHeight / 2, context.getResources().getDimensionPixelSize(R.dimen.dp_18), paint);
        paint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.sp_16));
        paint.setTypeface(tf1);
        bgCanvas.drawText(day, mBgHeight / 2, context.getResources().getDimensionPixelSize(R.dimen.dp_34), paint);
        return bgBitmap;
    }

    /**
     * month is 0-based, like Calendar.MONTH. Example: year 2024, month 1. The steps give Feb 1,
     * then Mar 1, then Feb 29, so the method returns 29.
     */
    public static int getDaysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        // The day is set to 1 before the month is added. Otherwise a day such as the 31st would
        // overflow into the next month when the month after it is shorter.
        calendar.set(Calendar.DATE, 1);  //Date为1是为修改后范围的最小值
        calendar.add(Calendar.MONTH, 1);   //月份加1
        calendar.add(Calendar.DATE, -1);    //天数减1，即为修改后的天数
        return calendar.get(Calendar.DATE);
    }

    public final void refreshDisplay() {
        // Reads the device's current date on every call. Nothing here schedules another call, so
        // the display only changes when a caller invokes this again.
        Calendar calendar = Calendar.getInstance();
        dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        this.year = calendar.get(Calendar.YEAR);
        this.month = calendar.get(Calendar.MONTH);
        int dayOfWeekPos = dayOfWeek;
        int dayOfMonthPos = dayOfMonth;
        int yearPos = year;
        int monthPos = month;
        switch (calendarNumber){
            case 1:
            case 10:
                // dayOfWeek is between 1 and 7, so the index falls between 0 and 6. The month line
                // reads, for example, "March 2025", and the day is shown unpadded, such as "5".
                weekDayText.setText(WEEK_DAYS[dayOfWeekPos - 1]);
                yearMonthText.setText(MONTHS[monthPos] + " " + yearPos);
                dayOfMonthText.setText(dayOfMonthPos + "");
                break;
            case 2:
                // Style 2 shortens the weekday to three letters, for example "Wednesday" becomes
                // "Wed".
                weekDayText.setText(WEEK_DAYS[dayOfWeekPos - 1].substring(0, 3));
                yearMonthText.setText(MONTHS[monthPos] + " " + yearPos);
                dayOfMonthText.setText(dayOfMonthPos + "");
                break;
            case 3:
                yearMonthText.setText(MONTHS[monthPos] + " " + yearPos);
                dayOfMonthText.setText(dayOfMonthPos + "");
                weekDayText.setText(WEEK_DAYS[dayOfWeekPos - 1]);
                break;
            case 4:
                // The large background number is always two digits, so the 7th shows as "07".
                if (dayOfMonth < 10) {
                    bgText.setText("0" + dayOfMonth);
                } else {
                    bgText.setText(dayOfMonth + "");
                }
                Calendar calendar1 = Calendar.getInstance();
                // The java.util.Date constructor takes the year minus 1900 and a 0-based month, in
                // local time. For March 2025 it receives 125, 2, 1, which is March 1, 2025.
                calendar1.setTime(new Date(yearPos - 1900, monthPos, 1));
                // March 1, 2025 falls on a Saturday, whose DAY_OF_WEEK is 7, so firstDayOffset
                // becomes 6. daysInMonth then becomes 31.
                firstDayOffset = calendar1.get(Calendar.DAY_OF_WEEK) - 1;
                // firstDayOffset and daysInMonth are filled only for the styles that bind dateGrid
                // (4, 5, 6, 8, 9). They are read after this switch ends.
                daysInMonth = getDaysInMonth(yearPos, monthPos);
                break;
            case 5:
                // The month is shown 1-based, with a leading zero below 10: "2026/12", "2026/01".
                if (month + 1 > 9) {
                    yearMonthText.setText(yearPos + "/" + (monthPos + 1));
                } else {
                    yearMonthText.setText(yearPos + "/" + "0" + (monthPos + 1));
                }
                Calendar calendar2 = Calendar.getInstance();
                calendar2.setTime(new Date(yearPos - 1900, monthPos, 1));
                firstDayOffset = calendar2.get(Calendar.DAY_OF_WEEK) - 1;
                daysInMonth = getDaysInMonth(yearPos, monthPos);
                break;
            case 6:
            case 9:
                // Styles 6 and 9 show the full weekday and the "Month year" line, and also fill
                // the month grid data.
                weekDayText.setText(WEEK_DAYS[dayOfWeekPos - 1]);
                yearMonthText.setText(MONTHS[monthPos] + " " + yearPos);
                Calendar calendar3 = Calendar.getInstance();
                calendar3.setTime(new Date(yearPos - 1900, monthPos, 1));
                firstDayOffset = calendar3.get(Calendar.DAY_OF_WEEK) - 1;
                daysInMonth = getDaysInMonth(yearPos, monthPos);
                break;
            case 7:
                // monthText shows the full month name and yearText the unpadded year.
                monthText.setText(MONTHS[month]);
                yearText.setText(year + "");
                // last day
                calendar.add(Calendar.DATE, -1);
                int lastDay1DayPos = calendar.get(Calendar.DAY_OF_WEEK);
                int lastDay1Pos = calendar.get(Calendar.DAY_OF_MONTH);
                // 2 last day
                calendar.add(Calendar.DATE, -1);
                int lastDay2DayPos = calendar.get(Calendar.DAY_OF_WEEK);
                int lastDay2Pos = calendar.get(Calendar.DAY_OF_MONTH);
                // next day
                calendar.add(Calendar.DATE, 3);
                int nextDay1DayPos = calendar.get(Calendar.DAY_OF_WEEK);
                int nextDay1Pos = calendar.get(Calendar.DAY_OF_MONTH);
                // 2 next day
                calendar.add(Calendar.DATE, 1);
                int nextDay2DayPos = calendar.get(Calendar.DAY_OF_WEEK);
                int nextDay2Pos = calendar.get(Calendar.DAY_OF_MONTH);
                // current
                String dayCharStr = String.valueOf(dayOfMonth >= 10 ? dayOfMonth : "0" + dayOfMonth);
                // Today is a filled circle in accentColor with its text cut out. The colour is
                // fixed into the bitmap, which is why setFontColor for style 7 calls this method
                // again.
                Bitmap todayWeekNDay = createCircleBitmap(getContext(), WEEK_DAYS[dayOfWeekPos - 1].substring(0, 3), dayCharStr, accentColor);
                //last
                int color1 = accentColor;
                // lastDay1DayPos is a DAY_OF_WEEK value from 1 to 7, so the index is between 0 and
                // 6. The name is cut to three letters before it goes to createTextBitmap.
                String weekday1 = WEEK_DAYS[(lastDay1DayPos - 1) % 7].substring(0, 3);
                // Days below 10 pass through StringUtils.pad with "0". Days from 10 up stay ints,
                // which String.valueOf turns into text.
                String day1 = String.valueOf(lastDay1Pos < 10 ? StringUtils.pad(lastDay1Pos, "0") : lastDay1Pos);
                Bitmap bitmap2 = createTextBitmap(getContext(), weekday1, day1, color1);
                //2 last
                int color2 = accentColor;
                String weekday2 = WEEK_DAYS[(lastDay2DayPos - 1) % 7].substring(0, 3);
                String day2 = String.valueOf(lastDay2Pos < 10 ? StringUtils.pad(lastDay2Pos, "0") : lastDay2Pos);
                Bitmap bitmap3 = createTextBitmap(getContext(), weekday2, day2, color2);
                //next
                int color3 = accentColor;
                String weekday3 = WEEK_DAYS[(nextDay1DayPos - 1) % 7].substring(0, 3);
                String day3 = String.valueOf(nextDay1Pos < 10 ? StringUtils.pad(nextDay1Pos, "0") : nextDay1Pos);
                Bitmap bitmap4 = createTextBitmap(getContext(), weekday3, day3, color3);
                //2 next
                int color4 = accentColor;
                String weekday4 = WEEK_DAYS[(nextDay2DayPos - 1) % 7].substring(0, 3);
                String day4 = String.valueOf(nextDay2Pos < 10 ? StringUtils.pad(nextDay2Pos, "0") : nextDay2Pos);
                Bitmap bitmap5 = createTextBitmap(getContext(), weekday4, day4, color4);
                // The five views run in date order: leftImage two days back, lastImage yesterday,
                // currentImage today, nextImage tomorrow, and rightArrowImage two days ahead.
                currentImage.setImageBitmap(todayWeekNDay);
                leftImage.setImageBitmap(bitmap3);
                rightArrowImage.setImageBitmap(bitmap5);
                lastImage.setImageBitmap(bitmap2);
                nextImage.setImageBitmap(bitmap4);
                break;
            case 8:
                // Style 8 sets no date text here, only the month data for its grid. Its title text
                // comes from setTitle.
                Calendar calendar4 = Calendar.getInstance();
                calendar4.setTime(new Date(yearPos - 1900, monthPos, 1));
                firstDayOffset = calendar4.get(Calendar.DAY_OF_WEEK) - 1;
                daysInMonth = getDaysInMonth(yearPos, monthPos);
                break;
        }
    }

    public final void bindViews() {
        // Each branch looks up only the ids that its style's layout contains. Fields that belong
        // to other styles keep whatever value they already had.
        switch (calendarNumber){
            case 1:
            case 2:
            case 3:
            case 10:
                // Styles 1, 2, 3 and 10 share the same view ids, so they share one lookup branch.
                bgImage = (ImageView) findViewById(R.id.iv_bg);
                weekDayText = (TextView) findViewById(R.id.week_day_tv);
                dayOfMonthText = (TextView) findViewById(R.id.day_of_month_tv);
                yearMonthText = (TextView) findViewById(R.id.year_and_month_tv);
                borderImage = (ImageView) findViewById(R.id.iv_border);
                break;
            case 4:
                bgImage = (ImageView) findViewById(R.id.iv_bg);
                bgText = (TextView) findViewById(R.id.tv_bg);
                dateGrid = (GridView) findViewById(R.id.grid_date);
                // The adapter is built with this view and attached to the grid right away. A later
                // setColor call therefore reaches a grid that already has its adapter.
                adapter = new DateAdapter(this);
                dateGrid.setAdapter(adapter);
                borderImage = (ImageView) findViewById(R.id.iv_border);
                break;
            case 5:
                bgImage = (ImageView) findViewById(R.id.iv_bg);
                yearMonthText = (TextView) findViewById(R.id.year_and_month_tv);
                dateGrid = (GridView) findViewById(R.id.grid_date);
                adapter = new DateAdapter(this);
                dateGrid.setAdapter(adapter);
                borderImage = (ImageView) findViewById(R.id.iv_border);
                break;
            case 6:
            case 9:
                bgImage = (ImageView) findViewById(R.id.iv_bg);
                bgText = (TextView) findViewById(R.id.tv_bg);
                weekDayText = (TextView) findViewById(R.id.week_day_tv);
                yearMonthText = (TextView) findViewById(R.id.year_and_month_tv);
                dateGrid = (GridView) findViewById(R.id.grid_date);
                adapter = new DateAdapter(this);
                dateGrid.setAdapter(adapter);
                borderImage = (ImageView) findViewById(R.id.iv_border);
                break;
            case 7:
                bgImage = (ImageView) findViewById(R.id.iv_bg);
                ImageView calendarImage = (ImageView)findViewById(R.id.calendar_7_iv);
                yearText = (TextView)findViewById(R.id.year_tv);
                borderImage = (ImageView)findViewById(R.id.iv_border);
                monthText = (TextView)findViewById(R.id.month_tv);
                RelativeLayout bottomLy = (RelativeLayout)findViewById(R.id.rl_bottom);
                currentImage = (ImageView)findViewById(R.id.current_iv);
                lastImage = (ImageView)findViewById(R.id.last_iv);
                nextImage = (ImageView)findViewById(R.id.next_iv);
                leftImage = (ImageView)findViewById(R.id.left_iv);
                rightArrowImage = (ImageView)findViewById(R.id.right_iv);
                // Style 7 starts with the same accent value that setTheme gives its theme 0. This
                // lets the constructor's refreshDisplay paint the day bitmaps before any theme is
                // applied.
                accentColor = -401518;
                // If a font cannot be loaded, the exception is swallowed and the TextView keeps
                // the typeface from its layout.
                try {
                    Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/NewYorkSmall-RegularItalic.otf");
                    yearText.setTypeface(tf);
                } catch (Exception e) {
                }
                try {
                    Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/NewYorkSmall-Bold.otf");
                    monthText.setTypeface(tf);
                } catch (Exception e) {
                }
                break;
            case 8:
                bgImage = (ImageView) findViewById(R.id.iv_bg);
                iconImage = (ImageView) findViewById(R.id.iv_icon);
                titleText = (TextView) findViewById(R.id.iv_title);
                rightImage = (ImageView) findViewById(R.id.right_iv);
                right1Image = (ImageView) findViewById(R.id.right1);
                right2Image = (ImageView) findViewById(R.id.right2);
                right3Image = (ImageView) findViewById(R.id.right3);
                right4Image = (ImageView) findViewById(R.id.right4);
                task1Text = (TextView) findViewById(R.id.task1);
                task2Text = (TextView) findViewById(R.id.task2);
                task3Text = (TextView) findViewById(R.id.task3);
                task4Text = (TextView) findViewById(R.id.task4);
                dateGrid = (GridView) findViewById(R.id.grid_date);
                adapter = new DateAdapter(this);
                dateGrid.setAdapter(adapter);
                // A click on rl_bg goes to a CalendarExpandListener built with this view and 7.
                // setCalendar calls bindViews again, so the listener is attached anew to each
                // newly inflated rl_bg.
                findViewById(R.id.rl_bg).setOnClickListener(new CalendarExpandListener(this, 7));
                break;
        }
    }

    public void setBgItem(Bitmap bitmap) {
        // All four corners get the same 20dp radius through a ShapeAppearanceModel. The bitmap is
        // placed on the drawable after it is built.
        RoundedShapeDrawable bitmapDrawable = new RoundedShapeDrawable(ShapeAppearanceModel.builder().setTopLeftCornerSize((float) getContext().getResources().getDimensionPixelSize(R.dimen.dp_20)).setTopRightCornerSize((float) getContext().getResources().getDimensionPixelSize(R.dimen.dp_20)).setBottomRightCornerSize((float) getContext().getResources().getDimensionPixelSize(R.dimen.dp_20)).setBottomLeftCornerSize((float) getContext().getResources().getDimensionPixelSize(R.dimen.dp_20)).build());
        bitmapDrawable.bitmap = bitmap;

        this.bgImage.setImageDrawable(bitmapDrawable);
        // Clears any tint set on the layout's ImageView, so the bitmap shows in its own colours.
        // bgImage is bound in every style, so this works in all ten.
        this.bgImage.setImageTintList(null);
    }

    public void setBorder(Bitmap bitmap){
        // borderImage is bound in every style except 8, where this field keeps its earlier value.
        RoundedShapeDrawable bitmapDrawable = new RoundedShapeDrawable(ShapeAppearanceModel.builder().setAllCornerSizes((float) getContext().getResources().getDimensionPixelSize(R.dimen.dp_20)).build());
        bitmapDrawable.bitmap = bitmap;
        borderImage.setImageDrawable(bitmapDrawable);
    }

    /**
     * The parameter hides the field. Styles 5 to 9 save the new colour into this.accentColor,
     * while styles 1 to 4 and 10 only recolour views and leave the field unchanged.
     */
    public void setFontColor(int accentColor){
        switch (calendarNumber){
            default:
                break;
            case 1:
            case 2:
            case 3:
                weekDayText.setTextColor(accentColor);
                yearMonthText.setTextColor(accentColor);
                dayOfMonthText.setTextColor(accentColor);
                break;
            case 4:
                // Style 4 passes the colour only to the grid. The large background number keeps
                // the colour that setTheme gave it.
                adapter.setColor(accentColor);
                break;
            case 5:
                this.accentColor = accentColor;
                yearMonthText.setTextColor(accentColor);
                adapter.setColor(this.accentColor);
                break;
            case 6:
                this.accentColor = accentColor;
                bgText.setTextColor(accentColor);
                weekDayText.setTextColor(accentColor);
                yearMonthText.setTextColor(accentColor);
                adapter.setColor(this.accentColor);
                break;
            case 7:
                this.accentColor = accentColor;
                yearText.setTextColor(accentColor);
                monthText.setTextColor(this.accentColor);
                // The day bitmaps already hold the old colour in their pixels, so they are redrawn
                // with the new accentColor. Recolouring the views alone would not update them.
                refreshDisplay();
                break;
            case 8:
                this.accentColor = accentColor;
                // The four task texts are coloured only when expanded is true, which setCalendar
                // sets along with swapping to the layout_8_1 layout.
                if(expanded){
                    task1Text.setTextColor(accentColor);
                    task2Text.setTextColor(this.accentColor);
                    task3Text.setTextColor(this.accentColor);
                    task4Text.setTextColor(this.accentColor);
                }
                titleText.setTextColor(this.accentColor);
                adapter.setColor(this.accentColor);
                break;
            case 9:
                this.accentColor = accentColor;
                weekDayText.setTextColor(accentColor);
                adapter.setColor(this.accentColor);
                break;
            case 10:
                // Style 10 recolours only the weekday. The other two texts keep the colours that
                // setTheme set.
                weekDayText.setTextColor(accentColor);
                break;
        }

    }

    /**
     * Only style 8 swaps layouts. For the other styles this just flips expanded, which nothing
     * outside style 8 reads.
     */
    public void setCalendar(boolean expand){
        if(expand){
            expanded = true;
            if(calendarNumber == 8){
                // The old children are removed first, so the two layouts never stack. bindViews
                // then points the fields at the new views and refreshDisplay recomputes the grid
                // data. Colours and icons set earlier stay on the removed views, so the new ones
                // keep the layout's defaults until setTheme or setFontColor runs again.
                this.removeAllViews();
                LayoutInflater.from(getContext()).inflate(R.layout.calendar_widget_layout_8_1,this,true);
                bindViews();
                refreshDisplay();
            }
        }else {
            expanded = false;
            if(calendarNumber == 8){
                this.removeAllViews();
                LayoutInflater.from(getContext()).inflate(R.layout.calendar_widget_layout_8,this,true);
                bindViews();
                refreshDisplay();
            }
        }
    }

    /**
     * Each style decides how many theme positions it tells apart. Any value past the explicit
     * checks takes the final else branch. Styles 2, 9 and 10 apply fixed text colours, and styles
     * 9 and 10 ignore themePosition completely.
     */
    public void setTheme(int themePosition){
        switch (calendarNumber){
            case 1:
                if(themePosition == 0){
                    // Theme 0 puts black text on bg_2, and every other position puts white text on
                    // bg_1. The background is set through IntentExtras.setBackgroundResource.
                    IntentExtras.setBackgroundResource(this, R.drawable.bg_2);
                    yearMonthText.setTextColor(Color.BLACK);
                    weekDayText.setTextColor(Color.BLACK);
                    dayOfMonthText.setTextColor(Color.BLACK);
                }else {
                    IntentExtras.setBackgroundResource(this, R.drawable.bg_1);
                    yearMonthText.setTextColor(Color.WHITE);
                    weekDayText.setTextColor(Color.WHITE);
                    dayOfMonthText.setTextColor(Color.WHITE);
                }
                break;
            case 2:
                weekDayText.setTextColor(Color.WHITE);
                dayOfMonthText.setTextColor(Color.WHITE);
                // Fills a 150dp square with one solid colour. setBgItem then gives it rounded 20dp
                // corners and places it in bgImage.
                int width = getResources().getDimensionPixelOffset(R.dimen.dp_150);
                int height = getResources().getDimensionPixelOffset(R.dimen.dp_150);
                Bitmap bitmap2 = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap2);
                Paint paint = new Paint();
                if(themePosition == 0){
                    paint.setColor(0xFF18465D);
                }else {
                    paint.setColor(0xFFEB0081);
                }
                // The rectangle is the same size as the bitmap, so the whole square is filled.
                canvas.drawRect(new Rect(0, 0, getResources().getDimensionPixelOffset(R.dimen.dp_150), getResources().getDimensionPixelOffset(R.dimen.dp_150)),paint);
                setBgItem(bitmap2);
                break;
            case 3:
                if(themePosition == 0){
                    bgImage.setImageResource(R.drawable.bg_calendar_white);
                    yearMonthText.setTextColor(Color.BLACK);
                    weekDayText.setTextColor(Color.BLACK);
                    dayOfMonthText.setTextColor(0xFFFF0B16);
                }else {
                    bgImage.setImageResource(R.drawable.bg_calendar_deep);
                    yearMonthText.setTextColor(Color.WHITE);
                    weekDayText.setTextColor(Color.WHITE);
                    dayOfMonthText.setTextColor(Color.WHITE);
                }
                break;
            case 4:
                if(themePosition == 0){
                    IntentExtras.setBackgroundResource(this, R.drawable.bg_2);
                    accentColor = Color.BLACK;
                    // The large background day number is drawn at 5% opacity on the light theme 0,
                    // and at 20% on the other two.
                    bgText.setAlpha(0.05f);
                }else if(themePosition == 1){
                    IntentExtras.setBackgroundResource(this, R.drawable.bg_1);
                    accentColor = Color.WHITE;
                    bgText.setAlpha(0.2f);
                }else {
                    IntentExtras.setBackgroundResource(this, R.drawable.bg_46);
                    accentColor = Color.WHITE;
                    bgText.setAlpha(0.2f);
                }
                bgText.setTextColor(accentColor);
                adapter.setColor(accentColor);
                break;
            case 5:
                // Theme 0 and other values swap primaryColor and secondaryColor and choose a
                // background. The grid colour is white in both cases.
                if(themePosition == 0){
                    primaryColor = Color.WHITE;
                    secondaryColor = Color.BLACK;
                    IntentExtras.setBackgroundResource(this, R.drawable.bg_calendar_5_1);
                }else {
                    primaryColor = Color.BLACK;
                    secondaryColor = Color.WHITE;
                    IntentExtras.setBackgroundResource(this, R.drawable.bg_calendar_5_2);
                }
                accentColor = Color.WHITE;
                adapter.setColor(accentColor);
                break;
            case 6:
                // Themes 0 and 2 share the same red secondaryColor. Theme 1 uses black with white
                // text.
                if(themePosition == 0){
                    IntentExtras.setBackgroundResource(this, R.drawable.bg_2);
                    secondaryColor = 0xFFFF0B16;
                    accentColor = Color.BLACK;
                }else if(themePosition == 1){
                    IntentExtras.setBackgroundResource(this, R.drawable.bg_calendar_6_2);
                    secondaryColor = Color.BLACK;
                    accentColor = Color.WHITE;
                }else {
                    secondaryColor = 0xFFFF0B16;
                    accentColor = Color.WHITE;
                    IntentExtras.setBackgroundResource(this, R.drawable.bg_46);
                }
                yearMonthText.setTextColor(accentColor);
                weekDayText.setTextColor(accentColor);
                bgText.setTextColor(accentColor);
                adapter.setColor(accentColor);
                break;
            case 7:
                if(themePosition == 0){
                    IntentExtras.setBackgroundResource(this, R.drawable.bg_calendar_7);
                    accentColor = -401518;
                }else if(themePosition == 1){
                    IntentExtras.setBackgroundResource(this, R.drawable.bg_2);
                    accentColor = Color.BLACK;
                }else {
                    IntentExtras.setBackgroundResource(this, R.drawable.bg_1);
                    accentColor = Color.WHITE;
                }
                // Goes through setFontColor, which stores accentColor, recolours the texts, and
                // runs refreshDisplay again so the day bitmaps use the new colour.
                setFontColor(accentColor);
                break;

            case 8:
                // While expanded, positions 0 to 5 and the final else choose a background, an
                // icon, three stored icon ids, an accent colour and four right-hand images.
                if(expanded){
                    if(themePosition == 0){
                        IntentExtras.setBackgroundResource(this, R.drawable.bg_calendar_8_6);
                        iconImage.setImageResource(R.drawable.calendar_1_1);
                        iconRes2 = R.drawable.calendar_1_2;
                        iconRes3 = R.drawable.calendar_6_1;
                        iconRes4 = R.drawable.calendar_1_4;
                        accentColor = 0xFFA85310;
                        right1Image.setImageResource(R.drawable.calendar_6_2);
                        right2Image.setImageResource(R.drawable.calendar_6_3);
                        right3Image.setImageResource(R.drawable.calendar_6_2);
                        right4Image.setImageResource(R.drawable.calendar_6_3);
                    }else if(themePosition == 1){
                        IntentExtras.setBackgroundResource(this, R.drawable.bg_calendar_8_17);
                        iconImage.setImageResource(R.drawable.calendar_12_1);
                        iconRes2 = R.drawable.calendar_12_2;
                        iconRes3 = R.drawable.calendar_12_6;
                        iconRes4 = R.drawable.calendar_12_7;
                        accentColor = 0xFF7010A8;
                        right1Image.setImageResource(R.drawable.calendar_12_4);
                        right2Image.setImageResource(R.drawable.calendar_12_5);
                        right3Image.setImageResource(R.drawable.calendar_12_4);
                        right4Image.setImageResource(R.drawable.calendar_12_5);
                    }else if(themePosition == 2){
                        IntentExtras.setBackgroundResource(this, R.drawable.bg_calendar_8_7);
                        iconImage.setImageResource(R.drawable.calendar_2_1);
                        iconRes2 = R.drawable.calendar_2_2;
                        iconRes3 = R.drawable.calendar_7_1;
                        iconRes4 = R.drawable.calendar_2_4;
                        accentColor = 0xFF39A620;
                        right1Image.setImageResource(R.drawable.calendar_9_4);
                        right2Image.setImageResource(R.drawable.calendar_6_3);
                        right3Image.setImageResource(R.drawable.calendar_9_4);
                        right4Image.setImageResource(R.drawable.calendar_6_3);
                    }else if(themePosition == 3){
                        IntentExtras.setBackgroundResource(this, R.drawable.bg_calendar_8_8);
                        iconImage.setImageResource(R.drawable.calendar_8_1);
                        iconRes2 = R.drawable.calendar_8_2;
                        iconRes3 = R.drawable.calendar_8_3;
                        iconRes4 = R.drawable.calendar_8_5;
                        accentColor = 0xFF2D9CDB;
                        // Expanded themes 3 and up make rightImage visible. Themes 0 to 2 leave
                        // its visibility as the layout or an earlier call set it.
                        rightImage.setVisibility(View.VISIBLE);
                        right1Image.setImageResource(R.drawable.calendar_8_4);
                        right2Image.setImageResource(R.drawable.calendar_8_4);
                        right3Image.setImageResource(R.drawable.calendar_8_4);
                        right4Image.setImageResource(R.drawable.calendar_8_4);
                    }else if(themePosition == 4){
                        IntentExtras.setBackgroundResource(this, R.drawable.bg_calendar_8_9);
                        iconImage.setImageResource(R.drawable.calendar_9_1);
                        iconRes2 = R.drawable.calendar_9_2;
                        iconRes3 = R.drawable.calendar_9_3;
                        iconRes4 = R.drawable.calendar_12_7;
                        accentColor = 0xFFAB71CB;
                        rightImage.setVisibility(View.VISIBLE);
                        right1Image.setImageResource(R.drawable.calendar_9_4);
                        right2Image.setImageResource(R.drawable.calendar_9_4);
                        right3Image.setImageResource(R.drawable.calendar_9_4);
                        right4Image.setImageResource(R.drawable.calendar_9_4);
                    }else if(themePosition == 5){
                        IntentExtras.setBackgroundResource(this, R.drawable.bg_calendar_8_14);
                        iconImage.setImageResource(R.drawable.calendar_15_1);
                        iconRes2 = R.drawable.calendar_15_2;
                        iconRes3 = R.drawable.calendar_15_3;
                        iconRes4 = R.drawable.calendar_15_5;
                        accentColor = 0xFFFF8A8A;
                        rightImage.setVisibility(View.VISIBLE);
                        right1Image.setImageResource(R.drawable.calendar_15_4);
                        right2Image.setImageResource(R.drawable.calendar_15_4);
                        right3Image.setImageResource(R.drawable.calendar_15_4);
                        right4Image.setImageResource(R.drawable.calendar_15_4);
                    }else {
                        IntentExtras.setBackgroundResource(this, R.drawable.bg_calendar_8_15);
                        iconImage.setImageResource(R.drawable.calendar_16_1);
                        iconRes2 = R.drawable.calendar_16_2;
                        iconRes3 = R.drawable.calendar_16_3;
                        iconRes4 = R.drawable.calendar_16_5;
                        accentColor = 0xFFFFAD63;
                        rightImage.setVisibility(View.VISIBLE);
                        right1Image.setImageResource(R.drawable.calendar_16_4);
                        right2Image.setImageResource(R.drawable.calendar_16_4);
                        right3Image.setImageResource(R.drawable.calendar_16_4);
                        right4Image.setImageResource(R.drawable.calendar_16_4);
                    }
                }else {
                    // The collapsed themes set only the background, the icon, the stored icon ids
                    // and the accent colour. They do not touch the right-hand images.
                    if(themePosition == 0){
                        IntentExtras.setBackgroundResource(this, R.drawable.bg_calendar_8_1);
                        iconImage.setImageResource(R.drawable.calendar_1_1);
                        iconRes2 = R.drawable.calendar_1_2;
                        iconRes3 = R.drawable.calendar_1_3;
                        iconRes4 = R.drawable.calendar_1_4;
                        accentColor = 0xFFA85310;
                    }else if(themePosition == 1){
                        IntentExtras.setBackgroundResource(this, R.drawable.bg_calendar_8_1);
                        iconImage.setImageResource(R.drawable.calendar_12_1);
                        iconRes2 = R.drawable.calendar_12_2;
                        iconRes3 = R.drawable.calendar_12_3;
                        iconRes4 = R.drawable.calendar_12_7;
                        accentColor = 0xFF7010A8;
                    }else if(themePosition == 2){
                        IntentExtras.setBackgroundResource(this, R.drawable.bg_calendar_8_2);
                        iconImage.setImageResource(R.drawable.calendar_2_1);
                        iconRes2 = R.drawable.calendar_2_2;
                        iconRes3 = R.drawable.calendar_2_3;
                        iconRes4 = R.drawable.calendar_2_4;
                        accentColor = 0xFF39A620;
                    }else if(themePosition == 3){
                        IntentExtras.setBackgroundResource(this, R.drawable.bg_calendar_8_3);
                        iconImage.setImageResource(R.drawable.calendar_3_1);
                        iconRes2 = R.drawable.calendar_3_2;
                        iconRes3 = R.drawable.calendar_3_3;
                        iconRes4 = R.drawable.calendar_3_4;
                        accentColor = 0xFFFF4E68;
                    }else if(themePosition == 4){
                        IntentExtras.setBackgroundResource(this, R.drawable.bg_calendar_8_4);
                        iconImage.setImageResource(R.drawable.calendar_4_1);
                        iconRes2 = R.drawable.calendar_4_2;
                        iconRes3 = R.drawable.calendar_4_3;
                        iconRes4 = R.drawable.calendar_4_4;
                        accentColor = 0xFF835217;
                    }else if(themePosition == 5){
                        IntentExtras.setBackgroundResource(this, R.drawable.bg_calendar_8_5);
                        iconImage.setImageResource(R.drawable.calendar_5_1);
                        iconRes2 = R.drawable.calendar_5_2;
                        iconRes3 = R.drawable.calendar_5_3;
                        iconRes4 = R.drawable.calendar_12_7;
                        accentColor = Color.WHITE;
                    }else if(themePosition == 6){
                        IntentExtras.setBackgroundResource(this, R.drawable.bg_calendar_8_12);
                        iconImage.setImageResource(R.drawable.calendar_13_1);
                        iconRes2 = R.drawable.calendar_13_2;
                        iconRes3 = R.drawable.calendar_13_3;
                        iconRes4 = R.drawable.calendar_2_4;
                        accentColor = Color.WHITE;
                    }else {
                        IntentExtras.setBackgroundResource(this, R.drawable.bg_calendar_8_13);
                        iconImage.setImageResource(R.drawable.calendar_14_1);
                        iconRes2 = R.drawable.calendar_14_2;
                        iconRes3 = R.drawable.calendar_14_3;
                        iconRes4 = R.drawable.calendar_12_7;
                        accentColor = 0xFF4D4759;
                    }
                }
                // Whichever branch ran, the chosen accent colours the title and the grid, and the
                // task texts too when expanded.
                titleText.setTextColor(accentColor);
                if(expanded){
                    task1Text.setTextColor(accentColor);
                    task2Text.setTextColor(accentColor);
                    task3Text.setTextColor(accentColor);
                    task4Text.setTextColor(accentColor);
                }
                adapter.setColor(accentColor);
                break;
            case 9:
                // Style 9 ignores themePosition and always uses white for the weekday and the
                // grid.
                weekDayText.setTextColor(Color.WHITE);
                adapter.setColor(Color.WHITE);
                break;
            case 10:
                // Style 10 ignores themePosition and always uses black for the month and day texts
                // and white for the weekday.
                yearMonthText.setTextColor(Color.BLACK);
                weekDayText.setTextColor(Color.WHITE);
                dayOfMonthText.setTextColor(Color.BLACK);
                break;
        }

    }

    public void setTitle(String title){
        // titleText is bound only in style 8, so in every other style it is null when this runs.
        titleText.setText(title);
    }

    public void setWidgetId(int widgetId){
    }
}
