/*
 * Lays out a 9 by 9 grid of bubble ImageViews, supplied through setBubbles, plus a hand image, and
 * animates them. onMeasure derives the cell size, and onLayout centres the grid and places the
 * hand below the centre. The constructor starts a repeating Timer that runs
 * RepeatingAnimationTask. moveHandTo slides the hand toward a bubble and schedules BubbleMoveTask.
 * popBubble fades a bubble and throws four pieces out from it. When a piece reaches a live bubble,
 * onAnimationEnd either pops that bubble too, chaining the blast, or lowers its state and moves
 * the hand again. Each bubble carries the integer tags bubble_state, x_value and y_value.
 */
package com.evrelin.in.bubblesquash.viewgroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.evrelin.in.bubblesqush.R;

import mivevan.HandHintTask;
import mivevan.RepeatingAnimationTask;
import mivevan.BubbleMoveTask;
import mivevan.BubbleAnimationSet;

import java.util.Timer;

public class InstuctionAnimation extends ViewGroup implements Animation.AnimationListener {

	/**
	 * Indexed as [row][column]; null cells are skipped by both the layout and the blast search.
	 */
	private ImageView[][] bubbles;

	private int rows=9;
	private int columns=9;
	
	private int width,height;
	
	/**
	 * Cell size in pixels; both stay 0 until onMeasure runs with a nonzero size.
	 */
	private int bubbleWidth,bubbleHeight;
	
	 /**
	  * Never assigned in this class. It must be set before any layout with bubbles present, and
	  * before moveHandTo or popBubble, all of which dereference it.
	  */
	 public ImageView hand;
	 
	 private int handWidth = 300,handHeight=300;

	/**
	 * Indexed by bubble_state minus one in onAnimationEnd, so states 1 to 4 select blue, green,
	 * red and yellow.
	 */
	private int[] bugDrawables = new int[]{R.drawable.bug_blue,R.drawable.bug_green,R.drawable.bug_red,R.drawable.bug_yellow};
	
	int blastingBubbleDrawable = R.drawable.blasting_bubble;
	int blastDrawable = R.drawable.blast;
	
	private Timer timer;

	private Timer repeatingTimer;
	
	public static void setBubbles(InstuctionAnimation v, ImageView[][] newbubbles){
		v.bubbles = newbubbles;
	}
	
	public static int getRows(InstuctionAnimation v){
		return v.rows;
	}
	
	public static int[] getBugDrawables(InstuctionAnimation v){
		return v.bugDrawables ;
		
	}
	
	public static ImageView[][] getBubbles(InstuctionAnimation v){
		return v.bubbles;
	}
	
	public static int getColumns(InstuctionAnimation v){
		return v.columns;
	}
	
	/**
	 * Every constructor starts the repeating timer at once, so its schedule runs from construction
	 * rather than from attachment.
	 */
	public InstuctionAnimation(Context context){
		super(context);
		removeAllViews();
		startTimers();
	}

	public InstuctionAnimation(Context context , AttributeSet attrs) {
		super(context, attrs);
		removeAllViews();
		startTimers();
	}

	public InstuctionAnimation(Context context , AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		removeAllViews();
		startTimers();
	}
	
	private void startTimers(){
		// Runs RepeatingAnimationTask 1 s after construction and then every 7 s, on the Timer's
		// own thread rather than the UI thread, until the view leaves its window.
		repeatingTimer = new Timer();
		repeatingTimer.schedule(new RepeatingAnimationTask(this), 1000, 7000);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		repeatingTimer.cancel();
	}

	/**
	 * Builds the flight of one blast piece. Duration is 200 ms per cell travelled, and the fade
	 * starts at 400 ms for more than two cells, otherwise at 200 ms; for example, three cells give
	 * 600 ms. Fill-after leaves the piece at its end point. targetBubble is null for a piece that
	 * leaves the grid.
	 */
	public Animation createBubbleAnimation(float startX, float endX, float startY, float endY , int multiplyFactor,ImageView currentView) {

			BubbleAnimationSet animationSet = new BubbleAnimationSet(this,true);
			animationSet.targetBubble=currentView;
			TranslateAnimation translateBubble = new TranslateAnimation(startX, endX, startY, endY);
		    animationSet.setDuration(multiplyFactor * 200);
		    animationSet.setFillEnabled(true);
		    animationSet.setFillAfter(true);
		    
		    AlphaAnimation fadeOut = new AlphaAnimation(1f, 0f);
		    
		    if(multiplyFactor>2)
		    	fadeOut.setStartOffset(400);
		    else
		    	fadeOut.setStartOffset(200);
			
		    animationSet.addAnimation(translateBubble);
		    animationSet.addAnimation(fadeOut);
		    
		    return animationSet;
		}
	
	/**
	 * Each call creates a new Timer that runs HandHintTask once, after 1 s.
	 */
	public void startHandAnimation(){
		new Timer().schedule(new HandHintTask(this), 1000);
	}
	
	
	/**
	 * x is the row and y the column. The point width minus 180 px in from the hand's left edge
	 * moves onto the bubble's horizontal centre and one cell up, then back. For example, hand left
	 * 400, width 300, bubble left 300, bubbleWidth 100: diff is 100 + 120 - 50 = 170, which puts
	 * that point at 230 + 120 = 350, the bubble's centre.
	 */
	public void moveHandTo(final int x,final int y){
		
		System.out.println("hand width: " + handWidth + " bubble left: " + bubbles[x][y].getLeft());
		int left = hand.getLeft();
		
		int diff = left - bubbles[x][y].getLeft();
			diff += (hand.getWidth() - 180)-(bubbleWidth/2);
			
		TranslateAnimation trans = new TranslateAnimation(0,-diff, 0, -bubbleHeight);
		// Math.abs(bubbleHeight)/bubbleHeight is 1, giving 1001 ms. A bubbleHeight of 0, before
		// onMeasure sets it, makes this integer division throw.
		trans.setDuration(1000+(Math.abs(bubbleHeight)/bubbleHeight));
		trans.setRepeatCount(1);
		trans.setRepeatMode(Animation.REVERSE);
		
		hand.startAnimation(trans);
		
		timer = new Timer();
		timer.schedule(new BubbleMoveTask(this, x, y), 1000);
    }
	
	/**
	 * The bubble at (row, column) switches to the blast image and fades over 1 s. Four pieces half
	 * a cell wide are laid out over its centre, inset a quarter cell on each side; in a 100 px
	 * cell that spans 25 to 75 px.
	 */
	public void popBubble(int row,int column,int state){
		
	 	ImageView[] bubbleViews = new ImageView[4];
	 	bubbles[row][column].setImageResource(blastDrawable);
	 	AlphaAnimation fadeOut = new AlphaAnimation(1f, 0f);
	 	fadeOut.setDuration(1000);
	    fadeOut.setFillEnabled(true);
	    fadeOut.setFillAfter(true);
	    bubbles[row][column].startAnimation(fadeOut);
	    
	 	for(int i=0;i<4;i++){
	 		bubbleViews[i] = new ImageView(getContext());
		    bubbleViews[i].setImageResource(blastingBubbleDrawable);
		    addView(bubbleViews[i]);
		    bubbleViews[i].layout(bubbles[row][column].getLeft()+(bubbleWidth/4), bubbles[row][column].getTop()+(bubbleHeight/4),
		    					  bubbles[row][column].getRight()-(bubbleWidth/4),bubbles[row][column].getBottom()-(bubbleHeight/4));
	 	}
	 	// each blast piece flies to the nearest live bubble in its direction, or off the grid if there is none
	 	for(int i =0;i<4;i++){
		    Animation translateBubble;
	 		switch (i) {
			case 0:
				// top
				boolean stopped = false;
				for(int top = row-1;top>=0;top--){
					// The cast requires every non-null bubble to carry a bubble_state tag. Only
					// states of 0 or more are live targets, so popped bubbles, which hold -1, are
					// skipped.
					if(bubbles[top][column]!=null&&(((Integer)bubbles[top][column].getTag(R.string.bubble_state))>=0)){
						bubbles[top][column].bringToFront();
						translateBubble = createBubbleAnimation(0, 0, 0, -((row-top)*(bubbleHeight)),Math.abs(row-top),bubbles[top][column]);
						bubbleViews[i].startAnimation(translateBubble);
						// Only pieces that have a target get this listener, so onAnimationEnd
						// never sees a null targetBubble.
						translateBubble.setAnimationListener(this);
						stopped = true;
						break;
					}
				}
				if(!stopped){
					// With no live bubble above, the piece travels row + 1 cells and passes the
					// top edge; from row 2 that is 3 cells in 600 ms.
					translateBubble = createBubbleAnimation(0, 0, 0, -((row*bubbleHeight)+bubbleHeight),row+1,null);
						bubbleViews[i].startAnimation(translateBubble);
				}
				break;
			case 1:
				// bottom
				stopped = false;
				for(int bottom = row+1;bottom<rows;bottom++){
					if( bubbles[bottom][column]!=null&&(((Integer)bubbles[bottom][column].getTag(R.string.bubble_state))>=0)){
						int interval = Math.abs(bottom-row);
						bubbles[bottom][column].bringToFront();
						translateBubble = createBubbleAnimation(0, 0, 0, (interval*(bubbleHeight)),interval,bubbles[bottom][column]);
						bubbleViews[i].startAnimation(translateBubble);
						translateBubble.setAnimationListener(this);
						stopped = true;
						break;
					}
				}
				if(!stopped){
					translateBubble = createBubbleAnimation(0, 0, 0, (rows-row)*(bubbleHeight)+(bubbleHeight),(rows-row+1),null);
							bubbleViews[i].startAnimation(translateBubble);
				}
				break;
			case 2:
				// left
				stopped = false;
				for(int left = column-1;left>=0;left--){
					if(bubbles[row][left]!=null&&(((Integer)bubbles[row][left].getTag(R.string.bubble_state))>=0)){
						bubbles[row][left].bringToFront();
						translateBubble = createBubbleAnimation(0, -((column-left)*(bubbleWidth)), 0, 0,column-left,bubbles[row][left]);
						bubbleViews[i].startAnimation(translateBubble);
						translateBubble.setAnimationListener(this);
						stopped = true;
						break;
					}
				}
				if(!stopped){
						translateBubble = createBubbleAnimation(0, -((column*(bubbleWidth))+bubbleWidth), 0, 0,column+1,null);
						bubbleViews[i].startAnimation(translateBubble);
				}
				break;
			case 3:
				// right
				stopped = false;
				for(int right = column+1;right<columns;right++){
					if( bubbles[row][right]!=null&&(((Integer)bubbles[row][right].getTag(R.string.bubble_state))>=0)){
						int interval = Math.abs(right-column);
						bubbles[row][right].bringToFront();
						translateBubble = createBubbleAnimation(0, (interval*(bubbleWidth)), 0, 0,interval,bubbles[row][right]);
						bubbleViews[i].startAnimation(translateBubble);
						translateBubble.setAnimationListener(this);
						stopped = true;
						break;
					}
				}
				if(!stopped){
						translateBubble = createBubbleAnimation(0, (columns-column)*(bubbleWidth)+(bubbleWidth), 0, 0,columns-column+1,null);
						bubbleViews[i].startAnimation(translateBubble);
				}
				break;
		}
		 
	 	}
	 	hand.bringToFront();
	}
	
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		// Nothing is placed until bubbles is set. The hand's box is 300 by 300 px, starting 120 px
		// left of the centre and one cell below it.
		if(bubbles!=null)
		{
			int centerX = (right - left)/2;
			int centerY = (bottom - top)/2;
			
			// Centers the grid. For example, width 1000 with 9 columns gives bubbleWidth 111, a
			// 999 px grid and offsetX 0.
			int offsetX = (right - left - (bubbleWidth * columns))/2;
			int offsetY = (bottom - top - (bubbleHeight * rows))/2;
			
			for(int r =0 ;r < rows; r ++){
				for(int c =0;c < columns;c++)
				{
					if(bubbles[r][c]!=null){
						int l = (bubbleWidth * c)+offsetX; int t = (bubbleHeight * r)+offsetY;
						
						bubbles[r][c].layout(l, t, 
								(l + bubbleWidth),
								(t + bubbleHeight));
					}
					
				}
			}
			hand.layout(centerX - 120, bubbleHeight + centerY, centerX+180, bubbleHeight +(centerY + 300));
		}
	}
	
	

	@Override
	protected void onMeasure(int widthMeasureSpec,int heightMeasureSpec) {
		// The custom size applies only once the view already has a nonzero size. The first pass
		// therefore takes the default, and the cell sizes stay 0 until a later pass. For example,
		// 900 by 1080 px gives 100 by 120 px cells.
		if(getWidth() > 0 && getHeight() > 0)
		{
			width = MeasureSpec.getSize(widthMeasureSpec);
			height = MeasureSpec.getSize(heightMeasureSpec);
			setMeasuredDimension(width, height);
			
			bubbleWidth = width/columns;
			bubbleHeight = height/rows;
		}else
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);

	}
	
	@Override
	public void removeAllViews() {
		int count = this.getChildCount();
		for(int i = 0;i < count; i++){
			if(getChildAt(i).getAnimation()!=null){
				getChildAt(i).getAnimation().cancel();
			}
			getChildAt(i).setAnimation(null);
		}
		super.removeAllViews();
	}

	@Override
	public void onAnimationStart(Animation animation) {
		
	}

	@Override
	public synchronized void onAnimationEnd(Animation animation) {
		// A state of 0 becomes -1 before popping, so later searches skip the bubble and it cannot
		// be popped twice; its x_value and y_value tags give the row and column. A positive state
		// drops by one and its drawable changes to match; for example, 2 becomes 1 with the green
		// bug. The hand then restarts toward row 4, column 8.
		if(animation instanceof BubbleAnimationSet){
			
			BubbleAnimationSet bubbleSet = (BubbleAnimationSet)animation;
			if((Integer)bubbleSet.targetBubble.getTag(R.string.bubble_state)==0){
				bubbleSet.targetBubble.setTag(R.string.bubble_state,Integer.valueOf(-1));
				popBubble((Integer)bubbleSet.targetBubble.getTag(R.string.x_value),(Integer)bubbleSet.targetBubble.getTag(R.string.y_value),0);
			}else{
				int value = (Integer)bubbleSet.targetBubble.getTag(R.string.bubble_state);
				if(value>0){
					bubbleSet.targetBubble.setImageResource(bugDrawables[value-1]);
					bubbleSet.targetBubble.setTag(R.string.bubble_state,(value-1));
					if(hand.getAnimation()!=null){
						hand.getAnimation().cancel();
					}
					hand.setAnimation(null);
					moveHandTo(4, 8);
				}
			}
			
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
	
}
