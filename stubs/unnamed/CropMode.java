package unnamed;

/**
 * Stand-in for SimpleCropView's crop modes (com.isseiaoki.simplecropview's CropMode, which the
 * code names in package unnamed): the frame ratio of CropImageView. RATIO_FIT_IMAGE and RATIO_FREE
 * take the image's own ratio; CIRCLE is a square frame that the crop screen masks to a circle.
 */
public enum CropMode {
	RATIO_FIT_IMAGE, RATIO_1_1, RATIO_3_4, RATIO_4_3, RATIO_9_16, RATIO_16_9, RATIO_FREE, CIRCLE
}
