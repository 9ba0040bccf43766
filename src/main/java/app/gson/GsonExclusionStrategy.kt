package app.gson

import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes

/**
 * Leaves out the bookkeeping fields that a stored (Realm) model inherits from RealmObject, so
 * such a model serializes as its own fields only.
 */
class GsonExclusionStrategy : ExclusionStrategy {
    override fun shouldSkipField(f: FieldAttributes): Boolean = f.declaringClass.name == "io.realm.RealmObject"

    override fun shouldSkipClass(clazz: Class<*>): Boolean = false
}
