/*
 * PolylineShape variant that changes only its reported type, to polygon.
 */
package unnamed;

public final class PolygonShape2 extends PolylineShape {
    @Override
    public String getType() {
        return "polygon";
    }
}
