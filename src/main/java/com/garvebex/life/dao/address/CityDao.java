/*
 * Converts between rows of mc_city and City objects for greenDAO's AbstractDao, which calls these
 * methods. The column order id, name, capletter, hot sets both the 1-based bind slots and the
 * 0-based cursor offsets. Because hot is a primitive int, it is handled differently from the three
 * object columns.
 */
package com.garvebex.life.dao.address;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "mc_city".
 */
public class CityDao extends AbstractDao<City, Long> {

    public static final String TABLENAME = "mc_city";

    /**
     * Properties of entity City.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property Name = new Property(1, String.class, "name", false, "name");
        public final static Property Capletter = new Property(2, String.class, "capletter", false, "capletter");
        /**
         * hot is typed int.class, not a wrapper, so the property has no null value.
         */
        public final static Property Hot = new Property(3, int.class, "hot", false, "hot");
    }

    public CityDao(DaoConfig config) {
        super(config);
    }

    public CityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, City entity) {
        // Clearing first stops a reused statement from keeping the previous city's values. A null
        // id, name or capletter is left unbound and so goes in as NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        String capletter = entity.getCapletter();
        if (capletter != null) {
            stmt.bindString(3, capletter);
        }
        // hot is always bound. City(0L, "全国") has no capletter, so slot 3 stays NULL and slot 4
        // gets 0.
        stmt.bindLong(4, entity.getHot());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, City entity) {
        // Wraps the raw statement and delegates, so both overloads bind in the same way.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row; a NULL id gives a null
        // key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public City readEntity(Cursor cursor, int offset) {
        City entity = new City( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // capletter
            cursor.getInt(offset + 3) // hot
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, City entity, int offset) {
        // Overwrites all four fields of an existing object, with the same null rules as the
        // constructor path above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCapletter(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setHot(cursor.getInt(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(City entity, long rowId) {
        // The new row id becomes the city's id, because id is the integer primary key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(City entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(City entity) {
        // Only a null id counts as unstored; the screen-made ids 0 and -1 count as keys.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
