package sk.minotra.mafiaholdempokeramz.fx;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

import sk.minotra.mafiaholdempokeramz.Settings;
import sk.minotra.mafiaholdempokeramz.Sounds;

/**
 * Plays the sound effects and one music track through MMAPI while sound is on. A sound whose
 * player cannot be made or started (no audio device) stays silent.
 */
public class SoundManager {
	static boolean bSoundOn;

	Player music;

	public SoundManager() {
		bSoundOn = Settings.soundsOn;
	}

	static Player createPlayer(String file) throws Exception {
		return Manager.createPlayer(SoundManager.class.getResourceAsStream(file), "audio/x-wav");
	}

	public static void playSfx(String file) {
		if (bSoundOn) {
			try {
				createPlayer(file).start();
			} catch (Exception e) {
				System.out.println("SOUND " + file + ": " + e);
			}
		}
	}

	/**
	 * Starts music track id; loops -1 repeats it for ever.
	 */
	public void Play(int id, int loops) {
		if (bSoundOn) {
			Stop();
			try {
				music = createPlayer(Sounds.MUSIC_FILES[id]);
				music.setLoopCount(loops);
				music.start();
			} catch (Exception e) {
				System.out.println("MUSIC " + id + ": " + e);
			}
		}
	}

	public void Stop() {
		if (music != null) {
			music.close();
			music = null;
		}
	}

	public void SetSoundOn(boolean on) {
		bSoundOn = on;
	}
}
