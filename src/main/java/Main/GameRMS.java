/*
 * Keeps ints as four-byte records in a named record store. Callers open it with OpenRMS, assign
 * the result to rs, then add, set or read records by id and close it. Failures print a trace and
 * give null, false or 0.
 */
package Main;

import javax.microedition.rms.RecordStore;

// A record store whose records each hold one int
public class GameRMS {
	String name;
	RecordStore rs;

	GameRMS(String name) {
		this.name = name;
	}
	// Opens the store, creating it if need be
	RecordStore OpenRMS() {
		try {
			return RecordStore.openRecordStore(name, true);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	// Whether the store already holds records
	boolean isHaveRMS() {
		try {
			return rs.getNumRecords() > 0;
		} catch (Exception e) {
			return false;
		}
	}
	static byte[] toBytes(int v) {
		// The most significant byte comes first, so a negative value such as -70000 reads back
		// unchanged.
		return new byte[] { (byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v };
	}
	void addInt(int v) {
		try {
			rs.addRecord(toBytes(v), 0, 4);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	void setInt(int v, int id) {
		try {
			rs.setRecord(id, toBytes(v), 0, 4);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	int ReadInt(int id) {
		try {
			byte[] b = rs.getRecord(id);
			// The 0xff masks stop each signed byte from sign-extending over the higher bytes.
			return (b[0] & 0xff) << 24 | (b[1] & 0xff) << 16 | (b[2] & 0xff) << 8 | (b[3] & 0xff);
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}
	void closeRMS() {
		try {
			rs.closeRecordStore();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
