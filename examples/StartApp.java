import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tordalix.electricalengineermcqs.R;
import com.tordalix.electricalengineermcqs.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import stubs.BackendStandIn;

/**
 * Example: the host's part. Starts the backend stand-in, launches the app as the launcher does,
 * prints its first screen, saves a picture of it in target/start-screen.png and stops the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendStandIn backend = new BackendStandIn(0);
        // This must be set before RetrofitManager is first loaded, because its BASE_URL reads the
        // property once in a static initializer; any later change would not be seen.
        System.setProperty("backend.url", backend.baseUrl());
        try {
            Context context = RuntimeEnvironment.getApplication();
            Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            // setup() drives the activity through create, start and resume, so onCreate has
            // already added BooksFragment when get() returns.
            MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
            RecyclerView books = activity.findViewById(R.id.rvChapters);
            // This polls every 20 ms for up to 10 seconds and stops as soon as the list has a
            // child. The sleep gives background threads time to work, and idle() runs whatever
            // they posted to the main thread. If time runs out, the list is printed empty rather
            // than failing the test.
            for (long end = System.currentTimeMillis() + 10000;
                 books.getChildCount() == 0 && System.currentTimeMillis() < end; Thread.sleep(20)) {
                shadowOf(Looper.getMainLooper()).idle();
            }

            System.out.println("Toolbar: " + ((TextView) activity.findViewById(R.id.tvToolbarHeading)).getText());
            // Only the children the RecyclerView has laid out are printed, not every item its
            // adapter holds.
            for (int i = 0; i < books.getChildCount(); i++) {
                System.out.println("Book: " + ((TextView) books.getChildAt(i).findViewById(R.id.tvChapterName)).getText());
            }

            View screen = activity.getWindow().getDecorView();
            // The decor view's pixel size follows the w360dp-h640dp-xhdpi qualifiers, and native
            // graphics mode makes draw() produce real pixels.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            // The target directory must already exist, because FileOutputStream does not create
            // parent directories.
            try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
                // PNG is lossless, so the quality argument of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } finally {
            backend.stop();
        }
    }
}
