/*
 * Creates, drops, opens and checks the app's SQLite schema through the hooks Room calls on
 * RoomOpenDelegate, all on the SQLiteConnection that Room passes in. createAllTables builds
 * seventeen tables and their indices and writes the identity hash into room_master_table.
 * dropAllTables removes the same seventeen tables. onValidateSchema compares each live table with
 * an expected TableInfo and stops at the first mismatch. onOpen turns on foreign-key enforcement
 * and starts invalidation tracking on the owning database, and onPreMigrate clears FTS sync
 * triggers before migrations run. The DDL strings, the drop list, the expected TableInfo blocks
 * and the superclass version and hash describe one schema, so a change to any of them must be made
 * in all of them.
 */
package unnamed

import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

import com.zalveria.android.data.db.AppDatabase_Impl

/**
 * Room drives the schema through this delegate: table creation on a new file, dropping and
 * validation when Room needs them, and the open hooks on each connection. None of its methods
 * keeps state between calls; everything goes through the connection argument and the owning
 * database.
 */
class AppDatabaseOpenDelegate(
    val database: AppDatabase_Impl,
) : RoomOpenDelegate(19, "5ac2344b433ddfc2832562af22d169de", "0358a45706ba3b23541979c3838bab5e") {
    /**
     * Every statement uses IF NOT EXISTS, so running this on a file that already holds some of
     * these tables keeps those tables as they are instead of failing. Parents are created before
     * the tables that reference them: accounts before balances, balances before wallets, wallets
     * before wallet_balances. SQLite checks foreign-key targets only when rows are written, so
     * this order is for readability, not a requirement.
     */
    override fun createAllTables(connection: SQLiteConnection) {
        // Root table, keyed only by xid. balances, fundings, orders, positions and trades
        // reference it with ON DELETE CASCADE, so deleting an account row also deletes its rows
        // there, but only while foreign keys are on (see onOpen). Only color and walletProvider
        // may be NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `accounts` (`xid` TEXT NOT NULL, `name` TEXT NOT NULL, `exchangeId` TEXT NOT NULL, `exchangeName` TEXT NOT NULL, `keys` TEXT NOT NULL, `tradingFeatures` TEXT NOT NULL, `pinned` INTEGER NOT NULL, `color` TEXT, `type` TEXT NOT NULL, `operationalExchanges` TEXT NOT NULL, `isLocal` INTEGER NOT NULL, `walletProvider` TEXT, PRIMARY KEY(`xid`))")
        // The primary key is exchangeId, not xid, so there is at most one row per exchangeId. A
        // second insert for the same exchangeId conflicts even with a different xid. There is no
        // foreign key to accounts, so a row may hold an xid with no account row.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `account_pin` (`xid` TEXT NOT NULL, `exchangeId` TEXT NOT NULL, PRIMARY KEY(`exchangeId`))")
        // Single TEXT key id. status, created, expiration and continuous are required, while
        // executed, activated, the precisions and the condition columns are nullable, so an insert
        // may leave them NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `alerts` (`id` TEXT NOT NULL, `exchangeId` TEXT NOT NULL, `symbolId` TEXT NOT NULL, `exchangeName` TEXT NOT NULL, `symbolTitle` TEXT NOT NULL, `symbolSubtitle` TEXT, `pricePrecision` INTEGER, `sizePrecision` INTEGER, `status` TEXT NOT NULL, `created` INTEGER NOT NULL, `executed` INTEGER, `activated` INTEGER, `expiration` INTEGER NOT NULL, `note` TEXT, `color` TEXT, `continuous` INTEGER NOT NULL, `conditionType` TEXT, `conditionValue` TEXT, `timeframe` TEXT, `operands` TEXT, `operation` TEXT, PRIMARY KEY(`id`))")
        // Link table keyed by the pair (orderId, alertId). One order can link many alerts and one
        // alert many orders, but the same pair cannot appear twice. There are no foreign keys, so
        // deleting an alert or an order does not remove its link rows here.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `alerts_to_orders` (`orderId` TEXT NOT NULL, `alertId` TEXT NOT NULL, PRIMARY KEY(`orderId`, `alertId`))")
        // xid is both the primary key and the foreign key, so each account has at most one balance
        // row. Deleting the account cascades here, and wallets cascade from balances, so one
        // account delete reaches wallets, wallet_balances and unsettled_balances as well.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `balances` (`xid` TEXT NOT NULL, `exchangeId` TEXT NOT NULL, `tradingFee` TEXT, `targetCurrency` TEXT, `updatedAtMillis` INTEGER NOT NULL, `total` TEXT, PRIMARY KEY(`xid`), FOREIGN KEY(`xid`) REFERENCES `accounts`(`xid`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // SQLite does not create indices on foreign-key columns itself, so each child table gets
        // an explicit xid index. onValidateSchema expects these exact index names, so renaming one
        // here needs the same change there.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_balances_xid` ON `balances` (`xid`)")
        // Stores a per-xid name and color with no foreign key to accounts, so these rows survive
        // an account delete and may exist for an xid that has no account.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `local_accounts` (`xid` TEXT NOT NULL, `name` TEXT, `color` TEXT, PRIMARY KEY(`xid`))")
        // Seven-column key in the clause order xid, orderId, exchangeId, symbolId, price, volume,
        // side. price and volume are TEXT, so they compare as text: rows whose prices are '1.0'
        // and '1' count as different keys. Deleting the account cascades here.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `fundings` (`xid` TEXT NOT NULL, `orderId` TEXT NOT NULL, `exchangeId` TEXT NOT NULL, `symbolId` TEXT NOT NULL, `exchangeName` TEXT NOT NULL, `symbolTitle` TEXT NOT NULL, `symbolSubtitle` TEXT, `time` INTEGER NOT NULL, `dateFormatted` TEXT NOT NULL, `volume` TEXT NOT NULL, `side` TEXT NOT NULL, `price` TEXT NOT NULL, `profitLoss` TEXT, `profitLossCurrency` TEXT, PRIMARY KEY(`xid`, `orderId`, `exchangeId`, `symbolId`, `price`, `volume`, `side`), FOREIGN KEY(`xid`) REFERENCES `accounts`(`xid`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_fundings_xid` ON `fundings` (`xid`)")
        // Keyed by (exchange, symbol), which are the last two columns declared. Prices, increments
        // and lots are stored as TEXT, and precisions as required INTEGER. Deleting an instrument
        // cascades to its instrumentOhlvs rows.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `instruments` (`symbolTitle` TEXT NOT NULL, `symbolSubtitle` TEXT, `exchangeName` TEXT NOT NULL, `firstCur` TEXT, `secondCur` TEXT, `txCur` TEXT, `firstCurName` TEXT, `secondCurName` TEXT, `pxIncrement` TEXT NOT NULL, `pxPrecision` INTEGER NOT NULL, `txPrecision` INTEGER NOT NULL, `roundLot` TEXT NOT NULL, `lotPrecision` INTEGER NOT NULL, `tradingStatus` INTEGER, `currentPrice` TEXT, `openPrice` TEXT, `highPrice` TEXT, `lowPrice` TEXT, `volume` TEXT, `bestAsk` TEXT, `bestBid` TEXT, `updated` INTEGER NOT NULL, `isLoadingInProgress` INTEGER NOT NULL, `walletIds` TEXT NOT NULL, `tradingFeatures` TEXT NOT NULL, `exchange` TEXT NOT NULL, `symbol` TEXT NOT NULL, PRIMARY KEY(`exchange`, `symbol`))")
        // One row per (exchange, symbol, timeframe). While foreign keys are on, each insert needs
        // an instruments row with the same exchange and symbol, so instruments must be written
        // first. Deleting that instrument removes all its timeframes.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `instrumentOhlvs` (`timeframe` TEXT NOT NULL, `openPrice` TEXT, `highPrice` TEXT, `lowPrice` TEXT, `volume` TEXT, `exchange` TEXT NOT NULL, `symbol` TEXT NOT NULL, PRIMARY KEY(`exchange`, `symbol`, `timeframe`), FOREIGN KEY(`exchange`, `symbol`) REFERENCES `instruments`(`exchange`, `symbol`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // Keyed by (xid, id) with id an INTEGER. orderId is a separate required TEXT column
        // outside the key, so two rows may share an orderId if their id differs. size, sizeAsset,
        // time and timeFormatted are the only required values besides the identifying columns.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `orders` (`xid` TEXT NOT NULL, `id` INTEGER NOT NULL, `orderId` TEXT NOT NULL, `exchangeId` TEXT NOT NULL, `symbolId` TEXT NOT NULL, `exchangeName` TEXT NOT NULL, `symbolTitle` TEXT NOT NULL, `symbolSubtitle` TEXT, `type` TEXT, `typeName` TEXT, `side` TEXT, `sideName` TEXT, `leverage` TEXT, `status` TEXT, `price` TEXT, `priceAsset` TEXT, `pricePrecision` INTEGER, `stopPrice` TEXT, `size` TEXT NOT NULL, `sizeAsset` TEXT NOT NULL, `sizePrecision` INTEGER, `total` TEXT, `totalName` TEXT, `totalAsset` TEXT, `totalPrecision` INTEGER, `time` INTEGER NOT NULL, `timeFormatted` TEXT NOT NULL, PRIMARY KEY(`xid`, `id`), FOREIGN KEY(`xid`) REFERENCES `accounts`(`xid`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_orders_xid` ON `orders` (`xid`)")
        // Same (xid, id) key shape as orders. positionId is nullable and outside the key. price,
        // size, leverage, profitLoss and their asset columns are required TEXT, and outdated and
        // isXchange are required INTEGER columns.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `positions` (`xid` TEXT NOT NULL, `id` INTEGER NOT NULL, `positionId` TEXT, `exchangeName` TEXT NOT NULL, `exchangeId` TEXT NOT NULL, `symbolId` TEXT NOT NULL, `symbolTitle` TEXT NOT NULL, `symbolSubtitle` TEXT, `status` TEXT, `statusName` TEXT, `side` TEXT, `sideName` TEXT, `openTimestamp` INTEGER, `openTimeFormatted` TEXT, `closeTimestamp` INTEGER, `closeTimeFormatted` TEXT, `price` TEXT NOT NULL, `pricePrecision` INTEGER, `priceAsset` TEXT NOT NULL, `closePrice` TEXT, `size` TEXT NOT NULL, `sizePrecision` INTEGER, `sizeAsset` TEXT NOT NULL, `closeSize` TEXT, `leverage` TEXT NOT NULL, `takeProfit` TEXT, `stopLoss` TEXT, `profitLoss` TEXT NOT NULL, `profitLossPrecision` INTEGER, `profitLossName` TEXT, `profitLossAsset` TEXT NOT NULL, `outdated` INTEGER NOT NULL, `isXchange` INTEGER NOT NULL, PRIMARY KEY(`xid`, `id`), FOREIGN KEY(`xid`) REFERENCES `accounts`(`xid`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_positions_xid` ON `positions` (`xid`)")
        // Unlike orders and positions, the key is (xid, tradeId), and the INTEGER id is a required
        // column outside the key. Two trades with the same id but different tradeId are both kept,
        // while a repeat of xid and tradeId conflicts.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `trades` (`xid` TEXT NOT NULL, `id` INTEGER NOT NULL, `tradeId` TEXT NOT NULL, `orderId` TEXT, `exchangeId` TEXT NOT NULL, `symbolId` TEXT NOT NULL, `exchangeName` TEXT NOT NULL, `symbolTitle` TEXT NOT NULL, `symbolSubtitle` TEXT, `type` TEXT, `typeName` TEXT, `side` TEXT, `sideName` TEXT, `price` TEXT NOT NULL, `priceAsset` TEXT NOT NULL, `pricePrecision` INTEGER NOT NULL, `size` TEXT NOT NULL, `sizeAsset` TEXT NOT NULL, `sizePrecision` INTEGER NOT NULL, `total` TEXT NOT NULL, `totalName` TEXT, `totalAsset` TEXT NOT NULL, `totalPrecision` INTEGER NOT NULL, `feeRate` TEXT, `feeCost` TEXT, `feeAsset` TEXT, `time` INTEGER NOT NULL, `timeFormatted` TEXT NOT NULL, PRIMARY KEY(`xid`, `tradeId`), FOREIGN KEY(`xid`) REFERENCES `accounts`(`xid`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_trades_xid` ON `trades` (`xid`)")
        // Keyed by (xid, id) with no foreign key to accounts, so an account delete does not reach
        // these rows or, through them, their transfers. An xid index is still declared.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `wallet_transactions` (`xid` TEXT NOT NULL, `id` TEXT NOT NULL, `title` TEXT, `description` TEXT, `type` TEXT, `time` INTEGER NOT NULL, `timeFormatted` TEXT NOT NULL, `status` TEXT, PRIMARY KEY(`xid`, `id`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_wallet_transactions_xid` ON `wallet_transactions` (`xid`)")
        // Has its own AUTOINCREMENT id, so its rows have no natural key. Each (xid, txid) must
        // match a (xid, id) pair in wallet_transactions while foreign keys are on, and deleting
        // that transaction removes its transfers. from and to are SQL keywords, which is one
        // reason every identifier is backquoted.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `wallet_transaction_transfers` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `xid` TEXT NOT NULL, `txid` TEXT NOT NULL, `asset` TEXT NOT NULL, `amount` TEXT NOT NULL, `from` TEXT, `to` TEXT, `type` TEXT, FOREIGN KEY(`xid`, `txid`) REFERENCES `wallet_transactions`(`xid`, `id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_wallet_transaction_transfers_xid` ON `wallet_transaction_transfers` (`xid`)")
        // A separate single-column txid index next to the xid index. Neither index alone covers
        // the two-column foreign key, and validation expects both by name.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_wallet_transaction_transfers_txid` ON `wallet_transaction_transfers` (`txid`)")
        // References balances by xid, not accounts, so a wallet can only be inserted after its
        // account's balances row exists, and deleting that balances row removes all the account's
        // wallets.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `wallets` (`xid` TEXT NOT NULL, `id` TEXT NOT NULL, `name` TEXT, `total` TEXT, PRIMARY KEY(`xid`, `id`), FOREIGN KEY(`xid`) REFERENCES `balances`(`xid`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_wallets_xid` ON `wallets` (`xid`)")
        // Keyed by (xid, walletId, balanceId). assetId is required but outside the key, so one
        // wallet may hold several rows for the same asset as long as balanceId differs. Each
        // nullable TEXT amount column has a matching target column.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `wallet_balances` (`xid` TEXT NOT NULL, `walletId` TEXT NOT NULL, `assetId` TEXT NOT NULL, `balanceId` TEXT NOT NULL, `asset` TEXT NOT NULL, `description` TEXT NOT NULL, `closeable` INTEGER NOT NULL, `verification` TEXT, `total` TEXT, `available` TEXT, `frozen` TEXT, `loaned` TEXT, `borrowed` TEXT, `withdrawing` TEXT, `depositing` TEXT, `unsettled` TEXT, `targetTotal` TEXT, `targetAvailable` TEXT, `targetFrozen` TEXT, `targetLoaned` TEXT, `targetBorrowed` TEXT, `targetWithdrawing` TEXT, `targetDepositing` TEXT, `targetUnsettled` TEXT, PRIMARY KEY(`xid`, `walletId`, `balanceId`), FOREIGN KEY(`xid`, `walletId`) REFERENCES `wallets`(`xid`, `id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_wallet_balances_xid` ON `wallet_balances` (`xid`)")
        // Keyed by (xid, walletId, exchangeId, symbolId) and cascades from wallets through the
        // pair (xid, walletId). exchangeName is nullable in this table, and symbolTitle is
        // required.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `unsettled_balances` (`xid` TEXT NOT NULL, `walletId` TEXT NOT NULL, `exchangeId` TEXT NOT NULL, `symbolId` TEXT NOT NULL, `exchangeName` TEXT, `symbolTitle` TEXT NOT NULL, `symbolSubtitle` TEXT, `baseAsset` TEXT, `baseAmount` TEXT, `quoteAsset` TEXT, `quoteAmount` TEXT, PRIMARY KEY(`xid`, `walletId`, `exchangeId`, `symbolId`), FOREIGN KEY(`xid`, `walletId`) REFERENCES `wallets`(`xid`, `id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_unsettled_balances_xid` ON `unsettled_balances` (`xid`)")
        // Room's own bookkeeping table. It is not listed in dropAllTables and has no block in
        // onValidateSchema.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The fixed id 42 with INSERT OR REPLACE keeps a single row, so creating again overwrites
        // the hash instead of adding one. The hash must match the one given to the superclass, or
        // Room's check on a later open fails.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5ac2344b433ddfc2832562af22d169de')")
    }

    /**
     * Room calls this when it discards the schema, for example in a destructive migration. It
     * removes the same seventeen tables that createAllTables builds, and SQLite drops each table's
     * indices with it. room_master_table is left in place.
     */
    override fun dropAllTables(connection: SQLiteConnection) {
        // With foreign keys on, SQLite runs an implicit delete on a table before dropping it, and
        // that delete fires ON DELETE CASCADE. Dropping accounts first can therefore delete child
        // rows in tables that are dropped a moment later anyway.
        connection.execSQL("DROP TABLE IF EXISTS `accounts`")
        connection.execSQL("DROP TABLE IF EXISTS `account_pin`")
        connection.execSQL("DROP TABLE IF EXISTS `alerts`")
        connection.execSQL("DROP TABLE IF EXISTS `alerts_to_orders`")
        // balances is dropped before wallets, which references it, so with foreign keys on, its
        // implicit delete cascades into wallets and then into wallet_balances and
        // unsettled_balances before those tables are dropped.
        connection.execSQL("DROP TABLE IF EXISTS `balances`")
        connection.execSQL("DROP TABLE IF EXISTS `local_accounts`")
        connection.execSQL("DROP TABLE IF EXISTS `fundings`")
        connection.execSQL("DROP TABLE IF EXISTS `instruments`")
        connection.execSQL("DROP TABLE IF EXISTS `instrumentOhlvs`")
        connection.execSQL("DROP TABLE IF EXISTS `orders`")
        connection.execSQL("DROP TABLE IF EXISTS `positions`")
        connection.execSQL("DROP TABLE IF EXISTS `trades`")
        connection.execSQL("DROP TABLE IF EXISTS `wallet_transactions`")
        connection.execSQL("DROP TABLE IF EXISTS `wallet_transaction_transfers`")
        connection.execSQL("DROP TABLE IF EXISTS `wallets`")
        connection.execSQL("DROP TABLE IF EXISTS `wallet_balances`")
        connection.execSQL("DROP TABLE IF EXISTS `unsettled_balances`")
    }

    /**
     * No extra work after createAllTables on a new file; the body is empty.
     */
    override fun onCreate(connection: SQLiteConnection) {
    }

    /**
     * Runs on each open of the database, after creation or migration has finished.
     */
    override fun onOpen(connection: SQLiteConnection) {
        connection.execSQL("PRAGMA foreign_keys = ON")
        database.initInvalidationTracker(connection)
    }

    /**
     * Runs before Room applies migrations to an existing file.
     */
    override fun onPreMigrate(connection: SQLiteConnection) {
        // Removes the triggers Room keeps for syncing FTS content, so a migration can alter tables
        // without them firing. createAllTables declares no FTS tables.
        dropFtsSyncTriggers(connection)
    }

    /**
     * No follow-up work after migrations; the body is empty, and validation is left to
     * onValidateSchema.
     */
    override fun onPostMigrate(connection: SQLiteConnection) {
    }

    /**
     * Each table block builds the expected columns, foreign keys and indices, reads the live table
     * and compares the two. The first mismatch returns an invalid result, so later tables are not
     * checked. Blocks run in the same order as createAllTables. Room fails the open when the
     * result is invalid, so every DDL edit needs a matching edit in the table's block.
     */
    override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        // Column arguments are name, declared type, not-null flag, primary-key position, default
        // value and origin. The position is 0 for columns outside the key and starts at 1 for key
        // columns. The map key must equal the column name, because the live side is keyed by name.
        val _columnsAccounts: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // xid has position 1 as the only key column, matching PRIMARY KEY(`xid`).
        _columnsAccounts.put("xid", TableInfo.Column("xid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAccounts.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAccounts.put("exchangeId", TableInfo.Column("exchangeId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAccounts.put("exchangeName", TableInfo.Column("exchangeName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAccounts.put("keys", TableInfo.Column("keys", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAccounts.put("tradingFeatures", TableInfo.Column("tradingFeatures", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAccounts.put("pinned", TableInfo.Column("pinned", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // color and walletProvider are the only columns with a false not-null flag, matching the
        // two columns in the DDL that lack NOT NULL.
        _columnsAccounts.put("color", TableInfo.Column("color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAccounts.put("type", TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAccounts.put("operationalExchanges", TableInfo.Column("operationalExchanges", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAccounts.put("isLocal", TableInfo.Column("isLocal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAccounts.put("walletProvider", TableInfo.Column("walletProvider", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // accounts declares no foreign keys and no explicit indices, so both expected sets stay
        // empty.
        val _foreignKeysAccounts: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesAccounts: MutableSet<TableInfo.Index> = mutableSetOf()
        // Bundles the expectations under the same table name that createAllTables uses.
        val _infoAccounts: TableInfo = TableInfo("accounts", _columnsAccounts, _foreignKeysAccounts, _indicesAccounts)
        val _existingAccounts: TableInfo = TableInfo.read(connection, "accounts")
        // Any difference in columns, foreign keys or indices between the expected and live
        // descriptions takes this branch.
        if (!_infoAccounts.equals(_existingAccounts)) {
            // trimMargin strips everything up to each leading bar. The message is the table name
            // with its entity class, then Expected and the expected dump, then Found and the live
            // dump.
            return ValidationResult(false, """
                    |accounts(com.zalveria.android.feature.account.core.data.model.AccountEntity).
                    | Expected:
                    |""".trimMargin() + _infoAccounts + """
                    |
                    | Found:
                    |""".trimMargin() + _existingAccounts)
        }
        // The positions confirm the key from the DDL: xid is 0 because it is outside the key, and
        // exchangeId is 1.
        val _columnsAccountPin: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsAccountPin.put("xid", TableInfo.Column("xid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAccountPin.put("exchangeId", TableInfo.Column("exchangeId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysAccountPin: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesAccountPin: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoAccountPin: TableInfo = TableInfo("account_pin", _columnsAccountPin, _foreignKeysAccountPin, _indicesAccountPin)
        val _existingAccountPin: TableInfo = TableInfo.read(connection, "account_pin")
        if (!_infoAccountPin.equals(_existingAccountPin)) {
            return ValidationResult(false, """
                    |account_pin(com.zalveria.android.feature.account.core.data.model.AccountPinEntity).
                    | Expected:
                    |""".trimMargin() + _infoAccountPin + """
                    |
                    | Found:
                    |""".trimMargin() + _existingAccountPin)
        }
        // alerts has no foreign keys or explicit indices, so both sets below stay empty, as with
        // accounts.
        val _columnsAlerts: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // id is position 1 and the only key column.
        _columnsAlerts.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAlerts.put("exchangeId", TableInfo.Column("exchangeId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAlerts.put("symbolId", TableInfo.Column("symbolId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAlerts.put("exchangeName", TableInfo.Column("exchangeName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAlerts.put("symbolTitle", TableInfo.Column("symbolTitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAlerts.put("symbolSubtitle", TableInfo.Column("symbolSubtitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Both precision columns are nullable INTEGER here, unlike trades, which declares its
        // precisions NOT NULL.
        _columnsAlerts.put("pricePrecision", TableInfo.Column("pricePrecision", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAlerts.put("sizePrecision", TableInfo.Column("sizePrecision", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAlerts.put("status", TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAlerts.put("created", TableInfo.Column("created", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAlerts.put("executed", TableInfo.Column("executed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAlerts.put("activated", TableInfo.Column("activated", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAlerts.put("expiration", TableInfo.Column("expiration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAlerts.put("note", TableInfo.Column("note", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAlerts.put("color", TableInfo.Column("color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAlerts.put("continuous", TableInfo.Column("continuous", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAlerts.put("conditionType", TableInfo.Column("conditionType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAlerts.put("conditionValue", TableInfo.Column("conditionValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAlerts.put("timeframe", TableInfo.Column("timeframe", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAlerts.put("operands", TableInfo.Column("operands", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAlerts.put("operation", TableInfo.Column("operation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysAlerts: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesAlerts: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoAlerts: TableInfo = TableInfo("alerts", _columnsAlerts, _foreignKeysAlerts, _indicesAlerts)
        val _existingAlerts: TableInfo = TableInfo.read(connection, "alerts")
        if (!_infoAlerts.equals(_existingAlerts)) {
            return ValidationResult(false, """
                    |alerts(com.zalveria.android.feature.alert.data.entity.AlertEntity).
                    | Expected:
                    |""".trimMargin() + _infoAlerts + """
                    |
                    | Found:
                    |""".trimMargin() + _existingAlerts)
        }
        // No foreign keys or indices are expected for this link table.
        val _columnsAlertsToOrders: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // orderId is 1 and alertId is 2, following the order in PRIMARY KEY(`orderId`, `alertId`).
        // Swapping them in the DDL would change these positions and fail validation.
        _columnsAlertsToOrders.put("orderId", TableInfo.Column("orderId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAlertsToOrders.put("alertId", TableInfo.Column("alertId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysAlertsToOrders: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesAlertsToOrders: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoAlertsToOrders: TableInfo = TableInfo("alerts_to_orders", _columnsAlertsToOrders, _foreignKeysAlertsToOrders, _indicesAlertsToOrders)
        val _existingAlertsToOrders: TableInfo = TableInfo.read(connection, "alerts_to_orders")
        if (!_infoAlertsToOrders.equals(_existingAlertsToOrders)) {
            return ValidationResult(false, """
                    |alerts_to_orders(com.zalveria.android.feature.order.list.data.model.AlertToOrderEntity).
                    | Expected:
                    |""".trimMargin() + _infoAlertsToOrders + """
                    |
                    | Found:
                    |""".trimMargin() + _existingAlertsToOrders)
        }
        // The first block with a foreign key and an index. The other child tables repeat this
        // pattern.
        val _columnsBalances: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsBalances.put("xid", TableInfo.Column("xid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBalances.put("exchangeId", TableInfo.Column("exchangeId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBalances.put("tradingFee", TableInfo.Column("tradingFee", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBalances.put("targetCurrency", TableInfo.Column("targetCurrency", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBalances.put("updatedAtMillis", TableInfo.Column("updatedAtMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBalances.put("total", TableInfo.Column("total", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysBalances: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // ForeignKey arguments are referenced table, ON DELETE action, ON UPDATE action, local
        // columns and referenced columns. CASCADE and NO ACTION must match the DDL clause exactly.
        _foreignKeysBalances.add(TableInfo.ForeignKey("accounts", "CASCADE", "NO ACTION", listOf("xid"), listOf("xid")))
        val _indicesBalances: MutableSet<TableInfo.Index> = mutableSetOf()
        // Index arguments are name, unique flag, columns and sort orders. false matches the plain
        // CREATE INDEX, and ASC is the order SQLite reports when the DDL gives none.
        _indicesBalances.add(TableInfo.Index("index_balances_xid", false, listOf("xid"), listOf("ASC")))
        val _infoBalances: TableInfo = TableInfo("balances", _columnsBalances, _foreignKeysBalances, _indicesBalances)
        val _existingBalances: TableInfo = TableInfo.read(connection, "balances")
        if (!_infoBalances.equals(_existingBalances)) {
            return ValidationResult(false, """
                    |balances(com.zalveria.android.feature.account.core.data.model.BalanceEntity).
                    | Expected:
                    |""".trimMargin() + _infoBalances + """
                    |
                    | Found:
                    |""".trimMargin() + _existingBalances)
        }
        // Only xid is required and in the key. The empty sets match the missing foreign key and
        // indices in the DDL.
        val _columnsLocalAccounts: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsLocalAccounts.put("xid", TableInfo.Column("xid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalAccounts.put("name", TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalAccounts.put("color", TableInfo.Column("color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysLocalAccounts: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesLocalAccounts: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoLocalAccounts: TableInfo = TableInfo("local_accounts", _columnsLocalAccounts, _foreignKeysLocalAccounts, _indicesLocalAccounts)
        val _existingLocalAccounts: TableInfo = TableInfo.read(connection, "local_accounts")
        if (!_infoLocalAccounts.equals(_existingLocalAccounts)) {
            return ValidationResult(false, """
                    |local_accounts(com.zalveria.android.feature.account.core.data.model.LocalAccountEntity).
                    | Expected:
                    |""".trimMargin() + _infoLocalAccounts + """
                    |
                    | Found:
                    |""".trimMargin() + _existingLocalAccounts)
        }
        // Check of the seven-column key. Positions 1 to 4 follow the first four columns.
        val _columnsFundings: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsFundings.put("xid", TableInfo.Column("xid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFundings.put("orderId", TableInfo.Column("orderId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFundings.put("exchangeId", TableInfo.Column("exchangeId", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFundings.put("symbolId", TableInfo.Column("symbolId", "TEXT", true, 4, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFundings.put("exchangeName", TableInfo.Column("exchangeName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFundings.put("symbolTitle", TableInfo.Column("symbolTitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFundings.put("symbolSubtitle", TableInfo.Column("symbolSubtitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFundings.put("time", TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFundings.put("dateFormatted", TableInfo.Column("dateFormatted", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Positions follow the PRIMARY KEY clause, not the column order. volume and side are
        // declared before price, yet price is 5, volume 6 and side 7, because the clause lists
        // price, volume, side.
        _columnsFundings.put("volume", TableInfo.Column("volume", "TEXT", true, 6, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFundings.put("side", TableInfo.Column("side", "TEXT", true, 7, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFundings.put("price", TableInfo.Column("price", "TEXT", true, 5, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFundings.put("profitLoss", TableInfo.Column("profitLoss", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFundings.put("profitLossCurrency", TableInfo.Column("profitLossCurrency", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysFundings: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysFundings.add(TableInfo.ForeignKey("accounts", "CASCADE", "NO ACTION", listOf("xid"), listOf("xid")))
        val _indicesFundings: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesFundings.add(TableInfo.Index("index_fundings_xid", false, listOf("xid"), listOf("ASC")))
        val _infoFundings: TableInfo = TableInfo("fundings", _columnsFundings, _foreignKeysFundings, _indicesFundings)
        val _existingFundings: TableInfo = TableInfo.read(connection, "fundings")
        if (!_infoFundings.equals(_existingFundings)) {
            return ValidationResult(false, """
                    |fundings(com.zalveria.android.feature.position.data.model.FundingEntity).
                    | Expected:
                    |""".trimMargin() + _infoFundings + """
                    |
                    | Found:
                    |""".trimMargin() + _existingFundings)
        }
        // instruments expects no foreign keys and no explicit indices. The child table
        // instrumentOhlvs holds the reference to it.
        val _columnsInstruments: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsInstruments.put("symbolTitle", TableInfo.Column("symbolTitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInstruments.put("symbolSubtitle", TableInfo.Column("symbolSubtitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInstruments.put("exchangeName", TableInfo.Column("exchangeName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInstruments.put("firstCur", TableInfo.Column("firstCur", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInstruments.put("secondCur", TableInfo.Column("secondCur", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInstruments.put("txCur", TableInfo.Column("txCur", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInstruments.put("firstCurName", TableInfo.Column("firstCurName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInstruments.put("secondCurName", TableInfo.Column("secondCurName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInstruments.put("pxIncrement", TableInfo.Column("pxIncrement", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInstruments.put("pxPrecision", TableInfo.Column("pxPrecision", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInstruments.put("txPrecision", TableInfo.Column("txPrecision", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInstruments.put("roundLot", TableInfo.Column("roundLot", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInstruments.put("lotPrecision", TableInfo.Column("lotPrecision", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInstruments.put("tradingStatus", TableInfo.Column("tradingStatus", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInstruments.put("currentPrice", TableInfo.Column("currentPrice", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInstruments.put("openPrice", TableInfo.Column("openPrice", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInstruments.put("highPrice", TableInfo.Column("highPrice", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInstruments.put("lowPrice", TableInfo.Column("lowPrice", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInstruments.put("volume", TableInfo.Column("volume", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInstruments.put("bestAsk", TableInfo.Column("bestAsk", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInstruments.put("bestBid", TableInfo.Column("bestBid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInstruments.put("updated", TableInfo.Column("updated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInstruments.put("isLoadingInProgress", TableInfo.Column("isLoadingInProgress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInstruments.put("walletIds", TableInfo.Column("walletIds", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInstruments.put("tradingFeatures", TableInfo.Column("tradingFeatures", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // exchange and symbol come last in the column list but hold key positions 1 and 2.
        _columnsInstruments.put("exchange", TableInfo.Column("exchange", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInstruments.put("symbol", TableInfo.Column("symbol", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysInstruments: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesInstruments: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoInstruments: TableInfo = TableInfo("instruments", _columnsInstruments, _foreignKeysInstruments, _indicesInstruments)
        val _existingInstruments: TableInfo = TableInfo.read(connection, "instruments")
        if (!_infoInstruments.equals(_existingInstruments)) {
            return ValidationResult(false, """
                    |instruments(com.zalveria.android.feature.instrument.data.InstrumentEntity).
                    | Expected:
                    |""".trimMargin() + _infoInstruments + """
                    |
                    | Found:
                    |""".trimMargin() + _existingInstruments)
        }
        // The expected layout of the per-timeframe rows that cascade from instruments.
        val _columnsInstrumentOhlvs: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // timeframe is the first column declared but third in the key (exchange, symbol,
        // timeframe), hence position 3.
        _columnsInstrumentOhlvs.put("timeframe", TableInfo.Column("timeframe", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInstrumentOhlvs.put("openPrice", TableInfo.Column("openPrice", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInstrumentOhlvs.put("highPrice", TableInfo.Column("highPrice", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInstrumentOhlvs.put("lowPrice", TableInfo.Column("lowPrice", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInstrumentOhlvs.put("volume", TableInfo.Column("volume", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInstrumentOhlvs.put("exchange", TableInfo.Column("exchange", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInstrumentOhlvs.put("symbol", TableInfo.Column("symbol", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysInstrumentOhlvs: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // Composite foreign key. The two lists pair by index, exchange to exchange and symbol to
        // symbol, so the order inside each list must match the DDL.
        _foreignKeysInstrumentOhlvs.add(TableInfo.ForeignKey("instruments", "CASCADE", "NO ACTION", listOf("exchange", "symbol"), listOf("exchange", "symbol")))
        val _indicesInstrumentOhlvs: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoInstrumentOhlvs: TableInfo = TableInfo("instrumentOhlvs", _columnsInstrumentOhlvs, _foreignKeysInstrumentOhlvs, _indicesInstrumentOhlvs)
        val _existingInstrumentOhlvs: TableInfo = TableInfo.read(connection, "instrumentOhlvs")
        if (!_infoInstrumentOhlvs.equals(_existingInstrumentOhlvs)) {
            return ValidationResult(false, """
                    |instrumentOhlvs(com.zalveria.android.feature.instrument.data.InstrumentOhlvEntity).
                    | Expected:
                    |""".trimMargin() + _infoInstrumentOhlvs + """
                    |
                    | Found:
                    |""".trimMargin() + _existingInstrumentOhlvs)
        }
        // Same foreign key and index shape as balances, with a two-column key.
        val _columnsOrders: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsOrders.put("xid", TableInfo.Column("xid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        // id is position 2 and INTEGER. orderId is 0 because it lies outside the key.
        _columnsOrders.put("id", TableInfo.Column("id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOrders.put("orderId", TableInfo.Column("orderId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOrders.put("exchangeId", TableInfo.Column("exchangeId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOrders.put("symbolId", TableInfo.Column("symbolId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOrders.put("exchangeName", TableInfo.Column("exchangeName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOrders.put("symbolTitle", TableInfo.Column("symbolTitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOrders.put("symbolSubtitle", TableInfo.Column("symbolSubtitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOrders.put("type", TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOrders.put("typeName", TableInfo.Column("typeName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOrders.put("side", TableInfo.Column("side", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOrders.put("sideName", TableInfo.Column("sideName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOrders.put("leverage", TableInfo.Column("leverage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOrders.put("status", TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOrders.put("price", TableInfo.Column("price", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOrders.put("priceAsset", TableInfo.Column("priceAsset", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOrders.put("pricePrecision", TableInfo.Column("pricePrecision", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOrders.put("stopPrice", TableInfo.Column("stopPrice", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOrders.put("size", TableInfo.Column("size", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOrders.put("sizeAsset", TableInfo.Column("sizeAsset", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOrders.put("sizePrecision", TableInfo.Column("sizePrecision", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOrders.put("total", TableInfo.Column("total", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOrders.put("totalName", TableInfo.Column("totalName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOrders.put("totalAsset", TableInfo.Column("totalAsset", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOrders.put("totalPrecision", TableInfo.Column("totalPrecision", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOrders.put("time", TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOrders.put("timeFormatted", TableInfo.Column("timeFormatted", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysOrders: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysOrders.add(TableInfo.ForeignKey("accounts", "CASCADE", "NO ACTION", listOf("xid"), listOf("xid")))
        val _indicesOrders: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesOrders.add(TableInfo.Index("index_orders_xid", false, listOf("xid"), listOf("ASC")))
        val _infoOrders: TableInfo = TableInfo("orders", _columnsOrders, _foreignKeysOrders, _indicesOrders)
        val _existingOrders: TableInfo = TableInfo.read(connection, "orders")
        if (!_infoOrders.equals(_existingOrders)) {
            return ValidationResult(false, """
                    |orders(com.zalveria.android.feature.order.list.data.model.OrderEntity).
                    | Expected:
                    |""".trimMargin() + _infoOrders + """
                    |
                    | Found:
                    |""".trimMargin() + _existingOrders)
        }
        // Key and cascade match orders. The block only differs in which columns are required.
        val _columnsPositions: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsPositions.put("xid", TableInfo.Column("xid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPositions.put("id", TableInfo.Column("id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPositions.put("positionId", TableInfo.Column("positionId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPositions.put("exchangeName", TableInfo.Column("exchangeName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPositions.put("exchangeId", TableInfo.Column("exchangeId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPositions.put("symbolId", TableInfo.Column("symbolId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPositions.put("symbolTitle", TableInfo.Column("symbolTitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPositions.put("symbolSubtitle", TableInfo.Column("symbolSubtitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPositions.put("status", TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPositions.put("statusName", TableInfo.Column("statusName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPositions.put("side", TableInfo.Column("side", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPositions.put("sideName", TableInfo.Column("sideName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPositions.put("openTimestamp", TableInfo.Column("openTimestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPositions.put("openTimeFormatted", TableInfo.Column("openTimeFormatted", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPositions.put("closeTimestamp", TableInfo.Column("closeTimestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPositions.put("closeTimeFormatted", TableInfo.Column("closeTimeFormatted", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // price, priceAsset, size, sizeAsset, leverage, profitLoss and profitLossAsset are
        // required here, while the close and take-profit columns and all precisions are nullable.
        _columnsPositions.put("price", TableInfo.Column("price", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPositions.put("pricePrecision", TableInfo.Column("pricePrecision", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPositions.put("priceAsset", TableInfo.Column("priceAsset", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPositions.put("closePrice", TableInfo.Column("closePrice", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPositions.put("size", TableInfo.Column("size", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPositions.put("sizePrecision", TableInfo.Column("sizePrecision", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPositions.put("sizeAsset", TableInfo.Column("sizeAsset", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPositions.put("closeSize", TableInfo.Column("closeSize", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPositions.put("leverage", TableInfo.Column("leverage", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPositions.put("takeProfit", TableInfo.Column("takeProfit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPositions.put("stopLoss", TableInfo.Column("stopLoss", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPositions.put("profitLoss", TableInfo.Column("profitLoss", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPositions.put("profitLossPrecision", TableInfo.Column("profitLossPrecision", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPositions.put("profitLossName", TableInfo.Column("profitLossName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPositions.put("profitLossAsset", TableInfo.Column("profitLossAsset", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPositions.put("outdated", TableInfo.Column("outdated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPositions.put("isXchange", TableInfo.Column("isXchange", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPositions: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysPositions.add(TableInfo.ForeignKey("accounts", "CASCADE", "NO ACTION", listOf("xid"), listOf("xid")))
        val _indicesPositions: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesPositions.add(TableInfo.Index("index_positions_xid", false, listOf("xid"), listOf("ASC")))
        val _infoPositions: TableInfo = TableInfo("positions", _columnsPositions, _foreignKeysPositions, _indicesPositions)
        val _existingPositions: TableInfo = TableInfo.read(connection, "positions")
        if (!_infoPositions.equals(_existingPositions)) {
            return ValidationResult(false, """
                    |positions(com.zalveria.android.feature.position.data.model.PositionEntity).
                    | Expected:
                    |""".trimMargin() + _infoPositions + """
                    |
                    | Found:
                    |""".trimMargin() + _existingPositions)
        }
        // Foreign key and index match the other account children. The key columns differ from
        // orders.
        val _columnsTrades: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsTrades.put("xid", TableInfo.Column("xid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        // id is required but has position 0. tradeId takes position 2 of the (xid, tradeId) key.
        _columnsTrades.put("id", TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTrades.put("tradeId", TableInfo.Column("tradeId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTrades.put("orderId", TableInfo.Column("orderId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTrades.put("exchangeId", TableInfo.Column("exchangeId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTrades.put("symbolId", TableInfo.Column("symbolId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTrades.put("exchangeName", TableInfo.Column("exchangeName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTrades.put("symbolTitle", TableInfo.Column("symbolTitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTrades.put("symbolSubtitle", TableInfo.Column("symbolSubtitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTrades.put("type", TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTrades.put("typeName", TableInfo.Column("typeName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTrades.put("side", TableInfo.Column("side", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTrades.put("sideName", TableInfo.Column("sideName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTrades.put("price", TableInfo.Column("price", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTrades.put("priceAsset", TableInfo.Column("priceAsset", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTrades.put("pricePrecision", TableInfo.Column("pricePrecision", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTrades.put("size", TableInfo.Column("size", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTrades.put("sizeAsset", TableInfo.Column("sizeAsset", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTrades.put("sizePrecision", TableInfo.Column("sizePrecision", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTrades.put("total", TableInfo.Column("total", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTrades.put("totalName", TableInfo.Column("totalName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTrades.put("totalAsset", TableInfo.Column("totalAsset", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTrades.put("totalPrecision", TableInfo.Column("totalPrecision", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTrades.put("feeRate", TableInfo.Column("feeRate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTrades.put("feeCost", TableInfo.Column("feeCost", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTrades.put("feeAsset", TableInfo.Column("feeAsset", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTrades.put("time", TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTrades.put("timeFormatted", TableInfo.Column("timeFormatted", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTrades: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysTrades.add(TableInfo.ForeignKey("accounts", "CASCADE", "NO ACTION", listOf("xid"), listOf("xid")))
        val _indicesTrades: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesTrades.add(TableInfo.Index("index_trades_xid", false, listOf("xid"), listOf("ASC")))
        val _infoTrades: TableInfo = TableInfo("trades", _columnsTrades, _foreignKeysTrades, _indicesTrades)
        val _existingTrades: TableInfo = TableInfo.read(connection, "trades")
        if (!_infoTrades.equals(_existingTrades)) {
            return ValidationResult(false, """
                    |trades(com.zalveria.android.feature.trade.list.data.model.TradeEntity).
                    | Expected:
                    |""".trimMargin() + _infoTrades + """
                    |
                    | Found:
                    |""".trimMargin() + _existingTrades)
        }
        // Key (xid, id) expected at positions 1 and 2.
        val _columnsWalletTransactions: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsWalletTransactions.put("xid", TableInfo.Column("xid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWalletTransactions.put("id", TableInfo.Column("id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWalletTransactions.put("title", TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWalletTransactions.put("description", TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWalletTransactions.put("type", TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWalletTransactions.put("time", TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWalletTransactions.put("timeFormatted", TableInfo.Column("timeFormatted", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWalletTransactions.put("status", TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // No foreign keys are expected, matching the DDL, but the xid index is still expected
        // below.
        val _foreignKeysWalletTransactions: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesWalletTransactions: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesWalletTransactions.add(TableInfo.Index("index_wallet_transactions_xid", false, listOf("xid"), listOf("ASC")))
        val _infoWalletTransactions: TableInfo = TableInfo("wallet_transactions", _columnsWalletTransactions, _foreignKeysWalletTransactions, _indicesWalletTransactions)
        val _existingWalletTransactions: TableInfo = TableInfo.read(connection, "wallet_transactions")
        if (!_infoWalletTransactions.equals(_existingWalletTransactions)) {
            return ValidationResult(false, """
                    |wallet_transactions(com.zalveria.android.feature.wallet.transaction.data.model.TransactionEntity).
                    | Expected:
                    |""".trimMargin() + _infoWalletTransactions + """
                    |
                    | Found:
                    |""".trimMargin() + _existingWalletTransactions)
        }
        // The expected layout for transfers, with one foreign key and two indices.
        val _columnsWalletTransactionTransfers: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // id is the single key column at position 1. TableInfo.Column has no flag for
        // AUTOINCREMENT, so this block does not check it.
        _columnsWalletTransactionTransfers.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWalletTransactionTransfers.put("xid", TableInfo.Column("xid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWalletTransactionTransfers.put("txid", TableInfo.Column("txid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWalletTransactionTransfers.put("asset", TableInfo.Column("asset", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWalletTransactionTransfers.put("amount", TableInfo.Column("amount", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWalletTransactionTransfers.put("from", TableInfo.Column("from", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWalletTransactionTransfers.put("to", TableInfo.Column("to", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWalletTransactionTransfers.put("type", TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysWalletTransactionTransfers: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // Local (xid, txid) maps to wallet_transactions (xid, id). The lists differ in their
        // second name, and each order must match the DDL.
        _foreignKeysWalletTransactionTransfers.add(TableInfo.ForeignKey("wallet_transactions", "CASCADE", "NO ACTION", listOf("xid", "txid"), listOf("xid", "id")))
        val _indicesWalletTransactionTransfers: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesWalletTransactionTransfers.add(TableInfo.Index("index_wallet_transaction_transfers_xid", false, listOf("xid"), listOf("ASC")))
        // Both single-column indices go into one set, so the order of these two lines does not
        // matter. Only their names, columns and orders have to match.
        _indicesWalletTransactionTransfers.add(TableInfo.Index("index_wallet_transaction_transfers_txid", false, listOf("txid"), listOf("ASC")))
        val _infoWalletTransactionTransfers: TableInfo = TableInfo("wallet_transaction_transfers", _columnsWalletTransactionTransfers, _foreignKeysWalletTransactionTransfers, _indicesWalletTransactionTransfers)
        val _existingWalletTransactionTransfers: TableInfo = TableInfo.read(connection, "wallet_transaction_transfers")
        if (!_infoWalletTransactionTransfers.equals(_existingWalletTransactionTransfers)) {
            return ValidationResult(false, """
                    |wallet_transaction_transfers(com.zalveria.android.feature.wallet.transaction.data.model.TransferEntity).
                    | Expected:
                    |""".trimMargin() + _infoWalletTransactionTransfers + """
                    |
                    | Found:
                    |""".trimMargin() + _existingWalletTransactionTransfers)
        }
        // wallets expects its foreign key on balances, not accounts.
        val _columnsWallets: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsWallets.put("xid", TableInfo.Column("xid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWallets.put("id", TableInfo.Column("id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWallets.put("name", TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWallets.put("total", TableInfo.Column("total", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysWallets: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // References balances by xid with CASCADE, the link that carries an account delete down to
        // wallets.
        _foreignKeysWallets.add(TableInfo.ForeignKey("balances", "CASCADE", "NO ACTION", listOf("xid"), listOf("xid")))
        val _indicesWallets: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesWallets.add(TableInfo.Index("index_wallets_xid", false, listOf("xid"), listOf("ASC")))
        val _infoWallets: TableInfo = TableInfo("wallets", _columnsWallets, _foreignKeysWallets, _indicesWallets)
        val _existingWallets: TableInfo = TableInfo.read(connection, "wallets")
        if (!_infoWallets.equals(_existingWallets)) {
            return ValidationResult(false, """
                    |wallets(com.zalveria.android.feature.account.core.data.model.WalletEntity).
                    | Expected:
                    |""".trimMargin() + _infoWallets + """
                    |
                    | Found:
                    |""".trimMargin() + _existingWallets)
        }
        // Three-column key (xid, walletId, balanceId) with a composite foreign key to wallets.
        val _columnsWalletBalances: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsWalletBalances.put("xid", TableInfo.Column("xid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWalletBalances.put("walletId", TableInfo.Column("walletId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWalletBalances.put("assetId", TableInfo.Column("assetId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // balanceId is declared after assetId and asset but is third in the key. assetId stays at
        // 0.
        _columnsWalletBalances.put("balanceId", TableInfo.Column("balanceId", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWalletBalances.put("asset", TableInfo.Column("asset", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWalletBalances.put("description", TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWalletBalances.put("closeable", TableInfo.Column("closeable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWalletBalances.put("verification", TableInfo.Column("verification", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWalletBalances.put("total", TableInfo.Column("total", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWalletBalances.put("available", TableInfo.Column("available", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWalletBalances.put("frozen", TableInfo.Column("frozen", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWalletBalances.put("loaned", TableInfo.Column("loaned", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWalletBalances.put("borrowed", TableInfo.Column("borrowed", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWalletBalances.put("withdrawing", TableInfo.Column("withdrawing", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWalletBalances.put("depositing", TableInfo.Column("depositing", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWalletBalances.put("unsettled", TableInfo.Column("unsettled", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWalletBalances.put("targetTotal", TableInfo.Column("targetTotal", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWalletBalances.put("targetAvailable", TableInfo.Column("targetAvailable", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWalletBalances.put("targetFrozen", TableInfo.Column("targetFrozen", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWalletBalances.put("targetLoaned", TableInfo.Column("targetLoaned", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWalletBalances.put("targetBorrowed", TableInfo.Column("targetBorrowed", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWalletBalances.put("targetWithdrawing", TableInfo.Column("targetWithdrawing", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWalletBalances.put("targetDepositing", TableInfo.Column("targetDepositing", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWalletBalances.put("targetUnsettled", TableInfo.Column("targetUnsettled", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysWalletBalances: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // Local (xid, walletId) maps to wallets (xid, id), the same mapping unsettled_balances
        // uses below.
        _foreignKeysWalletBalances.add(TableInfo.ForeignKey("wallets", "CASCADE", "NO ACTION", listOf("xid", "walletId"), listOf("xid", "id")))
        val _indicesWalletBalances: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesWalletBalances.add(TableInfo.Index("index_wallet_balances_xid", false, listOf("xid"), listOf("ASC")))
        val _infoWalletBalances: TableInfo = TableInfo("wallet_balances", _columnsWalletBalances, _foreignKeysWalletBalances, _indicesWalletBalances)
        val _existingWalletBalances: TableInfo = TableInfo.read(connection, "wallet_balances")
        if (!_infoWalletBalances.equals(_existingWalletBalances)) {
            return ValidationResult(false, """
                    |wallet_balances(com.zalveria.android.feature.account.core.data.model.WalletBalanceEntity).
                    | Expected:
                    |""".trimMargin() + _infoWalletBalances + """
                    |
                    | Found:
                    |""".trimMargin() + _existingWalletBalances)
        }
        // Four-column key with the same foreign key on wallets as wallet_balances.
        val _columnsUnsettledBalances: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsUnsettledBalances.put("xid", TableInfo.Column("xid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUnsettledBalances.put("walletId", TableInfo.Column("walletId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUnsettledBalances.put("exchangeId", TableInfo.Column("exchangeId", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUnsettledBalances.put("symbolId", TableInfo.Column("symbolId", "TEXT", true, 4, null, TableInfo.CREATED_FROM_ENTITY))
        // exchangeName has a false not-null flag here, following this table's DDL, while
        // symbolTitle is required.
        _columnsUnsettledBalances.put("exchangeName", TableInfo.Column("exchangeName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUnsettledBalances.put("symbolTitle", TableInfo.Column("symbolTitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUnsettledBalances.put("symbolSubtitle", TableInfo.Column("symbolSubtitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUnsettledBalances.put("baseAsset", TableInfo.Column("baseAsset", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUnsettledBalances.put("baseAmount", TableInfo.Column("baseAmount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUnsettledBalances.put("quoteAsset", TableInfo.Column("quoteAsset", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUnsettledBalances.put("quoteAmount", TableInfo.Column("quoteAmount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysUnsettledBalances: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // The same mapping as wallet_balances: a wallet delete removes its unsettled rows too.
        _foreignKeysUnsettledBalances.add(TableInfo.ForeignKey("wallets", "CASCADE", "NO ACTION", listOf("xid", "walletId"), listOf("xid", "id")))
        val _indicesUnsettledBalances: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesUnsettledBalances.add(TableInfo.Index("index_unsettled_balances_xid", false, listOf("xid"), listOf("ASC")))
        val _infoUnsettledBalances: TableInfo = TableInfo("unsettled_balances", _columnsUnsettledBalances, _foreignKeysUnsettledBalances, _indicesUnsettledBalances)
        val _existingUnsettledBalances: TableInfo = TableInfo.read(connection, "unsettled_balances")
        if (!_infoUnsettledBalances.equals(_existingUnsettledBalances)) {
            return ValidationResult(false, """
                    |unsettled_balances(com.zalveria.android.feature.account.core.data.model.UnsettledEntity).
                    | Expected:
                    |""".trimMargin() + _infoUnsettledBalances + """
                    |
                    | Found:
                    |""".trimMargin() + _existingUnsettledBalances)
        }
        // Reached only when all seventeen tables matched, so there is no message to report.
        return ValidationResult(true, null)
    }
}
