package mivevan;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.evrelin.in.bubblesqush.R;

import java.util.List;

/**
 * An adapter that displays list rows. Each row shows the level, the highest
 * score and the player's score; locked rows are greyed out.
 */
public class ScoreAdapter extends ArrayAdapter {

  private List scores;
  private LayoutInflater inflater = null;
  private int lockedColor;
  private int highlightedPosition;
  private int smallTextSize = 0;
  private int largeTextSize = 0;

  /**
   * scores is the caller's list itself, so changes to it show up in getCount and the next getView.
   */
  public ScoreAdapter(Activity activity, List scoreList, int highlightedPosition) {
    super(activity, R.layout.score_row_view, scoreList);
    this.inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    this.scores = scoreList;
    this.lockedColor = activity.getResources().getColor(R.color.LightGrey);
    this.highlightedPosition = highlightedPosition;
    // Computed once per adapter and reused for every row.
    smallTextSize = DensityScaler.scaleForDensity(15.0F, activity.getApplicationContext());
    largeTextSize = DensityScaler.scaleForDensity(18.0F, activity.getApplicationContext());
  }

  /**
   * Return the number of scores in the list.
   *
   * @return the number of scores
   */
  public int getCount() {
    return scores.size();
  }

  /**
   * Return the id of the row at position. Behavior is undefined when the
   * position is not in the range [0...size-1]
   *
   * @param position - position of row within list.
   * @return the id of the row at position
   */
  public long getItemId(int position) {
    // the position is used as the id of an item.
    return position;
  }


  /**
   * Inflates the view specified by the layout score_row_view and fills it
   * with the score entry at the given position.
   */
  public View getView(int position, View convertView, ViewGroup parent) {

    // Recycled rows arrive with an earlier row's state. Both branches below must therefore set
    // visibility, text and background, or a locked row's look carries over into an unlocked one.
    if(convertView == null){
        convertView = inflater.inflate(R.layout.score_row_view, null);
    }

    System.out.println("Position: " + position + " color index: " + position%GameResources.levelColors.length);
    System.out.println("Color: " + GameResources.levelColors[position%GameResources.levelColors.length]);

    TextView level = (TextView)convertView.findViewById(R.id.srvTTLevel);
    level.setTextSize(largeTextSize);
    TextView highestScore = (TextView)convertView.findViewById(R.id.tvHighestscroe);
    highestScore.setTextSize(smallTextSize);
    TextView yourScore = (TextView)convertView.findViewById(R.id.tvYourScroe);
    yourScore.setTextSize(smallTextSize);

    // determine if locked (score below 0 means the level is still locked)
    boolean locked = (((ScoreEntry)scores.get(position)).getScore() < 0);

    // position zero and the highlighted position are never locked
    if (position <= 0 || highlightedPosition == position) {
      locked = false;
    }

    ScoreEntry entry = (ScoreEntry) scores.get(position);
    int highScoreValue = entry.getHighScore();
    int scoreValue = entry.getScore();
    // Negative scores mark locked levels. They are shown as 0 when a row is forced unlocked by its
    // position.
    if(highScoreValue < 0) highScoreValue = 0;
    if(scoreValue < 0) scoreValue = 0;

    if (locked) {
      // GONE rather than INVISIBLE, so hidden scores take no space in a locked row.
      highestScore.setVisibility(View.GONE);
      yourScore.setVisibility(View.GONE);
      level.setText("");
      convertView.setBackgroundColor(lockedColor);

    } else {
      // Colours wrap around: with 5 level colours, position 7 uses colour 2.
      convertView.setBackgroundColor(GameResources.levelColors[position%GameResources.levelColors.length]);
      highestScore.setVisibility(View.VISIBLE);
      yourScore.setVisibility(View.VISIBLE);
      level.setText(String.valueOf(entry.getLevel()));
      highestScore.setText(String.valueOf(highScoreValue));
      yourScore.setText(String.valueOf(scoreValue));
    }

    // Applied in both states, because a recycled view may come from either.
    level.setTypeface(GameResources.menuFont);
    highestScore.setTypeface(GameResources.menuFont);
    yourScore.setTypeface(GameResources.menuFont);

    return convertView;

  }

}
