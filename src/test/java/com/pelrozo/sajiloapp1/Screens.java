/*
 * Shared helpers for the Robolectric screen tests. start launches the stub server once per run and
 * gives each test a fresh paused executor for AsyncTasks, so a screen's download waits until
 * download releases it. open builds and sets up an activity, and rows polls until the list's
 * loader delivers. menu, row, text and started drive a screen or read what it shows and starts.
 */
package com.pelrozo.sajiloapp1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.pelrozo.sajiloapp1.global.Main;

import java.io.File;
import java.io.IOException;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** What the tests share: the server replacement, the connection, screens, lists and menus. */
final class Screens {
	/**
	 * Static, so the server outlives each test and starts only once; start copies its address into
	 * Main.Server_Address on every call.
	 */
	static StubServer server;
	static PausedExecutorService downloads;

	/** Points the app at the server replacement; runs before any screen class loads. */
	static void start() throws IOException {
		if (server == null) {
			server = StubServer.start(new File("stubs/data"));
		}
		Main.Server_Address = server.address();
		downloads = new PausedExecutorService();
		// From here on every AsyncTask queues on this executor instead of running, until runAll is
		// called.
		ShadowPausedAsyncTask.overrideExecutor(downloads);
	}

	static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	static void offline() {
		shadowOf((ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	static <T extends Activity> T open(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent == null ? new Intent(context(), screen) : intent).setup().get();
	}

	/** Lets the screen's download finish, then its loader fill the list. */
	static void download() {
		// runAll runs the queued background work, and idle then runs whatever that work posted to
		// the main looper.
		downloads.runAll();
		idle();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits for the list's loader to deliver the given number of rows. */
	static ListView rows(Activity activity, int listId, int count) throws InterruptedException {
		ListView list = (ListView) activity.findViewById(listId);
		long deadline = System.currentTimeMillis() + 10000;
		// Polls, idling the main looper and sleeping 10 ms between checks; past the 10 s deadline
		// the assertion fails with the actual count, or with -1 when no adapter is set.
		while (list.getAdapter() == null || list.getAdapter().getCount() != count) {
			if (System.currentTimeMillis() > deadline) {
				assertEquals(count, list.getAdapter() == null ? -1 : list.getAdapter().getCount());
			}
			idle();
			Thread.sleep(10);
		}
		// Lays the rows out, as the next frame would, so that a tap finds its row view.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);
		return list;
	}

	/** Row n of the list as its adapter binds it. */
	static View row(ListView list, int n) {
		// Passes no convertView, so the row is bound on request even if the list has not laid it
		// out.
		return list.getAdapter().getView(n, null, list);
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	static void menu(Activity activity, int id) {
		Menu menu = new RoboMenu(activity);
		// Creates the options menu first, since clickMenuItem can only click an item the activity
		// has added.
		activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
		shadowOf(activity).clickMenuItem(id);
	}

	/** Offline Refresh shows the toast and binds the stored rows again. */
	static ListView refreshOffline(Activity activity, int listId, int count) throws InterruptedException {
		ListView list = (ListView) activity.findViewById(listId);
		android.widget.ListAdapter before = list.getAdapter();
		// Clears earlier toasts so the assertion below sees only the one Refresh shows.
		ShadowToast.reset();
		menu(activity, R.id.Refresh);
		assertEquals("No Internet Connection.", ShadowToast.getTextOfLatestToast());
		// A new adapter shows that the stored rows were bound again rather than left in place.
		assertNotSame(before, list.getAdapter());
		return rows(activity, listId, count);
	}

	static Intent started(Activity activity) {
		// Consumes the next started intent, and gives null when the activity started nothing more.
		return shadowOf(activity).getNextStartedActivity();
	}
}
