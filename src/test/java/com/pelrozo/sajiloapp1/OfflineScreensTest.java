/*
 * Drives each screen with the connection removed. Each screen then toasts "No Internet
 * Connection." and fills its list from rows the test stored through DatabaseHelper. Every list
 * test stores rows, opens the screen and calls shows. shows checks the opening toast and runs
 * Refresh, to prove that the offline path binds the stored rows again. The Rashifal tests write
 * the default sign into shared preferences before the screen opens, and tap tests pass the intent
 * returned by started into open.
 */
package com.pelrozo.sajiloapp1;

import static com.pelrozo.sajiloapp1.Screens.open;
import static com.pelrozo.sajiloapp1.Screens.row;
import static com.pelrozo.sajiloapp1.Screens.rows;
import static com.pelrozo.sajiloapp1.Screens.started;
import static com.pelrozo.sajiloapp1.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.android.volley.toolbox.NetworkImageView;
import com.pelrozo.sajiloapp1.calendar.CalendarActivity;
import com.pelrozo.sajiloapp1.exchangerates.ExchangeRatesActivity;
import com.pelrozo.sajiloapp1.football.FootballActivity;
import com.pelrozo.sajiloapp1.global.DatabaseHelper;
import com.pelrozo.sajiloapp1.global.Main;
import com.pelrozo.sajiloapp1.goldsilver.GoldSilverActivity;
import com.pelrozo.sajiloapp1.jobs.JobsActivity;
import com.pelrozo.sajiloapp1.jobs.JobsDetailActivity;
import com.pelrozo.sajiloapp1.loadshedding.LoadsheddingActivity;
import com.pelrozo.sajiloapp1.news.NewsActivity;
import com.pelrozo.sajiloapp1.radio.RadioActivity;
import com.pelrozo.sajiloapp1.rashifal.RashifalActivity;
import com.pelrozo.sajiloapp1.rashifal.RashifalDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The screens with no connection: each screen shows what DatabaseHelper stored. */
@RunWith(RobolectricTestRunner.class)
public class OfflineScreensTest {
	/**
	 * Stored as the first two columns of every dated row; what the screens are checked to display
	 * is NEP, never DAY.
	 */
	static final String DAY = "2026-12-14", NEP = "2083-08-29";

	@Before
	public void setUp() throws Exception {
		Screens.start();
		// Sets the active network to none for every test here; it runs after Screens.start, which
		// also gives the test a fresh executor.
		Screens.offline();
	}

	/** Opens the screen, checks the toast and the stored rows, then refreshes offline. */
	static ListView shows(Activity screen, int listId, int count) throws InterruptedException {
		// Reads the toast left by opening the screen, before refreshOffline resets the toast
		// record.
		assertEquals("No Internet Connection.", ShadowToast.getTextOfLatestToast());
		return Screens.refreshOffline(screen, listId, count);
	}

	static int icon(View view, int id) {
		// Returns the drawable resource id the icon was created from, so a check can name a
		// drawable rather than compare bitmaps.
		return shadowOf(((ImageView) view.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void goldSilverShowsStoredPricesWithIconsAndDate() throws Exception {
		DatabaseHelper.InsertGoldSilverTable(DAY, NEP, "Hallmark Gold", 98200.5, 84200.5);
		DatabaseHelper.InsertGoldSilverTable(DAY, NEP, "Silver", 1800.5, 1543.5);
		GoldSilverActivity screen = open(GoldSilverActivity.class, null);
		// Two stored rows give two list rows; row 0 is the row inserted first.
		View first = row(shows(screen, R.id.gold_silver, 2), 0);
		assertEquals("Hallmark Gold", text(first, R.id.gname));
		assertEquals("98200.5", text(first, R.id.gpricetola));
		assertEquals("84200.5", text(first, R.id.gprice10gram));
		// The icon follows the item's name: the Hallmark Gold row carries R.drawable.hallmark.
		assertEquals(R.drawable.hallmark, icon(first, R.id.row_icon));
		assertEquals("As on : " + NEP, text(screen, R.id.GSDate));
	}

	@Test
	public void exchangeRatesShowStoredRatesAndDate() throws Exception {
		DatabaseHelper.InsertExchangeRatesTable(DAY, NEP, "U.S. Dollar", "1", 135.5, 136.1);
		DatabaseHelper.InsertExchangeRatesTable(DAY, NEP, "Indian Rupee", "100", 160.0, 160.15);
		ExchangeRatesActivity screen = open(ExchangeRatesActivity.class, null);
		// Rows keep insertion order here, so the rupee row inserted second sits at index 1, with
		// its unit and selling rate shown as stored.
		View second = row(shows(screen, R.id.exchangerates, 2), 1);
		assertEquals("Indian Rupee", text(second, R.id.curname));
		assertEquals("100", text(second, R.id.curunit));
		assertEquals("160.15", text(second, R.id.cursellingrate));
		assertEquals("As on : " + NEP, text(screen, R.id.ERDate));
	}

	@Test
	public void newsShowsStoredNewsNewestFirstWithRemoteImage() throws Exception {
		DatabaseHelper.InsertNewsTable(DAY, NEP, "old.png", "Old title", "Old detail", "", "", "");
		DatabaseHelper.InsertNewsTable(DAY, NEP, "new.png", "New title", "New detail", "", "", "");
		// The news inserted second appears at row 0, so this screen lists the newest first.
		View first = row(shows(open(NewsActivity.class, null), R.id.news, 2), 0);
		assertEquals("New title", text(first, R.id.ntitle));
		assertEquals("New detail", text(first, R.id.ndetail));
		// The image URL joins the server address set by Screens.start, the news image path and the
		// stored file name, with nothing added between them.
		assertEquals(Main.Server_Address + Main.News_Images_Path + "new.png",
				((NetworkImageView) first.findViewById(R.id.newslogo)).getImageURL());
	}

	@Test
	public void jobsShowStoredJobsAndATapOpensItsDetail() throws Exception {
		DatabaseHelper.InsertJobsTable(DAY, NEP, "Driver", "Short", "Full text", "Himal Traders");
		JobsActivity screen = open(JobsActivity.class, null);
		ListView list = shows(screen, R.id.jobs, 1);
		// The list row shows NEP as the job's date.
		assertEquals(NEP, text(row(list, 0), R.id.jdate));
		shadowOf(list).performItemClick(0);
		// The detail screen is built from the intent the tap started, so it receives the tapped
		// job's fields.
		JobsDetailActivity detail = open(JobsDetailActivity.class, started(screen));
		assertEquals("Driver", text(detail, R.id.jdtitle));
		assertEquals(NEP, text(detail, R.id.jddate));
		assertEquals("Full text", text(detail, R.id.jddetail));
		assertEquals("Himal Traders", text(detail, R.id.jdpostedby));
	}

	static void storeSigns() {
		DatabaseHelper.InsertRashifalTable(DAY, NEP, "aries", "Aries", "मेष", "Aries today", "Aries in full");
		DatabaseHelper.InsertRashifalTable(DAY, NEP, "leo", "Leo", "सिंह", "Leo today", "Leo in full");
	}

	static void defaultSign(String sign) {
		// Mode 0 is MODE_PRIVATE; commit writes synchronously, so the sign is stored before the
		// next screen opens.
		Screens.context().getSharedPreferences("Sajilo_App", 0).edit().putString("Default_Rashi", sign).commit();
	}

	@Test
	public void rashifalShowsTheDefaultSignOnTopAndATapOpensItsDetail() throws Exception {
		storeSigns();
		// The preference holds the sign's English name, which must match a stored row's English
		// name.
		defaultSign("Leo");
		RashifalActivity screen = open(RashifalActivity.class, null);
		ListView list = shows(screen, R.id.rashifal, 2);
		// The header date is checked as the screen renders it, not as NEP was stored.
		assertEquals("२०८३ मंसिर २९", text(screen, R.id.RADate));
		assertEquals("सिंह", text(screen, R.id.rname));
		assertEquals("Leo today", text(screen, R.id.rdetail));
		assertEquals(R.drawable.leo, icon(screen.findViewById(R.id.RALDetail), R.id.rashifallogo));
		// With the default sign found, the choice section is hidden, while the list still holds
		// both signs with Aries at row 0.
		assertEquals(View.GONE, screen.findViewById(R.id.RALDefault).getVisibility());
		assertEquals(R.drawable.aries, icon(row(list, 0), R.id.rashifallogo));
		shadowOf(list).performItemClick(0);
		RashifalDetailActivity detail = open(RashifalDetailActivity.class, started(screen));
		assertEquals("मेष", text(detail, R.id.rname));
		assertEquals("Aries in full", text(detail, R.id.rdetail));
	}

	@Test
	public void rashifalWithoutADefaultSignHidesTheHeaderAndOffersTheChoice() throws Exception {
		// Nothing is written under Default_Rashi in this test, so the screen has no sign to show
		// in its header.
		storeSigns();
		RashifalActivity screen = open(RashifalActivity.class, null);
		assertEquals(View.GONE, screen.findViewById(R.id.RALDate).getVisibility());
		assertEquals(View.GONE, screen.findViewById(R.id.RALDetail).getVisibility());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.RALDefault).getVisibility());
		screen.findViewById(R.id.RADefault).performClick();
		assertEquals(PreferenceActivity.class.getName(), started(screen).getComponent().getClassName());
	}

	@Test
	public void rashifalWithADefaultSignMissingTodayHidesAllThreeSections() throws Exception {
		storeSigns();
		// Pisces is set but no Pisces row is stored, so the screen shows neither a header nor the
		// choice.
		defaultSign("Pisces");
		RashifalActivity screen = open(RashifalActivity.class, null);
		for (int id : new int[] { R.id.RALDefault, R.id.RALDate, R.id.RALDetail }) {
			assertEquals(View.GONE, screen.findViewById(id).getVisibility());
		}
	}

	@Test
	public void preferenceStoresTheChosenSignsEnglishName() {
		PreferenceActivity screen = open(PreferenceActivity.class, null);
		ListView list = (ListView) screen.findViewById(R.id.rashi_list);
		assertEquals(12, list.getAdapter().getCount());
		// Position 4 of the twelve signs is Leo; the tap stores its English name and closes the
		// screen.
		shadowOf(list).performItemClick(4);
		assertEquals("Leo", Screens.context().getSharedPreferences("Sajilo_App", 0).getString("Default_Rashi", null));
		assertTrue(screen.isFinishing());
	}

	@Test
	public void radioShowsStoredStations() throws Exception {
		DatabaseHelper.InsertRadioTable("Radio Himal", "Kathmandu", "01-4000001", "Nepal", "r1.png", "90.6 MHz", "http://stream.example/1");
		// One stored station gives one row; its logo URL is built like the news image URL, but
		// with the radio image path.
		View first = row(shows(open(RadioActivity.class, null), R.id.radio, 1), 0);
		assertEquals("Radio Himal", text(first, R.id.rstationname));
		assertEquals("90.6 MHz", text(first, R.id.rstationfrequency));
		assertEquals(Main.Server_Address + Main.Radio_Images_Path + "r1.png",
				((NetworkImageView) first.findViewById(R.id.radiologo)).getImageURL());
	}

	@Test
	public void loadsheddingShowsGroupOneThenTheChosenGroup() throws Exception {
		// The third argument is the group: two rows are stored for group 1 and one for group 2,
		// and the default screen shows group 1's two rows.
		DatabaseHelper.InsertLoadsheddingTable(DAY, NEP, "1", "1", "05:00", "09:00", "00:00", "00:00", "00:00", "00:00", "00:00", "00:00");
		DatabaseHelper.InsertLoadsheddingTable(DAY, NEP, "1", "2", "06:00", "10:00", "00:00", "00:00", "00:00", "00:00", "00:00", "00:00");
		DatabaseHelper.InsertLoadsheddingTable(DAY, NEP, "2", "1", "11:00", "15:00", "00:00", "00:00", "00:00", "00:00", "00:00", "00:00");
		LoadsheddingActivity screen = open(LoadsheddingActivity.class, null);
		View first = row(shows(screen, R.id.loadshedding, 2), 0);
		// The row's time joins the first start and end times with " - ".
		assertEquals("05:00 - 09:00", text(first, R.id.ltime));
		assertEquals(R.drawable.ls_day_sun, icon(first, R.id.loadsheddinglogo));
		assertEquals("As on : " + NEP, text(screen, R.id.LSDate));

		ListView groups = ((android.support.v4.app.ListFragment) screen.getSupportFragmentManager().findFragmentById(R.id.groups)).getListView();
		// Tapping group position 1 finishes this screen and starts it again with Group_ID "2", so
		// each position maps to the group numbered one above it.
		shadowOf(groups).performItemClick(1);
		assertTrue(screen.isFinishing());
		Intent group2 = started(screen);
		assertEquals("2", group2.getStringExtra("Group_ID"));
		LoadsheddingActivity second = open(LoadsheddingActivity.class, group2);
		// The restarted screen is still offline, so rows waits for the stored group 2 row without
		// checking the toast again.
		assertEquals("11:00 - 15:00", text(row(rows(second, R.id.loadshedding, 1), 0), R.id.ltime));
	}

	@Test
	public void footballShowsStoredMatchesWithBothLogos() throws Exception {
		DatabaseHelper.InsertFootballTable(DAY, NEP, "19:45", "Rovers", "ROV", "2", "", "t1.png", "United", "UNI", "1", "", "t2.png");
		View first = row(shows(open(FootballActivity.class, null), R.id.football, 1), 0);
		// The row text is team1, two spaces, score1 : score2, two spaces, team2.
		assertEquals("Rovers  2 : 1  United", text(first, R.id.fitem));
		assertEquals("19:45", text(first, R.id.ftime));
		assertEquals(NEP, text(first, R.id.fdate));
		assertEquals(Main.Server_Address + Main.Football_Images_Path + "t2.png",
				((NetworkImageView) first.findViewById(R.id.team2logo)).getImageURL());
	}

	@Test
	public void calendarShowsToday() {
		// Compares against Main.GetToday() itself, so the test holds on any day it runs.
		assertEquals("Today : " + Main.GetToday(), text(open(CalendarActivity.class, null), R.id.CalToday));
	}

	@Test
	public void aboutShowsTheVersion() {
		assertEquals("Version 1.0", text(open(AboutActivity.class, null), R.id.about_version));
	}
}
