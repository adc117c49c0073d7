package nz.co.dorrifen.one;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import nz.co.dorrifen.one.ui.login.StandInBank;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

/**
 * The README's start command (not a test): starts the stand-in bank on loopback, then the app as
 * Android does, the manifest's Application and then its launcher activity, and writes what shows
 * (each shown view with its id and text, and a Compose screen's texts) after the launch and again once it has settled, into the
 * folder named by -Dscreens.dir (default target/screens), with a PNG screenshot of each beside it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Rule
    public final StandInBank bank = new StandInBank();

    @Test
    public void start() throws Exception {
        File folder = new File(System.getProperty("screens.dir", "target/screens"));
        folder.mkdirs();

        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // -Dstart.activity starts another of its activities instead (the debug environment screen).
        launch.setClassName(app, System.getProperty("start.activity", launch.getComponent().getClassName()));
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        write(activity, new File(folder, "1-launch.txt"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        write(activity, new File(folder, "2-settled.txt"));
        System.out.println("Screens written to " + folder.getAbsolutePath());
    }

    private static void write(Activity activity, File file) throws IOException {
        StringBuilder screen = new StringBuilder();
        View decor = activity.getWindow().getDecorView();
        describe(decor, "", screen);
        Files.writeString(file.toPath(), screen);
        System.out.print(file.getName() + ":\n" + screen);
        Bitmap shot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(shot));
        try (OutputStream out = new FileOutputStream(file.getPath().replace(".txt", ".png"))) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** A Compose screen's texts, as its semantics tree holds them. */
    private static void describe(SemanticsNode node, String indent, StringBuilder screen) {
        List<AnnotatedString> texts = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
        if (texts != null) {
            for (AnnotatedString text : texts) {
                screen.append(indent).append('"').append(text.getText()).append("\"\n");
            }
        }
        for (SemanticsNode child : node.getChildren()) {
            describe(child, indent, screen);
        }
    }

    private static void describe(View view, String indent, StringBuilder screen) {
        if (!view.isShown()) {
            return;
        }
        screen.append(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            screen.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            screen.append(" \"").append(((TextView) view).getText()).append('"');
        }
        screen.append('\n');
        if (view instanceof ViewRootForTest) {
            describe(((ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), indent + "  ", screen);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), indent + "  ", screen);
            }
        }
    }
}
