/*
 * Moves the database from schema 13 to 14 by dropping and recreating the alerts and orders tables,
 * so every existing row in both is lost. In the new orders table, xid and id form a composite
 * primary key. Its xid is a foreign key to accounts that cascades on delete, and it is indexed.
 */
package unnamed

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * The versions come from the caller, but the shared instance below pins them to 13 and 14.
 */
class Migration13To14(
    startVersion: Int,
    endVersion: Int,
) : Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // There is no IF EXISTS, so a missing alerts table makes execSQL throw and the migration
        // fails.
        database.execSQL("DROP TABLE `alerts`")
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `alerts` (`id` TEXT NOT NULL, `exchangeName` TEXT NOT NULL, `symbolTitle`" +
                    " TEXT NOT NULL, `symbolSubtitle` TEXT, `pricePrecision` INTEGER NOT NULL, `status` TEXT NOT NULL, " +
                    "`created` INTEGER NOT NULL, `executed` INTEGER, `activated` INTEGER, `expiration` INTEGER NOT " +
                    "NULL, `note` TEXT, `color` TEXT, `conditionType` TEXT NOT NULL, `conditionValue` TEXT NOT NULL, " +
                    "`continuous` INTEGER NOT NULL, `exchange` TEXT NOT NULL, `symbol` TEXT NOT NULL, PRIMARY KEY" +
                    "(`id`))"
        )

        // Dropping orders without IF EXISTS also throws when the table is absent.
        database.execSQL("DROP TABLE `orders`")
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `orders` (`xid` TEXT NOT NULL, `id` INTEGER NOT NULL, `orderId` TEXT NOT" +
                    " NULL, `exchangeId` TEXT NOT NULL, `symbolId` TEXT NOT NULL, `exchangeName` TEXT NOT NULL, `symbolTitle`" +
                    " TEXT NOT NULL, `symbolSubtitle` TEXT, `type` TEXT, `typeName` TEXT, `side` TEXT, `sideName` TEXT," +
                    " `leverage` TEXT, `leverageFormatted` TEXT, `status` TEXT, `price` TEXT, `priceAsset` TEXT," +
                    " `pricePrecision` INTEGER, `priceFormatted` TEXT, `stopPrice` TEXT, `stopPriceFormatted` TEXT," +
                    " `size` TEXT NOT NULL, `sizeAsset` TEXT NOT NULL, `sizePrecision` INTEGER, `sizeFormatted` TEXT NOT" +
                    " NULL, `total` TEXT, `totalName` TEXT, `totalAsset` TEXT, `totalPrecision` INTEGER, `totalFormatted`" +
                    " TEXT, `time` INTEGER NOT NULL, `timeFormatted` TEXT NOT NULL, PRIMARY KEY(`xid`, `id`), FOREIGN" +
                    " KEY(`xid`) REFERENCES `accounts`(`xid`) ON UPDATE NO ACTION ON DELETE CASCADE )"
        )
        // The index on the foreign-key column lets lookups by account, and cascading deletes from
        // accounts, avoid scanning the whole table.
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_orders_xid` ON `orders` (`xid`)")
    }

    companion object {
        /**
         * Exposes the instance as a static field to Java callers.
         */
        @JvmField
        val MIGRATION_13_14: Migration13To14 = Migration13To14(13, 14)
    }
}
