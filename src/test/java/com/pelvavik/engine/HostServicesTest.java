/*
 * Robolectric tests of the services that MainActivity and its uHost give callers: account email
 * results, the busy indicator, the language, keep-screen-on, local storage, screen history, and
 * small helpers. Each test launches a fresh activity through Device and keeps it and its host. The
 * screen helper reads the current Screen from the ScreenView. Tests that change window or view
 * state let one frame pass through device.pass before checking the result.
 */
package com.pelvavik.engine;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.pelvavik.MainActivity;
import com.pelvavik.android.iqtest.R;
import com.pelvavik.iqtest.SelectAge;
import com.pelvavik.iqtest.SelectSex;
import com.pelvavik.iqtest.StartScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host's services that MainActivity and uHost give the code that calls them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
public class HostServicesTest {

    final Device device = new Device();
    MainActivity activity;
    uHost host;

    @Before
    public void launch() {
        device.launch();
        activity = device.controller.get();
        host = activity.host;
    }

    Screen screen() {
        return ((ScreenView) activity.findViewById(R.id.screenView)).currentScreen;
    }

    static Intent account(String name) {
        // Builds a result intent that carries the account name under the key the account picker
        // uses.
        return new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, name);
    }

    @Test
    public void emailCallbacksRunOnceOnASuccessfulAccountResult() {
        List<String> got = new ArrayList<String>();
        activity.addEmailCallback(got::add);
        // These three results must all be ignored: a cancelled result, another request code, and a
        // success with no name.
        shadowOf(activity).callOnActivityResult(MainActivity.REQUEST_CODE_EMAIL, Activity.RESULT_CANCELED, account("a@b.c"));
        shadowOf(activity).callOnActivityResult(MainActivity.REQUEST_CODE_EMAIL + 1, Activity.RESULT_OK, account("a@b.c"));
        shadowOf(activity).callOnActivityResult(MainActivity.REQUEST_CODE_EMAIL, Activity.RESULT_OK, new Intent());
        assertTrue(got.isEmpty());
        shadowOf(activity).callOnActivityResult(MainActivity.REQUEST_CODE_EMAIL, Activity.RESULT_OK, account("a@b.c"));
        // A second success no longer reaches the callback, so a callback runs once and is then
        // dropped.
        shadowOf(activity).callOnActivityResult(MainActivity.REQUEST_CODE_EMAIL, Activity.RESULT_OK, account("d@e.f"));
        assertEquals(List.of("a@b.c"), got);
    }

    @Test
    public void theBusyIndicatorShowsItsTextAndHides() {
        View indicator = activity.findViewById(R.id.busy_indicator);
        assertEquals(View.INVISIBLE, indicator.getVisibility());
        activity.ShowBusyIndicator("Loading");
        // The indicator only changes once a frame has passed.
        device.pass(Device.FRAME_MS);
        assertEquals(View.VISIBLE, indicator.getVisibility());
        assertEquals("Loading", ((TextView) activity.findViewById(R.id.busy_indicator_text)).getText().toString());
        activity.HideBusyIndicator();
        device.pass(Device.FRAME_MS);
        assertEquals(View.INVISIBLE, indicator.getVisibility());
    }

    @Test
    public void theSavedLanguageIsReadBackAndAppliedAgainOnAConfigurationChange() throws Exception {
        host.setCurrentLanguage("de");
        assertEquals("de", Locale.getDefault().getLanguage());
        assertEquals("de", host.getCurrentLanguage());
        // The default is reset to English so that the rotate can only pass if the saved language
        // is applied again.
        Locale.setDefault(Locale.ENGLISH);
        device.perform("rotate");
        assertEquals("de", Locale.getDefault().getLanguage());
        assertEquals("de", activity.getResources().getConfiguration().locale.getLanguage());
    }

    boolean keptOn() {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }

    @Test
    public void keepScreenOnSetsAndClearsTheFlagAndDestroyClearsIt() {
        host.KeepScreenOn(true);
        device.pass(Device.FRAME_MS);
        assertTrue(keptOn());
        host.KeepScreenOn(false);
        device.pass(Device.FRAME_MS);
        assertFalse(keptOn());
        host.KeepScreenOn(true);
        device.pass(Device.FRAME_MS);
        // Destroying the activity clears the flag even though it was last set on.
        device.controller.pause().stop().destroy();
        assertFalse(keptOn());
    }

    @Test
    public void localStorageRoundTripsAndTheUserIdPersists() throws Exception {
        host.localStorage_setIntItem("i", -7);
        host.localStorage_setFloatItem("f", 1.5f);
        host.localStorage_setBooleanItem("b", true);
        // The embedded quotes must come back as they went in.
        host.localStorage_setStringItem("s", "a \"b\"");
        // Stored as is, without the typed setters' formatting.
        host.localStorage_setItem("raw", "x");
        assertEquals(-7, host.localStorage_getIntItem("i"));
        assertEquals(1.5f, host.localStorage_getFloatItem("f"), 0);
        assertTrue(host.localStorage_getBooleanItem("b"));
        assertEquals("a \"b\"", host.localStorage_getStringItem("s"));
        assertEquals("x", host.localStorage_getItem("raw"));
        host.localStorage_removeItem("i");
        // A removed int reads as 0, and the other items stay.
        assertEquals(0, host.localStorage_getIntItem("i"));
        assertEquals("x", host.localStorage_getItem("raw"));
        host.localStorage_clear();
        assertEquals(null, host.localStorage_getItem("raw"));
        host.SetUserUID("user-1");
        // The restart builds a new activity, so the UID is read back from what was stored.
        device.perform("restart");
        assertEquals("user-1", device.controller.get().host.GetUserUID());
    }

    @Test
    public void navigationKeepsAHistoryThatCloseWalksBack() {
        // Each open pushes the current screen onto the history that CloseActivity walks back.
        host.OpenActivity(SelectSex.class);
        host.OpenActivity(SelectAge.class);
        host.CloseActivity();
        assertTrue(screen() instanceof SelectSex);
        host.CloseActivity();
        assertTrue(screen() instanceof StartScreen);
        assertFalse(activity.isFinishing());
        // With the history empty, closing finishes the activity.
        host.CloseActivity();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void clearHistoryEmptiesItAndReloadRebuildsTheScreen() {
        host.OpenActivity(SelectSex.class);
        // The true argument clears the history, so the single close below finishes the activity
        // instead of going back to SelectSex.
        host.OpenActivity(SelectAge.class, true);
        Screen before = screen();
        host.ReloadActivity();
        assertTrue(screen() instanceof SelectAge);
        // Reload builds a new instance of the same screen class.
        assertNotSame(before, screen());
        host.CloseActivity();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void smallServices() throws Exception {
        // The MD5 digest of "abc", as upper-case hex.
        assertEquals("900150983CD24FB0D6963F7D28E17F72", MainActivity.md5("abc"));
        host.ShowToast("Hello");
        assertEquals("Hello", ShadowToast.getTextOfLatestToast());
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), host.GetCurrentTimeFormated("yyyy-MM-dd"));
        host.LogMessage("note");
        // Messages are logged under the "engine" tag.
        assertTrue(ShadowLog.getLogsForTag("engine").stream().anyMatch(l -> l.msg.equals("note")));
        assertEquals("1.0", host.getAppVersionName());
        // Recreating finishes this activity and starts its own component again.
        activity.recreateActivity();
        assertTrue(activity.isFinishing());
        assertEquals(activity.getIntent().getComponent(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent());
        // Exit is tried on a fresh activity, since the one above is already finishing.
        device.perform("restart");
        device.controller.get().host.Exit();
        assertTrue(device.controller.get().isFinishing());
    }
}
