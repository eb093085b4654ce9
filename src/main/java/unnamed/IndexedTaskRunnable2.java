/*
 * Runnable that calls one static method of com.applovin.impl.z1 on the held target, picked by
 * index: 0 calls D, 1 calls E, and every other value, negatives included, calls C.
 */
package unnamed;

public final class IndexedTaskRunnable2 implements Runnable
{
    public final int index;
    public final com.applovin.impl.z1 target;
    
    public IndexedTaskRunnable2(final com.applovin.impl.z1 target, final int index) {
        this.index = index;
        this.target = target;
    }
    
    @Override
    public final void run() {
        switch (this.index) {
            case 0: {
                com.applovin.impl.z1.D(this.target);
                return;
            }
            case 1: {
                com.applovin.impl.z1.E(this.target);
                return;
            }
            default: {
                com.applovin.impl.z1.C(this.target);
                return;
            }
        }
    }
}
