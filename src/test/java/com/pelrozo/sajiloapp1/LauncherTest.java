/*
 * Opens the launcher, reads the list in its slide menu and checks that it has as many entries as
 * the screens array. It then taps each entry in turn and checks that the next started activity is
 * the screen at the same position. The array order must therefore match the menu's order, entry
 * for entry.
 */
package com.pelrozo.sajiloapp1;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.pelrozo.sajiloapp1.calendar.CalendarActivity;
import com.pelrozo.sajiloapp1.exchangerates.ExchangeRatesActivity;
import com.pelrozo.sajiloapp1.football.FootballActivity;
import com.pelrozo.sajiloapp1.global.SlideMenuListFragment;
import com.pelrozo.sajiloapp1.goldsilver.GoldSilverActivity;
import com.pelrozo.sajiloapp1.jobs.JobsActivity;
import com.pelrozo.sajiloapp1.loadshedding.LoadsheddingActivity;
import com.pelrozo.sajiloapp1.news.NewsActivity;
import com.pelrozo.sajiloapp1.radio.RadioActivity;
import com.pelrozo.sajiloapp1.rashifal.RashifalActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start command: the launcher shows its ten entries, and each opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

	@Before
	public void setUp() throws Exception {
		Screens.start();
	}

	@Test
	public void launcherListsTheTenScreensAndOpensEach() {
		MainActivity launcher = Screens.open(MainActivity.class, null);
		SlideMenuListFragment menu = (SlideMenuListFragment) launcher.getSupportFragmentManager().findFragmentById(R.id.menu);
		ListView list = menu.getListView();
		Class<?>[] screens = { GoldSilverActivity.class, ExchangeRatesActivity.class, NewsActivity.class, JobsActivity.class,
				RashifalActivity.class, RadioActivity.class, LoadsheddingActivity.class, CalendarActivity.class,
				FootballActivity.class, AboutActivity.class };
		assertEquals(screens.length, list.getAdapter().getCount());
		// Prints each entry's title to the log; nothing is asserted about these titles.
		System.out.println("Sajilo App, served by " + Screens.server.address() + ", shows:");
		for (int i = 0; i < screens.length; i++) {
			System.out.println("  " + (i + 1) + ". " + Screens.text(Screens.row(list, i), R.id.row_title));
			shadowOf(list).performItemClick(i);
			// started consumes the next started intent, so each click is checked against its own
			// intent and never an earlier one.
			assertEquals(screens[i].getName(), Screens.started(launcher).getComponent().getClassName());
		}
	}
}
