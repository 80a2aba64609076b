/*
 * Stand-in for the phone: starts the stub sports-data server, launches score24's MainActivity
 * under Robolectric, waits until the games have loaded, prints the texts on the screen and
 * writes a screenshot PNG. Run it with the README's start command.
 */
package stubserver;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belsavik.score24.MainActivity;
import com.belsavik.score24.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h1400dp")
public class Launcher {

    @Test
    public void start() throws Exception {
        ApiServer.start();
        StubNetwork.install();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View loader = activity.findViewById(R.id.progress_loader);
        // Waits at most 200 rounds of 100 ms, about 20 seconds, for the progress loader to stop
        // being visible. Each round idles the main looper because, unlike a device, Robolectric
        // runs queued main-thread work, such as delivered network responses, only when the test
        // idles it.
        for (int i = 0; i < 200 && (loader == null || loader.getVisibility() == View.VISIBLE); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
            loader = activity.findViewById(R.id.progress_loader);
        }
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        print(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/score24.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png);
    }

    /** One line per text outside lists, and one line per list row. */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView || view.getParent() instanceof RecyclerView) {
            String line = texts(view).trim();
            if (!line.isEmpty()) {
                System.out.println(line);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString().replace('\n', ' ') + " ";
        }
        StringBuilder line = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                line.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return line.toString();
    }
}
