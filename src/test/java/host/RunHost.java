// The host behind ./run, not a test (surefire's default includes skip it): runs the app in Robolectric, performs the
// steps given on the command line and prints after each what the app showed and did. Usage: README, "Run".
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.appwidget.AppWidgetManager;
import android.content.*;
import android.content.pm.*;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;
import android.view.*;
import android.widget.*;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.*;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Runs as a single JUnit test so that Robolectric sets up the app on a w360dp-h640dp xhdpi screen
 * with native graphics. The run method parses every step first, then for each one calls step,
 * settle and report in that order. The fields hold what the last report printed (notifications,
 * widget views, preference values, counts of broadcasts, toasts and dialogs, and the screen dump),
 * so each report prints only what changed since the one before.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RunHost {
  /**
   * The step list used when no steps are given starts this activity, and start adds the MAIN
   * action and HOME category only for it.
   */
  static final String LAUNCHER = "com.teltenia.launcher.Launcher";
  static final String USAGE = "usage: ./run [STEP ...]  (no steps: three fake apps and the Launcher)\n"
      + "  install PKG ACTIVITY LABEL | start CLASS [extras] | service CLASS [ACTION] [extras] | stopservice CLASS\n"
      + "  broadcast ACTION [extras] | widget PROVIDER ID[,ID...] | click IDNAME[#N] | longpress IDNAME | type IDNAME TEXT\n"
      + "  key KEYCODE_X | swipe IDNAME left|right|up|down | back | wait MS | pref FILE KEY [i:|l:|b:|f:]VALUE | shot FILE.png\n"
      + "  applywidget NAME TYPE (the widget store's part: a 4x2 widget apply posted to the Launcher on the screen)\n"
      + "  extras: --es K V  --ei K N  --el K N  --ez K true|false  --esl K a,b,c  --epl K 'CLASS(a,1,true) CLASS(...)'";
  /** Each step and the number of arguments it takes before its extras. */
  static final Map<String, Integer> ARGS = Map.ofEntries(Map.entry("install", 3), Map.entry("start", 1),
      Map.entry("service", 1), Map.entry("stopservice", 1), Map.entry("broadcast", 1), Map.entry("widget", 2),
      Map.entry("click", 1), Map.entry("longpress", 1), Map.entry("type", 2), Map.entry("key", 1),
      Map.entry("swipe", 2), Map.entry("back", 0), Map.entry("wait", 1), Map.entry("pref", 3), Map.entry("shot", 1),
      Map.entry("applywidget", 2));
  /** AppCompat's frames around the content and its dialogs: left out of the screen dumps. */
  static final List<String> FRAME = List.of("action_bar_root", "decor_content_parent", "action_bar_container",
      "action_bar", "action_context_bar", "action_mode_bar_stub", "parentPanel", "topPanel", "title_template",
      "contentPanel", "scrollView", "customPanel", "buttonPanel", "textSpacerNoTitle", "textSpacerNoButtons");

  /** A mistake in the steps or the screen: reported without a stack trace. */
  static class Stop extends RuntimeException {
    /**
     * main prints only the message of a Stop; any other failure keeps its stack trace.
     */
    Stop(String m) {
      super(m);
    }
  }

  /** An activity on the screen stack and the intent and request code it was started with. */
  static class Screen {
    /**
     * Drives the activity's lifecycle: open sets it up, finish closes it, and the one below is
     * paused, stopped and restarted through it.
     */
    final ActivityController<?> c;
    /**
     * finish passes this intent to receiveResult, which finds the pending request by the intent it
     * was started with.
     */
    final Intent intent;
    /**
     * A negative code means no result was asked for; finish then hands no result to the activity
     * below.
     */
    final int code;

    Screen(ActivityController<?> c, Intent intent, int code) {
      this.c = c;
      this.intent = intent;
      this.code = code;
    }
  }

  final Application app = RuntimeEnvironment.getApplication();
  /**
   * Records every activity, service, broadcast and toast the app starts or shows; settle and
   * report take the new entries from it.
   */
  final ShadowApplication sa = shadowOf(app);
  /**
   * The main looper runs only when idled here, so every step, drag and wait advances it
   * explicitly.
   */
  final ShadowLooper main = shadowOf(Looper.getMainLooper());
  /**
   * The top screen is the head of the deque: push adds there and peek reads it.
   */
  final Deque<Screen> stack = new ArrayDeque<>();
  /**
   * One controller per service class, so a second start of the same class reuses the running
   * instance.
   */
  final Map<String, ServiceController<?>> services = new LinkedHashMap<>();
  /**
   * Replaced by a fresh map on each report; keys are "TAG:ID", or just the id when there is no
   * tag.
   */
  Map<String, Notification> notes = new HashMap<>();
  /**
   * The RemoteViews last printed for each widget id, compared by identity to notice a new update.
   */
  final Map<Integer, RemoteViews> widgets = new HashMap<>();
  /**
   * The preference snapshot from the previous report, or from before the first step.
   */
  Map<String, Map<String, ?>> prefs;
  /**
   * startId grows by one per onStartCommand; the other three count how many entries of each
   * growing list have already been printed.
   */
  int startId, broadcasts, toasts, dialogs;
  /**
   * The text of the last screen dump; an identical dump prints "(screen unchanged)" instead.
   */
  String screen = "";

  /**
   * Runs the test class through JUnitCore so the Robolectric runner builds the Android environment
   * before run is called.
   */
  public static void main(String[] args) {
    Result r = new JUnitCore().run(RunHost.class);
    for (var f : r.getFailures()) {
      Throwable t = f.getException();
      // The failure comes from Stop as loaded inside Robolectric's sandbox class loader, a
      // different Class object from the one here, so it is matched by name rather than instanceof.
      if (t.getClass().getName().equals(Stop.class.getName())) System.err.println("run: " + t.getMessage());
      else t.printStackTrace();
    }
    // Exit status 0 when every step ran, 1 on any failure.
    System.exit(r.wasSuccessful() ? 0 : 1);
  }

  @Test
  public void run() throws Exception {
    // The file named by the run.steps property holds each argument followed by a NUL character.
    String all = new String(Files.readAllBytes(Paths.get(System.getProperty("run.steps"))), StandardCharsets.UTF_8);
    // The final NUL is cut off before splitting, and the -1 limit keeps empty arguments:
    // "type\0search\0\0" gives ["type", "search", ""], so an empty TEXT is allowed.
    List<String> a = all.isEmpty() ? List.of() : Arrays.asList(all.substring(0, all.length() - 1).split("\0", -1));
    // Without steps, the demo of three fake apps runs only when the Launcher class is in the
    // build.
    if (a.isEmpty()) {
      if (target(new Intent().setClassName(app, LAUNCHER), Activity.class) == null)
        throw new Stop(LAUNCHER + " is not in the build yet; give steps instead.\n" + USAGE);
      a = List.of("install", "com.example.mail", ".MainActivity", "Mail", "install", "com.example.maps",
          ".MainActivity", "Maps", "install", "com.example.music", ".MainActivity", "Music", "start", LAUNCHER);
    }
    // All steps are parsed before any runs, so a mistake anywhere stops the run before the app
    // does anything.
    List<Object[]> steps = new ArrayList<>();
    for (int i = 0; i < a.size(); ) {
      String s = a.get(i++);
      Integer n = ARGS.get(s);
      // For example, "type search" with nothing after it: type needs two arguments, but only one
      // remains.
      if (n == null || i + n > a.size()) throw new Stop((n == null ? "no step " : "too few arguments to ") + s + "\n" + USAGE);
      // subList takes the n arguments and advances i past them in the same expression.
      List<String> p = new ArrayList<>(a.subList(i, i += n));
      // service takes an optional ACTION: the next argument, unless it starts with "--" or is a
      // step name, so an action spelled like a step ("back") is read as the next step.
      if (s.equals("service") && i < a.size() && !a.get(i).startsWith("--") && !ARGS.containsKey(a.get(i))) p.add(a.get(i++));
      Intent x = new Intent();
      // Extras come in triples of flag, key and value; the first argument not starting with "--"
      // begins the next step.
      for (; i < a.size() && a.get(i).startsWith("--"); i += 3) {
        if (i + 3 > a.size()) throw new Stop(a.get(i) + " needs a key and a value");
        extra(x, a.get(i), a.get(i + 1), a.get(i + 2));
      }
      steps.add(new Object[] {s, p, x});
    }
    // Taking the snapshot here makes the first report show only preference changes the steps
    // caused.
    prefs = prefs();
    for (Object[] st : steps) {
      @SuppressWarnings("unchecked") List<String> p = (List<String>) st[1];
      System.out.println("> " + st[0] + (p.isEmpty() ? "" : " " + String.join(" ", p)));
      step((String) st[0], p, (Intent) st[2]);
      settle();
      report();
    }
  }

  /**
   * Turns one extra flag into a typed putExtra; a number that fails to parse throws a
   * NumberFormatException, reported with its stack trace.
   */
  static void extra(Intent x, String type, String k, String v) {
    switch (type) {
      case "--es": x.putExtra(k, v); break;
      case "--ei": x.putExtra(k, Integer.parseInt(v)); break;
      case "--el": x.putExtra(k, Long.parseLong(v)); break;
      // parseBoolean gives true only for "true" in any letter case; any other value is false.
      case "--ez": x.putExtra(k, Boolean.parseBoolean(v)); break;
      case "--esl": x.putStringArrayListExtra(k, new ArrayList<>(Arrays.asList(v.split(",")))); break;
      case "--epl": { // Parcelables, each made by its class's constructor from the values ("null": null)
        ArrayList<android.os.Parcelable> l = new ArrayList<>();
        // Each CLASS(...) group becomes one element; a value can't contain ")", and "CLASS()"
        // splits into one empty value, so it looks for a one-parameter constructor.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("([\\w.$]+)\\(([^)]*)\\)").matcher(v);
        while (m.find()) l.add((android.os.Parcelable) construct(m.group(1), m.group(2).split(",", -1)));
        x.putParcelableArrayListExtra(k, l);
        break;
      }
      default: throw new Stop("no extra type " + type + "\n" + USAGE);
    }
  }

  /**
   * Returns an instance from the first public constructor whose parameter count equals the number
   * of values and whose parameters are all String, CharSequence, int, long or boolean, except
   * where the value is "null".
   */
  static Object construct(String cls, String[] a) {
    try {
      for (java.lang.reflect.Constructor<?> c : Class.forName(cls).getConstructors()) {
        Class<?>[] t = c.getParameterTypes();
        // a constructor taking a value other than a string, number, flag or null (e.g. a Context) is skipped
        if (t.length != a.length || java.util.stream.IntStream.range(0, t.length).anyMatch(i -> !a[i].equals("null")
            && t[i] != String.class && t[i] != CharSequence.class && t[i] != int.class && t[i] != long.class && t[i] != boolean.class)) continue;
        // With a (String, int, boolean) constructor, the values "a", "1", "true" become "a", 1 and
        // true.
        Object[] v = new Object[a.length];
        for (int i = 0; i < a.length; i++)
          v[i] = a[i].equals("null") ? null : t[i] == int.class ? Integer.parseInt(a[i]) : t[i] == long.class
              ? Long.parseLong(a[i]) : t[i] == boolean.class ? Boolean.parseBoolean(a[i]) : a[i];
        return c.newInstance(v);
      }
    } catch (ReflectiveOperationException e) {
      // A missing class or a constructor that throws ends the run with the reflective exception's
      // text.
      throw new Stop(cls + ": " + e);
    }
    throw new Stop("no constructor " + cls + " of " + a.length + " values\n" + USAGE);
  }

  /**
   * Performs one parsed step. The extras intent x is used only by start, service and broadcast.
   * Activities and services are only asked for here; settle later builds them from what the
   * ShadowApplication recorded.
   */
  void step(String s, List<String> p, Intent x) throws Exception {
    String a0 = p.isEmpty() ? null : p.get(0);
    switch (s) {
      case "install": install(a0, p.get(1), p.get(2)); break;
      case "start":
        // Starting an activity from the application context, outside any activity, requires
        // FLAG_ACTIVITY_NEW_TASK.
        x.setClassName(app, cls(a0)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (a0.equals(LAUNCHER)) x.setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        app.startActivity(x);
        break;
      case "service":
        x.setClassName(app, cls(a0));
        if (p.size() > 1) x.setAction(p.get(1));
        app.startService(x);
        break;
      case "stopservice": app.stopService(new Intent().setClassName(app, cls(a0))); break;
      // The app's own broadcasts and this one are both printed by report from the same recorded
      // list.
      case "broadcast": app.sendBroadcast(x.setAction(a0)); break;
      // Binds each id not yet bound to the provider, then calls the provider's onReceive directly
      // with an APPWIDGET_UPDATE intent for all the ids, so the update runs at once; the provider
      // needs a no-argument constructor.
      case "widget": {
        AppWidgetManager m = AppWidgetManager.getInstance(app);
        // "3,4" gives ids 3 and 4; an id that is not a number throws NumberFormatException.
        int[] ids = Arrays.stream(p.get(1).split(",")).mapToInt(Integer::parseInt).toArray();
        for (int id : ids) if (m.getAppWidgetInfo(id) == null) shadowOf(m).bindAppWidgetId(id, new ComponentName(app, cls(a0)));
        shadowOf(m).setAlwaysRecreateViewsDuringUpdate(true); // each update applied in a widget host view, as on a device
        ((BroadcastReceiver) Class.forName(cls(a0)).getDeclaredConstructor().newInstance()).onReceive(app,
            new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClassName(app, cls(a0))
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids));
        break;
      }
      case "click": {
        // The loop climbs to a clickable ancestor only inside a list, stopping at the row (the
        // list's direct child). A clickable view is clicked, a row gets an item click at its
        // adapter position, and any other view is tapped with touch events at its centre.
        View v = view(a0);
        while (!v.isClickable() && !v.hasOnClickListeners() && v.getParent() instanceof View
            && !(v.getParent() instanceof AdapterView) && hasAdapterViewAbove(v)) v = (View) v.getParent();
        if (v.isClickable() || v.hasOnClickListeners()) v.performClick();
        else if (v.getParent() instanceof AdapterView) {
          AdapterView<?> l = (AdapterView<?>) v.getParent();
          // The row's adapter position and the adapter's item id are what an item click listener
          // receives.
          int i = l.getPositionForView(v);
          l.performItemClick(v, i, l.getItemIdAtPosition(i));
        } else drag(v, 0, 0);
        break;
      }
      // Unlike click, a long press neither climbs to a parent nor falls back to touch events.
      case "longpress": view(a0).performLongClick(); break;
      case "type": {
        View v = view(a0);
        if (!(v instanceof TextView)) throw new Stop(a0 + " is no text view");
        TextView t = (TextView) v;
        t.requestFocus();
        // The whole text is set as one change, not typed key by key.
        t.setText(p.get(1));
        break;
      }
      case "key": {
        // The key is a number or a name with or without the KEYCODE_ prefix: "BACK" reads
        // KeyEvent.KEYCODE_BACK; an unknown name throws NoSuchFieldException.
        int k = a0.matches("\\d+") ? Integer.parseInt(a0)
            : KeyEvent.class.getField(a0.startsWith("KEYCODE_") ? a0 : "KEYCODE_" + a0).getInt(null);
        View r = null;
        // roots lists windows bottom to top, so r ends as the topmost window that accepts focus.
        for (View v : roots())
          if ((((WindowManager.LayoutParams) v.getLayoutParams()).flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0) r = v;
        if (r == null) throw new Stop("no window takes keys");
        // as on a device, the first arrow or confirm key leaves touch mode and only gives focus
        if (r.isInTouchMode() && (KeyEvent.isConfirmKey(k) || (k >= 19 && k <= 22))) { r.requestFocusFromTouch(); break; }
        // A full down and up pair is sent, since some handlers act only on the up event.
        r.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, k));
        r.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, k));
        break;
      }
      // back is the BACK key; the extras are unused.
      case "back": step("key", List.of("KEYCODE_BACK"), x); break;
      case "swipe": {
        // Index 0 (left) gives fx -1, 1 (right) fx 1, 2 (up) fy -1 and 3 (down) fy 1.
        int d = List.of("left", "right", "up", "down").indexOf(p.get(1));
        if (d < 0) throw new Stop("swipe left, right, up or down");
        drag(view(a0), d == 0 ? -1 : d == 1 ? 1 : 0, d == 2 ? -1 : d == 3 ? 1 : 0);
        // The half second lets scrolls and flings started by the drag run on before settle.
        main.idleFor(Duration.ofMillis(500));
        break;
      }
      // Advances the main looper's clock by MS, running every message that falls due in that time.
      case "wait": main.idleFor(Duration.ofMillis(Long.parseLong(a0))); break;
      case "pref": {
        // "i:5" gives type i and value "5"; a value with no prefix, or with "s:", is a string, and
        // one with any other letter ("x:5") stays the string "x:5".
        String v = p.get(2), t = v.matches("[ilbfs]:.*") ? v.substring(0, 1) : "s";
        if (v.matches("[ilbfs]:.*")) v = v.substring(2);
        SharedPreferences.Editor e = app.getSharedPreferences(a0, Context.MODE_PRIVATE).edit();
        if (t.equals("i")) e.putInt(p.get(1), Integer.parseInt(v));
        else if (t.equals("l")) e.putLong(p.get(1), Long.parseLong(v));
        else if (t.equals("b")) e.putBoolean(p.get(1), Boolean.parseBoolean(v));
        else if (t.equals("f")) e.putFloat(p.get(1), Float.parseFloat(v));
        else e.putString(p.get(1), v);
        // commit writes at once, so the value is in place before the next step and appears in
        // report's diff.
        e.commit();
        break;
      }
      case "shot": shot(a0); break;
      case "applywidget": {
        // Only the activity on top of the stack is checked.
        Activity top = stack.isEmpty() ? null : stack.peek().c.get();
        if (!(top instanceof com.teltenia.launcher.Launcher)) throw new Stop("applywidget needs the Launcher on the screen");
        ((com.teltenia.launcher.Launcher) top).widgetApplyInfo.setValue(
            new com.welrovan.lib.theme.widget.model.WidgetApplyInfo(null, a0, p.get(1), 4, 2));
        break;
      }
      // Not reached: run rejects every name missing from ARGS.
      default: throw new IllegalStateException(s);
    }
  }

  /** The class name, with a leading dot meaning the app's package; it must be in the build. */
  String cls(String name) {
    // ".Main" becomes the app's package name followed by ".Main"; Class.forName only checks that
    // the class exists.
    String c = name.startsWith(".") ? app.getPackageName() + name : name;
    try {
      Class.forName(c);
      return c;
    } catch (ClassNotFoundException e) {
      throw new Stop("no class " + c + " in the build");
    }
  }

  /** A fake app: a package whose one activity is a launcher activity with the given label and a round icon. */
  void install(String pkg, String act, String label) {
    // The fake app's classes are never in the build, so target returns null for it and open only
    // prints the start.
    ApplicationInfo ai = new ApplicationInfo();
    ai.packageName = pkg;
    ai.nonLocalizedLabel = label;
    ai.flags = ApplicationInfo.FLAG_INSTALLED;
    // Any id works here, since addDrawableResolution below maps this same id to the generated
    // icon.
    ai.icon = 1;
    ActivityInfo a = new ActivityInfo();
    a.packageName = pkg;
    // ".MainActivity" in com.example.mail gives com.example.mail.MainActivity.
    a.name = act.startsWith(".") ? pkg + act : act;
    a.applicationInfo = ai;
    a.nonLocalizedLabel = label;
    a.exported = true;
    GradientDrawable icon = new GradientDrawable();
    icon.setShape(GradientDrawable.OVAL);
    // floorMod keeps the hue within 0 to 359 even for a negative hash, and the same label always
    // gets the same colour.
    icon.setColor(Color.HSVToColor(new float[] {Math.floorMod(label.hashCode(), 360), 0.6f, 0.9f}));
    icon.setSize(96, 96);
    ShadowPackageManager pm = shadowOf(app.getPackageManager());
    pm.addDrawableResolution(pkg, ai.icon, icon);
    pm.addOrUpdateActivity(a); // installs the package too
    // The MAIN and LAUNCHER filter makes the activity show up in package manager queries for
    // launchable apps.
    IntentFilter f = new IntentFilter(Intent.ACTION_MAIN);
    f.addCategory(Intent.CATEGORY_LAUNCHER);
    pm.addIntentFilterForActivity(new ComponentName(pkg, a.name), f);
    // LauncherApps keeps its own list of activities; LauncherActivityInfo has no public
    // constructor, so it is built by reflection.
    shadowOf(app.getSystemService(LauncherApps.class)).addActivity(Process.myUserHandle(), ReflectionHelpers.callConstructor(
        LauncherActivityInfo.class, ClassParameter.from(Context.class, app), ClassParameter.from(
            LauncherActivityInfoInternal.class, new LauncherActivityInfoInternal(a, null, Process.myUserHandle()))));
  }

  /** Runs the pending work, follows the activities and services the app starts and stops, until all is quiet. */
  void settle() throws Exception {
    // Stops after three rounds in a row with nothing to do and an idle looper, or after 300
    // rounds, whichever comes first.
    for (int quiet = 0, n = 0; quiet < 3 && n < 300; n++) {
      main.idle();
      boolean busy = false;
      while (!stack.isEmpty() && stack.peek().c.get().isFinishing()) busy = finish();
      // Each start is also recorded in the plain list; taking it out there keeps the two lists in
      // step.
      for (IntentForResult f; (f = sa.getNextStartedActivityForResult()) != null; busy = true) {
        sa.getNextStartedActivity();
        open(f.intent, f.requestCode);
      }
      for (Intent i; (i = sa.getNextStartedService()) != null; busy = true) service(i);
      for (Intent i; (i = sa.getNextStoppedService()) != null; busy = true) {
        // A stopped service whose class is not in the build is ignored.
        Class<?> c = target(i, Service.class);
        if (c != null) stopService(c.getName());
      }
      // A copy of the entries is walked because stopService removes from the map.
      for (var e : new ArrayList<>(services.entrySet()))
        if (shadowOf(e.getValue().get()).isStoppedBySelf()) busy = stopService(e.getKey());
      Thread.sleep(10); // the app's own threads run meanwhile and post back
      // Any work done, or a message still pending, resets the quiet count to zero.
      quiet = busy || !main.isIdle() ? 0 : quiet + 1;
    }
  }

  /** The app's class that the intent starts, if it is in the build. */
  Class<?> target(Intent in, Class<?> base) {
    ComponentName cn = in.getComponent();
    // An implicit intent is resolved through the package manager, so the fake apps' filters from
    // install count here.
    if (cn == null) {
      ResolveInfo r = base == Service.class ? app.getPackageManager().resolveService(in, 0)
          : app.getPackageManager().resolveActivity(in, 0);
      ComponentInfo ci = r == null ? null : r.activityInfo != null ? r.activityInfo : r.serviceInfo;
      if (ci == null) return null;
      cn = new ComponentName(ci.packageName, ci.name);
    }
    try {
      Class<?> c = Class.forName(cn.getClassName());
      // A class that exists but is not a subtype of base is treated as not found.
      return base.isAssignableFrom(c) ? c : null;
    } catch (ClassNotFoundException e) {
      return null;
    }
  }

  @SuppressWarnings("unchecked")
  void open(Intent in, int code) {
    System.out.println("activity started: " + str(in));
    Class<? extends Activity> c = (Class<? extends Activity>) target(in, Activity.class);
    if (c == null) return;
    Screen top = stack.peek();
    if (top != null && top.c.get().getClass() == c && (in.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
      top.c.newIntent(in);
      return;
    }
    if (top != null) top.c.pause().stop();
    stack.push(new Screen(Robolectric.buildActivity(c, in).setup(), in, code));
  }

  /** Closes the finishing top activity and hands its result to the one below, which comes back. */
  boolean finish() {
    Screen s = stack.pop();
    Activity a = s.c.get();
    int rc = shadowOf(a).getResultCode();
    Intent data = shadowOf(a).getResultIntent();
    // The result is printed when one was requested, when the code is not RESULT_CANCELED, or when
    // there is result data.
    System.out.println("activity finished: " + a.getClass().getName() + (s.code >= 0 || rc != Activity.RESULT_CANCELED || data != null ? " result " + rc + " " + str(data) : ""));
    s.c.close();
    Screen t = stack.peek();
    if (t != null) {
      // The activity below restarts, receives the result, then resumes, the order Android uses so
      // that onActivityResult runs before onResume.
      t.c.restart();
      if (s.code >= 0) shadowOf(t.c.get()).receiveResult(s.intent, rc, data);
      t.c.resume();
    }
    return true;
  }

  @SuppressWarnings("unchecked")
  void service(Intent in) {
    System.out.println("service started: " + str(in));
    Class<? extends Service> c = (Class<? extends Service>) target(in, Service.class);
    if (c == null) return;
    services.computeIfAbsent(c.getName(), k -> Robolectric.buildService(c, in).create()).get().onStartCommand(in, 0, ++startId);
  }

  /**
   * Always returns true so settle counts the round as busy; a class that is not running is still
   * printed as stopped.
   */
  boolean stopService(String c) {
    ServiceController<?> s = services.remove(c);
    System.out.println("service stopped: " + c);
    if (s != null) s.destroy();
    return true;
  }

  /** The windows, bottom to top: the current activity's, then dialogs and other windows. */
  List<View> roots() {
    // WindowManagerGlobal's view list, read by reflection, holds the root view of every attached
    // window.
    List<View> all = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews"), r = new ArrayList<>();
    List<View> hidden = new ArrayList<>();
    // Activities below the top stay in the window list after they stop, so their decor views are
    // left out.
    for (Screen s : stack) if (s != stack.peek()) hidden.add(s.c.get().getWindow().peekDecorView());
    for (View v : all) if (v.getVisibility() == View.VISIBLE && !hidden.contains(v)) r.add(v);
    // List.sort is stable, so windows of the same type keep the order in which they were added.
    r.sort(Comparator.comparingInt(v -> ((WindowManager.LayoutParams) v.getLayoutParams()).type));
    return r;
  }

  /** The view with this id name on the screen (newest window first), else the one with this text. */
  View view(String name) {
    List<View> found = new ArrayList<>(), rs = roots();
    for (Object w : widgetInfos().values()) rs.add(0, ReflectionHelpers.getField(w, "view")); // app widgets: searched last
    int n = name.matches(".+#\\d+") ? Integer.parseInt(name.substring(name.lastIndexOf('#') + 1)) : -1;
    if (n >= 0) name = name.substring(0, name.lastIndexOf('#')); // NAME#N: the Nth (from 0) view of that name, e.g. a list row
    // Pass 0 matches id names; pass 1, tried only when pass 0 finds nothing, matches a TextView's
    // text or another view's content description.
    for (int pass = 0; pass < 2 && found.isEmpty(); pass++)
      for (int i = rs.size() - 1; i >= 0; i--) collect(rs.get(i), name, pass, found);
    // Without an index at least one match is needed; "row#2" needs at least three matches.
    if (found.size() <= Math.max(n, 0)) throw new Stop("no view " + name + (n >= 0 ? "#" + n : "") + " on the screen");
    if (n >= 0) return found.get(n);
    // Without an index, the first match that is shown wins, searching from the newest window;
    // otherwise the first match overall.
    return found.stream().filter(View::isShown).findFirst().orElse(found.get(0));
  }

  /**
   * Walks v and its subtree depth first, adding matches in the order they are found; in pass 0
   * "title" also matches the framework id "android:title".
   */
  void collect(View v, String name, int pass, List<View> found) {
    String s = pass == 0 ? idName(v) : v instanceof TextView ? ((TextView) v).getText().toString()
        : Objects.toString(v.getContentDescription(), null);
    if (name.equals(s) || pass == 0 && ("android:" + name).equals(s)) found.add(v);
    if (v instanceof ViewGroup)
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), name, pass, found);
  }

  static String idName(View v) {
    // A resource id has a package in its top byte; an id whose top byte is zero was generated at
    // run time and has no name.
    if (v.getId() == View.NO_ID || v.getId() >>> 24 == 0) return null; // no resource id
    try {
      String pkg = v.getResources().getResourcePackageName(v.getId());
      // Framework ids get the "android:" prefix so they are not confused with app ids of the same
      // name; an id the resources can't name gives null.
      return (pkg.equals("android") ? "android:" : "") + v.getResources().getResourceEntryName(v.getId());
    } catch (RuntimeException e) {
      return null;
    }
  }

  /** Presses v's centre, moves by (fx, fy) times 0.8 of its size over 100 ms, and lifts. */
  void drag(View v, int fx, int fy) {
    int[] l = new int[2];
    v.getLocationInWindow(l);
    // Each of these is half of the 0.8 travel.
    float w = v.getWidth() * 0.4f, h = v.getHeight() * 0.4f;
    // The press starts on the side opposite the motion: for a view 100 px wide and fx 1, w is 40,
    // so the press starts 40 px left of centre, moves 8 px each step, and ends 40 px right of
    // centre, 80 px in all.
    float x = l[0] + v.getWidth() / 2f - fx * w, y = l[1] + v.getHeight() / 2f - fy * h;
    // Events go to the root so the view hierarchy chooses the target as for a real touch: a tap
    // lands on whatever lies on top at that point.
    View r = v.getRootView();
    long t0 = SystemClock.uptimeMillis();
    r.dispatchTouchEvent(MotionEvent.obtain(t0, t0, MotionEvent.ACTION_DOWN, x, y, 0));
    for (int i = 1; i <= 10; i++) {
      // Ten moves 10 ms apart give the gesture a steady speed over 100 ms; with fx and fy both
      // zero there are no moves, only a 100 ms press.
      main.idleFor(Duration.ofMillis(10));
      if (fx != 0 || fy != 0)
        r.dispatchTouchEvent(MotionEvent.obtain(t0, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x + fx * w * i / 5, y + fy * h * i / 5, 0));
    }
    r.dispatchTouchEvent(MotionEvent.obtain(t0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x + 2 * fx * w, y + 2 * fy * h, 0));
  }

  /**
   * The heading for a window that is neither the top activity's nor a shown dialog's.
   */
  static String windowParams(WindowManager.LayoutParams p) {
    return "window type " + p.type + " at " + p.x + "," + p.y + " size " + p.width + "x" + p.height;
  }

  /** Draws the windows as they lie on the display into a PNG. */
  void shot(String file) throws Exception {
    // The display size follows the qualifiers given in the class's Config annotation.
    int w = app.getResources().getDisplayMetrics().widthPixels, h = app.getResources().getDisplayMetrics().heightPixels;
    Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    Canvas c = new Canvas(b);
    c.drawColor(Color.BLACK);
    for (View r : roots()) {
      WindowManager.LayoutParams lp = (WindowManager.LayoutParams) r.getLayoutParams();
      // A window never laid out is measured at most the screen size and placed at the origin
      // before it is drawn.
      if (r.getWidth() == 0) {
        r.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.AT_MOST));
        r.layout(0, 0, r.getMeasuredWidth(), r.getMeasuredHeight());
      }
      // A dimming window darkens everything drawn below it: a dimAmount of 0.5 paints black at
      // alpha 127.
      if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) c.drawColor(Color.argb((int) (lp.dimAmount * 255), 0, 0, 0));
      Rect o = new Rect();
      // Gravity.apply places the window on the screen with its x and y offsets; a gravity of 0 is
      // treated as top left.
      Gravity.apply(lp.gravity == 0 ? Gravity.TOP | Gravity.LEFT : lp.gravity, r.getWidth(), r.getHeight(), new Rect(0, 0, w, h), lp.x, lp.y, o);
      c.save();
      c.translate(o.left, o.top);
      r.draw(c);
      c.restore();
    }
    File f = new File(file).getAbsoluteFile();
    f.getParentFile().mkdirs();
    try (FileOutputStream s = new FileOutputStream(f)) {
      b.compress(Bitmap.CompressFormat.PNG, 100, s);
    }
    System.out.println("saved " + file + " (" + w + "x" + h + ")");
  }

  /** Prints what the app did since the last step, then the screen. */
  void report() {
    List<Intent> bs = sa.getBroadcastIntents();
    // The recorded list grows over the whole run; the counter skips what earlier reports printed.
    for (; broadcasts < bs.size(); broadcasts++) System.out.println("broadcast: " + str(bs.get(broadcasts)));
    Map<String, Notification> now = new HashMap<>();
    for (StatusBarNotification n : ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getActiveNotifications()) {
      String k = (n.getTag() == null ? "" : n.getTag() + ":") + n.getId();
      Notification x = n.getNotification();
      now.put(k, x);
      // Printed when the object under a key is not the one seen at the last report, so a
      // notification posted again with a new object is printed again.
      if (notes.get(k) != x) System.out.println("notification " + k + ": " + x.extras.get(Notification.EXTRA_TITLE) + " | "
          + x.extras.get(Notification.EXTRA_TEXT) + (x.contentView == null ? "" : " | layout " + resName(x.contentView.getLayoutId())));
    }
    // Keys present at the last report but gone now are printed as cancelled.
    for (String k : notes.keySet()) if (!now.containsKey(k)) System.out.println("notification " + k + " cancelled");
    notes = now;
    List<Toast> ts = sa.getShownToasts();
    for (; toasts < ts.size(); toasts++) {
      Toast t = ts.get(toasts);
      // The shadow's text is null for a toast made with its own view, so that view's tree is
      // printed instead.
      String s = ReflectionHelpers.getField(shadowOf(t), "text");
      System.out.print("toast: " + (s != null ? s + "\n" : "\n" + tree(t.getView(), 1)));
    }
    List<Dialog> ds = ShadowDialog.getShownDialogs();
    for (; dialogs < ds.size(); dialogs++) System.out.println("dialog shown: " + ds.get(dialogs).getClass().getName());
    Map<Integer, Object> infos = widgetInfos();
    for (var e : infos.entrySet()) {
      RemoteViews rv = ReflectionHelpers.getField(e.getValue(), "lastRemoteViews");
      // put returns the views stored before; when it is the same object, the widget has had no
      // update since the last report.
      if (rv == null || widgets.put(e.getKey(), rv) == rv) continue;
      System.out.println("widget " + e.getKey() + " updated: layout " + resName(rv.getLayoutId()));
      // The widget's view as the widget manager applied it, laid out so that a remote list shows its rows.
      View v = ReflectionHelpers.getField(e.getValue(), "view");
      v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
      v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
      System.out.print(tree(v, 1));
    }
    // Compares every file and key from either snapshot; a missing value prints as null, for
    // example "pref settings dark: null -> true".
    Map<String, Map<String, ?>> p = prefs();
    TreeSet<String> files = new TreeSet<>(p.keySet());
    files.addAll(prefs.keySet());
    for (String f : files) {
      Map<String, ?> was = prefs.getOrDefault(f, Map.of()), is = p.getOrDefault(f, Map.of());
      TreeSet<String> keys = new TreeSet<>(was.keySet());
      keys.addAll(is.keySet());
      for (String k : keys)
        if (!Objects.equals(was.get(k), is.get(k))) System.out.println("pref " + f + " " + k + ": " + was.get(k) + " -> " + is.get(k));
    }
    prefs = p;
    StringBuilder b = new StringBuilder();
    for (View r : roots()) {
      Screen top = stack.peek();
      // Each window is headed by the top activity's class, a shown dialog's class, or its window
      // parameters, in that order of preference.
      boolean isScreen = top != null && r == top.c.get().getWindow().peekDecorView();
      String dialog = ds.stream().filter(d -> d.getWindow().peekDecorView() == r).map(d -> d.getClass().getName()).findFirst().orElse(null);
      b.append(isScreen ? "screen " + top.c.get().getClass().getName() : dialog != null ? "dialog " + dialog
          : windowParams((WindowManager.LayoutParams) r.getLayoutParams())).append('\n').append(tree(r, 1));
    }
    // The whole dump is compared as text with the last one printed.
    String s = b.length() == 0 ? "no screen\n" : b.toString();
    System.out.print(s.equals(screen) ? "(screen unchanged)\n" : s);
    screen = s;
  }

  /** The app widgets the widget manager holds, by id. */
  Map<Integer, Object> widgetInfos() {
    // Each value held there has a "view" field and a "lastRemoteViews" field, which view and
    // report read.
    return ReflectionHelpers.getField(shadowOf(AppWidgetManager.getInstance(app)), "widgetInfos");
  }

  /** SharedPreferences files the app opened, with their values. */
  static Map<String, Map<String, ?>> prefs() {
    // Sorted by file name, with each file's values copied into a sorted map so later edits don't
    // change this snapshot.
    Map<String, Map<String, ?>> r = new TreeMap<>();
    Map<String, Map<File, SharedPreferences>> cache;
    try {
      // ContextImpl's static cache holds every SharedPreferences object opened so far, keyed by
      // File; "settings.xml" is listed as "settings".
      cache = ReflectionHelpers.getStaticField(Class.forName("android.app.ContextImpl"), "sSharedPrefsCache");
    } catch (ClassNotFoundException e) {
      throw new RuntimeException(e);
    }
    // The cache is null until preferences have been opened.
    if (cache != null)
      for (Map<File, SharedPreferences> m : cache.values())
        for (var e : m.entrySet()) r.put(e.getKey().getName().replaceFirst("\\.xml$", ""), new TreeMap<>(e.getValue().getAll()));
    return r;
  }

  /** The views with an id or text, indented by depth; gone views without their children. */
  static String tree(View v, int depth) {
    StringBuilder b = new StringBuilder();
    String id = idName(v), t = v instanceof TextView ? ((TextView) v).getText().toString() : null;
    // A view is listed when it has an app id outside FRAME and is not a Space, or when it has
    // non-empty text; the children of an unlisted view keep its depth, so the dump is not indented
    // for frames.
    boolean named = id != null && !id.startsWith("android:") && !FRAME.contains(id) && !(v instanceof Space)
        || t != null && !t.isEmpty();
    if (named) {
      b.append("  ".repeat(depth)).append(id == null ? "" : "#" + id + " ").append(v.getClass().getSimpleName());
      // Text longer than 60 characters is cut to 60 followed by "...", and line breaks show as \n.
      if (t != null) b.append(" \"").append((t.length() > 60 ? t.substring(0, 60) + "..." : t).replace("\n", "\\n")).append('"');
      if (v instanceof CompoundButton || v instanceof CheckedTextView) b.append(((Checkable) v).isChecked() ? " [x]" : " [ ]");
      Drawable d = v instanceof ImageView ? ((ImageView) v).getDrawable() : null;
      // a BitmapDrawable made with no bitmap (a drawable that paints itself) has no resource, and its shadow fails
      int res = d != null && !(d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap() == null) ? shadowOf(d).getCreatedFromResId() : -1;
      if (res > 0) b.append(" @drawable/").append(v.getResources().getResourceEntryName(res));
      if (v.getScrollX() != 0 || v.getScrollY() != 0) b.append(" scrolled " + v.getScrollX() + "," + v.getScrollY());
      if (v.getVisibility() != View.VISIBLE) b.append(v.getVisibility() == View.GONE ? " (gone)" : " (invisible)");
      if (!v.isEnabled()) b.append(" (disabled)");
      if (v.isFocused()) b.append(" (focused)");
      b.append('\n');
    }
    // The children of a gone group are skipped; those of an invisible group are still listed.
    if (v instanceof ViewGroup && v.getVisibility() != View.GONE)
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(tree(((ViewGroup) v).getChildAt(i), named ? depth + 1 : depth));
    return b.toString();
  }

  String resName(int id) {
    try {
      return app.getResources().getResourceEntryName(id);
    } catch (RuntimeException e) {
      // An id the resources can't name prints in hex, so 255 gives "0xff".
      return "0x" + Integer.toHexString(id);
    }
  }

  /**
   * The intent's short form plus its extras sorted by key; an empty string for a null intent.
   */
  static String str(Intent in) {
    if (in == null) return "";
    StringBuilder b = new StringBuilder("{");
    in.toShortString(b, false, true, false, false);
    Bundle x = in.getExtras();
    if (x != null)
      for (String k : new TreeSet<>(x.keySet())) {
        Object v = x.get(k);
        // Arrays are wrapped once so deepToString prints their contents: an int[] holding 1 and 2
        // shows as [[1, 2]].
        b.append(' ').append(k).append('=').append(v != null && v.getClass().isArray() ? Arrays.deepToString(new Object[] {v}) : v);
      }
    return b.append('}').toString();
  }

  /** Whether a list (a preference screen's, say) holds v: a click on a row's text then clicks the row. */
  static boolean hasAdapterViewAbove(View v) {
    // Every ancestor is checked, not only the parent, so a text deep inside a row still counts.
    for (ViewParent q = v.getParent(); q != null; q = q.getParent()) if (q instanceof AdapterView) return true;
    return false;
  }
}
