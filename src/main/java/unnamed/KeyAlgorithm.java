/*
 * Immutable parameter record plus a static table of sixteen predefined instances keyed by id. Ids
 * 1-8 use AlgorithmIds.PRIMARY and ids 9-16 use SECONDARY, and the two groups repeat identical
 * numeric parameters. Within each group, keyBits is 32 for the first four entries and 24 for the
 * next four. blockSize steps through 1, 2, 4 and 8 in each run of four.
 */
package unnamed;

public final class KeyAlgorithm {

	public final int id;
	public final int keyBits;
	public final int blockSize;
	public final int polynomial;
	public final int rounds;
	public final Algorithm algorithm;

	/**
	 * Filled once in the static initializer; each key from 1 to 16 maps to the instance carrying
	 * the same id.
	 */
	public static final ParameterTable PARAMETERS;

	static {
		ParameterTable table = new ParameterTable();
		// Within each run of four, polynomial and rounds fall as blockSize doubles, and rounds
		// reaches 0 at blockSize 8.
		table.put(1, new KeyAlgorithm(1, 32, 1, 265, 7, AlgorithmIds.PRIMARY));
		table.put(2, new KeyAlgorithm(2, 32, 2, 133, 6, AlgorithmIds.PRIMARY));
		table.put(3, new KeyAlgorithm(3, 32, 4, 67, 4, AlgorithmIds.PRIMARY));
		table.put(4, new KeyAlgorithm(4, 32, 8, 34, 0, AlgorithmIds.PRIMARY));
		table.put(5, new KeyAlgorithm(5, 24, 1, 200, 8, AlgorithmIds.PRIMARY));
		table.put(6, new KeyAlgorithm(6, 24, 2, 101, 6, AlgorithmIds.PRIMARY));
		table.put(7, new KeyAlgorithm(7, 24, 4, 51, 4, AlgorithmIds.PRIMARY));
		table.put(8, new KeyAlgorithm(8, 24, 8, 26, 0, AlgorithmIds.PRIMARY));
		// Repeats entries 1-8 with only the algorithm changed to SECONDARY.
		table.put(9, new KeyAlgorithm(9, 32, 1, 265, 7, AlgorithmIds.SECONDARY));
		table.put(10, new KeyAlgorithm(10, 32, 2, 133, 6, AlgorithmIds.SECONDARY));
		table.put(11, new KeyAlgorithm(11, 32, 4, 67, 4, AlgorithmIds.SECONDARY));
		table.put(12, new KeyAlgorithm(12, 32, 8, 34, 0, AlgorithmIds.SECONDARY));
		table.put(13, new KeyAlgorithm(13, 24, 1, 200, 8, AlgorithmIds.SECONDARY));
		table.put(14, new KeyAlgorithm(14, 24, 2, 101, 6, AlgorithmIds.SECONDARY));
		table.put(15, new KeyAlgorithm(15, 24, 4, 51, 4, AlgorithmIds.SECONDARY));
		table.put(16, new KeyAlgorithm(16, 24, 8, 26, 0, AlgorithmIds.SECONDARY));
		PARAMETERS = table;
	}

	public KeyAlgorithm(int id, int keyLength, int blockSize, int polynomial, int rounds, Algorithm algorithm) {
		this.id = id;
		this.keyBits = keyLength;
		this.blockSize = blockSize;
		this.polynomial = polynomial;
		this.rounds = rounds;
		this.algorithm = algorithm;
	}
}
