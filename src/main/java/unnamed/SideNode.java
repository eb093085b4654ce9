/*
 * Cache entry whose behaviour depends on side, fixed at construction. Side 1 keeps its links in
 * first and second through setFirst, getFirst, getSecond and setSecondChild, reports
 * Long.MAX_VALUE as access time and ignores write-time updates. Side 0 uses the same two fields
 * through setFirstChild, getFirstChild, getSecondChild and setSecond, reports Long.MAX_VALUE as
 * write time and ignores access-time updates. Each accessor a side does not claim falls through to
 * AbstractCacheEntry.
 */
package unnamed;

public final class SideNode extends AbstractCacheEntry
{
    /**
     * Only 0 and 1 have their own cases. Any other value sends every call to the superclass, since
     * each switch ends in a default branch.
     */
    public final int side;
    /**
     * Both sides use these two fields, so side alone decides which accessors read or write them.
     */
    public CacheNode first, second;

    public SideNode(final int order)
    {
        this.side = order;
    }

    private void expireAfter(final long nanos) {}

    private void expireAt(final long nanos) {}

    @Override
    public void setFirst(CacheNode cacheNode)
    {
        switch (this.side)
        {
            case 1: {
                this.first = cacheNode;
                break;
            }
            default:
            {
                super.setFirst(cacheNode);
                break;
            }
        }
    }

    @Override
    public void setSecond(CacheNode cacheNode)
    {
        // For side 0, the value written here is read back by getSecondChild, while getSecond still
        // asks the superclass.
        switch (this.side)
        {
            case 0: {
                this.second = cacheNode;
                break;
            }
            default:
            {
                super.setSecond(cacheNode);
                break;
            }
        }
    }

    @Override
    public CacheNode getSecond()
    {
        switch (this.side)
        {
            case 1:
                return this.second;
            default:
                return super.getSecond();
        }
    }

    @Override
    public long getAccessTime()
    {
        // Long.MAX_VALUE is greater than or equal to any real timestamp, so this node compares as
        // no earlier than any of them.
        switch (this.side)
        {
            case 1:
                return Long.MAX_VALUE;
            default:
                return super.getAccessTime();
        }
    }

    @Override
    public void setAccessTime(final long timeNanos)
    {
        switch (this.side)
        {
            // Dropping the write leaves side 0's access time as the superclass holds it;
            // setWriteTime does the same for side 1.
            case 0:
            {
                break;
            }
            default:
            {
                super.setAccessTime(timeNanos);
                break;
            }
        }
    }

    @Override
    public void setWriteTime(final long timeNanos)
    {
        switch (this.side)
        {
            case 1:
            {
                break;
            }
            default:
            {
                super.setWriteTime(timeNanos);
                break;
            }
        }
    }

    @Override
    public CacheNode getSecondChild()
    {
        switch (this.side)
        {
            case 0:
                return this.second;
            default:
                return super.getSecondChild();
        }
    }

    @Override
    public void setSecondChild(final CacheNode after)
    {
        switch (this.side)
        {
            // For side 1, this writes the field that getSecond reads back.
            case 1: {
                this.second = after;
                break;
            }
            default:
            {
                super.setSecondChild(after);
                break;
            }
        }
    }

    @Override
    public CacheNode getFirst()
    {
        switch (this.side)
        {
            case 1:
                return this.first;
            default:
                return super.getFirst();
        }
    }

    @Override
    public CacheNode getFirstChild()
    {
        switch (this.side)
        {
            case 0:
                return this.first;
            default:
                return super.getFirstChild();
        }
    }

    @Override
    public void setFirstChild(final CacheNode before)
    {
        switch (this.side)
        {
            case 0: {
                this.first = before;
                break;
            }
            default:
            {
                super.setFirstChild(before);
                break;
            }
        }
    }

    @Override
    public long getWriteTime()
    {
        switch (this.side)
        {
            case 0:
                return Long.MAX_VALUE;
            default:
                return super.getWriteTime();
        }
    }
}
