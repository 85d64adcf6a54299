/*
 * Creates an empty table when the helper first builds the database file, fills it once from a
 * tab-separated asset, and then answers the text lookups through executeRequest. createDataBase
 * must run before any lookup, because onCreate leaves the table empty. Later calls cost only one
 * count query. All three methods share the single writable database that getWritableDatabase keeps
 * open.
 */
package com.quavonix.vygon.sql;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Vector;

/**
 * Holds the table Textes (key_txt, txt_fr, txt_en) that every text of the application is read
 * from. It is filled once from the data file shipped in the assets.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "vygon.db";

	/** One row a line, tab-separated: key, French text, English text. */
	private static final String DATA_FILE = "textes.tsv";

	private final Context context;

	public DatabaseHelper(Context context) {
		// Version 1 with an empty onUpgrade: onCreate runs only when the database file does not
		// exist yet, so a new column needs a higher version and real upgrade code.
		super(context, DATABASE_NAME, null, 1);
		this.context = context;
	}

	/**
	 * No index on key_txt, so the queries without ORDER BY give the rows in file order: list
	 * positions become key numbers.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE Textes (key_txt TEXT, txt_fr TEXT, txt_en TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Fills the table from the data file on the first start; later starts find it filled.
	 */
	public void createDataBase() throws IOException {
		SQLiteDatabase database = getDatabase();
		// The whole load runs in one transaction, so the table is either empty or holds the whole
		// file, and any row at all means the load is done.
		if (DatabaseUtils.queryNumEntries(database, "Textes") > 0) {
			return;
		}
		// The file is read as UTF-8, so the accented French texts keep their characters.
		BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(DATA_FILE), "UTF-8"));
		database.beginTransaction();
		try {
			String line;
			while ((line = reader.readLine()) != null) {
				// The limit -1 keeps trailing empty fields, so "key\tfrench\t" still gives three
				// values {"key", "french", ""} for the three placeholders.
				database.execSQL("INSERT INTO Textes (key_txt, txt_fr, txt_en) VALUES (?, ?, ?)", line.split("\t", -1));
			}
			// An exception before this point leaves the transaction unmarked, so endTransaction
			// rolls back every line already inserted and the next start tries the load again.
			database.setTransactionSuccessful();
		} finally {
			// The transaction is ended and the reader closed on success and on failure alike; if
			// the asset cannot be opened, no transaction has begun yet.
			database.endTransaction();
			reader.close();
		}
	}

	public SQLiteDatabase getDatabase() {
		// SQLiteOpenHelper keeps the opened database, so the count, the inserts and every query
		// share one connection, and the first call runs onCreate.
		return getWritableDatabase();
	}

	/**
	 * Runs the query and gives, in row order, the Texte of each row's first value: with KEY the
	 * text of a key, with TXT the key of a text. A text shown before a language switch is in the
	 * other language, so with TXT the other column is read when the current one has no match.
	 */
	public Vector<String> executeRequest(String requete, String[] args, int type) {
		Vector<String> resultat = new Vector<String>();
		Cursor cursor = getDatabase().rawQuery(requete, args);
		while (cursor.moveToNext()) {
			Texte texte = new Texte(cursor.getString(0), type, false);
			// Only TXT lookups retry, with the third Texte argument true, when the first result is
			// empty; whatever the second result is, it is added, so an empty string can still
			// reach the list.
			if (type == VygonTextes.TXT && texte.getTexte().equals("")) {
				texte = new Texte(cursor.getString(0), type, true);
			}
			resultat.add(texte.getTexte());
		}
		// The cursor is closed only after the loop, so the Vector holds one entry per row, in
		// cursor order.
		cursor.close();
		return resultat;
	}
}
