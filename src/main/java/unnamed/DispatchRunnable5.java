/*
 * Runnable that calls one of three static methods on the held implementation, picked by the id
 * fixed at construction.
 */
package unnamed;

public final class DispatchRunnable5 implements Runnable {
  public final int id;
  public final com.applovin.impl.f1 implementation;

  public DispatchRunnable5(com.applovin.impl.f1 implementation, int id) {
    this.id = id;
    this.implementation = implementation;
  }

  @Override
  public final void run() {
    switch(this.id) {
      case 0:
        com.applovin.impl.f1.i(this.implementation);
        break;
      case 1:
        com.applovin.impl.f1.d(this.implementation);
        break;
      // Any id other than 0 or 1, negatives included, falls through to here.
      default:
        com.applovin.impl.f1.e(this.implementation);
    }

  }
}
