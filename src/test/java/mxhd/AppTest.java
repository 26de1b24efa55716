/*
 * Launches MainActivity before each test and drains the main looper, then checks the app through
 * what it logs, toasts, shows and lays out. The idle and logs helpers are shared with the other
 * test classes, which read results from the ConchJNI, MetaAdApi and ExportJavaFunction log tags.
 * The game side is driven by calling JSBridge statics directly, and the platform side through
 * MetaApi's serverStop and confirmServerStop.
 */
package mxhd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.Process;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meta.android.mpg.common.MetaApi;

import java.time.Duration;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/**
 * The app as the manifest joins it: GameAppApplication, then the launcher MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private MainActivity activity;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drains the looper so the SDK init posted during start-up, and the sign-in that follows
        // it, have run before any test reads the logs.
        idle();
    }

    static void idle() {
        // Runs every task already due on the main looper without moving the clock, so delayed
        // posts such as the splash tip rotation stay pending.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What was logged under the tag, a line each. */
    static String logs(String tag) {
        StringBuilder lines = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            lines.append(item.msg).append('\n');
        }
        return lines.toString();
    }

    @Test
    public void startUpInitsBothSdksThenSignsIn() {
        // Order matters: both init lines precede the sign-in, whose user id is "player-" plus the
        // package name.
        assertEquals("onInitSuccess\n初始化成功\n登录成功:player-com.snnzq.net.meta\n", logs("ddydq"));
    }

    @Test
    public void serverStopNoticeToastsAndItsConfirmEndsTheProcess() {
        MetaApi.serverStop();
        assertEquals("停服维护", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        MetaApi.confirmServerStop();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void gameScreenRegistersAndShowsTheSplashOverTheEngineView() {
        assertSame(activity, JSBridge.mMainActivity);
        assertTrue(MainActivity.mSplashDialog.isShowing());
        assertEquals("engine started\n", logs("GameEngine"));
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Only the engine's view sits in the content frame here; the banner container is added
        // later by showBanner.
        assertEquals(1, content.getChildCount());
    }

    @Test
    public void splashFollowsJsThenCloses() throws Exception {
        SplashDialog splash = MainActivity.mSplashDialog;
        TextView text = (TextView) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        JSBridge.setTips(new JSONArray("[\"加载中\",\"请稍候\"]"));
        // 42.9 reaches the splash as 42, because the percent is stored as an int.
        JSBridge.loading(42.9);
        JSBridge.setFontColor("#FF0000");
        JSBridge.bgColor("#00FF00");
        idle();
        assertEquals("加载中 42%", text.getText().toString());
        // Advancing the clock one second fires the tip runnable once, moving the index from 0 to
        // 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("请稍候 42%", text.getText().toString());
        assertEquals(Color.RED, text.getCurrentTextColor());
        assertEquals(Color.GREEN, ((ColorDrawable) splash.getWindow().getDecorView().getBackground()).getColor());

        JSBridge.showTextInfo(false);
        idle();
        assertEquals(View.INVISIBLE, text.getVisibility());
        JSBridge.showTextInfo(true);
        JSBridge.hideSplash();
        idle();
        assertEquals(View.VISIBLE, text.getVisibility());
        assertFalse(splash.isShowing());
    }

    @Test
    public void bannerShowsOnceAtTheBottomOfTheGameScreen() {
        JSBridge.showBannerI();
        // The second call must not add another container, so the content frame ends with exactly
        // two children: the engine view and the banner.
        JSBridge.showBannerI();
        idle();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals(2, content.getChildCount());
        ViewGroup banner = (ViewGroup) content.getChildAt(1);
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        assertEquals("广告", ((TextView) banner.getChildAt(0)).getText().toString());
        assertEquals("show ad 999000002\n", logs("MetaAdApi"));
    }

    @Test
    public void deviceInfoAnswersHeightByWidth() {
        JSBridge.getDeviceInfo();
        idle();
        // The resolution string gives the screen height, then the width, from the display metrics,
        // so Robolectric's default screen yields 470*320.
        assertEquals("JSBridge.getDeviceInfo {\"resolution\":\"470*320\"}\n", logs("ExportJavaFunction"));
    }
}
