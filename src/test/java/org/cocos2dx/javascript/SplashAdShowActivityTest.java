package org.cocos2dx.javascript;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.ruqu.ttdragonback.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class SplashAdShowActivityTest {
    /**
     * Also checks that the manifest resolves the MAIN/LAUNCHER intent to SplashAdShowActivity.
     * setup() then drives the activity through create, start and resume.
     */
    private static SplashAdShowActivity launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(SplashAdShowActivity.class.getName(), RuntimeEnvironment.getApplication()
                .getPackageManager().resolveActivity(launcher, 0).activityInfo.name);
        return Robolectric.buildActivity(SplashAdShowActivity.class, launcher).setup().get();
    }

    /**
     * getNextStartedActivity removes the intent it returns. The second call giving null therefore
     * proves that no second activity was started.
     */
    private static void assertStartedGameOnce(SplashAdShowActivity splash) {
        assertEquals(AppActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void launchShowsTheAdThenGoesIntoTheGame() {
        SplashAdShowActivity splash = launch();
        DisplayMetrics screen = splash.getResources().getDisplayMetrics();
        ViewGroup.LayoutParams size = splash.container.getLayoutParams();
        assertEquals(screen.widthPixels, size.width);
        // The container takes 85% of the screen height, truncated: a 1920-pixel-high screen gives
        // (int) 1632.0, which is 1632.
        assertEquals((int) (screen.heightPixels * 0.85), size.height);
        assertEquals(1, splash.container.getChildCount());
        // A repeated load callback must not add a second child to the container.
        splash.onAdLoaded(true);
        assertEquals(1, splash.container.getChildCount());

        // Five seconds of main-looper time must be enough for the splash to hand over to the game
        // by itself, with no user action.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent game = shadowOf(splash).peekNextStartedActivity();
        assertStartedGameOnce(splash);
        // Building AppActivity from the intent the splash sent must set the static app field to
        // that new instance.
        assertSame(Robolectric.buildActivity(AppActivity.class, game).setup().get(), AppActivity.app);
    }

    @Test
    public void everyExitStartsTheGameOnce() {
        // Each path out of the splash: the load timeout, a no-fill error, the ad being dismissed,
        // and a click on the skip view.
        List<Consumer<SplashAdShowActivity>> exits = List.of(
                SplashAdShowActivity::onAdLoadTimeout,
                splash -> splash.onNoAdError(new AdError("4001", "no fill")),
                splash -> splash.onAdDismiss(new ATAdInfo(), null),
                splash -> splash.findViewById(R.id.splash_ad_skip).performClick());
        for (Consumer<SplashAdShowActivity> exit : exits) {
            SplashAdShowActivity splash = launch();
            exit.accept(splash);
            assertTrue(splash.isFinishing());
            exits.forEach(again -> again.accept(splash));
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
            assertStartedGameOnce(splash);
        }
    }

    @Test
    public void skipButtonCountsDownOnceTheAdShows() {
        SplashAdShowActivity splash = Robolectric.buildActivity(SplashAdShowActivity.class).create().get();
        TextView skip = splash.findViewById(R.id.splash_ad_skip);
        assertEquals(View.GONE, skip.getVisibility());
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, skip.getVisibility());
        // The countdown starts at 5 and drops by one for each second of looper time.
        assertEquals("5 | 跳过", skip.getText().toString());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("4 | 跳过", skip.getText().toString());
    }
}
