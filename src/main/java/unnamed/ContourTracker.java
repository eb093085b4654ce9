/*
 * Keeps a fixed start point and an accumulated direction. The constructor stores the given
 * direction scaled to unit length, and addPoint and combine add further directions to it without
 * renormalizing the sum. When a new direction is the exact opposite of the current one, the
 * direction is turned by a right angle and flipped is set.
 */
package unnamed;

public final class ContourTracker {

    public final float startX;
    public final float startY;
    public float dirX;
    public float dirY;
    public boolean flipped;

    public ContourTracker(float startX, float startY, float dirX, float dirY) {

        this.dirX = 0;
        this.dirY = 0;
        this.flipped = false;
        this.startX = startX;
        this.startY = startY;
        var dist = Math.sqrt(dirX * dirX + dirY * dirY);

        // A zero vector leaves the direction at (0,0).
        if (dist != 0) {

            this.dirX = (float) (dirX / dist);
            this.dirY = (float) (dirY / dist);
        }
    }

    public final void addPoint(float x, float y) {

        float dx = x - startX;
        float dy = y - startY;
        var dist = Math.sqrt(dx * dx + dy * dy);

        if (dist != 0) {

            // Example: start (0,0) and point (3,4) give unit (0.6,0.8); with a direction of
            // (0.6,0.8) the sum becomes (1.2,1.6).
            dx = (float) (dx / dist);
            dy = (float) (dy / dist);
        }

        // Exactly opposite directions would cancel out, so turn by a right angle instead.
        if (dx == -dirX && dy == -dirY) {

            // Example: direction (0.6,0.8) and point (-3,-4) give (-0.6,-0.8), so the direction
            // becomes (0.8,-0.6).
            flipped = true;
            dirX = -dy;
            dirY = dx;

        } else {

            dirX += dx;
            dirY += dy;
        }
    }

    public final void combine(ContourTracker other) {

        // The other tracker's direction is used as stored, and after earlier additions it may not
        // be unit length.
        if (other.dirX == -dirX && other.dirY == -dirY) {

            flipped = true;
            dirX = -other.dirY;
            dirY = other.dirX;

        } else {
            dirX += other.dirX;
            dirY += other.dirY;
        }
    }

    @Override
    public final String toString() {

        var sb = new StringBuilder();

        sb.append("(").append(startX).append(",").append(startY).append(" ").append(dirX).append(",");

        return RxUtil.appendFloat(sb, ")", dirY);
    }
}
