/*
 * Maps ExamTime to the EXAM_TIME table. The column order id, CITY, TIME is shared by the
 * Properties ordinals, the bind indexes 1 to 3 and the cursor offsets, so changing one means
 * changing all of them. TIME is stored as epoch milliseconds and read back into a Date.
 */
package com.prilalio.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Date;

/**
 * 表EXAM_TIME的DAO
 */
public class ExamTimeDao extends AbstractDao<ExamTime, Long> {

    public static final String TABLENAME = "EXAM_TIME";

    public static class Properties {
        /**
         * Primary key column "_id". The true flag marks it as the entity's key property.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property City = new Property(1, String.class, "city", false, "CITY");
        public final static Property Time = new Property(2, Date.class, "time", false, "TIME");
    }

    public ExamTimeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists, an existing table is left as it is instead of causing an error.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"EXAM_TIME\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"CITY\" TEXT," +
                "\"TIME\" INTEGER);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EXAM_TIME\"");
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, ExamTime entity) {
        // Clearing first leaves a null field unbound, and SQLite writes an unbound parameter as
        // NULL. A null id lets AUTOINCREMENT choose the key.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) stmt.bindLong(1, id);
        String city = entity.getCity();
        if (city != null) stmt.bindString(2, city);
        Date time = entity.getTime();
        if (time != null) stmt.bindLong(3, time.getTime());
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ExamTime entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) stmt.bindLong(1, id);
        String city = entity.getCity();
        if (city != null) stmt.bindString(2, city);
        Date time = entity.getTime();
        if (time != null) stmt.bindLong(3, time.getTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row; a NULL _id gives null.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public ExamTime readEntity(Cursor cursor, int offset) {
        // Reads the columns at offset, offset+1 and offset+2, in the same order as Properties. A
        // NULL TIME becomes a null Date, not the epoch.
        return new ExamTime(
                cursor.isNull(offset) ? null : cursor.getLong(offset),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : new Date(cursor.getLong(offset + 2)));
    }

    @Override
    public void readEntity(Cursor cursor, ExamTime entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
    }

    @Override
    protected Long updateKeyAfterInsert(ExamTime entity, long rowId) {
        // Copies the new row id into the entity, so later updates and deletes can find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ExamTime entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(ExamTime entity) {
        // An entity without an id counts as not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
