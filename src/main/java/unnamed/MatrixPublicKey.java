/*
 * Holds a public key made of a 32-byte public seed plus short-valued matrices and tensors whose
 * shapes come from the rowHeight, footerHeight and headerHeight of a VersionSpec. Version 3 keys
 * are stored as two 32-byte seeds, and the constructor expands every matrix from them. All other
 * versions store the public seed, then each matrix and tensor in a fixed order, then trailing
 * private data. getEncoded writes the same layouts back, so the constructor's read order and the
 * encoder's write order must stay identical.
 */
package unnamed;

import java.lang.reflect.Array;

public final class MatrixPublicKey
extends ContentBase {
    public final byte[] seedBytes;
    public final byte[] publicSeed;
    public final byte[] privateData;
    public final short[][] matrixD;
    public final short[][] matrixE;
    public final short[][] matrixF;
    public final short[][] matrixG;
    public final short[][][] tensorH;
    public final short[][][] tensorI;
    public final short[][][] tensorJ;
    public final short[][][] tensorK;
    public final short[][][] tensorL;
    public final short[][][] tensorM;
    public final short[][][] tensorN;

    /**
     * Decodes an encoded key whose layout depends only on versionSpec.version.
     */
    public MatrixPublicKey(VersionSpec versionSpec, byte[] encoded) {
        super(true, versionSpec);
        HashSpec hashSpec = versionSpec.sink;
        int rowHeight = versionSpec.rowHeight;
        int footerHeight = versionSpec.footerHeight;
        int headerHeight = versionSpec.headerHeight;
        if (versionSpec.version == 3) {
            // version 3 stores only two 32-byte seeds; the matrices are regenerated from them
            this.seedBytes = ByteUtils.copyRange(encoded, 0, 32);
            // Bytes 0 to 31 go to seedBytes and bytes 32 to 63 go to publicSeed; getEncoded writes
            // them back in this order.
            byte[] publicSeedBytes = ByteUtils.copyRange(encoded, 32, 64);
            this.publicSeed = publicSeedBytes;
            byte[] publicSeedCopy = ByteUtils.copy(publicSeedBytes);
            byte[] seedCopy = ByteUtils.copy(this.seedBytes);
            // Each expander is built over a copy of its seed, so the stored seed fields are never
            // handed to SeedExpander.
            SeedExpander publicExpander = new SeedExpander(publicSeedCopy, hashSpec);
            SeedExpander seedExpander = new SeedExpander(seedCopy, hashSpec);
            // The public expander supplies S, T1, A and T3, and the other expander supplies the
            // seven tensors. Keep both call orders unchanged, since successive calls draw from the
            // same expander.
            short[][] matrixS = AlertEvent.randomMatrix(publicExpander, footerHeight, rowHeight);
            short[][] matrixT1 = AlertEvent.randomMatrix(publicExpander, headerHeight, footerHeight);
            short[][] matrixA = AlertEvent.randomMatrix(publicExpander, headerHeight, rowHeight);
            short[][] matrixT3 = AlertEvent.randomMatrix(publicExpander, footerHeight, rowHeight);
            // T4 = T1·T3 + A, a headerHeight by rowHeight matrix, the same shape as matrixG in the
            // stored layout.
            short[][] matrixT4 = SerialKind.add(SerialKind.multiply(matrixT1, matrixT3), matrixA);
            // The boolean is true just for the first, third and sixth tensors, whose last two
            // dimensions are equal.
            short[][][] firstTensor = AlertEvent.randomTensor(seedExpander, footerHeight, headerHeight, headerHeight, true);
            short[][][] secondTensor = AlertEvent.randomTensor(seedExpander, footerHeight, headerHeight, footerHeight, false);
            short[][][] thirdTensor = AlertEvent.randomTensor(seedExpander, rowHeight, headerHeight, headerHeight, true);
            short[][][] fourthTensor = AlertEvent.randomTensor(seedExpander, rowHeight, headerHeight, footerHeight, false);
            short[][][] fifthTensor = AlertEvent.randomTensor(seedExpander, rowHeight, headerHeight, rowHeight, false);
            short[][][] sixthTensor = AlertEvent.randomTensor(seedExpander, rowHeight, footerHeight, footerHeight, true);
            short[][][] seventhTensor = AlertEvent.randomTensor(seedExpander, rowHeight, footerHeight, rowHeight, false);
            short[][][] firstCombined = SerialKind.combine(matrixS, thirdTensor, firstTensor);
            short[][][] secondCombined = SerialKind.combine(matrixS, fourthTensor, secondTensor);
            short[][][] resultH = AlertEvent.copyTensor(firstCombined);
            short[][][] resultI = new short[footerHeight][][];
            for (int index = 0; index < footerHeight; ++index) {
                resultI[index] = SerialKind.addTranspose(firstCombined[index]);
                resultI[index] = SerialKind.multiply(resultI[index], matrixT1);
                resultI[index] = SerialKind.add(resultI[index], secondCombined[index]);
            }
            short[][][] resultK = new short[rowHeight][][];
            short[][][] resultL = new short[rowHeight][][];
            short[][][] resultM = new short[rowHeight][][];
            short[][][] resultN = new short[rowHeight][][];
            // J is the third tensor copied unchanged, while K, L, M and N are built one slice at a
            // time over the rowHeight slices.
            short[][][] resultJ = AlertEvent.copyTensor(thirdTensor);
            for (int index = 0; index < rowHeight; ++index) {
                short[][] transposedSum = SerialKind.addTranspose(thirdTensor[index]);
                // K = addTranspose(third)·T1 + fourth, and L = addTranspose(third)·T4 + fourth·T3
                // + fifth. L must be complete here because N reads it later in the same iteration.
                resultK[index] = SerialKind.add(SerialKind.multiply(transposedSum, matrixT1), fourthTensor[index]);
                resultL[index] = SerialKind.multiply(transposedSum, matrixT4);
                short[][] product = SerialKind.multiply(fourthTensor[index], matrixT3);
                resultL[index] = SerialKind.add(SerialKind.add(resultL[index], product), fifthTensor[index]);
                // M starts as T1ᵀ·(third·T1 + fourth) + sixth, which has footerHeight rows and
                // columns.
                short[][] sum = SerialKind.add(SerialKind.multiply(thirdTensor[index], matrixT1), fourthTensor[index]);
                short[][] transposedT1 = SerialKind.transpose(matrixT1);
                short[][] square = SerialKind.add(SerialKind.multiply(transposedT1, sum), sixthTensor[index]);
                resultM[index] = square;
                // The fold below needs a square matrix; a non-square one stops construction with a
                // RuntimeException.
                if (square.length != square[0].length) {
                    throw new RuntimeException("Computation to upper triangular matrix is not possible!");
                }
                // fold the lower triangle onto the upper one (addition in GF(2^n) is xor)
                short[][] upper = (short[][]) Array.newInstance(Short.TYPE, square.length, square.length);
                // Example: [[1,2],[3,4]] becomes [[1,1],[0,4]], because the diagonal is kept, 2
                // xor 3 is 1, and entries below the diagonal stay 0.
                for (int row = 0; row < square.length; ++row) {
                    upper[row][row] = square[row][row];
                    for (int column = row + 1; column < square[0].length; ++column) {
                        upper[row][column] = (short) (square[row][column] ^ square[column][row]);
                    }
                }
                resultM[index] = upper;
                // N = T1ᵀ·L + fourthᵀ·T4 + addTranspose(sixth)·T3 + seventh, for the same slice.
                resultN[index] = SerialKind.multiply(transposedT1, resultL[index]);
                short[][] secondProduct = SerialKind.multiply(SerialKind.transpose(fourthTensor[index]), matrixT4);
                resultN[index] = SerialKind.add(resultN[index], secondProduct);
                short[][] thirdProduct = SerialKind.multiply(SerialKind.addTranspose(sixthTensor[index]), matrixT3);
                resultN[index] = SerialKind.add(SerialKind.add(resultN[index], thirdProduct), seventhTensor[index]);
            }
            // The expanded values pass through the copying constructor and its fields are adopted,
            // so S, T1, T3 and T4 land in matrixD, matrixE, matrixF and matrixG. privateData stays
            // null for version 3.
            MatrixPublicKey expanded = new MatrixPublicKey(versionSpec, publicSeedCopy, matrixS, matrixT1, matrixT3, matrixT4, resultH, resultI, resultJ, resultK, resultL, resultM, resultN);
            this.privateData = null;
            this.matrixD = expanded.matrixD;
            this.matrixE = expanded.matrixE;
            this.matrixF = expanded.matrixF;
            this.matrixG = expanded.matrixG;
            this.tensorH = expanded.tensorH;
            this.tensorI = expanded.tensorI;
            this.tensorJ = expanded.tensorJ;
            this.tensorK = expanded.tensorK;
            this.tensorL = expanded.tensorL;
            this.tensorM = expanded.tensorM;
            this.tensorN = expanded.tensorN;
            return;
        }
        // Every array is allocated at its final shape first, because readMatrix and readTensor
        // fill existing arrays and return how many bytes they consumed.
        this.matrixD = (short[][]) Array.newInstance(Short.TYPE, footerHeight, rowHeight);
        this.matrixE = (short[][]) Array.newInstance(Short.TYPE, headerHeight, footerHeight);
        this.matrixG = (short[][]) Array.newInstance(Short.TYPE, headerHeight, rowHeight);
        this.matrixF = (short[][]) Array.newInstance(Short.TYPE, footerHeight, rowHeight);
        this.tensorH = (short[][][]) Array.newInstance(Short.TYPE, footerHeight, headerHeight, headerHeight);
        this.tensorI = (short[][][]) Array.newInstance(Short.TYPE, footerHeight, headerHeight, footerHeight);
        this.tensorJ = (short[][][]) Array.newInstance(Short.TYPE, rowHeight, headerHeight, headerHeight);
        this.tensorK = (short[][][]) Array.newInstance(Short.TYPE, rowHeight, headerHeight, footerHeight);
        this.tensorL = (short[][][]) Array.newInstance(Short.TYPE, rowHeight, headerHeight, rowHeight);
        this.tensorM = (short[][][]) Array.newInstance(Short.TYPE, rowHeight, footerHeight, footerHeight);
        this.tensorN = (short[][][]) Array.newInstance(Short.TYPE, rowHeight, footerHeight, rowHeight);
        this.seedBytes = null;
        this.publicSeed = ByteUtils.copyRange(encoded, 0, 32);
        // Reading starts just after the 32-byte public seed.
        int offset = this.publicSeed.length;
        // matrixG is read before matrixF, and getEncoded writes them in the same D, E, G, F order.
        offset += AlertEvent.readMatrix(this.matrixD, encoded, offset);
        offset += AlertEvent.readMatrix(this.matrixE, encoded, offset);
        offset += AlertEvent.readMatrix(this.matrixG, encoded, offset);
        offset += AlertEvent.readMatrix(this.matrixF, encoded, offset);
        // The true flag marks H, J and M, the tensors with equal last two dimensions, matching the
        // flags passed to encodeTensor.
        offset += AlertEvent.readTensor(this.tensorH, encoded, offset, true);
        offset += AlertEvent.readTensor(this.tensorI, encoded, offset, false);
        offset += AlertEvent.readTensor(this.tensorJ, encoded, offset, true);
        offset += AlertEvent.readTensor(this.tensorK, encoded, offset, false);
        offset += AlertEvent.readTensor(this.tensorL, encoded, offset, false);
        offset += AlertEvent.readTensor(this.tensorM, encoded, offset, true);
        offset += AlertEvent.readTensor(this.tensorN, encoded, offset, false);
        // All bytes after the last tensor become privateData.
        this.privateData = ByteUtils.copyRange(encoded, offset, encoded.length);
    }

    /**
     * Rebuilds the byte form that the first constructor reads. Version 3 gives seedBytes then
     * publicSeed. Other versions give the public seed, the four matrices and seven tensors in read
     * order, then privateData.
     */
    public final byte[] getEncoded() {
        int version = ((VersionSpec)this.params).version;
        byte[] publicSeed = this.publicSeed;
        byte[] seedBytes = this.seedBytes;
        if (version == 3) {
            return ByteUtils.concat(seedBytes, publicSeed);
        }
        byte[] body;
        if (version != 3) {
            body = ByteUtils.concat(publicSeed, AlertEvent.encodeMatrix(this.matrixD));
            body = ByteUtils.concat(body, AlertEvent.encodeMatrix(this.matrixE));
            body = ByteUtils.concat(body, AlertEvent.encodeMatrix(this.matrixG));
            body = ByteUtils.concat(body, AlertEvent.encodeMatrix(this.matrixF));
            body = ByteUtils.concat(body, AlertEvent.encodeTensor(this.tensorH, true));
            body = ByteUtils.concat(body, AlertEvent.encodeTensor(this.tensorI, false));
            body = ByteUtils.concat(body, AlertEvent.encodeTensor(this.tensorJ, true));
            body = ByteUtils.concat(body, AlertEvent.encodeTensor(this.tensorK, false));
            body = ByteUtils.concat(body, AlertEvent.encodeTensor(this.tensorL, false));
            body = ByteUtils.concat(body, AlertEvent.encodeTensor(this.tensorM, true));
            body = ByteUtils.concat(body, AlertEvent.encodeTensor(this.tensorN, false));
        } else {
            body = ByteUtils.concat(seedBytes, publicSeed);
        }
        return ByteUtils.concat(body, this.privateData);
    }

    /**
     * Builds a key straight from expanded values: the seed is cloned, each matrix and tensor goes
     * through AlertEvent's copy helpers, and seedBytes and privateData are left null.
     */
    public MatrixPublicKey(VersionSpec versionSpec, byte[] seed, short[][] matrixD, short[][] matrixE, short[][] matrixF, short[][] matrixG, short[][][] tensorH, short[][][] tensorI, short[][][] tensorJ, short[][][] tensorK, short[][][] tensorL, short[][][] tensorM, short[][][] tensorN) {
        super(true, versionSpec);
        this.seedBytes = null;
        this.privateData = null;
        this.publicSeed = (byte[])seed.clone();
        this.matrixD = AlertEvent.copyMatrix(matrixD);
        this.matrixE = AlertEvent.copyMatrix(matrixE);
        this.matrixF = AlertEvent.copyMatrix(matrixF);
        this.matrixG = AlertEvent.copyMatrix(matrixG);
        this.tensorH = AlertEvent.copyTensor(tensorH);
        this.tensorI = AlertEvent.copyTensor(tensorI);
        this.tensorJ = AlertEvent.copyTensor(tensorJ);
        this.tensorK = AlertEvent.copyTensor(tensorK);
        this.tensorL = AlertEvent.copyTensor(tensorL);
        this.tensorM = AlertEvent.copyTensor(tensorM);
        this.tensorN = AlertEvent.copyTensor(tensorN);
    }
}
