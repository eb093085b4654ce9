/*
 * Maps a Resource2 to another Resource2 under the given Options.
 */
package unnamed;

public interface Transformer2 {
    Resource2 transform(Resource2 r, Options options);
}
