/*
 * WackAMoleAnimation drives one ImageView as a mole that pops up. Frames are collected with
 * addFrame and played once by animate, framed by blank images. isShown tells whether the mole is
 * still visible, and the hit flag and points value track scoring for the current pop-up.
 */
package com.ellavex.a22ORIGINQs102291.Utilities;

import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.ellavex.a22ORIGINQs102291.R;

import java.util.ArrayList;

public class WackAMoleAnimation {
    private ImageView iv = null;
    private AnimationDrawable character = null;
    /**
     * Display time, in milliseconds, of each added frame.
     */
    private int AnimationSpeed = 100;
    private boolean hit = false;
    private ArrayList<Drawable> Frames = new ArrayList<Drawable>();
    private int points = 0;
    private Resources res;
    
    public WackAMoleAnimation(ImageView v_iv) {
        iv = v_iv;
        res = MyApplication.getAppContext().getResources();
    }
    
    public void addFrame(Drawable newFrame) {
        Frames.add(newFrame);
    }
    
    public void clearFrames() {
        Frames.clear();
    }
    
    /**
     * Resets hit, stops any running animation and builds a fresh one-shot animation: one blank
     * frame of 1 ms, each added frame for AnimationSpeed ms, then one more blank frame of 1 ms.
     * With three frames, that is five entries lasting about 302 ms.
     */
    public void animate() {
        hit = false;
        if ((character != null) && character.isRunning()) {
            character.stop();
        }
        character = new AnimationDrawable();
        character.addFrame(res.getDrawable(R.drawable.blank), 1);
        for (int i=0; i < Frames.size(); i++) {
            character.addFrame(Frames.get(i), AnimationSpeed);
        }
        character.addFrame(res.getDrawable(R.drawable.blank), 1);
        iv.setBackgroundDrawable(character);
        character.setOneShot(true);
        character.start();
    }
    
    /**
     * Returns false before the first animate. After that it returns true until the current frame
     * is the final blank entry, where a one-shot animation stops.
     */
    public boolean isShown() {
        if (character == null) {
            return false;
        }
        else {
            return !(character.getCurrent().equals(character.getFrame(character.getNumberOfFrames() - 1)));
        }
    }
    
    /**
     * Matches by view ID. This overloads equals rather than overriding Object.equals, so
     * collections comparing with equals(Object) ignore it.
     */
    public boolean equals(ImageView iv2) {
        return (iv2.getId() == iv.getId());
    }

    public void setHit(boolean hit) {
        this.hit = hit;
    }

    public boolean isHit() {
        return hit;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public int getPoints() {
        return points;
    }
}
