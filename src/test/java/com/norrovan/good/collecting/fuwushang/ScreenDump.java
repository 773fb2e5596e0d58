/*
 * Starts one activity under Robolectric with native graphics, follows the screens it opens, then
 * prints and draws the screen where it ends. The start intent comes from run.activity or the
 * launch intent. At each hop the code waits, takes the next started intent and builds that
 * activity fully with start. Output goes to standard out and to a PNG at run.png, with the dialog
 * drawn over the screen when one is showing.
 */
package com.norrovan.good.collecting.fuwushang;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host side of the README's start command (run by RunApp, not by `mvn test`): Robolectric plays the device.
 * It grants the permissions the app asks for, gives the device a location, starts the launcher (or the activity
 * named by -Drun.activity with -Drun.extras="key=value;..."), follows the screens the app starts, then prints the
 * texts of the last screen and its dialog and writes a PNG of it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenDump extends AppTestBase {

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE);
        giveLocation();

        String name = System.getProperty("run.activity", "");
        Intent intent = name.isEmpty() ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setComponent(new ComponentName(app, name));
        // Pairs are split at the first =, so a=b=c gives key a the value b=c. Pieces without = are
        // skipped, including the single piece of an empty property, and all values are strings.
        for (String pair : System.getProperty("run.extras", "").split(";")) {
            if (pair.contains("=")) {
                intent.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
            }
        }
        Activity screen = start(intent);
        // At most eight hops follow the first screen, so screens that keep opening one another
        // still end; each hop first waits through settle(3000).
        for (int step = 0; step < 8; step++) {
            settle(3000);
            Intent next = shadowOf(screen).getNextStartedActivity();
            // An intent with no component, such as an implicit one, names no class to build, so
            // the walk stops there.
            if (next == null || next.getComponent() == null) {
                break;
            }
            screen = start(next);
        }
        System.out.println("=== " + screen.getClass().getSimpleName() + " ===");
        for (String t : texts(screen.getWindow().getDecorView())) {
            System.out.println(t);
        }
        for (String t : dialogTexts()) {
            System.out.println("[dialog] " + t);
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("[toast] " + ShadowToast.getTextOfLatestToast());
        }
        View decor = screen.getWindow().getDecorView();
        // The decor is measured and laid out at exactly 720 by 1280 to match the bitmap, since a
        // view with zero size draws nothing.
        decor.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 720, 1280);
        Bitmap bmp = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        decor.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View window = dialog.getWindow().getDecorView();
            // The dialog is measured at most 600 by 1280 and then centred: a 500 by 300 dialog is
            // drawn from (110, 490).
            window.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
            window.layout(0, 0, window.getMeasuredWidth(), window.getMeasuredHeight());
            canvas.translate((720 - window.getMeasuredWidth()) / 2f, (1280 - window.getMeasuredHeight()) / 2f);
            window.draw(canvas);
        }
        String png = System.getProperty("run.png", "target/run-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("=== screenshot: " + png + " ===");
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws ClassNotFoundException {
        // setup runs create, start, post-create, resume and visible, so the screen is shown and
        // can be drawn.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
