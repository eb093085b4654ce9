/*
 * Catch-all request handler: canHandle accepts every request, and load then throws
 * IllegalStateException naming the request. Reaching it turns an unmatched request into an error.
 */
package unnamed;

public final class UnrecognizedRequestHandler extends BitmapRequestHandler
{

    public UnrecognizedRequestHandler()
    {
    }


    @Override
    public final boolean canHandle(ImageRequest2 request)
    {
        return true;
    }


    @Override
    public final SvgPathData load(ImageRequest2 request, int networkPolicy)
    {
        throw new IllegalStateException((new StringBuilder("Unrecognized type of request: ")).append(request).toString());
    }
}
