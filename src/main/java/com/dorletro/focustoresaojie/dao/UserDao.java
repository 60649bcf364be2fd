/*
 * Maps User objects to the USER table for greenDAO. bindValues fills statement indexes 1 to 4, and
 * readEntity reads offset to offset + 3, both in the same column order. The UNIQUE on USER_ID is
 * the only constraint beyond the key. readKey, updateKeyAfterInsert and getKey keep the _id row
 * key in step between objects and rows.
 */
package com.dorletro.focustoresaojie.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "USER". USER_ID is unique, so insertOrReplace keeps one row per user.
 */
public class UserDao extends AbstractDao<User, Long> {

    public static final String TABLENAME = "USER";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property UserName = new Property(2, String.class, "userName", false, "USER_NAME");
        public final static Property Mobile = new Property(3, String.class, "mobile", false, "MOBILE");
    }

    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Because USER_ID is UNIQUE, a plain insert of an existing userId fails with a constraint
        // error. insertOrReplace instead deletes the old row first, so its _id changes when the
        // new object carries no id. SQLite treats NULLs as distinct under UNIQUE, so several rows
        // with a NULL USER_ID are still allowed.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "")
                + "\"USER\" (\"_id\" INTEGER PRIMARY KEY,\"USER_ID\" TEXT UNIQUE,\"USER_NAME\" TEXT,\"MOBILE\" TEXT);");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, User entity) {
        stmt.clearBindings();
        if (entity.getId() != null) {
            stmt.bindLong(1, entity.getId());
        }
        DaoMaster.bind(stmt, 2, entity.getUserId());
        DaoMaster.bind(stmt, 3, entity.getUserName());
        DaoMaster.bind(stmt, 4, entity.getMobile());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public User readEntity(Cursor cursor, int offset) {
        User entity = new User();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        // Reads _id through readKey so a NULL key stays null, then reads the text columns at
        // offset + 1 to offset + 3.
        entity.setId(readKey(cursor, offset));
        entity.setUserId(DaoMaster.text(cursor, offset + 1));
        entity.setUserName(DaoMaster.text(cursor, offset + 2));
        entity.setMobile(DaoMaster.text(cursor, offset + 3));
    }

    @Override
    protected Long updateKeyAfterInsert(User entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(User entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
