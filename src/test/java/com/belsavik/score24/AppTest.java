package com.belsavik.score24;

import android.os.Looper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import stubserver.ApiServer;
import stubserver.StubNetwork;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the stub server answers every request, and MainActivity's static
 * state starts as at a fresh launch.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void startServerAndResetApp() {
        ApiServer.start();
        StubNetwork.install();
        MainActivity.selectedSport = "6046";
        MainActivity.selectedSportName = "Football";
        MainActivity.sportIdParamValue = "";
        MainActivity.lastSelectedDate = "";
        MainActivity.lastSelectedGames = "";
        MainActivity.lastSelectedLeagueId = "";
        MainActivity.lastSelectedFixturesOption = "";
        MainActivity.lastFragment = "";
        MainActivity.refreshUpdates = false;
        MainActivity.dataSource = null;
        MainActivity.dataSourceLive = null;
        MainActivity.dataSourceFixturesPrevious = null;
        MainActivity.dataSourceStanding = null;
        MainActivity.dataSourceTopScorer = null;
        MainActivity.dataSourceTopLeaguesList = null;
    }

    /** Runs the main looper, where Volley delivers its answers, until the condition holds. */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(condition.call());
    }

    interface Steps { void run() throws Exception; }

    /** Runs the steps with no network: every connection the app opens is refused. */
    protected static void offline(Steps steps) throws Exception {
        String port = System.getProperty(ApiServer.PORT_PROPERTY);
        System.setProperty(ApiServer.PORT_PROPERTY, "1");   // nothing listens on 127.0.0.1:1
        try { steps.run(); } finally { System.setProperty(ApiServer.PORT_PROPERTY, port); }
    }
}
