/*
 * Immutable: the type is set once and only read back.
 */
package r1;

/** What is stored about one home-screen widget: its type, e.g. "X_Panel5". */
public class WidgetInfo {
	private final String type;

	public WidgetInfo(String type) {
		this.type = type;
	}

	public String getType() {
		return type;
	}
}
