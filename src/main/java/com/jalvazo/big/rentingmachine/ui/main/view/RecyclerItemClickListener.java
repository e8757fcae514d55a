/*
 * Feeds each intercepted touch event to a GestureDetector and reports the row under the finger. A
 * tap is recognised synchronously inside onInterceptTouchEvent. A long press arrives later through
 * the detector's onLongPress, which searches the RecyclerView stored by the most recent intercept
 * call.
 */
package com.jalvazo.big.rentingmachine.ui.main.view;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns taps and long presses on a RecyclerView's rows into onItemClick / onLongClick with the
 * row's adapter position.
 */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onLongClick(View view, int position);
    }

    private final OnItemClickListener listener;
    private final GestureDetector gestureDetector;
    private RecyclerView recyclerView;

    public RecyclerItemClickListener(Context context, OnItemClickListener listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true makes gestureDetector.onTouchEvent return true for a tap's
                // finger-up event, and onInterceptTouchEvent uses that as its signal to fire
                // onItemClick.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // Searches at the pressed point; a press on empty space between rows finds no
                // child and reports nothing.
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    listener.onLongClick(child, recyclerView.getChildAdapterPosition(child));
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // Stored before the detector sees the event, so onLongPress, which is driven only by
        // events fed from here, always has a RecyclerView to search.
        recyclerView = rv;
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        if (child != null && gestureDetector.onTouchEvent(e)) {
            // getChildAdapterPosition can return RecyclerView.NO_POSITION (-1), for example for a
            // row that is being removed, so listeners need to check for it before indexing.
            listener.onItemClick(child, rv.getChildAdapterPosition(child));
            return true;
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
