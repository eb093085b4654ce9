package com.elrozo.lachesis.common.model.v2;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.elrozo.lachesis.common.model.BarModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Bar model, contains all necessary information for displaying a single bar
 * on the graph.
 */
public class BarModelV2 extends BarModel {

  /**
   * @param open     Open price
   * @param high     High price
   * @param low      Low price
   * @param close    Close price
   * @param volume   Volume (number of shares)
   * @param minTime  Bar's minimum (macro-periodic) time
   * @param isCurrent   True if bar is 'current'
   */
  @JsonCreator
  public BarModelV2(@JsonProperty("o") Double open,
                    @JsonProperty("h") Double high,
                    @JsonProperty("l") Double low,
                    @JsonProperty("c") Double close,
                    @JsonProperty("v") Double volume,
                    @JsonProperty("mt") Long minTime,
                    @JsonProperty("isCur") Boolean isCurrent) {
    // Plain assignment with no range checks; nothing enforces low <= open, close <= high.
    this.open = open;
    this.high = high;
    this.low = low;
    this.close = close;
    this.volume = volume;
    this.minTime = minTime;
    this.isCurrent = isCurrent;
  }

  /**
   * Utility constructor used to create V2 version of BarModel entity
   *
   * @param bar v1 BarModel object
   */
  private BarModelV2(BarModel bar) {
    // The isCurrent value is read through the isCurrent() accessor, not a get-prefixed one.
    this.open = bar.getOpen();
    this.high = bar.getHigh();
    this.low = bar.getLow();
    this.close = bar.getClose();
    this.volume = bar.getVolume();
    this.minTime = bar.getMinTime();
    this.isCurrent = bar.isCurrent();
  }

  @Override
  @JsonProperty("o")
  public Double getOpen() {
    return open;
  }

  @Override
  @JsonProperty("h")
  public Double getHigh() {
    return high;
  }

  @Override
  @JsonProperty("l")
  public Double getLow() {
    return low;
  }

  @Override
  @JsonProperty("c")
  public Double getClose() {
    return close;
  }

  @Override
  @JsonProperty("v")
  public Double getVolume() {
    return volume;
  }

  @Override
  @JsonProperty("mt")
  public Long getMinTime() {
    return minTime;
  }

  /**
   * The Boolean getter is named isCurrent, so the explicit "isCur" key fixes the JSON name instead
   * of leaving it to getter-name inference.
   */
  @Override
  @JsonProperty("isCur")
  public Boolean isCurrent() {
    return isCurrent;
  }

  /**
   * Utility method for converting v1 BarModel objects to v2.
   *
   * @param models List of v1 objects
   * @return List of v2 objects
   */
  static List<BarModel> getBarModelsV2(List<BarModel> models){
    // A null input gives an immutable empty list; a null element throws in the copy constructor.
    if(models == null)
      return Collections.emptyList();
    List<BarModel> created = new ArrayList<>();
    for(BarModel model : models)
      created.add(new BarModelV2(model));
    return created;
  }
}
