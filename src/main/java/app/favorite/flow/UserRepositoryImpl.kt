package app.favorite.flow

import app.user.UserProfileEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import profile.ProfileWithManager
import ru.telnelio.wine.service.database.entity.FavoriteProductEntity

class UserRepositoryImpl() {

    class ProductFlowMapper(
        private val flow: Flow<ProfileWithManager?>,
    ) : Flow<UserProfileEntity?> {
        override suspend fun collect(collector: FlowCollector<UserProfileEntity?>) {
            flow.collect(ProductFlowCollector(collector))
        }

        class ProductFlowCollector(
            private val collector: FlowCollector<UserProfileEntity?>,
        ) : FlowCollector<ProfileWithManager?> {
            override suspend fun emit(value: ProfileWithManager?) {
                // A null profile is forwarded as null rather than skipped, so every upstream value
                // still yields one emission.
                val entity = value?.let { ProfileMappers.toDomainProfile(it) }
                collector.emit(entity)
            }
        }
    }

    class NonEmptyFlow(
        private val flow: Flow<String?>,
    ) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            flow.collect(NonEmptyCollector(collector))
        }

        class NonEmptyCollector(
            private val collector: FlowCollector<Boolean>,
        ) : FlowCollector<String?> {
            override suspend fun emit(value: String?) {
                // Both null and an empty string map to false, so downstream cannot tell them
                // apart.
                collector.emit(!value.isNullOrEmpty())
            }
        }
    }

    class MappedIdFlow(
        private val flow: Flow<UserProfileEntity?>,
    ) : Flow<Int?> {
        override suspend fun collect(collector: FlowCollector<Int?>) {
            flow.collect(MappedIdCollector(collector))
        }

        class MappedIdCollector(
            private val collector: FlowCollector<Int?>,
        ) : FlowCollector<UserProfileEntity?> {
            override suspend fun emit(value: UserProfileEntity?) {
                collector.emit(value?.loyaltyPoints)
            }
        }
    }

    class NullableIntCombiner {
        suspend fun combine(first: Int?, second: Int?, flag: Boolean): Int? {
            // When flag is false the result is always null; when true, first wins and second is
            // only a fallback for a null first, e.g. (null, 5, true) gives 5, (3, 5, true) gives
            // 3.
            return if (flag) first ?: second else null
        }
    }

    private inner class FavoriteInsertion(
        private val list: ArrayList<Long>,
    ) {
        suspend operator fun invoke(scope: CoroutineScope) {
            // Builds one entity per id in list order; duplicate ids are not removed, and an empty
            // list passes an empty list on.
            val favoriteEntities = list.map { id ->
                FavoriteProductEntity(id)
            }
            database.favoriteProductDao().saveCities(favoriteEntities)
        }
    }

    class FavoriteIdsFlow(
        private val flow: Flow<List<FavoriteProductEntity>>,
    ) : Flow<List<Long>> {
        override suspend fun collect(collector: FlowCollector<List<Long>>) {
            flow.collect(FavoriteIdsCollector(collector))
        }

        class FavoriteIdsCollector(
            private val collector: FlowCollector<List<Long>>,
        ) : FlowCollector<List<FavoriteProductEntity>> {
            override suspend fun emit(value: List<FavoriteProductEntity>) {
                // Keeps entity order, so an empty list emits an empty id list.
                val ids = value.map(FavoriteProductEntity::id)
                collector.emit(ids)
            }
        }
    }
}
