package com.ixdalix.footballworld;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Not a test: the start command. It serves the data file (-Ddata, default the sample), starts the
 * app from its launcher as a phone does (with -Dorganization=<id> as the saved league), follows the
 * screens it opens, then writes a screenshot (-Dscreenshot, default target/screenshot.png) and
 * prints the texts shown. Run with: mvn -B test -Dtest=StartApp
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h700dp-mdpi")
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        String data = System.getProperty("data", "stubs/data/sample.json");
        serve(new JSONObject(new String(Files.readAllBytes(new File(data).toPath()), StandardCharsets.UTF_8)));
        if (System.getProperty("organization") != null) {
            saveOrganization(Integer.parseInt(System.getProperty("organization")));
        }

        Activity activity = launch();
        for (Intent next; (next = shadowOf(activity).peekNextStartedActivity()) != null; ) {
            activity = startNext(activity);
        }
        long until = System.currentTimeMillis() + 3000;
        waitUntil(() -> System.currentTimeMillis() > until);

        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File file = new File(System.getProperty("screenshot", "target/screenshot.png"));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        System.out.println("Screen: " + activity.getClass().getSimpleName() + " (" + activity.getTitle() + ")");
        System.out.println("Screenshot: " + file.getAbsolutePath());
        for (String text : texts(screen)) {
            if (text.trim().length() > 0) {
                System.out.println("  " + text);
            }
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog:");
            for (String text : texts(dialog.getWindow().getDecorView())) {
                System.out.println("  " + text);
            }
        }
    }
}
