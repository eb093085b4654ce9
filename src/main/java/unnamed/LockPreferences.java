package unnamed;

/**
 * Getter and setter pairs for one count and one flag.
 */
public interface LockPreferences {

    int getCount();

    void setCount(int count);

    void setFlag(boolean flag);

    boolean isFlag();
}
