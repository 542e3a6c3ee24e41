package data.query

/**
 * The DAO of the caller-details cache database (CallDetailsDataBase.callDetailsDao()); the
 * database's generated implementation is SyncStatementDao.
 */
interface CallDetailsDao
