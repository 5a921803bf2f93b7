/*
 * Exercises DataManager's transaction-buffer table through Robolectric's application context. One
 * buffer is saved, read back by reference number, updated in place and deleted. A buffer holding
 * only a type and a state is refused, and the store's key file is checked. Saving reports success
 * as a boolean and a lookup gives null when nothing matches, so each test checks the returned
 * value and the listed rows together.
 */
package br.com.cylafen.data.local.deprecated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import br.com.cylafen.data.enums.TransactionBufferStateEnum;
import br.com.cylafen.data.enums.TransactionBufferTypeEnum;
import br.com.cylafen.data.local.deprecated.entity.TransactionBuffer;

import android.app.Application;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The transaction-buffer store on the device's SQLite, as the repository and the offline service use it. */
@RunWith(RobolectricTestRunner.class)
public class DataManagerTest {

    private final DataManager dataManager = new DataManager(RuntimeEnvironment.getApplication());

    @Test
    public void bufferIsSavedFoundUpdatedAndDeleted() {
        TransactionBuffer buffer = new TransactionBuffer();
        // Type and state are stored as enum ordinals, so reordering those enum constants would
        // change what stored rows mean.
        buffer.setType(TransactionBufferTypeEnum.APPROVE.ordinal());
        buffer.setState(TransactionBufferStateEnum.OPEN.ordinal());
        buffer.setReferenceNumber("1234");
        buffer.setTransactionValue("R$ 10,00");
        buffer.setInstallmentNumber(3);
        // A fixed instant lets the value read back be compared exactly.
        buffer.setDate(new Date(1700000000000L));
        assertTrue(dataManager.saveOrUpdateTransactionBuffer(buffer));

        TransactionBuffer found = dataManager.getTransactionBufferByNumber("1234");
        // This check relies on TransactionBuffer's equals; the field checks below cover the
        // columns read back one by one.
        assertEquals(buffer, found);
        assertEquals("R$ 10,00", found.getTransactionValue());
        assertEquals(Integer.valueOf(3), found.getInstallmentNumber());
        assertEquals(new Date(1700000000000L), found.getDate());
        assertNull(found.getDocNumber());

        found.setState(TransactionBufferStateEnum.FINISHED.ordinal());
        found.setDocNumber("987");
        // Saving with the same reference number updates the existing row instead of adding a
        // second one, which the single-entry list below confirms.
        assertTrue(dataManager.saveOrUpdateTransactionBuffer(found));
        assertEquals(1, dataManager.getTransactionBufferList().size());
        TransactionBuffer updated = dataManager.getTransactionBufferByNumber("1234");
        assertEquals(Integer.valueOf(TransactionBufferStateEnum.FINISHED.ordinal()), updated.getState());
        assertEquals("987", updated.getDocNumber());

        dataManager.deleteTransactionBuffer(updated);
        assertNull(dataManager.getTransactionBufferByNumber("1234"));
        assertTrue(dataManager.getTransactionBufferList().isEmpty());
    }

    @Test
    public void bufferWithoutRequiredColumnsIsNotSaved() {
        TransactionBuffer buffer = new TransactionBuffer();
        buffer.setType(TransactionBufferTypeEnum.CANCEL.ordinal());
        buffer.setState(TransactionBufferStateEnum.OPEN.ordinal());
        assertFalse(dataManager.saveOrUpdateTransactionBuffer(buffer));
        assertTrue(dataManager.getTransactionBufferList().isEmpty());
        // A null reference number finds nothing instead of failing.
        assertNull(dataManager.getTransactionBufferByNumber(null));
    }

    @Test
    public void storeKeyIsMadeOnTheDeviceAndKeptOutOfBackups() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The key file sits in the no-backup files directory, which Android excludes from
        // automatic backups.
        File keyFile = new File(app.getNoBackupFilesDir(), "cylafen.db.key");
        String key = new String(Files.readAllBytes(keyFile.toPath()), StandardCharsets.US_ASCII);
        assertNotEquals(app.getPackageName(), key);
        // Only the key's length and the fact that it differs from the package name are checked,
        // never its content.
        assertEquals(44, key.length());
    }
}
