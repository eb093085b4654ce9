package unnamed

/**
 * Where a label is drawn from its anchor point: above or below it ([vertical]) and to its left,
 * centred on it or to its right ([horizontal]). Start and End place a title at the start or the end
 * of the line it is written along.
 */
enum class TextAnchor(val vertical: TitleEdge, val horizontal: LabelSide) {
    TopLeft(TitleEdge.Top, LabelSide.Left),
    TopCenter(TitleEdge.Top, LabelSide.Center),
    TopRight(TitleEdge.Top, LabelSide.Right),
    CenterLeft(TitleEdge.Center, LabelSide.Left),
    CenterRight(TitleEdge.Center, LabelSide.Right),
    BottomLeft(TitleEdge.Bottom, LabelSide.Left),
    BottomCenter(TitleEdge.Bottom, LabelSide.Center),
    BottomRight(TitleEdge.Bottom, LabelSide.Right),
    TopStart(TitleEdge.Top, LabelSide.Right),
    TopEnd(TitleEdge.Top, LabelSide.Left),
    BottomStart(TitleEdge.Bottom, LabelSide.Right),
    BottomEnd(TitleEdge.Bottom, LabelSide.Left),
}
