/*
 * Item with an id and a score, ordered ascending by score using Double comparison rules, so NaN
 * sorts after every other value.
 */
package unnamed;

public final class ScoredItem implements Comparable {
    public int id;
    public double score;

    @Override
    public final int compareTo(Object o) {
        ScoredItem other = (ScoredItem) o;
        return Double.valueOf(this.score).compareTo(Double.valueOf(other.score));
    }

}
