package com.garvebex.life.dao.address;

import android.database.sqlite.SQLiteDatabase;

import com.garvebex.life.ui.base.App;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The address database: the copy of assets/address.db that AddressDbPresenter makes in the
 * databases directory at start, opened read-only with a greenDAO session for its City and Area
 * DAOs. The presenters open and close it around their queries; the screens that only ask for
 * the session get it opened.
 */
public class AddressDbMaster {

    private static AddressDbMaster it;

    private SQLiteDatabase database;
    private DaoSession daoSession;

    public static synchronized AddressDbMaster getIt() {
        if (it == null) {
            it = new AddressDbMaster();
        }
        return it;
    }

    /**
     * Does nothing when the database is already open.
     */
    public synchronized void openDatabase() {
        if (database != null) {
            return;
        }
        String path = App.getAppContext().getDatabasePath("address.db").getPath();
        database = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
        Database db = new StandardDatabase(database);
        Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap = new HashMap<>();
        daoConfigMap.put(CityDao.class, new DaoConfig(db, CityDao.class));
        daoConfigMap.put(AreaDao.class, new DaoConfig(db, AreaDao.class));
        daoSession = new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public synchronized void closeDatabase() {
        if (database != null) {
            database.close();
            database = null;
            daoSession = null;
        }
    }

    public synchronized DaoSession getDaoSession() {
        openDatabase();
        return daoSession;
    }
}
