/*
 * Shape group item that also exposes an ArrowStyle through getShape.
 */
package unnamed;

public interface HasShape extends ShapeGroupItem
{
    ArrowStyle getShape();
}
