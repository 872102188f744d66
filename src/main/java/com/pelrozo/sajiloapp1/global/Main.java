/*
 * Holds the app's shared static settings and helpers: the server address, path prefixes and remote
 * script names that other classes join into request and image URLs, plus helpers that turn a
 * "yyyy-MM-dd" style date into Devanagari digits and month names, format today's date, pad single
 * digits and download a bitmap. URLs are built by plain concatenation, for example Server_Address
 * + Football_Images_Path + an image name. The fields are public and not final, so any code can
 * reassign them, and every URL built afterwards uses the new value.
 */
package com.pelrozo.sajiloapp1.global;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class Main {
	//Server Address
	public static String Server_Address = "http://api.example";
	
	//Application Data Path
	public static String Application_Path = "/sajilo_app/mssql_server/";
	
	//Application Images Path
	public static String News_Images_Path = "/sajilo_app/news_images/";
	public static String Radio_Images_Path = "/sajilo_app/radio_images/";
	public static String Football_Images_Path = "/sajilo_app/football_images/";
	
	//Remote Files
	public static String File_Share = "get_share.php";
	public static String File_Gold_Silver = "get_goldsilver.php";
	public static String File_Exchange_Rates = "get_exchangerates.php";
	public static String File_News = "get_news.php";
	public static String File_Jobs = "get_jobs.php";
	public static String File_Jobs_Login_Register = "login_register_jobs.php";
	public static String File_Rashifal = "get_rashifal.php";
	public static String File_Radio = "get_radio.php";
	public static String File_Loadshedding = "get_loadshedding.php";
	public static String File_Football = "get_football.php";
	
	//Functions
		//Nepali Long Date
	public static String LongNepaliDate(String sDate) {
		// Reads fixed positions: year from chars 0-3, month from 5-6 and day from 8-9, ignoring
		// the separators at 4 and 7. For example, "2071-03-15" becomes the Devanagari year, the
		// name matched for "03", and the Devanagari day. Input shorter than ten characters throws
		// StringIndexOutOfBoundsException.
		return GetNepaliNumber(sDate.substring(0, 4)) + " " + GetNepaliMonthName(sDate.substring(5, 7)) + " " + GetNepaliNumber(sDate.substring(8, 10));
	}
	
	/**
	 * Only exact two-character, zero-padded values match, so "3" yields "" while "03" gives a
	 * name. LeadingZero can pad the value first.
	 */
	public static String GetNepaliMonthName(String sMonth) {
		if (sMonth.equals("01")) { return "वैशाख"; }
		else if (sMonth.equals("02")) { return "जेष्ठ"; }
		else if (sMonth.equals("03")) { return "असार"; }
		else if (sMonth.equals("04")) { return "श्रावण"; }
		else if (sMonth.equals("05")) { return "भाद्र"; }
		else if (sMonth.equals("06")) { return "असोज"; }
		else if (sMonth.equals("07")) { return "कार्तिक"; }
		else if (sMonth.equals("08")) { return "मंसिर"; }
		else if (sMonth.equals("09")) { return "पुस"; }
		else if (sMonth.equals("10")) { return "माघ"; }
		else if (sMonth.equals("11")) { return "फाल्गुन"; }
		else if (sMonth.equals("12")) { return "चैत्र"; }
		// An unmatched month gives an empty name, which leaves two adjacent spaces in
		// LongNepaliDate's output.
		return "";
	}
	
	public static String GetNepaliNumber(String sValue) {
		String sRet = "";
		
		// Takes each character in turn and appends the Devanagari digit for an ASCII 0-9. Any
		// other character, such as a dash, space or sign, is dropped, so "12-5" yields three
		// digits and empty input returns "".
		for (int i=0; i <= sValue.length() - 1; i++) {
			if (sValue.substring(i, i + 1).equals("0")) { sRet = sRet + "०"; }
			else if (sValue.substring(i, i + 1).equals("1")) { sRet = sRet + "१"; }
			else if (sValue.substring(i, i + 1).equals("2")) { sRet = sRet + "२"; }
			else if (sValue.substring(i, i + 1).equals("3")) { sRet = sRet + "३"; }
			else if (sValue.substring(i, i + 1).equals("4")) { sRet = sRet + "४"; }
			else if (sValue.substring(i, i + 1).equals("5")) { sRet = sRet + "५"; }
			else if (sValue.substring(i, i + 1).equals("6")) { sRet = sRet + "६"; }
			else if (sValue.substring(i, i + 1).equals("7")) { sRet = sRet + "७"; }
			else if (sValue.substring(i, i + 1).equals("8")) { sRet = sRet + "८"; }
			else if (sValue.substring(i, i + 1).equals("9")) { sRet = sRet + "९"; }
		}
		
		return sRet;
	}
	
	/**
	 * Pads only when the length is exactly 1, so "7" becomes "07", while "" and "123" come back
	 * unchanged.
	 */
	public static String LeadingZero(String sValue) {
		String sRet = sValue;
		
		if (sValue.length() == 1) {
			sRet = "0" + sValue;
		}
		
		return sRet;
	}
	
	public static String GetToday() {
		Calendar c = Calendar.getInstance();
		// Locale.US keeps ASCII digits in the output whatever the device locale is, so the fixed
		// substrings and the digit mapping above receive the characters they expect.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd",Locale.US);
		String formattedDate = df.format(c.getTime());
		return formattedDate;
	}
	
	/**
	 * Blocks while it connects and downloads, so callers must run it off Android's UI thread,
	 * where network access is rejected. It returns null on any IOException, a malformed URL
	 * included, and also when BitmapFactory cannot decode the data.
	 */
	public static Bitmap getBitmapFromURL(String src) {
	    try {
	        URL url = new URL(src);
	        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
	        connection.setDoInput(true);
	        connection.connect();
	        InputStream input = connection.getInputStream();
	        Bitmap bitmap = BitmapFactory.decodeStream(input);
	        input.close();
	        connection.disconnect();
	        return bitmap;
	    } catch (IOException e) {
	        e.printStackTrace();
	        return null;
	    }
	}
}
