/*
 * Opens modes.db at version 1 and creates its single Modes table on first use. addMode writes one
 * ModeRecord as a new row. Booleans become 1 or 0, and the id is left for SQLite to assign.
 */
package data;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The game modes database: one table, Modes, whose column order is the order in which
 * ModesActivity reads a row into ModeRecord's 14-argument constructor.
 */
public class ModesDbHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "modes.db";

    /**
     * kind is ignored, so every instance opens the same file at the same version.
     */
    public ModesDbHelper(Context context, int kind) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Some column names do not match their fields: autosyncvalue holds screenTimeout, checkint
        // iconIndex, Checka description, and VibrationValue defaultLevel. Any reordering must stay
        // in step with ModeRecord's constructor.
        db.execSQL("CREATE TABLE Modes (id INTEGER PRIMARY KEY AUTOINCREMENT, bluetooth INTEGER, "
                + "sound INTEGER, brightness INTEGER, mobiledata INTEGER, autosyncbool INTEGER, "
                + "autosyncvalue INTEGER, vibrationbool INTEGER, modename TEXT, checkint INTEGER, "
                + "Checka TEXT, VibrationValue INTEGER, wifi INTEGER, Soundbool INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void addMode(ModeRecord record) {
        ContentValues values = new ContentValues();
        // SQLite has no boolean type, so true is stored as 1 and false as 0.
        values.put("bluetooth", record.bluetoothEnabled ? 1 : 0);
        values.put("sound", record.soundLevel);
        values.put("brightness", record.brightness);
        values.put("mobiledata", record.mobileDataEnabled ? 1 : 0);
        values.put("autosyncbool", record.autoSyncEnabled ? 1 : 0);
        values.put("autosyncvalue", record.screenTimeout);
        values.put("vibrationbool", record.vibrationEnabled ? 1 : 0);
        values.put("modename", record.name);
        values.put("checkint", record.iconIndex);
        values.put("Checka", record.description);
        values.put("VibrationValue", record.defaultLevel);
        values.put("wifi", record.wifiEnabled ? 1 : 0);
        values.put("Soundbool", record.soundEnabled ? 1 : 0);
        // No id is put, so AUTOINCREMENT gives the row a new key. The first getWritableDatabase
        // call runs onCreate, which creates the table.
        getWritableDatabase().insert("Modes", null, values);
    }
}
