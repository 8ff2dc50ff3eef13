/*
 * Stand-in for the BadgeView library's QBadgeView: a small red count drawn over a target view.
 * bindTarget() wraps the target in a FrameLayout in its place (same layout params) and lays the
 * badge over it; the count sits at the badge gravity within the target's bounds ("99+" above 99,
 * nothing for 0).
 */
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class QBadgeView extends View {

    private final Paint background = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int number;
    private int gravity = Gravity.END | Gravity.TOP;

    public QBadgeView(Context context) {
        super(context);
        background.setColor(0xFFE84E40);
        text.setColor(0xFFFFFFFF);
        text.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11,
                context.getResources().getDisplayMetrics()));
        setShowShadow(true);
    }

    public QBadgeView setShowShadow(boolean showShadow) {
        if (showShadow) background.setShadowLayer(dp(1), 0, dp(1) / 2f, 0x55000000);
        else background.clearShadowLayer();
        invalidate();
        return this;
    }

    /** Lays this badge over the target (the target must already be in a layout). */
    public QBadgeView bindTarget(View target) {
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        // A null target, or one with no parent ViewGroup, is quietly ignored in this stub and the
        // badge is left unattached, whereas the library's QBadgeView throws IllegalStateException
        // in these cases.
        if (target == null || !(target.getParent() instanceof ViewGroup)) return this;
        ViewGroup parent = (ViewGroup) target.getParent();
        ViewGroup container;
        if (parent instanceof Container) {
            container = parent;
        } else {
            container = new Container(getContext());
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams lp = target.getLayoutParams();
            parent.removeView(target);
            parent.addView(container, index, lp);
            int w = lp == null || lp.width == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : lp.width;
            int h = lp == null || lp.height == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : lp.height;
            container.addView(target, new FrameLayout.LayoutParams(w, h));
        }
        container.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return this;
    }

    public QBadgeView setBadgeGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
        return this;
    }

    public QBadgeView setBadgeNumber(int number) {
        this.number = number;
        invalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (number == 0) return;
        String label = number > 99 ? "99+" : number < 0 ? "" : String.valueOf(number);
        Paint.FontMetrics fm = text.getFontMetrics();
        float h = number < 0 ? dp(8) : fm.descent - fm.ascent + dp(2);
        float w = Math.max(h, text.measureText(label) + dp(8));
        float margin = dp(1);
        int hg = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        int vg = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        float left = hg == Gravity.LEFT ? margin : hg == Gravity.CENTER_HORIZONTAL ? (getWidth() - w) / 2 : getWidth() - w - margin;
        float top = vg == Gravity.BOTTOM ? getHeight() - h - margin : vg == Gravity.CENTER_VERTICAL ? (getHeight() - h) / 2 : margin;
        rect.set(left, top, left + w, top + h);
        canvas.drawRoundRect(rect, h / 2, h / 2, background);
        if (!label.isEmpty()) {
            canvas.drawText(label, rect.centerX() - text.measureText(label) / 2,
                    rect.centerY() - (fm.ascent + fm.descent) / 2, text);
        }
    }

    private float dp(int value) {
        return value * getResources().getDisplayMetrics().density;
    }

    /** The frame put in the target's place, holding the target and its badge. */
    private static class Container extends FrameLayout {
        Container(Context context) {
            super(context);
        }
    }
}
