package unnamed

import androidx.room.Room
import com.zalveria.android.data.db.AppDatabase
import com.zalveria.android.util.formatter.DateFormatter
import com.zalveria.android.util.formatter.DateFormatterImpl
import com.zalveria.android.util.formatter.DecimalFormatter
import com.zalveria.android.util.formatter.DecimalFormatterImpl
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The core data definitions whose classes compile, as their module bodies register them: the
 * formatters, the chart's area weights, the remote settings and the database of ModuleInitializer case 1
 * (DefinitionFactory 1, 2 and 4, ModuleDefinitions 17 and 14), the DAOs the dispatchers take from the database
 * (DiModuleFactory 21 to 26, DefinitionDispatcher 21, 22 and 28, DiModuleLambda 5 and 6,
 * DependencyFactory 10 and 19, DefinitionDispatcher3) and the instrument repository of
 * WatchlistDispatchFunction case 23, until those bodies compile and replace this.
 */
object DataModules {

    @JvmField val data: Module = module {
        single<DateFormatter> { DateFormatterImpl(androidContext()) }
        // The decimal settings come from MarketModules.decimal.
        single<DecimalFormatter> { DecimalFormatterImpl(get()) }
        single { IndicatorWeightCalculator() }
        single<RemoteConfigSource> { RemoteConfigSource() }
        single {
            // The application context keeps the database from holding on to an activity.
            Room.databaseBuilder(androidContext().applicationContext, AppDatabase::class.java, "AppDatabase.db")
                .fallbackToDestructiveMigrationFrom(1, 2, 3, 4, 5, 6, 7)
                .addMigrations(Migration8To9.MIGRATION_8_9)
                .addMigrations(AccountsMigration11To12.MIGRATION_11_12)
                .addMigrations(Migration12To13.MIGRATION_12_13)
                .addMigrations(Migration13To14.MIGRATION_13_14)
                .addMigrations(Migration16To17.MIGRATION_16_17)
                .build()
        }
        single { get<AppDatabase>().accountDao() }
        single { get<AppDatabase>().accountPinDao() }
        single { get<AppDatabase>().alertDao() }
        single { get<AppDatabase>().alertToOrderDao() }
        single { get<AppDatabase>().balanceDao() }
        single { get<AppDatabase>().localAccountDao() }
        single { get<AppDatabase>().fundingDao() }
        single { get<AppDatabase>().instrumentDao() }
        single { get<AppDatabase>().orderDao() }
        single { get<AppDatabase>().positionDao() }
        single { get<AppDatabase>().tradeDao() }
        single { get<AppDatabase>().transactionDao() }
        single { get<AppDatabase>().transferDao() }
        single { get<AppDatabase>().walletDao() }
        single { get<AppDatabase>().walletBalanceDao() }
        single { get<AppDatabase>().unsettledDao() }
        single { get<AppDatabase>().ledgerDao() }
        single { InstrumentRepository() } bind MongoService::class
    }
}
