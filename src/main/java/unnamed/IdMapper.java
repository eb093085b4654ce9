package unnamed;

/**
 * Maps objects to long ids.
 */
public interface IdMapper {
    public long getMinId();

    public long getMaxId();

    public long getId(Object node);

    /**
     * Reverse of getId: looks up the object for a given id.
     */
    public Object getById(long id);
}
