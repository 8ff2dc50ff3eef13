/*
 * Session over the EXAM_TIME table. It gives out one ExamTimeDao built from a private copy of the
 * master's config, using the identity scope the session was opened with.
 */
package com.prilalio.db.dao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {
    private final ExamTimeDao examTimeDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Cloned so that setting this session's identity scope does not change the shared config
        // that other sessions start from.
        DaoConfig examTimeDaoConfig = daoConfigMap.get(ExamTimeDao.class).clone();
        examTimeDaoConfig.initIdentityScope(type);
        examTimeDao = new ExamTimeDao(examTimeDaoConfig, this);
        // Registering by entity class lets the session's generic entity calls find this DAO.
        registerDao(ExamTime.class, examTimeDao);
    }

    public ExamTimeDao getExamTimeDao() {
        return examTimeDao;
    }
}
