/*
 * A ViewFlipper subclass with public slots for an icon, title, subtitle and action view, plus a
 * stub set of the same four, all starting null, and a private state that starts at LOADING.
 */
package ru.telnelio.wine.features.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatImageView;

import ru.telnelio.wine.ui.widget.font.SimpleTextView;

public class StateViewFlipper extends ViewFlipper {

    public AppCompatImageView iconView = null;
    public SimpleTextView titleView = null;
    public SimpleTextView subtitleView = null;
    public SimpleTextView actionView = null;

    public AppCompatImageView stubIconView = null;
    public SimpleTextView stubTitleView = null;
    public SimpleTextView stubSubtitleView = null;
    public SimpleTextView stubActionView = null;

    /**
     * Each code equals the constant's ordinal, from 0 for LOADING up to 3 for DATA.
     */
    private enum State {
        LOADING(0), EMPTY(1), ERROR(2), DATA(3);

        private final int code;

        State(int i) {
            code = i;
        }
    }

    private State state = State.LOADING;

    /**
     * Only the Context-plus-attributes constructor exists, so the view can be inflated from layout
     * XML but not built from a Context alone.
     */
    public StateViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


}
