/*
 * Persists strings in named record stores, each kept as the single record with ID 1, and wraps the
 * store that holds the army count.
 */
package project;

import javax.microedition.rms.RecordStore;

/** The enemies left; and a store of one record, read and written. */
public class SaveGame {
    public static String getGameData() {
        return read("SaveGame1");
    }

    static void setGameData(int army) {
        write("SaveGame1", String.valueOf(army));
    }

    static String read(String name) {
        try {
            // With false, a missing store throws, and read returns null, as it does for any
            // failure.
            RecordStore rs = RecordStore.openRecordStore(name, false);
            String data = new String(rs.getRecord(1));
            rs.closeRecordStore();
            return data;
        } catch (Exception e) {
            return null;
        }
    }

    static void write(String name, String data) {
        try {
            RecordStore rs = RecordStore.openRecordStore(name, true);
            byte[] b = data.getBytes();
            // The first write adds the record, which gets ID 1 in a new store. Later writes
            // overwrite that record.
            if (rs.getNumRecords() == 0) {
                rs.addRecord(b, 0, b.length);
            } else {
                rs.setRecord(1, b, 0, b.length);
            }
            rs.closeRecordStore();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
