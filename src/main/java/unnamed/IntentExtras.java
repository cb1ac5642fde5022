package unnamed;

import android.content.Intent;

public class IntentExtras {
	/** Gives the intent the action prefix plus id, so each widget's intent is distinct, and one int extra. */
	public static void setActionAndExtra(String actionPrefix, int id, Intent intent, String key, int value) {
		intent.setAction(actionPrefix + id);
		intent.putExtra(key, value);
	}
}
