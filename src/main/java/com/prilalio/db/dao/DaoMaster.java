/*
 * greenDAO entry point for a one-table database. The constructor registers ExamTimeDao's config,
 * and newSession passes those configs to a DaoSession. DevOpenHelper creates the table and seeds
 * one exam time for each province listed.
 */
package com.prilalio.db.dao;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

import java.util.Calendar;

public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    /**
     * 各省新高考第一届考生的高考年份
     */
    private static final String[][] REFORM_YEARS = {
            {"上海", "2017"}, {"浙江", "2017"}, {"北京", "2020"}, {"天津", "2020"}, {"山东", "2020"}, {"海南", "2020"},
            {"河北", "2021"}, {"辽宁", "2021"}, {"江苏", "2021"}, {"福建", "2021"}, {"湖北", "2021"}, {"湖南", "2021"},
            {"广东", "2021"}, {"重庆", "2021"}};

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(ExamTimeDao.class);
    }

    public DaoSession newSession() {
        // The default scope, Session, caches loaded entities by key within the session.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    public static void createAllTables(Database db, boolean ifNotExists) {
        ExamTimeDao.createTable(db, ifNotExists);
    }

    /**
     * 建表并写入各省新高考开始时间（当年6月7日）
     */
    public static class DevOpenHelper extends DatabaseOpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            createAllTables(db, false);
            // onCreate runs only when the database is first created, so later edits to
            // REFORM_YEARS do not reach an existing database. The loop inserts 14 rows, one for
            // each entry.
            for (String[] reform : REFORM_YEARS) {
                Calendar calendar = Calendar.getInstance();
                // clear drops the current time of day, so each stored value is local midnight.
                // Without it, the seeded times would carry the moment of creation.
                calendar.clear();
                // Calendar months are zero-based, and JUNE is the matching constant.
                calendar.set(Integer.parseInt(reform[1]), Calendar.JUNE, 7);
                // Uses bound parameters. TIME gets epoch milliseconds, the form ExamTimeDao reads
                // back into a Date.
                db.execSQL("INSERT INTO EXAM_TIME (CITY, TIME) VALUES (?, ?)",
                        new Object[]{reform[0], calendar.getTimeInMillis()});
            }
        }
    }
}
