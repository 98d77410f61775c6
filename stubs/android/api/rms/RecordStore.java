/*
 * Replacement for the record store android.api.rms.RecordStore (J2ME style, record ids start
 * at 1): the records of a store live in a file of the app's private storage.
 */
package android.api.rms;

import org.cocos2dx.lib.Cocos2dxActivity;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RecordStore {

	private final File file;
	private final List<byte[]> records = new ArrayList<byte[]>();

	private RecordStore(File file) {
		this.file = file;
	}

	public static RecordStore openRecordStore(String name, boolean createIfNecessary)
			throws IOException {
		RecordStore rs = new RecordStore(new File(
				Cocos2dxActivity.Instance.getFilesDir(), name + ".rms"));
		if (!rs.file.exists()) {
			if (!createIfNecessary)
				throw new FileNotFoundException(name);
			rs.save();
		}
		try (DataInputStream in = new DataInputStream(new FileInputStream(rs.file))) {
			for (int n = in.readInt(); n > 0; n--) {
				byte[] data = new byte[in.readInt()];
				in.readFully(data);
				rs.records.add(data);
			}
		}
		return rs;
	}

	public int getNumRecords() {
		return records.size();
	}

	public byte[] getRecord(int id) throws IOException {
		return record(id).clone();
	}

	public void setRecord(int id, byte[] data, int offset, int numBytes) throws IOException {
		record(id);
		records.set(id - 1, Arrays.copyOfRange(data, offset, offset + numBytes));
		save();
	}

	public int addRecord(byte[] data, int offset, int numBytes) throws IOException {
		records.add(Arrays.copyOfRange(data, offset, offset + numBytes));
		save();
		return records.size();
	}

	// the records are written to the file as they change
	public void closeRecordStore() {
	}

	private byte[] record(int id) throws IOException {
		if (id < 1 || id > records.size())
			throw new IOException("no record " + id);
		return records.get(id - 1);
	}

	private void save() throws IOException {
		try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
			out.writeInt(records.size());
			for (byte[] data : records) {
				out.writeInt(data.length);
				out.write(data);
			}
		}
	}
}
