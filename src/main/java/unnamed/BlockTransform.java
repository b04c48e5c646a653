/*
 * Implementations read the input array and write their result into the caller's output array.
 */
package unnamed;

/**
 * One step over a shared CipherState.
 */
interface BlockTransform {
	void process(byte[] input, byte[] output);
}
