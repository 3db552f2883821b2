// Stand-in for IndicatorSeekBar's OnSeekChangeListener (com.warkiz.widget): progress changes and drags of the bar.
package com.warkiz.widget;

public interface OnSeekChangeListener {
    void onSeeking(SeekParams seekParams);

    void onStartTrackingTouch(IndicatorSeekBar seekBar);

    void onStopTrackingTouch(IndicatorSeekBar seekBar);
}
