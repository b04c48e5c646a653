package unnamed;

import com.drarotra.mediapro.lockscreen.view.FillNumberView;

/**
 * Passes the text to the view's input callback, if one is set
 */
public final class FillNumberTextRunnable implements Runnable {
    private FillNumberView fillNumberView;
    private final String text;

    /**
     * @param fillNumberView
     * @param text
     */
    public FillNumberTextRunnable(FillNumberView fillNumberView, String text) {
        this.fillNumberView = fillNumberView;
        this.text = text;
    }

    @Override
    public void run() {
        // The callback is read when this runs, not when it is posted, so a callback set or removed
        // in between is honored.
        if (null != FillNumberView.getInputCallback(fillNumberView)) {
            FillNumberView.getInputCallback(fillNumberView).onInput(text);
        }
    }
}
