/*
 * Keeps one text line derived from the tip list, a rotating tip index and the loading percent, and
 * every setter stores its value and re-renders through updateText. A self-reposting runnable
 * advances the index once a second. It is posted on the text view when the dialog starts and
 * removed when it stops, so tips rotate only while the dialog is showing.
 */
package mxhd;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Full-screen splash over the game: a background colour and one line with the current tip and the
 * loading percent. While it shows, the tips take turns on that line once a second.
 */
public class SplashDialog extends Dialog {
    private final TextView mTextView;
    private String[] mTips = new String[0];
    private int mTipIndex = 0;
    private int mPercent = 0;

    /**
     * Reposts itself after each tick, so the single post in onStart keeps it running until onStop
     * removes it; the index only grows and is wrapped when it is read.
     */
    private final Runnable mNextTip = new Runnable() {
        public void run() {
            mTipIndex++;
            updateText();
            mTextView.postDelayed(this, 1000);
        }
    };

    public SplashDialog(Context context) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        // Back presses do not close the splash, so it stays up until it is dismissed in code.
        setCancelable(false);
        mTextView = new TextView(context);
        mTextView.setGravity(Gravity.CENTER);
        mTextView.setTextColor(Color.WHITE);
        setContentView(mTextView);
        updateText();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mTextView.postDelayed(mNextTip, 1000);
    }

    @Override
    protected void onStop() {
        mTextView.removeCallbacks(mNextTip);
        super.onStop();
    }

    private void updateText() {
        // With tips a and b, index 3 gives 3 % 2 = 1, so the line reads "b 42%"; with no tips it
        // is just "42%".
        String tip = mTips.length > 0 ? mTips[mTipIndex % mTips.length] + " " : "";
        mTextView.setText(tip + mPercent + "%");
    }

    public void setPercent(int percent) {
        mPercent = percent;
        updateText();
    }

    public void setTips(String[] tips) {
        mTips = tips;
        mTipIndex = 0;
        updateText();
    }

    public void setFontColor(int color) {
        mTextView.setTextColor(color);
    }

    public void setBackgroundColor(int color) {
        getWindow().setBackgroundDrawable(new ColorDrawable(color));
    }

    public void showTextInfo(boolean show) {
        mTextView.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    public void dismissSplash() {
        dismiss();
    }
}
