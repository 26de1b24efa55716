/*
 * Opens AgreementActivity with and without a "type" extra and checks which title and page it
 * shows, then checks that its back button finishes the activity.
 */
package mxhd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.snnzq.net.meta.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AgreementActivityTest {

    private static Activity open(Intent intent) {
        // setup() takes the activity through create, start and resume, so its title view and web
        // view exist and have loaded before the assertions run.
        return Robolectric.buildActivity(AgreementActivity.class, intent).setup().get();
    }

    private static void assertShows(Activity activity, String title, String page) {
        assertEquals(title, ((TextView) activity.findViewById(R.id.agreenment_title_text_view)).getText().toString());
        assertEquals(page, shadowOf((WebView) activity.findViewById(R.id.agreement_web_view)).getLastLoadedUrl());
    }

    @Test
    public void typeChoosesAgreementOrPrivacyAndBackCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AgreementActivity.class);
        assertShows(open(intent), "用户协议", "https://res.game-host.example/DiceBattle/useragreen.html");
        // putExtra changes the same Intent, so the second launch carries type 1 and shows the
        // privacy page, while the first launch had no extra and showed the user agreement.
        Activity privacy = open(intent.putExtra("type", 1));
        assertShows(privacy, "隐私政策", "https://res.game-host.example/DiceBattle/userprivate.html");

        privacy.findViewById(R.id.agreenment_back_btn).performClick();
        assertTrue(privacy.isFinishing());
    }
}
