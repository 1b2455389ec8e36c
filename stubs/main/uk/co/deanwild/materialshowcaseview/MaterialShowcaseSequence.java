// Stand-in for the showcase library (uk.co.deanwild.materialshowcaseview), which no registry
// here serves: shows its items one after another over the activity, each marking its view with
// its text and a button with its dismiss word, and remembers a finished sequence by its id so that
// it never shows again.
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class MaterialShowcaseSequence {

    private static final String PREFS_NAME = "showcase_sequences";

    private final Activity mActivity;
    private final String mSequenceId;
    private final List<View> mTargets = new ArrayList<>();
    private final List<String> mContents = new ArrayList<>();
    private final List<String> mDismissTexts = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ShowcaseConfig mConfig = new ShowcaseConfig();

    public MaterialShowcaseSequence(Activity activity, String sequenceId) {
        mActivity = activity;
        mSequenceId = sequenceId;
    }

    public void setConfig(ShowcaseConfig config) {
        mConfig = config;
    }

    public void addSequenceItem(View target, String content, String dismissText) {
        mTargets.add(target);
        mContents.add(content);
        mDismissTexts.add(dismissText);
    }

    public void start() {
        if (!preferences().getBoolean(mSequenceId, false)) {
            showItem(0);
        }
    }

    private SharedPreferences preferences() {
        return mActivity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private void showItem(final int index) {
        if (index == mTargets.size()) {
            preferences().edit().putBoolean(mSequenceId, true).apply();
            return;
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                final ViewGroup decor = (ViewGroup) mActivity.getWindow().getDecorView();
                final ItemView overlay = new ItemView(mActivity, mTargets.get(index));
                overlay.show(mContents.get(index), mDismissTexts.get(index), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The overlay is removed at once with no fade, unlike the library, which
                        // fades its items in and out by default.
                        decor.removeView(overlay);
                        showItem(index + 1);
                    }
                });
                decor.addView(overlay);
            }
        }, mConfig.getDelay());
    }

    /**
     * Dims the screen, frames the target view, and shows the text with its dismiss button.
     */
    private static class ItemView extends FrameLayout {

        private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final View mTarget;

        ItemView(Context context, View target) {
            super(context);
            mTarget = target;
            setWillNotDraw(false);
            setClickable(true);
            setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            mFramePaint.setStyle(Paint.Style.STROKE);
            mFramePaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
            mFramePaint.setColor(Color.WHITE);
        }

        void show(String content, String dismissText, View.OnClickListener onDismiss) {
            LinearLayout box = new LinearLayout(getContext());
            box.setOrientation(LinearLayout.VERTICAL);
            box.setGravity(Gravity.CENTER_HORIZONTAL);
            TextView text = new TextView(getContext());
            text.setText(content);
            text.setTextColor(Color.WHITE);
            text.setTextSize(20);
            Button dismiss = new Button(getContext());
            dismiss.setText(dismissText);
            dismiss.setOnClickListener(onDismiss);
            box.addView(text);
            box.addView(dismiss);
            addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM));
        }

        /**
         * This stub outlines the target with a rectangle over the dimmed screen, whereas the
         * library cuts a see-through shape, a circle unless set otherwise, out of its mask.
         */
        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(0xCC000000);
            int[] target = new int[2];
            int[] self = new int[2];
            mTarget.getLocationInWindow(target);
            getLocationInWindow(self);
            int left = target[0] - self[0];
            int top = target[1] - self[1];
            canvas.drawRect(left, top, left + mTarget.getWidth(), top + mTarget.getHeight(), mFramePaint);
        }
    }
}
