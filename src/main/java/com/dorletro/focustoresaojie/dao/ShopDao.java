/*
 * Maps the locally cached dao.Shop to the SHOP table for greenDAO. createTable and dropTable
 * manage the table, with optional IF NOT EXISTS or IF EXISTS. bindValues writes one entity into a
 * prepared statement at indexes 1 to 3, and the readEntity pair rebuilds it from a cursor at
 * offset, offset + 1 and offset + 2. The Properties ordinals, bind indexes and read offsets all
 * follow one column order, so a new column needs all three changed together.
 */
package com.dorletro.focustoresaojie.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "SHOP".
 */
public class ShopDao extends AbstractDao<Shop, Long> {

    public static final String TABLENAME = "SHOP";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ShopId = new Property(1, String.class, "shopId", false, "SHOP_ID");
        public final static Property ShopName = new Property(2, String.class, "shopName", false, "SHOP_NAME");
    }

    public ShopDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Neither SHOP_ID nor SHOP_NAME is UNIQUE, so inserting the same shopId twice gives two
        // rows.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "")
                + "\"SHOP\" (\"_id\" INTEGER PRIMARY KEY,\"SHOP_ID\" TEXT,\"SHOP_NAME\" TEXT);");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SHOP\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Shop entity) {
        stmt.clearBindings();
        // Binding is skipped for a null id, so the INTEGER PRIMARY KEY column gets a new rowid
        // from SQLite on insert.
        if (entity.getId() != null) {
            stmt.bindLong(1, entity.getId());
        }
        DaoMaster.bind(stmt, 2, entity.getShopId());
        DaoMaster.bind(stmt, 3, entity.getShopName());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public Shop readEntity(Cursor cursor, int offset) {
        Shop entity = new Shop();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Shop entity, int offset) {
        entity.setId(readKey(cursor, offset));
        entity.setShopId(DaoMaster.text(cursor, offset + 1));
        entity.setShopName(DaoMaster.text(cursor, offset + 2));
    }

    @Override
    protected Long updateKeyAfterInsert(Shop entity, long rowId) {
        // Writes the assigned rowid back onto the entity, so later updates and deletes of this
        // object find its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Shop entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
