package com.warkiz.widget;

/**
 * Stand-in for the IndicatorSeekBar library's move report (the library is not served here).
 */
public class SeekParams {
    public final IndicatorSeekBar seekBar;

    public final int progress;

    public final boolean fromUser;

    SeekParams(IndicatorSeekBar seekBar, int progress, boolean fromUser) {
        this.seekBar = seekBar;
        this.progress = progress;
        this.fromUser = fromUser;
    }
}
