/*
 * Turns the view into a press-and-hold voice record button that draws a center image or colored
 * disc with a progress ring around it. A touch down posts mRunnable on the main-thread mHandler.
 * Its first tick asks HaniAudioManager to prepare audio, and later ticks, one second apart, grow
 * mProgress until mTargetProgress ends the take. Once the manager calls wellPrepared, isRecording
 * is set and a pool thread counts mTime in tenths of a second, which is reported back as
 * onDuration. On release, mCancelRunnable shrinks the ring, and mReady, isRecording, mTime and
 * mCurrentState decide whether the take is finished, cancelled or rejected.
 */
package com.cb.widget.audio;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.HapticFeedbackConstants;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.cb.audio.R;
import com.library.common.handler.ZThreadPool;
import com.library.common.utils.UIUtils;
import com.library.common.view.CommonToast;

import tech.oom.idealrecorder.StatusListener;

public class LongClickProgressView extends View implements HaniAudioManager.AudioStageListener {
	public Context mContext;
	//空心圆环画笔
	public Paint mProgressRingPaint;
	//中心画笔
	public Paint mBtnPaint;
	//大矩形的参数
	public RectF mRectangleRectF;
	//中心图片在矩形中的参数
	public RectF mBitmapRectF;
	//扇形在矩形中的参数
	public RectF mProgressRectF;
	//圆环的宽度
	public float mRingWidth = 0;
	//中心图片
	public int mCenterImage;
	//中心颜色
	public int mCenterColor;
	//圆弧颜色
	public int mRingColor;
	//记录进度
	public float mProgress = 0;
	//最大进度
	public int mTargetProgress = 60;
	//开始角度
	public float mStartAngle = 180;
	//控件宽高
	public float mViewWidth, mViewHeight;
	public float mCenterCircleWidth;
	public float mCenterCircleHeight;
	//画出来的图片
	public Bitmap mDrawBitmap;
	public HaniAudioManager mAudioManager;

	/**
	 * Set on the first progress tick, when audio preparation is requested; before that a release
	 * only resets, and after reset clears it a late MSG_DIALOG_SHOW is ignored.
	 */
	public boolean mReady;  //是否触发OnReady欲备状态

	public OnLongClickStateListener mOnLongClickStateListener;

	public void setOnLongClickStateListener(OnLongClickStateListener onLongClickStateListener) {
		this.mOnLongClickStateListener = onLongClickStateListener;
	}

	/**
	 * Every callback here is invoked from touch handling, from mHandler, or from runnables posted
	 * to it, so all of them arrive on the main thread.
	 */
	public interface OnLongClickStateListener {
		public void onStart();

		// 进度回调
		public void onProgress(float progress);

		// 停止录音回调
		public void onFinish(float time, String path);

		/**
		 * 正在录音....
		 */
		public void recording();

		/**
		 * 想要取消录音
		 */
		public void wantToCancel();

		/**
		 * 初始状态
		 */
		public void initState();
		public void onCancel();
		/**
		 * 录音的时间回调
		 */
		public void onDuration(long time);

	}

	public LongClickProgressView(Context context) {
		this(context, null);
	}

	public LongClickProgressView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}


	public LongClickProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.mContext = context;
		initAttrs(context, attrs);
		init();
	}

	/**
	 * 设置中心按钮的图标
	 *
	 * @param res
	 */
	public void setCenterImage(int res) {
		this.mCenterImage = res;
		mDrawBitmap = BitmapFactory.decodeResource(mContext.getResources(), mCenterImage);
		invalidate();
	}

	/**
	 * 设置中心按钮的背景颜色
	 *
	 * @param color
	 */
	public void setCenterColor(int color) {
		this.mCenterColor = color;
		invalidate();
	}

	/**
	 * 设置当前进度
	 *
	 * @param progress
	 */
	public void setProgress(float progress) {
		this.mProgress = progress;
		invalidate();
	}

	/**
	 * 设置起始位置 默认180度,在左边
	 *
	 * @param startAngle 180f
	 */
	public void setStartAngle(float startAngle) {
		this.mStartAngle = startAngle;
		invalidate();
	}

	/**
	 * 设置圆环的颜色
	 *
	 * @param ringColor
	 */
	public void setRingColor(int ringColor) {
		this.mRingColor = ringColor;
		mProgressRingPaint.setColor(mRingColor);
		invalidate();
	}

	/**
	 * 设置圆环的宽度
	 *
	 * @param ringWidth 默认1/30大小
	 */
	public void setRingWidth(float ringWidth) {
		// The value passes through UIUtils.dip2px before it is stored, and any nonzero width stops
		// onSizeChanged from replacing it with its size-based default.
		this.mRingWidth = UIUtils.dip2px(mContext, ringWidth);
		invalidate();
	}
	/**
	 * A BitmapDrawable's bitmap is used as is, and any other drawable with a positive intrinsic
	 * size is painted into a new ARGB_8888 bitmap of that size; otherwise mDrawBitmap stays null
	 * and onDraw fills a disc in mCenterColor.
	 */
	public final void initAttrs(Context context, @Nullable AttributeSet attrs) {
		TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.LongClickProgressView);
		//中心图标
		Drawable centerDrawable = t.getDrawable(R.styleable.LongClickProgressView_centerDrawable);
		if (centerDrawable instanceof BitmapDrawable) {
			mDrawBitmap = ((BitmapDrawable) centerDrawable).getBitmap();
		} else if (centerDrawable != null && centerDrawable.getIntrinsicWidth() > 0 && centerDrawable.getIntrinsicHeight() > 0) {
			mDrawBitmap = Bitmap.createBitmap(centerDrawable.getIntrinsicWidth(), centerDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
			Canvas drawableCanvas = new Canvas(mDrawBitmap);
			centerDrawable.setBounds(0, 0, drawableCanvas.getWidth(), drawableCanvas.getHeight());
			centerDrawable.draw(drawableCanvas);
		}

		//回收内存
		t.recycle();
	}


	/**
	 * The ring and the center share one default color, and the view registers itself with the
	 * shared HaniAudioManager before building the runnables that drive the ring forward and
	 * backward.
	 */
	public final void init() {
		mRingColor = Color.parseColor("#FF3C4A");
		mCenterColor = Color.parseColor("#FF3C4A");

		//圆环画笔
		mProgressRingPaint = new Paint();
		//抗锯齿
		mProgressRingPaint.setAntiAlias(true);
		//设置画笔颜色
		mProgressRingPaint.setColor(mRingColor);
		//设置画笔类型
		mProgressRingPaint.setStyle(Paint.Style.STROKE);
		//设置笔刷的圆角
		mProgressRingPaint.setStrokeCap(Paint.Cap.ROUND);
		mProgressRingPaint.setFilterBitmap(true);

		//中心画笔
		mBtnPaint = new Paint();
		mBtnPaint.setAntiAlias(true);
		mBtnPaint.setFilterBitmap(true);

		//矩形
		mRectangleRectF = new RectF();
		mBitmapRectF = new RectF();
		mProgressRectF = new RectF();

		//初始化录音管理类
		mAudioManager = HaniAudioManager.getInstance();
		mAudioManager.setOnAudioStageListener(this);
		mAudioManager.setStatusListener(statusListener);

		// Tick 1 runs right after touch down and raises progress from 0 to 1, and tick n runs
		// about n-1 seconds later; so with mTargetProgress 60, the sixtieth tick, about 59 seconds
		// in, takes the else branch, stops the recording and reports onFinish.
		mRunnable = new Runnable() {
			@Override
			public void run() {
				mProgress = mProgress + 1;
				setProgress(mProgress);
				if (mOnLongClickStateListener != null) {
					mOnLongClickStateListener.onProgress(mProgress);
				}

				if (mProgress < mTargetProgress) {
					// Only a request is made here; real recording, and the counting of mTime,
					// begins when the manager answers through wellPrepared.
					if (mProgress==1){//第一次计时时准备录音
						Log.e(TAG, "setOnLongClickListener = ");
						mReady = true;
						mAudioManager.prepareAudio();
						if (mOnLongClickStateListener!=null){
							mOnLongClickStateListener.onStart();
						}
					}
					mHandler.postDelayed(this, 1000);
				} else {
					// Progress is zeroed before the release, so the mCancelRunnable posted on the
					// later touch release returns at once instead of shrinking a finished ring.
					mProgress = 0;
					mAudioManager.release();
					if (mOnLongClickStateListener != null) {
						mOnLongClickStateListener.onFinish(mTime, mAudioManager.getCurrentFilePath());
					}
					reset();
				}
			}
		};

		// Shrinks the ring every 10 ms after release, by 2 per step below 10 and by 7 otherwise,
		// so 20 becomes 13, 6, 4, 2, 0 before onCancel and a final onProgress(0); each step
		// redraws the value from before its subtraction.
		mCancelRunnable = new Runnable() {
			@Override
			public void run() {
				setProgress(mProgress);
				if (mProgress <= 0) {
					return;
				} else if (mProgress < 10) {
					mProgress = mProgress - 2;
				} else {
					mProgress = mProgress - 7;
				}

				if (mProgress > 0) {
					//下一次执行此job距离这一次要给10毫秒的时间
					mHandler.postDelayed(this, 10);
				} else {
					mProgress = 0;
					if (mOnLongClickStateListener!=null){
						mOnLongClickStateListener.onCancel();
					}
				}
				if (mOnLongClickStateListener != null) {
					mOnLongClickStateListener.onProgress(mProgress);
				}
			}
		};
	}

	private static final String TAG = "LongClickProgressView";

	@Override
	public boolean onKeyLongPress(int keyCode, KeyEvent event) {
		Log.e(TAG, "onKeyLongPress: " );

		return super.onKeyLongPress(keyCode, event);
	}

	public Runnable mRunnable;
	public Runnable mCancelRunnable;

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		int x = (int) event.getX();
		int y = (int) event.getY(); 
		switch (action) {
			case MotionEvent.ACTION_DOWN:
				// Stops a shrink still running from the previous release before the counter
				// restarts from zero.
				mHandler.removeCallbacks(mCancelRunnable);
				mProgress = 0;
				// Posted without delay, so the first tick, and with it audio preparation, runs
				// almost at once.
				mHandler.post(mRunnable);
				changeState(RECORD_STATE_RECORDING);
				// Returning true claims the gesture, so the later MOVE, UP and CANCEL events reach
				// this view.
				return true;
			case MotionEvent.ACTION_MOVE:
				// A drag out of bounds changes nothing until audio has actually started.
				if (isRecording) {
					//根据坐标传送录音状态
					if (wantToCancel(x, y)) {
						changeState(RECORD_STATE_WANT_TO_CANCEL);
					} else {
						changeState(RECORD_STATE_RECORDING);
					}
				}
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				mHandler.removeCallbacks(mRunnable);
				mHandler.post(mCancelRunnable);
				Log.e(TAG, "onTouchEvent: mReady = " + mReady);
				// A release before the first tick means nothing was prepared, so the view only
				// resets and leaves the event to View.
				if (!mReady) {
					reset();
					return super.onTouchEvent(event);
				}
				// Covers a recorder that never reported readiness and a take under one second, for
				// example an mTime of 0.8 after eight 100 ms counts.
				if (!isRecording || mTime < 1) {//录音时间过短，则提示录音过短，且取消
					CommonToast.makeText().show("time too short...");
					mAudioManager.cancel();
					mTime=0.0f;
					mHandler.sendEmptyMessageDelayed(MSG_DIALOG_DIMISS,1000);
				} else if (mCurrentState == RECORD_STATE_RECORDING) { //正常录制结束
					mAudioManager.release();
					if (mOnLongClickStateListener!=null){
						mOnLongClickStateListener.onFinish(mTime, mAudioManager.getCurrentFilePath());
					}
				} else if (mCurrentState == RECORD_STATE_WANT_TO_CANCEL) {
					mAudioManager.cancel();
				}
				reset();
				return false;
		}
		return false;
	}

	/**
	 * isRecording and mTime are cleared under the same lock that the counting thread uses, and
	 * clearing isRecording also ends that thread's loop.
	 */
	public final void reset() {
		synchronized (this) {
			isRecording = false;
			mTime = 0;
		}
		changeState(RECORD_STATE_INIT);
		mReady = false;
	}

	/**
	 * Any horizontal overshoot counts, but vertically more than 50 pixels is needed: with height
	 * 200, a y of -60 or 260 cancels while -40 does not.
	 */
	public final boolean wantToCancel(int x, int y) {
		if (x < 0 || x > getWidth()) {
			return true;
		}
		return y < -50 || y > getHeight() + 50;
	}

	/**
	 * Listeners hear only real transitions, so repeated MOVE events within one zone produce one
	 * callback.
	 */
	public final void changeState(int state) {
		if (mCurrentState != state) {
			mCurrentState = state;
			switch (state) {
				case LongClickProgressView.RECORD_STATE_INIT:
					if (mOnLongClickStateListener != null) {
						mOnLongClickStateListener.initState();
					}
					break;
				// Before isRecording is set this transition is silent, and MSG_DIALOG_SHOW sends
				// recording() itself once the recorder is ready.
				case LongClickProgressView.RECORD_STATE_RECORDING:
					if (isRecording) {
						if (mOnLongClickStateListener != null) {
							mOnLongClickStateListener.recording();
						}
					}
					break;
				case LongClickProgressView.RECORD_STATE_WANT_TO_CANCEL:
					if (mOnLongClickStateListener != null) {
						mOnLongClickStateListener.wantToCancel();
					}
					break;
				default:
					break;
			}
		}
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		//大矩形参数
		mRectangleRectF.set(0, 0, mViewWidth, mViewHeight);
		//设置圆环宽度
		mProgressRingPaint.setStrokeWidth(mRingWidth);

		if (mProgress == 0) {
			mBitmapRectF.set(0, 0, mViewWidth, mViewHeight);
		} else {
			mBitmapRectF.set(0, 0, mViewWidth, mViewHeight);
			// The arc bounds are inset by half the stroke width so the stroke stays inside the
			// view: with width 300 and ring 10, the arc runs from 5 to 295.
			mProgressRectF.set(mRingWidth / 2, mRingWidth / 2, mViewWidth - (mRingWidth / 2), mViewHeight - (mRingWidth / 2));
		}

		//中心图片不为空就画图，然后画边框,如果中心图片为空就画圆，然后画边框
		if (mDrawBitmap != null) {
			canvas.drawBitmap(mDrawBitmap, null, mBitmapRectF, mBtnPaint);
		} else {
			mBtnPaint.setStyle(Paint.Style.FILL);
			mBtnPaint.setStrokeCap(Paint.Cap.ROUND);
			mBtnPaint.setColor(mCenterColor);
			canvas.drawArc(mBitmapRectF, 0, 360, true, mBtnPaint);
		}

		// The sweep is mProgress percent of a full turn, so 30 gives 108 degrees and the limit of
		// 60 gives 216.
		float progress = (mProgress / 100) * 360;
		float progressRingLength = (mViewWidth) - (mRingWidth * 2);
		float largeCircleCenterX = mViewWidth / 2;
		float largeCircleCenterY = mViewHeight / 2;
		float largeCircleRadius = progressRingLength / 2;

		// For progress in (0, 1], a dot a quarter ring wide replaces the arc; with width 300 and
		// ring 10 the radius is 140, and the angle 180 puts the dot at (10, 150).
		if (!(mProgress > 0 && mProgress <= 1)) {
			//空心圆环
			canvas.drawArc(mProgressRectF, mStartAngle, progress, false, mProgressRingPaint);
		} else {
			//进度刚开始时在起点画一个小圆点
			PointF point = calculatePointOfTheCircle(largeCircleCenterX, largeCircleCenterY, largeCircleRadius, mStartAngle);
			canvas.drawCircle(point.x, point.y, mRingWidth / 4, mProgressRingPaint);
		}

	}

	/**
	 * Converts degrees to radians and offsets the center by cos and sin times the radius; because
	 * view y grows downward, 90 degrees lands below the center.
	 */
	public final PointF calculatePointOfTheCircle(float largeCircleCenterX, float largeCircleCenterY, float largeCircleRadius, float startAngle) {
		double radians = startAngle * 3.1415925f / 180f;
		// 计算x轴坐标
		float pointX = (float) (largeCircleCenterX + Math.cos(radians) * largeCircleRadius);
		// 计算y轴坐标
		float pointY = (float) (largeCircleCenterY + Math.sin(radians) * largeCircleRadius);
		// 返回点对象
		return new PointF(pointX, pointY);
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		this.mViewWidth = w;
		this.mViewHeight = h;
		this.mCenterCircleWidth = (mViewWidth * 6) / 8f;
		this.mCenterCircleHeight = (mViewHeight * 6) / 8f;
		// A width not set through setRingWidth defaults to the mean side length over 30, so a 300
		// by 300 view gets a ring width of 10.
		if (mRingWidth == 0) {
			this.mRingWidth = (mViewWidth + mViewHeight) / 2 / 30;
		}
		super.onSizeChanged(w, h, oldw, oldh);
	}

	public int mCurrentState = RECORD_STATE_INIT;// 当前状态
	private static final int RECORD_STATE_INIT = 0x1; // 初始 状态
	private static final int RECORD_STATE_RECORDING = 0x2; // 录音状态
	private static final int RECORD_STATE_WANT_TO_CANCEL = 0x3; // 准备取消
	/**
	 * Declared volatile because the pool thread reads it in its loop while the main thread sets
	 * and clears it.
	 */
	public volatile boolean isRecording = false;// 已经开始录音

	private static final int MSG_DIALOG_SHOW = 0x110;
	private static final int MSG_VOCIE_CHANGED = 0x111;
	private static final int MSG_DIALOG_DIMISS = 0x112;

	/**
	 * Bound to the main looper, so reports from the audio manager and from the counting thread are
	 * handled on the UI thread.
	 */
	public final Handler mHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case MSG_DIALOG_SHOW:
					if (!mReady) {
						break;
					}
					// 执行录音
					performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
					isRecording = true;
					if (mCurrentState == RECORD_STATE_RECORDING && mOnLongClickStateListener != null) {
						mOnLongClickStateListener.recording();
					}
					// The counter loop runs on a pool thread and stops by itself once isRecording
					// turns false.
					ZThreadPool.getInstance(1).submit(mGetVoiceLevelRunnable);
					break;
				case MSG_VOCIE_CHANGED:
					if (mOnLongClickStateListener!=null){
						// mTime is kept in seconds, so a value of 2.5 is reported as 2500
						// milliseconds.
						mOnLongClickStateListener.onDuration((long) (mTime * 1000));
					}
					break;
			}
		}
	};
	public volatile float mTime = 0;

	/**
	 * Adds 0.1 to mTime after each 100 ms sleep while recording; an interrupted sleep is logged
	 * and the loop goes on.
	 */
	public final Runnable mGetVoiceLevelRunnable = new Runnable() {
		@Override
		public void run() {
			while (isRecording) {
				try {
					Thread.sleep(100);
					// The second check under the lock keeps a reset that ran during the sleep from
					// being followed by one more increment.
					synchronized (LongClickProgressView.this) {
						if (isRecording) {
							mTime += 0.1f;
						}
					}
					mHandler.sendEmptyMessage(MSG_VOCIE_CHANGED);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	};

	/***************
	 * 声音文件回调
	 *************/
	public final StatusListener statusListener = new StatusListener() {
		@Override
		public void onStartRecording() {

		}

		@Override
		public void onRecordData(short[] data, int length) {

		}

		@Override
		public void onVoiceVolume(int volume) {

		}

		@Override
		public void onRecordError(int code, String errorMsg) {

		}

		@Override
		public void onStopRecording() {

		}

		@Override
		public void onFileSaveFailed(String error) {

		}

		@Override
		public void onFileSaveSuccess(String s) {

		}
	};

	@Override
	public void wellPrepared() {
		// Forwarded through mHandler so the switch to recording happens on the main thread,
		// whatever thread the manager reports from.
		mHandler.sendEmptyMessage(MSG_DIALOG_SHOW);
	}
}
