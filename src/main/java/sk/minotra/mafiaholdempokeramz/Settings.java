/*
 * Stores soundsOn as a single boolean byte; load keeps the current value, true by default, when no
 * record exists or the read fails.
 */
package sk.minotra.mafiaholdempokeramz;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * The user's settings, kept in the record store "settings".
 */
public class Settings {
	/**
	 * The SoundManager constructor copies this value, so it must be loaded before that object is
	 * made.
	 */
	public static boolean soundsOn = true;

	public static void save() {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			out.writeBoolean(soundsOn);
			RMS.write("settings", bytes.toByteArray());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void load() {
		try {
			byte[] data = RMS.read("settings");
			if (data != null) {
				soundsOn = new DataInputStream(new ByteArrayInputStream(data)).readBoolean();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
