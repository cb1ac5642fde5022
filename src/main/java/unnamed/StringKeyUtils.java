package unnamed;

public class StringKeyUtils {
	/** A numbered key, e.g. appendInt(2, "emoji_count_") is "emoji_count_2". */
	public static String appendInt(int number, String prefix) {
		return prefix + number;
	}
}
