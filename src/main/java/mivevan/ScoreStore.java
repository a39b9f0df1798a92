/*
 * Stores per-level scores in SQLite through one shared SQLiteOpenHelper. Four tables, one per game
 * mode, are created and seeded with a row per level when the database is first opened, and are
 * dropped and rebuilt on a version change. The table and column names used by every query, and by
 * table creation itself, come from selectTable. It must therefore run before the first database
 * access, and again whenever the mode changes.
 */
package mivevan;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class ScoreStore extends SQLiteOpenHelper {
	private static ScoreStore instance = null;
	/**
	 * All four are null until selectTable runs; only tableName depends on the game mode, the
	 * column names are fixed.
	 */
	private String tableName, scoreColumn, levelColumn, highScoreColumn;

	private ScoreStore(Context context) {
		// Database name and schema version 5; raising the version makes onUpgrade run, which
		// discards all stored scores.
		super(context, "scorestore", null, 5);
	}

	public static ScoreStore getInstance(Context context) {
		// Lazy creation; the context from the first call is kept and later contexts are ignored.
		if (instance == null) {
			instance = new ScoreStore(context);
		}
		return instance;
	}

	private List<ScoreEntry> parseScores(Cursor cursor) {
		List<ScoreEntry> scoreList = new ArrayList<ScoreEntry>();
		// Reads columns by position, relying on SELECT * returning level, score and high_score in
		// the order onCreate defines them; an empty cursor yields an empty list, and the cursor is
		// closed in both cases.
		if (cursor.moveToFirst()) {
			do {
				ScoreEntry score = new ScoreEntry();
				score.setLevel(Integer.parseInt(cursor.getString(0)));
				score.setScore(Integer.parseInt(cursor.getString(1)));
				score.setHighScore(Integer.parseInt(cursor.getString(2)));
				scoreList.add(score);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return scoreList;
	}

	public ScoreEntry getScore(int levelId) {
		String selectQuery = "SELECT  * FROM " + tableName + " WHERE "
				+ levelColumn + "=" + levelId;
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		// Expects a row for levelId in the selected table; only the levels seeded in onCreate have
		// one.
		cursor.moveToFirst();
		ScoreEntry score = new ScoreEntry();
		score.setLevel(Integer.parseInt(cursor.getString(0)));
		score.setScore(Integer.parseInt(cursor.getString(1)));
		score.setHighScore(Integer.parseInt(cursor.getString(2)));
		cursor.close();
		return score;
	}

	public List<ScoreEntry> getAllScores() {
		String selectQuery = "SELECT  * FROM " + tableName + " ORDER BY "
				+ levelColumn;
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		return parseScores(cursor);
	}

	public void selectTable(int gameMode) {
		tableName = "scores" + gameMode;
		scoreColumn = "score";
		levelColumn = "level";
		highScoreColumn = "high_score";
	}

	public void updateScore(int levelId, int score, int highScore) {
		SQLiteDatabase database = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(scoreColumn, score);
		values.put(highScoreColumn, highScore);

		// Only changes an existing row; a levelId outside the seeded range matches nothing and no
		// row is added.
		database.update(tableName, values, levelColumn + "=?",
				new String[] { "" + levelId });
	}

	@Override
	public synchronized void close() {
		// Each close attempt discards its exception so that super.close still runs.
		try {
			this.getWritableDatabase().close();
		} catch (Exception e) {
		}
		try {
			this.getReadableDatabase().close();
		} catch (Exception e) {
		}
		super.close();
	}

	@Override
	public void onCreate(SQLiteDatabase database) {

		database.execSQL("CREATE TABLE scores3000(" + levelColumn
				+ " INTEGER PRIMARY KEY," + scoreColumn + " NUMERIC,"
				+ highScoreColumn + " NUMERIC)");

		database.execSQL("CREATE TABLE scores6000(" + levelColumn
				+ " INTEGER PRIMARY KEY," + scoreColumn + " NUMERIC,"
				+ highScoreColumn + " NUMERIC)");

		database.execSQL("CREATE TABLE scores9000(" + levelColumn
				+ " INTEGER PRIMARY KEY," + scoreColumn + " NUMERIC,"
				+ highScoreColumn + " NUMERIC)");

		database.execSQL("CREATE TABLE scores9999(" + levelColumn
				+ " INTEGER PRIMARY KEY," + scoreColumn + " NUMERIC,"
				+ highScoreColumn + " NUMERIC)");

		// Seeds levels 1 to 50 for scores3000, 1 to 75 for scores6000 and scores9000, and 1 to 100
		// for scores9999, each with -1 in both score columns; for example, x = 60 adds rows only
		// to scores6000, scores9000 and scores9999.
		for (int x = 1; x <= 100; x++) {
			if (x <= 50) {
				database.execSQL("insert into scores3000 (" + levelColumn
						+ ", " + scoreColumn + ", " + highScoreColumn
						+ ") values (" + x + ",-1,-1)");
			}
			if (x <= 75) {
				database.execSQL("insert into scores6000 (" + levelColumn
						+ ", " + scoreColumn + ", " + highScoreColumn
						+ ") values (" + x + ",-1,-1)");
			}
			if (x <= 75) {
				database.execSQL("insert into scores9000 (" + levelColumn
						+ ", " + scoreColumn + ", " + highScoreColumn
						+ ") values (" + x + ",-1,-1)");
			}
			if (x <= 100) {
				database.execSQL("insert into scores9999 (" + levelColumn
						+ ", " + scoreColumn + ", " + highScoreColumn
						+ ") values (" + x + ",-1,-1)");
			}
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS scores3000");
		db.execSQL("DROP TABLE IF EXISTS scores6000");
		db.execSQL("DROP TABLE IF EXISTS scores9000");
		db.execSQL("DROP TABLE IF EXISTS scores9999");
		onCreate(db);
	}
}
