/*
 * Abstract source offering a listener setter, a timestamp and its SampleQueue.
 */
package unnamed;

public abstract class SampleSource {
	public abstract void setListener(SampleListener listener);

	public abstract long getTimestamp();

	public abstract SampleQueue getSampleQueue();
}
