package br.com.cylafen.data.local.deprecated;

import android.content.Context;
import android.util.Base64;

import br.com.cylafen.data.local.deprecated.entity.TransactionBuffer;
import br.com.cylafen.data.local.deprecated.impl.TransactionBufferDao;
import br.com.cylafen.data.local.deprecated.tabledefinition.TransactionBufferTableDefinition;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

import org.apache.log4j.Logger;

/**
 * The app's encrypted local store: integrator results kept in TRANSACTION_BUFFER until the server
 * has acknowledged them. A buffer is found by its reference number (the transaction number).
 */
public class DataManager {

    private static final String DATABASE_NAME = "cylafen.db";

    private static final int DATABASE_VERSION = 1;

    private final TransactionBufferTableDefinition transactionBufferTable = new TransactionBufferTableDefinition();

    private final TransactionBufferDao transactionBufferDao;

    public DataManager(Context context) {
        SQLiteDatabase.loadLibs(context);
        SQLiteDatabase db = open(context, new OpenHelper(context));
        transactionBufferDao = new TransactionBufferDao(transactionBufferTable, db);
    }

    /**
     * Opens the store with its key: random, made on the first open and kept in the no-backup
     * folder, so that neither the database file nor a backup opens the store. A store made before
     * the key was (keyed with the package name) is opened with that name and keyed anew.
     */
    private static SQLiteDatabase open(Context context, OpenHelper helper) {
        File keyFile = new File(context.getNoBackupFilesDir(), DATABASE_NAME + ".key");
        try {
            if (keyFile.exists()) {
                byte[] key = new byte[(int) keyFile.length()];
                try (DataInputStream in = new DataInputStream(new FileInputStream(keyFile))) {
                    in.readFully(key);
                }
                return helper.getWritableDatabase(new String(key, "US-ASCII"));
            }
            byte[] random = new byte[32];
            new SecureRandom().nextBytes(random);
            String key = Base64.encodeToString(random, Base64.NO_WRAP);
            SQLiteDatabase db;
            if (context.getDatabasePath(DATABASE_NAME).exists()) {
                db = helper.getWritableDatabase(context.getPackageName());
                db.changePassword(key);
            } else {
                db = helper.getWritableDatabase(key);
            }
            try (FileOutputStream out = new FileOutputStream(keyFile)) {
                out.write(key.getBytes("US-ASCII"));
            }
            return db;
        } catch (IOException e) {
            throw new IllegalStateException("The store's key could not be read or written", e);
        }
    }

    /**
     * Inserts a new buffer (id 0) or rewrites a stored one; false when the row could not be
     * written.
     */
    public synchronized boolean saveOrUpdateTransactionBuffer(TransactionBuffer transactionBuffer) {
        try {
            if (transactionBuffer.getId() == 0) {
                return transactionBufferDao.save(transactionBuffer) != -1;
            }
            return transactionBufferDao.update(transactionBuffer) > 0;
        } catch (RuntimeException e) {
            Logger.getLogger(DataManager.class).error("Could not save " + transactionBuffer.getReferenceNumber(), e);
            return false;
        }
    }

    public synchronized TransactionBuffer getTransactionBufferByNumber(String referenceNumber) {
        if (referenceNumber == null) {
            return null;
        }
        return transactionBufferDao.getFirstByClause("REFERENCE_NUMBER = ?", new String[]{referenceNumber});
    }

    public synchronized void deleteTransactionBuffer(TransactionBuffer transactionBuffer) {
        if (transactionBuffer != null) {
            transactionBufferDao.delete(transactionBuffer.getId());
        }
    }

    public synchronized List<TransactionBuffer> getTransactionBufferList() {
        return transactionBufferDao.getAll();
    }

    public synchronized void clearBufferData() {
        transactionBufferDao.deleteAll();
    }

    private class OpenHelper extends SQLiteOpenHelper {

        OpenHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(transactionBufferTable.getCreateStatement());
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            db.execSQL(transactionBufferTable.getDropStatement());
            onCreate(db);
        }
    }
}
