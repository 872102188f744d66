package com.pelrozo.sajiloapp1.exchangerates;

import android.database.Cursor;
import android.net.Uri;

import com.pelrozo.sajiloapp1.global.DatabaseProvider;

/**
 * Gives ExchangeRatesActivity's loader the stored rates of the latest day.
 */
public class ExchangeRates extends DatabaseProvider {

	public static final Uri CONTENT_URI = Uri.parse("content://com.pelrozo.sajiloapp1.exchangerates/exchangerates");

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return db().getExchangeRates();
	}
}
