/*
 * Confirms candidate alignment patterns in a BitMatrix against an expected module size by scanning
 * vertically through a candidate's center column. foundPatternCross accepts three run lengths when
 * each is close enough to moduleSize, and crossCheckVertical applies it to the vertical runs it
 * counts. A confirmed hit is then merged with a matching earlier candidate in possibleCenters, or
 * stored there and reported to the callback if one was given. The crossCheckStateCount buffer is
 * shared by every call, so concurrent calls on one instance would overwrite each other's counts.
 */
package unnamed;

import com.google.zxing.ResultPointCallback;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.detector.AlignmentPattern;

import java.util.ArrayList;
import java.util.Iterator;

public final class AlignmentPatternFinder {
    public final BitMatrix image;
    /**
     * Scratch counts for the vertical scan: white above, black middle, white below. They are
     * zeroed at the start of each crossCheckVertical call.
     */
    public final int[] crossCheckStateCount;
    public final int height;
    public final float moduleSize;
    /**
     * Candidates kept across calls so that a second sighting can be merged with the first. The
     * initial capacity is 5.
     */
    public final ArrayList possibleCenters;
    public final ResultPointCallback resultPointCallback;
    public final int startX;
    public final int startY;
    public final int width;

    public AlignmentPatternFinder(BitMatrix image, int startX, int startY, int width, int height, float moduleSize, ResultPointCallback resultPointCallback) {
        this.image = image;
        this.possibleCenters = new ArrayList(5);
        this.startX = startX;
        this.startY = startY;
        this.width = width;
        this.height = height;
        this.moduleSize = moduleSize;
        this.crossCheckStateCount = new int[3];
        this.resultPointCallback = resultPointCallback;
    }

    /**
     * Each run must differ from moduleSize by strictly less than half of it. For example,
     * moduleSize 4 allows a variance below 2: {3,4,5} passes, but {4,6,4} fails because |4-6| = 2.
     */
    public final boolean foundPatternCross(int[] stateCount) {
        float moduleSize = this.moduleSize;
        float maxVariance = moduleSize / 2.0f;
        for (int i = 0; i < 3; i++) {
            if (Math.abs(moduleSize - stateCount[i]) >= maxVariance) {
                return false;
            }
        }
        return true;
    }

    // Checks the candidate vertically, then merges it with a known center or records it as a new one.
    public final AlignmentPattern crossCheckVertical(int row, int endColumn, int[] stateCount) {
        int middleCount = stateCount[1];
        int lastCount = stateCount[2];
        int stateCountTotal = stateCount[0] + middleCount + lastCount;
        // The horizontal center is measured back from the end of the run: endColumn minus the
        // trailing white run minus half the black run. For example, endColumn 20 with counts
        // {2,3,2} gives 20-2-1.5 = 16.5, so the scan uses column 16.
        float centerJ = endColumn - lastCount - middleCount / 2.0f;
        int column = (int) centerJ;
        // Any vertical run longer than twice the horizontal black run ends the check.
        int maxCount = middleCount * 2;
        BitMatrix bitMatrix = this.image;
        int maxI = bitMatrix.getHeight();
        int[] crossCheck = this.crossCheckStateCount;
        crossCheck[0] = 0;
        crossCheck[1] = 0;
        crossCheck[2] = 0;
        int above = row;
        // Counts black upward from the candidate row. Running past the top edge fails below,
        // because the pattern would have no white border above.
        while (above >= 0 && bitMatrix.get(column, above) && crossCheck[1] <= maxCount) {
            crossCheck[1] = crossCheck[1] + 1;
            above--;
        }
        if (above < 0 || crossCheck[1] > maxCount) {
            return null;
        }
        // Reaching the top edge while counting white is allowed; only the run's length is checked.
        while (above >= 0 && !bitMatrix.get(column, above) && crossCheck[0] <= maxCount) {
            crossCheck[0] = crossCheck[0] + 1;
            above--;
        }
        if (crossCheck[0] > maxCount) {
            return null;
        }
        int below = row + 1;
        // Continues the same black count downward, so crossCheck[1] holds both halves of the black
        // run.
        while (below < maxI && bitMatrix.get(column, below) && crossCheck[1] <= maxCount) {
            crossCheck[1] = crossCheck[1] + 1;
            below++;
        }
        // Hitting the bottom edge inside the black run leaves no room for the white border below.
        if (below == maxI || crossCheck[1] > maxCount) {
            return null;
        }
        while (below < maxI && !bitMatrix.get(column, below) && crossCheck[2] <= maxCount) {
            crossCheck[2] = crossCheck[2] + 1;
            below++;
        }
        if (crossCheck[2] > maxCount) {
            return null;
        }
        int crossCheckTotal = crossCheck[0] + crossCheck[1] + crossCheck[2];
        // The vertical total must be within 40% of the horizontal total. With a horizontal total
        // of 7, the check rejects when |diff|*5 >= 14, so vertical totals from 5 to 9 pass.
        if (Math.abs(crossCheckTotal - stateCountTotal) * 5 >= stateCountTotal * 2 || !foundPatternCross(crossCheck)) {
            return null;
        }
        // The vertical center is measured back from where the downward scan stopped, the same way
        // centerJ is.
        float centerI = below - crossCheck[2] - crossCheck[1] / 2.0f;
        // The module size estimate is the average of the horizontal runs only; the vertical counts
        // are not used.
        float estimatedModuleSize = (stateCount[0] + stateCount[1] + stateCount[2]) / 3.0f;
        Iterator it = this.possibleCenters.iterator();
        while (it.hasNext()) {
            AlignmentPattern center = (AlignmentPattern) it.next();
            // The first matching candidate wins. The combined estimate is returned, and
            // crossCheckVertical does not store it in possibleCenters.
            if (center.aboutEquals(estimatedModuleSize, centerI, centerJ)) {
                return center.combineEstimate(centerI, centerJ, estimatedModuleSize);
            }
        }
        // AlignmentPattern takes x (centerJ) before y (centerI), the reverse of the argument order
        // used by aboutEquals and combineEstimate.
        AlignmentPattern point = new AlignmentPattern(centerJ, centerI, estimatedModuleSize);
        this.possibleCenters.add(point);
        ResultPointCallback resultPointCallback = this.resultPointCallback;
        if (resultPointCallback != null) {
            resultPointCallback.foundPossibleResultPoint(point);
        }
        // A first sighting returns null, so a pattern is only returned once a later call confirms
        // it again.
        return null;
    }
}
