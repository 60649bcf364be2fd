/*
 * Maps ShopBigPhoto objects to the SHOP_BIG_PHOTO table for greenDAO. createTable and dropTable
 * manage the table, bindValues writes an entity into a prepared statement, and readEntity rebuilds
 * one from a cursor. Column positions are shared by convention: _id is index 1 when binding and
 * offset when reading, followed by SHOP_ID and then PHOTO. The Properties ordinals, the bind
 * indexes and the read offsets must therefore change together. A null id lets SQLite assign the
 * row id, and updateKeyAfterInsert copies it back onto the entity.
 */
package com.dorletro.focustoresaojie.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "SHOP_BIG_PHOTO".
 */
public class ShopBigPhotoDao extends AbstractDao<ShopBigPhoto, Long> {

    public static final String TABLENAME = "SHOP_BIG_PHOTO";

    public static class Properties {
        /**
         * Ordinal 0 with pk set to true marks _id as the key. Each column name here must match the
         * CREATE statement below.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ShopId = new Property(1, String.class, "shopId", false, "SHOP_ID");
        public final static Property Photo = new Property(2, String.class, "photo", false, "PHOTO");
    }

    public ShopBigPhotoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "")
                + "\"SHOP_BIG_PHOTO\" (\"_id\" INTEGER PRIMARY KEY,\"SHOP_ID\" TEXT,\"PHOTO\" TEXT);");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SHOP_BIG_PHOTO\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ShopBigPhoto entity) {
        // Clears the bindings left from the last use of this statement, so a null field stays NULL
        // instead of keeping an older value.
        stmt.clearBindings();
        if (entity.getId() != null) {
            stmt.bindLong(1, entity.getId());
        }
        DaoMaster.bind(stmt, 2, entity.getShopId());
        DaoMaster.bind(stmt, 3, entity.getPhoto());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id reads back as null rather than 0.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public ShopBigPhoto readEntity(Cursor cursor, int offset) {
        ShopBigPhoto entity = new ShopBigPhoto();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ShopBigPhoto entity, int offset) {
        entity.setId(readKey(cursor, offset));
        entity.setShopId(DaoMaster.text(cursor, offset + 1));
        entity.setPhoto(DaoMaster.text(cursor, offset + 2));
    }

    @Override
    protected Long updateKeyAfterInsert(ShopBigPhoto entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ShopBigPhoto entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
