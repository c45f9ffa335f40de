package pl.garvalix.cplussport.ptrlib.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Wraps a scrolling view. Pulling it down from its top by more than PULL_DP shows the refreshing
 * label and calls the listener once; onRefreshComplete brings the pull label back.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	static final String PULL_TEXT = "Pociągnij, aby odświeżyć";
	static final String REFRESHING_TEXT = "Odświeżanie...";
	private static final int PULL_DP = 60;

	final TextView header;
	private final T refreshableView;
	private OnRefreshListener listener;
	private boolean refreshing = false;
	private float startY = -1;

	PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		header = new TextView(context);
		header.setGravity(Gravity.CENTER);
		header.setText(PULL_TEXT);
		refreshableView = createRefreshableView(context);
	}

	abstract T createRefreshableView(Context context);

	/**
	 * True while the wrapped view shows its top, so a downward pull means refresh.
	 */
	abstract boolean isAtTop();

	public final T getRefreshableView() {
		return refreshableView;
	}

	public final void setOnRefreshListener(OnRefreshListener listener) {
		this.listener = listener;
	}

	/**
	 * May be called from a worker thread: the label is changed on the UI thread.
	 */
	public final void onRefreshComplete() {
		refreshing = false;
		post(new Runnable() {
			public void run() {
				header.setText(PULL_TEXT);
			}
		});
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			startY = isAtTop() ? event.getY() : -1;
			break;
		case MotionEvent.ACTION_MOVE:
		case MotionEvent.ACTION_UP:
			float pull = PULL_DP * getResources().getDisplayMetrics().density;
			if (startY >= 0 && !refreshing && event.getY() - startY > pull) {
				startY = -1;
				refreshing = true;
				header.setText(REFRESHING_TEXT);
				if (listener != null)
					listener.onRefresh();
			}
			break;
		default:
			break;
		}
		return super.dispatchTouchEvent(event);
	}
}
