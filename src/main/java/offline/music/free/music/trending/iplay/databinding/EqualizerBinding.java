/*
 * Holds final references to the views of the equalizer screen. These include a volume seek bar and
 * text, five vertical band seek bars with five labels, a line chart with max, zero and min caption
 * texts, and a tab strip. There are also two circular seek bars, two CompatFrameLayout containers,
 * two radio groups holding six radio buttons, a switch, a toolbar and a guideline. The class is
 * abstract: a subclass finds the views in the inflated layout and passes them to the protected
 * constructor, which stores each one once. Callers then reach a view through its public field
 * instead of looking it up by id.
 */
package offline.music.free.music.trending.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.Guideline;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.db.chart.view.LineChartView;

import offline.music.free.music.trending.iplay.widget.CircleSeekBar;
import offline.music.free.music.trending.iplay.widget.CompatFrameLayout;
import offline.music.free.music.trending.iplay.widget.VerticalSeekBar;

public abstract class EqualizerBinding extends ViewDataBinding {
  public final TextView chartMaxText;

  public final TextView chartMinText;

  public final TextView chartZeroText;

  public final View disableMock;

  /**
   * The five band seek bars, f1 to f5, pair by number with label1 to label5. In the constructor's
   * parameter list they come right after reverbPresetBar, not where they are declared here.
   */
  public final VerticalSeekBar f1SeekBar;

  public final VerticalSeekBar f2SeekBar;

  public final VerticalSeekBar f3SeekBar;

  public final VerticalSeekBar f4SeekBar;

  public final VerticalSeekBar f5SeekBar;

  public final LinearLayout equalizerContainer;

  public final SwitchCompat equalizerSwitch;

  public final FrameLayout equalizerTitle;

  public final TabLayout equalizerTypeTabLayout;

  public final SeekBar equalizerVolumeSeekBar;

  public final TextView equalizerVolumeText;

  public final Guideline guideline;

  public final TextView label1;

  public final TextView label2;

  public final TextView label3;

  public final TextView label4;

  public final TextView label5;

  public final LineChartView lineChart;

  public final RadioGroup radioGroupOne;

  public final RadioGroup radioGroupTwo;

  public final AppCompatRadioButton rbLargeCenterHall;

  public final AppCompatRadioButton rbLargeRoom;

  public final AppCompatRadioButton rbMediumCenterHall;

  public final AppCompatRadioButton rbMediumRoom;

  public final AppCompatRadioButton rbShutDown;

  public final AppCompatRadioButton rbSmallRoom;

  public final CircleSeekBar reverbPresetBar;

  public final TextView reverbTitle;

  public final CircleSeekBar stressBar;

  public final CompatFrameLayout stressBarLayout;

  public final Toolbar toolbar;

  public final TextView virtualizerTitle;

  public final CompatFrameLayout virtualizerBarLayout;

  /**
   * Parameters come in a fixed order that differs from the field order above, so a subclass must
   * pass each view in exactly this position. Two same-typed arguments passed in swapped places
   * would still compile and would silently cross the fields. For example, chartMinText and
   * chartZeroText are both TextViews and sit next to each other. _localFieldCount goes unchanged
   * to the base ViewDataBinding as its count of watched fields.
   */
  protected EqualizerBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView chartMaxText, TextView chartMinText, TextView chartZeroText, View disableMock,
      LinearLayout equalizerContainer, SwitchCompat equalizerSwitch, FrameLayout equalizerTitle,
      TabLayout equalizerTypeTabLayout, SeekBar equalizerVolumeSeekBar,
      TextView equalizerVolumeText, Guideline guideline, LineChartView lineChart,
      RadioGroup radioGroupOne, RadioGroup radioGroupTwo, AppCompatRadioButton rbLargeCenterHall,
      AppCompatRadioButton rbLargeRoom, AppCompatRadioButton rbMediumCenterHall,
      AppCompatRadioButton rbMediumRoom, AppCompatRadioButton rbShutDown,
      AppCompatRadioButton rbSmallRoom, CircleSeekBar reverbPresetBar,
      VerticalSeekBar f1SeekBar, VerticalSeekBar f2SeekBar, VerticalSeekBar f3SeekBar,
      VerticalSeekBar f4SeekBar, VerticalSeekBar f5SeekBar, CircleSeekBar stressBar,
      CompatFrameLayout stressBarLayout, TextView label1, TextView label2, TextView label3,
      TextView label4, TextView label5, TextView reverbTitle, TextView virtualizerTitle,
      Toolbar toolbar, CompatFrameLayout virtualizerBarLayout) {
    // The base ViewDataBinding receives the component, the root and the watched-field count.
    // Nothing here checks the views for null, so a view missing from the layout is stored as null
    // and fails only when a caller uses it.
    super(_bindingComponent, _root, _localFieldCount);
    this.chartMaxText = chartMaxText;
    this.chartMinText = chartMinText;
    this.chartZeroText = chartZeroText;
    this.disableMock = disableMock;
    this.f1SeekBar = f1SeekBar;
    this.f2SeekBar = f2SeekBar;
    this.f3SeekBar = f3SeekBar;
    this.f4SeekBar = f4SeekBar;
    this.f5SeekBar = f5SeekBar;
    this.equalizerContainer = equalizerContainer;
    this.equalizerSwitch = equalizerSwitch;
    this.equalizerTitle = equalizerTitle;
    this.equalizerTypeTabLayout = equalizerTypeTabLayout;
    this.equalizerVolumeSeekBar = equalizerVolumeSeekBar;
    this.equalizerVolumeText = equalizerVolumeText;
    this.guideline = guideline;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.label5 = label5;
    this.lineChart = lineChart;
    this.radioGroupOne = radioGroupOne;
    this.radioGroupTwo = radioGroupTwo;
    this.rbLargeCenterHall = rbLargeCenterHall;
    this.rbLargeRoom = rbLargeRoom;
    this.rbMediumCenterHall = rbMediumCenterHall;
    this.rbMediumRoom = rbMediumRoom;
    this.rbShutDown = rbShutDown;
    this.rbSmallRoom = rbSmallRoom;
    this.reverbPresetBar = reverbPresetBar;
    this.reverbTitle = reverbTitle;
    this.stressBar = stressBar;
    this.stressBarLayout = stressBarLayout;
    this.toolbar = toolbar;
    this.virtualizerTitle = virtualizerTitle;
    this.virtualizerBarLayout = virtualizerBarLayout;
  }
}
