/*
 * Keeps the app's downloaded data in one local SQLite database of nine tables: share prices, gold
 * and silver, exchange rates, news, jobs, rashifal, radio stations, loadshedding schedules and
 * football results. Each table gets a private Create* method run from onCreate, a static Delete*
 * that empties it and a static Insert* that appends one row with bound parameters. Reads take two
 * forms. Instance get* methods return an open Cursor that the caller owns, while static get*Detail
 * methods copy the first matching row into a String array whose slots follow the table's column
 * order. All of them go through the static mDB, which only the constructor sets, so a
 * DatabaseHelper must be constructed before any static method is called or mDB is still null.
 * Share, gold and silver, exchange rate, rashifal and football reads return only the rows carrying
 * the greatest Trans_Date text.
 */
package com.pelrozo.sajiloapp1.global;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Extends SQLiteOpenHelper, so the framework calls onCreate the first time the database file is
 * opened and onUpgrade when the stored version is lower than VERSION.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * File name under the app's database directory; changing it makes the helper open and create a
     * separate, empty database.
     */
    private static String DBNAME = "sajiloapp.db";
    /**
     * Passed to the superclass as the schema version; raising it makes the framework call
     * onUpgrade on the next open of an existing file.
     */
    private static int VERSION = 1;

    /**
     * One connection shared by every instance and by the static methods; each constructor call
     * overwrites it with the newest instance's connection.
     */
    private static SQLiteDatabase mDB;

    /**
     * Table names are concatenated straight into SQL text because SQLite cannot bind identifiers
     * as ? parameters.
     */
    private static final String SHARE_TABLE = "Company";
    private static final String GOLDSILVER_TABLE = "GoldSilver";
    private static final String EXCHANGE_RATES_TABLE = "ExchangeRates";
    private static final String NEWS_TABLE = "News";
    private static final String JOBS_TABLE = "Jobs";
    private static final String RASHIFAL_TABLE = "Rashifal";
    private static final String RADIO_TABLE = "Radio";
    private static final String LOADSHEDDING_TABLE = "Loadshedding";
    private static final String FOOTBALL_TABLE = "Football";

    // Share Table fields
    public static final String S_KEY_ROW_ID = "_id";
    /**
     * Several tables reuse the same column names, such as Trans_Date and Item_Title, which causes
     * no clash because every statement names a single table.
     */
    public static final String S_COMPANY_NAME = "Company_Name";
    public static final String S_COMPANY_CODE = "Company_Code";
    public static final String S_COMPANY_PRICE = "Company_Price";
    public static final String S_DATE = "Trans_Date";
    public static final String S_NEP_DATE = "Trans_Date_Nep";

    // Gold Silver Table fields
    public static final String GS_KEY_ROW_ID = "_id";
    public static final String GS_ITEM_NAME = "Item_Name";
    public static final String GS_ITEM_PRICE_TOLA = "Item_Price_Tola";
    public static final String GS_ITEM_PRICE_10_GRAM = "Item_Price_10_Gram";
    public static final String GS_DATE = "Trans_Date";
    public static final String GS_NEP_DATE = "Trans_Date_Nep";

    // Exchange Rate Table fields
    public static final String ER_KEY_ROW_ID = "_id";
    public static final String ER_CURRENCY_NAME = "Currency_Name";
    public static final String ER_UNIT = "Unit";
    public static final String ER_BUYING_RATE = "Buying_Rate";
    public static final String ER_SELLING_RATE = "Selling_Rate";
    public static final String ER_DATE = "Trans_Date";
    public static final String ER_NEP_DATE = "Trans_Date_Nep";

    // News Table fields
    public static final String NE_KEY_ROW_ID = "_id";
    public static final String NE_ITEM_TITLE = "Item_Title";
    public static final String NE_ITEM_DETAIL = "Item_Detail";
    public static final String NE_ITEM_DETAIL_FULL = "Item_Detail_Full";
    public static final String NE_ITEM_SOURCE = "Item_Source";
    public static final String NE_ITEM_SOURCE_LINK = "Item_Source_Link";
    public static final String NE_ITEM_IMAGE = "Item_Image";
    public static final String NE_DATE = "Trans_Date";
    public static final String NE_NEP_DATE = "Trans_Date_Nep";

    // Jobs Table fields
    public static final String JO_KEY_ROW_ID = "_id";
    public static final String JO_ITEM_TITLE = "Item_Title";
    public static final String JO_ITEM_DETAIL = "Item_Detail";
    public static final String JO_ITEM_DETAIL_FULL = "Item_Detail_Full";
    public static final String JO_ITEM_POSTED_BY = "Item_Posted_By";
    public static final String JO_DATE = "Trans_Date";
    public static final String JO_NEP_DATE = "Trans_Date_Nep";

    // Rashifal Table fields
    public static final String RF_KEY_ROW_ID = "_id";
    public static final String RF_ITEM_NAME = "Item_Name";
    public static final String RF_ITEM_ENAME = "Item_EName";
    public static final String RF_ITEM_DETAIL = "Item_Detail";
    public static final String RF_ITEM_DETAIL_FULL = "Item_Detail_Full";
    public static final String RF_ITEM_IMAGE = "Item_Image";
    public static final String RF_DATE = "Trans_Date";
    public static final String RF_NEP_DATE = "Trans_Date_Nep";

    // Radio Table fields
    public static final String RO_KEY_ROW_ID = "_id";
    public static final String RO_STATION_NAME = "Station_Name";
    public static final String RO_STATION_ADDRESS = "Station_Address";
    public static final String RO_STATION_PHONE = "Station_Phone";
    public static final String RO_STATION_COUNTRY = "Station_Country";
    public static final String RO_STATION_LOGO = "Station_Logo";
    public static final String RO_STATION_FREQUENCY = "Station_Frequency";
    public static final String RO_STATION_STREAMING_URL = "Station_Streaming_URL";

    // Loadshedding Table fields
    public static final String LO_KEY_ROW_ID = "_id";
    public static final String LO_GROUP_ID = "Group_ID";
    public static final String LO_DAY_ID = "Day_ID";
    public static final String LO_START_TIME_1 = "Start_Time_1";
    public static final String LO_END_TIME_1 = "End_Time_1";
    public static final String LO_START_TIME_2 = "Start_Time_2";
    public static final String LO_END_TIME_2 = "End_Time_2";
    public static final String LO_START_TIME_3 = "Start_Time_3";
    public static final String LO_END_TIME_3 = "End_Time_3";
    public static final String LO_START_TIME_4 = "Start_Time_4";
    public static final String LO_END_TIME_4 = "End_Time_4";
    public static final String LO_DATE = "Trans_Date";
    public static final String LO_NEP_DATE = "Trans_Date_Nep";

    // Football Table fields
    public static final String FO_KEY_ROW_ID = "_id";
    public static final String FO_ITEM_1 = "Item_1";
    public static final String FO_ITEM_1_SHORT = "Item_1_Short";
    public static final String FO_ITEM_1_SCORE = "Item_1_Score";
    public static final String FO_ITEM_1_DETAIL = "Item_1_Detail";
    public static final String FO_ITEM_1_IMAGE = "Item_1_Image";
    public static final String FO_ITEM_2 = "Item_2";
    public static final String FO_ITEM_2_SHORT = "Item_2_Short";
    public static final String FO_ITEM_2_SCORE = "Item_2_Score";
    public static final String FO_ITEM_2_DETAIL = "Item_2_Detail";
    public static final String FO_ITEM_2_IMAGE = "Item_2_Image";
    public static final String FO_DATE = "Trans_Date";
    public static final String FO_NEP_DATE = "Trans_Date_Nep";
    public static final String FO_TIME = "Trans_Time";

    /**
     * getWritableDatabase opens or creates the file and, on first creation, runs onCreate before
     * returning, so all nine tables exist by the time mDB is assigned.
     */
    public DatabaseHelper(Context context) {
        super(context, DBNAME, null, VERSION);
        mDB = this.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The framework runs onCreate inside a transaction, so if any Create* statement throws,
        // none of the tables are kept and the next open tries again from scratch.
        CreateShareTable(db);
        CreateGoldSilverTable(db);
        CreateExchangeRatesTable(db);
        CreateNewsTable(db);
        CreateJobsTable(db);
        CreateRashifalTable(db);
        CreateRadioTable(db);
        CreateLoadsheddingTable(db);
        CreateFootballTable(db);
    }

    /**
     * The body is empty, so raising VERSION runs no schema change and existing tables stay as
     * first created; edits to the Create* methods only reach a newly created database file.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

/*********************** Share Table Starts *****************************/

    // Create Share Table
    private void CreateShareTable(SQLiteDatabase db) {

        // Column order here fixes the positions that select * returns: _id 0, Trans_Date 1,
        // Trans_Date_Nep 2, Company_Code 3, Company_Name 4, Company_Price 5, which getShareDetail
        // reads by index. SQLite ignores the sizes in NVARCHAR(10) and DECIMAL(12,2), so nothing
        // is truncated or rounded.
        String sql =    "Create Table " + SHARE_TABLE +
                "(" +
                S_KEY_ROW_ID + " integer primary key autoincrement , " +
                S_DATE + " NVARCHAR(10), " +
                S_NEP_DATE + " NVARCHAR(10), " +
                S_COMPANY_CODE + " NVARCHAR(10), " +
                S_COMPANY_NAME + " NVARCHAR(255), " +
                S_COMPANY_PRICE + " DECIMAL(12,2)" +
                ") ";

        db.execSQL(sql);
    }

    /**
     * Removes every row but keeps the table; because _id is AUTOINCREMENT, later rows still get
     * ids above any ever used, so ordering by _id keeps following insertion order across refills.
     */
    public static void DeleteShareTable() {
        String sql = "delete " + "from " + SHARE_TABLE;
        mDB.execSQL(sql);
    }

    /**
     * Values bind to the ? placeholders in the listed column order, so quotes inside names need no
     * escaping; _id is left out and assigned by SQLite.
     */
    public static void InsertShareTable(String sDate, String sNDate, String sCompanyCode, String sCompanyName, Double sCompanyPrice) {
        String sql = "insert " + "into " + SHARE_TABLE + " ( " + S_DATE + "," + S_NEP_DATE + "," + S_COMPANY_CODE +
                "," + S_COMPANY_NAME + "," + S_COMPANY_PRICE + " ) " +
                " values ( ?,?,?,?,? )";
        mDB.execSQL(sql, new Object[] {sDate, sNDate, sCompanyCode, sCompanyName, sCompanyPrice});
    }

    // Get Share Report
    public Cursor getShare() {
        // MAX compares Trans_Date as text, so the rows returned are those whose date string sorts
        // last, which is the newest day only while the stored strings sort in date order. The
        // cursor comes back before its first row and open.
        String sql = "select * from " + SHARE_TABLE + " Where " + S_DATE + "=(select MAX(" + S_DATE + ") from " + SHARE_TABLE + ") Order By _id asc";

        return mDB.rawQuery(sql, null);
    }

    // Search Company Report
    public Cursor getShareByCodeName(String inputText) {
        Cursor mCursor;
        // Null and empty input both fall back to the unfiltered latest-day list.
        if (inputText == null || inputText.length() == 0) {
            String sql = "select * from " + SHARE_TABLE + " Where " + S_DATE + "=(select MAX(" + S_DATE + ") from " + SHARE_TABLE + ") Order By _id asc";

            mCursor = mDB.rawQuery(sql, null);
        }
        else {
            // The same %text% pattern is bound twice so a match on either code or name qualifies;
            // SQLite LIKE ignores ASCII case, so input abc matches XABCY, and any % or _ in the
            // input act as wildcards.
            String sql = "select * from " + SHARE_TABLE +
                    " Where " + S_DATE + "=(select MAX(" + S_DATE + ") from " + SHARE_TABLE + ")" +
                    " And (" + S_COMPANY_CODE + " Like ?" +
                    " Or " + S_COMPANY_NAME + " Like ?)" +
                    " Order By _id asc";
            mCursor = mDB.rawQuery(sql, new String[] {"%" + inputText + "%", "%" + inputText + "%"});
        }

        // The cursor is moved to its first row before return, unlike getShare; on an empty result
        // moveToFirst just returns false.
        if (mCursor != null) {
            mCursor.moveToFirst();
        }

        return mCursor;
    }

    // Get Company Detail
    public static String[] getShareDetail(String dCompanyCode) {
        Cursor mCursor =null;
        // An empty code falls back to the whole latest day, of which only the first row by _id is
        // copied below.
        if (dCompanyCode == null || dCompanyCode.equals("")) {
            String sql = "select * from " + SHARE_TABLE + " Where " + S_DATE + "=(select MAX(" + S_DATE + ") from " + SHARE_TABLE + ") Order By _id asc";
            mCursor = mDB.rawQuery(sql, null);
        }
        else {
            String sql = "select * from " + SHARE_TABLE + " Where " + S_DATE + "=(select MAX(" + S_DATE + ") from " + SHARE_TABLE + ") And " +
                    S_COMPANY_CODE + "=? Order By _id asc";
            mCursor = mDB.rawQuery(sql, new String[] {dCompanyCode});
        }

        // Slots stay null when nothing matches, so an unknown code yields an array of five nulls
        // rather than an exception.
        String[] mShareDetail = new String[5];
        if (mCursor != null && mCursor.getCount() > 0) {
            mCursor.moveToFirst();
            // Indexes skip 0, the _id, and follow the CREATE order; getString on the numeric price
            // returns SQLite's text form, so a stored 1250.5 comes back as 1250.5, not padded to
            // two decimals.
            mShareDetail[0] = mCursor.getString(1); //Date
            mShareDetail[1] = mCursor.getString(2); //NepDate
            mShareDetail[2] = mCursor.getString(3); //Company Code
            mShareDetail[3] = mCursor.getString(4); //Company Name
            mShareDetail[4] = mCursor.getString(5); //Company Price
        }
        mCursor.close();
        return mShareDetail;
    }

/*********************** Share Table Ends *****************************/

/*********************** Gold Silver Table Starts *****************************/

    // Create Gold Silver Table
    private void CreateGoldSilverTable(SQLiteDatabase db) {
        // Positions after select *: _id 0, Trans_Date 1, Trans_Date_Nep 2, Item_Name 3,
        // Item_Price_Tola 4, Item_Price_10_Gram 5, read in that order by getGoldSilverDetail.
        String sql =    "Create Table " + GOLDSILVER_TABLE +
                "(" +
                GS_KEY_ROW_ID + " integer primary key autoincrement , " +
                GS_DATE + " NVARCHAR(10), " +
                GS_NEP_DATE + " NVARCHAR(10), " +
                GS_ITEM_NAME + " NVARCHAR(255), " +
                GS_ITEM_PRICE_TOLA + " DECIMAL(12,2), " +
                GS_ITEM_PRICE_10_GRAM + " DECIMAL(12,2)" +
                ") ";

        db.execSQL(sql);
    }

    /**
     * Clears every gold and silver row; later inserts continue the _id sequence.
     */
    public static void DeleteGoldSilverTable() {
        String sql = "delete " + "from " + GOLDSILVER_TABLE;
        mDB.execSQL(sql);
    }

    /**
     * The two prices are passed in separately; nothing here derives the 10 gram price from the
     * tola price or the reverse.
     */
    public static void InsertGoldSilverTable(String sDate, String sNDate, String sItemName, Double sItemPriceTola, Double sItemPrice10Gram) {
        String sql = "insert into " + GOLDSILVER_TABLE + " ( " + GS_DATE + "," + GS_NEP_DATE + "," + GS_ITEM_NAME +
                "," + GS_ITEM_PRICE_TOLA + "," + GS_ITEM_PRICE_10_GRAM + " ) " +
                " values ( ?,?,?,?,? )";
        mDB.execSQL(sql, new Object[] {sDate, sNDate, sItemName, sItemPriceTola, sItemPrice10Gram});
    }

    // Get Gold Silver Report
    public Cursor getGoldSilver() {
        // Same latest-Trans_Date filter as getShare, returning an open, unpositioned cursor owned
        // by the caller.
        String sql = "select * from " + GOLDSILVER_TABLE + " Where " + GS_DATE + "=(select MAX(" + GS_DATE + ") from " + GOLDSILVER_TABLE + ") Order By _id asc";

        return mDB.rawQuery(sql, null);
    }
    // Get GoldSilver Detail
    public static String[] getGoldSilverDetail(String dItemName) {
        Cursor mCursor =null;
        if (dItemName == null || dItemName.equals("")) {
            String sql = "select * from " + GOLDSILVER_TABLE + " Where " + GS_DATE + "=(select MAX(" + GS_DATE + ") from " + GOLDSILVER_TABLE + ") Order By _id asc";
            mCursor = mDB.rawQuery(sql, null);
        }
        else {
            // Item_Name must match exactly, including letter case, because = with SQLite's default
            // binary collation is used rather than LIKE.
            String sql = "select * from " + GOLDSILVER_TABLE + " Where " + GS_DATE + "=(select MAX(" + GS_DATE + ") from " + GOLDSILVER_TABLE + ")" +
                    " And " + GS_ITEM_NAME + "=? Order By _id asc";
            mCursor = mDB.rawQuery(sql, new String[] {dItemName});
        }

        // Five slots, one per non-id column; all stay null when no row of the latest day has this
        // name.
        String[] mGoldSilverDetail = new String[5];
        if (mCursor != null && mCursor.getCount() > 0) {
            mCursor.moveToFirst();
            mGoldSilverDetail[0] = mCursor.getString(1); //Date
            mGoldSilverDetail[1] = mCursor.getString(2); //NepDate
            mGoldSilverDetail[2] = mCursor.getString(3); //Item Name
            mGoldSilverDetail[3] = mCursor.getString(4); //Item Price Tola
            mGoldSilverDetail[4] = mCursor.getString(5); //Item Price 10 Gram
        }
        mCursor.close();
        return mGoldSilverDetail;
    }

/*********************** Gold Silver Table Ends *****************************/

/*********************** Exchange Rates Table Starts *****************************/

    // Create Exchange Rates Table
    private void CreateExchangeRatesTable(SQLiteDatabase db) {
        // Positions after select *: _id 0, Trans_Date 1, Trans_Date_Nep 2, Currency_Name 3, Unit
        // 4, Buying_Rate 5, Selling_Rate 6.
        String sql =    "Create Table " + EXCHANGE_RATES_TABLE +
                "(" +
                ER_KEY_ROW_ID + " integer primary key autoincrement , " +
                ER_DATE + " NVARCHAR(10), " +
                ER_NEP_DATE + " NVARCHAR(10), " +
                ER_CURRENCY_NAME + " NVARCHAR(10), " +
                ER_UNIT + " DECIMAL(12,2), " +
                ER_BUYING_RATE + " DECIMAL(12,2), " +
                ER_SELLING_RATE + " DECIMAL(12,2)" +
                ") ";

        db.execSQL(sql);
    }

    public static void DeleteExchangeRatesTable() {
        String sql = "delete " + "from " + EXCHANGE_RATES_TABLE;
        mDB.execSQL(sql);
    }

    /**
     * sUnit arrives as a String, but the DECIMAL column has numeric affinity, so a well-formed
     * number such as "100" is stored as the integer 100; text that is not a number stays text.
     */
    public static void InsertExchangeRatesTable(String sDate, String sNDate, String sCurrencyName, String sUnit, Double sBuyingRate, Double sSellingRate) {
        String sql = "insert into " + EXCHANGE_RATES_TABLE + " ( " + ER_DATE + "," + ER_NEP_DATE + "," + ER_CURRENCY_NAME +
                "," + ER_UNIT + "," + ER_BUYING_RATE +  "," + ER_SELLING_RATE + " ) " +
                " values ( ?,?,?,?,?,? )";
        mDB.execSQL(sql, new Object[] {sDate, sNDate, sCurrencyName, sUnit, sBuyingRate, sSellingRate});
    }

    // Get Exchange Rates Report
    public Cursor getExchangeRates() {
        String sql = "select * from " + EXCHANGE_RATES_TABLE + " Where " + ER_DATE + "=(select MAX(" + ER_DATE + ") from " + EXCHANGE_RATES_TABLE + ") Order By _id asc";

        return mDB.rawQuery(sql, null);
    }
    // Get Exchange Rates Detail
    public static String[] getExchangeRatesDetail(String dCurrencyName) {
        Cursor mCursor =null;
        if (dCurrencyName == null || dCurrencyName.equals("")) {
            String sql = "select * from " + EXCHANGE_RATES_TABLE + " Where " + ER_DATE + "=(select MAX(" + ER_DATE + ") from " + EXCHANGE_RATES_TABLE + ") Order By _id asc";
            mCursor = mDB.rawQuery(sql, null);
        }
        else {
            // Currency_Name is compared with =, so the caller must pass the exact stored spelling
            // and case, and only the latest day is searched.
            String sql = "select * from " + EXCHANGE_RATES_TABLE + " Where " + ER_DATE + "=(select MAX(" + ER_DATE + ") from " + EXCHANGE_RATES_TABLE + ")" +
                    " And " + ER_CURRENCY_NAME + "=? Order By _id asc";
            mCursor = mDB.rawQuery(sql, new String[] {dCurrencyName});
        }

        // Six slots for the six non-id columns; getString(4) returns the unit in text form, so a
        // stored 100 becomes "100".
        String[] mExchangeRatesDetail = new String[6];
        if (mCursor != null && mCursor.getCount() > 0) {
            mCursor.moveToFirst();
            mExchangeRatesDetail[0] = mCursor.getString(1); //Date
            mExchangeRatesDetail[1] = mCursor.getString(2); //NepDate
            mExchangeRatesDetail[2] = mCursor.getString(3); //Currency Name
            mExchangeRatesDetail[3] = mCursor.getString(4); //Currency Unit
            mExchangeRatesDetail[4] = mCursor.getString(5); //Currency Buying Rate
            mExchangeRatesDetail[5] = mCursor.getString(6); //Currency Selling Rate
        }
        mCursor.close();
        return mExchangeRatesDetail;
    }

/*********************** Exchange Rates Table Ends *****************************/

/*********************** News Table Starts *****************************/

    // Create News Table
    private void CreateNewsTable(SQLiteDatabase db) {

        // Positions after select *: _id 0, Trans_Date 1, Trans_Date_Nep 2, Item_Image 3,
        // Item_Title 4, Item_Detail 5, Item_Detail_Full 6, Item_Source 7, Item_Source_Link 8; the
        // NVARCHAR sizes are not enforced, so long article text is stored whole.
        String sql =    "Create Table " + NEWS_TABLE +
                "(" +
                NE_KEY_ROW_ID + " integer primary key autoincrement , " +
                NE_DATE + " NVARCHAR(10), " +
                NE_NEP_DATE + " NVARCHAR(10), " +
                NE_ITEM_IMAGE + " NVARCHAR(255), " +
                NE_ITEM_TITLE + " NVARCHAR(255), " +
                NE_ITEM_DETAIL + " NVARCHAR(255), " +
                NE_ITEM_DETAIL_FULL + " NVARCHAR(1024), " +
                NE_ITEM_SOURCE + " NVARCHAR(255), " +
                NE_ITEM_SOURCE_LINK + " NVARCHAR(1024)" +
                ") ";

        db.execSQL(sql);
    }

    /**
     * Clears all news; the next getNews returns only rows inserted afterward.
     */
    public static void DeleteNewsTable() {
        String sql = "delete " + "from " + NEWS_TABLE;
        mDB.execSQL(sql);
    }

    /**
     * Argument order mirrors the column list, which puts the image before the title; passing them
     * the other way round stores each in the other's column.
     */
    public static void InsertNewsTable(String sDate, String sNDate, String sItemImage, String sItemTitle, String sItemDetail, String sItemDetailFull, String sItemSource, String sItemSourceLink) {
        String sql = "insert into " + NEWS_TABLE + " ( " + NE_DATE + "," + NE_NEP_DATE + "," + NE_ITEM_IMAGE +
                "," + NE_ITEM_TITLE + "," + NE_ITEM_DETAIL +  "," + NE_ITEM_DETAIL_FULL +  "," + NE_ITEM_SOURCE +  "," + NE_ITEM_SOURCE_LINK + " ) " +
                " values ( ?,?,?,?,?,?,?,? )";
        mDB.execSQL(sql, new Object[] {sDate, sNDate, sItemImage, sItemTitle, sItemDetail, sItemDetailFull, sItemSource, sItemSourceLink});
    }

    // Get News Report
    public Cursor getNews() {
        // News is not filtered by date: every stored row is returned, latest insert first since
        // _id only grows.
        String sql = "select * from " + NEWS_TABLE + " Order By _id desc";

        return mDB.rawQuery(sql, null);
    }

    // Get News Detail
    public static String[] getNewsDetail(String dItemTitle) {
        Cursor mCursor =null;
        if (dItemTitle == null || dItemTitle.equals("")) {
            String sql = "select * from " + NEWS_TABLE + " Order By _id desc";
            mCursor = mDB.rawQuery(sql, null);
        }
        else {
            // Title lookup uses exact equality; if two rows share a title, descending _id makes
            // the most recently inserted one the row copied below.
            String sql = "select * from " + NEWS_TABLE + " " +
                    "Where " + NE_ITEM_TITLE  + "=? " +
                    "Order By _id desc";
            mCursor = mDB.rawQuery(sql, new String[] {dItemTitle});
        }

        // Eight slots for the eight non-id columns, all left null when the title is not found.
        String[] mNewsDetail = new String[8];
        if (mCursor != null && mCursor.getCount() > 0) {
            mCursor.moveToFirst();
            mNewsDetail[0] = mCursor.getString(1); //Date
            mNewsDetail[1] = mCursor.getString(2); //NepDate
            mNewsDetail[2] = mCursor.getString(3); //News Image
            mNewsDetail[3] = mCursor.getString(4); //News Title
            mNewsDetail[4] = mCursor.getString(5); //News Detail
            mNewsDetail[5] = mCursor.getString(6); //News Full Detail
            mNewsDetail[6] = mCursor.getString(7); //News Source
            mNewsDetail[7] = mCursor.getString(8); //News Source Link
        }
        mCursor.close();
        return mNewsDetail;
    }
    /*********************** News Table Ends *****************************/

/*********************** Jobs Table Starts *****************************/

    // Create Jobs Table
    private void CreateJobsTable(SQLiteDatabase db) {

        // Positions after select *: _id 0, Trans_Date 1, Trans_Date_Nep 2, Item_Title 3,
        // Item_Detail 4, Item_Detail_Full 5, Item_Posted_By 6.
        String sql =    "Create Table " + JOBS_TABLE +
                "(" +
                JO_KEY_ROW_ID + " integer primary key autoincrement , " +
                JO_DATE + " NVARCHAR(10), " +
                JO_NEP_DATE + " NVARCHAR(10), " +
                JO_ITEM_TITLE + " NVARCHAR(255), " +
                JO_ITEM_DETAIL + " NVARCHAR(255), " +
                JO_ITEM_DETAIL_FULL + " NVARCHAR(1024), " +
                JO_ITEM_POSTED_BY + " NVARCHAR(255)" +
                ") ";

        db.execSQL(sql);
    }

    public static void DeleteJobsTable() {
        String sql = "delete " + "from " + JOBS_TABLE;
        mDB.execSQL(sql);
    }

    /**
     * Six parameters bind one to one to the six named columns, in the same order as the
     * getJobsDetail slots.
     */
    public static void InsertJobsTable(String sDate, String sNDate, String sItemTitle, String sItemDetail, String sItemDetailFull, String sItemDetailPostedBy) {
        String sql = "insert into " + JOBS_TABLE + " ( " + JO_DATE + "," + JO_NEP_DATE + "," + JO_ITEM_TITLE +
                "," + JO_ITEM_DETAIL + "," + JO_ITEM_DETAIL_FULL + "," + JO_ITEM_POSTED_BY + " ) " +
                " values ( ?,?,?,?,?,? )";
        mDB.execSQL(sql, new Object[] {sDate, sNDate, sItemTitle, sItemDetail, sItemDetailFull, sItemDetailPostedBy});
    }

    public Cursor getJobs() {
        // Like news, jobs are listed without a date filter, latest insert first.
        String sql = "select * from " + JOBS_TABLE + " Order By _id desc";

        return mDB.rawQuery(sql, null);
    }

    // Get Jobs Detail
    public static String[] getJobsDetail(String dItemTitle) {
        Cursor mCursor =null;
        if (dItemTitle == null || dItemTitle.equals("")) {
            String sql = "select * from " + JOBS_TABLE + " Order By _id desc";
            mCursor = mDB.rawQuery(sql, null);
        }
        else {
            // With duplicate titles the latest inserted job is the one copied, because of the
            // descending order and because only the first row is read.
            String sql = "select * from " + JOBS_TABLE + " " +
                    "Where " + JO_ITEM_TITLE  + "=? " +
                    "Order By _id desc";
            mCursor = mDB.rawQuery(sql, new String[] {dItemTitle});
        }

        String[] mJobsDetail = new String[6];
        if (mCursor != null && mCursor.getCount() > 0) {
            mCursor.moveToFirst();
            mJobsDetail[0] = mCursor.getString(1); //Date
            mJobsDetail[1] = mCursor.getString(2); //NepDate
            mJobsDetail[2] = mCursor.getString(3); //Jobs Title
            mJobsDetail[3] = mCursor.getString(4); //Jobs Detail
            mJobsDetail[4] = mCursor.getString(5); //Jobs Full Detail
            mJobsDetail[5] = mCursor.getString(6); //Jobs Posted By
        }
        mCursor.close();
        return mJobsDetail;
    }
    /*********************** Jobs Table Ends *****************************/

/*********************** Rashifal Table Starts *****************************/

    // Create Rashifal Table
    private void CreateRashifalTable(SQLiteDatabase db) {

        // Positions after select *: _id 0, Trans_Date 1, Trans_Date_Nep 2, Item_Image 3,
        // Item_EName 4, Item_Name 5, Item_Detail 6, Item_Detail_Full 7; both detail methods depend
        // on Item_EName sitting before Item_Name.
        String sql =    "Create Table " + RASHIFAL_TABLE +
                "(" +
                RF_KEY_ROW_ID + " integer primary key autoincrement , " +
                RF_DATE + " NVARCHAR(10), " +
                RF_NEP_DATE + " NVARCHAR(10), " +
                RF_ITEM_IMAGE + " NVARCHAR(255), " +
                RF_ITEM_ENAME + " NVARCHAR(255), " +
                RF_ITEM_NAME + " NVARCHAR(255), " +
                RF_ITEM_DETAIL + " NVARCHAR(255), " +
                RF_ITEM_DETAIL_FULL + " NVARCHAR(1024)" +
                ") ";

        db.execSQL(sql);
    }

    public static void DeleteRashifalTable() {
        String sql = "delete " + "from " + RASHIFAL_TABLE;
        mDB.execSQL(sql);
    }

    /**
     * sItemEName goes to Item_EName and sItemName to Item_Name, matching the order of the column
     * list.
     */
    public static void InsertRashifalTable(String sDate, String sNDate, String sItemImage, String sItemEName, String sItemName, String sItemDetail, String sItemDetailFull) {
        String sql = "insert into " + RASHIFAL_TABLE + " ( " + RF_DATE + "," + RF_NEP_DATE + "," + RF_ITEM_IMAGE +
                "," + RF_ITEM_ENAME + "," + RF_ITEM_NAME + "," + RF_ITEM_DETAIL + "," + RF_ITEM_DETAIL_FULL + " ) " +
                " values ( ?,?,?,?,?,?,? )";
        mDB.execSQL(sql, new Object[] {sDate, sNDate, sItemImage, sItemEName, sItemName, sItemDetail, sItemDetailFull});
    }

    // Get Rashifal Report
    public Cursor getRashifal() {
        // Returns the latest day's rows by Trans_Date text, in insertion order.
        String sql = "select * from " + RASHIFAL_TABLE + " Where " + RF_DATE + "=(select MAX(" + RF_DATE + ") from " + RASHIFAL_TABLE + ") Order By _id asc";

        return mDB.rawQuery(sql, null);
    }

    // Get Rashifal Detail by English name
    public static String[] getRashiDetail(String dItemEName) {
        Cursor mCursor =null;
        if (dItemEName == null || dItemEName.equals("")) {
            String sql = "select * from " + RASHIFAL_TABLE + " Where " + RF_DATE + "=(select MAX(" + RF_DATE + ") from " + RASHIFAL_TABLE + ") Order By _id asc";
            mCursor = mDB.rawQuery(sql, null);
        }
        else {
            // The name filter applies only within the latest day, so an entry that exists only on
            // an older day is never returned.
            String sql = "select * from " + RASHIFAL_TABLE + " Where " + RF_DATE + "=(select MAX(" + RF_DATE + ") from " + RASHIFAL_TABLE + ")" +
                    " And " + RF_ITEM_ENAME + "=? Order By _id asc";
            mCursor = mDB.rawQuery(sql, new String[] {dItemEName});
        }

        String[] mRashiDetail = new String[7];
        if (mCursor != null && mCursor.getCount() > 0) {
            mCursor.moveToFirst();
            mRashiDetail[0] = mCursor.getString(1); //Date
            mRashiDetail[1] = mCursor.getString(2); //NepDate
            mRashiDetail[2] = mCursor.getString(3); //Item Image
            mRashiDetail[3] = mCursor.getString(4); //Item English Name
            mRashiDetail[4] = mCursor.getString(5); //Item Nepali Name
            mRashiDetail[5] = mCursor.getString(6); //Item Detail
            mRashiDetail[6] = mCursor.getString(7); //Item Full detail
        }
        mCursor.close();
        return mRashiDetail;
    }

    // Get Rashifal Detail by Nepali name
    public static String[] getRashiDetailNepali(String dItemName) {
        // Same steps and array layout as getRashiDetail, except that the match is on Item_Name
        // instead of Item_EName.
        Cursor mCursor =null;
        if (dItemName == null || dItemName.equals("")) {
            String sql = "select * from " + RASHIFAL_TABLE + " Where " + RF_DATE + "=(select MAX(" + RF_DATE + ") from " + RASHIFAL_TABLE + ") Order By _id asc";
            mCursor = mDB.rawQuery(sql, null);
        }
        else {
            String sql = "select * from " + RASHIFAL_TABLE + " Where " + RF_DATE + "=(select MAX(" + RF_DATE + ") from " + RASHIFAL_TABLE + ")" +
                    " And " + RF_ITEM_NAME + "=? Order By _id asc";
            mCursor = mDB.rawQuery(sql, new String[] {dItemName});
        }

        String[] mRashiDetail = new String[7];
        if (mCursor != null && mCursor.getCount() > 0) {
            mCursor.moveToFirst();
            mRashiDetail[0] = mCursor.getString(1); //Date
            mRashiDetail[1] = mCursor.getString(2); //NepDate
            mRashiDetail[2] = mCursor.getString(3); //Item Image
            mRashiDetail[3] = mCursor.getString(4); //Item English Name
            mRashiDetail[4] = mCursor.getString(5); //Item Nepali Name
            mRashiDetail[5] = mCursor.getString(6); //Item Detail
            mRashiDetail[6] = mCursor.getString(7); //Item Full detail
        }
        mCursor.close();
        return mRashiDetail;
    }
    /*********************** Rashifal Table Ends *****************************/

/*********************** Radio Table Starts *****************************/

    // Create Radio Table
    private void CreateRadioTable(SQLiteDatabase db) {

        // Radio rows have no date columns, so positions run from _id 0 and Station_Name 1 through
        // Station_Streaming_URL 7, and no radio query filters by day.
        String sql =    "Create Table " + RADIO_TABLE +
                "(" +
                RO_KEY_ROW_ID + " integer primary key autoincrement , " +
                RO_STATION_NAME + " NVARCHAR(255), " +
                RO_STATION_ADDRESS + " NVARCHAR(255), " +
                RO_STATION_PHONE + " NVARCHAR(255), " +
                RO_STATION_COUNTRY + " NVARCHAR(255), " +
                RO_STATION_LOGO + " NVARCHAR(255), " +
                RO_STATION_FREQUENCY + " NVARCHAR(50), " +
                RO_STATION_STREAMING_URL + " NVARCHAR(255)" +
                ") ";

        db.execSQL(sql);
    }

    public static void DeleteRadioTable() {
        String sql = "delete " + "from " + RADIO_TABLE;
        mDB.execSQL(sql);
    }

    /**
     * All seven station fields have text affinity, including the frequency, so a value such as
     * "100.0" is kept exactly as passed instead of becoming a number.
     */
    public static void InsertRadioTable(String sStationName, String sStationAddress, String sStationPhone, String sStationCountry, String sStationLogo, String sStationFrequency, String sStationStreamingURL) {
        String sql = "insert into " + RADIO_TABLE + " ( " + RO_STATION_NAME + "," + RO_STATION_ADDRESS + "," + RO_STATION_PHONE +
                "," + RO_STATION_COUNTRY + "," + RO_STATION_LOGO + "," + RO_STATION_FREQUENCY + "," + RO_STATION_STREAMING_URL + " ) " +
                " values ( ?,?,?,?,?,?,? )";
        mDB.execSQL(sql, new Object[] {sStationName, sStationAddress, sStationPhone, sStationCountry, sStationLogo, sStationFrequency, sStationStreamingURL});
    }

    // Get Radio Report
    public Cursor getRadio() {
        // Returns every station in insertion order as an open, unpositioned cursor.
        String sql = "select * from " + RADIO_TABLE + " Order By _id asc";

        return mDB.rawQuery(sql, null);
    }

    // Search Radio Report
    public Cursor getRadioByName(String inputText) {
        Cursor mCursor;
        if (inputText == null || inputText.length() == 0) {
            String sql = "select * from " + RADIO_TABLE + " Order By _id asc";

            mCursor = mDB.rawQuery(sql, null);
        }
        else {
            // Only the station name is searched; %text% matches anywhere in the name, ignoring
            // ASCII case, so input abc matches xAbCx.
            String sql = "select * from " + RADIO_TABLE +
                    " Where (" + RO_STATION_NAME + " Like ?)" +
                    " Order By _id asc";
            mCursor = mDB.rawQuery(sql, new String[] {"%" + inputText + "%"});
        }

        // The cursor is positioned on its first row before return, as getShareByCodeName does.
        if (mCursor != null) {
            mCursor.moveToFirst();
        }

        return mCursor;
    }

    // Get Radio Detail
    public static String[] getRadioDetail(String dStationName) {
        Cursor mCursor =null;
        if (dStationName == null || dStationName.equals("")) {
            String sql = "select * from " + RADIO_TABLE + " Order By _id asc";
            mCursor = mDB.rawQuery(sql, null);
        }
        else {
            // Exact name match with no date filter; when names repeat, the earliest inserted
            // station is the one copied.
            String sql = "select * from " + RADIO_TABLE + " Where " +
                    RO_STATION_NAME + "=? Order By _id asc";
            mCursor = mDB.rawQuery(sql, new String[] {dStationName});
        }

        // Slot 0 holds the station name here, not a date, because the table has no date columns.
        String[] mRadioDetail = new String[7];
        if (mCursor != null && mCursor.getCount() > 0) {
            mCursor.moveToFirst();
            mRadioDetail[0] = mCursor.getString(1); //Station Name
            mRadioDetail[1] = mCursor.getString(2); //Address
            mRadioDetail[2] = mCursor.getString(3); //Phone
            mRadioDetail[3] = mCursor.getString(4); //Country
            mRadioDetail[4] = mCursor.getString(5); //Logo
            mRadioDetail[5] = mCursor.getString(6); //Frequency
            mRadioDetail[6] = mCursor.getString(7); //Streaming Url
        }
        mCursor.close();
        return mRadioDetail;
    }

/*********************** Radio Table Ends *****************************/

/*********************** Loadshedding Table Starts *****************************/

    // Create Loadshedding Table
    private void CreateLoadsheddingTable(SQLiteDatabase db) {
        // Positions after select *: _id 0, Trans_Date 1, Trans_Date_Nep 2, Group_ID 3, Day_ID 4,
        // then four start and end pairs at 5 through 12. The time columns get numeric affinity, so
        // a value such as 10:00 that is not a number stays text.
        String sql =    "Create Table " + LOADSHEDDING_TABLE +
                "(" +
                LO_KEY_ROW_ID + " integer primary key autoincrement , " +
                LO_DATE + " NVARCHAR(10), " +
                LO_NEP_DATE + " NVARCHAR(10), " +
                LO_GROUP_ID + " integer(2), " +
                LO_DAY_ID + " integer(2), " +
                LO_START_TIME_1 + " time, " +
                LO_END_TIME_1 + " time, " +
                LO_START_TIME_2 + " time, " +
                LO_END_TIME_2 + " time, " +
                LO_START_TIME_3 + " time, " +
                LO_END_TIME_3 + " time, " +
                LO_START_TIME_4 + " time, " +
                LO_END_TIME_4 + " time" +
                ") ";

        db.execSQL(sql);
    }

    public static void DeleteLoadsheddingTable() {
        String sql = "delete " + "from " + LOADSHEDDING_TABLE;
        mDB.execSQL(sql);
    }

    /**
     * Group and day arrive as Strings, and integer affinity stores "3" as the integer 3. The =?
     * lookup in getLoadsheddingDetail still matches a bound "3" because SQLite applies the
     * column's affinity to the bound value before comparing.
     */
    public static void InsertLoadsheddingTable(String sDate, String sNDate, String sGroupID, String sDayID,
                                               String sStartTime1, String sEndTime1, String sStartTime2, String sEndTime2, String sStartTime3, String sEndTime3, String sStartTime4, String sEndTime4) {
        String sql = "insert into " + LOADSHEDDING_TABLE + " ( " + LO_DATE + "," + LO_NEP_DATE + "," + LO_GROUP_ID + "," + LO_DAY_ID +
                "," + LO_START_TIME_1 + "," + LO_END_TIME_1 +
                "," + LO_START_TIME_2 + "," + LO_END_TIME_2 +
                "," + LO_START_TIME_3 + "," + LO_END_TIME_3 +
                "," + LO_START_TIME_4 + "," + LO_END_TIME_4 +
                " ) " +
                " values ( ?,?,?,?,?,?,?,?,?,?,?,? )";
        mDB.execSQL(sql, new Object[] {sDate, sNDate, sGroupID, sDayID,
                sStartTime1, sEndTime1, sStartTime2, sEndTime2, sStartTime3, sEndTime3, sStartTime4, sEndTime4});
    }

    /**
     * Wraps SQLiteDatabase.query: the caller supplies the WHERE clause without the keyword, plus
     * values for its ? marks, and a null selection returns all rows. Columns come back in the
     * listed order, which matches the table order, sorted by _id.
     */
    public Cursor getLoadshedding(String selection, String[] selectionArgs) {
        return mDB.query(LOADSHEDDING_TABLE,
                new String[] {LO_KEY_ROW_ID, LO_DATE, LO_NEP_DATE, LO_GROUP_ID, LO_DAY_ID, LO_START_TIME_1, LO_END_TIME_1, LO_START_TIME_2, LO_END_TIME_2, LO_START_TIME_3, LO_END_TIME_3, LO_START_TIME_4, LO_END_TIME_4},
                selection,
                selectionArgs, null, null, LO_KEY_ROW_ID + " asc ");
    }

    // Get Loadshedding Detail
    public static String[] getLoadsheddingDetail(String dGroupID) {
        Cursor mCursor =null;
        if (dGroupID == null || dGroupID.equals("")) {
            String sql = "select * from " + LOADSHEDDING_TABLE + " Order By _id asc";
            mCursor = mDB.rawQuery(sql, null);
        }
        else {
            // Only the first row for the group is copied, the earliest inserted by _id, so a group
            // stored with several Day_ID rows yields just one day's times here.
            String sql = "select * from " + LOADSHEDDING_TABLE + " Where " +
                    LO_GROUP_ID + "=? Order By _id asc";
            mCursor = mDB.rawQuery(sql, new String[] {dGroupID});
        }

        // Twelve slots for the twelve non-id columns; a time inserted as null comes back as null
        // from getString.
        String[] mLoadsheddingDetail = new String[12];
        if (mCursor != null && mCursor.getCount() > 0) {
            mCursor.moveToFirst();
            mLoadsheddingDetail[0] = mCursor.getString(1); //Date
            mLoadsheddingDetail[1] = mCursor.getString(2); //NepaliDate
            mLoadsheddingDetail[2] = mCursor.getString(3); //Group ID
            mLoadsheddingDetail[3] = mCursor.getString(4); //Day ID
            mLoadsheddingDetail[4] = mCursor.getString(5); //Start Time 1
            mLoadsheddingDetail[5] = mCursor.getString(6); //End Time 1
            mLoadsheddingDetail[6] = mCursor.getString(7); //Start Time 2
            mLoadsheddingDetail[7] = mCursor.getString(8); //End Time 2
            mLoadsheddingDetail[8] = mCursor.getString(9); //Start Time 3
            mLoadsheddingDetail[9] = mCursor.getString(10); //End Time 3
            mLoadsheddingDetail[10] = mCursor.getString(11); //Start Time 4
            mLoadsheddingDetail[11] = mCursor.getString(12); //End Time 4
        }
        mCursor.close();
        return mLoadsheddingDetail;
    }

/*********************** Loadshedding Table Ends *****************************/

/*********************** Football Table Starts *****************************/

    // Create Football Table
    private void CreateFootballTable(SQLiteDatabase db) {
        // Positions after select *: _id 0, Trans_Date 1, Trans_Date_Nep 2, Trans_Time 3, then
        // name, short, score, detail and image for item 1 at 4 to 8 and for item 2 at 9 to 13. The
        // two detail columns declare different sizes, but SQLite enforces neither.
        String sql =    "Create Table " + FOOTBALL_TABLE +
                "(" +
                FO_KEY_ROW_ID + " integer primary key autoincrement , " +
                FO_DATE + " NVARCHAR(10), " +
                FO_NEP_DATE + " NVARCHAR(10), " +
                FO_TIME + " time, " +
                FO_ITEM_1 + " NVARCHAR(255), " +
                FO_ITEM_1_SHORT + " NVARCHAR(10), " +
                FO_ITEM_1_SCORE + " NVARCHAR(10), " +
                FO_ITEM_1_DETAIL + " NVARCHAR(1024), " +
                FO_ITEM_1_IMAGE + " NVARCHAR(255), " +
                FO_ITEM_2 + " NVARCHAR(255), " +
                FO_ITEM_2_SHORT + " NVARCHAR(10), " +
                FO_ITEM_2_SCORE + " NVARCHAR(10), " +
                FO_ITEM_2_DETAIL + " NVARCHAR(255), " +
                FO_ITEM_2_IMAGE + " NVARCHAR(255)" +
                ") ";

        db.execSQL(sql);
    }

    public static void DeleteFootballTable() {
        String sql = "delete " + "from " + FOOTBALL_TABLE;
        mDB.execSQL(sql);
    }

    /**
     * Thirteen values are bound in column-list order: the date pair and time, then item 1's five
     * fields, then item 2's.
     */
    public static void InsertFootballTable(String sDate, String sNDate, String sTime,
                                           String sItem1, String sItem1Short, String sItem1Score, String sItem1Detail, String sItem1Image,
                                           String sItem2, String sItem2Short, String sItem2Score, String sItem2Detail, String sItem2Image) {
        String sql = "insert into " + FOOTBALL_TABLE + " ( " + FO_DATE + "," + FO_NEP_DATE + "," + FO_TIME + "," +
                FO_ITEM_1 + "," + FO_ITEM_1_SHORT + "," + FO_ITEM_1_SCORE + "," + FO_ITEM_1_DETAIL +  "," + FO_ITEM_1_IMAGE + "," +
                FO_ITEM_2 + "," + FO_ITEM_2_SHORT + "," + FO_ITEM_2_SCORE + "," + FO_ITEM_2_DETAIL +  "," + FO_ITEM_2_IMAGE + " ) " +
                " values ( ?,?,?,?,?,?,?,?,?,?,?,?,? )";
        mDB.execSQL(sql, new Object[] {sDate, sNDate, sTime,
                sItem1, sItem1Short, sItem1Score, sItem1Detail, sItem1Image,
                sItem2, sItem2Short, sItem2Score, sItem2Detail, sItem2Image});
    }

    // Get Football Report
    public Cursor getFootball() {
        // Only the latest Trans_Date text is returned, and rows within that day come in insertion
        // order, not sorted by Trans_Time.
        String sql = "select * from " + FOOTBALL_TABLE + " Where " + FO_DATE + "=(select MAX(" + FO_DATE + ") from " + FOOTBALL_TABLE + ") Order By _id asc";

        return mDB.rawQuery(sql, null);
    }

/*********************** Football Table Ends *****************************/

    public static int getRowCount(String TABLE_NAME) {
        // TABLE_NAME is concatenated into the SQL, and the table-name constants are private, so
        // callers outside this class pass the literal table name such as News.
        String countQuery = "select count(*) from " + TABLE_NAME;
        Cursor cursor = mDB.rawQuery(countQuery, null);

        int count = 0;
        // count(*) always yields exactly one row, so an empty table gives 0 through getInt rather
        // than skipping this branch.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            count = cursor.getInt(0);
        }

        cursor.close();
        return count;

    }
}
