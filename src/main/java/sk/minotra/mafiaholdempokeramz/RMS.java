/*
 * Keeps one byte record per named store and reads it back whole; delete drops the whole store and
 * ignores one that does not exist. Each store that is opened is closed again in a finally block,
 * even when the call fails.
 */
package sk.minotra.mafiaholdempokeramz;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotFoundException;

/**
 * One record per store: what Settings, Scores and SavedGame keep.
 */
public class RMS {

	public static void write(String name, byte[] data) throws RecordStoreException {
		RecordStore store = RecordStore.openRecordStore(name, true);
		try {
			if (store.getNumRecords() == 0) {
				store.addRecord(data, 0, data.length);
			} else {
				// The first record added to an empty store gets id 1, so every later write
				// replaces that same record.
				store.setRecord(1, data, 0, data.length);
			}
		} finally {
			store.closeRecordStore();
		}
	}

	/**
	 * Returns the record, or null when nothing was written.
	 */
	public static byte[] read(String name) throws RecordStoreException {
		// Opening with create set turns a missing store into an empty one, so read returns null
		// instead of failing.
		RecordStore store = RecordStore.openRecordStore(name, true);
		try {
			if (store.getNumRecords() == 0) {
				return null;
			}
			return store.getRecord(1);
		} finally {
			store.closeRecordStore();
		}
	}

	public static void delete(String name) throws RecordStoreException {
		try {
			RecordStore.deleteRecordStore(name);
		} catch (RecordStoreNotFoundException e) {
		}
	}
}
