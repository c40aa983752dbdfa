package app.home.db;

import util.Exceptions;

import Z3.s_2;

import com.cysarex.assistant.db.home_db.HomeButtonDatabase_Impl;
import com.cysarex.assistant.db.user_db.UserDatabase_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Schema delegate shared by the home button database (variant 0)
 * and the user database (variant 1).
 */
public final class RoomDatabaseCallback extends J2.d_2 {
   public final int variant;
   public final s_2 database;

   public RoomDatabaseCallback(UserDatabase_Impl database) {
      // The first argument is the schema version (4 here, 3 for the home database) and must match
      // the version the database class declares; the second is the same for both.
      super(4, 2);
      this.variant = 1;
      this.database = database;
   }

   public RoomDatabaseCallback(HomeButtonDatabase_Impl database) {
      super(3, 2);
      this.variant = 0;
      this.database = database;
   }

   @Override
   public void f(e4.a_2 connection) {
      // The identity hash written into room_master_table must match the schema checked in m;
      // changing a CREATE statement without updating both the hash and m makes the stored schema
      // fail validation.
      switch (this.variant) {
      case 0:
         connection.w("CREATE TABLE IF NOT EXISTS `home_button_table` (`btnId` TEXT NOT NULL, `text` TEXT NOT NULL, `index` INTEGER NOT NULL, `visible` INTEGER NOT NULL, `containerColorInt` INTEGER NOT NULL, `contentColorInt` INTEGER NOT NULL, `operation` TEXT NOT NULL, `agent` TEXT NOT NULL, PRIMARY KEY(`btnId`))");
         connection.w("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
         // Row id 42 is the fixed key of the single master row; INSERT OR REPLACE keeps it to one
         // row when this runs again.
         connection.w("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8bcfb196b3bad7842304c6040ad8c3ce')");
         break;
      default:
         connection.w("CREATE TABLE IF NOT EXISTS `user_bio_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userName` TEXT NOT NULL, `likes` TEXT, `dislikes` TEXT, `misc` TEXT)");
         connection.w("CREATE TABLE IF NOT EXISTS `ally_table` (`allyId` TEXT NOT NULL, `allyName` TEXT NOT NULL, `personality` TEXT NOT NULL, `preferredCommStyle` TEXT NOT NULL, `restrictedCommStyle` TEXT NOT NULL, `language` TEXT NOT NULL, `languageIso` TEXT NOT NULL, `voiceId` TEXT NOT NULL, `adjectives` TEXT NOT NULL, `voiceName` TEXT NOT NULL, `isSelected` INTEGER NOT NULL, `backgroundHex` TEXT NOT NULL, `tintHex` TEXT NOT NULL, `iconUrl` TEXT NOT NULL, `allyType` TEXT NOT NULL, `firestoreId` TEXT NOT NULL, PRIMARY KEY(`allyId`))");
         connection.w("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
         connection.w("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '40ac9b1e575913fe726ed5184a4b30ac')");
      }

   }

   @Override
   public void g(e4.a_2 connection) {
      switch (this.variant) {
      case 0:
         // Drops only the app tables; room_master_table stays and is rewritten by f.
         connection.w("DROP TABLE IF EXISTS `home_button_table`");
         // The callback list is only inspected here; a non-empty list throws, so registering
         // callbacks on this database makes destructive recreation fail.
         ArrayList callbacks = ((HomeButtonDatabase_Impl)this.database).f;
         if (callbacks != null) {
            Iterator iterator = callbacks.iterator();
            // any registered callback is treated as an error
            if (iterator.hasNext()) {
               throw Exceptions.unexpectedElement(iterator);
            }
         }
         break;
      default:
         connection.w("DROP TABLE IF EXISTS `user_bio_table`");
         connection.w("DROP TABLE IF EXISTS `ally_table`");
         // Same rule as the home database: a null or empty callback list passes, any element
         // throws.
         callbacks = ((UserDatabase_Impl)this.database).f;
         if (callbacks != null) {
            Iterator iterator = callbacks.iterator();
            if (iterator.hasNext()) {
               throw Exceptions.unexpectedElement(iterator);
            }
         }
      }

   }

   @Override
   public void j() {
      switch (this.variant) {
      case 0:
         // Runs with no connection argument; like g it succeeds only while no callbacks are
         // registered.
         ArrayList callbacks = ((HomeButtonDatabase_Impl)this.database).f;
         if (callbacks != null) {
            Iterator iterator = callbacks.iterator();
            if (iterator.hasNext()) {
               throw Exceptions.unexpectedElement(iterator);
            }
         }
         break;
      default:
         callbacks = ((UserDatabase_Impl)this.database).f;
         if (callbacks != null) {
            Iterator iterator = callbacks.iterator();
            if (iterator.hasNext()) {
               throw Exceptions.unexpectedElement(iterator);
            }
         }
      }

   }

   @Override
   public void k(e4.a_2 connection) {
      switch (this.variant) {
      case 0:
         ((HomeButtonDatabase_Impl)this.database).a = connection;
         ((HomeButtonDatabase_Impl)this.database).j(connection);
         ArrayList callbacks = ((HomeButtonDatabase_Impl)this.database).f;
         if (callbacks != null) {
            Iterator iterator = callbacks.iterator();
            if (iterator.hasNext()) {
               throw Exceptions.unexpectedElement(iterator);
            }
         }
         break;
      default:
         ((UserDatabase_Impl)this.database).a = connection;
         ((UserDatabase_Impl)this.database).j(connection);
         callbacks = ((UserDatabase_Impl)this.database).f;
         if (callbacks != null) {
            Iterator iterator = callbacks.iterator();
            if (iterator.hasNext()) {
               throw Exceptions.unexpectedElement(iterator);
            }
         }
      }

   }

   @Override
   public void l(e4.a_2 connection) {
      switch (this.variant) {
      case 0:
         // Both variants make the same call here.
         db.c_2.Z(connection);
         break;
      default:
         db.c_2.Z(connection);
      }

   }

   @Override
   public R4.a_2 m(e4.a_2 connection) {
      R4.a_2 result;
      switch (this.variant) {
      case 0:
         // Each column entry mirrors the CREATE statement in f: the first argument is 1 only for
         // the primary-key column, and the final flag is true for NOT NULL columns.
         HashMap _columnsHomeButtonModel = new HashMap(8);
         _columnsHomeButtonModel.put("btnId", new b4.a_2(1, 1, "btnId", "TEXT", null, true));
         _columnsHomeButtonModel.put("text", new b4.a_2(0, 1, "text", "TEXT", null, true));
         _columnsHomeButtonModel.put("index", new b4.a_2(0, 1, "index", "INTEGER", null, true));
         _columnsHomeButtonModel.put("visible", new b4.a_2(0, 1, "visible", "INTEGER", null, true));
         _columnsHomeButtonModel.put("containerColorInt", new b4.a_2(0, 1, "containerColorInt", "INTEGER", null, true));
         _columnsHomeButtonModel.put("contentColorInt", new b4.a_2(0, 1, "contentColorInt", "INTEGER", null, true));
         _columnsHomeButtonModel.put("operation", new b4.a_2(0, 1, "operation", "TEXT", null, true));
         _columnsHomeButtonModel.put("agent", new b4.a_2(0, 1, "agent", "TEXT", null, true));
         HashSet _foreignKeysHomeButtonModel = new HashSet(0);
         HashSet _indicesHomeButtonModel = new HashSet(0);
         b4.e_2 _infoHomeButtonModel = new b4.e_2("home_button_table", _columnsHomeButtonModel, _foreignKeysHomeButtonModel, _indicesHomeButtonModel);
         // Reads the table as it exists on disk; any difference in columns, foreign keys or
         // indices from the expected model yields a failed result whose message lists both.
         b4.e_2 _existingHomeButtonModel = b4.e_2.a(connection, "home_button_table");
         if (_infoHomeButtonModel.equals(_existingHomeButtonModel)) {
            result = new R4.a_2(true, null);
         } else {
            result = new R4.a_2(false, "home_button_table(com.cysarex.assistant.db.home_db.HomeButtonEntity).\n Expected:\n" + _infoHomeButtonModel + "\n" + " Found:\n" + _existingHomeButtonModel);
         }

         return result;
      default:
         HashMap _columnsUserBioEntity = new HashMap(5);
         _columnsUserBioEntity.put("id", new b4.a_2(1, 1, "id", "INTEGER", null, true));
         _columnsUserBioEntity.put("userName", new b4.a_2(0, 1, "userName", "TEXT", null, true));
         // likes, dislikes and misc are nullable in the CREATE statement, so their not-null flag
         // is false here.
         _columnsUserBioEntity.put("likes", new b4.a_2(0, 1, "likes", "TEXT", null, false));
         _columnsUserBioEntity.put("dislikes", new b4.a_2(0, 1, "dislikes", "TEXT", null, false));
         _columnsUserBioEntity.put("misc", new b4.a_2(0, 1, "misc", "TEXT", null, false));
         HashSet _foreignKeysUserBioEntity = new HashSet(0);
         HashSet _indicesUserBioEntity = new HashSet(0);
         b4.e_2 _infoUserBioEntity = new b4.e_2("user_bio_table", _columnsUserBioEntity, _foreignKeysUserBioEntity, _indicesUserBioEntity);
         b4.e_2 _existingUserBioEntity = b4.e_2.a(connection, "user_bio_table");
         R4.a_2 userResult;
         // ally_table is checked only after user_bio_table matches, so a failure message names
         // just the first mismatching table.
         if (!_infoUserBioEntity.equals(_existingUserBioEntity)) {
            userResult = new R4.a_2(false, "user_bio_table(com.cysarex.assistant.db.user_db.UserBioEntity).\n Expected:\n" + _infoUserBioEntity + "\n" + " Found:\n" + _existingUserBioEntity);
         } else {
            // Sixteen columns, matching the sixteen in the ally_table CREATE statement.
            HashMap _columnsAllyEntity = new HashMap(16);
            _columnsAllyEntity.put("allyId", new b4.a_2(1, 1, "allyId", "TEXT", null, true));
            _columnsAllyEntity.put("allyName", new b4.a_2(0, 1, "allyName", "TEXT", null, true));
            _columnsAllyEntity.put("personality", new b4.a_2(0, 1, "personality", "TEXT", null, true));
            _columnsAllyEntity.put("preferredCommStyle", new b4.a_2(0, 1, "preferredCommStyle", "TEXT", null, true));
            _columnsAllyEntity.put("restrictedCommStyle", new b4.a_2(0, 1, "restrictedCommStyle", "TEXT", null, true));
            _columnsAllyEntity.put("language", new b4.a_2(0, 1, "language", "TEXT", null, true));
            _columnsAllyEntity.put("languageIso", new b4.a_2(0, 1, "languageIso", "TEXT", null, true));
            _columnsAllyEntity.put("voiceId", new b4.a_2(0, 1, "voiceId", "TEXT", null, true));
            _columnsAllyEntity.put("adjectives", new b4.a_2(0, 1, "adjectives", "TEXT", null, true));
            _columnsAllyEntity.put("voiceName", new b4.a_2(0, 1, "voiceName", "TEXT", null, true));
            _columnsAllyEntity.put("isSelected", new b4.a_2(0, 1, "isSelected", "INTEGER", null, true));
            _columnsAllyEntity.put("backgroundHex", new b4.a_2(0, 1, "backgroundHex", "TEXT", null, true));
            _columnsAllyEntity.put("tintHex", new b4.a_2(0, 1, "tintHex", "TEXT", null, true));
            _columnsAllyEntity.put("iconUrl", new b4.a_2(0, 1, "iconUrl", "TEXT", null, true));
            _columnsAllyEntity.put("allyType", new b4.a_2(0, 1, "allyType", "TEXT", null, true));
            _columnsAllyEntity.put("firestoreId", new b4.a_2(0, 1, "firestoreId", "TEXT", null, true));
            HashSet _foreignKeysAllyEntity = new HashSet(0);
            HashSet _indicesAllyEntity = new HashSet(0);
            b4.e_2 _infoAllyEntity = new b4.e_2("ally_table", _columnsAllyEntity, _foreignKeysAllyEntity, _indicesAllyEntity);
            b4.e_2 _existingAllyEntity = b4.e_2.a(connection, "ally_table");
            if (!_infoAllyEntity.equals(_existingAllyEntity)) {
               userResult = new R4.a_2(false, "ally_table(com.cysarex.assistant.db.user_db.AllyEntity).\n Expected:\n" + _infoAllyEntity + "\n" + " Found:\n" + _existingAllyEntity);
            } else {
               userResult = new R4.a_2(true, null);
            }
         }

         return userResult;
      }
   }
}
