package mivevan;

/**
 * Remove the animation of a given side and remove the ImageView from the
 * view group of the owning BubbleMover. Meant to be run on the UI thread.
 */
class SideRemover implements Runnable {

  final BubbleMover owner;
  private final int side;

  /**
   * @param mover - the BubbleMover whose side view is removed
   * @param side - bit of the side to remove
   */
  SideRemover(BubbleMover mover,int side) {
    owner = mover;
    this.side = side;
  }

  @Override
  public void run() {
    // side must be a single bit. A combined mask matches no case and removes nothing.
    switch (side) {
      case 0x1: {
          // stop the bottom animation and remove its view
          if (owner.bottomView != null) {
            owner.bottomView.setAnimation(null);
            owner.viewGroup.removeView(owner.bottomView);
          }
          break;
        }
      case 0x2: {
          // stop the left animation and remove its view
          if (owner.leftView != null) {
            owner.leftView.setAnimation(null);
            owner.viewGroup.removeView(owner.leftView);
          }
          break;
        }
      case 0x4: {
          // stop the top animation and remove its view
          if (owner.topView != null) {
            owner.topView.setAnimation(null);
            owner.viewGroup.removeView(owner.topView);
          }
          break;
        }
      case 0x08: {
          // stop the right animation and remove its view
          if (owner.rightView != null) {
            owner.rightView.setAnimation(null);
            owner.viewGroup.removeView(owner.rightView);
          }
          break;
        }
      default: {
        }
    }
  }
}
