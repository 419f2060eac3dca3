/*
 * Builds the two DAOs of the address database from the configs that AddressDbMaster passes in.
 * Each config is cloned so that this session keeps its own identity scope. City and Area are
 * registered so that the session's generic entity methods can find their DAO.
 */
package com.garvebex.life.dao.address;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig cityDaoConfig;
    private final DaoConfig areaDaoConfig;

    private final CityDao cityDao;
    private final AreaDao areaDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The map must hold both the CityDao and AreaDao configs; if one is missing, this throws
        // NullPointerException.
        cityDaoConfig = daoConfigMap.get(CityDao.class).clone();
        // With IdentityScopeType.Session, repeated loads of one id return the same object while
        // this session lives.
        cityDaoConfig.initIdentityScope(type);

        areaDaoConfig = daoConfigMap.get(AreaDao.class).clone();
        areaDaoConfig.initIdentityScope(type);

        cityDao = new CityDao(cityDaoConfig, this);
        areaDao = new AreaDao(areaDaoConfig, this);

        registerDao(City.class, cityDao);
        registerDao(Area.class, areaDao);
    }

    public CityDao getCityDao() {
        return cityDao;
    }

    public AreaDao getAreaDao() {
        return areaDao;
    }

}
