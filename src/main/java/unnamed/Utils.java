package unnamed;

import java.util.Random;

import javax.microedition.rms.RecordStore;

/**
 * Strings are kept one to a record store, in its first record, named by the key.
 */
public final class Utils {
    private static final Random random = new Random();

    /**
     * A number from 0 to n - 1.
     */
    public static int random(final int n) {
        return random.nextInt(n);
    }

    /**
     * The stored string, or null when nothing was stored or the store cannot be read.
     */
    public static String loadString(final String key) {
        try {
            final RecordStore store = RecordStore.openRecordStore(key, true);
            final byte[] data = store.getNumRecords() == 0 ? null : store.getRecord(1);
            store.closeRecordStore();
            return data == null ? null : new String(data, "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    public static void saveString(final String key, final String value) {
        try {
            final RecordStore store = RecordStore.openRecordStore(key, true);
            final byte[] data = value.getBytes("UTF-8");
            if (store.getNumRecords() == 0) {
                store.addRecord(data, 0, data.length);
            } else {
                store.setRecord(1, data, 0, data.length);
            }
            store.closeRecordStore();
        } catch (Exception e) {
        }
    }
}
