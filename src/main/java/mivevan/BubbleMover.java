package mivevan;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.evrelin.in.bubblesqush.R;
import com.evrelin.in.bubblesquash.viewgroup.GameViewGroup;

/**
 * Moves the four side images of a bubble outward, checks them for collisions
 * with the walls and with occupied grid cells, and lays out their ImageViews
 * within the game view group.
 */
public class BubbleMover
{

  // activeSides - bit mask of the sides that are still active. A side's bit
  // is cleared when it hits a wall or an occupied cell.
  private int activeSides = 0xF;

  // posX, posY - start coordinates of the bubble. The cell coordinates of
  // each side are computed from these and the current offsets.
  private int posX;
  private int posY;

  // collisionRadius - radius used to determine if a side has hit a
  // bubble. Used in checkCell().
  private final int collisionRadius;

  // dx, dy - current offset of the sides from the start position. Changed in
  // advance(). Used in checkWalls, findCollisions and layoutViews.
  private int dx;
  private int dy;

  // stepX, stepY - pixels/frame in x and y directions. Used in constructor and
  // in advance().
  private final int stepX;
  private final int stepY;

  // cellWidth, cellHeight - the size of a grid cell in pixels.
  private int cellWidth;
  private int cellHeight;

  // rightBound, bottomBound - bounds of the virtual box. Used in checkWalls()
  // to check for collisions with walls. Initialized by constructor only.
  private int rightBound;
  private int bottomBound;

  // size - size of the bitmap. Used in checkWalls, layoutViews, constructor.
  private int size;

  // paint - reference to the paint object, which is passed in by caller.
  private Paint paint;

  // bitmap - image shown by each side view.
  private Bitmap bitmap;

  // grid - reference to the bubbleGrid object, which is passed in by caller.
  // Used in checkCell to determine whether the accessed grid cell is occupied
  // or not. Initialized by constructor, accessed by checkCell.
  private int[][] grid;

  // viewGroup - the view group holding the side views; SideRemover removes
  // them from it.
  GameViewGroup viewGroup;
  ImageView bottomView;
  ImageView leftView;
  ImageView topView;
  ImageView rightView;

  // context - reference to the Activity which is passed to the constructor.
  // Used by the detachSide method to get a handle on the UI thread and run
  // the SideRemover runnable.
  private Context context;

  // xOffset - x offset added to the position of the bubble when laying out
  // the views.
  private int xOffset;
  private Animation bottomAnim;
  private Animation leftAnim;
  private Animation topAnim;
  private Animation rightAnim;

  /**
   * sideViews must hold at least four views in the order bottom, left, top, right. cellWidth must be
   * non-zero because the step calculation divides by it.
   */
  public BubbleMover(int startX, int startY, int rightBound,
      int bottomBound, int bubbleSize, Bitmap bubbleBitmap, Paint paint,
      int [][]boardGrid, int cellHeight, int cellWidth,int targetPixelsPerFrame,
      Context context,GameViewGroup viewGroup,ImageView[] sideViews,int xOffset) {
    posX = startX;
    posY = startY;
    this.rightBound = rightBound;
    this.bottomBound = bottomBound;
    size = bubbleSize;
    this.paint = paint;
    bitmap = bubbleBitmap;
    grid = boardGrid;
    this.cellHeight = cellHeight;
    this.cellWidth = cellWidth;
    this.viewGroup = viewGroup;
    this.context = context;
    this.xOffset = xOffset;
    // Integer division truncates the scaled step. With target 6, cellHeight 60 and cellWidth 40:
    // stepX 6, stepY 9. With cellHeight 40 and cellWidth 60: stepX 9, stepY 6.
    if (cellHeight > cellWidth) {
      stepX = targetPixelsPerFrame;
      stepY = targetPixelsPerFrame * cellHeight / cellWidth;
    } else {
      stepX = targetPixelsPerFrame * cellWidth / cellHeight;
      stepY = targetPixelsPerFrame;
    }
    // For a target of 6 this is 4, giving an 8-pixel window around a cell centre, which is wider
    // than a 6-pixel step.
    collisionRadius = (targetPixelsPerFrame >> 1) + 1;

    // load animations used by all sides on creating the BubbleMover
    bottomAnim = AnimationUtils.loadAnimation(context, R.anim.jelly_vibration_fast);
    leftAnim = AnimationUtils.loadAnimation(context, R.anim.jelly_vibration_fast);
    topAnim = AnimationUtils.loadAnimation(context, R.anim.jelly_vibration_fast);
    rightAnim = AnimationUtils.loadAnimation(context, R.anim.jelly_vibration_fast);

    // take the ImageViews passed in by the caller
    bottomView = sideViews[0];
    leftView = sideViews[1];
    topView = sideViews[2];
    rightView = sideViews[3];
  }

  /**
   * Bits are 0x1 bottom, 0x2 left, 0x4 top and 0x8 right. 0 means every side has stopped.
   */
  public int getActiveSides() {
    return activeSides;
  }

  /**
   * Returns -1 if the side is already inactive, the cell is out of range or empty, or the point
   * lies outside the collisionRadius square around the cell centre. Otherwise it detaches the side
   * and returns the row-major index: row 2, col 3 in an 8-column grid gives 19. grid needs at
   * least one row, and only upper bounds are tested.
   */
  private int checkCell(int side, float x, float y, int row, int col,
      float cellCenterX, float cellCenterY) {
    if ((activeSides & side) == 0) return -1;
    if (row < grid.length && col < grid[0].length) {
      if (grid[row][col] != 0) {
        boolean withinX = ((x >= (cellCenterX - collisionRadius)) && x <= cellCenterX
            + collisionRadius);
        boolean withinY = ((y >= (cellCenterY - collisionRadius)) && y <= cellCenterY
            + collisionRadius);
          if (withinX && withinY) {
          detachSide(side);
          return grid[0].length * row + col;
        }
      }
    }
    return -1;
  }

  /**
   * check the walls to see if any sides have been penetrated. If yes, then
   * switch off the respective activeSides bit
   */
  private void checkWalls() {
    // Bottom and right stop once the side reaches the bound. Left and top stop only once the whole
    // bitmap (size) is past zero.
    if (((activeSides & 0x1) != 0) && (posY + dy) >= bottomBound) {
      // check bottom wall
      detachSide(0x1);
    }
    if (((activeSides & 0x2) != 0) && (posX - dx + size <= 0)) {
      // check left wall
      detachSide(0x2);
    }
    if (((activeSides & 0x4) != 0) && (posY - dy + size <= 0)) {
      // check top wall
      detachSide(0x4);
    }
    if (((activeSides & 0x8) != 0) && (posX + dx) >= rightBound) {
      // check right wall
      detachSide(0x8);
    }
  }

  /**
   * Method called to remove a given side. This affects the activeSides
   * variable and runs the SideRemover on the UI thread to remove
   * the ImageView from the view group.
   */
  private void detachSide(int side) {
    // XOR clears the bit only because every caller first checks that it is set; on an inactive
    // side it would set the bit again. context must be an Activity. The bit changes at once, while
    // the view is removed later on the UI thread.
    activeSides ^= side;
    ((Activity) context).runOnUiThread(new SideRemover(this,side));
  }

  /**
   * Look for one or more collision by checking all 4 sides for possible
   * collisions. For each side the closest grid cell is computed and passed
   * to checkCell for collision detection.
   *
   * @return the grid index hit by each side, or -1 for no collision
   */
  private int[] findCollisions(int dx, int dy) {
    float x;
    float y;
    int row;
    int col;
    // assume initially that there is no collision and
    // that the secondary sides have not collided yet
    int[] sideCollision = { -1,-1, -1, -1 };
    // check bottom side
    x = posX;
    // Bottom and top share this column and cellCenterX.
    col = (int) (x / cellWidth);
    float cellCenterX = col * cellWidth + (cellWidth >> 1);
    y = posY + dy;
    row = (int) (y / cellHeight);
    float cellCenterY = row * cellHeight + (cellHeight >> 1);
    sideCollision[0] = checkCell(0x1, x, y, row, col, cellCenterX,
        cellCenterY);
    // check top side
    x = posX;
    y = posY - dy;
    row = (int) (y / cellHeight);
    cellCenterY = row * cellHeight + (cellHeight >> 1);
    sideCollision[2] = checkCell(0x4, x, y, row, col, cellCenterX,
        cellCenterY);
    // check left side
    y = posY;
    // Left and right share this row and cellCenterY.
    row = (int) (y / cellHeight);
    cellCenterY = row * cellHeight + (cellHeight >> 1);
    x = posX - dx;
    col = (int) (x / cellWidth);
    cellCenterX = col * cellWidth + (cellWidth >> 1);
    sideCollision[1] = checkCell(0x2, x, y, row, col, cellCenterX,
        cellCenterY);
    // check right side
    x = posX + dx;
    col = (int) (x / cellWidth);
    cellCenterX = col * cellWidth + (cellWidth >> 1);
    sideCollision[3] = checkCell(0x8, x, y, row, col, cellCenterX,
        cellCenterY);
    return sideCollision;
  }

  /**
   * Layout the views based on current values in activeSides. Call this
   * based on the results of advance().
   */
  public void layoutViews(Context context) {
    // Top-left corner of each view. With posX 100, size 40 and xOffset 10, px is 90. xOffset
    // affects only layout, not the wall or collision checks.
    int halfSize = size >> 1;
    int px = posX - halfSize + xOffset;
    int py = posY - halfSize;
    // deal with bottom only
    if ((activeSides & 0x1) != 0) {

      // A view shown for the first time gets its animation and bitmap; later frames only move it.
      // Inactive sides are not laid out, because SideRemover takes them out of the group.
      if (bottomView.getVisibility() == View.INVISIBLE) {
        if(bottomView != null){
        	bottomView.setVisibility(View.VISIBLE);
        	bottomView.setAnimation(bottomAnim);
        	bottomView.setImageBitmap(bitmap);
        }
      }
      if(bottomView != null)
    	  bottomView.layout(px, py + dy, px + bitmap.getWidth(), py + dy
    			  + bitmap.getHeight());
    }
    // deal with left side only
    if ((activeSides & 0x2) != 0) {
      if (leftView.getVisibility() == View.INVISIBLE) {
        if(leftView != null){
        	leftView.setVisibility(View.VISIBLE);
        	leftView.setAnimation(leftAnim);
        	leftView.setImageBitmap(bitmap);
        }
      }
      if(leftView != null)
    	  leftView.layout(px - dx, py, px - dx + bitmap.getWidth(), py
    			  + bitmap.getHeight());
    }
    // deal with top only
    if ((activeSides & 0x4) != 0) {
      if (topView.getVisibility() == View.INVISIBLE) {
        if(topView != null){
        	topView.setVisibility(View.VISIBLE);
        	topView.setAnimation(topAnim);
        	topView.setImageBitmap(bitmap);
        }
      }
      if(topView != null)
    	  topView.layout(px, py - dy, px + bitmap.getWidth(), py - dy
    			  + bitmap.getHeight());
    }
    // deal with right only
    if ((activeSides & 0x8) != 0) {
      if (rightView.getVisibility() == View.INVISIBLE) {
        if(rightView!=null){
        	rightView.setVisibility(View.VISIBLE);
        	rightView.setAnimation(rightAnim);
        	rightView.setImageBitmap(bitmap);
        }
      }
      if(rightView != null)
    	  rightView.layout(px + dx, py, px + dx + bitmap.getWidth(), py
    			  + bitmap.getHeight());
    }
  }

  /**
   * Advance the sides by one step, check the walls and look for collisions.
   *
   * @return the grid index hit by each side, or -1 for no collision
   */
  public int[] advance() {

    // perform the actual move to obtain the next frame drawing position
    dx += stepX;
    dy += stepY;
    // check walls and this will in turn control the anchor point
    checkWalls();
    // check for one or more side collision based on anchor point values
    return findCollisions(dx, dy);
  }

}
