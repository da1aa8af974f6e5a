/*
 * The start command's runner (part of the device stand-in): starts the stand-in service and the
 * app's launcher activity under Robolectric, plays the user's steps given in -Dsteps (or a file
 * given as -Dsteps=@path), then prints the texts on the screen (and the intents and downloads the app
 * handed to the device) and saves a PNG of it (-Dshot).
 * Steps, separated by ';' or new lines: click ID | tap TEXT | type ID TEXT | pick ID TEXT | date ID YYYY-MM-DD |
 * back | photo (the gallery's answer) | camera (the camera's answer) | restart | rotate | offline | online | show. ID is a view's id name, "name#2" for the second one shown.
 */
package stubhost;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        String steps = System.getProperty("steps", "");
        if (steps.startsWith("@")) {
            steps = new String(Files.readAllBytes(Paths.get(steps.substring(1))), "UTF-8");
        }
        AppHost.start();
        for (String step : steps.split("[;\n]")) {
            step = step.trim();
            if (step.isEmpty() || step.startsWith("#")) {
                continue;
            }
            System.out.println("> " + step);
            String[] w = step.split(" ", 3);
            switch (w[0]) {
                case "click": AppHost.click(w[1]); break;
                case "tap": AppHost.tap(step.substring(4).trim()); break;
                case "type": AppHost.type(w[1], w.length > 2 ? w[2] : ""); break;
                case "pick": AppHost.pick(w[1], w[2]); break;
                case "date": AppHost.date(w[1], w[2]); break;
                case "back": AppHost.back(); break;
                case "photo": AppHost.answer(Activity.RESULT_OK, new Intent().setData(photo())); break;
                case "camera": AppHost.takePicture(BitmapFactory.decodeFile(photo().getPath())); break;
                case "restart": AppHost.restart(); break;
                case "rotate": AppHost.rotate(); break;
                case "offline": AppHost.network(false); break;
                case "online": AppHost.network(true); break;
                case "show": show(); break;
                default: throw new IllegalArgumentException("unknown step: " + step);
            }
        }
        show();
        File shot = new File(System.getProperty("shot", "target/screen.png"));
        AppHost.shot(shot);
        System.out.println("screenshot: " + shot.getAbsolutePath());
    }

    private static void show() {
        System.out.println("== " + AppHost.current().getClass().getName() + " ==");
        System.out.print(AppHost.texts());
        for (Intent i : AppHost.external) {
            System.out.println("(sent to another app) " + i);
        }
        ShadowDownloadManager downloads = shadowOf((DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE));
        for (int i = 0; i < downloads.getRequestCount(); i++) {
            System.out.println("(download queued) " + shadowOf(downloads.getRequest(i)).getUri());
        }
    }

    /** The picture the gallery or camera hands back: a plain square. */
    private static Uri photo() throws Exception {
        Bitmap b = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.rgb(70, 130, 180));
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(f);
    }
}
