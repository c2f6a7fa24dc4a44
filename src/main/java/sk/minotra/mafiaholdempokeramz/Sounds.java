/*
 * Plain constant tables with no logic. Each id must sit at the same position as its path, so
 * adding a sound means adding both at matching indices; for example SOUND_MENU_YES is 15 and
 * GAME_SOUND_FILES[15] is "/snd/menu_yes.wav".
 */
package sk.minotra.mafiaholdempokeramz;

/**
 * Ids of the sound effects, which index GAME_SOUND_FILES, and of the music tracks, which index
 * MUSIC_FILES.
 */
public class Sounds {
	public static final int SOUND_GAME_CHECK = 0;
	public static final int SOUND_GAME_CONTEXT_MENU_IN = 1;
	public static final int SOUND_GAME_CONTEXT_MENU_OUT = 2;
	public static final int SOUND_GAME_EFFECT = 3;
	public static final int SOUND_GAME_FLIP_CARD = 4;
	public static final int SOUND_GAME_FOLD = 5;
	public static final int SOUND_GAME_HAND_OVER = 6;
	public static final int SOUND_GAME_HAND_WIN = 7;
	public static final int SOUND_GAME_MOVE_CARD = 8;
	public static final int SOUND_GAME_OVER = 9;
	public static final int SOUND_GAME_SKIP = 10;
	public static final int SOUND_GAME_WIN = 11;
	public static final int SOUND_MENU_CLICK = 12;
	public static final int SOUND_MENU_CLICK_2 = 13;
	public static final int SOUND_MENU_NO = 14;
	public static final int SOUND_MENU_YES = 15;

	/**
	 * Sixteen paths, for ids 0-15; SoundManager.playSfx takes one of these paths, not an id.
	 */
	public static final String[] GAME_SOUND_FILES = {
		"/snd/game_check.wav",
		"/snd/game_context_menu_in.wav",
		"/snd/game_context_menu_out.wav",
		"/snd/game_effect.wav",
		"/snd/game_flip_card.wav",
		"/snd/game_fold.wav",
		"/snd/game_hand_over.wav",
		"/snd/game_hand_win.wav",
		"/snd/game_move_card.wav",
		"/snd/game_over.wav",
		"/snd/game_skip.wav",
		"/snd/game_win.wav",
		"/snd/menu_click.wav",
		"/snd/menu_click_2.wav",
		"/snd/menu_no.wav",
		"/snd/menu_yes.wav" };

	public static final int MUSIC_MENU = 0;
	public static final int MUSIC_GAME = 1;

	/**
	 * SoundManager.Play looks its id up here, so 0 and 1 are the only valid ids.
	 */
	public static final String[] MUSIC_FILES = {
		"/snd/music_menu.wav",
		"/snd/music_game.wav" };
}
