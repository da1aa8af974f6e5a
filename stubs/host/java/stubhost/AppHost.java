/*
 * Stand-in of the Android device that hosts this app (the host here is Robolectric). It plays the
 * launcher and the activity manager: it starts the manifest's launcher activity, starts each
 * activity the app asks for, hands results back, finishes and resumes, runs the main looper and
 * the app's background tasks, and grants the permissions the user would allow. It is also the
 * user's hand and eye: it finds views by id name, types, clicks, picks, reads the screen and saves
 * a PNG of it. It also turns the device (the screen is recreated) and takes its network off and on. Intents for other apps (PDF viewer, browser, store, gallery, camera) are the host's
 * part: they are recorded, and one asked for a result can be answered with answer().
 */
package stubhost;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubservice.StubService;

public final class AppHost {
    public static final String ANDROID_ID = "5f3a9c2e7b14d608";
    /** Intents for other apps, in the order the app sent them. */
    public static final List<Intent> external = new ArrayList<>();

    private static final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private static final List<Integer> requestCodes = new ArrayList<>();
    private static Activity waitingForExternal;
    private static int externalRequestCode = -1;
    private static ThreadPoolExecutor tasks;

    private AppHost() {
    }

    /** Starts the service and the launcher activity, as a fresh device would. */
    public static Activity start() {
        StubService.start();
        StubService.reset();
        Context app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, ANDROID_ID);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tasks = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>());
        ShadowPausedAsyncTask.overrideExecutor(tasks);
        resetStatics();
        return launch();
    }

    /** Ends the app's process (its activities and static state) and starts the launcher again; stored data stays. */
    public static Activity restart() {
        while (!stack.isEmpty()) {
            ActivityController<? extends Activity> c = stack.remove(stack.size() - 1);
            c.pause().stop().destroy();
        }
        requestCodes.clear();
        resetStatics();
        return launch();
    }

    private static Activity launch() {
        stack.clear();
        requestCodes.clear();
        external.clear();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Context app = RuntimeEnvironment.getApplication();
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), -1);
        settle();
        return current();
    }

    public static Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    private static void open(Intent intent, int requestCode) {
        Activity top = current();
        String name = intent.getComponent().getClassName();
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            for (int i = 0; i < stack.size(); i++) {
                if (stack.get(i).get().getClass().getName().equals(name)) {
                    while (stack.size() > i) {
                        pop().pause().stop().destroy();
                    }
                    break;
                }
            }
        }
        if (top != null && !top.isFinishing() && !stack.isEmpty() && stack.get(stack.size() - 1).get() == top) {
            stack.get(stack.size() - 1).pause().stop();
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
            stack.add(c);
            requestCodes.add(requestCode);
            c.setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static ActivityController<? extends Activity> pop() {
        requestCodes.remove(requestCodes.size() - 1);
        return stack.remove(stack.size() - 1);
    }

    /** Starts what the app asked to start, and finishes what it finished. Returns true when something changed. */
    private static boolean follow() {
        boolean changed = false;
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity a = stack.get(i).get();
            if (a.isFinishing()) {
                ShadowActivity sa = shadowOf(a);
                int code = requestCodes.get(i);
                ActivityController<? extends Activity> c = stack.remove(i);
                requestCodes.remove(i);
                c.pause().stop().destroy();
                if (code >= 0 && i > 0) {
                    shadowOf(stack.get(i - 1).get()).callOnActivityResult(code, sa.getResultCode(), sa.getResultIntent());
                }
                if (i == stack.size() && !stack.isEmpty()) {
                    stack.get(stack.size() - 1).restart().resume();
                }
                changed = true;
            }
        }
        ShadowActivity.IntentForResult next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivityForResult()) != null) {
            Intent intent = next.intent;
            if (intent.getComponent() != null
                    && intent.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                open(intent, next.requestCode);
            } else {
                external.add(intent);
                if (next.requestCode >= 0) {
                    waitingForExternal = current();
                    externalRequestCode = next.requestCode;
                }
            }
            changed = true;
        }
        return changed;
    }

    /** The other app's answer to the latest intent that asked for a result (gallery, camera). */
    public static void answer(int resultCode, Intent data) {
        Activity a = waitingForExternal;
        waitingForExternal = null;
        shadowOf(a).callOnActivityResult(externalRequestCode, resultCode, data);
        settle();
    }

    /** The camera's answer to the latest capture intent: the picture is written to its EXTRA_OUTPUT, then RESULT_OK. */
    public static void takePicture(Bitmap picture) throws IOException {
        Intent capture = external.get(external.size() - 1);
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(output)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        answer(Activity.RESULT_OK, null);
    }

    private static boolean busy() {
        if (tasks.getActiveCount() > 0 || !tasks.getQueue().isEmpty()) {
            return true;
        }
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getClass().getName().startsWith("com.android.volley.") && t.getState() == Thread.State.RUNNABLE) {
                return true;
            }
        }
        return false;
    }

    private static void scroll(View v) {
        v.computeScroll();
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                scroll(g.getChildAt(i));
            }
        }
    }

    /** Runs the main looper, background tasks and activity changes until all is quiet (at most 30 s). */
    public static void settle() {
        long end = System.currentTimeMillis() + 30000;
        int quiet = 0;
        while (quiet < 4 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            boolean changed = follow();
            if (current() != null) {
                // a screen frame: views that scroll or slide (a drawer) move on
                scroll(current().getWindow().getDecorView());
            }
            quiet = changed || busy() ? 0 : quiet + 1;
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Settles until the condition holds (at most 30 s); returns whether it held. */
    public static boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            settle();
            if (condition.getAsBoolean()) {
                return true;
            }
        }
        return false;
    }

    private static List<View> windows() {
        List<View> roots = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.getWindow() != null) {
                roots.add(0, d.getWindow().getDecorView());
            }
        }
        if (current() != null) {
            roots.add(current().getWindow().getDecorView());
        }
        return roots;
    }

    private static void collect(View v, int id, List<View> out) {
        if (v.getId() == id && v.isShown()) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), id, out);
            }
        }
    }

    /** The view with this id name ("name" or "name#2" for the second one shown), dialogs first. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T view(String idName) {
        String[] parts = idName.split("#");
        int nth = parts.length > 1 ? Integer.parseInt(parts[1]) : 1;
        Context app = RuntimeEnvironment.getApplication();
        int id = app.getResources().getIdentifier(parts[0], "id", app.getPackageName());
        if (id == 0) {
            id = app.getResources().getIdentifier(parts[0], "id", "android");
        }
        List<View> found = new ArrayList<>();
        for (View root : windows()) {
            collect(root, id, found);
        }
        if (found.size() < nth) {
            throw new AssertionError("no view shown with id " + idName + " on " + current() + "\n" + texts());
        }
        return (T) found.get(nth - 1);
    }

    public static void click(String idName) {
        view(idName).performClick();
        settle();
    }

    private static View withText(View v, String text) {
        if (v.isShown() && (v instanceof TextView && ((TextView) v).getText().toString().trim().equalsIgnoreCase(text)
                || text.equals(String.valueOf(v.getContentDescription())))) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = withText(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the shown view with this text or content description (for views that have no id), dialogs first. */
    public static void tap(String text) {
        for (View root : windows()) {
            View v = withText(root, text);
            if (v != null) {
                // a finger on a label presses the card or row around it
                View target = v;
                while (!target.isClickable() && target.getParent() instanceof View) {
                    target = (View) target.getParent();
                }
                (target.isClickable() ? target : v).performClick();
                settle();
                return;
            }
        }
        throw new AssertionError("nothing shown reads \"" + text + "\"\n" + texts());
    }

    public static void type(String idName, String text) {
        EditText e = view(idName);
        e.requestFocus();
        e.setText(text);
        settle();
    }

    /** Picks the row whose text contains the given text, in a Spinner or a ListView (a search dialog). */
    public static void pick(String idName, String text) {
        AdapterView<?> list = view(idName);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (String.valueOf(list.getAdapter().getItem(i)).contains(text)) {
                if (list instanceof Spinner) {
                    list.setSelection(i);
                } else {
                    ListView lv = (ListView) list;
                    lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, lv.getItemIdAtPosition(i));
                }
                settle();
                return;
            }
        }
        throw new AssertionError("no row \"" + text + "\" in " + idName);
    }

    /** Clicks the view that opens a date picker, then sets the date (yyyy-mm-dd) and confirms. */
    public static void date(String idName, String date) {
        click(idName);
        Dialog d = ShadowDialog.getLatestDialog();
        String[] ymd = date.split("-");
        ((DatePickerDialog) d).updateDate(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]) - 1, Integer.parseInt(ymd[2]));
        ((DatePickerDialog) d).getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        settle();
    }

    /** The device turns: the current screen is recreated from its saved state. */
    public static void rotate() {
        stack.get(stack.size() - 1).recreate();
        settle();
    }

    /** The device's network goes off (no active network) or comes back. */
    public static void network(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    public static void back() {
        current().onBackPressed();
        settle();
    }

    private static void texts(View v, StringBuilder out) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            String s = t.getText().toString().trim();
            if (s.isEmpty() && v instanceof EditText && t.getHint() != null) {
                s = "[" + t.getHint() + "]";
            }
            if (!s.isEmpty()) {
                out.append(s.replace('\n', ' ')).append('\n');
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                texts(g.getChildAt(i), out);
            }
        }
    }

    /** The texts shown: open dialogs first, then the current screen, then the latest toast. */
    public static String texts() {
        StringBuilder out = new StringBuilder();
        for (View root : windows()) {
            texts(root, out);
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            out.append("(toast) ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
        return out.toString();
    }

    /** Saves a PNG of the current screen with its open dialogs drawn over it (needs GraphicsMode NATIVE). */
    public static void shot(File file) throws IOException {
        View screen = current().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(screen.getWidth(), 1), Math.max(screen.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        screen.draw(canvas);
        for (View root : windows()) {
            if (root != screen) {
                canvas.save();
                canvas.translate((bitmap.getWidth() - root.getWidth()) / 2f, (bitmap.getHeight() - root.getHeight()) / 2f);
                root.draw(canvas);
                canvas.restore();
            }
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** A new process starts with the app's static holders at their first values. */
    private static void resetStatics() {
        for (String name : new String[] {"com.elrotix.student.activity.until.Global",
                "com.elrotix.student.ui.registration.utility.Registration", "com.elrotix.student.db.AppDatabase"}) {
            try {
                for (Field f : Class.forName(name).getDeclaredFields()) {
                    if (!Modifier.isStatic(f.getModifiers()) || Modifier.isFinal(f.getModifiers())) {
                        continue;
                    }
                    f.setAccessible(true);
                    f.set(null, f.getType() == String.class ? "" : f.getType() == int.class ? (Object) 0 : null);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
