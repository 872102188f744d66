package com.pelrozo.sajiloapp1.global;

import static com.pelrozo.sajiloapp1.global.DatabaseHelper.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Queries of the nine tables; the older day's rows come first by _id, so only the date filter hides them. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {
	static final String OLD = "2026-12-13", DAY = "2026-12-14", NEP = "2083-08-29";
	DatabaseHelper db;

	@Before
	public void setUp() {
		db = new DatabaseHelper(RuntimeEnvironment.getApplication());
	}

	static void seed() {
		InsertShareTable(OLD, NEP, "NBL", "Old Bank", 1100.0);
		InsertShareTable(DAY, NEP, "NABIL", "Sagarmatha Finance", 980.0);
		InsertShareTable(DAY, NEP, "NBL", "Nepal Bank", 1250.50);
		InsertGoldSilverTable(OLD, NEP, "Silver", 1.0, 1.0);
		InsertGoldSilverTable(DAY, NEP, "Hallmark Gold", 98200.5, 84200.5);
		InsertGoldSilverTable(DAY, NEP, "Silver", 1800.5, 1543.5);
		InsertExchangeRatesTable(OLD, NEP, "Indian Rupee", "1", 1.0, 1.0);
		InsertExchangeRatesTable(DAY, NEP, "U.S. Dollar", "1", 135.5, 136.1);
		InsertExchangeRatesTable(DAY, NEP, "Indian Rupee", "100", 159.85, 160.15);
		InsertRashifalTable(OLD, NEP, "old", "Leo", "सिंह", "Leo before", "");
		InsertRashifalTable(DAY, NEP, "aries", "Aries", "मेष", "Aries today", "");
		InsertRashifalTable(DAY, NEP, "leo", "Leo", "सिंह", "Leo today", "");
		for (String[] m : new String[][] { { OLD, "United" }, { DAY, "Rovers" }, { DAY, "United" } }) {
			InsertFootballTable(m[0], NEP, "19:45", m[1], "", "1", "", "", "City", "", "0", "", "");
		}
		InsertRadioTable("Radio Himal", "Kathmandu", "", "Nepal", "r1.png", "90.6 MHz", "http://stream.example/1");
		InsertRadioTable("Kantipur FM", "Lalitpur", "", "Nepal", "r2.png", "96.1 MHz", "http://stream.example/2");
		lights(DAY, "1", "1");
		lights(DAY, "1", "2");
		lights(OLD, "2", "3");
	}

	static void lights(String date, String group, String day) {
		InsertLoadsheddingTable(date, NEP, group, day, "05:00", "09:00", "", "", "", "", "", "");
	}

	/** Column i of every row, in cursor order; closes the cursor. */
	static List<String> col(Cursor c, int i) {
		List<String> out = new ArrayList<>();
		for (c.moveToPosition(-1); c.moveToNext();) {
			out.add(c.getString(i));
		}
		c.close();
		return out;
	}

	@Test
	public void datedListsHoldOnlyTheLatestDayInInsertionOrder() {
		for (Cursor c : new Cursor[] { db.getShare(), db.getGoldSilver(), db.getExchangeRates(), db.getRashifal(), db.getFootball() }) {
			assertEquals(asList(), col(c, 0));
		}
		seed();
		assertEquals(asList("NABIL", "NBL"), col(db.getShare(), 3));
		assertEquals(asList("Hallmark Gold", "Silver"), col(db.getGoldSilver(), 3));
		assertEquals(asList("U.S. Dollar", "Indian Rupee"), col(db.getExchangeRates(), 3));
		assertEquals(asList("Aries today", "Leo today"), col(db.getRashifal(), 6));
		assertEquals(asList("Rovers", "United"), col(db.getFootball(), 4));
	}

	@Test
	public void newsAndJobsListNewestFirstAndADuplicateTitleGivesTheNewest() {
		InsertNewsTable(DAY, NEP, "a.png", "A", "A first", "", "", "");
		InsertNewsTable(DAY, NEP, "a.png", "A", "A second", "", "", "");
		InsertNewsTable(DAY, NEP, "b.png", "B", "B only", "", "", "");
		InsertJobsTable(DAY, NEP, "Driver", "D first", "", "");
		InsertJobsTable(DAY, NEP, "Driver", "D second", "", "");
		InsertJobsTable(DAY, NEP, "Cook", "C only", "", "Himal Traders");
		assertEquals(asList("B only", "A second", "A first"), col(db.getNews(), 5));
		assertEquals(asList("C only", "D second", "D first"), col(db.getJobs(), 4));
		assertEquals("A second", getNewsDetail("A")[4]);
		assertEquals("D second", getJobsDetail("Driver")[3]);
		for (String none : new String[] { null, "" }) {
			assertEquals("B only", getNewsDetail(none)[4]);
			assertEquals("Himal Traders", getJobsDetail(none)[5]);
		}
	}

	@Test
	public void detailsAreAllNullWhenNothingMatches() {
		seed();
		InsertNewsTable(DAY, NEP, "a.png", "A", "", "", "", "");
		InsertJobsTable(DAY, NEP, "Driver", "", "", "");
		assertArrayEquals(new String[5], getShareDetail("XYZ"));
		assertArrayEquals(new String[5], getGoldSilverDetail("Platinum"));
		assertArrayEquals(new String[6], getExchangeRatesDetail("Euro"));
		assertArrayEquals(new String[8], getNewsDetail("Z"));
		assertArrayEquals(new String[6], getJobsDetail("Pilot"));
		assertArrayEquals(new String[7], getRashiDetail("सिंह"));
		assertArrayEquals(new String[7], getRashiDetailNepali("Leo"));
		assertArrayEquals(new String[7], getRadioDetail("Radio"));
		assertArrayEquals(new String[12], getLoadsheddingDetail("9"));
	}

	@Test
	public void detailsOfAnEmptyNameReadTheFirstRowOfTheLatestDay() {
		seed();
		for (String none : new String[] { null, "" }) {
			assertEquals("NABIL", getShareDetail(none)[2]);
			assertEquals("Hallmark Gold", getGoldSilverDetail(none)[2]);
			assertEquals("U.S. Dollar", getExchangeRatesDetail(none)[2]);
			assertEquals("Aries", getRashiDetail(none)[3]);
			assertEquals("Aries", getRashiDetailNepali(none)[3]);
			assertEquals("Radio Himal", getRadioDetail(none)[0]);
			assertEquals(asList("1", "1"), asList(getLoadsheddingDetail(none)).subList(2, 4));
		}
	}

	@Test
	public void detailsOfAMatchFillTheirSlotsFromTheLatestDay() {
		seed();
		assertEquals(asList(DAY, NEP, "NBL", "Nepal Bank", "1250.5"), asList(getShareDetail("NBL")));
		assertEquals(asList("Silver", "1800.5", "1543.5"), asList(getGoldSilverDetail("Silver")).subList(2, 5));
		assertEquals(asList("Indian Rupee", "100", "159.85", "160.15"), asList(getExchangeRatesDetail("Indian Rupee")).subList(2, 6));
		String[] leo = { DAY, NEP, "leo", "Leo", "सिंह", "Leo today", "" };
		assertArrayEquals(leo, getRashiDetail("Leo"));
		assertArrayEquals(leo, getRashiDetailNepali("सिंह"));
		String[] radio = getRadioDetail("Kantipur FM");
		assertEquals(asList("Kantipur FM", "96.1 MHz", "http://stream.example/2"), asList(radio[0], radio[5], radio[6]));
		assertEquals(asList(OLD, NEP, "2", "3", "05:00"), asList(getLoadsheddingDetail("2")).subList(0, 5));
	}

	@Test
	public void shareSearchMatchesCodeOrNameOnTheLatestDayFromTheFirstRow() {
		seed();
		for (String all : new String[] { null, "" }) {
			Cursor c = db.getShareByCodeName(all);
			assertEquals(0, c.getPosition());
			assertEquals(asList("NABIL", "NBL"), col(c, 3));
		}
		Cursor code = db.getShareByCodeName("nab");
		assertEquals(0, code.getPosition());
		assertEquals(asList("NABIL"), col(code, 3));
		assertEquals(asList("Nepal Bank"), col(db.getShareByCodeName("bank"), 4));
	}

	@Test
	public void radioSearchListsAllOrMatchesPartOfTheNameFromTheFirstRow() {
		seed();
		Cursor all = db.getRadioByName("");
		assertEquals(0, all.getPosition());
		assertEquals(asList("Radio Himal", "Kantipur FM"), col(all, 1));
		Cursor part = db.getRadioByName("ntipu");
		assertEquals(0, part.getPosition());
		assertEquals(asList("Kantipur FM"), col(part, 1));
	}

	@Test
	public void loadsheddingSelectsOneGroupOrEveryRow() {
		seed();
		assertEquals(asList("3"), col(db.getLoadshedding("Group_ID=?", new String[] { "2" }), 4));
		assertEquals(asList("1", "2", "3"), col(db.getLoadshedding(null, null), 4));
	}

	@Test
	public void rowCountIsZeroWhenEmptyThenCountsTheRows() {
		assertEquals(0, getRowCount("Company"));
		assertEquals(0, getRowCount("Radio"));
		seed();
		assertEquals(3, getRowCount("Company"));
		assertEquals(2, getRowCount("Radio"));
	}
}
