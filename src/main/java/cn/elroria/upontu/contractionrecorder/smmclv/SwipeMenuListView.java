package cn.elroria.upontu.contractionrecorder.smmclv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ListView;
import android.widget.PopupMenu;

import cn.elroria.upontu.contractionrecorder.SwipeMenuCreator;

/**
 * A record list in multiple-choice modal mode, whose multi-selection manager runs the selection
 * action mode. A leftward swipe on a row shows that row's menu from the menu creator.
 */
public class SwipeMenuListView extends ListView implements PopupMenu.OnMenuItemClickListener {

    private final MultiSelectionManager multiSelectionManager;
    /**
     * Null until setMenuCreator is called. Until then a swipe is an ordinary touch.
     */
    private SwipeMenuCreator menuCreator;
    private float downX;
    private float downY;
    /**
     * Kept for the menu's click, which comes after the touch has ended.
     */
    private long swipedId;

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        multiSelectionManager = new MultiSelectionManager(this);
        // Modal choice starts the selection action mode on a long press.
        setChoiceMode(CHOICE_MODE_MULTIPLE_MODAL);
        setMultiChoiceModeListener(multiSelectionManager);
    }

    public MultiSelectionManager getMultiSelectionManager() {
        return multiSelectionManager;
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && menuCreator != null) {
            float dx = downX - event.getX();
            // The row under where the finger went down, not where it lifted.
            int position = pointToPosition((int) downX, (int) downY);
            // Leftward, longer than the touch slop and more across than down.
            if (dx > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                    && dx > Math.abs(event.getY() - downY) && position != INVALID_POSITION) {
                // The list sees a cancel, so the swipe does not also click the row.
                event.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(event);
                swipedId = getItemIdAtPosition(position);
                // getChildAt counts only visible rows. For example, position 12 with first visible
                // 10 is child 2.
                PopupMenu menu = new PopupMenu(getContext(), getChildAt(position - getFirstVisiblePosition()));
                menuCreator.create(menu.getMenu());
                menu.setOnMenuItemClickListener(this);
                menu.show();
                // The swipe is consumed, and the list gets no further handling for this touch.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return menuCreator.onMenuItemClick(swipedId, item);
    }
}
