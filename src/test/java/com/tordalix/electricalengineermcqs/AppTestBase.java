/*
 * A shared Robolectric harness. A static block starts one backend server and publishes its address
 * as the "backend.url" system property, so the property is set before any test runs. Tests launch
 * MainActivity, navigate by tapping list rows, and then poll with waitFor, which idles the main
 * looper between checks so that LiveData updates, broadcasts and callbacks posted to the main
 * thread get processed. Test code reaches the database through onWorker. After each test the
 * database singleton is closed and its static field cleared by reflection.
 */
package com.tordalix.electricalengineermcqs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tordalix.electricalengineermcqs.activities.MainActivity;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import stubs.BackendStandIn;

/**
 * Runs the app in Robolectric against the backend stand-in, which starts once and which the
 * "backend.url" setting points at.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Static, so it is created once when this class is initialized rather than for every test.
     */
    private static BackendStandIn backend;

    static {
        try {
            backend = new BackendStandIn(0);
        } catch (Exception e) {
            // Static initializers cannot throw checked exceptions, so the failure is rethrown
            // unchecked; the class then fails to initialize and its tests error out.
            throw new IllegalStateException(e);
        }
        System.setProperty("backend.url", backend.baseUrl());
    }

    /**
     * The Robolectric application, used below for preferences, the database, connectivity and the
     * launch intent.
     */
    protected final Context context = RuntimeEnvironment.getApplication();
    protected ActivityController<MainActivity> main;
    protected MainActivity activity;

    @After
    public void closeDatabase() throws Exception {
        // INSTANCE is a private static field of ProjectDatabase, reached here through reflection.
        Field instance = ProjectDatabase.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        ProjectDatabase database = (ProjectDatabase) instance.get(null);
        if (database != null) {
            database.close();
            // Nulling the field after close means a closed instance is not left behind in it.
            instance.set(null, null);
        }
    }

    /** Reports neither Wi-Fi nor mobile data. */
    protected void goOffline() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null network info for both types is how the shadow reports that neither connection
        // exists.
        shadowOf(connectivityManager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        shadowOf(connectivityManager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
    }

    /** Starts MainActivity from the launcher's intent. */
    protected MainActivity launch() {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // setup drives create, start, post-create, resume and visible, so the activity is fully on
        // screen when it is returned.
        main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        activity = main.get();
        return activity;
    }

    protected View top() {
        // This is the view of whichever fragment currently fills the container. It changes as tap
        // navigates, so callers read it again instead of keeping it.
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_fragmentContainer).getView();
    }

    protected RecyclerView list() {
        return top().findViewById(R.id.rvChapters);
    }

    protected void tap(RecyclerView list, int position) {
        // Rows may still be loading, so the adapter must hold position + 1 items first; tapping
        // position 2 waits for at least 3.
        waitFor("row " + position, () -> itemCount(list) > position);
        row(list, position).performClick();
        // The next screen has either a different rvChapters or none. Comparing against the old
        // list instance detects the swap even when the new screen reuses the same id.
        waitFor("next screen", () -> top() != null && top().findViewById(R.id.rvChapters) != list);
    }

    /** Launches the app and opens the given book's given chapter. */
    protected void openChapter(int book, int chapter) {
        activity = launch();
        // The same list id shows books first and then chapters, so list() is read again for the
        // second tap.
        tap(list(), book);
        tap(list(), chapter);
        // An opened chapter shows either a question title or the no-questions label, and either
        // one ends the wait.
        waitFor("question", () -> shown(R.id.tvQuestionTitle).length() > 0
                || top().findViewById(R.id.tvNoQuestions).getVisibility() == View.VISIBLE);
    }

    protected String shown(int id) {
        return ((TextView) top().findViewById(id)).getText().toString();
    }

    /** Starts the activity that the given one started last. */
    protected <T extends Activity> ActivityController<T> follow(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each started
        // activity can be followed only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("expected " + type.getSimpleName() + " to start, got " + intent,
                intent != null && type.getName().equals(intent.getComponent().getClassName()));
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Idles the main looper until the condition holds, for at most ten seconds. */
    protected void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling comes first, so a condition that is already reachable passes without
            // sleeping; callers pass an always-true condition to get a single idle.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The deadline is checked after the condition, so the final idle still counts. It is
            // 10000 ms after the call began.
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Runs a database call off the main thread, as Room wants. */
    protected <T> T onWorker(Callable<T> call) throws Exception {
        // A throwaway single thread is used for each call. get blocks until the call is done and
        // wraps any exception it threw in an ExecutionException.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            return executor.submit(call).get();
        } finally {
            executor.shutdown();
        }
    }

    protected ProjectDatabase database() {
        return ProjectDatabase.getDatabase(context);
    }

    /** The first column of the query's first row (-1 for none), read off the main thread. */
    protected int count(String sql) {
        try {
            return onWorker(() -> {
                try (Cursor cursor = database().query(sql, null)) {
                    return cursor.moveToFirst() ? cursor.getInt(0) : -1;
                }
            });
        } catch (Exception e) {
            // Wrapped unchecked so that lambdas passed to waitFor need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    /** Lays out the list and returns its rows' views. */
    protected View row(RecyclerView list, int position) {
        // An explicit measure and layout at a fixed 1080 by 4000 px makes the RecyclerView bind
        // the rows that fit. A position outside that height has no holder, and the call below
        // would then throw NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    protected int itemCount(RecyclerView list) {
        // A list with no adapter yet counts as zero rows, so waitFor can poll before the screen
        // binds any data.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    protected String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
