/*
 * Walks the app's screens under Robolectric, a test run only as a start command. It starts the
 * launcher activity, idles the main looper 5 s so timers fire, then prints the class name and
 * visible texts. Next it follows the next activity that activity started, limited to this package.
 * print walks the view tree depth-first, so texts appear in layout order.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The host's start (not a test): launches the manifest's launcher activity in Robolectric, lets
 * the timers run and prints each screen it reaches with its visible texts. README names the
 * command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Stops when no in-package activity was started, or after 10 screens so a cycle of screens
        // cannot loop forever.
        for (int screen = 0; intent != null && screen < 10; screen++) {
            // asSubclass throws ClassCastException if the target class is not an Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            System.out.println("== " + type.getName());
            print(activity.getWindow().getDecorView());
            intent = shadowOf(activity).getNextStartedActivity();
            // Intents without a component or aimed at another package are only reported by action;
            // the loop drains them until an in-package one appears.
            while (intent != null && (intent.getComponent() == null
                    || !intent.getComponent().getPackageName().equals(context.getPackageName()))) {
                System.out.println("   (opens " + intent.getAction() + ")");
                intent = shadowOf(activity).getNextStartedActivity();
            }
        }
    }

    static void print(View view) {
        // A hidden view hides its whole subtree, so the recursion stops here.
        if (!view.isShown()) {
            return;
        }
        // Prints only non-empty texts that have some on-screen area; fully clipped views are
        // skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0 && view.getGlobalVisibleRect(new Rect())) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
