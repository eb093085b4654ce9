/*
 * Packages one call on a controller as a Runnable. The constructor captures the controller, a
 * string argument and a type code, and run passes the first two to the static method that the code
 * selects.
 */
package unnamed;

public final class ControllerTask implements Runnable {
    /**
     * Final, so a task makes the same call however many times it runs.
     */
    public final int type;
    public final com.ironsource.sdk.controller.v.s controller;
    public final String argument;

    public ControllerTask(com.ironsource.sdk.controller.v.s controller, String argument, int type) {
        this.type = type;
        this.controller = controller;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Codes 0 to 8 map to a, e, i, f, h, g, d, b and k, in that order. The order is not
        // alphabetical, so check this table before adding a code.
        switch(this.type) {
            case 0: {
                com.ironsource.sdk.controller.v.s.a(this.controller, this.argument);
                break;
            }
            case 1: {
                com.ironsource.sdk.controller.v.s.e(this.controller, this.argument);
                break;
            }
            case 2: {
                com.ironsource.sdk.controller.v.s.i(this.controller, this.argument);
                break;
            }
            case 3: {
                com.ironsource.sdk.controller.v.s.f(this.controller, this.argument);
                break;
            }
            case 4: {
                com.ironsource.sdk.controller.v.s.h(this.controller, this.argument);
                break;
            }
            case 5: {
                com.ironsource.sdk.controller.v.s.g(this.controller, this.argument);
                break;
            }
            case 6: {
                com.ironsource.sdk.controller.v.s.d(this.controller, this.argument);
                break;
            }
            case 7: {
                com.ironsource.sdk.controller.v.s.b(this.controller, this.argument);
                break;
            }
            case 8: {
                com.ironsource.sdk.controller.v.s.k(this.controller, this.argument);
                break;
            }
            // Any code outside 0 to 8, negatives included, calls j.
            default: {
                com.ironsource.sdk.controller.v.s.j(this.controller, this.argument);
            }
        }
    }
}
