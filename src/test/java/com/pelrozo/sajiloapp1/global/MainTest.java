package com.pelrozo.sajiloapp1.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;

public class MainTest {
	@Test
	public void longNepaliDateJoinsNepaliDigitsAndTheMonthName() {
		assertEquals("२०८१ वैशाख १५", Main.LongNepaliDate("2081-01-15"));
		assertEquals("२०८० चैत्र ३०", Main.LongNepaliDate("2080-12-30"));
	}

	@Test
	public void monthNameIsEmptyOutsideTwoDigitOneToTwelve() {
		assertEquals("", Main.GetNepaliMonthName("13"));
		assertEquals("", Main.GetNepaliMonthName("1"));
	}

	@Test
	public void nepaliNumberMapsDigitsAndDropsTheRest() {
		assertEquals("०१२३४५६७८९", Main.GetNepaliNumber("0123456789"));
		assertEquals("२०८१", Main.GetNepaliNumber("20-81"));
	}

	@Test
	public void leadingZeroPadsASingleCharacterOnly() {
		assertEquals("05", Main.LeadingZero("5"));
		assertEquals("12", Main.LeadingZero("12"));
		assertEquals("", Main.LeadingZero(""));
	}

	@Test
	public void todayIsTheCurrentDateAsYearMonthDay() {
		String before = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
		String today = Main.GetToday();
		String after = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
		assertTrue(today, today.equals(before) || today.equals(after));
	}
}
