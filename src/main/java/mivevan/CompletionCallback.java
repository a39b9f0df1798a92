package mivevan;

/**
 * Callback invoked on completion.
 */
public interface CompletionCallback {
	/**
	 * Carries no result; implementers must obtain any outcome by other means.
	 */
	public abstract void onComplete();
}
