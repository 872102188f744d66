/*
 * Checks how each list screen's download treats a broken or partial server reply. For every
 * screen, check stores one row and points that screen's endpoint at a reply built from a template.
 * It then opens the screen, runs the held download, counts the rows left in its table and empties
 * the table again. In the templates, TAG is the screen's JSON key, ROW is the first row of its
 * stub data file and NAN is that row with its price blanked. Screens.start must run first, because
 * it sets the server address and the paused executor.
 */
package com.pelrozo.sajiloapp1;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.pelrozo.sajiloapp1.exchangerates.ExchangeRatesActivity;
import com.pelrozo.sajiloapp1.football.FootballActivity;
import com.pelrozo.sajiloapp1.global.DatabaseHelper;
import com.pelrozo.sajiloapp1.goldsilver.GoldSilverActivity;
import com.pelrozo.sajiloapp1.jobs.JobsActivity;
import com.pelrozo.sajiloapp1.loadshedding.LoadsheddingActivity;
import com.pelrozo.sajiloapp1.news.NewsActivity;
import com.pelrozo.sajiloapp1.radio.RadioActivity;
import com.pelrozo.sajiloapp1.rashifal.RashifalActivity;

import java.io.File;
import java.nio.file.Files;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** What each screen's download does with a broken reply, as the comments in the screens say. */
@RunWith(RobolectricTestRunner.class)
public class DownloadRulesTest {
	/**
	 * Passed as the first two arguments of every dated Insert call; the Radio insert takes
	 * neither.
	 */
	static final String D = "2026-12-14", N = "2083-08-29";

	/** Each screen, its table, its tag, and one stored row of that table. */
	static final Object[][] SCREENS = {
		{ GoldSilverActivity.class, "GoldSilver", "goldsilver", (Runnable) () -> DatabaseHelper.InsertGoldSilverTable(D, N, "Silver", 1.5, 1.5) },
		{ ExchangeRatesActivity.class, "ExchangeRates", "exchangerates", (Runnable) () -> DatabaseHelper.InsertExchangeRatesTable(D, N, "Euro", "1", 1.5, 1.5) },
		{ NewsActivity.class, "News", "news", (Runnable) () -> DatabaseHelper.InsertNewsTable(D, N, "i", "t", "d", "f", "s", "l") },
		{ JobsActivity.class, "Jobs", "jobs", (Runnable) () -> DatabaseHelper.InsertJobsTable(D, N, "t", "d", "f", "p") },
		{ RashifalActivity.class, "Rashifal", "rashifal", (Runnable) () -> DatabaseHelper.InsertRashifalTable(D, N, "leo", "Leo", "सिंह", "d", "f") },
		{ RadioActivity.class, "Radio", "radio", (Runnable) () -> DatabaseHelper.InsertRadioTable("n", "a", "p", "c", "l", "f", "u") },
		{ LoadsheddingActivity.class, "Loadshedding", "loadshedding", (Runnable) () -> DatabaseHelper.InsertLoadsheddingTable(D, N, "1", "1", "05:00", "09:00", "00:00", "00:00", "00:00", "00:00", "00:00", "00:00") },
		{ FootballActivity.class, "Football", "football", (Runnable) () -> DatabaseHelper.InsertFootballTable(D, N, "19:45", "a", "A", "1", "", "a.png", "b", "B", "0", "", "b.png") } };

	@Before
	public void setUp() throws Exception {
		Screens.start();
	}

	@After
	public void tearDown() {
		for (Object[] s : SCREENS) {
			// Covers all eight endpoints, not only those a test touched, so every override a test
			// may have set is handed null before the next test runs.
			Screens.server.override("get_" + s[2] + ".php", null);
		}
	}

	/** Stores one row, lets each screen download the given reply, and checks the rows its table keeps. */
	static void check(String reply, int kept) throws Exception {
		check(SCREENS, reply, kept);
	}

	/** The same for the given screens; NAN stands for their first row with a price that is no number. */
	@SuppressWarnings("unchecked")
	static void check(Object[][] screens, String reply, int kept) throws Exception {
		// Each screen starts from one stored row, so a kept count of 1 means the reply did not
		// change the table's row count.
		for (Object[] s : screens) {
			((Runnable) s[3]).run();
			String row = firstRow((String) s[2]);
			// For goldsilver, the template {"TAG":[ROW,ROW]} becomes {"goldsilver":[r,r]}, where r
			// is the file's first row; NAN empties the Item_Price_Tola or Buying_Rate value and
			// leaves a row without those keys unchanged.
			Screens.server.override("get_" + s[2] + ".php", reply.replace("TAG", (String) s[2]).replace("ROW", row)
					.replace("NAN", row.replaceAll("\"(Item_Price_Tola|Buying_Rate)\":\"[^\"]*\"", "\"$1\":\"\"")));
			Screens.open((Class<? extends Activity>) s[0], null);
			Screens.download();
			assertEquals(s[1] + " after " + reply, kept, DatabaseHelper.getRowCount((String) s[1]));
			// Looked up by name as Delete<table>Table, so a table whose delete method breaks that
			// pattern fails here with NoSuchMethodException.
			DatabaseHelper.class.getMethod("Delete" + s[1] + "Table").invoke(null);
		}
	}

	static String firstRow(String tag) throws Exception {
		return new JSONArray(new String(Files.readAllBytes(new File("stubs/data/" + tag + ".json").toPath()), "UTF-8")).get(0).toString();
	}

	@Test
	public void aMissingReplyOrOneWithoutSuccessKeepsTheStoredRows() throws Exception {
		check("not json", 1);
		check("{\"TAG\":[ROW,ROW]}", 1);
	}

	@Test
	public void successZeroKeepsTheStoredRows() throws Exception {
		check("{\"success\":0,\"TAG\":[ROW]}", 1);
	}

	@Test
	public void aRowMissingAKeyKeepsTheRowsBeforeIt() throws Exception {
		// Two ROWs come before the {}, and exactly two rows must remain, so the ROW after it must
		// not add a third.
		check("{\"success\":1,\"TAG\":[ROW,ROW,{},ROW]}", 2);
	}

	@Test
	public void aPriceThatIsNotANumberKeepsTheRowsBeforeIt() throws Exception {
		// Only GoldSilver and ExchangeRates, the screens whose price keys the NAN pattern targets;
		// on a row without those keys NAN is just ROW.
		check(new Object[][] { SCREENS[0], SCREENS[1] }, "{\"success\":1,\"TAG\":[ROW,NAN,ROW]}", 1);
	}
}
