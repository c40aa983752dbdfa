/*
 * Serves as the Room open delegate for two databases, with the schema picked by the variant that
 * each constructor fixes. Every callback switches on variant: case 0 is the home button database
 * and default is the user database. createAllTables builds the tables and records the identity
 * hash, dropAllTables removes the app tables, and onOpen hands the connection to the matching
 * database for invalidation tracking. onValidateSchema compares the expected TableInfo of each
 * table with what TableInfo.read finds on the connection. The CREATE statements, the hashes passed
 * to the superclass and the column maps in onValidateSchema describe one schema per variant and
 * must change together.
 */
package app.home.db;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import com.cysarex.assistant.db.home_db.HomeButtonDatabase_Impl;
import com.cysarex.assistant.db.user_db.UserDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Schema delegate shared by the home button database (variant 0)
 * and the user database (variant 1).
 */
public final class RoomDatabaseCallback extends RoomOpenDelegate {
   /**
    * Set only by the constructors, to 0 or 1. Every switch tests case 0 and sends everything else
    * to default, so any value other than 0 behaves as the user database.
    */
   public final int variant;
   /**
    * Kept as the base type and cast back in onOpen. Each constructor pairs its concrete database
    * class with the matching variant, so that cast holds.
    */
   public final RoomDatabase database;

   /**
    * Selects the user database: variant 1, with the user_bio_table and ally_table schema.
    */
   public RoomDatabaseCallback(UserDatabase_Impl database) {
      // The first argument is the schema version (4 here, 3 for the home database) and must match
      // the version the database class declares; the hashes are the ones written in createAllTables.
      super(4, "40ef1fdd55b8ec4977c1a45e05768ea3", "40ef1fdd55b8ec4977c1a45e05768ea3");
      this.variant = 1;
      this.database = database;
   }

   /**
    * Selects the home button database: version 3 and variant 0. Both hash arguments equal the
    * identity hash that createAllTables writes for this variant.
    */
   public RoomDatabaseCallback(HomeButtonDatabase_Impl database) {
      super(3, "8b6ce56d3ae7ccf27c33ca0a668b900e", "8b6ce56d3ae7ccf27c33ca0a668b900e");
      this.variant = 0;
      this.database = database;
   }

   @Override
   public void createAllTables(SQLiteConnection connection) {
      // The identity hash written into room_master_table must match the schema checked in onValidateSchema;
      // changing a CREATE statement without updating both the hash and onValidateSchema makes the stored schema
      // fail validation.
      switch (this.variant) {
      case 0:
         SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `home_button_table` (`btnId` TEXT NOT NULL, `text` TEXT NOT NULL, `index` INTEGER NOT NULL, `visible` INTEGER NOT NULL, `containerColorInt` INTEGER NOT NULL, `contentColorInt` INTEGER NOT NULL, `operation` TEXT NOT NULL, `agent` TEXT NOT NULL, PRIMARY KEY(`btnId`))");
         // Both branches create the master table with IF NOT EXISTS, so running this on a database
         // that already has it does not fail.
         SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
         // INSERT OR REPLACE on the fixed id 42 keeps a single row, so a second run replaces the
         // stored hash instead of adding another row.
         SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8b6ce56d3ae7ccf27c33ca0a668b900e')");
         break;
      default:
         // Only likes, dislikes and misc lack NOT NULL, which is why onValidateSchema marks
         // exactly those three columns as nullable.
         SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `user_bio_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userName` TEXT NOT NULL, `likes` TEXT, `dislikes` TEXT, `misc` TEXT)");
         SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `ally_table` (`allyId` TEXT NOT NULL, `allyName` TEXT NOT NULL, `personality` TEXT NOT NULL, `preferredCommStyle` TEXT NOT NULL, `restrictedCommStyle` TEXT NOT NULL, `language` TEXT NOT NULL, `languageIso` TEXT NOT NULL, `voiceId` TEXT NOT NULL, `adjectives` TEXT NOT NULL, `voiceName` TEXT NOT NULL, `isSelected` INTEGER NOT NULL, `backgroundHex` TEXT NOT NULL, `tintHex` TEXT NOT NULL, `iconUrl` TEXT NOT NULL, `allyType` TEXT NOT NULL, `firestoreId` TEXT NOT NULL, PRIMARY KEY(`allyId`))");
         SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
         // Uses the same fixed row id 42 as the home variant, and holds the hash that the user
         // constructor passes to the superclass.
         SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '40ef1fdd55b8ec4977c1a45e05768ea3')");
      }

   }

   @Override
   public void dropAllTables(SQLiteConnection connection) {
      switch (this.variant) {
      case 0:
         // Drops only the app tables; room_master_table stays and is rewritten by createAllTables.
         SQLite.execSQL(connection, "DROP TABLE IF EXISTS `home_button_table`");
         break;
      default:
         // Both user tables are dropped; neither declares foreign keys, so the drop order does not
         // matter.
         SQLite.execSQL(connection, "DROP TABLE IF EXISTS `user_bio_table`");
         SQLite.execSQL(connection, "DROP TABLE IF EXISTS `ally_table`");
      }

   }

   @Override
   public void onCreate(SQLiteConnection connection) {
      // Neither variant does anything after the tables are first created; both branches are empty.
      switch (this.variant) {
      case 0:
         break;
      default:
      }

   }

   @Override
   public void onOpen(SQLiteConnection connection) {
      // Each branch casts database to the class its constructor took and starts that database's
      // invalidation tracker on this connection. The variant decides the cast, so variant and
      // database must come from the same constructor.
      switch (this.variant) {
      case 0:
         ((HomeButtonDatabase_Impl)this.database).initInvalidationTracker(connection);
         break;
      default:
         ((UserDatabase_Impl)this.database).initInvalidationTracker(connection);
      }

   }

   @Override
   public void onPreMigrate(SQLiteConnection connection) {
      // Both variants run the same step, removing FTS sync triggers through DBUtil before a
      // migration runs.
      switch (this.variant) {
      case 0:
         DBUtil.dropFtsSyncTriggers(connection);
         break;
      default:
         DBUtil.dropFtsSyncTriggers(connection);
      }

   }

   @Override
   public RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection connection) {
      // Set on each path of the home branch and returned there; the user branch builds its own
      // result.
      RoomOpenDelegate.ValidationResult result;
      switch (this.variant) {
      case 0:
         // Each column entry mirrors the CREATE statement in createAllTables: the first argument is 1 only for
         // the primary-key column, and the final flag is true for NOT NULL columns.
         HashMap _columnsHomeButtonModel = new HashMap(8);
         _columnsHomeButtonModel.put("btnId", new TableInfo.Column("btnId", "TEXT", true, 1, null, 1));
         _columnsHomeButtonModel.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, 1));
         _columnsHomeButtonModel.put("index", new TableInfo.Column("index", "INTEGER", true, 0, null, 1));
         _columnsHomeButtonModel.put("visible", new TableInfo.Column("visible", "INTEGER", true, 0, null, 1));
         _columnsHomeButtonModel.put("containerColorInt", new TableInfo.Column("containerColorInt", "INTEGER", true, 0, null, 1));
         _columnsHomeButtonModel.put("contentColorInt", new TableInfo.Column("contentColorInt", "INTEGER", true, 0, null, 1));
         _columnsHomeButtonModel.put("operation", new TableInfo.Column("operation", "TEXT", true, 0, null, 1));
         _columnsHomeButtonModel.put("agent", new TableInfo.Column("agent", "TEXT", true, 0, null, 1));
         // Empty foreign-key and index sets mean the stored table must have neither to compare
         // equal.
         HashSet _foreignKeysHomeButtonModel = new HashSet(0);
         HashSet _indicesHomeButtonModel = new HashSet(0);
         TableInfo _infoHomeButtonModel = new TableInfo("home_button_table", _columnsHomeButtonModel, _foreignKeysHomeButtonModel, _indicesHomeButtonModel);
         // TableInfo.read inspects the table that actually exists on the connection, and equals
         // then compares it with the expected info built above.
         TableInfo _existingHomeButtonModel = TableInfo.read(connection, "home_button_table");
         if (_infoHomeButtonModel.equals(_existingHomeButtonModel)) {
            result = new RoomOpenDelegate.ValidationResult(true, null);
         } else {
            // On a mismatch, the message names the table and entity, then prints the expected and
            // the found table info so the difference can be read off.
            result = new RoomOpenDelegate.ValidationResult(false, "home_button_table(com.cysarex.assistant.db.home_db.HomeButtonEntity).\n Expected:\n" + _infoHomeButtonModel + "\n" + " Found:\n" + _existingHomeButtonModel);
         }

         return result;
      default:
         HashMap _columnsUserBioEntity = new HashMap(5);
         // id is the only primary-key column and is not null, matching INTEGER PRIMARY KEY
         // AUTOINCREMENT NOT NULL in createAllTables.
         _columnsUserBioEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
         _columnsUserBioEntity.put("userName", new TableInfo.Column("userName", "TEXT", true, 0, null, 1));
         // notNull is false here and for dislikes and misc, mirroring the columns created without
         // NOT NULL.
         _columnsUserBioEntity.put("likes", new TableInfo.Column("likes", "TEXT", false, 0, null, 1));
         _columnsUserBioEntity.put("dislikes", new TableInfo.Column("dislikes", "TEXT", false, 0, null, 1));
         _columnsUserBioEntity.put("misc", new TableInfo.Column("misc", "TEXT", false, 0, null, 1));
         HashSet _foreignKeysUserBioEntity = new HashSet(0);
         HashSet _indicesUserBioEntity = new HashSet(0);
         TableInfo _infoUserBioEntity = new TableInfo("user_bio_table", _columnsUserBioEntity, _foreignKeysUserBioEntity, _indicesUserBioEntity);
         TableInfo _existingUserBioEntity = TableInfo.read(connection, "user_bio_table");
         RoomOpenDelegate.ValidationResult userResult;
         // Tables are checked in order and the first mismatch decides the result. If
         // user_bio_table differs, ally_table is never read and the message reports only
         // user_bio_table.
         if (!_infoUserBioEntity.equals(_existingUserBioEntity)) {
            userResult = new RoomOpenDelegate.ValidationResult(false, "user_bio_table(com.cysarex.assistant.db.user_db.UserBioEntity).\n Expected:\n" + _infoUserBioEntity + "\n" + " Found:\n" + _existingUserBioEntity);
         } else {
            HashMap _columnsAllyEntity = new HashMap(16);
            _columnsAllyEntity.put("allyId", new TableInfo.Column("allyId", "TEXT", true, 1, null, 1));
            _columnsAllyEntity.put("allyName", new TableInfo.Column("allyName", "TEXT", true, 0, null, 1));
            _columnsAllyEntity.put("personality", new TableInfo.Column("personality", "TEXT", true, 0, null, 1));
            _columnsAllyEntity.put("preferredCommStyle", new TableInfo.Column("preferredCommStyle", "TEXT", true, 0, null, 1));
            _columnsAllyEntity.put("restrictedCommStyle", new TableInfo.Column("restrictedCommStyle", "TEXT", true, 0, null, 1));
            _columnsAllyEntity.put("language", new TableInfo.Column("language", "TEXT", true, 0, null, 1));
            _columnsAllyEntity.put("languageIso", new TableInfo.Column("languageIso", "TEXT", true, 0, null, 1));
            _columnsAllyEntity.put("voiceId", new TableInfo.Column("voiceId", "TEXT", true, 0, null, 1));
            _columnsAllyEntity.put("adjectives", new TableInfo.Column("adjectives", "TEXT", true, 0, null, 1));
            _columnsAllyEntity.put("voiceName", new TableInfo.Column("voiceName", "TEXT", true, 0, null, 1));
            _columnsAllyEntity.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", true, 0, null, 1));
            _columnsAllyEntity.put("backgroundHex", new TableInfo.Column("backgroundHex", "TEXT", true, 0, null, 1));
            _columnsAllyEntity.put("tintHex", new TableInfo.Column("tintHex", "TEXT", true, 0, null, 1));
            _columnsAllyEntity.put("iconUrl", new TableInfo.Column("iconUrl", "TEXT", true, 0, null, 1));
            _columnsAllyEntity.put("allyType", new TableInfo.Column("allyType", "TEXT", true, 0, null, 1));
            _columnsAllyEntity.put("firestoreId", new TableInfo.Column("firestoreId", "TEXT", true, 0, null, 1));
            HashSet _foreignKeysAllyEntity = new HashSet(0);
            HashSet _indicesAllyEntity = new HashSet(0);
            TableInfo _infoAllyEntity = new TableInfo("ally_table", _columnsAllyEntity, _foreignKeysAllyEntity, _indicesAllyEntity);
            // Example: a stored ally_table without firestoreId reads back with 15 columns against
            // the 16 expected here, so equals is false and validation fails with both listings.
            TableInfo _existingAllyEntity = TableInfo.read(connection, "ally_table");
            if (!_infoAllyEntity.equals(_existingAllyEntity)) {
               userResult = new RoomOpenDelegate.ValidationResult(false, "ally_table(com.cysarex.assistant.db.user_db.AllyEntity).\n Expected:\n" + _infoAllyEntity + "\n" + " Found:\n" + _existingAllyEntity);
            } else {
               // Reached only when both user tables match their expected info.
               userResult = new RoomOpenDelegate.ValidationResult(true, null);
            }
         }

         return userResult;
      }
   }

   /**
    * No step runs after a migration for either variant.
    */
   @Override
   public void onPostMigrate(SQLiteConnection connection) {
   }
}
