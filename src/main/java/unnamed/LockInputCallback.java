/*
 * Callback contract for a lock input's start, each input text, completion, clearing and error.
 */
package unnamed;

public interface LockInputCallback {
	public void onStart();

	public void onInput(String text);

	public void onComplete();

	public void onClear();

	public void onError();
}
