/*
 * Stand-in for GifView (not served by any registry here): shows the GIF resource it is given,
 * decoded by ImageDecoder; an animated one runs after play() and pause() freezes it.
 */
package com.cunoraz.gifview.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ImageDecoder;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;

public class GifView extends View {

    private int gifResource;
    private Drawable gif;
    private boolean playing;

    public GifView(Context context) {
        super(context);
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGifResource(int resource) {
        gifResource = resource;
        try {
            gif = ImageDecoder.decodeDrawable(ImageDecoder.createSource(getResources(), resource));
        } catch (IOException e) {
            throw new IllegalArgumentException("Not an image: " + resource, e);
        }
        gif.setBounds(0, 0, gif.getIntrinsicWidth(), gif.getIntrinsicHeight());
        gif.setCallback(this);
        animate(playing);
        requestLayout();
        invalidate();
    }

    public int getGifResource() {
        return gifResource;
    }

    public void play() {
        playing = true;
        animate(true);
    }

    public void pause() {
        playing = false;
        animate(false);
    }

    private void animate(boolean run) {
        if (gif instanceof Animatable) {
            if (run) {
                ((Animatable) gif).start();
            } else {
                ((Animatable) gif).stop();
            }
        }
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        return who == gif || super.verifyDrawable(who);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (gif == null) {
            setMeasuredDimension(getSuggestedMinimumWidth(), getSuggestedMinimumHeight());
        } else {
            setMeasuredDimension(resolveSize(gif.getIntrinsicWidth(), widthMeasureSpec),
                    resolveSize(gif.getIntrinsicHeight(), heightMeasureSpec));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (gif != null) {
            gif.draw(canvas);
        }
    }
}
