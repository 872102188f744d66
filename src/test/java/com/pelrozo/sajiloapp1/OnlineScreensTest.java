/*
 * Runs each screen against the stub server. Opening a screen starts a download whose background
 * work waits in the paused executor. This lets a test see the progress dialog showing, release the
 * download with Screens.download and then wait for the rows. Expected row counts follow the stub
 * data, except for jobs, which is read live from the server because the posting test adds to it.
 * Tests cover refresh, recreation during a download, the default sign, playing a radio stream and
 * the jobs login and post flow.
 */
package com.pelrozo.sajiloapp1;

import static com.pelrozo.sajiloapp1.Screens.download;
import static com.pelrozo.sajiloapp1.Screens.open;
import static com.pelrozo.sajiloapp1.Screens.row;
import static com.pelrozo.sajiloapp1.Screens.rows;
import static com.pelrozo.sajiloapp1.Screens.started;
import static com.pelrozo.sajiloapp1.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.widget.EditText;
import android.widget.ListView;

import com.pelrozo.sajiloapp1.exchangerates.ExchangeRatesActivity;
import com.pelrozo.sajiloapp1.football.FootballActivity;
import com.pelrozo.sajiloapp1.global.JSONParser;
import com.pelrozo.sajiloapp1.global.Main;
import com.pelrozo.sajiloapp1.goldsilver.GoldSilverActivity;
import com.pelrozo.sajiloapp1.jobs.JobsActivity;
import com.pelrozo.sajiloapp1.jobs.JobsLoginActivity;
import com.pelrozo.sajiloapp1.jobs.JobsPostActivity;
import com.pelrozo.sajiloapp1.loadshedding.LoadsheddingActivity;
import com.pelrozo.sajiloapp1.news.NewsActivity;
import com.pelrozo.sajiloapp1.radio.RadioActivity;
import com.pelrozo.sajiloapp1.rashifal.RashifalActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The screens online, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class OnlineScreensTest {

	@Before
	public void setUp() throws Exception {
		Screens.start();
	}

	/** Opens the screen, lets it download behind its dialog, and waits for the rows. */
	static <T extends Activity> T downloaded(Class<T> screen, Intent intent, int listId, int count) throws Exception {
		// Until download runs the queued work the screen is still waiting, so its dialog must be
		// up.
		T activity = open(screen, intent);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		download();
		// After download the dialog must be gone; rows then waits for the loader to deliver the
		// expected count.
		assertFalse(dialog.isShowing());
		rows(activity, listId, count);
		return activity;
	}

	static int jobsOnServer() throws Exception {
		// Asks the server directly, so the count includes any job posted earlier in the run.
		return new JSONParser().makeHttpRequest(Main.Server_Address + Main.Application_Path + Main.File_Jobs, "GET",
				new ArrayList<NameValuePair>()).getJSONArray("jobs").length();
	}

	/** Each list screen, its list and the rows the server has for it. */
	static Object[][] screens() throws Exception {
		// The other counts are fixed by the stub data files, while jobsOnServer is asked again
		// every time screens() is called.
		return new Object[][] { { GoldSilverActivity.class, R.id.gold_silver, 3 }, { ExchangeRatesActivity.class, R.id.exchangerates, 5 },
				{ NewsActivity.class, R.id.news, 3 }, { JobsActivity.class, R.id.jobs, jobsOnServer() },
				{ RashifalActivity.class, R.id.rashifal, 12 }, { RadioActivity.class, R.id.radio, 3 },
				{ LoadsheddingActivity.class, R.id.loadshedding, 7 }, { FootballActivity.class, R.id.football, 3 } };
	}

	@Test
	public void eachListScreenDownloadsTheServersRowsOpensAboutAndRefreshDownloadsAgain() throws Exception {
		for (Object[] s : screens()) {
			@SuppressWarnings("unchecked")
			Class<? extends Activity> screen = (Class<? extends Activity>) s[0];
			Activity activity = downloaded(screen, null, (Integer) s[1], (Integer) s[2]);
			Screens.menu(activity, R.id.about);
			assertEquals(AboutActivity.class.getName(), started(activity).getComponent().getClassName());
			// Refresh must finish the screen and start the same screen with
			// FLAG_ACTIVITY_CLEAR_TOP, and that screen's own download must give the same rows.
			Screens.menu(activity, R.id.Refresh);
			assertTrue(activity.isFinishing());
			Intent again = started(activity);
			assertEquals(screen.getName(), again.getComponent().getClassName());
			assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, again.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
			downloaded(screen, again, (Integer) s[1], (Integer) s[2]);
		}
	}

	@Test
	public void aScreenRecreatedDuringItsDownloadClosesTheOldDialogAndOnlyTheNewScreenIsFilled() throws Exception {
		for (Object[] s : screens()) {
			@SuppressWarnings("unchecked")
			Class<? extends Activity> screen = (Class<? extends Activity>) s[0];
			// Built by hand rather than with open, so the test keeps the controller and can
			// recreate the screen while its download is still held.
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, new Intent(Screens.context(), screen)).setup();
			Activity old = controller.get();
			Dialog dialog = ShadowDialog.getLatestDialog();
			controller.recreate();
			// Recreating must close the old screen's dialog before any reply arrives.
			assertFalse(dialog.isShowing());
			download();
			// The held download ran after recreation, so the old screen's list must never get an
			// adapter, while the new screen gets every row.
			assertNull(((ListView) old.findViewById((Integer) s[1])).getAdapter());
			rows(controller.get(), (Integer) s[1], (Integer) s[2]);
		}
	}

	@Test
	public void rashifalFillsTheDefaultSignFromTheDownload() throws Exception {
		// No rows are stored beforehand here, so the header can only be filled from the downloaded
		// signs.
		OfflineScreensTest.defaultSign("Leo");
		RashifalActivity screen = downloaded(RashifalActivity.class, null, R.id.rashifal, 12);
		assertEquals("सिंह", text(screen, R.id.rname));
		assertEquals("२०८३ मंसिर २९", text(screen, R.id.RADate));
	}

	@Test
	public void tappingAStationPlaysItsStream() throws Exception {
		final List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();
		// Collects the shadow of every MediaPlayer the app creates, so the test can inspect the
		// one the tap makes.
		ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
			public void onCreate(MediaPlayer player, ShadowMediaPlayer shadow) {
				players.add(shadow);
			}
		});
		DataSource stream = DataSource.toDataSource("http://stream.example/radio2");
		// Registers the stream with a 60000 ms duration and no preparation delay, so the shadow
		// player has media for that source.
		ShadowMediaPlayer.addMediaInfo(stream, new ShadowMediaPlayer.MediaInfo(60000, 0));
		RadioActivity screen = downloaded(RadioActivity.class, null, R.id.radio, 3);
		// Row 1 is the stub's second station, whose stream is the source registered above.
		shadowOf((ListView) screen.findViewById(R.id.radio)).performItemClick(1);
		// Runs the main looper so the player can reach STARTED before its state is read.
		Screens.idle();
		assertEquals(stream, players.get(0).getDataSource());
		assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
	}

	static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	@Test
	public void aJobPostedAfterLoginAppearsInTheJobsList() throws Exception {
		JobsActivity jobs = downloaded(JobsActivity.class, null, R.id.jobs, jobsOnServer());
		Screens.menu(jobs, R.id.post_jobs);
		JobsLoginActivity login = open(JobsLoginActivity.class, started(jobs));
		type(login, R.id.loginEmail, "employer@example.com");
		type(login, R.id.loginPassword, "wrong");
		// A wrong password must leave the login screen open, showing its error text once the held
		// request is run.
		login.findViewById(R.id.btnLogin).performClick();
		download();
		assertEquals("Incorrect Email or Password.", text(login, R.id.login_error));
		assertFalse(login.isFinishing());
		type(login, R.id.loginPassword, "secret");
		login.findViewById(R.id.btnLogin).performClick();
		// The login, like the post below, runs off the main thread: the click returns before the reply.
		assertFalse(login.isFinishing());
		download();
		assertTrue(login.isFinishing());
		Intent posting = started(login);
		// The login hands the email on to the posting screen as Item_Posted_By.
		assertEquals("employer@example.com", posting.getStringExtra("Item_Posted_By"));

		JobsPostActivity post = open(JobsPostActivity.class, posting);
		// An empty post is refused with the post error, and the screen stays open.
		post.findViewById(R.id.btnPost).performClick();
		download();
		assertEquals("Error During Post.", text(post, R.id.post_error));
		type(post, R.id.postItemTitle, "Bus driver");
		type(post, R.id.postItemDetail, "Needs a licence");
		post.findViewById(R.id.btnPost).performClick();
		assertFalse(post.isFinishing());
		download();
		assertTrue(post.isFinishing());
		// After a good post the screen closes and starts the next screen with the same poster
		// email.
		assertEquals("employer@example.com", started(post).getStringExtra("Item_Posted_By"));

		int count = jobsOnServer();
		ListView list = rows(downloaded(JobsActivity.class, null, R.id.jobs, count), R.id.jobs, count);
		// The new job is the last row, so the jobs list keeps the server's order with the newest
		// at the end.
		assertEquals("Bus driver", text(row(list, count - 1), R.id.jtitle));
		assertEquals("Needs a licence", text(row(list, count - 1), R.id.jdetail));
	}
}
