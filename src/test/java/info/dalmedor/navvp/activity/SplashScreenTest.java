/*
 * Robolectric test that starts whatever activity the manifest marks as launcher and checks its
 * work before and after its delay. It then builds the MainActivity it starts.
 */
package info.dalmedor.navvp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import info.dalmedor.navvp.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    @Test
    public void launcherPreparesDatabaseThenHandsOnToMainActivity() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Taking the class from the package's launch intent ties the test to the manifest rather
        // than to a class name.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives create, start and resume, so onCreate work such as copying the database has
        // run before the asserts.
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();

        assertEquals(context.getColor(R.color.colorPrimaryDarkSplsh), splash.getWindow().getStatusBarColor());
        assertTrue(context.getDatabasePath("translation").exists());
        // Not finishing yet shows that the hand-off waits for a delayed task instead of happening
        // in onCreate.
        assertFalse(splash.isFinishing());

        // Advancing the paused main looper by 1500 ms runs tasks posted within that window. A
        // longer delay would leave getNextStartedActivity returning null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Passing the started intent rebuilds the launch. Child 0 of content is the TextView that
        // MainActivity sets.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ViewGroup content = main.findViewById(android.R.id.content);
        assertEquals(context.getString(R.string.app_name), ((TextView) content.getChildAt(0)).getText().toString());
    }
}
