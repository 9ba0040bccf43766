package dao

/**
 * The database's product DAO; it has no tables or queries of its own yet.
 */
interface ProductDao
